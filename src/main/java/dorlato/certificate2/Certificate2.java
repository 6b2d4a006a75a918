package dorlato.certificate2;

import dorlato.asn1.OctetString2;
import dorlato.asn12.DistinguishedName;
import dorlato.asn12.Extension2;
import dorlato.asn12.ExtensionWrapper;
import dorlato.asn12.PolicyExtension;
import dorlato.asn12.CertificateBody;
import dorlato.certificate.CertificateException2;
import dorlato.asn12.Validity;
import dorlato.util.ByteArrays;
import dorlato.util.HexUtil;

import com.stealien.StringTable;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

public class Certificate2 {

    /**
     * Bytes this object was parsed from; getEncoded re-encodes through parser only while this is
     * still null.
     */
    byte[] encoded; //raw data
    CertificateBody data;
    Date notBefore;
    Date notAfter;
    /**
     * One structure instance per certificate; parse and getEncoded both work on it, so it is not
     * shared between objects.
     */
    dorlato.asn12.Certificate2 parser = new dorlato.asn12.Certificate2(StringTable.get(1714));
    
    public static void main(String[] args) {
        if ( args.length < 1) {
            System.err.println( StringTable.get(1715));
            // Missing argument prints usage and ends with status 0, not an error status.
            System.exit(0);
        }
            
        String filename = args[0];
            
        try {
            FileInputStream fin = new FileInputStream(filename);
            // Takes available() as the file size and reads it in a single call.
            byte[] b = new byte[ fin.available()];
            fin.read(b);
            fin.close();
            Certificate2 cert = new Certificate2(b);
            System.out.println( "[Certificate filename]: " + filename );
            System.out.println( "version: " + cert.getVersion() );
            System.out.println( "serialNumber: " + cert.getSerialNumber().intValue() );
            System.out.println( "signature alg oid: " + cert.getSignatureAlgorithm() );
            System.out.println( "issuer: " + cert.getIssuer() );
            System.out.println( "notBefore: " + cert.getNotBefore() );
            System.out.println( "notAfter: " + cert.getNotAfter() );
            System.out.println( "subject: " + cert.getSubject() );
            System.out.println( "Policy OID: " + cert.getPolicyOid() );
            byte[] vid = cert.getVid();
            if ( vid != null)
                System.out.println( "VID: " + HexUtil.toHex(vid) );
            byte[] akid = cert.getAuthorityKeyId();
            if ( akid != null)
                System.out.println( "AuthorityKeyID: " + HexUtil.toHex(akid) );
            byte[] skid = cert.getSubjectKeyId();
            if ( skid != null)
                System.out.println( "SubjectKeyID: " + HexUtil.toHex(skid) );                
        }catch( Exception e) {
            e.printStackTrace();
        }
            
    }

    

    /**
     * Computes whether the certificate is valid at the specified Date
     *
     * @param date a Date object
     * @return -1 When the certificate is not valid yet 0 when the certificate
     * is valid 1 when the certificate has expired
     */
    public int compareWithDate(Date date) {
        // Fills the cached notAfter and notBefore fields, which the comparisons below read
        // directly.
        getNotAfter();
        getNotBefore();
        // Both checks are strict, so a date equal to notAfter or notBefore counts as valid and
        // returns 0.
        if (date.after(notAfter)) {
            return 1;
        }
        if (date.before(notBefore)) {
            return -1;
        }
        return 0;
    }

    /**
     * Returns the subject name
     */
    public String getSubjectName(boolean upperCase) {
        return DistinguishedName.format(data.getSubject(), upperCase);
    }

    /**
     * @param ie the inputstream to read data from
     * @exception IOException IOException may be thrown if somehing
     * goes wrong while reading the data
     */
    public Certificate2(InputStream ie) throws IOException, CertificateException2 {
        this();
        // Reads only what available() reports, in one read, and leaves the stream open for the
        // caller.
        byte[] b = new byte[ ie.available()];
        ie.read(b);
        parse(b);
    }

	/**
	 * @param filename the name of the file to read data from
	 * @exception IOException IOException may be thrown if somehing
	 * goes wrong while reading the data
	 */
	public Certificate2(String filename) throws IOException, CertificateException2 {
		this();
		FileInputStream fin = new FileInputStream(filename);
		byte[] b = new byte[ fin.available()];
		fin.read(b);
		// The file is closed only after parse returns; if parsing throws, the stream stays open.
		parse(b);
		fin.close();
	}

	/**
	 * @param b byte array
	 * @exception CertificateException2 thrown if the certificate is not valid
	 */
	public Certificate2(byte[] b) throws CertificateException2 {
		this();
		parse(b);
	}

	public Certificate2() {
	}

	public void validateEncoding(byte[] data) throws CertificateException2 {
		getRawData();
		this.data.encode();
	}

	public byte[] getVid() {
		byte[] out = null ;
		byte[] rawExt = getExtensionValue(StringTable.get(1716));
		if ( rawExt != null) {
			String intString = StringTable.get(1717);
			byte[] markerInt = HexUtil.fromHex( intString);
			int startPos = ByteArrays.indexOf( rawExt, markerInt);
			// The marker must leave room for 10 bytes plus the length byte at startPos + 10;
			// otherwise there is no VID.
			if ( startPos < 0 || startPos > rawExt.length - 11) {
				return null;
			}
			// the length byte sits 10 bytes after the start of the marker
			int len = rawExt[startPos + 10];
			// A length byte of 0x80 or more reads as negative and is rejected, as is any length
			// running past the extension.
			if ( len < 0 || len > rawExt.length - (startPos + 11)) {
				return null;
			}
			// The payload follows the length byte; with startPos 4 and len 5 it copies bytes 15
			// through 19.
			out = ByteArrays.copyRange( rawExt, startPos + 11, startPos + 11 + len);
		}
		return out;
	}

