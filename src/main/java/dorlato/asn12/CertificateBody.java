/*
 * Models a ten-part sequence whose encoding is kept in encoded. decode stores its input bytes as
 * that cache. encode returns the cache when one is present; otherwise it clears the components,
 * rebuilds them through initFields and encodes them. Setters replace fields without touching the
 * cache, so after decode or an earlier encode a replaced part takes effect only once
 * setEncoded(null) has cleared the cache. The version part and the last three parts carry
 * context-class tag settings, and the last three are optional.
 */
package dorlato.asn12;

import com.stealien.const_;

public class CertificateBody extends dorlato.asn1.Asn1Sequence
{
	/**
	 * Cached encoding. decode, setEncoded and encode set it, and the end of initFields clears it.
	 */
	private byte[] encoded;

	private BooleanValue version;
	private Amount serial;
	private Signature2 signatureAlgorithm;
	private Shade issuer;
	private SignatureInfo validity;
	private Shade subject;
	private RevokedCertificates publicKey;
	private Pixel extensionsA;
	private Pixel extensionsB;
	private NameAttribute signatureBits;

	/**
	 * Uses fixed names for the sequence and all its parts; the named constructor takes the outer
	 * name and uses another set of part names.
	 */
	public CertificateBody()
	{
		super(const_.S1(659));

		version = new BooleanValue(const_.S1(660));
		serial = new Amount(const_.S1(661));
		signatureAlgorithm = new Signature2(const_.S1(662));
		issuer = new Shade(const_.S1(663));
		validity = new SignatureInfo(const_.S1(664));
		subject = new Shade(const_.S1(665));
		publicKey = new RevokedCertificates(const_.S1(666));
		extensionsA = new Pixel(const_.S1(667));
		extensionsB = new Pixel(const_.S1(668));
		signatureBits = new NameAttribute(const_.S1(669));

		initFields();
	}

	public CertificateBody(String name)
	{
		super(name);

		version = new BooleanValue(const_.S1(670));
		serial = new Amount(const_.S1(671));
		signatureAlgorithm = new Signature2(const_.S1(672));

		issuer = new Shade(const_.S1(673));
		validity = new SignatureInfo(const_.S1(674));
		subject = new Shade(const_.S1(675));

		publicKey = new RevokedCertificates(const_.S1(676));
		extensionsA = new Pixel(const_.S1(677));
		extensionsB = new Pixel(const_.S1(678));

		signatureBits = new NameAttribute(const_.S1(679));

		initFields();
	}

	public void setValidity(SignatureInfo validity)
	{
		this.validity = validity;
	}

	@Override
	public void decode(byte[] bytes)
	{
		// super.decode runs first, so the parts are filled before the raw input is kept; later
		// encode calls return these exact input bytes rather than re-encoding the parts.
		super.decode(bytes);

		encoded = bytes;
	}

	public void setExtensionsB(Pixel extensionsB)
	{
		this.extensionsB = extensionsB;
	}

	public void setSignatureBits(NameAttribute signatureBits)
	{
		this.signatureBits = signatureBits;
	}

	public void setVersion(BooleanValue version)
	{
		this.version = version;
	}

	public void setPublicKey(RevokedCertificates publicKey)
	{
		this.publicKey = publicKey;
	}

	public void setExtensionsA(Pixel extensionsA)
	{
		this.extensionsA = extensionsA;
	}

	public void setSubject(Shade subject)
	{
		this.subject = subject;
	}

	public void setSerial(Amount serial)
	{
		this.serial = serial;
	}

	public void setIssuer(Shade issuer)
	{
		this.issuer = issuer;
	}

	/**
	 * Puts in or drops the cached bytes. Passing null makes the next encode rebuild from the
	 * current fields.
	 */
	public void setEncoded(byte[] encoded)
	{
		this.encoded = encoded;
	}

	public void setSignatureAlgorithm(Signature2 signatureAlgorithm)
	{
		this.signatureAlgorithm = signatureAlgorithm;
	}

	@Override
	public byte[] encode()
	{
		if (encoded != null)
			return encoded;

		// Reached only when there is no cache. Clearing first stops the previous parts from
		// staying in the list when fields have been swapped.
		super.clearComponents();

		initFields();

		// Must come after initFields, which resets encoded to null.
		encoded = super.encode();

		return encoded;
	}

	protected void initFields()
	{
		super.addComponent(version);
		// version is the only required part with tag settings: header offset 2, CLASS_CONTEXT_B
		// and setLength 0.
		version.setHeaderOffset(2); version.setTag(CLASS_CONTEXT_B); version.setLength(0);

		super.addComponent(serial);

		super.addComponent(signatureAlgorithm);
		super.addComponent(issuer);
		super.addComponent(validity);
		super.addComponent(subject);

		super.addComponent(publicKey);

		// The three optional trailing parts take setLength 1, 2 and 3 in order. The two Pixel
		// parts use header offset 1, while signatureBits uses 2, as version does.
		super.addComponent(extensionsA);
		extensionsA.setOptional(true);
		extensionsA.setHeaderOffset(1); extensionsA.setTag(CLASS_CONTEXT_B); extensionsA.setLength(1);

		super.addComponent(extensionsB);
		extensionsB.setOptional(true);
		extensionsB.setHeaderOffset(1); extensionsB.setTag(CLASS_CONTEXT_B); extensionsB.setLength(2);

		super.addComponent(signatureBits);
		signatureBits.setOptional(true);
		signatureBits.setHeaderOffset(2); signatureBits.setTag(CLASS_CONTEXT_B); signatureBits.setLength(3);

		encoded = null;
	}

	public Amount getSerial()
	{
		return serial;
	}

	public Signature2 getSignatureAlgorithm()
	{
		return signatureAlgorithm;
	}

	public NameAttribute getSignatureBits()
	{
		return signatureBits;
	}

	public BooleanValue getVersion()
	{
		return version;
	}

	public SignatureInfo getValidity()
	{
		return validity;
	}

	public RevokedCertificates getPublicKey()
	{
		return publicKey;
	}

	public Pixel getExtensionsB()
	{
		return extensionsB;
	}

	public Shade getSubject()
	{
		return subject;
	}

	public Shade getIssuer()
	{
		return issuer;
	}

	public Pixel getExtensionsA()
	{
		return extensionsA;
	}
}
