/*
 * Wraps an X.509 certificate for the SGCertificate interface and keeps the parsed certificate and
 * its DER bytes side by side from construction on. Most getters delegate to the X509Certificate.
 * Extension helpers unwrap raw extension values into ASN.1 objects for the policy and authority
 * key identifier checks. The subject alternative name is scanned for otherName entries holding
 * identity data, and the VID and its virtual ID are read from there. The validateUser overloads
 * decode or resolve their inputs and end in a four-argument check: it hashes the random value and
 * the response twice and compares the result with the virtual ID stored in the certificate.
 */
package com.sg.welleza.api.key.impl;

import com.ellazo.security.asn1.ASN1Encodable;
import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.ASN1Sequence;
import com.ellazo.security.asn1.ASN1TaggedObject;
import com.ellazo.security.asn1.DERBitString;
import com.ellazo.security.asn1.DERObjectIdentifier;
import com.ellazo.security.asn1.DEROctetString;
import com.ellazo.security.asn1.DERPrintableString;
import com.ellazo.security.asn1.DERSequence;
import com.ellazo.security.asn1.crmf.AttributeTypeAndValue;
import com.ellazo.security.asn1.kisa.KISAObjectIdentifiers;
import com.ellazo.security.asn1.vid.HashContent;
import com.ellazo.security.asn1.vid.IdentityData;
import com.ellazo.security.asn1.vid.VID;
import com.ellazo.security.asn1.x509.AuthorityKeyIdentifier;
import com.ellazo.security.asn1.x509.PolicyInformation;
import com.ellazo.security.asn1.x509.X509Extensions;
import com.ellazo.security.provider.X509CertParser;
import com.ellazo.security.util.OID;
import com.ellazo.security.util.StreamParsingException;
import com.ellazo.security.x509.extension.X509ExtensionUtil;
import com.sg.welleza.api.exception.SGCertificateException;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.SGCertificateExtension;
import com.sg.welleza.api.stream.PEMOutputStream;
import com.sg.welleza.common.util.Base64;
import com.sg.welleza.common.util.ByteUtils;
import com.sg.welleza.common.util.TimeUtil;
import com.stealien.StringTable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import zenvetia.core.javax.crypto.MessageDigest;

public class NPKICertificate implements SGCertificate{	
	/**
	 * Set by both constructors and not reassigned in this class; every getter and check below
	 * reads from it.
	 */
	protected X509Certificate x509Cert = null;
	
	/**
	 * DER encoding cached at construction. getDer, getEncoded and toString all use this one array,
	 * and it is returned without copying, so a caller that changes it changes what the others see.
	 */
	private byte[] encodedBytes = null;
	
	/**
	 * Built on the first getExtension call and reused on later calls.
	 */
	private NPKICertificateExtension sgCertExtension = null;
	
	protected boolean mpki = false;

	/*
	 * instance 생성 시 초기화하는 부분
	 */
	public NPKICertificate(X509Certificate cert) throws SGCertificateException{
		this.x509Cert = cert;
		try {
			// Encoding once here spares getEncoded and toString from re-encoding; a failure is
			// reported as SGCertificateException with the cause attached.
			this.encodedBytes = cert.getEncoded();
		} catch (CertificateEncodingException e) {
			throw new SGCertificateException(StringTable.S4(10646), e);
		}
	}
	
	/*
	 * instance 생성 시 초기화하는 부분
	 */
	public NPKICertificate(byte[] der) throws SGCertificateException {
		X509CertParser certParser = new X509CertParser();
		certParser.engineInit(new ByteArrayInputStream(der));
		
		try {
			// A parse failure and an encoding failure both map to the same message key, with the
			// original exception kept as the cause.
			this.x509Cert = (X509Certificate) certParser.engineRead();
			this.encodedBytes = x509Cert.getEncoded();
		} catch (StreamParsingException e) {
			throw new SGCertificateException(StringTable.S4(10647), e);
		} catch (CertificateEncodingException e) {
			throw new SGCertificateException(StringTable.S4(10647), e);
		}
		
	}
	
