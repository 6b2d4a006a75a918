package dorlato.asn1.cmp;

import dorlato.B.cert.container.Header;
import dorlato.asn1.Asn1Sequence;
import dorlato.asn1.BitString2;

/** A digest (algorithm and value, a DigestInfo) followed by the bits it was taken over. */
public class DigestedData extends Asn1Sequence {
    private Header digest = new Header("digest");
    private BitString2 content = new BitString2("content");

    public DigestedData(String name) {
        super(name);
        initFields();
    }

    public void setDigest(Header digest) {
        this.digest = digest;
    }

    public void setContent(BitString2 content) {
        this.content = content;
    }

    @Override
    public byte[] encode() {
        // Clearing first keeps repeated encodes from registering the fields twice and picks up
        // nodes replaced through setDigest or setContent.
        super.clearComponents();
        initFields();
        return super.encode();
    }

    /**
     * Encoding order is digest first, then content.
     */
    protected void initFields() {
        super.addComponent(digest);
        super.addComponent(content);
    }
}
