/*
 * Holds an RSA private key in CRT form and is itself the ASN.1 sequence that encodes it, ordered
 * as version 0, n, e, d, p, q, d mod (p-1), d mod (q-1) and q^-1 mod p. The constructors fill the
 * fields and the inherited component list in that order, and the byte-array constructor reads them
 * back by index, so both must stay aligned. getEncoded wraps the sequence in a PrivateKeyInfo with
 * the RSA algorithm identifier, while getRawEncoded returns it bare.
 */
package zenvetia.core.provider.rsa;

import com.stealien.StringTable;

import java.math.BigInteger;
import java.security.PrivateKey;
import java.util.Vector;

import zenvetia.core.crypto.asn1.Asn1;
import zenvetia.core.crypto.asn1.Asn1Exception;
import zenvetia.core.crypto.asn1.Integer;
import zenvetia.core.crypto.asn1.OctetString;
import zenvetia.core.crypto.asn1.Sequence;
import zenvetia.core.crypto.pkcs.PrivateKeyInfo;
import zenvetia.core.crypto.x509.AlgorithmId;

/**
 * RSAPrivateCrtKey This class manages the algebraic quantities of RSA with CRT
 * algorithm.
 * 
 */
public class RSAPrivateCrtKey extends Sequence implements PrivateKey,
        java.security.interfaces.RSAPrivateCrtKey {
    private static BigInteger one = BigInteger.valueOf(1);

    private BigInteger modulus;

    private BigInteger privateExponent;

    private BigInteger publicExponent;

    private BigInteger p;

    private BigInteger q;

    private BigInteger primeExponentP;

    private BigInteger primeExponentQ;

    private BigInteger crtCoefficient;

    /**
     * Sets only the modulus and private exponent and adds no ASN.1 components, so every other
     * field stays null.
     */
    protected RSAPrivateCrtKey(BigInteger modulus, BigInteger privateExponent) {
        this.modulus = modulus;
        this.privateExponent = privateExponent;
    }

    protected RSAPrivateCrtKey(BigInteger modulus, BigInteger publicExponent,
            BigInteger privateExponent, BigInteger p, BigInteger q) {
        // Version 0 must come first; the byte-array constructor skips index 0 and expects the
        // modulus at index 1.
        addComponent(new Integer(BigInteger.valueOf(0)));

        this.modulus = modulus;
        addComponent(new Integer(modulus));

        this.publicExponent = publicExponent;
        addComponent(new Integer(publicExponent));

        this.privateExponent = privateExponent;
        addComponent(new Integer(privateExponent));

        this.p = p;
        addComponent(new Integer(p));

        this.q = q;
        addComponent(new Integer(q));

        // The CRT values are derived, not supplied: with p = 11, q = 5 and d = 27, primeExponentP
        // is 27 mod 10 = 7, primeExponentQ is 27 mod 4 = 3, and crtCoefficient is 5^-1 mod 11 = 9;
        // modInverse throws ArithmeticException if q has no inverse modulo p.
        primeExponentP = privateExponent.mod(p.subtract(one));
        addComponent(new Integer(primeExponentP));

        primeExponentQ = privateExponent.mod(q.subtract(one));
        addComponent(new Integer(primeExponentQ));

        crtCoefficient = q.modInverse(p);
        addComponent(new Integer(crtCoefficient));
    }

    /**
     * Takes all eight values as given, without checking that the CRT values agree with d, p and q,
     * and adds them in the same component order as the deriving constructor.
     */
    public RSAPrivateCrtKey(BigInteger modulus, BigInteger publicExponent,
            BigInteger privateExponent, BigInteger p, BigInteger q,
            BigInteger primeExponentP, BigInteger primeExponentQ,
            BigInteger crtCoefficient) {
        addComponent(new Integer(BigInteger.valueOf(0)));

        this.modulus = modulus;
        addComponent(new Integer(modulus));

        this.publicExponent = publicExponent;
        addComponent(new Integer(publicExponent));

        this.privateExponent = privateExponent;
        addComponent(new Integer(privateExponent));

        this.p = p;
        addComponent(new Integer(p));

        this.q = q;
        addComponent(new Integer(q));

        this.primeExponentP = primeExponentP;
        addComponent(new Integer(primeExponentP));

        this.primeExponentQ = primeExponentQ;
        addComponent(new Integer(primeExponentQ));

        this.crtCoefficient = crtCoefficient;
        addComponent(new Integer(crtCoefficient));

    }

    public RSAPrivateCrtKey(byte[] encoded) throws Asn1Exception {
        super.doDecode(encoded);

        // More than three components means the bare key sequence, read by position up to index 8,
        // so it needs all nine elements; anything else is taken as a three-element wrapper.
        if (components.size() > 3) {
            this.modulus = ((Integer) components.elementAt(1)).getBigInteger();
            this.publicExponent = ((Integer) components.elementAt(2))
                    .getBigInteger();
            this.privateExponent = ((Integer) components.elementAt(3))
                    .getBigInteger();
            this.p = ((Integer) components.elementAt(4)).getBigInteger();
            this.q = ((Integer) components.elementAt(5)).getBigInteger();
            this.primeExponentP = ((Integer) components.elementAt(6))
                    .getBigInteger();
            this.primeExponentQ = ((Integer) components.elementAt(7))
                    .getBigInteger();
            this.crtCoefficient = ((Integer) components.elementAt(8))
                    .getBigInteger();

        }
        // key wrapped in an octet string at index 2
        else {
            // The octet string's content is decoded as its own sequence and read with the same
            // indices as the bare case.
            Sequence priKeySeq = (Sequence) Asn1.decode(((OctetString) components
                    .elementAt(2)).getBytes());
            Vector keyComponents = priKeySeq.getComponents();

            this.modulus = ((Integer) keyComponents.elementAt(1)).getBigInteger();
            this.publicExponent = ((Integer) keyComponents.elementAt(2))
                    .getBigInteger();
            this.privateExponent = ((Integer) keyComponents.elementAt(3))
                    .getBigInteger();
            this.p = ((Integer) keyComponents.elementAt(4)).getBigInteger();
            this.q = ((Integer) keyComponents.elementAt(5)).getBigInteger();
            this.primeExponentP = ((Integer) keyComponents.elementAt(6))
                    .getBigInteger();
            this.primeExponentQ = ((Integer) keyComponents.elementAt(7))
                    .getBigInteger();
            this.crtCoefficient = ((Integer) keyComponents.elementAt(8))
                    .getBigInteger();

            // keep the bare key sequence as this key's components
            components.clear();
            components.addAll(keyComponents);
            this.encoded = null;
        }

    }

    @Override
    public String getAlgorithm() {
        return StringTable.get(14610);
    }

    @Override
    public BigInteger getCrtCoefficient() {
        return crtCoefficient;
    }

    @Override
    public byte[] getEncoded() {
        byte[] privateKeyInfo = null;
        try {
            // The bare sequence is encoded first and then wrapped with the RSA OID and null
            // parameters; if either step throws, the trace is printed and null is returned.
            privateKeyInfo = new PrivateKeyInfo(new AlgorithmId(
                    "1.2.840.113549.1.1.1", null), super.encode()).encode();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return privateKeyInfo;
    }

    @Override
    public String getFormat() {
        return StringTable.get(14611);
    }

    @Override
    public BigInteger getModulus() {
        return modulus;
    }

    @Override
    public BigInteger getPrimeExponentP() {
        return primeExponentP;
    }

    @Override
    public BigInteger getPrimeExponentQ() {
        return primeExponentQ;
    }

    @Override
    public BigInteger getPrimeP() {
        return p;
    }

    @Override
    public BigInteger getPrimeQ() {
        return q;
    }

    @Override
    public BigInteger getPrivateExponent() {
        return privateExponent;
    }

    @Override
    public BigInteger getPublicExponent() {
        return publicExponent;
    }

    /**
     * Returns the bare key sequence without the PrivateKeyInfo wrapper, or null if encoding
     * throws.
     */
    public byte[] getRawEncoded() {
        try {
            return super.encode();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
