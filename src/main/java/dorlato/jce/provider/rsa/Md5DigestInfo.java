package dorlato.jce.provider.rsa;

import com.stealien.const_;

/**
 * DigestInfo prefix for this digest, prepended to the 16-byte hash before PKCS#1 v1.5 padding; the
 * last two bytes announce an OCTET STRING of 16 bytes.
 */
public class Md5DigestInfo
	extends DigestRsaSignature{

	private static final byte[] digestInfoPrefix = {
		0x30,
		0x20,
		0x30,
		0x0C,
		0x06,
		0x08,
		0x2A,
		(byte)0x86,
		0x48,
		(byte)0x86,
		(byte)0xF7,
		0x0D,
		0x02,
		0x05,
		0x05,
		(byte)0x00,
		0x04,
		0x10
	};

	/**
	 * Constructor.
	 */
	public Md5DigestInfo(){
		super(const_.S2(3369));
	}

	/**
	 * Get the DigestInfo prefix for this digest.
	 * @return the encoded prefix.
	 */
	@Override
	protected byte[] getDigestPrefix(){
		return digestInfoPrefix;
	}

}
