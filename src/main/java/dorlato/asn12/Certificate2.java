package dorlato.asn12;

import dorlato.asn1.Asn1Sequence;
import dorlato.asn1.BitString2;
import dorlato.util.HexUtil;
import com.stealien.const_;

import java.io.FileInputStream;
import java.util.Vector;

/**
 * The Certificate type represents a signed certificate.
 */

public class Certificate2 extends Asn1Sequence
{
	/**
	 * Components are encoded in this order: tbsCertificate, signature, signatureAlgorithm.
	 */
	private CertificateBody tbsCertificate;
	private Signature2 signature;
	private BitString2 signatureAlgorithm;
	/**
	 * While true, decode() keeps the bytes but leaves the fields empty.
	 */
	private boolean deferDecode;
	/**
	 * Cached encoding. encode() returns it unchanged while it is non-null.
	 */
	private byte[] encoded;

	public Certificate2()
	{
		super(const_.S1(533));
		tbsCertificate = new CertificateBody(const_.S1(534));
		signature = new Signature2(const_.S1(535));
		signatureAlgorithm = new BitString2(const_.S1(536));
		initFields();
	}

	/**
	 * ctor
	 *
	 * @param String name
	 */
	public Certificate2(String name)
	{
		super(name);
		tbsCertificate = new CertificateBody(const_.S1(537));
		signature = new Signature2(const_.S1(538));
		signatureAlgorithm = new BitString2(const_.S1(539));
		initFields();
	}

	
	/**
	 * Decodes the certificate file named by args[0] and prints it.
	 */
	public static void demo(String[] args)
	{
		try
		{
			FileInputStream fis = new FileInputStream(args[0]);
			// available() is used as the file length, and a single read() may fill only part of
			// the buffer.
			byte[] certEncoding = new byte[fis.available()];
			fis.read(certEncoding);
			fis.close();

			Certificate2 cert = new Certificate2("Certificate");
			// decodeAlways parses even when deferDecode is set.
			cert.decodeAlways(certEncoding);
			System.out.println(cert.toString());

			System.out.println(HexUtil.toHex(cert.getTbsCertificate().encode()));
		}
		catch(Exception ex)
		{
		}
	}

	
	/**
	 * Sets the TbsCertificate.
	 *
	 * @param CertificateBody cert
	 */
	public void setTbsCertificate(CertificateBody cert)
	{
		tbsCertificate = cert;
		encoded = null;
	}

	
	@Override
	public void decode(byte[] encoding)
	{
		// With deferDecode set, the fields stay unparsed, but encode() still returns the given
		// bytes.
		if(!deferDecode)
		{
			super.decode(encoding);
		}
		// Cached even after a full decode, so encode() gives back the input bytes, not a
		// re-encoding.
		encoded = encoding;
	}

	
	/**
	 * Sets the signatureAlgorithm.
	 *
	 * @param BitString2 algorithm
	 */
	public void setSignatureAlgorithm(BitString2 algorithm)
	{
		signatureAlgorithm = algorithm;
		encoded = null;
	}

	/**
	 * A certificate at the top level is parsed on decode; one below it only keeps its encoding.
	 */
	public void setTopLevel(boolean topLevel)
	{
		this.deferDecode = !topLevel;
	}

	/**
	 * When set, decode() only keeps the encoding and does not parse it.
	 */
	public void setDeferDecode(boolean deferDecode)
	{
		this.deferDecode = deferDecode;
	}

	/**
	 * Encoded output
	 */
	@Override
	public byte[] encode()
	{
		// Setters clear the cache, so objects they swap in after decode() or encode() appear
		// here.
		if(encoded != null)
		{
			return encoded;
		}
		// Rebuilds the component list so objects swapped in by setters are encoded.
		super.clearComponents();
		initFields();

		return encoded = super.encode();
	}

	
	/**
	 * Returns the value of the extension with the given id, or null.
	 */
	public byte[] getExtension(String oid)
	{
		byte[] critical = null;

		if(tbsCertificate != null)
		{
			// The extension list is read from getSignatureBits(), and each element must be an
			// Extension2.
			Vector v = (Vector)((tbsCertificate.getSignatureBits()).getValue());

			for(int i = 0; i < v.size(); ++i)
			{
				Extension2 e = (Extension2)v.elementAt(i);
				String id = (String)(e.getObjectId().getValue());

				// The first match wins. If no id matches, the result stays null.
				if(oid.equals(id))
				{
					// Extension2.getCritical() returns the value OCTET STRING, not the criticality
					// flag.
					critical = (byte[])(e.getCritical().getValue());
					break;
				}
			}
		}
		return critical;
	}

	/**
	 * Decodes regardless of the defer setting.
	 */
	public void decodeAlways(byte[] encoding)
	{
		super.decode(encoding);
	}

	
	/**
	 * Sets the signature.
	 *
	 * @param Signature2 signature
	 */
	public void setSignature(Signature2 signature)
	{
		this.signature = signature;
		encoded = null;
	}

	
	/**
	 * Returns null if the extension is not present.
	 */
	public byte[] getSubjectKeyIdentifier()
	{
		byte[] cert = getExtension(const_.S1(540));

		if(cert == null)
		{
			return null;
		}
		// The extension bytes are parsed as an Index, and its value is returned.
		Index i = new Index(const_.S1(541));
		i.decode(cert);
		return (byte[])(i.getValue());
	}

	
	/**
	 * Returns null if the extension is not present.
	 */
	public byte[] getAuthorityKeyIdentifier()
	{
		byte[] cert = getExtension(const_.S1(542));

		if(cert == null)
		{
			return null;
		}
		// The extension bytes are parsed as a Validity, and the value of its first tagged field is
		// returned.
		Validity v = new Validity(const_.S1(543));
		v.decode(cert);
		return (byte[])((v.getNotBeforeTime()).getValue());
	}

	
	/**
	 * Get the certificate's signatureAlgorithm.
	 *
	 * @return BitString2
	 */
	public BitString2 getSignatureAlgorithm()
	{
		return signatureAlgorithm;
	}

	
	/**
	 * Get the signature.
	 *
	 * @return Signature2
	 */
	public Signature2 getSignatureValue()
	{
		return signature;
	}

	
	/**
	 * Get the TbsCertificate.
	 *
	 * @return CertificateBody
	 */
	public CertificateBody getTbsCertificate()
	{
		return tbsCertificate;
	}

	
	/**
	 * Set the certificate components.
	 *
	 */
	protected void initFields()
	{
		super.addComponent(tbsCertificate);
		super.addComponent(signature);
		super.addComponent(signatureAlgorithm);
		// Rebuilding components drops any cached encoding.
		encoded = null;
	}
}
