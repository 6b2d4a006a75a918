/*
 * Runs a self-check of request building and response parsing, and reports the outcome as a
 * returned string instead of throwing. perform() builds three requests, each for the same CertId
 * (SHA-1 OID, serial 1): one unsigned, one signed with a requestor name, and one signed with a
 * requestor name and a nonce extension. It then parses two embedded base64 responses, and for each
 * one checks for status 0 and verifies the signature with the first certificate the response
 * carries. The first failed check returns at once with the shared prefix, getName() and a reason,
 * and any exception ends in a similar message; main prints whatever perform() returns.
 */
package dorlato.tool;

import dorlato.cert.asn1.OctetStringData;
import dorlato.cert.asn1.message.ContentOids;
import dorlato.cert.asn1.x509.DistinguishedName;
import dorlato.cert.asn1.x509.Extension2;
import dorlato.cert.asn1.x509.ExtensionsSet;
import dorlato.cert.asn1.x509.GeneralName;
import dorlato.certificate.CertId;
import dorlato.certificate.Envelope;
import dorlato.certificate.SignedCertificate;
import dorlato.certificate.OcspRequest;
import dorlato.certificate.OcspRequestGenerator;
import dorlato.util.Base64;

import com.stealien.const_;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.Vector;

/**
 * A self test - first sets up some sample requests and checks them, then
 * parses and verifies two sample responses.
 */
public class OCSPClient {
	/**
	 * Both response byte arrays are decoded once, when the instance is built, and perform() reads
	 * them only after the request checks pass.
	 */
	byte[] responseOneBytes = Base64.decode(const_.S2(3610));
	byte[] responseTwoBytes = Base64.decode(const_.S2(3611));

	public static void main(String[] args) {
		String result = new OCSPClient().perform();
		System.out.println(result.toString());
	}

	public String getName() {
		return const_.S2(3612);
	}

	public String perform() {
		String algorithm = const_.S2(3613);
		String requestorName = const_.S2(3614);
		String provider = const_.S2(3615);
		String failPrefix = const_.S2(3616);
		try {
			new GeneralName(new DistinguishedName("CN=Sample Person, E=sample.person@mail.example, O=Bouncy Castle, C=AU"));
			// This is the reference id: each generated request's first entry must equal it, and
			// every addRequest call below uses the same constructor arguments so that equals can
			// hold.
			CertId id = new CertId(CertId.SHA1_OID, null, BigInteger.valueOf(1));
			OcspRequestGenerator gen = new OcspRequestGenerator();
			gen.addRequest(new CertId(CertId.SHA1_OID, null, BigInteger.valueOf(1)));
			OcspRequest resp = gen.generate();
			// The no-argument generate() must give an unsigned request, so a signed result counts
			// as a failure.
			if (resp.isSigned()) {
				return new StringBuilder(failPrefix)
						.append(getName()).append(": signed but shouldn't be").toString();
			}
			boolean sameId = resp.getRequestList()[0].getIssuerId().equals(id);
			String idMismatch = const_.S2(3617);
			if (!sameId) {
				return new StringBuilder(failPrefix).append(getName()).append(idMismatch).toString();
			}
			X509Certificate[] chain = new X509Certificate[1];
			gen = new OcspRequestGenerator();
			// Tag 4 selects the directoryName choice of an X.509 GeneralName, which wraps the
			// DistinguishedName.
			gen.setRequestorName(new GeneralName(4, new DistinguishedName(requestorName)));
			gen.addRequest(new CertId(CertId.SHA1_OID, null,
					BigInteger.valueOf(1)));
			chain[0] = null;
			// The four-argument generate produces a signed request; isSigned, verify and the id
			// comparison must all pass for this case.
			resp = gen.generate(algorithm, null, chain, provider);
			String notSigned = const_.S2(3618);
			if (!resp.isSigned()) {
				return new StringBuilder(failPrefix).append(getName()).append(notSigned).toString();
			}
			String verifyFailed = const_.S2(3619);
			if (!resp.verify(null, provider)) {
				return new StringBuilder(failPrefix).append(getName()).append(verifyFailed).toString();
			}
			if (!resp.getRequestList()[0].getIssuerId().equals(id)) {
				return new StringBuilder(failPrefix).append(getName()).append(idMismatch).toString();
			}
			chain = new X509Certificate[1];
			gen = new OcspRequestGenerator();
			// The OID vector and the value vector each get exactly one element, added in the same
			// order before they are combined into the ExtensionsSet.
			Vector oids = new Vector<>();
			Vector values = new Vector<>();
			gen.setRequestorName(new GeneralName(4, new DistinguishedName(requestorName)));
			oids.addElement(ContentOids.NONCE);
			// The nonce is a non-critical extension (false) whose value is a 16-byte octet string.
			values.addElement(new Extension2(false,
					new OctetStringData(new byte[16])));
			gen.setRequestExtensions(new ExtensionsSet(oids, values));
			gen.addRequest(new CertId(CertId.SHA1_OID, null,
					BigInteger.valueOf(1)));
			chain[0] = null;
			resp = gen.generate(algorithm, null, chain, provider);
			if (!resp.isSigned()) {
				return new StringBuilder(failPrefix).append(getName()).append(notSigned).toString();
			}
			if (!resp.verify(null, provider)) {
				return new StringBuilder(failPrefix).append(getName()).append(verifyFailed).toString();
			}
			if (!resp.getRequestList()[0].getIssuerId().equals(id)) {
				return new StringBuilder(failPrefix).append(getName()).append(idMismatch).toString();
			}
			Envelope rec = new Envelope(new ByteArrayInputStream(responseOneBytes));
			int status = rec.getStatus();
			String badStatus = const_.S2(3620);
			if (status != 0) {
				return new StringBuilder(failPrefix).append(getName()).append(badStatus).toString();
			}
			SignedCertificate respObj = (SignedCertificate) rec.getResponseObject();
			// The signer is taken to be the first certificate in the response, and its public key
			// checks the response signature.
			X509Certificate respCert = respObj.getCertificates(provider)[0];
			if (!respObj.verifySignature(respCert.getPublicKey(), provider)) {
				return new StringBuilder(failPrefix).append(getName()).append(": response 1 failed to verify.").toString();
			}
			// The returned extensions are discarded, so this call only exercises parsing; a parse
			// error reaches the catch below.
			respObj.getExtensions();
			Envelope rec2 = new Envelope(new ByteArrayInputStream(responseTwoBytes));
			if (rec2.getStatus() != 0) {
				return new StringBuilder(failPrefix).append(getName()).append(badStatus).toString();
			}
			respObj = (SignedCertificate) rec2.getResponseObject();
			respCert = respObj.getCertificates(provider)[0];
			if (!respObj.verifySignature(respCert.getPublicKey(), provider)) {
				return new StringBuilder(failPrefix).append(getName()).append(": response 2 failed to verify.").toString();
			}
			respObj.getExtensions();
		} catch (Exception e) {
			// Any exception, including a failed cast or an empty certificate array, is turned into
			// a failure message with the exception text appended.
			return new StringBuilder(failPrefix).append(getName()).append(const_.S2(3623)).append(e).toString();
		}
		return new StringBuilder(const_.S2(3621)).append(getName())
				.append(const_.S2(3622)).toString();
	}
}
