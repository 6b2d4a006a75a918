package dorlato.ca;

import dorlato.cert.asn1.ASN1Element;
import dorlato.cert.asn1.ASN1Sequence2;
import dorlato.cert.asn1.AlgorithmSpec;
import dorlato.cert.asn1.Asn1Parser;
import dorlato.cert.asn1.IntegerValue;
import dorlato.cert.asn1.OctetStringData;
import dorlato.cert.asn1.SignatureValue;
import dorlato.certificate.CertificateException2;
import dorlato.certificate2.Certificate2;
import dorlato.crypto2.ConfirmInfo;
import dorlato.crypto2.RequestSession;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.util.Arrays;
import java.util.Enumeration;

/**
 * A CA's answer to a CMP request (RFC 4210 PKIMessage in DER): the type of its body (the body's
 * context tag: ip 1, cp 3, kup 8, genp 22, error 23), the transaction id and nonce of its header,
 * the status and certificates of a certificate response, the CA certificates of a general
 * response and the signature protection over header and body.
 */
public class CaResponse implements ConfirmInfo {
	/**
	 * RFC 4210 id-it-caProtEncCert: the general-response infoType whose value is the CA's
	 * encryption certificate.
	 */
	private static final String CA_PROT_ENC_CERT = "1.3.6.1.5.5.7.4.1";
	/**
	 * Context tag number of an error body; an ErrorMsgContent starts with PKIStatusInfo.
	 */
	private static final int ERROR = 23;

	private final ASN1Sequence2 message;
	private final ASN1Sequence2 header;
	private final ASN1Element body;
	private byte[] transactionId;
	private byte[] nonce;
	private Certificate2 caCertificate;
	private Certificate2 raCertificate;

	public CaResponse(byte[] encoded) throws IOException {
		// Field 0 is the PKIHeader, field 1 the tagged body; the header's [4] transactionID and
		// [5] senderNonce stay null when absent.
		message = ASN1Sequence2.fromObject(Asn1Parser.parse(encoded));
		header = message.getObjectAt(0, ASN1Sequence2.class);
		body = message.getObjectAt(1, ASN1Element.class);
		transactionId = headerOctets(4);
		nonce = headerOctets(5);
	}

	/** The element under the explicit context tag [number] among the fields after the first ones, or null. */
	private static ASN1Element tagged(ASN1Sequence2 fields, int first, int number) throws IOException {
		// first skips the untagged leading fields: pvno, sender and recipient in a header, header
		// and body in a message.
		for (int i = first; i < fields.size(); i++) {
			ASN1Element field = fields.getObjectAt(i, ASN1Element.class);
			// Explicit constructed context tag, e.g. number 4 gives 0xA4; only numbers below 31
			// fit one octet.
			if (field.getTag() == (0xA0 | number))
				return field.getInner();
		}
		return null;
	}

	private byte[] headerOctets(int number) throws IOException {
		ASN1Element field = tagged(header, 3, number);
		// A tagged field not holding an OCTET STRING throws ClassCastException here.
		return field == null ? null : ((OctetStringData) field).getOctets();
	}

	public int getType() {
		// Low five bits of the body tag, e.g. genp is 0xA0 | 22 = 0xB6, and 0xB6 & 0x1f = 22.
		return body.getTag() & 0x1f;
	}

	public byte[] getTransactionId() {
		return transactionId;
	}

	public byte[] getNonce() {
		return nonce;
	}

	private ASN1Sequence2 content() throws IOException {
		return ASN1Sequence2.fromObject(body.getInner());
	}

	/** CertResponse number i of a certificate response (its response list comes last). */
	private ASN1Sequence2 certResponse(int i) throws IOException {
		// The optional caPubs [1] may come first in CertRepMessage, so the response list is taken
		// from the end.
		ASN1Sequence2 content = content();
		return content.getObjectAt(content.size() - 1, ASN1Sequence2.class).getObjectAt(i, ASN1Sequence2.class);
	}

	private ASN1Sequence2 statusInfo() throws IOException {
		// In a CertResponse, field 0 is certReqId and field 1 the PKIStatusInfo.
		return getType() == ERROR ? content().getObjectAt(0, ASN1Sequence2.class)
				: certResponse(0).getObjectAt(1, ASN1Sequence2.class);
	}

	public int getStatus() throws IOException {
		return statusInfo().getObjectAt(0, IntegerValue.class).getValue().intValue();
	}

