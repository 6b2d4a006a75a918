/*
 * Pairs a header with a set whose elements take the form of a raw node. encode clears the
 * components and re-runs initFields on every call, so a header or body passed to a setter takes
 * effect on the next encode. No part is optional or tagged.
 */
package dorlato.asn12;

import dorlato.asn1.Asn1Sequence;
import dorlato.asn1.RawNode;
import dorlato.asn1.SetOf2;
import com.stealien.const_;

public class ContainerSequence extends Asn1Sequence
{
	private AttributeTypeValue header;
	private SetOf2 body;
	
	public ContainerSequence()
	{
		super(const_.S1(725));
		
		header = new AttributeTypeValue(const_.S1(726));
		// The RawNode passed to SetOf2 is the element template, and it is named apart from the set
		// itself.
		body = new SetOf2(const_.S1(728), new RawNode(const_.S1(727)));
		
		initFields();
	}
	
	public ContainerSequence(String name)
	{
		super(name);
		
		header = new AttributeTypeValue(const_.S1(729));
		body = new SetOf2(const_.S1(731), new RawNode(const_.S1(730)));
		
		initFields();
	}
	
	public void setHeader(AttributeTypeValue header)
	{
		this.header = header;
	}
	
	@Override
	public byte[] encode()
	{
		super.clearComponents();
		initFields();
		return super.encode();
	}
	
	public void setBody(SetOf2 body)
	{
		this.body = body;
	}
	
	public SetOf2 getBody()
	{
		return body;
	}
	
	protected void initFields()
	{
		super.addComponent(header);
		super.addComponent(body);
	}
	
	public AttributeTypeValue getHeader()
	{
		return header;
	}
}
