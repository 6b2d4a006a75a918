package dorlato.codec;

import dorlato.asn1.Asn1Integer;
import dorlato.asn1.Asn1Sequence;

/**
 * Sequence of a status, then an optional error code and optional texts.
 */
public class ControlRecord extends Asn1Sequence {
    private ConnectPacket status = new ConnectPacket("status");
    private Asn1Integer code = new Asn1Integer("code");
    private Tally details = new Tally("details");

    public ControlRecord(String name) {
        super(name);
        initDefaults();
    }

    /**
     * Status comes first and is required; code and details may be absent.
     */
    protected void initDefaults() {
        super.addComponent(status);
        super.addComponent(code);
        code.setOptional(true);
        super.addComponent(details);
        details.setOptional(true);
    }
}
