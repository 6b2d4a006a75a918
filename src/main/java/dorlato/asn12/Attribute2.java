package dorlato.asn12;

import dorlato.asn1.Asn1Integer;
import dorlato.asn1.Asn1Sequence;
import dorlato.asn1.UtcTime;
import com.stealien.const_;

/**
 * Caches its encoding; setContent marks the node dirty so the next encode rebuilds components, but
 * only if no cached bytes are held.
 */
public class Attribute2 extends Asn1Sequence
{
	private byte[] encoded;
	boolean dirty;
	private Asn1Integer content;
	private UtcTime oid;
	private NameAttribute value;

	public Attribute2()
	{
		this(const_.S1(696));
	}

	public Attribute2(String name)
	{
		super(name);

		content = new Amount(const_.S1(700));
		oid = new UtcTime(const_.S1(701));
		value = new NameAttribute(const_.S1(702));

		initFields();
	}

	public void setOid(UtcTime oid)
	{
		this.oid = oid;
	}

	public void setValue(NameAttribute value)
	{
		this.value = value;
	}

	@Override
	public byte[] encode()
	{
		if (encoded != null)
			return encoded;

		// The rebuild also clears encoded through initFields before encoding again.
		if (dirty)
		{
			super.clearComponents();
			initFields();
		}

		encoded = super.encode();

		return encoded;
	}

	public void setContent(Asn1Integer content)
	{
		// Only setContent sets dirty; setOid and setValue do not trigger a rebuild.
		dirty = true;

		this.content = content;
	}

	public NameAttribute getValue5()
	{
		return value;
	}

	public UtcTime getOid()
	{
		return oid;
	}

	public Asn1Integer getContent()
	{
		return content;
	}

	protected void initFields()
	{
		super.addComponent(content);
		super.addComponent(oid);
		super.addComponent(value);

		value.setOptional(true);

		encoded = null;
	}
}
