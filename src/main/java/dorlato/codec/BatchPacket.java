/*
 * Sequence of a StatusPacket header followed by a BitString2 footer.
 */
package dorlato.codec;

import dorlato.asn1.Asn1Sequence;
import dorlato.asn1.BitString2;
import com.stealien.const_;

public class BatchPacket extends Asn1Sequence {
    private StatusPacket header;
    private BitString2 footer;

    public BatchPacket(String name) {
        super(name);
        header = new StatusPacket(const_.S1(1048));
        footer = new BitString2(const_.S1(1049));
        initDefaults();
    }

    public void setHeader(StatusPacket header) {
        this.header = header;
    }

    @Override
    public byte[] encode() {
        // Rebuilding here, and not only in the constructor, picks up objects installed by
        // setHeader or setFooter after construction.
        super.clearComponents();
        initDefaults();
        return super.encode();
    }

    public void setFooter(BitString2 footer) {
        this.footer = footer;
    }

    public StatusPacket getHeader() {
        return header;
    }

    protected void initDefaults() {
        super.addComponent(header);
        super.addComponent(footer);
    }

    public BitString2 getFooter() {
        return footer;
    }
}
