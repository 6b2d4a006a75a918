/*
 * Pairs two TbsCertificate values with an optional OctetString2 label in one sequence. initFields
 * registers the components in the order first, second, label, once in the constructor and again on
 * every encode. A setter therefore takes effect only when encode next runs.
 */
package dorlato.message;

import dorlato.asn1.Asn1Sequence;
import dorlato.asn1.OctetString2;
import dorlato.asn12.TbsCertificate;

import com.stealien.const_;

public class Bundle2 extends Asn1Sequence {
    private TbsCertificate first = new TbsCertificate(const_.S1(1096));
    private TbsCertificate second = new TbsCertificate(const_.S1(1097));
    private OctetString2 label = new OctetString2(const_.S1(1098));
    
    public Bundle2(String tag) {
        super(tag);
        initFields();
    }

    public void setSecond(TbsCertificate second) {
        this.second = second;
    }

    public void setFirst(TbsCertificate first) {
        this.first = first;
    }

    @Override
    public byte[] encode() {
        super.clearComponents();
        initFields();
        return super.encode();
    }

    public void setLabel(OctetString2 label) {
        this.label = label;
    }

    public OctetString2 getLabel() {
        return label;
    }
    
    public TbsCertificate getFirst() {
        return first;
    }
    
    protected void initFields() {
        super.addComponent(first);
        super.addComponent(second);
        super.addComponent(label);
        // The optional flag is set on whatever object label holds at this point, so a label
        // swapped in by setLabel also gets it at encode time.
        label.setOptional(true);
    }
    
    public TbsCertificate getSecond() {
        return second;
    }
}
