/*
 * Sequence of a Tagged group, an optional TbsCertificate number and an optional Block options; the
 * same Block type is nested in Group and Sequence2.
 */
package dorlato.message;

import dorlato.asn1.Asn1Sequence;
import dorlato.asn12.TbsCertificate;

import com.stealien.const_;

public class Cell extends Asn1Sequence {
    private Tagged group = new Tagged(const_.S1(1117));
    private TbsCertificate number = new TbsCertificate(const_.S1(1118));
    private Block options = new Block(const_.S1(1119));
    
    public Cell(String tag) {
        super(tag);
        initFields();
    }

    public void setGroup(Tagged group) {
        this.group = group;
    }

    public void setOptions(Block options) {
        this.options = options;
    }

    @Override
    public byte[] encode() {
        // Rebuilding here is what makes setGroup, setNumber and setOptions show up in the output.
        // Without it, the objects registered by the constructor would be encoded instead.
        super.clearComponents();
        initFields();
        return super.encode();
    }

    public void setNumber(TbsCertificate number) {
        this.number = number;
    }
    
    protected void initFields() {
        super.addComponent(group);
        super.addComponent(number);
        number.setOptional(true);
        super.addComponent(options);
        options.setOptional(true);
    }
    
    public Block getOptions() {
        return options;
    }
    
    public TbsCertificate getNumber() {
        return number;
    }
    
    public Tagged getGroup() {
        return group;
    }
}