	/**
	 * Wraps data in PEM armour using the header and footer strings given to PEMOutputStream,
	 * flushing before the buffer is read so buffered output reaches bo. An IOException becomes an
	 * unchecked IllegalStateException that keeps only the message.
	 */
	private String generatePEM(final byte[] data){
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		final PEMOutputStream o = new PEMOutputStream(bo, StringTable.S4(10648), StringTable.S4(10649));
		try {
			o.write(data);
			o.flush();
		} catch (IOException e) {
			throw new IllegalStateException(e.getMessage());
		}
		// ByteArrayOutputStream.toString decodes with the platform default charset.
		return bo.toString();
	}
	
	/*
	 * private 함수
	 */
	private byte[] getExtensionBytes(final DERObjectIdentifier oid){
		return getExtensionBytes(oid.getId());
	}
	
	/**
	 * getExtensionValue returns the extension's value still wrapped in a DER OCTET STRING, so the
	 * bytes are parsed and unwrapped here to return the inner encoding. A missing extension or an
	 * unparsable wrapper raises IllegalArgumentException, so getPolicyIdentifier and isRFC3280Cert
	 * throw when their extension is absent.
	 */
	private byte[] getExtensionBytes(final String oid){
		final byte[] extensionValue = x509Cert.getExtensionValue(oid);
		if(extensionValue == null){
			throw new IllegalArgumentException(new StringBuilder(StringTable.S4(10651)).append(oid).toString());
		}
		ASN1Object o;
		try {
			o = ASN1Object.fromByteArray(extensionValue);
			DEROctetString str = DEROctetString.getInstance(o);
			return str.getOctets();
		} catch (IOException e) {
			throw new IllegalArgumentException(new StringBuilder(StringTable.S4(10650)).append(e.getMessage()).toString());
		}
	}
	
	/**
	 * Parses the unwrapped extension bytes into an ASN.1 object. A missing extension propagates
	 * the exception from getExtensionBytes, and a parse failure adds the OID and the cause
	 * message.
	 */
	private ASN1Encodable getExtensionObject(final DERObjectIdentifier oid){
		
		try {
			return ASN1Object.fromByteArray(getExtensionBytes(oid.getId()));
		} catch (IOException e) {
			throw new IllegalArgumentException(new StringBuilder(StringTable.S4(10652)).
					append(oid.getId()).append(StringTable.S4(10653)).append(e.getMessage()).toString());
		}
	}

	/*
	 * public 함수
	 */
	@Override
	public boolean checkValidity() {
		// Both out-of-range cases return false rather than throw, so callers get a plain yes or no
		// for the current time.
		try{
			x509Cert.checkValidity();
			return true;
		}catch(CertificateExpiredException e){
			return false;
		}catch(CertificateNotYetValidException e){
			return false;
		}
	}
	
	/**
	 * Scans the subject alternative names for otherName entries (GeneralName tag 0) and returns
	 * the type OID of the last one found; with none, it throws SGCertificateException. The
	 * validateUser overloads fall back to this OID when no OID is supplied.
	 */
	public DERObjectIdentifier getCertSubjectAltNameOid() throws SGCertificateException, IOException{
		ArrayList<List<Object>> altNames = null;
		DERObjectIdentifier oid = null;
		try {
			altNames = new ArrayList<List<Object>>(
					X509ExtensionUtil.getSubjectAlternativeNames(this.x509Cert));
			
			for(int i = 0; i < altNames.size(); i++){
				List<Object> altName = altNames.get(i);
				// Each entry is expected as a list whose first item is the GeneralName tag and
				// whose second is the value. For otherName, that value is cast to a sequence of
				// type OID followed by a tagged value.
				Integer altNameType = (Integer) altName.get(0);
				if(altNameType.intValue() == 0){
					ASN1Sequence otherName = (ASN1Sequence) altName.get(1);
					oid = DERObjectIdentifier.getInstance(otherName.getObjectAt(0));
				}
			}
		} catch (CertificateParsingException e) {
			throw new SGCertificateException(e);
		}
		if(oid == null)	throw new SGCertificateException(StringTable.S4(10654));
		return oid ;
	}
	
