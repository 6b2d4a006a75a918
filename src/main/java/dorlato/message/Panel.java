/*
 * Sequence of an optional integer, two optional Label lists and a required BooleanNode. The two
 * Labels share a type. In configuration they differ only by their setLength values, 0 for choice
 * and 1 for alternate, both under header offset 1 and CLASS_CONTEXT_B.
 */
package dorlato.message;

import dorlato.asn1.Asn1Integer;
import dorlato.asn1.Asn1Sequence;
import dorlato.asn1.BooleanNode;

import com.stealien.const_;

public class Panel extends Asn1Sequence {
    private Asn1Integer octets = new Asn1Integer(const_.S1(1123));
    private Label choice = new Label(const_.S1(1124));
    private Label alternate = new Label(const_.S1(1125));
    private BooleanNode unit = new BooleanNode(const_.S1(1126));
    
    public Panel(String tag) {
        super(tag);
        initFields();
    }

    public void setChoice(Label choice) {
        this.choice = choice;
    }

    public void setAlternate(Label alternate) {
        this.alternate = alternate;
    }

    @Override
    public byte[] encode() {
        // Rebuilding here lets a Label given to setChoice or setAlternate pick up the same
        // optional flag, offset, tag and setLength as the one it replaced.
        super.clearComponents();
        initFields();
        return super.encode();
    }

    public void setUnit(BooleanNode unit) {
        this.unit = unit;
    }

    public void setOctets(Asn1Integer octets) {
        this.octets = octets;
    }
    
    public BooleanNode getUnit() {
        return unit;
    }
    
    public Label getAlternate() {
        return alternate;
    }
    
    public Label getChoice() {
        return choice;
    }
    
    public Asn1Integer getOctets() {
        return octets;
    }
    
    protected void initFields() {
        super.addComponent(octets);
        octets.setOptional(true);
        super.addComponent(choice);
        choice.setOptional(true);
        choice.setHeaderOffset(1);
        choice.setTag(CLASS_CONTEXT_B);
        choice.setLength(0);
        super.addComponent(alternate);
        alternate.setOptional(true);
        alternate.setHeaderOffset(1);
        alternate.setTag(CLASS_CONTEXT_B);
        alternate.setLength(1);
        // unit is the last component and the only required one; octets is optional but gets no
        // offset or tag settings.
        super.addComponent(unit);
    }
}
