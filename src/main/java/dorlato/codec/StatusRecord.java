package dorlato.codec;

import dorlato.asn1.Asn1Sequence;
import dorlato.asn12.NameAttribute;

/**
 * Sequence of an Account template and optional extensions (one revocation entry).
 */
public class StatusRecord extends Asn1Sequence {
    private Account details = new Account("details");
    private NameAttribute extensions = new NameAttribute("extensions");

    public StatusRecord(String name) {
        super(name);
        initDefaults();
    }

    /**
     * Details come first and are required; extensions may be absent. The fields are added once, at
     * construction.
     */
    protected void initDefaults() {
        super.addComponent(details);
        super.addComponent(extensions);
        extensions.setOptional(true);
    }
}