	@Override
	public byte[] getCertVID() throws SGCertificateException, IOException{
		ArrayList<List<Object>> altNames = null;
		IdentityData id_kisa_identifyData = null;
		VID vid = null; 
		try {
			altNames = new ArrayList<List<Object>>(X509ExtensionUtil.getSubjectAlternativeNames(this.x509Cert));
			
			for(int i = 0; i < altNames.size(); i++){
				List<Object> altName = altNames.get(i);
				Integer altNameType = (Integer) altName.get(0);
				if(altNameType.intValue() == 0){
					ASN1Sequence otherName = (ASN1Sequence) altName.get(1);
					
					// Only otherName entries typed with the identity-data OID and carrying their
					// value under tag 0 are read; a later match overwrites an earlier one.
					if(DERObjectIdentifier.getInstance(otherName.getObjectAt(0)).equals(KISAObjectIdentifiers.id_kisa_identifyData)){
						ASN1TaggedObject obj = ASN1TaggedObject.getInstance(otherName.getObjectAt(1));
						if(obj.getTagNo() == 0){
							id_kisa_identifyData = IdentityData.getInstance(obj.getObject());
						}
					}
				}
			}
		} catch (CertificateParsingException e) {
			throw new SGCertificateException(e);
		}
		
		// Missing identity data and missing user info raise the same error, but user info without
		// a VID attribute returns null instead of throwing.
		if(id_kisa_identifyData == null)
			throw new SGCertificateException(StringTable.S4(10655));
		AttributeTypeAndValue[] attrs = id_kisa_identifyData.getUserInfo();
		if(attrs == null)
			throw new SGCertificateException(StringTable.S4(10655));

		for(int i = 0; i < attrs.length; i++){
			if(attrs[i].getType().equals(KISAObjectIdentifiers.id_VID)){
				vid = VID.getInstance(attrs[i].getValue());
			}
		}
		
		// Returns the encoding of the whole VID, while getCertVirtualID returns only its virtual
		// ID element.
		if( vid != null ){ return vid.getEncoded(); }
		else return null;
	}
	
	@Override
	public byte[] getCertVirtualID() throws SGCertificateException, IOException{
		ArrayList<List<Object>> altNames = null;
		IdentityData id_kisa_identifyData = null;
		VID vid = null; 
		try {
			altNames = new ArrayList<List<Object>>(X509ExtensionUtil.getSubjectAlternativeNames(this.x509Cert));
			for(int i = 0; i < altNames.size(); i++){
				List<Object> altName = altNames.get(i);
				Integer altNameType = (Integer) altName.get(0);
				if(altNameType.intValue() == 0){
					ASN1Sequence otherName = (ASN1Sequence) altName.get(1);
					if(DERObjectIdentifier.getInstance(otherName.getObjectAt(0)).equals(KISAObjectIdentifiers.id_kisa_identifyData)){
						ASN1TaggedObject obj = ASN1TaggedObject.getInstance(otherName.getObjectAt(1));
						if(obj.getTagNo() == 0){
							id_kisa_identifyData = IdentityData.getInstance(obj.getObject());
						}
					}
				}
			}
		} catch (CertificateParsingException e) {
			throw new SGCertificateException(e);
		}
		
		if(id_kisa_identifyData == null ) {
			throw new SGCertificateException(StringTable.S4(10656));
		}
		AttributeTypeAndValue[] attrs = id_kisa_identifyData.getUserInfo();
		
		if(attrs == null) throw new SGCertificateException(StringTable.S4(10656));
		
		for(int i = 0; i < attrs.length; i++){
			if(attrs[i].getType().equals(KISAObjectIdentifiers.id_VID)){
				vid = VID.getInstance(attrs[i].getValue());
			}
		}

		if( vid != null ){
			if(vid.getVirtualID() == null) {
				throw new SGCertificateException(StringTable.S4(10657));

			}else {
				return vid.getVirtualID().getEncoded();
			}
		}else {
			return null;
		}
	}

