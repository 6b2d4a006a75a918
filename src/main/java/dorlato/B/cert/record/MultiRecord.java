/*
 * Models a sequence of an octet string, two integers and a Signature2, where the second integer
 * and the signature are marked optional. encode clears the component list and re-adds the current
 * fields in that order, so objects given to the setters replace the initial ones at the next
 * encode.
 */
package dorlato.B.cert.record;

import dorlato.asn1.Asn1Sequence;
import dorlato.asn1.Asn1Integer;
import dorlato.asn1.OctetString2;
import dorlato.asn12.Signature2;

import com.stealien.const_;

public class MultiRecord extends Asn1Sequence {

    private OctetString2 firstElement = new OctetString2(const_.S1(250));

    private Asn1Integer secondElement = new Asn1Integer(const_.S1(251));

    private Asn1Integer thirdElement = new Asn1Integer(const_.S1(252));

    private Signature2 field = new Signature2(const_.S1(253));

    public MultiRecord(String param) {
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

    public void setField(Signature2 param) {
        field = param;
    }

    public void setThirdElement(Asn1Integer param) {
        thirdElement = param;
    }

    public void setSecondElement(Asn1Integer param) {
        secondElement = param;
    }

    public Asn1Integer getThirdElement() {
        return thirdElement;
    }

    public OctetString2 getFirstElement() {
        return firstElement;
    }

    public Asn1Integer getSecondElement() {
        return secondElement;
    }

    public Signature2 getField() {
        return field;
    }

    /**
     * The optional flags are set on the current objects at every call, so a replacement from
     * setThirdElement or setField is forced optional before it is added.
     */
    protected void initFields() {
        super.addComponent(firstElement);
        super.addComponent(secondElement);
        super.addComponent(thirdElement);
        thirdElement.setOptional(true);
        field.setOptional(true);
        super.addComponent(field);
    }
}
