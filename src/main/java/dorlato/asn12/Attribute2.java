/*
 * Groups an amount, a time and an optional name attribute into a sequence and keeps the bytes from
 * the last encode.
 */
package dorlato.asn12;

import dorlato.asn1.Asn1Integer;
import dorlato.asn1.Asn1Sequence;
import dorlato.asn1.UtcTime;
import com.stealien.const_;

/**
 * Caches its encoding; each setter marks the node dirty so the next encode rebuilds components.
 */
public class Attribute2 extends Asn1Sequence
{
	private byte[] encoded;
	/**
	 * Package-private flag that every setter raises; encode lowers it only after it has rebuilt
	 * the component list.
	 */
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

		// content is declared as Asn1Integer but starts as an Amount; setContent accepts any
		// Asn1Integer.
		content = new Amount(const_.S1(700));
		oid = new UtcTime(const_.S1(701));
		value = new NameAttribute(const_.S1(702));

		initFields();
	}

	public void setOid(UtcTime oid)
	{
		dirty = true;
		this.oid = oid;
	}

	public void setValue(NameAttribute value)
	{
		dirty = true;
		this.value = value;
	}

	@Override
	public byte[] encode()
	{
		// A cached result is reused only while no setter has run since it was made.
		if (encoded != null && !dirty)
			return encoded;

		// When no setter has run but the cache is empty, as on the first call, the components
		// added by the constructor are encoded as they stand.
		if (dirty)
		{
			super.clearComponents();
			initFields();
			dirty = false;
		}

		encoded = super.encode();

		return encoded;
	}

	public void setContent(Asn1Integer content)
	{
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

		// Dropping the cache here means an encode that follows a rebuild always produces fresh
		// bytes.
		encoded = null;
	}
}
