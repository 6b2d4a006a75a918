/*
 * Models a three-part sequence: a TbsCertificate followed by two TaggedWrapper parts, of which the
 * second is optional. Each wrapper gets header offset 1 and CLASS_CONTEXT_B, with setLength 0 for
 * the value wrapper and 1 for the algorithm wrapper. encode rebuilds the component list on every
 * call, so parts swapped in through the setters are registered and tagged before encoding. No
 * encoding is cached.
 */
package dorlato.asn12;

import dorlato.asn1.Asn1Sequence;
import com.stealien.const_;

public class SignedCertificate extends Asn1Sequence
{
	private TbsCertificate tbsCertificate;
	private TaggedWrapper signatureValueField;
	private TaggedWrapper signatureAlgorithmField;
	
	public SignedCertificate()
	{
		// A sequence-of makes its elements through this constructor, then names each one.
		this("");
	}
	
	public SignedCertificate(String name)
	{
		super(name);
		
		tbsCertificate = new TbsCertificate(const_.S1(732));
		
		signatureValueField = new TaggedWrapper(const_.S1(733));
		signatureAlgorithmField = new TaggedWrapper(const_.S1(734));
		
		initFields();
	}
	
	public void setSignatureAlgorithm(TaggedWrapper signatureAlgorithmField)
	{
		this.signatureAlgorithmField = signatureAlgorithmField;
	}
	
	public void setTbsCertificate(TbsCertificate value)
	{
		this.tbsCertificate = value;
	}
	
	public void setSignatureValue(TaggedWrapper signatureValueField)
	{
		this.signatureValueField = signatureValueField;
	}
	
	@Override
	public byte[] encode()
	{
		// Rebuilding re-applies the tag settings to a part replaced by a setter.
		super.clearComponents();
		initFields();
		return super.encode();
	}
	
	public TaggedWrapper getSignatureAlgorithm()
	{
		return signatureAlgorithmField;
	}
	
	/**
	 * Order is fixed: the TbsCertificate, then the value wrapper, then the algorithm wrapper,
	 * which is the only part marked optional.
	 */
	protected void initFields()
	{
		super.addComponent(tbsCertificate);
		
		super.addComponent(signatureValueField);
		
		signatureValueField.setHeaderOffset(1); signatureValueField.setTag(CLASS_CONTEXT_B); signatureValueField.setLength(0);
		
		// signature algorithm
		
		super.addComponent(signatureAlgorithmField); signatureAlgorithmField.setOptional(true);
		
		signatureAlgorithmField.setHeaderOffset(1); signatureAlgorithmField.setTag(CLASS_CONTEXT_B); signatureAlgorithmField.setLength(1);
	}
	
	public TaggedWrapper getSignatureValue()
	{
		return signatureValueField;
	}
	
	public TbsCertificate getTbsCertificate()
	{
		return tbsCertificate;
	}
}
