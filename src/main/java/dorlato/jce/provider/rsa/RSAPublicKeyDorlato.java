/*
 * Holds an immutable RSA public key as modulus and public exponent, built from the two values or
 * decoded from an AttributePair encoding. getEncoded rebuilds the encoding on every call, with
 * modulus and exponent as named integers.
 */
package dorlato.jce.provider.rsa;

import dorlato.asn1.Asn1Integer;
import dorlato.cert.names.AttributePair;
import com.stealien.const_;

import java.math.BigInteger;
import java.security.interfaces.RSAPublicKey;

public final class RSAPublicKeyDorlato implements RSAPublicKey  {
	private static final long serialVersionUID = 1001L;
	private final BigInteger modulus;
	private final BigInteger publicExponent;
	
	public RSAPublicKeyDorlato(BigInteger modulus, BigInteger publicExponent)  {
	    this.modulus = modulus;
	    this.publicExponent = publicExponent;
	}
	
	public RSAPublicKeyDorlato(byte[] encoding) {
	    AttributePair asnKey = new AttributePair(const_.S2(3407));
	    asnKey.decode(encoding);
	    // The pair's type slot holds the modulus, and getEncoded writes the modulus back into that
	    // same slot.
	    modulus = (BigInteger) asnKey.getType().getValue();
	    publicExponent = (BigInteger) asnKey.getValue2().getValue();
	}
	
	@Override
	public String getAlgorithm()  {
		return const_.S2(3408);
	}

	@Override
	public byte[] getEncoded()  {
		try {
	        AttributePair asnKey = new AttributePair("rpubk");
	        asnKey.setType(new Asn1Integer("n", modulus));
	        asnKey.setValue(new Asn1Integer("e", publicExponent));
	        return asnKey.encode();
		} catch (Exception e) {
            // Any failure while encoding becomes a RuntimeException.
            throw new RuntimeException(const_.S2(3409));
		}
	}

	@Override
	public String getFormat() {
		return const_.S2(3410);
	}

	@Override
	public BigInteger getModulus()  {
		return modulus;
	}

	@Override
    public BigInteger getPublicExponent()  {
		return publicExponent;
	}
}
