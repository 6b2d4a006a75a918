package dorlato.jce.provider.kcdsa;

import dorlato.B.cert.container.Container;
import dorlato.asn12.RevokedCertificates;
import dorlato.asn12.Signature2;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

/**
 * KCDSA signatures. With domain parameters p, q, g, private x and public y = g^(x^-1 mod q) mod
 * p, and Z the low 512 bits of y: signing draws k, W = g^k mod p, R = h(W), E = (R xor
 * h(Z || M)) mod q, S = x(k - E) mod q; verifying computes W' = y^S g^E mod p and compares h(W')
 * with R. The signature is the DER SEQUENCE { BIT STRING R, INTEGER S }. Keys come from a
 * SubjectPublicKeyInfo (INTEGER y, parameters SEQUENCE { p, q, g }) or a PKCS#8 structure
 * (INTEGER x in the OCTET STRING).
 */
public class KcdsaSigner {
	public Signature2 signatureId;

	private final MessageDigest digest;
	private final ByteArrayOutputStream message = new ByteArrayOutputStream();
	private BigInteger p, q, g, x, y;

	public KcdsaSigner(String digestAlgorithm) {
		try {
			digest = MessageDigest.getInstance(digestAlgorithm);
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalArgumentException("no digest " + digestAlgorithm);
		}
	}

	/**
	 * Clearing x leaves this signer able to verify only.
	 */
	public void setPublicKey(RevokedCertificates spki) {
		setParameters(spki.getRevokedCerts());
		y = (BigInteger) readIntegers((byte[]) spki.getSignatureValue().getValue()).get(0);
		x = null;
	}

	public void setPrivateKey(Container pkcs8) {
		setParameters(pkcs8.getSecondField());
		x = (BigInteger) readIntegers((byte[]) pkcs8.getThirdElement().getValue()).get(0);
		// y is recomputed as g^(x^-1 mod q) mod p. modInverse throws ArithmeticException when x
		// has no inverse mod q.
		y = g.modPow(x.modInverse(q), p);
		signatureId = pkcs8.getSecondField();
	}

	/**
	 * The first three INTEGERs are taken in order as p, q and g; any further ones are ignored.
	 */
	private void setParameters(Signature2 algorithm) {
		List params = readIntegers((byte[]) algorithm.getSignatureBits().getValue());
		if (params.size() < 3) {
			throw new IllegalArgumentException("KCDSA parameters need p, q and g");
		}
		p = (BigInteger) params.get(0);
		q = (BigInteger) params.get(1);
		g = (BigInteger) params.get(2);
	}

	public void update(byte[] data) {
		message.write(data, 0, data.length);
	}

	private byte[] hashOfMessage() {
		// y is written unsigned at p's byte length, and Z is its last 64 bytes, or all of it when
		// shorter. For example, a 2048-bit p gives 256 bytes, of which bytes 192 to 255 are
		// hashed.
		byte[] yBytes = unsigned(y, (p.bitLength() + 7) / 8);
		int zLength = Math.min(64, yBytes.length);
		digest.reset();
		digest.update(yBytes, yBytes.length - zLength, zLength);
		digest.update(message.toByteArray());
		// The buffer is cleared, so each sign or verify covers only the data passed to update
		// since the last one.
		message.reset();
		return digest.digest();
	}

	/**
	 * h is read for r.length bytes, so it must be at least that long; verify checks the lengths
	 * before calling.
	 */
	private BigInteger e(byte[] r, byte[] h) {
		byte[] v = new byte[r.length];
		for (int i = 0; i < v.length; i++) {
			v[i] = (byte) (r[i] ^ h[i]);
		}
		return new BigInteger(1, v).mod(q);
	}

