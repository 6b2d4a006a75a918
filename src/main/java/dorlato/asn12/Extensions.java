/*
 * Sequence of an octet-string key identifier followed by an integer, neither one optional. Setters
 * only replace fields; initFields adds the parts from the constructor, and no encode override
 * rebuilds the list.
 */
package dorlato.asn12;

import dorlato.asn1.Asn1Integer;
import dorlato.asn1.Asn1Sequence;
import dorlato.asn1.OctetString2;
import com.stealien.const_;

public class Extensions extends Asn1Sequence
{
	private OctetString2 keyIdentifier;

	private Asn1Integer subjectKeyField;

	public Extensions(String name)
	{
		super(name);

		keyIdentifier = new OctetString2(const_.S1(682));

		subjectKeyField = new Asn1Integer(const_.S1(683));

		initFields();
	}

	public void setKeyIdentifier(OctetString2 keyIdentifier)
	{
		this.keyIdentifier = keyIdentifier;
	}

	/**
	 * Stores into subjectKeyField, which getSubjectKey returns.
	 */
	public void setSubjectKey(Asn1Integer subjectKey)
	{
		subjectKeyField = subjectKey;
	}

	protected void initFields()
	{
		super.addComponent(keyIdentifier);
		super.addComponent(subjectKeyField);
	}

	public OctetString2 getKeyIdentifier()
	{
		return keyIdentifier;
	}

	public Asn1Integer getSubjectKey()
	{
		return subjectKeyField;
	}
}
