/*
 * Sequence of a Session, an optional AckPacket and an optional list of TbsSequence elements.
 * Setters replace the fields, and encode clears and registers them again so the latest objects are
 * encoded.
 */
package dorlato.codec;

import dorlato.asn1.Asn1Sequence;
import dorlato.asn1.Asn1SequenceOf;
import dorlato.asn12.TbsSequence;
import com.stealien.const_;

public class RouteRequest extends Asn1Sequence {
    private Session source;
    private AckPacket ack;
    private Asn1SequenceOf target;

    public RouteRequest() {
        super(const_.S1(1055));
        // The no-argument form uses const_.S1 arguments 1055 to 1059 for the sequence and its
        // children; the named form uses 1060 to 1063 for the children.
        String name = const_.S1(1056);
        source = new Session(name);
        ack = new AckPacket(const_.S1(1057));
        TbsSequence element = new TbsSequence(const_.S1(1058));
        target = new Asn1SequenceOf(const_.S1(1059), element);
        initDefaults();
    }

    public RouteRequest(String name) {
        super(name);
        source = new Session(const_.S1(1060));
        ack = new AckPacket(const_.S1(1061));
        TbsSequence element = new TbsSequence(const_.S1(1062));
        target = new Asn1SequenceOf(const_.S1(1063), element);
        initDefaults();
    }

    public void setSource(Session source) {
        this.source = source;
    }

    public void setAck(AckPacket ack) {
        this.ack = ack;
    }

    @Override
    public byte[] encode() {
        super.clearComponents();
        initDefaults();
        return super.encode();
    }

    public void setTarget(Asn1SequenceOf target) {
        this.target = target;
    }

    public Asn1SequenceOf getTarget() {
        return target;
    }

    public Session getSource() {
        return source;
    }

    protected void initDefaults() {
        super.addComponent(source);
        super.addComponent(ack);
        // Both ack and target are optional and only the Session is required. These flags are
        // applied again to objects given to setAck or setTarget.
        ack.setOptional(true);
        super.addComponent(target);
        target.setOptional(true);
    }

    public AckPacket getAck() {
        return ack;
    }
}
