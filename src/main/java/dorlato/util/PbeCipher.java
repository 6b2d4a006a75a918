/*
 * Re-encodes an ASN.1 encrypted envelope. encodeEnvelope only parses the input and writes it back
 * out. encryptEnvelope replaces the content-algorithm parameters with a newly built key-info
 * encoding, then rebuilds the PBE parameters around a MAC that computeMac takes over those new
 * parameters, keyed from the password, salt and iteration count. Both methods use one byte stream
 * for intermediate and final encodings.
 */
package dorlato.util;

import dorlato.cert.asn1.ASN1Sequence2;
import dorlato.cert.asn1.AlgorithmSpec;
import dorlato.cert.asn1.Asn1Parser;
import dorlato.cert.asn1.Asn1Writer;
import dorlato.cert.asn1.JceProvider;
import dorlato.cert.asn1.KeyInfoBuilder;
import dorlato.cert.asn1.OctetStringData;
import dorlato.cert.asn1.ParameterBlock;
import dorlato.cert.asn1.content.ContentAlgorithmId;
import dorlato.cert.asn1.content.EncryptedEnvelope;
import dorlato.cert.asn1.content.PbeParameters;
import dorlato.cert.asn1.algorithm.CipherEngine;
import dorlato.cert.asn1.algorithm.DecryptingCipher;

import com.stealien.const_;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

public class PbeCipher
{

    public PbeCipher()
    {
    }

    /**
     * Derives a key from the password alone, then supplies salt and iteration count as parameters
     * when the MAC is initialised. The same algorithm id names both the key factory and the MAC,
     * and any lookup or key failure propagates as Exception.
     */
    private static byte[] computeMac(AlgorithmSpec alg, byte salt[], int iterationCount, char password[], byte value[], String provider)
        throws Exception
    {
        SecretKeyFactory keyFact = SecretKeyFactory.getInstance(alg.getId(), provider);
        PBEParameterSpec defParams = new PBEParameterSpec(salt, iterationCount);
        PBEKeySpec pbeSpec = new PBEKeySpec(password);
        SecretKey s = keyFact.generateSecret(pbeSpec);
        Mac hMac = Mac.getInstance(alg.getId(), provider);
        hMac.init(s, defParams);
        hMac.update(value);
        return hMac.doFinal();
    }

    public static byte[] encodeEnvelope(byte enc[])
        throws IOException
    {
        ByteArrayOutputStream bOut = new ByteArrayOutputStream();
        Asn1Writer derOut = new Asn1Writer(bOut);
        EncryptedEnvelope env = new EncryptedEnvelope(ASN1Sequence2.fromObject(Asn1Parser.parse(enc)));
        // Clears the stream so the returned bytes hold only the envelope's encoding.
        bOut.reset();
        derOut.writeObject(env);
        return bOut.toByteArray();
    }

    public static byte[] encryptEnvelope(byte enc[], char password[], String provider)
        throws IOException
    {
        ByteArrayOutputStream bOut = new ByteArrayOutputStream();
        Asn1Writer derOut = new Asn1Writer(bOut);
        EncryptedEnvelope env = new EncryptedEnvelope(ASN1Sequence2.fromObject(Asn1Parser.parse(enc)));
        ContentAlgorithmId encryptionAlg = env.getContentAlgorithmId();
        ParameterBlock asn1Spec = ParameterBlock.fromObject(encryptionAlg.getValue());
        KeyInfoBuilder keyBuilder = new KeyInfoBuilder(asn1Spec.getBytes());
        derOut.writeObject(keyBuilder.build());
        // Captures the key-info encoding written just above and wraps it as an octet string under
        // the original algorithm type.
        ContentAlgorithmId dataEnc = new ContentAlgorithmId(encryptionAlg.getType(), new OctetStringData(bOut.toByteArray()));
        PbeParameters keyDigest = env.getPbeParameters();
        try
        {
            int iCnt = keyDigest.getIterationCount().intValue();
            ParameterBlock p = ParameterBlock.fromObject(dataEnc.getValue());
            // The MAC covers the bytes of the new parameter block, so it can only be computed
            // after dataEnc exists. Salt and iteration count are carried over from the parsed
            // envelope.
            byte hMac[] = computeMac(keyDigest.getDigest().getAlgorithmId().getAlgorithmSpec(), keyDigest.getSalt(), iCnt, password, p.getBytes(), provider);
            CipherEngine entries = new CipherEngine(keyDigest.getDigest().getAlgorithmId().getAlgorithmSpec(), new JceProvider());
            DecryptingCipher dig = new DecryptingCipher(entries, hMac);
            keyDigest = new PbeParameters(dig, keyDigest.getSalt(), iCnt);
        }
        catch(Exception e)
        {
            throw new IOException( const_.S2(3897) + e.toString());
        }
        env = new EncryptedEnvelope(dataEnc, keyDigest);
        // bOut still holds the earlier key-info encoding, so it is cleared before the final
        // envelope is written.
        bOut.reset();
        derOut.writeObject(env);
        return bOut.toByteArray();
    }
}