	/**
	 * Same cached array that getEncoded returns.
	 */
	public byte[] getDer() {
		return encodedBytes;
	}
	
	@Override
	public byte[] getEncoded() {
		return encodedBytes;
	}

	@Override
	public String getEndDate() {
		// Formatted by TimeUtil from notAfter; getStartDate does the same from notBefore.
		return TimeUtil.getTime(x509Cert.getNotAfter());
	}
	
	@Override
	public SGCertificateExtension getExtension() {
		if(sgCertExtension == null){
			sgCertExtension = new NPKICertificateExtension(x509Cert);
		}
		return sgCertExtension;
	}
	
	@Override
	public String getIssuerDN() {
		return x509Cert.getIssuerDN().getName();
	}

	@Override
	public String getKeyAlgorithm() {
		// Taken from the subject public key, so it names the key type rather than the algorithm
		// that signed the certificate.
		return getPublicKey().getAlgorithm();
	}
	
	@Override
	public boolean[] getKeyUsage(){
		// X509Certificate returns null here when the certificate has no key usage extension.
		return x509Cert.getKeyUsage();
	}
	
	/**
	 * Reads the certificate policies extension as a sequence of PolicyInformation and returns
	 * their OIDs in certificate order. For policies A then B the result is {A, B}. Without the
	 * extension, getExtensionBytes throws IllegalArgumentException.
	 */
	public String[] getPolicyIdentifier(){
		//get PolicyInformation Extension 
		final ASN1Sequence certPolicies = DERSequence.getInstance(getExtensionObject(X509Extensions.CertificatePolicies));
		String[] policyIdentifiers;
		
		policyIdentifiers = new String[certPolicies.size()];
		
		for(int i = 0; i < certPolicies.size(); i++){
			PolicyInformation policyInfo = PolicyInformation.getInstance(certPolicies.getObjectAt(i));
			policyIdentifiers[i] = policyInfo.getPolicyIdentifier().getId();
		}
		
		return policyIdentifiers;
	}
	
	public String getPolicyOid(){
		// Takes only the first policy, so an empty policy sequence throws
		// ArrayIndexOutOfBoundsException; validatePolicy(String[]) relies on this entry alone.
		return getPolicyIdentifier()[0];
	}
	
	public PublicKey getPublicKey() {
		return x509Cert.getPublicKey();
	}
	
	@Override
	public String getSerialNumber(){
		// BigInteger.toString renders the serial number in decimal.
		return x509Cert.getSerialNumber().toString();
	}

	@Override
	public String getSigAlgName() {
		return x509Cert.getSigAlgName();
	}
	
	@Override
	public String getStartDate() {
		return TimeUtil.getTime(x509Cert.getNotBefore());
	}
	
	@Override
	public String getSubjectDN() {
		return x509Cert.getSubjectDN().getName();
	}
	
	@Override
	public String getType(){
		return StringTable.S4(10658);
	}
	
	@Override
	public int getVersion() {
		// X509Certificate reports the version as 1, 2 or 3, not the zero-based encoded value.
		return x509Cert.getVersion();
	}
	
	public X509Certificate getX509Cert() {
		return x509Cert;
	}
	
	/**
	 * Returns the same wrapped instance as getX509Cert.
	 */
	@Override
	public X509Certificate getX509Certificate() {
		return x509Cert;
	}
	
