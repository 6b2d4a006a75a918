package dorlato.asn12;

import dorlato.asn1.SetOf2;
import com.stealien.const_;

/**
 * Each added element is tagged as context entry len with header offset 2 before being stored.
 */
public class VersionWrapper extends SetOf2
{
	public VersionWrapper(String name)
	{
		super(name, new Certificate2(const_.S1(707)));
	}

	public void addInteger(Certificate2 content, int len)
	{
		content.setHeaderOffset(2); content.setTag(CLASS_CONTEXT_B); content.setLength(len);

		super.addComponent(content);
	}

	@Override
	public void decode(byte[] encoded)
	{
		// the leading tag byte is always forced to SEQUENCE (0x30) before decoding
		if (encoded[0] != 0x30)
			encoded[0] = 0x30;

		// Overwrites the caller's array in place before decoding; an empty array throws.
		super.decode(encoded);
	}
}
