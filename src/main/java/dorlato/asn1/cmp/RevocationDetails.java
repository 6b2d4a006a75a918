package dorlato.asn1.cmp;

import dorlato.asn1.Asn1GeneralizedTime;
import dorlato.asn1.Asn1Sequence;
import dorlato.asn12.KeyUsageBits;
import dorlato.codec.Account;

/**
 * What a revocation request asks for one certificate: its template, then the reason flags and
 * the date since which it is bad, both optional.
 */
public class RevocationDetails extends Asn1Sequence {
    private Account template = new Account("certDetails");
    private KeyUsageBits reasons = new KeyUsageBits("revocationReason");
    private Asn1GeneralizedTime date = new Asn1GeneralizedTime("badSinceDate");

    public RevocationDetails(String name) {
        super(name);
        initFields();
    }

    public void setTemplate(Account template) {
        this.template = template;
    }

    public void setReasons(KeyUsageBits reasons) {
        this.reasons = reasons;
    }

    public void setDate(Asn1GeneralizedTime date) {
        this.date = date;
    }

    @Override
    public byte[] encode() {
        // Rebuilding before each encode makes nodes given to the setters the ones encoded.
        super.clearComponents();
        initFields();
        return super.encode();
    }

    /**
     * Template is always present; the optional flags are set again on every rebuild, so a node
     * passed to setReasons or setDate is optional too.
     */
    protected void initFields() {
        super.addComponent(template);
        super.addComponent(reasons);
        reasons.setOptional(true);
        super.addComponent(date);
        date.setOptional(true);
    }
}