	/**
	 * True only when the authority key identifier carries both the issuer name and the issuer
	 * serial number, not just a key identifier. A certificate without the extension throws
	 * IllegalArgumentException instead of returning false.
	 */
	public boolean isRFC3280Cert(){
		final AuthorityKeyIdentifier akId = AuthorityKeyIdentifier.getInstance(getExtensionObject(X509Extensions.AuthorityKeyIdentifier));
		return (akId.getAuthorityCertIssuer() != null && akId.getAuthorityCertSerialNumber() != null);
	}
	
	
	@Override
	public String toString() {
		// Produces PEM text from the cached DER, so printing the object yields the armoured
		// certificate.
		return generatePEM(encodedBytes);
	}
	
	@Override
	public boolean validatePolicy(final String oid) throws SGCertificateException{
		//get PolicyInformation Extension 
		String[] policyIdentifiers = getPolicyIdentifier();
		
		for(int i = 0; i < policyIdentifiers.length; i++){
			if(policyIdentifiers[i].equals(oid)){
				return true;
			}
		}
		
		return false;
	}
	
	@Override
	public boolean validatePolicy(final String[] oid) throws SGCertificateException {
		
		String policyId = getPolicyOid();
		for(int i = 0; i < oid.length; i++){
			if(policyId.equals(oid[i])){
				return true;
			}
		}
		return false;
	}
	
	@Override
	public void validateUser(final String ran, final String encodedReferenceNumber) throws SGCertificateException {
		final byte[] referenceNumber;
		
		try {
			referenceNumber = Base64.decode(encodedReferenceNumber);
		} catch (final Exception e) {
			throw new SGCertificateException(StringTable.S4(10660), new Object[]{e.getClass().getSimpleName()}, e);
		}
		 
		DERObjectIdentifier oid;
		try{
			oid = getCertSubjectAltNameOid();
		}catch(final IOException e){
			// An IOException from the OID lookup is rethrown with the table text appended to its
			// message.
			throw new SGCertificateException(e.getMessage() + StringTable.S4(10659));
		}
		validateUser(ran, referenceNumber, null, oid);
	}

	@Override
	public void validateUser(final String ran, final String encodedReferenceNumber,
			final DERObjectIdentifier oid) throws SGCertificateException {
		byte[] referenceNumber;
		DERObjectIdentifier certOid = oid;
		try {
			referenceNumber = Base64.decode(encodedReferenceNumber);
		} catch (final Exception e) {
			throw new SGCertificateException(StringTable.S4(10662), new Object[]{e.getClass().getSimpleName()}, e);
		}
				
		try{
			if(certOid == null){
				certOid =  getCertSubjectAltNameOid();
			}
		}catch(final IOException e){
			throw new SGCertificateException(e.getMessage() + StringTable.S4(10661));
		}
		validateUser(ran, referenceNumber, null, certOid);
	}

	
	@Override
	public void validateUser(final String ran, final String encodedReferenceNumber,
			final String strOid) throws SGCertificateException {

		final byte[] referenceNumber;
		try {
			referenceNumber = Base64.decode(encodedReferenceNumber);
		} catch (final Exception e) {
			throw new SGCertificateException(StringTable.S4(10665), new Object[]{e.getClass().getSimpleName()}, e);
		}
		if(strOid == null){
			throw new SGCertificateException(StringTable.S4(10664));
		}
				
		DERObjectIdentifier oid;
		try{
			if(strOid.equals("") || strOid.length() == 0){
				oid = getCertSubjectAltNameOid();
			}else{
				oid = new DERObjectIdentifier(strOid);
			}
		
		}catch(final IOException e){
			throw new SGCertificateException(e.getMessage() + StringTable.S4(10663));
		}
		validateUser(ran, referenceNumber,null, oid);
	}
	
