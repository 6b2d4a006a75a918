package com.sg.welleza.api.cmp2.impl;

import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.ASN1OctetString;
import com.ellazo.security.asn1.DERBitString;
import com.ellazo.security.asn1.cmp.PKIBody;
import com.ellazo.security.asn1.cmp.PKIHeader;
import com.ellazo.security.asn1.cmp.PKIMessage;
import com.ellazo.security.asn1.pkcs.PKCSObjectIdentifiers;
import com.ellazo.security.asn1.x509.AlgorithmIdentifier;
import com.sg.welleza.api.cmp.CMPException;
import com.sg.welleza.api.cmp.PKIMessageBuilder;
import com.sg.welleza.api.cmp.UserInfo;
import com.sg.welleza.api.crypto.SGSignVerifier;
import com.sg.welleza.api.exception.SGException;
import com.sg.welleza.api.key.SGCertificate;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;

/**
 * Reads a CA's PKIMessage and checks it: it must answer the request (its recipient nonce is the
 * request's sender nonce) and be protected, by the password-based MAC keyed by the user's
 * authorization code or by the issuer's signature.
 */
public class PKIMessageParser {
	private final UserInfo userInfo;
	private SGCertificate issuerCert;
	private PKIMessage request;
	private PKIMessage response;

	public PKIMessageParser(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	public PKIBody getBody() {
		// parse must run first; otherwise response is null.
		return response.getBody();
	}

	public PKIHeader getHeader() {
		return response.getHeader();
	}

	public void parse(byte[] der) throws IOException {
		response = PKIMessage.getInstance(ASN1Object.fromByteArray(der));
	}

	public void setIssuerCert(SGCertificate issuerCert) {
		this.issuerCert = issuerCert;
	}

	public void setRequestMessage(PKIMessage request) {
		this.request = request;
	}

	public void verify() throws CMPException, SGException {
		PKIHeader header = response.getHeader();
		// Checked only when the request carried a sender nonce. isEqual compares in time
		// independent of where the bytes differ.
		if (request != null && request.getHeader().getSenderNonce() != null) {
			ASN1OctetString recipNonce = header.getRecipNonce();
			if (recipNonce == null || !MessageDigest.isEqual(recipNonce.getOctets(), request.getHeader().getSenderNonce().getOctets()))
				throw new CMPException("the response does not answer the request (recipient nonce)");
		}

		DERBitString protection = response.getProtection();
		AlgorithmIdentifier alg = header.getProtectionAlg();
		// Unprotected responses are refused outright.
		if (protection == null || alg == null) throw new CMPException("the response is not protected");

		// Built the same way as when sending, so the DER matches what the CA protected.
		byte[] protectedPart = PKIMessageBuilder.protectedPart(header, response.getBody());
		if (PKCSObjectIdentifiers.id_PasswordBasedMAC.equals(alg.getObjectId())) {
			byte[] mac;
			try {
				// The authorization code bytes must match those used for the request MAC, in the
				// default charset.
				mac = PKIMessageBuilder.passwordBasedMac(userInfo.getAuthCode().getBytes(), alg.getParameters(), protectedPart);
			} catch (InvalidKeyException e) {
				throw new CMPException(e);
			}
			if (!MessageDigest.isEqual(mac, protection.getBytes())) throw new CMPException("the response MAC does not verify");
		} else {
			if (issuerCert == null) throw new CMPException("no issuer certificate to verify the response");
			// Unsupported signature algorithms throw IllegalArgumentException from
			// signatureAlgorithm, not CMPException.
			SGSignVerifier verifier = new SGSignVerifier(PKIMessageBuilder.signatureAlgorithm(alg.getObjectId()));
			verifier.init(issuerCert);
			verifier.update(protectedPart);
			if (!verifier.verify(protection.getBytes())) throw new CMPException("the response signature does not verify");
		}
	}
}
