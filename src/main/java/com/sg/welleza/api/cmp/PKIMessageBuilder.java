package com.sg.welleza.api.cmp;

import com.ellazo.security.asn1.ASN1Encodable;
import com.ellazo.security.asn1.ASN1EncodableVector;
import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.ASN1Sequence;
import com.ellazo.security.asn1.DERBitString;
import com.ellazo.security.asn1.DERGeneralizedTime;
import com.ellazo.security.asn1.DERInteger;
import com.ellazo.security.asn1.DERObjectIdentifier;
import com.ellazo.security.asn1.DEROctetString;
import com.ellazo.security.asn1.DERSequence;
import com.ellazo.security.asn1.DERTaggedObject;
import com.ellazo.security.asn1.cmp.PKIBody;
import com.ellazo.security.asn1.cmp.PKIMessage;
import com.ellazo.security.asn1.pkcs.PKCSObjectIdentifiers;
import com.ellazo.security.asn1.x509.AlgorithmIdentifier;
import com.ellazo.security.asn1.x509.GeneralName;
import com.ellazo.security.asn1.x509.X509Name;
import com.sg.welleza.api.crypto.SGSigner;
import com.sg.welleza.api.exception.SGException;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.SGPrivateKey;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Date;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Builds a PKIMessage (RFC 4210): the header fields set, the body, and the protection, either a
 * password-based MAC keyed by the authorization code or a signature by a private key.
 */
public class PKIMessageBuilder {
	/** id-sha1 and hmac-sha1, the one-way function and MAC of the password-based MAC */
	private static final String ID_SHA1 = "1.3.14.3.2.26";
	private static final String ID_HMAC_SHA1 = "1.3.6.1.5.5.8.1.2";
	private static final int PBM_ITERATIONS = 1024;

	private final String authCode;
	private GeneralName sender;
	private GeneralName recipient;
	private Date messageTime;
	private DERObjectIdentifier protectionAlg;
	private byte[] senderKID;
	private byte[] senderNonce;
	private byte[] recipientNonce;
	private PKIBody body;

	/** For a message protected by signature. */
	public PKIMessageBuilder() {
		this(null, null);
	}

	/**
	 * For a message protected by the password-based MAC keyed by authCode; the reference number
	 * names the user to the CA through the sender key id, which the callers set.
	 */
	public PKIMessageBuilder(String referNumber, String authCode) {
		this.authCode = authCode;
	}

	/**
	 * The password-based MAC of the protected part: the key is the secret and salt hashed
	 * iterationCount times with the one-way function, the MAC is HMAC-SHA1 with that key.
	 */
	public static byte[] passwordBasedMac(byte[] secret, Object pbmParameter, byte[] protectedPart) throws InvalidKeyException {
		// PBMParameter order: salt, owf, iterationCount, mac.
		ASN1Sequence params = ASN1Sequence.getInstance(pbmParameter);
		byte[] salt = DEROctetString.getInstance(params.getObjectAt(0)).getOctets();
		String owf = AlgorithmIdentifier.getInstance(params.getObjectAt(1)).getObjectId().getId();
		int iterations = DERInteger.getInstance(params.getObjectAt(2)).getValue().intValue();
		String mac = AlgorithmIdentifier.getInstance(params.getObjectAt(3)).getObjectId().getId();
		// Only SHA-1 with HMAC-SHA1 is computed. Any other pair is refused, not approximated.
		if (!ID_SHA1.equals(owf) || !ID_HMAC_SHA1.equals(mac)) {
			throw new InvalidKeyException("unsupported password-based MAC " + owf + "/" + mac);
		}
		try {
			MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
			sha1.update(secret);
			// The key is SHA-1 over secret then salt, rehashed iterations - 1 more times. A count
			// of 1 or less leaves a single hash as the 20-byte key.
			byte[] key = sha1.digest(salt);
			for (int i = 1; i < iterations; i++) key = sha1.digest(key);
			Mac hmac = Mac.getInstance("HmacSHA1");
			hmac.init(new SecretKeySpec(key, "HmacSHA1"));
			return hmac.doFinal(protectedPart);
		} catch (java.security.NoSuchAlgorithmException e) {
			// SHA-1 and HmacSHA1 are required on every Java platform, so this is not an input
			// error.
			throw new IllegalStateException(e);
		}
	}

	/** The DER of ProtectedPart ::= SEQUENCE { header, body }. */
	public static byte[] protectedPart(ASN1Encodable header, ASN1Encodable body) {
		ASN1EncodableVector v = new ASN1EncodableVector();
		v.add(header);
		v.add(body);
		// Builder and parser both build the protected bytes through this method, so a MAC or
		// signature covers identical DER on both sides.
		return new DERSequence(v).getDEREncoded();
	}

	/** The signature algorithm name of a signature OID, e.g. "SHA1withRSA". */
	public static String signatureAlgorithm(DERObjectIdentifier oid) {
		if (PKCSObjectIdentifiers.sha1WithRSAEncryption.equals(oid)) return "SHA1withRSA";
		if (PKCSObjectIdentifiers.sha256WithRSAEncryption.equals(oid)) return "SHA256withRSA";
		throw new IllegalArgumentException("unsupported protection algorithm " + oid.getId());
	}

