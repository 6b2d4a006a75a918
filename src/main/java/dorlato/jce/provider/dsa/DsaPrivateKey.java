package dorlato.jce.provider.dsa;

import java.math.BigInteger;
import java.security.interfaces.DSAParams;

/**
 * A DSA private key x, with its domain parameters when they are known. Its encoding is the DER
 * INTEGER of x, which AbstractBlockCipher wraps and unwraps.
 */
public class DsaPrivateKey implements java.security.interfaces.DSAPrivateKey {
	private static final long serialVersionUID = 1L;

	private final BigInteger x;
	private final DSAParams params;

	/**
	 * The parameters stay null, and DsaSignature refuses a key without them.
	 */
	public DsaPrivateKey(BigInteger x) {
		this(x, null);
	}

	public DsaPrivateKey(BigInteger x, DSAParams params) {
		this.x = x;
		this.params = params;
	}

	@Override
	public BigInteger getX() {
		return x;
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
		return derInteger(x);
	}

	/**
	 * DER INTEGER: tag 0x02, the short or long form of the length, then the two's-complement
	 * bytes. For example, 255 gives 02 02 00 FF. The forms written here hold lengths up to 65535
	 * bytes.
	 */
	static byte[] derInteger(BigInteger value) {
		byte[] v = value.toByteArray();
		int n = v.length;
		byte[] len = n < 0x80 ? new byte[] { (byte) n }
				: n < 0x100 ? new byte[] { (byte) 0x81, (byte) n } : new byte[] { (byte) 0x82, (byte) (n >>> 8), (byte) n };
		byte[] out = new byte[1 + len.length + n];
		out[0] = 0x02;
		System.arraycopy(len, 0, out, 1, len.length);
		System.arraycopy(v, 0, out, 1 + len.length, n);
		return out;
	}
}
