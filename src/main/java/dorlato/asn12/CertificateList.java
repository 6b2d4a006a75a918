package dorlato.asn12;

import dorlato.asn1.Asn1Sequence;
import dorlato.asn1.BitString2;
import com.stealien.const_;

import java.io.FileInputStream;

/**
 * A CertificateList holds a TBS part, a signature algorithm and
 * a signature value.
 */

public class CertificateList extends Asn1Sequence
{
	private TbsCertificate2 tbsCertificate;
	private Signature2 signatureAlgorithm;
	private BitString2 signatureValue;
	/**
	 * Set by the setters and never cleared, so every later encode rebuilds.
	 */
	boolean dirty;

	public CertificateList()
	{
		super(const_.S1(559));
		tbsCertificate = new TbsCertificate2(const_.S1(560));
		signatureAlgorithm = new Signature2(const_.S1(561));
		signatureValue = new BitString2(const_.S1(562));
		initFields();
	}

	/**
	 * ctor
	 *
	 * @param String name
	 */
	public CertificateList(String name)
	{
		super(name);
		tbsCertificate = new TbsCertificate2(const_.S1(563));
		signatureAlgorithm = new Signature2(const_.S1(564));
		signatureValue = new BitString2(const_.S1(565));
		initFields();
	}

	/**
	 * Decodes the list file named by args[0] and prints it.
	 */
	public static void demo(String[] args)
	{
		try
		{
			FileInputStream fis = new FileInputStream(args[0]);
			byte[] certEncoding = new byte[fis.available()];
			fis.read(certEncoding);
			fis.close();

			CertificateList cert = new CertificateList("CertificateList");
			// Unlike Certificate2, this always fully decodes and keeps no copy of the input bytes.
			cert.decode(certEncoding);
			System.out.println(cert.toString());
		}
		catch(Exception ex)
		{
		}
	}

	/**
	 * Sets the TbsCertificate.
	 *
	 * @param TbsCertificate2 cert
	 */
	public void setTbsCertificate(TbsCertificate2 cert)
	{
		// Each setter marks the list for rebuild.
		dirty = true;
		tbsCertificate = cert;
	}

	/**
	 * Sets the signatureValue.
	 *
	 * @param BitString2 value
	 */
	public void setSignatureValue(BitString2 value)
	{
		dirty = true;
		signatureValue = value;
	}

	/**
	 * Rebuilds the components first if a component was replaced.
	 */
	@Override
	public byte[] encode()
	{
		// Without the rebuild, the component list would keep the original tbsCertificate instance.
		if(dirty)
		{
			super.clearComponents();
			initFields();
		}
		return super.encode();
	}

	/**
	 * Sets the signatureAlgorithm.
	 *
	 * @param Signature2 value
	 */
	public void setSignatureAlgorithm(Signature2 value)
	{
		// The dirty flag is set, so a later encode() uses the new component.
		dirty = true;
		signatureAlgorithm = value;
	}

	/**
	 * Get the signature value.
	 *
	 * @return BitString2
	 */
	public BitString2 getSignatureValue()
	{
		return signatureValue;
	}

	/**
	 * Get the TbsCertificate.
	 *
	 * @return TbsCertificate2
	 */
	public TbsCertificate2 getTbsCertificate()
	{
		return tbsCertificate;
	}

	/**
	 * Get the signatureAlgorithm.
	 *
	 * @return Signature2
	 */
	public Signature2 getSignatureAlgorithm()
	{
		return signatureAlgorithm;
	}

	/**
	 * Set the certificate components.
	 *
	 */
	protected void initFields()
	{
		super.addComponent(tbsCertificate);
		super.addComponent(signatureAlgorithm);
		super.addComponent(signatureValue);
	}
}
