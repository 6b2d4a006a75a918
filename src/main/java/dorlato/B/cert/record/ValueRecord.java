/*
 * Models a sequence of an optional integer followed by an octet string. encode rebuilds the
 * component list from the current fields, and initFields re-marks whichever integer is current as
 * optional, so a replacement from setFirstElement is optional too.
 */
package dorlato.B.cert.record;

import dorlato.asn1.Asn1Sequence;
import dorlato.asn1.Asn1Integer;
import dorlato.asn1.OctetString2;

import com.stealien.const_;

public class ValueRecord extends Asn1Sequence {

    private Asn1Integer firstElement = new Asn1Integer(const_.S1(254));

    private OctetString2 secondElement = new OctetString2(const_.S1(255));

    public ValueRecord(String param) {
        super( param );
        initFields();
    }

    public void setSecondElement(OctetString2 param) {
        secondElement = param;
    }

    @Override
    public byte[] encode() {
        super.clearComponents();
        initFields();
        return super.encode();
    }

    public void setFirstElement(Asn1Integer param) {
        firstElement = param;
    }

    protected void initFields() {
        super.addComponent(firstElement);
        firstElement.setOptional(true);
        super.addComponent(secondElement);
    }


    public Asn1Integer getFirstElement() {
        return firstElement;
    }

    public OctetString2 getSecondElement() {
        return secondElement;
    }
}
