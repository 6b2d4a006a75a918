package dorlato.B.cert.record;

import dorlato.B.B.Asn1Sequence;
import dorlato.B.B.E;
import dorlato.B.B.OctetString2;

import com.stealien.const_;

public class TypedPairRecord extends Asn1Sequence {

    private OctetString2 firstElement = new OctetString2(const_.S1(244));

    private E secondElement = new E(const_.S1(245));

    public TypedPairRecord(String param) {
        super( param );
        initFields();
    }

    public void setFirstElement(OctetString2 param) {
        firstElement = param;
    }

    @Override
    public byte[] encode() {
        super.clearComponents();
        initFields();
        return super.encode();
    }

    public void setSecondElement(E param) {
        secondElement = param;
    }

    public OctetString2 getFirstElement() {
        return firstElement;
    }

    public E getSecondElement() {
        return secondElement;
    }

    protected void initFields() {
        super.addComponent(firstElement);
        super.addComponent(secondElement);
    }
}
