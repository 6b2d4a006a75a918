package dorlato.jce.provider.dsa;

import java.math.BigInteger;
import java.security.interfaces.DSAParams;

/**
 * A DSA public key y, with its domain parameters when they are known; encoded as the DER INTEGER
 * of y.
 */
public class DsaPublicKey implements java.security.interfaces.DSAPublicKey {
	private static final long serialVersionUID = 1L;

	private final BigInteger y;
	private final DSAParams params;

	/**
	 * With null parameters this key cannot initialize DsaSignature.
	 */
	public DsaPublicKey(BigInteger y) {
		this(y, null);
	}

	public DsaPublicKey(BigInteger y, DSAParams params) {
		this.y = y;
		this.params = params;
	}

	@Override
	public BigInteger getY() {
		return y;
	}

	@Override
	public DSAParams getParams() {
		return params;
	}

	@Override
	public String getAlgorithm() {
		return "DSA";
	}

	@Override
	public String getFormat() {
		return "RAW";
	}

	@Override
	public byte[] getEncoded() {
		// Same DER INTEGER layout as the private key, so y = 255 encodes as 02 02 00 FF.
		return DsaPrivateKey.derInteger(y);
	}
}
