/*
 * Sequence of a StringNode name followed by an optional list of TbsSequence elements; encode
 * rebuilds the pair from the current fields.
 */
package dorlato.codec;

import dorlato.asn1.Asn1Sequence;
import dorlato.asn1.Asn1SequenceOf;
import dorlato.asn1.StringNode;
import dorlato.asn12.TbsSequence;
import com.stealien.const_;

public class RecordPacket extends Asn1Sequence {
    private StringNode name;
    private Asn1SequenceOf body;
    public RecordPacket(String name) {
        super(name);
        // The field and the constructor parameter are both called name, so the this qualifier is
        // what targets the field. Without it the parameter would be reassigned and the field left
        // null.
        this.name = new StringNode(const_.S1(1018));
        TbsSequence element = new TbsSequence(const_.S1(1019));
        body = new Asn1SequenceOf(const_.S1(1020), element);
        initDefaults();
    }

    public void setName(StringNode name) {
        this.name = name;
    }

    @Override
    public byte[] encode() {
        super.clearComponents();
        initDefaults();
        return super.encode();
    }

    public void setBody(Asn1SequenceOf body) {
        this.body = body;
    }

    protected void initDefaults() {
        super.addComponent(name);
        super.addComponent(body);
        body.setOptional(true);
    }

    public Asn1SequenceOf getBody() {
        return body;
    }

    public StringNode getName3() {
        return name;
    }
}
