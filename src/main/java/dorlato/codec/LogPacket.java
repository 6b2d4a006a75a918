/*
 * Sequence of a required Asn1Integer level and an optional TbsCertificate source.
 */
package dorlato.codec;

import dorlato.asn1.Asn1Integer;
import dorlato.asn1.Asn1Sequence;
import dorlato.asn12.TbsCertificate;
import com.stealien.const_;

public class LogPacket extends Asn1Sequence {
    private Asn1Integer level;
    private TbsCertificate source;

    public LogPacket(String name) {
        super(name);
        level = new Asn1Integer(const_.S1(1046));
        source = new TbsCertificate(const_.S1(1047));
        initDefaults();
    }

    public void setSource(TbsCertificate source) {
        this.source = source;
    }

    @Override
    public byte[] encode() {
        // Components are registered only in initDefaults, so this rebuild is what lets objects
        // passed to setLevel or setSource reach the encoding. It also marks a newly set source as
        // optional.
        super.clearComponents();
        initDefaults();
        return super.encode();
    }

    public void setLevel(Asn1Integer level) {
        this.level = level;
    }

    public Asn1Integer getLevel() {
        return level;
    }

    protected void initDefaults() {
        super.addComponent(level);
        super.addComponent(source);
        source.setOptional(true);
    }

    public TbsCertificate getSource() {
        return source;
    }
}
