/*
 * Sequence of an optional AttributeList flag and a required TbsCertificate number, both given
 * header offset 1 and tag class CLASS_CONTEXT_B.
 */
package dorlato.message;

import dorlato.asn1.Asn1Sequence;
import dorlato.asn12.AttributeList;
import dorlato.asn12.TbsCertificate;

import com.stealien.const_;

public class Holder extends Asn1Sequence {
    private AttributeList flag = new AttributeList(const_.S1(1106));
    private TbsCertificate number = new TbsCertificate(const_.S1(1107));
    
    public Holder(String tag) {
        super(tag);
        initFields();
    }

    @Override
    public byte[] encode() {
        super.clearComponents();
        initFields();
        return super.encode();
    }

    public void setNumber(TbsCertificate number) {
        this.number = number;
    }

    public void setFlag(AttributeList flag) {
        this.flag = flag;
    }

    public AttributeList getFlag() {
        return flag;
    }
    
    protected void initFields() {
        super.addComponent(flag);
        flag.setOptional(true);
        flag.setHeaderOffset(1);
        flag.setTag(CLASS_CONTEXT_B);
        flag.setLength(0);
        super.addComponent(number);
        // Unlike flag, number is not marked optional. Its setLength value 1 follows flag's 0 in
        // registration order, and encode reapplies both.
        number.setHeaderOffset(1);
        number.setTag(CLASS_CONTEXT_B);
        number.setLength(1);
    }
    
    public TbsCertificate getNumber() {
        return number;
    }
}
