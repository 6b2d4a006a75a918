package dorlato.asn12;

import dorlato.asn1.Asn1Sequence;
import com.stealien.const_;

/**
 * The TbsSequence holds a subject and the subject's public key.
 */
public class TbsSequence extends Asn1Sequence 
{
	/**
	 * Encoded in declaration order: subject, then subjectPublicKey.
	 */
	private AttributeTypeValue subject = new AttributeTypeValue(const_.S1(547));
	private AttributeValue subjectPublicKey = new AttributeValue(const_.S1(548));

	/**
	 * ctor
	 */
	public TbsSequence()
	{
		// The default name comes from const_.
		this(const_.S1(546));
	}

	/**
	 * ctor
	 *
	 * @param String name
	 */
	public TbsSequence(String name)
	{
		super(name);
		initFields();
	}
 
	/**
	 * Set the subject's public key.
	 *
	 * @param AttributeValue subjectPublicKey
	 */
	public void setSubjectPublicKey(AttributeValue subjectPublicKey)
	{
		this.subjectPublicKey = subjectPublicKey;
	}

	/**
	 * Set the subject.
	 *
	 * @param AttributeTypeValue subject
	 */
	public void setSubject(AttributeTypeValue subject)
	{
		this.subject = subject;
	}

	@Override
	public byte[] encode()
	{
		// Rebuilding here picks up fields replaced through the setters. Without it, the
		// constructor-time instances would be encoded.
		super.clearComponents();
		initFields();
		return super.encode();
	}

	/**
	 * Get the subject.
	 *
	 * @return AttributeTypeValue
	 */
	public AttributeTypeValue getSubject()
	{
		return subject;
	}

	/**
	 * Get the subject's public key.
	 *
	 * @return AttributeValue
	 */
	public AttributeValue getSubjectPublicKey()
	{
		return subjectPublicKey;
	}

	protected void initFields()
	{
		super.addComponent(subject);
		super.addComponent(subjectPublicKey);
	}
}
