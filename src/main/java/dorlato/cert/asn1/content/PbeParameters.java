package dorlato.cert.asn1.content;

import dorlato.cert.asn1.ASN1Element;
import dorlato.cert.asn1.ASN1Sequence2;
import dorlato.cert.asn1.IntegerValue;
import dorlato.cert.asn1.OctetStringData;
import dorlato.cert.asn1.ParameterBlock;
import dorlato.cert.asn1.algorithm.DecryptingCipher;

import java.math.BigInteger;

/** A PKCS#12 MacData: SEQUENCE { mac DigestInfo, macSalt OCTET STRING, iterations INTEGER DEFAULT 1 }. */
public class PbeParameters extends ASN1Sequence2
{
    private final DecryptingCipher digest;
    private final byte salt[];
    private final BigInteger iterationCount;

    public PbeParameters(DecryptingCipher digest, byte salt[], int iterationCount)
    {
        // Widened to BigInteger so that parsed counts beyond int range are kept.
        this(digest, salt, BigInteger.valueOf(iterationCount));
    } // construct

    private PbeParameters(DecryptingCipher digest, byte salt[], BigInteger iterationCount)
    {
        // DER leaves out a field that holds its DEFAULT value
        super(digest, new OctetStringData(salt),
              iterationCount.equals(BigInteger.ONE) ? null : new IntegerValue(iterationCount));
        this.digest = digest;
        // The salt is cloned on the way in and on the way out, so callers never share the stored
        // array.
        this.salt = salt.clone();
        this.iterationCount = iterationCount;
    } // construct

    public static PbeParameters fromObject(Object obj)
    {
        ASN1Sequence2 seq = ASN1Sequence2.fromObject(obj);
        // A missing iterations field means its DEFAULT of 1; since the constructor leaves out 1,
        // the count round-trips.
        return new PbeParameters(DecryptingCipher.fromObject(seq.getObjectAt(0, ASN1Element.class)),
            seq.getObjectAt(1, ParameterBlock.class).getBytes(),
            seq.size() > 2 ? seq.getObjectAt(2, IntegerValue.class).getValue() : BigInteger.ONE);
    } // fromObject

    public DecryptingCipher getDigest()
    {
        return digest;
    } // getDigest

    public byte[] getSalt()
    {
        return salt.clone();
    } // getSalt

    public BigInteger getIterationCount()
    {
        return iterationCount;
    } // getIterationCount
} // PbeParameters
