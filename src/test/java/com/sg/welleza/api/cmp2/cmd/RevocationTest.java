package com.sg.welleza.api.cmp2.cmd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ellazo.security.asn1.ASN1EncodableVector;
import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.DERInteger;
import com.ellazo.security.asn1.DERSequence;
import com.ellazo.security.asn1.DERTaggedObject;
import com.ellazo.security.asn1.cmp.PKIBody;
import com.ellazo.security.asn1.cmp.PKIMessage;
import com.sg.welleza.api.TestPki;
import com.sg.welleza.api.cmp.CMPConnection;
import com.sg.welleza.api.cmp.CMPEventListener;
import com.sg.welleza.api.cmp.CMPException;
import com.sg.welleza.api.cmp.PKIMessageBuilder;
import com.sg.welleza.api.cmp.UserInfo;
import com.sg.welleza.api.key.impl.JCEWrapperPrivateKey;
import com.sg.welleza.api.key.impl.NPKICertificate;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyPair;
import java.security.Signature;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** CMP revocation through CMPConnection to a CA run on 127.0.0.1 (RFC 2510 TCP framing). */
public class RevocationTest {
    /**
     * The CA also uses this code as its MAC key, so responses only verify when both sides use the
     * same code.
     */
    private static final String AUTH_CODE = "auth-code-1234";

    private KeyPair userKeys;
    private UserInfo userInfo;
    private ServerSocket server;
    private Thread ca;
    /**
     * AtomicReference makes the CA thread's results visible to the test thread once the thread is
     * joined.
     */
    private final AtomicReference<PKIMessage> received = new AtomicReference<>();
    private final AtomicReference<Boolean> requestSignatureValid = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        KeyPair caKeys = TestPki.rsa();
        userKeys = TestPki.rsa();
        byte[] cert = TestPki.certificate("CN=User,O=Test", userKeys.getPublic(), "CN=Test CA,O=Test", caKeys, 77, "1.2.3.4");
        userInfo = new UserInfo();
        userInfo.setSignCert(new NPKICertificate(cert));
        userInfo.setSignPriKey(new JCEWrapperPrivateKey(userKeys.getPrivate(), null));
        userInfo.setAuthCode(AUTH_CODE);
        server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
    }

    @After
    public void tearDown() throws Exception {
        server.close();
        // The join lets the CA thread finish before the next server is opened.
        if (ca != null) ca.join(5000);
    }

    /** The CA answers one request: status, MAC key, and whether the nonce answers the request. */
    private void startCa(final int status, final String macKey, final boolean echoNonce) {
        ca = new Thread(() -> {
            try (Socket s = server.accept()) {
                DataInputStream in = new DataInputStream(s.getInputStream());
                // The TCP length counts the 1-byte message type plus the DER message, so the
                // message is length - 1 bytes. The type byte is read and ignored.
                byte[] req = new byte[in.readInt() - 1];
                in.readUnsignedByte();
                in.readFully(req);
                PKIMessage msg = PKIMessage.getInstance(ASN1Object.fromByteArray(req));
                received.set(msg);
                // The request must be protected by SHA1withRSA over the protected part, signed
                // with the user's key.
                Signature sig = Signature.getInstance("SHA1withRSA");
                sig.initVerify(userKeys.getPublic());
                sig.update(PKIMessageBuilder.protectedPart(msg.getHeader(), msg.getBody()));
                requestSignatureValid.set(sig.verify(msg.getProtection().getBytes()));

                // The rp body is a SEQUENCE holding the SEQUENCE of PKIStatusInfo, where status 0
                // means granted and 2 means rejection.
                ASN1EncodableVector statusInfo = new ASN1EncodableVector();
                statusInfo.add(new DERInteger(status));
                ASN1EncodableVector statuses = new ASN1EncodableVector();
                statuses.add(new DERSequence(statusInfo));
                ASN1EncodableVector rp = new ASN1EncodableVector();
                rp.add(new DERSequence(statuses));
                // The response is MAC-protected with macKey; any key other than AUTH_CODE must
                // make the client refuse it.
                PKIMessageBuilder b = new PKIMessageBuilder("ref", macKey);
                b.setSender("CN=Test CA,O=Test");
                b.setRecipient("CN=User,O=Test");
                b.setSenderNonce(new byte[] {1, 2, 3});
                // Without echoing, the recipient nonce is {9} instead of the request's sender
                // nonce.
                b.setRecipientNonce(echoNonce ? msg.getHeader().getSenderNonce().getOctets() : new byte[] {9});
                // Tag 12 is the revocation response, answering the tag 11 revocation request
                // checked below.
                b.setBody(PKIBody.getInstance(new DERTaggedObject(true, 12, new DERSequence(rp))));
                byte[] res = b.generate(true).getDEREncoded();
                DataOutputStream out = new DataOutputStream(s.getOutputStream());
                // Length covers type byte 0 plus the message, matching how the request is read.
                out.writeInt(res.length + 1);
                out.writeByte(0);
                out.write(res);
                out.flush();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        ca.start();
    }

    private Revocation revocation(CMPEventListener listener) throws Exception {
        CMPConnection conn = new CMPConnection("127.0.0.1", server.getLocalPort());
        conn.connect();
        Revocation r = new Revocation(userInfo);
        r.setConnection(conn);
        if (listener != null) r.setListener(listener);
        return r;
    }

    @Test
    public void revokesThroughTheCa() throws Exception {
        startCa(0, AUTH_CODE, true);
        final boolean[] told = {false};
        revocation(result -> told[0] = true).execute();

        // received is only read after the CA thread has finished.
        ca.join(5000);
        PKIMessage req = received.get();
        assertEquals(11, req.getBody().getTagNo());
        assertTrue("request signed with the user's key", requestSignatureValid.get());
        assertTrue("listener told", told[0]);
    }

    @Test
    public void refusedResponsesFail() throws Exception {
        // the CA refuses (status 2, rejection)
        startCa(2, AUTH_CODE, true);
        try {
            revocation(null).execute();
            fail("rejection accepted");
        } catch (IllegalStateException expected) {
            // PKIStatusInfoParser.verity
        }
        // The closed server socket cannot accept again, so each case opens a new one.
        tearDown();
        server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        // MAC made with another authorization code
        startCa(0, "other-code", true);
        try {
            revocation(null).execute();
            fail("bad MAC accepted");
        } catch (CMPException expected) {
        }
        tearDown();
        server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        // a response that does not answer this request's nonce
        startCa(0, AUTH_CODE, false);
        try {
            revocation(null).execute();
            fail("foreign response accepted");
        } catch (CMPException expected) {
        }
    }
}