	@Override
	public void validateUser(final String ran, final byte[] response, final String clientName) throws SGCertificateException {
		
		if(response == null) throw new SGCertificateException(StringTable.S4(10671));
		
		ArrayList<List<Object>> 	altNames = null;
		IdentityData				id_kisa_identifyData = null;
		VID							vid = null;
		
		try {
			altNames = new ArrayList<List<Object>>(X509ExtensionUtil.getSubjectAlternativeNames(x509Cert));
			
			for(int i = 0; i < altNames.size(); i++){
				List<Object> altName = altNames.get(i);
				Integer altNameType = (Integer) altName.get(0);
				if(altNameType.intValue() == 0){
					ASN1Sequence otherName = (ASN1Sequence) altName.get(1);
					
					if(DERObjectIdentifier.getInstance(otherName.getObjectAt(0)).equals(KISAObjectIdentifiers.id_kisa_identifyData)){
						ASN1TaggedObject obj = ASN1TaggedObject.getInstance(otherName.getObjectAt(1));
						if(obj.getTagNo() == 0){
							id_kisa_identifyData = IdentityData.getInstance(obj.getObject());
						}
					}
				}
			}
		} catch (final CertificateParsingException e) {
			throw new SGCertificateException(e);
		}
		if(id_kisa_identifyData == null)
			throw new SGCertificateException(StringTable.S4(10666));
		if(clientName != null && clientName.length() != 0 && !clientName.equals(id_kisa_identifyData.getRealName().getString()))
			throw new SGCertificateException(StringTable.S4(10667));

		AttributeTypeAndValue[] attrs = id_kisa_identifyData.getUserInfo();
		if(attrs == null) throw new SGCertificateException(StringTable.S4(10666));
		for(int i = 0; i < attrs.length; i++){
			if(attrs[i].getType().equals(KISAObjectIdentifiers.id_VID)){
				vid = VID.getInstance(attrs[i].getValue());
			}
		}
		if(vid == null ) throw new SGCertificateException(StringTable.S4(10666));
		
		// The digest input is the DER encoding of HashContent built from ran as a PrintableString
		// and response as a BIT STRING, so a change to either changes the digest.
		final byte[] hashRan = new HashContent(new DERPrintableString(ran), new DERBitString(response)).getDEREncoded();
		
		byte[] digest = null;
		MessageDigest md = null;
		
		try {
			// The hash algorithm comes from the VID itself, mapped from its OID by OID.getAlgName
			// and requested from the named provider. The digest is applied twice: first to
			// hashRan, then to that result. With a 32-byte hash, both passes yield 32 bytes, and
			// the virtual ID octets must equal the second output.
			md = MessageDigest.getInstance(OID.getAlgName(vid.getHashAlg().getObjectId().getId()), "ZenveTia_advance");
			md.update(hashRan);
			digest = md.digest();
			md.reset();
			md.update(digest);
			digest = md.digest();
		} catch (final NoSuchAlgorithmException e) {
			throw new SGCertificateException(StringTable.S4(10670), new Object[]{OID.getAlgName(vid.getHashAlg().getObjectId().getId())}, e);
		} catch (final NoSuchProviderException e) {
			throw new SGCertificateException(StringTable.S4(10669), e);
		}
		
		// Any difference between the double digest and the stored virtual ID fails validation with
		// an exception.
		if(!ByteUtils.equals(digest, vid.getVirtualID().getOctets())) {
			throw new SGCertificateException(StringTable.S4(10668));
		}
	}