	/** A directory name; a blank DN is the empty (NULL) DN. */
	private static GeneralName directoryName(String dn) {
		// A null dn throws. A blank one becomes the empty SEQUENCE, the NULL-DN RFC 4210 allows
		// when a name is unknown.
		return new GeneralName(dn.trim().length() == 0 ? X509Name.getInstance(new DERSequence()) : new X509Name(dn));
	}

	private ASN1Sequence header(AlgorithmIdentifier protection) {
		ASN1EncodableVector v = new ASN1EncodableVector();
		// pvno 2 is cmp2000. sender and recipient are required and must be set before generating.
		v.add(new DERInteger(2));
		v.add(sender);
		v.add(recipient);
		// Optional fields are explicitly tagged and must stay in ascending tag order ([0], [1],
		// [2], [5], [6]) for valid DER.
		if (messageTime != null) v.add(new DERTaggedObject(true, 0, new DERGeneralizedTime(messageTime)));
		if (protection != null) v.add(new DERTaggedObject(true, 1, protection));
		if (senderKID != null) v.add(new DERTaggedObject(true, 2, new DEROctetString(senderKID)));
		if (senderNonce != null) v.add(new DERTaggedObject(true, 5, new DEROctetString(senderNonce)));
		if (recipientNonce != null) v.add(new DERTaggedObject(true, 6, new DEROctetString(recipientNonce)));
		return new DERSequence(v);
	}

	private PKIMessage message(ASN1Sequence header, byte[] protection) {
		ASN1EncodableVector v = new ASN1EncodableVector();
		v.add(header);
		v.add(body);
		// The protection is [0] BIT STRING. Without it the message is unprotected.
		if (protection != null) v.add(new DERTaggedObject(true, 0, new DERBitString(protection)));
		return PKIMessage.getInstance(new DERSequence(v));
	}

	/**
	 * With protect, the message carries a password-based MAC keyed by the authorization code;
	 * without, it is sent unprotected.
	 */
	public PKIMessage generate(boolean protect) throws InvalidKeyException, SGException {
		if (!protect) return message(header(null), null);
		if (authCode == null) throw new InvalidKeyException("no authorization code for the password-based MAC");

		// A fresh 16-byte salt per message; the count is 1024.
		byte[] salt = new byte[16];
		new SecureRandom().nextBytes(salt);
		ASN1EncodableVector p = new ASN1EncodableVector();
		p.add(new DEROctetString(salt));
		p.add(new AlgorithmIdentifier(new DERObjectIdentifier(ID_SHA1)));
		p.add(new DERInteger(PBM_ITERATIONS));
		p.add(new AlgorithmIdentifier(new DERObjectIdentifier(ID_HMAC_SHA1)));
		DERSequence pbmParameter = new DERSequence(p);

		// The protection algorithm lies inside the header, so the header is built with it before
		// the MAC is taken over header and body.
		ASN1Sequence header = header(new AlgorithmIdentifier(PKCSObjectIdentifiers.id_PasswordBasedMAC, pbmParameter));
		// The code bytes use the default charset, as PKIMessageParser does, so both ends key the
		// MAC alike.
		return message(header, passwordBasedMac(authCode.getBytes(), pbmParameter, protectedPart(header, body)));
	}

	/** The protection algorithm is set first; the message is MAC-protected. */
	public PKIMessage generate(DERObjectIdentifier protectionAlg) throws InvalidKeyException, SGException {
		setProtectionAlg(protectionAlg);
		return generate(true);
	}

	/** Signed with the private key, by the signature algorithm set as protection algorithm. */
	public PKIMessage generate(SGPrivateKey key) throws InvalidKeyException, SGException {
		// Only sha1WithRSA and sha256WithRSA are accepted; signatureAlgorithm throws for others.
		if (protectionAlg == null) throw new InvalidKeyException("no protection algorithm set");
		// The header carries the algorithm before signing, since it is part of what is signed.
		ASN1Sequence header = header(new AlgorithmIdentifier(protectionAlg));
		SGSigner signer = new SGSigner(signatureAlgorithm(protectionAlg));
		signer.init(key);
		signer.update(protectedPart(header, body));
		return message(header, signer.sign());
	}

	public void setBody(PKIBody body) {
		this.body = body;
	}

	public void setMessageTime(Date messageTime) {
		this.messageTime = messageTime;
	}

	public void setProtectionAlg(DERObjectIdentifier protectionAlg) {
		this.protectionAlg = protectionAlg;
	}

	public void setRecipient(String dn) {
		this.recipient = directoryName(dn);
	}

	public void setRecipientNonce(byte[] nonce) {
		this.recipientNonce = nonce;
	}

	/** The sender named by its DN. */
	public void setSender(String dn) {
		this.sender = directoryName(dn);
	}

	/** The sender named by the subject of its certificate. */
	public void setSender(SGCertificate cert) {
		try {
			// The encoded subject is used as is, so the sender name is byte for byte the
			// certificate's.
			this.sender = new GeneralName(X509Name.getInstance(ASN1Object.fromByteArray(cert.getX509Certificate().getSubjectX500Principal().getEncoded())));
		} catch (IOException e) {
			throw new IllegalArgumentException("bad subject name: " + e.getMessage());
		}
	}

	public void setSenderKID(byte[] kid) {
		this.senderKID = kid;
	}

	public void setSenderNonce(byte[] nonce) {
		this.senderNonce = nonce;
	}
}
