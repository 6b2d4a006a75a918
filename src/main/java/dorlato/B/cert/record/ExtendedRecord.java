/*
 * Models a sequence of three integers followed by an octet string, and only the octet string is
 * marked optional. The constructor registers the initial objects. encode clears the component list
 * and re-registers the current fields in the same order, so a setter affects only later encodes.
 */
package dorlato.B.cert.record;

import dorlato.asn1.Asn1Sequence;
import dorlato.asn1.Asn1Integer;
import dorlato.asn1.OctetString2;

import com.stealien.const_;

public class ExtendedRecord extends Asn1Sequence {

    private Asn1Integer firstElement = new Asn1Integer(const_.S1(256));

    private Asn1Integer secondElement = new Asn1Integer(const_.S1(257));

    private Asn1Integer thirdElement = new Asn1Integer(const_.S1(258));

    private OctetString2 fourthElement = new OctetString2(const_.S1(259));


    public ExtendedRecord(String param) {
        super( param );
        initFields();
    }

    @Override
    public byte[] encode() {
        super.clearComponents();
        initFields();
        return super.encode();
    }

    public void setFourthElement(OctetString2 param) {
        fourthElement = param;
    }

    public void setSecondElement(Asn1Integer param) {
        secondElement = param;
    }

    public void setThirdElement(Asn1Integer param) {
        thirdElement = param;
    }

    public void setFirstElement(Asn1Integer param) {
        firstElement = param;
    }


    public OctetString2 getFourthElement() {
        return fourthElement;
    }

    public Asn1Integer getSecondElement() {
        return secondElement;
    }

    public Asn1Integer getThirdElement() {
        return thirdElement;
    }

    /**
     * setOptional runs on every call, so an OctetString2 passed to setFourthElement is made
     * optional here as well, whatever flag it carried before.
     */
    protected void initFields() {
        super.addComponent(firstElement);
        super.addComponent(secondElement);
        super.addComponent(thirdElement);
        super.addComponent(fourthElement);
        fourthElement.setOptional(true);
    }

    public Asn1Integer getFirstElement() {
        return firstElement;
    }

}
