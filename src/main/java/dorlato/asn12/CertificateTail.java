/*
 * Lays out four integers and an extensions sequence in a fixed order; the fourth integer and the
 * extensions are marked optional. There is no encode override or cache. Setters only replace
 * fields, and initFields, which adds the parts, runs from the constructor.
 */
package dorlato.asn12;

import dorlato.asn1.Asn1Integer;
import dorlato.asn1.Asn1Sequence;
import com.stealien.const_;

public class CertificateTail extends Asn1Sequence
{
	private Asn1Integer serialField;
	private Asn1Integer issuerField;
	private Asn1Integer subjectField;
	private Asn1Integer signatureField;
	private Extensions extensions;

	public CertificateTail(String name)
	{
		super(name);

		serialField = new Asn1Integer(const_.S1(708));
		issuerField = new Asn1Integer(const_.S1(709));
		subjectField = new Asn1Integer(const_.S1(710));
		signatureField = new Asn1Integer(const_.S1(711));

		// Holds its own two-part sequence: an octet-string key identifier and an integer.
		extensions = new Extensions(const_.S1(712));

		initFields();
	}

	public void setExtensions(Extensions extensions)
	{
		this.extensions = extensions;
	}

	public void setSignatureField(Asn1Integer signatureField)
	{
		this.signatureField = signatureField;
	}

	public void setSubjectField(Asn1Integer subjectField)
	{
		this.subjectField = subjectField;
	}

	public void setSerialField(Asn1Integer serialField)
	{
		this.serialField = serialField;
	}

	public void setIssuerField(Asn1Integer issuerField)
	{
		this.issuerField = issuerField;
	}

	public Asn1Integer getSerialField()
	{
		return serialField;
	}

	public Asn1Integer getIssuerField()
	{
		return issuerField;
	}

	public Asn1Integer getSubjectField()
	{
		return subjectField;
	}

	public Asn1Integer getSignatureField()
	{
		return signatureField;
	}

	public Extensions getExtensions()
	{
		return extensions;
	}

	/**
	 * The three leading integers are required. The two optional parts come last, so every required
	 * part comes before any optional one.
	 */
	protected void initFields()
	{
		super.addComponent(serialField);
		super.addComponent(issuerField);
		super.addComponent(subjectField);

		super.addComponent(signatureField); signatureField.setOptional(true);

		super.addComponent(extensions); extensions.setOptional(true);
	}
}
