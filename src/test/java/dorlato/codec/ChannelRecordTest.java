package dorlato.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import dorlato.asn1.Asn1Integer;
import dorlato.asn1.IA5String2;
import dorlato.asn1.OctetString2;
import dorlato.asn12.TbsCertificate;
import org.bouncycastle.util.encoders.Hex;
import org.junit.Test;

public class ChannelRecordTest {
    static OctetString2 octets(int... values) {
        byte[] b = new byte[values.length];
        for (int i = 0; i < b.length; i++) b[i] = (byte) values[i];
        return new OctetString2("o", b);
    }

    static TbsCertificate name(String value) {
        TbsCertificate name = new TbsCertificate("name");
        name.setCurrent(new IA5String2("ia5", value));
        return name;
    }

    @Test
    public void headerFieldsSetLateAreEncodedUnderTheirOwnTags() {
        ChannelRecord header = new ChannelRecord("header");
        header.setVersion(new Asn1Integer("pvno", "2"));
        header.insertField(name("a"), 1);
        header.addField(name("b"), 1);
        header.setNonce(octets(3));
        header.addToken(octets(9));
        header.setPayload(octets(1, 2));
        String hex = Hex.toHexString(header.encode());
        // pvno, sender, recipient, then senderKID [2], transactionID [4], recipNonce [6] in tag order
        assertTrue(hex, hex.startsWith("3019020102"));
        assertTrue(hex, hex.endsWith("a203040109" + "a404040201" + "02" + "a603040103"));
        assertTrue(hex, hex.indexOf("61") < hex.indexOf("62"));
    }

    @Test
    public void senderNameIsWrappedWithItsWholeLength() {
        RouteItem sender = new RouteItem("authInfo");
        sender.setName(name("user@example.com"));
        // sender [0] { rfc822Name [1] "user@example.com" }
        assertEquals("a012" + "8110" + Hex.toHexString("user@example.com".getBytes()), Hex.toHexString(sender.encode()));
    }
}
