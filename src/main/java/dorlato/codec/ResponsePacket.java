/*
 * Sequence of an Asn1Integer record and an optional sequence-of status, rebuilt from the current
 * fields on each encode.
 */
package dorlato.codec;

import dorlato.asn1.Asn1Integer;
import dorlato.asn1.Asn1Sequence;
import dorlato.asn1.Asn1SequenceOf;
import com.stealien.const_;

public class ResponsePacket extends Asn1Sequence {
    private Asn1Integer record;
    private Asn1SequenceOf status;
    public ResponsePacket(String name) {
        super(name);
        record = new Asn1Integer(const_.S1(1014));
        // The status list is built with only a name and no element template, unlike the lists
        // built in RecordPacket or MultiPacket.
        status = new Asn1SequenceOf(const_.S1(1015));
        initDefaults();
    }

    @Override
    public byte[] encode() {
        super.clearComponents();
        initDefaults();
        return super.encode();
    }

    public void setStatus(Asn1SequenceOf status) {
        this.status = status;
    }

    public void setRecord(Asn1Integer record) {
        this.record = record;
    }

    public Asn1Integer getRecord() {
        return record;
    }

    protected void initDefaults() {
        super.addComponent(record);
        super.addComponent(status);
        // The optional flag is applied again to whatever list setStatus last installed.
        status.setOptional(true);
    }

    public Asn1SequenceOf getStatus() {
        return status;
    }
}
