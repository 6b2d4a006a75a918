/*
 * Gives DigestRsaSignature a fixed prefix through getDigestPrefix, returning the one shared static
 * array itself, and passes a name string to the superclass.
 */
package dorlato.jce.provider.rsa;

import com.stealien.const_;

public class Sha1DigestRsaSignature extends DigestRsaSignature  {
	private static final byte[] digestInfoPrefix = new byte[] {
		0x30, 0x21, 0x30, 0x09, 0x06, 0x05, 0x2b, 0x0e, 0x03, 0x02, 0x1a, 0x05
		, 0x00, 0x04, 0x14};
	
	public Sha1DigestRsaSignature()  {
		super(const_.S2(3411));
	}

	@Override
	protected byte[] getDigestPrefix()  {
		return digestInfoPrefix;
	}
}
