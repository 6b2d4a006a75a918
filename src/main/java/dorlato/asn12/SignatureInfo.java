package dorlato.asn12;

import dorlato.asn1.Asn1Sequence;
import dorlato.asn1.UtcTime;
import com.stealien.const_;

/**
 * The SignatureInfo holds two time values.
 */
public class SignatureInfo extends Asn1Sequence 
{
	/**
	 * Both fields are UtcTime, whatever their names.
	 */
	private UtcTime signature = new UtcTime(const_.S1(550));
	private UtcTime algorithmId = new UtcTime(const_.S1(551));

	/**
	 * ctor
	 */
	public SignatureInfo(String name)
	{
		super(name);
		initFields();
	}

	@Override
	public byte[] encode()
	{
		// Rebuilt on each encode so that objects replaced by the setters are the ones written.
		super.clearComponents();
		initFields();
		return super.encode();
	}

	/**
	 * Set the signature.
	 *
	 * @param UtcTime signature
	 */
	public void setSignature(UtcTime signature)
	{
		this.signature = signature;
	}

	/**
	 * Set the algorithm ID.
	 *
	 * @param UtcTime term
	 */
	public void setAlgorithmId(UtcTime term)
	{
		algorithmId = term;
	}

	protected void initFields()
	{
		// The order here fixes the encoding order.
		super.addComponent(signature);
		super.addComponent(algorithmId);
	}

	/**
	 * Get the signature.
	 *
	 * @return UtcTime
	 */
	public UtcTime getSignature()
	{
		return signature;
	}

	/**
	 * Get the algorithm ID.
	 *
	 * @return UtcTime
	 */
	public UtcTime getAlgorithmId()
	{
		return algorithmId;
	}
}
