/*
 * Builds a SequenceNode with nine child nodes of mixed types, each given a context-class tag and a
 * header offset. Both constructors create fresh children under fixed names and differ only in the
 * node's own name. They then register the children through initFields.
 */
package dorlato.asn12;

import dorlato.asn1.IA5String2;
import dorlato.asn1.ObjectIdentifier;
import dorlato.asn1.OctetString2;
import dorlato.asn1.RawNode;
import dorlato.asn1.SequenceNode;
import com.stealien.const_;

public class TbsCertificate extends SequenceNode
{
	private SignerInfo3 version;
	private IA5String2 serialNumber;
	private RawNode signatureAlgorithm;
	private NameHolder issuerName;
	private Shade validityPeriod;
	private ValidityPeriod subjectName;
	private IA5String2 publicKeyInfo;
	private OctetString2 issuerUniqueId;
	private ObjectIdentifier subjectUniqueId;
	
	/**
	 * The no-argument form uses a fixed name for the node itself, and its children get a separate
	 * set of fixed names.
	 */
	public TbsCertificate()
	{
		super(const_.S1(638));
		
		version = new SignerInfo3(const_.S1(639));
		serialNumber = new IA5String2(const_.S1(640));
		signatureAlgorithm = new RawNode(const_.S1(641));
		issuerName = new NameHolder(const_.S1(642));
		validityPeriod = new Shade(const_.S1(643));
		subjectName = new ValidityPeriod(const_.S1(644));
		publicKeyInfo = new IA5String2(const_.S1(645));
		issuerUniqueId = new OctetString2(const_.S1(646));
		subjectUniqueId = new ObjectIdentifier(const_.S1(647));
		
		// initFields has to run after every field is assigned, since it calls setters on each
		// child and a null field would throw NullPointerException.
		initFields();
	}
	
	public TbsCertificate(String name)
	{
		super(name);

		version = new SignerInfo3(const_.S1(648));
		serialNumber = new IA5String2(const_.S1(649));
		signatureAlgorithm = new RawNode(const_.S1(650));
		issuerName = new NameHolder(const_.S1(651));
		validityPeriod = new Shade(const_.S1(652));
		subjectName = new ValidityPeriod(const_.S1(653));
		publicKeyInfo = new IA5String2(const_.S1(654));
		issuerUniqueId = new OctetString2(const_.S1(655));
		subjectUniqueId = new ObjectIdentifier(const_.S1(656));
		
		initFields();
	}
	
	/**
	 * Adds the children in a fixed order and configures each one right after adding it. Each gets
	 * header offset 1, tag CLASS_CONTEXT_B, and a setLength argument equal to its zero-based
	 * position, from 0 for version to 8 for subjectUniqueId. A child moved in the order needs its
	 * setLength argument changed to match.
	 */
	protected void initFields()
	{
		super.addChild(version);
		
		version.setHeaderOffset(1); version.setTag(CLASS_CONTEXT_B); version.setLength(0);
		
		super.addChild(serialNumber);
		
		serialNumber.setHeaderOffset(1); serialNumber.setTag(CLASS_CONTEXT_B); serialNumber.setLength(1);
		
		super.addChild(signatureAlgorithm);
		
		signatureAlgorithm.setHeaderOffset(1); signatureAlgorithm.setTag(CLASS_CONTEXT_B); signatureAlgorithm.setLength(2);
		
		super.addChild(issuerName);
		
		issuerName.setHeaderOffset(1); issuerName.setTag(CLASS_CONTEXT_B); issuerName.setLength(3);

		super.addChild(validityPeriod);
		
		validityPeriod.setHeaderOffset(1); validityPeriod.setTag(CLASS_CONTEXT_B); validityPeriod.setLength(4);
		
		super.addChild(subjectName);
		
		subjectName.setHeaderOffset(1); subjectName.setTag(CLASS_CONTEXT_B); subjectName.setLength(5);
		
		super.addChild(publicKeyInfo);
		
		publicKeyInfo.setHeaderOffset(1); publicKeyInfo.setTag(CLASS_CONTEXT_B); publicKeyInfo.setLength(6);
		
		super.addChild(issuerUniqueId);
		
		issuerUniqueId.setHeaderOffset(1); issuerUniqueId.setTag(CLASS_CONTEXT_B); issuerUniqueId.setLength(7);
		
		super.addChild(subjectUniqueId);
		
		subjectUniqueId.setHeaderOffset(1); subjectUniqueId.setTag(CLASS_CONTEXT_B); subjectUniqueId.setLength(8);
	}
}
