/*
 * Holds an RSA public key as modulus and exponent, and is also the two-element ASN.1 sequence that
 * encodes them. The byte-array constructor accepts either that bare sequence or an X.509
 * SubjectPublicKeyInfo, and both decoded forms end up with the same two components. getRawEncoded
 * therefore yields the bare form, and getEncoded wraps it in a SubjectPublicKeyInfo with the RSA
 * algorithm identifier.
 */
package zenvetia.core.provider.rsa;

import com.stealien.StringTable;

import java.math.BigInteger;
import java.security.PublicKey;

import zenvetia.core.crypto.asn1.Asn1;
import zenvetia.core.crypto.asn1.Asn1Exception;
import zenvetia.core.crypto.asn1.BitString;
import zenvetia.core.crypto.asn1.Integer;
import zenvetia.core.crypto.asn1.Sequence;
import zenvetia.core.crypto.x509.AlgorithmId;
import zenvetia.core.crypto.x509.SubjectPublicKeyInfo;

/**
 * RSAPublicKey This class manages the algebraic quantities of RSA algorithm.
 * 
 */
public class RSAPublicKey extends Sequence implements PublicKey,
        java.security.interfaces.RSAPublicKey {
    private BigInteger modulus;

    private BigInteger exponent;

    public RSAPublicKey(BigInteger modulus, BigInteger exponent) {
        this.modulus = modulus;
        this.exponent = exponent;
        addComponent(new Integer(modulus));
        addComponent(new Integer(exponent));
    }

    /**
     * Any failure while decoding or reading components becomes an Asn1Exception with a
     * string-table message, and the original cause is not attached.
     */
    public RSAPublicKey(byte[] encoded) throws Asn1Exception {
        try {
            super.doDecode(encoded);
            Object obj = components.elementAt(0);

            // An INTEGER first means the bare modulus-exponent sequence; a SEQUENCE first means an
            // algorithm identifier followed by a bit string that holds that bare sequence.
            if (obj instanceof Integer) {
                this.modulus = ((Integer) components.elementAt(0)).getBigInteger();
                this.exponent = ((Integer) components.elementAt(1)).getBigInteger();
            } else if (obj instanceof Sequence) {
                Sequence keySeq = (Sequence) Asn1.decode(
                        ((BitString) components.elementAt(1)).getBytes());
                this.modulus = ((Integer) keySeq.getComponents().elementAt(0)).getBigInteger();
                this.exponent = ((Integer) keySeq.getComponents().elementAt(1)).getBigInteger();
                // The wrapper's components are replaced by modulus and exponent so that later
                // encodings start from the bare key rather than the wrapper.
                components.removeAllElements();
                addComponent(new Integer(modulus));
                addComponent(new Integer(exponent));
            }

        } catch (Exception e) {
            throw new Asn1Exception(StringTable.get(14614));
        }
    }

    /**
     * The format argument is ignored; both accepted forms are detected from the bytes themselves.
     */
    public RSAPublicKey(byte[] encoded, String format) throws Asn1Exception {
        this(encoded);
    }

    @Override
    public String getAlgorithm() {
        return StringTable.get(14615);
    }

    @Override
    public byte[] getEncoded() {
	byte[] subjectPublicKeyInfo = null;
	try {
		subjectPublicKeyInfo = new SubjectPublicKeyInfo(new AlgorithmId("1.2.840.113549.1.1.1", null), super.encode()).encode();
	} catch (Exception e) {
		e.printStackTrace();
	}
	return subjectPublicKeyInfo;
    }

    @Override
    public String getFormat() {
        return StringTable.get(14616);
    }

    @Override
    public BigInteger getModulus() {
        return modulus;
    }

    @Override
    public BigInteger getPublicExponent() {
        return exponent;
    }

    public byte[] getRawEncoded() {
	try {
		return super.encode();
	} catch (Exception e) {
		e.printStackTrace();
	}
	return null;
    }
}
