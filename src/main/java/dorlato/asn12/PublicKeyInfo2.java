/*
 * Two optional parts, a boolean node and an integer, in a sequence that rebuilds its component
 * list on every encode. A value passed to a setter therefore takes effect without any cache to
 * clear.
 */
package dorlato.asn12;

import dorlato.asn1.Asn1Integer;
import dorlato.asn1.BooleanNode;
import com.stealien.const_;

public class PublicKeyInfo2 extends dorlato.asn1.Asn1Sequence
{
	private BooleanNode algorithm;
	private Asn1Integer publicKey;

	public PublicKeyInfo2(String name)
	{
		super(name);

		algorithm = new BooleanNode(const_.S1(680));
		publicKey = new Asn1Integer(const_.S1(681));

		initFields();
	}

	public void setAlgorithm(BooleanNode algorithm)
	{
		this.algorithm = algorithm;
	}

	@Override
	public byte[] encode()
	{
		super.clearComponents();
		initFields();
		return super.encode();
	}

	public void setPublicKeyValue(Asn1Integer publicKey)
	{
		this.publicKey = publicKey;
	}

	public Asn1Integer getPublicKeyValue()
	{
		return publicKey;
	}

	public BooleanNode getAlgorithm()
	{
		return algorithm;
	}

	/**
	 * Both parts are optional and get no tag settings.
	 */
	protected void initFields()
	{
		super.addComponent(algorithm);
		algorithm.setOptional(true);

		super.addComponent(publicKey);
		publicKey.setOptional(true);
	}
}