	/**
	 * Same check as the three-argument form, with two differences. otherName entries are matched
	 * on the given oid instead of the fixed identity-data OID. The VID attribute may be typed
	 * either as id_VID or as an OID formed by appending a string-table suffix to oid. All
	 * string-based overloads end here.
	 */
	public void validateUser(final String ran, final byte[] response, 
									final String clientName, final DERObjectIdentifier oid)
									throws SGCertificateException {

		if(response == null) throw new SGCertificateException(StringTable.S4(10678));
		ArrayList<List<Object>> altNames = null;
		IdentityData id_kisa_identifyData = null;
		VID vid = null;
		
		try {
			altNames = new ArrayList<List<Object>>(X509ExtensionUtil.getSubjectAlternativeNames(x509Cert));
			
			for(int i = 0; i < altNames.size(); i++){
				List<Object> altName = altNames.get(i);
				Integer altNameType = (Integer) altName.get(0);
				if(altNameType.intValue() == 0){
					ASN1Sequence otherName = (ASN1Sequence) altName.get(1);
					
					if(DERObjectIdentifier.getInstance(otherName.getObjectAt(0)).equals(oid)){
						ASN1TaggedObject obj = ASN1TaggedObject.getInstance(otherName.getObjectAt(1));
						if(obj.getTagNo() == 0){
							id_kisa_identifyData = IdentityData.getInstance(obj.getObject());
						}
					}
				}
			}
		} catch (final CertificateParsingException e) {
			throw new SGCertificateException(e);
		}
		
		if(id_kisa_identifyData == null)
			throw new SGCertificateException(StringTable.S4(10672));
		if(clientName != null && clientName.length() != 0 && !clientName.equals(id_kisa_identifyData.getRealName().getString()))
			throw new SGCertificateException(StringTable.S4(10673));

		AttributeTypeAndValue[] attrs = id_kisa_identifyData.getUserInfo();
		if(attrs == null) throw new SGCertificateException(StringTable.S4(10672));
		for(int i = 0; i < attrs.length; i++){
			// Rebuilt on each iteration from the same oid, so its value is the same throughout the
			// loop.
			final DERObjectIdentifier vidOid = new DERObjectIdentifier(oid.getId() + StringTable.S4(10677));
			if(attrs[i].getType().equals(KISAObjectIdentifiers.id_VID) || 
					attrs[i].getType().equals(vidOid)){
				vid = VID.getInstance(attrs[i].getValue());
			}
		}
		if(vid == null ) throw new SGCertificateException(StringTable.S4(10672));
		
		final byte[] hashRan = new HashContent(new DERPrintableString(ran), new DERBitString(response)).getDEREncoded();
		byte[] digest = null;
		MessageDigest md = null;
		try {
			// Same double digest as the three-argument form, using the hash algorithm named in the
			// VID.
			md = MessageDigest.getInstance(OID.getAlgName(vid.getHashAlg().getObjectId().getId()), "ZenveTia_advance");
			md.update(hashRan);
			digest = md.digest();
			md.reset();
			md.update(digest);
			digest = md.digest();
		} catch (final NoSuchAlgorithmException e) {
			throw new SGCertificateException(StringTable.S4(10676), new Object[]{OID.getAlgName(vid.getHashAlg().getObjectId().getId())}, e);
		} catch (final NoSuchProviderException e) {
			throw new SGCertificateException(StringTable.S4(10675), e);
		}
		
		if(!ByteUtils.equals(digest, vid.getVirtualID().getOctets())) {
			throw new SGCertificateException(StringTable.S4(10674));
		}
	}
	
	/**
	 * Returns true only when the signature verifies under pubKey, and never returns false. Each
	 * failure is thrown with one shared message plus a second argument that names the kind of
	 * failure.
	 */
	public boolean verify(PublicKey pubKey) throws SGCertificateException {
		String errorMsg = StringTable.S4(10679);
		try {
			x509Cert.verify(pubKey);
		} catch (NoSuchAlgorithmException e) {
			throw new SGCertificateException(errorMsg, 
					new Object[]{StringTable.S4(10684)} , e);
		} catch (InvalidKeyException e) {
			throw new SGCertificateException(errorMsg, 
					new Object[]{StringTable.S4(10683)} , e);
		} catch (NoSuchProviderException e) {
			throw new SGCertificateException(errorMsg, 
					new Object[]{StringTable.S4(10682)} , e);
		} catch (SignatureException e) {
			throw new SGCertificateException(errorMsg, 
					new Object[]{StringTable.S4(10681)} , e);
		} catch (CertificateException e) {
			throw new SGCertificateException(errorMsg, 
					new Object[]{StringTable.S4(10680)} , e);
		}
		
		return true;
	}
}
