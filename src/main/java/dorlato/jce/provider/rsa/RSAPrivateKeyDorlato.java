/*
 * Holds an RSA private key as modulus and private exponent, built either from those two values or
 * by decoding an encoding read from bytes or a stream. Decoding goes through ExtensionSet and
 * keeps the input array as the encoding. Keys built from values have no stored encoding, so
 * getEncoded writes the two integers with BigIntegerWriter on each call.
 */
package dorlato.jce.provider.rsa;

import dorlato.cert.names.ExtensionSet;
import dorlato.util.BigIntegerWriter;
import dorlato.util.ByteArrays;
import com.stealien.const_;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.interfaces.RSAPrivateKey;

public final class RSAPrivateKeyDorlato implements RSAPrivateKey  {
	private static final long serialVersionUID = 1001L;
	private BigInteger modulus;
	private BigInteger privateExponent;
	private byte[] encoded;
	
	public RSAPrivateKeyDorlato(BigInteger modulus, BigInteger privateExponent) {
	    this.modulus = modulus;
	    this.privateExponent = privateExponent;
	}
	
	public RSAPrivateKeyDorlato(byte[] encoding) {
	    parse(encoding);
	}
	
	/**
	 * Reads the stream to its end, so a stream that delivers data in parts still yields the whole
	 * encoding.
	 */
	public RSAPrivateKeyDorlato(InputStream in) {
		byte[] encoding;
		try {
			encoding = ByteArrays.readAll(in);
		} catch (IOException e) {
			// The RuntimeException message includes the text of the original IOException.
			throw new RuntimeException(const_.S2(3412) + e.toString());
		}
		parse(encoding);
	}
	
	/**
	 * Values are read by position: the second decoded value becomes the modulus and the fourth the
	 * private exponent. Each of the eight read values must be a BigInteger, or its cast throws
	 * ClassCastException.
	 */
	private void parse(byte[] encoding) {
	    ExtensionSet asnKey = new ExtensionSet(const_.S2(3413));
	    asnKey.decode(encoding);
	    modulus = (BigInteger) asnKey.getValue2().getValue();
	    BigInteger publicExponent = (BigInteger) asnKey.getValue3().getValue();
	    privateExponent = (BigInteger) asnKey.getValue4().getValue();
	    BigInteger primeP = (BigInteger) asnKey.getValue5().getValue();
	    BigInteger primeQ = (BigInteger) asnKey.getValue6().getValue();
	    BigInteger dP = (BigInteger) asnKey.getValue7().getValue();
	    BigInteger dQ = (BigInteger) asnKey.getValue8().getValue();
	    BigInteger crtCoefficient = (BigInteger) asnKey.getValue9().getValue();
	    // The caller's array is stored without copying, and getEncoded returns that same array.
	    encoded = encoding;
	}
	
	@Override
	public String getAlgorithm()  {
		return const_.S2(3414);
	}

	@Override
	public byte[] getEncoded()  {
		if (encoded != null) {
			return encoded;
		}
		try {
		    ByteArrayOutputStream out = new ByteArrayOutputStream();
		    BigIntegerWriter biOut = new BigIntegerWriter(out);
		    // Only modulus and private exponent are written, in that order.
		    biOut.writeInteger(modulus);
		    biOut.writeInteger(privateExponent);
		    biOut.flush();
		    biOut.close();
		    return out.toByteArray();
		} catch (IOException e) {
			throw new RuntimeException(const_.S2(3415));
		}
	}

	@Override
	public String getFormat() {
		return const_.S2(3416);
	}

	@Override
	public BigInteger getModulus()  {
		return modulus;
	}

	@Override
	public BigInteger getPrivateExponent()  {
		return privateExponent;
	}
}
