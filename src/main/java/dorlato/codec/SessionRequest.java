/*
 * Sequence of a ChannelRecord header, a Registry payload, an optional SignerInfos and an optional
 * list. The payload is tagged only through configure, while the two optional members are tagged
 * again by initDefaults on every encode.
 */
package dorlato.codec;

import dorlato.asn1.Asn1Sequence;
import dorlato.asn1.Asn1SequenceOf;
import com.stealien.const_;

public class SessionRequest extends Asn1Sequence {
    private ChannelRecord header;
    private Registry payload;
    private SignerInfos timeout;
    private Asn1SequenceOf trailer;

    public SessionRequest(String name) {
        super(name);
        header = new ChannelRecord(const_.S1(1006));
        payload = new Registry(const_.S1(1007));
        timeout = new SignerInfos(const_.S1(1008));
        trailer = new Asn1SequenceOf(const_.S1(1009));
        initDefaults();
    }

    public void setTimeout(SignerInfos timeout) {
        this.timeout = timeout;
    }

    public void setHeader(ChannelRecord header) {
        this.header = header;
    }

    /**
     * Header offset 2, CLASS_CONTEXT_B and the caller's length go on the payload object itself.
     * initDefaults never touches them, so they stay across encodes until configure is called with
     * another Registry. The Registry built in the constructor is never given these settings here.
     */
    public void configure(Registry payload, int length) {
        this.payload = payload;
        this.payload.setHeaderOffset(2);
        this.payload.setTag(CLASS_CONTEXT_B);
        this.payload.setLength(length);
    }

    @Override
    public byte[] encode() {
        super.clearComponents();
        initDefaults();
        return super.encode();
    }

    public void setTrailer(Asn1SequenceOf trailer) {
        this.trailer = trailer;
    }

    public Asn1SequenceOf getTrailer() {
        return trailer;
    }

    public Registry getPayload() {
        return payload;
    }

    public ChannelRecord getHeader() {
        return header;
    }

    public SignerInfos getTimeout() {
        return timeout;
    }

    protected void initDefaults() {
        super.addComponent(header);
        super.addComponent(payload);
        super.addComponent(timeout);
        timeout.setOptional(true);
        // timeout and trailer share header offset 2 and CLASS_CONTEXT_B but get lengths 0 and 1.
        timeout.setHeaderOffset(2);
        timeout.setTag(CLASS_CONTEXT_B);
        timeout.setLength(0);
        super.addComponent(trailer);
        trailer.setOptional(true);
        trailer.setHeaderOffset(2);
        trailer.setTag(CLASS_CONTEXT_B);
        trailer.setLength(1);
    }
}
