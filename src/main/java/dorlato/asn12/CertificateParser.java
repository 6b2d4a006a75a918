/*
 * Wraps an extension list and two raw parts in a cached sequence and looks up extensions by object
 * identifier string. findExtension walks the vector held in the list's signature value and returns
 * the bytes of the first Extension2 whose object id matches. The two extension getters then decode
 * those bytes with Index or Validity and return one value from the result.
 */
package dorlato.asn12;

import dorlato.asn1.Asn1Sequence;
import dorlato.asn1.RawNode;
import com.stealien.const_;

import java.io.FileInputStream;
import java.util.Vector;

/**
 * Caches its encoding; the cache is cleared by initFields and by the setters.
 */
public class CertificateParser extends Asn1Sequence
{
	private byte[] encoded;

	private X509Certificate2 extensionList;
	private RawNode signatureBitsField;
	private RawNode publicKeyBits;

	public CertificateParser()
	{
		super(const_.S1(713));

		extensionList = new X509Certificate2(const_.S1(714));
		signatureBitsField = new RawNode(const_.S1(715));
		publicKeyBits = new RawNode(const_.S1(716));

		initFields();
	}

	public CertificateParser(String name)
	{
		super(name);

		extensionList = new X509Certificate2(const_.S1(717));
		signatureBitsField = new RawNode(const_.S1(718));
		publicKeyBits = new RawNode(const_.S1(719));

		initFields();
	}

	/**
	 * Reads the file named by args[0] into a buffer sized by available(), decodes it and prints
	 * the result. Any exception, including a missing argument, is swallowed with no output.
	 */
	public static void demo(String[] args)
	{
		try
		{
			FileInputStream istr = new FileInputStream(args[0]);

			byte[] data = new byte[istr.available()];

			istr.read(data);

			istr.close();

			CertificateParser certificate = new CertificateParser("CertificateFX");

			certificate.decode(data);

			System.out.println(certificate.toString());
		}
		catch (Exception e)
		{
		}
	}

	public void setExtensionList(X509Certificate2 extensionList)
	{
		this.extensionList = extensionList;
		encoded = null;
	}

	@Override
	public byte[] encode()
	{
		if (encoded != null)
			return encoded;

		// Reached only when there is no cache; initFields resets encoded, so the new bytes are
		// stored after it.
		super.clearComponents();

		initFields();

		encoded = super.encode();

		return encoded;
	}

	/**
	 * Returns the getCritical value, as bytes, of the first extension whose object id equals oid.
	 * Returns null when the list is null or nothing matches. The signature value must be a Vector
	 * of Extension2 elements or the casts throw, and a null oid throws once there is an element to
	 * compare.
	 */
	public byte[] findExtension(String oid)
	{
		if (extensionList != null)
		{
			Vector extensions = (Vector)extensionList.getSignature().getValue();

			for (int i = 0; i < extensions.size(); i++)
			{
				Extension2 extension = (Extension2)extensions.elementAt(i);

				if (oid.equals((String)extension.getObjectId().getValue()))
					return (byte[])extension.getCritical().getValue();
			}
		}
		else
			return null;

		return null;
	}

	public void setPublicKeyBits(RawNode publicKeyBits)
	{
		this.publicKeyBits = publicKeyBits;
		encoded = null;
	}

	public void setSignatureBitsField(RawNode signatureBitsField)
	{
		this.signatureBitsField = signatureBitsField;
		encoded = null;
	}

	public RawNode getSignatureBitsField()
	{
		return signatureBitsField;
	}

	public byte[] getFirstExtensionValue()
	{
		// null means that no extension carries this identifier; otherwise only the decoded Index
		// value is returned.
		byte[] extension = findExtension(const_.S1(720));

		if (extension != null)
		{
			Index value = new Index(const_.S1(721));

			value.decode(extension);

			return (byte[])value.getValue();
		}

		return null;
	}

	public RawNode getPublicKeyBits()
	{
		return publicKeyBits;
	}

	public byte[] getSecondExtensionValue()
	{
		byte[] extension = findExtension(const_.S1(722));

		if (extension != null)
		{
			Validity value = new Validity(const_.S1(723));

			value.decode(extension);

			// Of the decoded Validity, only the value of the not-before time is returned, as
			// bytes.
			return (byte[])value.getNotBeforeTime().getValue();
		}

		return null;
	}

	public X509Certificate2 getExtensionList()
	{
		return extensionList;
	}

	protected void initFields()
	{
		super.addComponent(extensionList);
		super.addComponent(signatureBitsField);
		super.addComponent(publicKeyBits);

		encoded = null;
	}
}
