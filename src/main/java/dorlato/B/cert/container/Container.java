package dorlato.B.cert.container;

import dorlato.B.B.Asn1Sequence;
import dorlato.B.B.E;
import dorlato.B.B.OctetString2;
import dorlato.B.B.RawNode;
import dorlato.B.asn12.Signature2;

import com.stealien.const_;

public class Container extends Asn1Sequence {

    private E firstRecord = new E(const_.S1(236));
    private Signature2 firstSet = new Signature2(const_.S1(237));
    private OctetString2 secondSet = new OctetString2(const_.S1(238));
    private RawNode marker = new RawNode(const_.S1(239));

    public Container(String param) {
        super( param );
        initFields();
    }

    public void setThirdElement(OctetString2 param) {
        secondSet = param;
    }

    public void setSecondField(Signature2 param) {
        firstSet = param;
    }

    public void setFlagElement(RawNode param) {
        marker = param;
    }

    @Override
    public byte[] encode() {
        super.clearComponents();
        initFields();
        return super.encode();
    }

    public void setFirstRecord(E param) {
        firstRecord = param;
    }

    public OctetString2 getThirdElement() {
        return secondSet;
    }

    public RawNode getFlagElement() {
        return marker;
    }

    public Signature2 getSecondField() {
        return firstSet;
    }

    protected void initFields() {
        super.addComponent(firstRecord);
        super.addComponent(firstSet);
        super.addComponent(secondSet);
        super.addComponent(marker);
        marker.setOptional(true);
        marker.setHeaderOffset(1);
        marker.setTag((byte)-128);
        marker.setLength(0);
    }

    public E getFirstRecord() {
        return firstRecord;
    }

}
