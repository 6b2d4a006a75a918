/*
 * Sequence node with two TbsCertificate children and a Cell; Wrapper uses it as its element
 * template.
 */
package dorlato.message;

import dorlato.asn1.SequenceNode;
import dorlato.asn12.TbsCertificate;

import com.stealien.const_;

public class Row extends SequenceNode {
    private TbsCertificate number = new TbsCertificate(const_.S1(1120));
    private TbsCertificate count = new TbsCertificate(const_.S1(1121));
    private Cell cell = new Cell(const_.S1(1122));
    
    public Row(String tag) {
        super(tag);
        initFields();
    }

    protected void initFields() {
        super.addChild(number); 
        // Each child gets header offset 1 and CLASS_CONTEXT_B, with setLength 0, 1, 2 in the order
        // added. Row has no setters or encode override, so this runs only in the constructor.
        number.setHeaderOffset(1);
        number.setTag(CLASS_CONTEXT_B);
        number.setLength(0);
        super.addChild(count); 
        count.setHeaderOffset(1);
        count.setTag(CLASS_CONTEXT_B);
        count.setLength(1);
        super.addChild(cell); 
        cell.setHeaderOffset(1);
        cell.setTag(CLASS_CONTEXT_B);
        cell.setLength(2);
    }
}
