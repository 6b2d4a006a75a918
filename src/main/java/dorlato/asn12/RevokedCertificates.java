package dorlato.asn12;

import dorlato.asn1.Asn1Sequence;
import dorlato.asn1.BitString2;
import com.stealien.const_;

/**
 * Holds the revoked certificates and a signature value.
 */
public class RevokedCertificates extends Asn1Sequence
{
	/**
	 * Component order: revokedCerts, then signatureValue.
	 */
	private Signature2 revokedCerts = new Signature2(const_.S1(566));
	private BitString2 signatureValue = new BitString2(const_.S1(567));
	/**
	 * Returned unchanged by encode() while non-null. It is set by encode() itself or by
	 * setEncoded.
	 */
	private byte[] encoded;

	public RevokedCertificates(String name)
	{
		super(name);
		initFields();
	}

	/**
	 * Encoded output
	 */
	@Override
	public byte[] encode()
	{
		// A stored encoding wins over any field set later.
		if(encoded != null)
		{
			return encoded;
		}
		super.clearComponents();
		// initFields clears the cache, so it must run before the encode result is stored.
		initFields();
		return encoded = super.encode();
	}

	/**
	 * Sets the signature value.
	 *
	 * @param BitString2 value
	 */
	public void setSignatureValue(BitString2 value)
	{
		signatureValue = value;
	}

	/**
	 * Sets an encoding that encode() returns as is.
	 *
	 * @param byte[] encoded
	 */
	public void setEncoded(byte[] encoded)
	{
		// Replaces any cached result, and null forces a rebuild on the next encode.
		this.encoded = encoded;
	}

	/**
	 * Sets the revoked certificates.
	 *
	 * @param Signature2 cert
	 */
	public void setRevokedCerts(Signature2 cert)
	{
		revokedCerts = cert;
	}

	/**
	 * Get the revoked certificates.
	 */
	public Signature2 getRevokedCerts()
	{
		return revokedCerts;
	}

	/**
	 * Get the signature value.
	 *
	 * @return BitString2
	 */
	public BitString2 getSignatureValue()
	{
		return signatureValue;
	}

	protected void initFields()
	{
		super.addComponent(revokedCerts);
		super.addComponent(signatureValue);
		// Clearing here keeps a rebuilt component list and a stale cache from disagreeing.
		encoded = null;
	}
}
