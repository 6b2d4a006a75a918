package dorlato.asn12;

import dorlato.asn1.Asn1Sequence;
import com.stealien.const_;

/**
 * Three optional fields, each tagged 0x80 and told apart by the length given to setLength.
 */
public class SignerInfo2 extends Asn1Sequence
{
	private AlgorithmHeader version = new AlgorithmHeader(const_.S1(526));
	private KeyUsageBits serialNumber = new KeyUsageBits(const_.S1(527));
	private AttributeList issuer = new AttributeList(const_.S1(528));

	/**
	 * ctor
	 *
	 * @param String name
	 */
	public SignerInfo2(String name)
	{
		super(name);
		initFields();
	}

	/**
	 * Set the version and its length.
	 *
	 * @param AlgorithmHeader version
	 * @param int offset
	 */
	public void setVersion(AlgorithmHeader version, int offset)
	{
		// A replaced field is not re-added to the components, so the old instance stays in the
		// encoding until initFields runs again.
		this.version = version;
		// The offset is passed to setLength, not to setHeaderOffset.
		version.setLength(offset);
	}

	/**
	 * Set the serial number.
	 *
	 * @param KeyUsageBits serialNumber
	 */
	public void setSerialNumber(KeyUsageBits serialNumber)
	{
		this.serialNumber = serialNumber;
	}

	/**
	 * Set the issuer identifier list.
	 *
	 * @param AttributeList issuer
	 */
	public void setIssuer(AttributeList issuer)
	{
		this.issuer = issuer;
	}

	/**
	 * Get the AttributeList defining the issuer.
	 *
	 * @return AttributeList
	 */
	public AttributeList getIssuer()
	{
		return issuer;
	}

	/**
	 * Get the serial number.
	 *
	 * @return KeyUsageBits
	 */
	public KeyUsageBits getSerialNumber()
	{
		return serialNumber;
	}

	/**
	 * Get the version.
	 *
	 * @return AlgorithmHeader
	 */
	public AlgorithmHeader getVersion()
	{
		return version;
	}

	protected void initFields()
	{
		// Each field is set up after it is added, and the setup acts on the instance that was
		// added. A field replaced later by a setter keeps its own settings.
		super.addComponent(version);
		version.setOptional(true);
		// The version uses a header offset of 2, while the other two fields use 1.
		version.setHeaderOffset(2);
		version.setTag((byte)-128); // 0x80

		super.addComponent(serialNumber);
		serialNumber.setOptional(true);
		serialNumber.setHeaderOffset(1);
		serialNumber.setTag((byte)-128); // 0x80
		// Serial number and issuer take lengths 1 and 2. The version gets its length only through
		// setVersion.
		serialNumber.setLength(1);

		super.addComponent(issuer);
		issuer.setOptional(true);
		issuer.setHeaderOffset(1);
		issuer.setTag((byte)-128); // 0x80
		issuer.setLength(2);
	}
}
