package dorlato.asn12;

import dorlato.asn1.Asn1Integer;
import dorlato.asn1.Asn1Sequence;
import dorlato.asn1.Asn1SequenceOf;
import com.stealien.const_;

/**
 * An AlgorithmIdentifier specifies an identifier that can
 * be associated with a certain ASN.1 element.
 */
public class AlgorithmIdentifier2 extends Asn1Sequence
{
	private CertExtensionSet algorithm;
	private Asn1SequenceOf parameters;

	/**
	 * ctor
	 *
	 * @param String name
	 */
	public AlgorithmIdentifier2(String name)
	{
		super(name);
		// Fields are created in the constructor, not where they are declared, so they exist before
		// initFields adds them.
		algorithm = new CertExtensionSet(const_.S1(529));
		parameters = new Asn1SequenceOf(const_.S1(531),
			new Asn1Integer(const_.S1(530)));
		initFields();
	}

	/**
	 * Set the algorithm.
	 *
	 * @param CertExtensionSet algorithm
	 */
	public void setAlgorithm(CertExtensionSet algorithm)
	{
		this.algorithm = algorithm;
	}

	/**
	 * Set the parameters.
	 *
	 * @param Asn1SequenceOf parameters
	 */
	public void setParameters(Asn1SequenceOf parameters)
	{
		// Replacing the parameters takes effect at the next encode(), which rebuilds the components.
		this.parameters = parameters;
	}

	@Override
	public byte[] encode()
	{
		super.clearComponents();
		initFields();
		return super.encode();
	}

	/**
	 * Get the algorithm.
	 *
	 * @return CertExtensionSet algorithm
	 */
	public CertExtensionSet getAlgorithm()
	{
		return algorithm;
	}

	/**
	 * Get the parameters.
	 *
	 * @return Asn1SequenceOf parameters
	 */
	public Asn1SequenceOf getParameters()
	{
		return parameters;
	}

	protected void initFields()
	{
		super.addComponent(algorithm);
		super.addComponent(parameters);
	}
}
