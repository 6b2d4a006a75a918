package dorlato.codec;

import dorlato.asn1.Asn1GeneralizedTime;
import dorlato.asn1.Asn1Integer;
import dorlato.asn1.Asn1Sequence;
import dorlato.asn1.Asn1Value;
import dorlato.asn1.OctetString2;
import dorlato.asn12.Signature2;
import dorlato.asn12.TbsCertificate;

/**
 * Message header: version, sender and recipient names, then nine optional fields tagged 0x80
 * (explicit) with numbers 0 to 8: time, protection algorithm, sender and recipient key ids,
 * transaction id, sender and recipient nonces, free text and general info.
 */
public class ChannelRecord extends Asn1Sequence {
    private Asn1Integer version = new Asn1Integer("version");
    private TbsCertificate sender = new TbsCertificate("sender");
    private TbsCertificate recipient = new TbsCertificate("recipient");
    private Asn1GeneralizedTime messageTime = new Asn1GeneralizedTime("messageTime");
    private Signature2 protectionAlgorithm = new Signature2("protectionAlgorithm");
    private OctetString2 senderKeyId = new OctetString2("senderKeyId");
    private OctetString2 recipientKeyId = new OctetString2("recipientKeyId");
    private OctetString2 transactionId = new OctetString2("transactionId");
    private OctetString2 senderNonce = new OctetString2("senderNonce");
    private OctetString2 recipientNonce = new OctetString2("recipientNonce");
    private Tally freeText = new Tally("freeText");
    private Gauge generalInfo = new Gauge("generalInfo");

    public ChannelRecord(String name) {
        super(name);
        initDefaults();
    }

    @Override
    public byte[] encode() {
        // the fields are added again so that values set after construction are encoded
        super.clearComponents();
        initDefaults();
        return super.encode();
    }

    public void setVersion(Asn1Integer version) {
        this.version = version;
    }

    /** Sets the name at position index of the header (1: the sender, 2: the recipient). */
    public void insertField(TbsCertificate name, int index) {
        if (index == 1)
            sender = name;
        else
            recipient = name;
    }

    /** Sets the name after position index of the header (1: the recipient). */
    public void addField(TbsCertificate name, int index) {
        insertField(name, index + 1);
    }

    public void setMessageTime(Asn1GeneralizedTime messageTime) {
        this.messageTime = messageTime;
    }

    public void setSignature(Signature2 protectionAlgorithm) {
        this.protectionAlgorithm = protectionAlgorithm;
    }

    /** The reference the sender is known by: the sender key id [2]. */
    public void addToken(OctetString2 senderKeyId) {
        this.senderKeyId = senderKeyId;
    }

    /** The transaction id [4]. */
    public void setPayload(OctetString2 transactionId) {
        this.transactionId = transactionId;
    }

    /** The recipient nonce [6], the nonce the other side sent last. */
    public void setNonce(OctetString2 recipientNonce) {
        this.recipientNonce = recipientNonce;
    }

    protected void initDefaults() {
        super.addComponent(version);
        super.addComponent(sender);
        super.addComponent(recipient);
        Asn1Value[] tagged = { messageTime, protectionAlgorithm, senderKeyId, recipientKeyId, transactionId,
                senderNonce, recipientNonce, freeText, generalInfo };
        for (int i = 0; i < tagged.length; i++) {
            super.addComponent(tagged[i]);
            tagged[i].setOptional(true);
            tagged[i].setHeaderOffset(2);
            tagged[i].setTag(CLASS_CONTEXT_B);
            tagged[i].setLength(i);
        }
    }
}
