package dorlato.asn12;

import dorlato.asn1.SequenceNode;
import com.stealien.const_;

/**
 * The TbsCertificate contains information pertaining to the
 * certificate.
 */
public class TbsCertificate extends SequenceNode 
{
	/**
	 * Fields are created before the constructor body runs, so initFields can add them as children.
	 */
	private TbsHeader header = new TbsHeader(const_.S1(523));
	private PublicKeyInfo publicKeyInfo = new PublicKeyInfo(const_.S1(524));

	/**
	 * ctor
	 *
	 * @param String name
	 */
	public TbsCertificate(String name)
	{
		super(name);
		initFields();
	}

	protected void initFields()
	{
		// Children are added in this order, header first, so the encoding lists them in that
		// order.
		super.addChild(header);
		super.addChild(publicKeyInfo);
	}
}