	public byte[] getExtensionValue( final String objectIdentifier) {
		byte[] out = null;
		
		// Entries are scanned in order and the first one whose OID matches is returned; with no
		// match the result is null.
		Enumeration itExt = ((Vector) data.getSignatureBits().getValue()).elements();
		
		while( itExt.hasMoreElements() ) {
			Extension2 listItem = (Extension2) itExt.nextElement();
			String oid = (String) listItem.getObjectId().getValue();
			if ( oid.equals( objectIdentifier) ) {
				out = (byte[]) listItem.getCritical().getValue();
				break;
			}
		}
		return out;
	}

	public String getIssuerName(boolean upperCase) {
		return DistinguishedName.format(data.getIssuer(), upperCase);
	}

	public Date getNotAfter() {
		if (notAfter == null) {
			// Read once from the parsed validity and cached; a later parse does not clear this
			// value.
			notAfter = (Date) data.getValidity().getAlgorithmId().getValue();
		}
		return notAfter;
	}

	/**
	 * Parse a Certificate into its componenets
	 * @param b
	 * @exception CertificateException2 thrown if the certificate is not valid
	 */
	public void parse(byte[] b) throws CertificateException2 {
		try {
			// data and encoded change only after decode succeeds, so a failed parse leaves them as
			// they were.
			parser.decode(b);
			data = parser.getTbsCertificate();
			encoded = b;
		} catch (Exception exe) {
			// Every decoding failure, including runtime ones, surfaces as CertificateException2
			// with the cause's message appended.
			throw new CertificateException2( StringTable.get(1718) + exe.getMessage());
		}
	}

	/**
	 * @return String OID of SignatureAlogrithm
	 */
	public String getSignatureAlgorithm() {
		return (String) data.getSignatureAlgorithm().getAlgorithmId().getValue();
	}
	
	public byte[] getSubjectKeyId() {
		byte[] out = null;
		byte[] extension = getExtensionValue(StringTable.get(1719));
		if (extension != null) {
			OctetString2 os = new OctetString2( StringTable.get(1720));
			os.decode( extension);
			out = (byte[]) os.getValue();
		}
		return out;
	}	
	
	public String getPolicyOid() {
		String out = null;
			byte[] extension = getExtensionValue( StringTable.get(1721));
		if ( extension != null) {
			try {
				PolicyExtension polExt = new PolicyExtension( "cp" ); // certificate policies
				polExt.decode( extension );
				Vector polFields = (Vector) polExt.getValue();
				for ( int i=0; i<polFields.size(); i++) {
					ExtensionWrapper ew = (ExtensionWrapper) polFields.elementAt( i );
					String policyOid = (String) ew.getOid().getValue() ;
					// Policy OIDs are joined with ';', so two policies give "oid1;oid2"; with no
					// entries the result stays null.
					if ( out == null) {
						out = policyOid;
					} else {
						out += ";" + policyOid;
					}
				}
			} catch (Exception e) {
				// A decoding failure is printed, not thrown; the caller gets null or the OIDs
				// collected before the failure.
				e.printStackTrace();
			}
		}
		return out;
	}
	
	public Date getNotBefore() {
		if (notBefore == null) {
			notBefore = (Date) data.getValidity().getSignature().getValue();
		}
		return notBefore;
	}

	/**
	 * Returns a <b>int</b> value indicating whether the certificate is valid at the current time
	 * @return -1 When the certificate is not valid yet 0 when the certificate is valid 1
	 * when the certificate has expired
	 */
	public int checkValidityNow() {
		return compareWithDate(new java.util.Date());
	}

	/**
	 * @return BigInteger the SerialNumber
	 */
	public BigInteger getSerialNumber() {
		return (BigInteger) data.getSerial().getValue();
	}

	public byte[] getSignature() {
		return data.encode();
	}

	public int getVersion() {
		return ((BigInteger) data.getVersion().getValue()).intValue();
	}

	/**
	 * @return String -the subject DN
	 */
	public String getSubject() {
		return DistinguishedName.format(data.getSubject(), false);
	}

	/**
	 * @return byte[] - the raw contents of the certificate
	 */
	public byte[] getEncoded() throws CertificateException2 {
		try {
			if (encoded == null) {
				// Re-encoding happens only for an object that was never parsed from bytes.
				encoded = parser.encode();
			}
		} catch (Exception e) {
			throw new CertificateException2(StringTable.get(1722) + e.getMessage());
		}
		return encoded;
	}

	public String getIssuer() {
		return DistinguishedName.format(data.getIssuer(), false);
	}
	
	public byte[] getAuthorityKeyId() {
		byte[] out = null;
		byte[] extension = getExtensionValue(StringTable.get(1723));
		if (extension != null) {
			Validity v = new Validity(StringTable.get(1724));
			v.decode( extension);
			out = (byte[]) v.getNotBeforeTime().getValue();
			
		}
		return out;
	}	

	public byte[] getRawData() {
		return (byte[]) parser.getSignatureAlgorithm().getValue();
	}
	
	/**
	 * @return byte[] the public key of the certificate
	 */
	public byte[] getPublicKey() {
		return (byte[]) data.getPublicKey().getSignatureValue().getValue();
	}
}
