/*
 * Pairs an algorithm object identifier with an optional raw part, caches its encoding and compares
 * two instances. create builds an instance with the given identifier and a raw part holding an
 * encoded ASN.1 NULL. matchesSignature compares the identifier strings and, when asked, the raw
 * bytes; matches always asks. Setters leave the cache as it is, so a cached encoding outlives them
 * until setEncoded(null).
 */
package dorlato.asn12;

import dorlato.asn1.Asn1Null;
import dorlato.asn1.Asn1Sequence;
import dorlato.asn1.ObjectIdentifier;
import dorlato.asn1.RawNode;
import com.stealien.const_;

import java.util.Arrays;

public class Signature2 extends Asn1Sequence
{
	private byte[] encoded;

	private ObjectIdentifier algorithmId;
	private RawNode signatureBits;

	public Signature2()
	{
		super(const_.S1(684));

		algorithmId = new ObjectIdentifier(const_.S1(685));
		signatureBits = new RawNode(const_.S1(686));

		initFields();
	}

	public Signature2(String name)
	{
		super(name);

		algorithmId = new ObjectIdentifier(const_.S1(687));
		signatureBits = new RawNode(const_.S1(688));

		initFields();
	}

	/**
	 * The NULL is encoded here and stored as raw bytes, so the optional part carries those bytes
	 * rather than a typed node.
	 */
	public static Signature2 create(String name, String oid)
	{
		Signature2 result = new Signature2(name);

		ObjectIdentifier oidField = new ObjectIdentifier(const_.S1(689));
		oidField.setValue(oid);
		result.setAlgorithmId(oidField);

		Asn1Null val = new Asn1Null(const_.S1(690));
		RawNode bits = new RawNode(const_.S1(691));
		bits.setValue(val.encode());

		result.setSignatureBits(bits);

		return result;
	}

	public void setAlgorithmId(ObjectIdentifier algorithmId)
	{
		this.algorithmId = algorithmId;
	}

	public boolean matchesSignature(Signature2 signature, boolean checkBits)
	{
		// Both identifier values are cast to String. A null value on this side throws; a null on
		// the other side only fails equals and returns false.
		if (!((String)algorithmId.getValue()).equals((String)signature.getAlgorithmId().getValue()))
			return false;

		if (checkBits)
			return Arrays.equals((byte[])signatureBits.getValue(), (byte[])signature.getSignatureBits().getValue());

		return true;
	}

	@Override
	public byte[] encode()
	{
		// Returns cached bytes whether they came from an earlier encode or from setEncoded.
		if (encoded != null)
			return encoded;

		super.clearComponents();
		initFields();

		encoded = super.encode();

		return encoded;
	}

	public void setSignatureBits(RawNode signatureBits)
	{
		this.signatureBits = signatureBits;
	}

	public void setEncoded(byte[] b)
	{
		encoded = b;
	}

	public boolean matches(Signature2 bitString)
	{
		return matchesSignature(bitString, true);
	}

	public ObjectIdentifier getAlgorithmId()
	{
		return algorithmId;
	}

	public RawNode getSignatureBits()
	{
		return signatureBits;
	}

	protected void initFields()
	{
		super.addComponent(algorithmId);
		super.addComponent(signatureBits);
		signatureBits.setOptional(true);
	}
}
