/*
 * Holds a sequence of an optional Route, a Signature2 and a BitString2, and callers can swap each
 * field through its setter. Components are registered only by initDefaults, so encode clears them
 * and runs it again; that way the objects currently in the fields are the ones encoded.
 */
package dorlato.codec;

import dorlato.asn1.Asn1Sequence;
import dorlato.asn1.BitString2;
import dorlato.asn12.Signature2;
import com.stealien.const_;

public class AlarmRecord extends Asn1Sequence {
    private Route mode;
    private Signature2 alias;
    private BitString2 extra;

    public AlarmRecord(String name) {
        super(name);
        mode = new Route(const_.S1(1050));
        alias = new Signature2(const_.S1(1051));
        extra = new BitString2(const_.S1(1052));
        initDefaults();
    }

    public void setMode(Route mode) {
        this.mode = mode;
    }

    @Override
    public byte[] encode() {
        super.clearComponents();
        initDefaults();
        return super.encode();
    }

    public void setExtra(BitString2 extra) {
        this.extra = extra;
    }

    public void setAlias(Signature2 alias) {
        this.alias = alias;
    }

    public Signature2 getAlias() {
        return alias;
    }

    public BitString2 getExtra() {
        return extra;
    }

    public Route getMode() {
        return mode;
    }

    protected void initDefaults() {
        // Only mode is marked optional and context-tagged, and these flags go on whatever object
        // the field holds at this point.
        super.addComponent(mode);
        mode.setOptional(true);
        mode.setHeaderOffset(1);
        mode.setTag(CLASS_CONTEXT_B);
        mode.setLength(0);
        super.addComponent(alias);
        super.addComponent(extra);
    }
}
