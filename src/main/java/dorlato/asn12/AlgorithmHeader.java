/*
 * Builds a sequence node with two child nodes, each added and then given header offset 1 and tag
 * class CLASS_CONTEXT_B. The first child gets setLength 0 and the second gets 1.
 */
package dorlato.asn12;

import dorlato.asn1.SequenceNode;
import com.stealien.const_;

public class AlgorithmHeader extends SequenceNode
{
	private AttributeList versionField;
	private RelativeDistinguishedName serialField;
	
	public AlgorithmHeader(String name)
	{
		super(name);
		
		versionField = new AttributeList(const_.S1(657));
		serialField = new RelativeDistinguishedName(const_.S1(658));
		
		encodeFields();
	}
	
	protected void encodeFields()
	{
		super.addChild(versionField);
		
		// Only the value passed to setLength tells the two children apart: 0 here and 1 for
		// serialField below.
		versionField.setHeaderOffset(1); versionField.setTag(CLASS_CONTEXT_B); versionField.setLength(0);
		
		super.addChild(serialField);
		
		serialField.setHeaderOffset(1); serialField.setTag(CLASS_CONTEXT_B); serialField.setLength(1);
	}
	
}
