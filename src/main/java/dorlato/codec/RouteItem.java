package dorlato.codec;

import dorlato.asn1.SequenceNode;
import dorlato.asn12.TbsCertificate;
import dorlato.util.ByteArrays;
import com.stealien.const_;

/**
 * Two children, certificate then mode, given tag 128 with length 0 and 1 and header offset 1.
 */
public class RouteItem extends SequenceNode {
    private TbsCertificate certificate;
    private dorlato.asn12.RevokedCertificates mode;

    public RouteItem(String name) {
        super(name);
        certificate = new TbsCertificate(const_.S1(1027));
        mode = new dorlato.asn12.RevokedCertificates(const_.S1(1028));
        initDefaults();
    }

    /**
     * Relies on the base encoding having at least one byte; the result is at least two bytes
     * longer than that encoding.
     */
    /** Chooses the sender's name [0]. */
    public void setName(TbsCertificate name) {
        certificate = name;
        super.setIndex(0);
        super.setCurrent(name);
    }

    @Override
    public byte[] encode() {
        byte[] body = super.encode();
        // Replace the leading tag byte and prepend a header carrying the body length.
        body[0] = (byte)0x81;
        return ByteArrays.concat(ByteArrays.concat(new byte[] {(byte)0xa0}, encodeLength(body)), body);
    }

    protected void initDefaults() {
        super.addChild(certificate);
        certificate.setHeaderOffset(1);
        certificate.setTag(CLASS_CONTEXT_B);
        certificate.setLength(0);
        super.addChild(mode);
        mode.setHeaderOffset(1);
        mode.setTag(CLASS_CONTEXT_B);
        mode.setLength(1);
    }
}
