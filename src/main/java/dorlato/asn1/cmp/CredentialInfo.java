package dorlato.asn1.cmp;

import dorlato.asn1.Asn1PrintableString;
import dorlato.asn1.Asn1Sequence;
import dorlato.asn1.BitString2;

/** A name and the secret bits it goes with, in that order. */
public class CredentialInfo extends Asn1Sequence {
    private Asn1PrintableString name = new Asn1PrintableString("name");
    private BitString2 keyBits = new BitString2("keyBits");

    public CredentialInfo(String name) {
        super(name);
        initFields();
    }

    public void setName(Asn1PrintableString name) {
        this.name = name;
    }

    public void setKeyBits(BitString2 keyBits) {
        this.keyBits = keyBits;
    }

    /**
     * Components are cleared and re-added on every encode, so a node swapped in by a setter is the
     * one encoded, name before keyBits.
     */
    @Override
    public byte[] encode() {
        super.clearComponents();
        initFields();
        return super.encode();
    }

    protected void initFields() {
        super.addComponent(name);
        super.addComponent(keyBits);
    }
}
