package dorlato.jce.provider.rsa;

import com.stealien.const_;

public class Sha256DigestInfo
	extends DigestRsaSignature{

	private static final byte[] digestInfoPrefix = {
		0x30,
		0x31,
		0x30,
		0x0D,
		0x06,
		0x09,
		0x60,
		(byte)0x86,
		0x48,
		0x01,
		0x65,
		0x03,
		0x04,
		0x02,
		0x01,
		0x05,
		0x00,
		0x04,
		0x20
	};

	/**
	 * Constructor.
	 */
	public Sha256DigestInfo(){
		super(const_.S2(3379));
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
