/*
 * Models a sequence of an octet string followed by an integer. Because encode clears the
 * components and calls initFields again, objects passed to setFirstElement or setSecondElement
 * after construction are the ones written out, in that fixed order.
 */
package dorlato.B.cert.record;

import dorlato.asn1.Asn1Sequence;
import dorlato.asn1.Asn1Integer;
import dorlato.asn1.OctetString2;

import com.stealien.const_;

public class TypedPairRecord extends Asn1Sequence {

    private OctetString2 firstElement = new OctetString2(const_.S1(244));

    private Asn1Integer secondElement = new Asn1Integer(const_.S1(245));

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

    public void setSecondElement(Asn1Integer param) {
        secondElement = param;
    }

    public OctetString2 getFirstElement() {
        return firstElement;
    }

    public Asn1Integer getSecondElement() {
        return secondElement;
    }

    protected void initFields() {
        super.addComponent(firstElement);
        super.addComponent(secondElement);
    }
}
