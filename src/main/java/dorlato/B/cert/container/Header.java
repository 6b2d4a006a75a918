/*
 * Models a two-part sequence of a Signature2 followed by an OctetString2. Because encode clears
 * the components and re-adds the current fields, objects passed to setHeaderField and
 * setHeaderElement after construction are the ones encoded, always in that order.
 */
package dorlato.B.cert.container;

import dorlato.asn1.Asn1Sequence;
import dorlato.asn1.OctetString2;
import dorlato.asn12.Signature2;

import com.stealien.const_;

public class Header extends Asn1Sequence {

    private Signature2 firstField = new Signature2(const_.S1(240));

    private OctetString2 innerElement = new OctetString2(const_.S1(241));

    public Header(String param) {
        super( param );
        initFields();
    }

    public void setHeaderElement(OctetString2 param) {
        innerElement = param;
    }

    public void setHeaderField(Signature2 param) {
        firstField = param;
    }

    @Override
    public byte[] encode() {
        super.clearComponents();
        initFields();
        return super.encode();
    }

    protected void initFields() {
        super.addComponent(firstField);
        super.addComponent(innerElement);
    }

    public OctetString2 getHeaderElement() {
        return innerElement;
    }

    public Signature2 getHeaderField() {
        return firstField;
    }

}
