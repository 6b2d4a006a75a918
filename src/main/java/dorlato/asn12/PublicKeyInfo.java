package dorlato.asn12;

import dorlato.asn1.Asn1Sequence;
import com.stealien.const_;

/**
 * The PublicKeyInfo holds an algorithm identifier and a public key.
 */
public class PublicKeyInfo extends Asn1Sequence
{
	/**
	 * Both fields are optional, so either may be absent when decoding.
	 */
	private AlgorithmIdentifier2 algorithmId =
		new AlgorithmIdentifier2(const_.S1(544));
	private CertExtensionSet publicKey =
		new CertExtensionSet(const_.S1(545));

	/**
	 * ctor
	 *
	 * @param String name
	 */
	public PublicKeyInfo(String name)
	{
		super(name);
		initFields();
	}

	/**
	 * Set the algorithm identifier.
	 *
	 * @param AlgorithmIdentifier2 algoId
	 */
	public void setAlgorithmId(AlgorithmIdentifier2 algoId)
	{
		algorithmId = algoId;
	}

	/**
	 * Set the public key.
	 *
	 * @param CertExtensionSet publicKey
	 */
	public void setPublicKey(CertExtensionSet publicKey)
	{
		this.publicKey = publicKey;
	}

	/**
	 * Return the encoded stream after clearing an encoding already
	 * present.
	 *
	 * @return byte[]
	 */
	@Override
	public byte[] encode()
	{
		// Components are rebuilt on every encode, so objects swapped in by setters are always
		// included.
		super.clearComponents();
		initFields();
		return super.encode();
	}

	/**
	 * Get the associated public key.
	 *
	 * @return CertExtensionSet
	 */
	public CertExtensionSet getPublicKey()
	{
		return publicKey;
	}

	protected void initFields()
	{
		// Each field is marked optional after it is added, and the setting goes to the current
		// instance.
		super.addComponent(algorithmId);
		algorithmId.setOptional(true);
		super.addComponent(publicKey);
		publicKey.setOptional(true);
	}

	public AlgorithmIdentifier2 getAlgorithmId()
	{
		return algorithmId;
	}
}
