/*
 * Sequence of an ObjectIdentifier code followed by an optional RawNode detail, rebuilt from the
 * current fields on every encode.
 */
package dorlato.codec;

import dorlato.asn1.Asn1Sequence;
import dorlato.asn1.ObjectIdentifier;
import dorlato.asn1.RawNode;
import com.stealien.const_;

public class GaugeEntry extends Asn1Sequence {
    private ObjectIdentifier code;
    private RawNode detail;

    /**
     * The no-argument form names the sequence with const_.S1(1021) and its children with 1022 and
     * 1023; the named form uses 1024 and 1025 for the children.
     */
    public GaugeEntry() {
        super(const_.S1(1021));
        code = new ObjectIdentifier(const_.S1(1022));
        detail = new RawNode(const_.S1(1023));
        initDefaults();
    }

    public GaugeEntry(String name) {
        super(name);
        code = new ObjectIdentifier(const_.S1(1024));
        detail = new RawNode(const_.S1(1025));
        initDefaults();
    }

    public void setCode(ObjectIdentifier code) {
        this.code = code;
    }

    @Override
    public byte[] encode() {
        super.clearComponents();
        initDefaults();
        return super.encode();
    }

    public void setDetail(RawNode detail) {
        this.detail = detail;
    }

    public ObjectIdentifier getCode() {
        return code;
    }

    protected void initDefaults() {
        super.addComponent(code);
        super.addComponent(detail);
        // The optional flag goes on the detail object present at rebuild time, including one given
        // to setDetail.
        detail.setOptional(true);
    }

    public RawNode getDetail() {
        return detail;
    }
}
