/*
 * Models a four-part sequence whose components are added in this order: an integer, a Signature2,
 * an OctetString2 and a RawNode marker. The constructor registers the initial field objects and
 * the setters swap in new ones. Before delegating, encode rebuilds the component list from the
 * current fields, so a setter takes effect at the next encode.
 */
package dorlato.B.cert.container;

import dorlato.asn1.Asn1Sequence;
import dorlato.asn1.Asn1Integer;
import dorlato.asn1.OctetString2;
import dorlato.asn1.RawNode;
import dorlato.asn12.Signature2;

import com.stealien.const_;

public class Container extends Asn1Sequence {

    private Asn1Integer firstRecord = new Asn1Integer(const_.S1(236));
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
        // Clearing the list and then re-adding from the fields makes objects set after
        // construction the ones encoded, in place of those the constructor registered.
        super.clearComponents();
        initFields();
        return super.encode();
    }

    public void setFirstRecord(Asn1Integer param) {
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

    /**
     * The marker settings are applied to whatever RawNode is current at each call, so a marker
     * passed to setFlagElement gets this optional flag, header offset, tag and zero length on the
     * next encode.
     */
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

    public Asn1Integer getFirstRecord() {
        return firstRecord;
    }

}
