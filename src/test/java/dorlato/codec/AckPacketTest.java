package dorlato.codec;

import static org.junit.Assert.assertEquals;

import org.bouncycastle.util.encoders.Hex;
import org.junit.Test;

public class AckPacketTest {
    @Test
    public void signatureProofIsEncodedUnderTheChosenTag() {
        // a proof with fixed content: a real one needs the hidden OID separator to encode
        AlarmRecord proof = new AlarmRecord("proof") {
            @Override
            protected byte[] encodeContent() {
                return new byte[] {3, 1, 0};
            }
        };
        AckPacket possession = new AckPacket("pop");
        possession.setSignature(proof);
        possession.setTag(1);
        // [1], the signature alternative of the proof of possession
        assertEquals("a103030100", Hex.toHexString(possession.encode()));
    }
}
