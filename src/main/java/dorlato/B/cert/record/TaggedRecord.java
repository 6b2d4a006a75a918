/*
 * Builds a SequenceNode with an octet string and a Signature2 as its children, in that order.
 * There are no setters and no encode override, so the children stay the objects created at
 * construction.
 */
package dorlato.B.cert.record;

import dorlato.asn1.OctetString2;
import dorlato.asn1.SequenceNode;
import dorlato.asn12.Signature2;

import com.stealien.const_;

public class TaggedRecord extends SequenceNode {

    private OctetString2 firstElement = new OctetString2(const_.S1(246));

    private Signature2 secondField = new Signature2(const_.S1(247));

    public TaggedRecord(String param) {
        super( param );
        initFields();
    }


    protected void initFields() {
        super.addChild(firstElement);
        super.addChild(secondField);
    }

}
