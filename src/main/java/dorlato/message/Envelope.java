/*
 * Sequence of a TbsCertificate head, an integer count and an untyped Asn1SequenceOf list, with no
 * optional parts and no extra header settings.
 */
package dorlato.message;

import dorlato.asn1.Asn1Integer;
import dorlato.asn1.Asn1Sequence;
import dorlato.asn1.Asn1SequenceOf;
import dorlato.asn12.TbsCertificate;

import com.stealien.const_;

public class Envelope extends Asn1Sequence {
    private TbsCertificate head = new TbsCertificate(const_.S1(1073));
    private Asn1Integer count = new Asn1Integer(const_.S1(1074));
    private Asn1SequenceOf list = new Asn1SequenceOf(const_.S1(1075));
    
    public Envelope(String tag) {
        super(tag);
        initFields();
    }

    public void setHead(TbsCertificate head) {
        this.head = head;
    }

    @Override
    public byte[] encode() {
        // Clearing and then calling initFields rebuilds the three components from the current
        // fields. This class does not derive count from the number of entries in list; each is set
        // on its own.
        super.clearComponents();
        initFields();
        return super.encode();
    }

    public void setList(Asn1SequenceOf list) {
        this.list = list;
    }

    public void setCount(Asn1Integer count) {
        this.count = count;
    }
    
    public TbsCertificate getHead() {
        return head;
    }
    
    public Asn1SequenceOf getList() {
        return list;
    }
    
    protected void initFields() {
        super.addComponent(head);
        super.addComponent(count);
        super.addComponent(list);
    }

    public Asn1Integer getCount() {
        return count;
    }
}
