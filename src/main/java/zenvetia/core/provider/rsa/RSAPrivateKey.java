/*
 * Holds a plain RSA private key and is also the ASN.1 sequence that encodes it. The five-value
 * constructor lays out the same nine-element key sequence as the CRT class, with version 0 first,
 * and computes the CRT values only into that sequence, not into fields. The byte-array constructor
 * reads the modulus, both exponents and the primes back by index. getEncoded wraps the sequence in
 * a PrivateKeyInfo with the RSA algorithm identifier.
 */
package zenvetia.core.provider.rsa;

import com.stealien.StringTable;

import java.math.BigInteger;
import java.security.PrivateKey;

import zenvetia.core.crypto.asn1.Asn1Exception;
import zenvetia.core.crypto.asn1.Integer;
import zenvetia.core.crypto.asn1.Sequence;
import zenvetia.core.crypto.pkcs.PrivateKeyInfo;
import zenvetia.core.crypto.x509.AlgorithmId;

/**
 * RSAPrivateKey This class manages the algebraic quantities of RSA algorithm.
 * 
 */
public class RSAPrivateKey extends Sequence implements PrivateKey,
        java.security.interfaces.RSAPrivateKey {
    private static BigInteger one = BigInteger.valueOf(1);

    private BigInteger modulus;

    private BigInteger privateExponent;

    private BigInteger publicExponent;

    private BigInteger p;

    private BigInteger q;

    /**
     * Only the two fields are set and no components are added; this is the form the key factory
     * builds from an RSAPrivateKeySpec.
     */
    protected RSAPrivateKey(BigInteger modulus, BigInteger privateExponent) {
        this.modulus = modulus;
        this.privateExponent = privateExponent;
    }

    protected RSAPrivateKey(BigInteger modulus, BigInteger publicExponent,
            BigInteger privateExponent, BigInteger p, BigInteger q) {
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

        // With p = 11, q = 5 and d = 27 these three add 7, 3 and 9; none of them is kept in a
        // field.
        addComponent(new Integer(privateExponent.mod(p.subtract(one))));
        addComponent(new Integer(privateExponent.mod(q.subtract(one))));
        addComponent(new Integer(q.modInverse(p)));
    }

    /**
     * Accepts only the bare key sequence, read by position from index 1 to 5; unlike the CRT class
     * it has no branch for a wrapped encoding.
     */
    protected RSAPrivateKey(byte[] encoded) throws Asn1Exception {
        super.doDecode(encoded);
        this.modulus = ((Integer) components.elementAt(1)).getBigInteger();
        this.publicExponent = ((Integer) components.elementAt(2)).getBigInteger();
        this.privateExponent = ((Integer) components.elementAt(3)).getBigInteger();
        this.p = ((Integer) components.elementAt(4)).getBigInteger();
        this.q = ((Integer) components.elementAt(5)).getBigInteger();
    }

    @Override
    public String getAlgorithm() {
        return StringTable.get(14612);
    }

    @Override
    public byte[] getEncoded() {
	byte[] privateKeyInfo = null;
	try {
		// If encoding or wrapping throws, the trace is printed and null is returned.
		privateKeyInfo = new PrivateKeyInfo(new AlgorithmId("1.2.840.113549.1.1.1", null), super.encode()).encode();
	} catch (Exception e) {
		e.printStackTrace();
	}
	return privateKeyInfo;
    }

    @Override
    public String getFormat() {
        return StringTable.get(14613);
    }

    @Override
    public BigInteger getModulus() {
        return modulus;
    }

    @Override
    public BigInteger getPrivateExponent() {
        return privateExponent;
    }
}