	public byte[] sign() {
		if (x == null) {
			throw new IllegalStateException("no private key");
		}
		byte[] h = hashOfMessage();
		SecureRandom random = new SecureRandom();
		BigInteger k;
		do {
			// k is drawn uniformly from 1 to q-1 by rejection: draws that are 0 or not below q are
			// retried.
			k = new BigInteger(q.bitLength(), random);
		} while (k.signum() == 0 || k.compareTo(q) >= 0);
		// W is hashed at p's full byte length, leading zero bytes included; verify pads W' the
		// same way.
		byte[] r = digest.digest(unsigned(g.modPow(k, p), (p.bitLength() + 7) / 8));
		BigInteger s = x.multiply(k.subtract(e(r, h))).mod(q);
		// The first content byte of the BIT STRING is its unused-bits count, 0.
		byte[] rBits = new byte[r.length + 1];
		System.arraycopy(r, 0, rBits, 1, r.length);
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		tlv(body, 0x03, rBits);
		// S is in two's complement, so a leading 0x00 keeps a high-bit value positive.
		tlv(body, 0x02, s.toByteArray());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		tlv(out, 0x30, body.toByteArray());
		return out.toByteArray();
	}

	public boolean verify(byte[] signature) {
		List parts = readElements(signature);
		if (parts.size() != 2) {
			return false;
		}
		byte[] rBits = (byte[]) parts.get(0);
		// Drops the unused-bits byte of the BIT STRING.
		byte[] r = new byte[rBits.length - 1];
		System.arraycopy(rBits, 1, r, 0, r.length);
		BigInteger s = new BigInteger((byte[]) parts.get(1));
		// From here on, every return leaves the message buffer cleared.
		byte[] h = hashOfMessage();
		// A wrong R length or an S outside 1 to q-1 gives false, not an exception.
		if (r.length != h.length || s.signum() <= 0 || s.compareTo(q) >= 0) {
			return false;
		}
		// With the matching key, y^S = g^(k-E), so W' equals the signer's W = g^k.
		BigInteger w = y.modPow(s, p).multiply(g.modPow(e(r, h), p)).mod(p);
		return MessageDigest.isEqual(digest.digest(unsigned(w, (p.bitLength() + 7) / 8)), r);
	}

	/**
	 * Left-pads with zeros or keeps the low length bytes, which drops a sign byte 0x00. For
	 * example, 0x80 at length 2 gives 00 80.
	 */
	private static byte[] unsigned(BigInteger v, int length) {
		byte[] b = v.toByteArray();
		byte[] out = new byte[length];
		int n = Math.min(b.length, length);
		System.arraycopy(b, b.length - n, out, length - n, n);
		return out;
	}

	/**
	 * Same length forms as Asn1Encoder, for content up to 65535 bytes.
	 */
	private static void tlv(ByteArrayOutputStream out, int tag, byte[] content) {
		out.write(tag);
		int n = content.length;
		if (n < 0x80) {
			out.write(n);
		} else if (n < 0x100) {
			out.write(0x81);
			out.write(n);
		} else {
			out.write(0x82);
			out.write(n >>> 8);
			out.write(n & 0xff);
		}
		out.write(content, 0, n);
	}

	/** The contents of the elements inside the first element (or the element itself if primitive). */
	private static List readElements(byte[] der) {
		List out = new ArrayList();
		int[] pos = { 0 };
		int tag = der[pos[0]++] & 0xff;
		int length = readLength(der, pos);
		if ((tag & 0x20) == 0) {
			out.add(copy(der, pos[0], length));
			return out;
		}
		int end = pos[0] + length;
		while (pos[0] < end) {
			// Skips each inner element's tag, taken as one byte.
			pos[0]++;
			int l = readLength(der, pos);
			out.add(copy(der, pos[0], l));
			pos[0] += l;
		}
		return out;
	}

	private static List readIntegers(byte[] der) {
		List raw = readElements(der);
		List out = new ArrayList();
		for (int i = 0; i < raw.size(); i++) {
			// The contents are read as two's complement, as DER INTEGERs are.
			out.add(new BigInteger((byte[]) raw.get(i)));
		}
		return out;
	}

	private static int readLength(byte[] der, int[] pos) {
		// Definite lengths only. In the long form, the low seven bits count the length bytes that
		// follow.
		int b = der[pos[0]++] & 0xff;
		if (b < 0x80) {
			return b;
		}
		int n = 0;
		for (int i = 0; i < (b & 0x7f); i++) {
			n = n << 8 | der[pos[0]++] & 0xff;
		}
		return n;
	}

	private static byte[] copy(byte[] b, int off, int len) {
		byte[] out = new byte[len];
		System.arraycopy(b, off, out, 0, len);
		return out;
	}
}