	/** The free texts of the status (and, in an error body, its details), one a line. */
	public String getErrorMessage() throws IOException {
		StringBuilder text = new StringBuilder();
		ASN1Sequence2 status = statusInfo();
		// Index 1 of PKIStatusInfo is statusString only when it is a SEQUENCE; a failInfo BIT
		// STRING there is skipped.
		appendTexts(text, status, 1);
		if (getType() == ERROR)
			appendTexts(text, content(), content().size() - 1);
		return text.toString();
	}

	private static void appendTexts(StringBuilder text, ASN1Sequence2 fields, int index) {
		// Index 0 is never free text, and a missing or non-SEQUENCE field adds nothing.
		if (index < 1 || index >= fields.size() || fields.getObjectAt(index, ASN1Element.class).getTag() != 0x30)
			return;
		for (Enumeration<ASN1Element> e = fields.getObjectAt(index, ASN1Sequence2.class).getEntries(); e.hasMoreElements();) {
			if (text.length() > 0)
				text.append('\n');
			// Each PKIFreeText entry's content octets are read as UTF-8, the UTF8String charset.
			text.append(new String(e.nextElement().getContent(), StandardCharsets.UTF_8));
		}
	}

	/** Reads the CA's encryption certificate of a general response and the signer's first extra certificate. */
	public void decode() throws IOException, CertificateException2 {
		if (getType() == 22) {
			for (Enumeration<ASN1Element> e = content().getEntries(); e.hasMoreElements();) {
				ASN1Sequence2 info = ASN1Sequence2.fromObject(e.nextElement());
				// infoValue is optional, so entries without one are skipped; a later matching
				// entry replaces an earlier one.
				if (CA_PROT_ENC_CERT.equals(info.getObjectAt(0, AlgorithmSpec.class).getId()) && info.size() > 1)
					caCertificate = new Certificate2(info.getObjectAt(1, ASN1Element.class).getEncoded());
			}
		}
		// extraCerts is [1], searched from index 2 because the optional protection [0] may precede
		// it.
		ASN1Element extraCerts = tagged(message, 2, 1);
		if (extraCerts != null && ASN1Sequence2.fromObject(extraCerts).size() > 0)
			raCertificate = new Certificate2(ASN1Sequence2.fromObject(extraCerts).getObjectAt(0, ASN1Element.class).getEncoded());
	}

	public Certificate2 getCaCertificate() {
		return caCertificate;
	}

	public Certificate2 getRaCertificate() {
		return raCertificate;
	}

	/** The certificate of CertResponse number i. */
	public Certificate2 getCertificate(int i) throws IOException, CertificateException2 {
		// Field 2 is certifiedKeyPair; when absent getObjectAt throws IllegalArgumentException.
		ASN1Sequence2 keyPair = certResponse(i).getObjectAt(2, ASN1Sequence2.class);
		ASN1Element certOrEncCert = keyPair.getObjectAt(0, ASN1Element.class);
		// CertOrEncCert: [0] holds a plain certificate, [1] an encrypted one, which this cannot
		// read.
		if (certOrEncCert.getTag() != 0xA0)
			throw new CertificateException2("certificate " + i + " is not in the clear");
		return new Certificate2(certOrEncCert.getInner().getEncoded());
	}

	/** Checks the protection, a signature over header and body, with the given certificate's key. */
	public void verifySignature(Certificate2 signer) throws IOException, GeneralSecurityException {
		// protectionAlg is header tag [1]; its OID string is used as the JCA algorithm name.
		String algorithm = ASN1Sequence2.fromObject(tagged(header, 3, 1)).getObjectAt(0, AlgorithmSpec.class).getId();
		// Protection is the message's [0] BIT STRING following header and body.
		byte[] protection = ((SignatureValue) tagged(message, 2, 0)).getBytes();
		Signature verifier = Signature.getInstance(algorithm);
		verifier.initVerify(CertificateFactory.getInstance("X.509")
				.generateCertificate(new ByteArrayInputStream(signer.getEncoded())).getPublicKey());
		// The signed data is the DER of ProtectedPart, a SEQUENCE of header and body, re-encoded
		// from the parsed elements.
		verifier.update(ASN1Sequence2.of(header, body).getEncoded());
		if (!verifier.verify(protection))
			throw new SecurityException("the response's protection does not verify");
	}

	/** Checks that this answers the given request: the same transaction id. */
	public void matchRequest(RequestSession request) {
		// A request without payload never matches.
		if (request.payload == null || !Arrays.equals(transactionId, (byte[]) request.payload.getValue()))
			throw new SecurityException("the response is for another transaction");
	}
}
