/*
 * Builds ASN.1 request messages around one or two key pairs. It protects them with a MAC or a
 * signature and exchanges them over a socket in length-prefixed frames. Callers first fill state
 * through the setters (keys, session key and version, token, credential, headers, revocation data)
 * and pick a mode. buildRequest then passes the header from buildMessage and the content from
 * buildBody to encodeMessage. The mode field decides, branch by branch, which header fields, which
 * body type and whether protection is appended. send frames the bytes, opens the socket on first
 * use and reads one reply through readResponse; sendConfirmation writes on the same streams and
 * closes them.
 */
package dorlato.crypto2;

import dorlato.asn1.Asn1GeneralizedTime;
import dorlato.asn1.Asn1Integer;
import dorlato.asn1.Asn1PrintableString;
import dorlato.asn1.Asn1SequenceOf;
import dorlato.asn1.Asn1Type;
import dorlato.asn1.BitString2;
import dorlato.asn1.IA5String2;
import dorlato.asn1.ObjectIdentifier;
import dorlato.asn1.OctetString2;
import dorlato.asn1.RawNode;
import dorlato.asn12.AttributeTypeValue;
import dorlato.asn12.DistinguishedName2;
import dorlato.asn12.AttributeValue;
import dorlato.asn12.KeyUsageBits;
import dorlato.asn12.RevokedCertificates;
import dorlato.asn12.Amount;
import dorlato.asn12.Signature2;
import dorlato.asn12.TbsCertificate;
import dorlato.asn12.AttributeTypeAndValue2;
import dorlato.codec.Account;
import dorlato.codec.CalibrationRecord;
import dorlato.codec.ChannelRecord;
import dorlato.asn1.cmp.ConfirmContent;
import dorlato.codec.ReadRequest;
import dorlato.asn1.cmp.CredentialInfo;
import dorlato.asn1.cmp.DigestedData;
import dorlato.B.cert.container.Header;
import dorlato.codec.GaugeEntry;
import dorlato.codec.Gauge;
import dorlato.ui.Caption;
import dorlato.codec.Registry;
import dorlato.codec.Meter;
import dorlato.codec.Outbox;
import dorlato.codec.AckPacket;
import dorlato.codec.SignerInfos;
import dorlato.codec.SessionRequest;
import dorlato.codec.AlarmRequest;
import dorlato.codec.RouteRequest;
import dorlato.codec.DataRequest;
import dorlato.asn1.cmp.RevocationDetails;
import dorlato.codec.RouteItem;
import dorlato.codec.Session;
import dorlato.codec.Route;
import dorlato.codec.AlarmRecord;
import dorlato.cert.x509.CertificateInfo;
import dorlato.jce.provider.rsa.RSAPublicKeyDorlato;
import dorlato.util.ByteArrays;

import com.stealien.StringTable;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.Socket;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.util.Date;
import java.util.Vector;

public class RequestSession {
	/**
	 * Public key of the main pair; buildBody and buildSession (keyIndex 0) encode it, so it must
	 * be set before a mode 0, 2 or 7 body is built.
	 */
	PublicKey signingPublicKey;
	PrivateKey signingKey;
	/**
	 * Signs the encoded message in encodeMessage when extraData is null and the mode is neither 21
	 * nor 211.
	 */
	PrivateKey ownPrivateKey;
	PrivateKey clientPrivateKey;
	/**
	 * Copied into a fresh OctetString2 by buildTokenRequest; modes 0, 2, 4 and 7 add it
	 * unconditionally, 19, 21 and 211 only when non-null, and 11 never.
	 */
	byte[] sessionToken;
	Outbox requestConfig;
	/**
	 * GaugeEntry list filled by addHeader; it is created lazily, so it stays null until the first
	 * header is added, and it becomes the body of modes 21 and 211.
	 */
	Vector headers;
	/**
	 * Holds the last payload placed in a header; modes 0, 2, 4, 7 and 11 set it to 16 fresh random
	 * bytes, mode 19 to the session data when given, and other calls leave the earlier value.
	 */
	public OctetString2 payload;
	/**
	 * Set by setUsageBits and attached as reasons to a mode 11 body when non-null.
	 */
	KeyUsageBits profile;
	/**
	 * Selects the header layout in buildMessage, the body in buildBody and whether encodeMessage
	 * appends protection.
	 */
	int mode;
	/**
	 * Passed both to buildMacParameters and to computeMac together with keyVersion, so the
	 * declared parameters and the computed MAC use the same pair.
	 */
	byte[] sessionKey;
	Asn1GeneralizedTime timestamp;
	OutputStream output;
	InputStream input;
	/**
	 * Certificate from setKeyPair; a mode 11 body reads its serial unconditionally, and
	 * buildSession adds a control from it when set.
	 */
	CertificateInfo keyPair;
	CertificateInfo credential;
	/**
	 * When non-null, buildBody adds a second request for this key, signed with clientPrivateKey.
	 */
	PublicKey clientPublicKey;
	/**
	 * Built by setCredential; when present, the first request of a mode 0, 2 or 7 body carries it
	 * as a control.
	 */
	CalibrationRecord tokenRequest;
	int keyVersion;
	/**
	 * When non-null it is the secret that makes encodeMessage compute a MAC; when null the message
	 * is signed instead.
	 */
	byte[] extraData;

	public RequestSession(int mode) {
		this.mode = mode;
	}
	
	/**
	 * Sets the same three values that configure sets.
	 */
	public RequestSession(int mode, byte[] sessionToken, byte[] extraData)
	{
		this(mode);
		this.sessionToken = sessionToken;
		this.extraData = extraData;
	}
	
	/**
	 * Wraps the encoded public key bytes as a BitString2 beside a fixed algorithm entry; used both
	 * for the key in the buildSession template and as the key bound by buildProof.
	 */
	private RevokedCertificates encodeKeyRequest(byte[] data)
	{
		RevokedCertificates sessionRecord = new RevokedCertificates(StringTable.S1(1616));
		Signature2 sessionSignature = Signature2.create(StringTable.S1(1617), StringTable.S1(1618));
		sessionRecord.setRevokedCerts(sessionSignature);
		BitString2 payloadBitString = new BitString2(StringTable.S1(1619));
		payloadBitString.setValue(data);
		sessionRecord.setSignatureValue(payloadBitString);
		return sessionRecord;
	}
	
	/**
	 * Builds a new node on each call, so every header that adds a token gets its own instance.
	 */
	private OctetString2 buildTokenRequest()
	{
		OctetString2 request = new OctetString2(StringTable.S1(1620));
		request.setValue(sessionToken);
		request.encode();
		return request;
	}
	
	/**
	 * Version and current time are set for every mode, then the mode picks the rest. Modes 0, 2
	 * and 4 take the final else branch with MAC parameters; 7 declares a signature algorithm; 11
	 * uses a fixed REVOKE value; 19 may carry caller data; 21 and 211 carry the token only if set.
	 * Any other mode returns a record with just version and time. sessionData and sessionMeta are
	 * read only in mode 19.
	 */
	private ChannelRecord buildMessage(byte[] sessionData, byte[] sessionMeta)
	{
		ChannelRecord originRecord = new ChannelRecord(StringTable.S1(1621));
		Asn1Integer versionField = new Asn1Integer(StringTable.S1(1622), StringTable.S1(1623));
		originRecord.setVersion(versionField);
		Asn1GeneralizedTime timeField = new Asn1GeneralizedTime(StringTable.S1(1624));
		timeField.setDate(new Date());
		originRecord.setMessageTime(timeField);
		String valueNodeName;
		// The node name is kept so that branches can build replacement values under the same name.
		IA5String2 baseSequenceRecord = new IA5String2(valueNodeName = StringTable.S1(1625));
		baseSequenceRecord.setValue(StringTable.S1(1626));
		baseSequenceRecord.encode();
		String wrapperNodeName;
		TbsCertificate wrapperRecord = new TbsCertificate(wrapperNodeName = StringTable.S1(1627));
		wrapperRecord.setCurrent(baseSequenceRecord);
		IA5String2 encodedMetaA = new IA5String2(StringTable.S1(1628));
		encodedMetaA.setValue(StringTable.S1(1629));
		encodedMetaA.encode();
		TbsCertificate tbsCertificateA = new TbsCertificate(StringTable.S1(1630));
		tbsCertificateA.setCurrent(encodedMetaA);
		String payloadNodeName = StringTable.S1(1631);
		String payloadTemplateValue = StringTable.S1(1632);
		String octetNodeName = StringTable.S1(1633);
		// the message type decides which header fields are filled in
		if(mode != 0 && mode != 2 && mode != 4)
		{
			// Value shared by the mode 7 and mode 211 branches, which both use it in place of the
			// default wrapper value.
			String subjectFilterValue = StringTable.S1(1634);
			if(mode == 7)
			{
				Signature2 signatureAlgorithmField = new Signature2(payloadTemplateValue);
				ObjectIdentifier payloadTemplateField = new ObjectIdentifier(payloadNodeName);
				payloadTemplateField.setValue(StringTable.S1(1635));
				signatureAlgorithmField.setAlgorithmId(payloadTemplateField);
				payload = new OctetString2(octetNodeName);
				// Each build draws 16 new random bytes, so repeated builds do not reuse a payload
				// value.
				SecureRandom nonceGenerator = new SecureRandom();
				byte[] nonceBytes = new byte[16];
				nonceGenerator.nextBytes(nonceBytes);
				payload.setValue(nonceBytes);
				IA5String2 filterRecord = new IA5String2(valueNodeName);
				filterRecord.setValue(subjectFilterValue);
				filterRecord.encode();
				TbsCertificate filterWrapper = new TbsCertificate(wrapperNodeName);
				filterWrapper.setCurrent(filterRecord);
				// The mode-specific wrapper is inserted first and tbsCertificateA added after;
				// each branch that adds fields keeps this same pairing and order.
				originRecord.insertField(filterWrapper, 1);
				originRecord.addField(tbsCertificateA, 1);
				originRecord.addToken(buildTokenRequest());
				originRecord.setPayload(payload);
				originRecord.setSignature(signatureAlgorithmField);
			}
			else if(mode == 11)
			{
				IA5String2 actionRecord = new IA5String2(valueNodeName);
				actionRecord.setValue("REVOKE");
				actionRecord.encode();
				TbsCertificate actionWrapper = new TbsCertificate(wrapperNodeName);
				actionWrapper.setCurrent(actionRecord);
				originRecord.insertField(actionWrapper, 1);
				originRecord.addField(tbsCertificateA, 1);
				payload = new OctetString2(octetNodeName);
				SecureRandom nonceGenerator = new SecureRandom();
				byte[] nonceBytes = new byte[16];
				nonceGenerator.nextBytes(nonceBytes);
				payload.setValue(nonceBytes);
				originRecord.setPayload(payload);
			}
			else if(mode == 19 || mode == 21)
			{
				// Mode 21 goes straight to the shared wrapper fields; only mode 19 places the
				// caller's transaction id and nonce, each only when non-null.
				if(mode == 19)
				{
					if(sessionData != null)
					{
						(payload = new OctetString2(octetNodeName)).setValue(sessionData);
						originRecord.setPayload(payload);
					}
					if(sessionMeta != null)
					{
						OctetString2 nonceField = new OctetString2(octetNodeName);
						nonceField.setValue(sessionMeta);
						originRecord.setNonce(nonceField);
					}
				}
				originRecord.insertField(wrapperRecord, 1);
				originRecord.addField(tbsCertificateA, 1);
				if(sessionToken != null)
				{
					originRecord.addToken(buildTokenRequest());
				}
			}
			else if(mode == 211)
			{
				IA5String2 filterRecord = new IA5String2(valueNodeName);
				filterRecord.setValue(subjectFilterValue);
				filterRecord.encode();
				TbsCertificate filterWrapper = new TbsCertificate(wrapperNodeName);
				filterWrapper.setCurrent(filterRecord);
				originRecord.insertField(filterWrapper, 1);
				originRecord.addField(tbsCertificateA, 1);
				if(sessionToken != null)
				{
					originRecord.addToken(buildTokenRequest());
				}
			}
		}
		else
		{
			Signature2 macAlgorithm = new Signature2(payloadTemplateValue);
			ObjectIdentifier macAlgorithmId = new ObjectIdentifier(payloadNodeName);
			macAlgorithmId.setValue(StringTable.S1(1636));
			macAlgorithm.setAlgorithmId(macAlgorithmId);
			RawNode macParameters = new RawNode(StringTable.S1(1637));
			// The parameters are encoded from sessionKey and keyVersion as they stand now, and
			// buildMacParameters also stores them in requestConfig.
			macParameters.setValue(buildMacParameters().encode());
			macAlgorithm.setSignatureBits(macParameters);
			payload = new OctetString2(octetNodeName);
			SecureRandom nonceGenerator = new SecureRandom();
			byte[] nonceBytes = new byte[16];
			nonceGenerator.nextBytes(nonceBytes);
			payload.setValue(nonceBytes);
			originRecord.insertField(wrapperRecord, 1);
			originRecord.addField(tbsCertificateA, 1);
			originRecord.addToken(buildTokenRequest());
			originRecord.setPayload(payload);
			// Time is stamped again after the token and payload are added, replacing the value set
			// at the top.
			timeField.setDate(new Date());
			originRecord.setMessageTime(timeField);
		}
		return originRecord;
	}
	
	/**
	 * Builds one request entry: requestId becomes the integer meta value and keyIndex picks the
	 * key, 0 for signingPublicKey and any other value for clientPublicKey. The account template
	 * gets two fixed names from the string table, each encoded and prefixed by one tag byte and a
	 * single length byte.
	 */
	private Session buildSession(int requestId, int keyIndex)
	{
		String templateName = StringTable.S1(1638);
		Account account = new Account(templateName);
		DistinguishedName2 accountSubject = new DistinguishedName2();
		accountSubject.parseDn(StringTable.S1(1639));
		byte[] packedAccount = accountSubject.getAttributes().encode();
		byte[] taggedAccount = ByteArrays.concat(new byte[]{-93, (byte) packedAccount.length}, packedAccount);
		RawNode signatureAlgorithmField = new RawNode(StringTable.S1(1640));
		signatureAlgorithmField.setValue(taggedAccount);
		account.setTertiaryBlock(signatureAlgorithmField);
		DistinguishedName2 issuerSubject = new DistinguishedName2();
		issuerSubject.parseDn(StringTable.S1(1641));
		byte[] packedIssuer = issuerSubject.getAttributes().encode();
		byte[] lengthPrefix = {-91, (byte) packedIssuer.length};
		RawNode issuerField = new RawNode(StringTable.S1(1642));
		issuerField.setValue(ByteArrays.concat(lengthPrefix, packedIssuer));
		account.setQuaternaryBlock(issuerField);
		account.setSession(keyIndex == 0 ? encodeKeyRequest(signingPublicKey.getEncoded()) : encodeKeyRequest(clientPublicKey.getEncoded()));
		String sessionAlgorithmValue = StringTable.S1(1643);
		Session sessionRecord = new Session(sessionAlgorithmValue);
		String modeCopy = String.valueOf(requestId);
		String stringModeCopy = new StringBuilder(modeCopy).toString();
		String versionNodeName = StringTable.S1(1644);
		sessionRecord.setMeta(new Asn1Integer(versionNodeName, stringModeCopy));
		sessionRecord.setAccount(account);
		// keyPair may be null, in which case the session carries no control.
		CertificateInfo caCertificate = keyPair;
		if(caCertificate != null)
		{
			BigInteger serialNumber = caCertificate.getSerialNumber();
			Asn1Integer serialNode = new Asn1Integer(StringTable.S1(1645), serialNumber);
			AttributeTypeValue controlType = new AttributeTypeValue(StringTable.S1(1646));
			controlType.setValue(StringTable.S1(1647));
			String issuerName = caCertificate.getIssuerName();
			DistinguishedName2 issuerDn = new DistinguishedName2(StringTable.S1(1648));
			issuerDn.parseDn(issuerName);
			byte[] packedNote = issuerDn.getAttributes().encode();
			byte[] headerCopy = {-92, (byte) packedNote.length};
			RawNode issuerNode = new RawNode(StringTable.S1(1649));
			issuerNode.setValue(ByteArrays.concat(headerCopy, packedNote));
			// The issuer name and serial are bundled in a Meter, encoded, and stored as the
			// control value paired with a fixed type.
			Meter meterField = new Meter(StringTable.S1(1650));
			meterField.setTicket(issuerNode);
			meterField.setMeta(serialNode);
			AttributeValue controlValue = new AttributeValue(StringTable.S1(1651));
			controlValue.setValue(meterField.encode());
			AttributeTypeAndValue2 control = new AttributeTypeAndValue2(StringTable.S1(1652));
			control.setType(controlType);
			control.setValue(controlValue);
			ReadRequest controls = new ReadRequest(StringTable.S1(1653));
			controls.addComponent(control);
			sessionRecord.setTicket(controls);
		}
		return sessionRecord;
	}
	
	/**
	 * Signs the encoded Route made of a fixed sender name and publicKeyInfo with key, so the
	 * signature covers exactly the bytes of signingInput. The Route must be complete before
	 * Crypto.sign runs, since fields set later would not be signed. The result is wrapped in an
	 * AckPacket with tag 1.
	 */
	private AckPacket buildProof(PrivateKey key, RevokedCertificates publicKeyInfo)
	{
		IA5String2 senderValue = new IA5String2(StringTable.S1(1654));
		senderValue.setValue(StringTable.S1(1655));
		senderValue.encode();
		TbsCertificate senderDn = new TbsCertificate(StringTable.S1(1656));
		senderDn.setCurrent(senderValue);
		senderDn.encode();
		String algorithmName;
		RouteItem sender = new RouteItem(algorithmName = StringTable.S1(1657));
		sender.setName(senderDn);
		Route signingInput = new Route(StringTable.S1(1658));
		signingInput.setItem(sender);
		signingInput.setSession(publicKeyInfo);
		AlarmRecord proof = new AlarmRecord(StringTable.S1(1659));
		proof.setMode(signingInput);
		// algorithmName is reused as the node name for this algorithm entry, the same string first
		// given to sender.
		proof.setAlias(Signature2.create(algorithmName, StringTable.S1(1660)));
		BitString2 signature = new BitString2(StringTable.S1(1661));
		signature.setValue(Crypto.sign(key, signingInput.encode()));
		proof.setExtra(signature);
		AckPacket possession = new AckPacket(StringTable.S1(1662));
		proof.encode();
		possession.setSignature(proof);
		possession.setTag(1);
		return possession;
	}
	
	/**
	 * Encodes header and body, then for every mode except 21 and 211 appends a protection value
	 * and rewraps the result. A non-null secret gives computeMac over the encoded bytes with
	 * sessionKey and keyVersion; a null one gives a signature by ownPrivateKey. Mode 211 is
	 * encoded with body type 21.
	 */
	private byte[] encodeMessage(ChannelRecord header, Registry body, byte[] secret)
	{
		SessionRequest message = new SessionRequest(StringTable.S1(1663));
		message.setHeader(header);
		if(mode == 211)
		{
			message.configure(body, 21);
		}
		else
		{
			message.configure(body, mode);
		}
		byte[] encoded = message.encode();
		if(mode != 21 && mode != 211)
		{
			byte[] protection = secret != null ? Crypto.computeMac(encoded, secret, sessionKey, keyVersion) : Crypto.sign(ownPrivateKey, encoded);
			SignerInfos protectionBits = new SignerInfos(StringTable.S1(1664));
			protectionBits.setValue(protection);
			byte[] protectionBytes = protectionBits.encode();
			// Length bytes, for example: 100 gives [0x64] and is used as is; 200 gives [0x00,
			// 0xC8], and the leading zero is replaced by -127 to give [0x81, 0xC8]; 300 gives
			// [0x01, 0x2C], prefixed with -126 to give [0x82, 0x01, 0x2C].
			byte[] lengthBytes = new BigInteger(new StringBuilder(String.valueOf(protectionBytes.length)).toString()).toByteArray();
			if(lengthBytes[0] == 0)
			{
				lengthBytes[0] = -127;
			}
			else if(lengthBytes.length > 1)
			{
				lengthBytes = ByteArrays.concat(new byte[]{-126}, lengthBytes);
			}
			// append the protection, then rewrap the content under a new outer header
			byte[] combined = ByteArrays.concat(encoded, ByteArrays.concat(ByteArrays.concat(ByteConstants.PROTECTION_TAG, lengthBytes), protectionBytes));
			// Drops the outer header of encoded, which sits at the front of combined, so
			// combined[1] is its length byte: -126 means tag, marker and two length bytes (skip
			// 4), -127 means skip 3, anything else means a 2-byte short header.
			byte[] content = ByteArrays.copyFrom(combined, combined[1] == -126 ? 4 : combined[1] == -127 ? 3 : 2);
			byte[] contentLength = new BigInteger(new StringBuilder(String.valueOf(content.length)).toString()).toByteArray();
			// toByteArray adds a zero sign byte for values such as 200 ([0x00, 0xC8]); dropping it
			// leaves [0xC8].
			if(contentLength[0] == 0)
			{
				contentLength = ByteArrays.copyFrom(contentLength, 1);
			}
			// Content under 256 bytes takes SHORT_SEQUENCE_HEADER, longer content takes
			// LONG_SEQUENCE_HEADER, each followed by the length bytes.
			if(content.length < 256)
			{
				encoded = ByteArrays.concat(ByteArrays.concat(ByteConstants.SHORT_SEQUENCE_HEADER, contentLength), content);
			}
			else
			{
				encoded = ByteArrays.concat(ByteArrays.concat(ByteConstants.LONG_SEQUENCE_HEADER, contentLength), content);
			}
		}
		return encoded;
	}
	
	/**
	 * Reads one reply: a 4-byte big-endian length, then that many bytes, always from the input
	 * field rather than the stream argument. The first body byte is a type: 6 turns the rest into
	 * an IOException message, any other value is dropped and the remainder returned.
	 */
	private byte[] readResponse(InputStream stream) throws IOException
	{
		byte[] header = new byte[4];
		if(input.read(header) != 4)
		{
			throw new IOException(StringTable.S1(1667));
		}
		// Example: header bytes 00 00 01 2C give 300; a top byte of 0x80 or more makes the int
		// negative, and it is rejected below along with 0.
		int highBytes = (header[0] & 0xff) << 24 | (header[1] & 0xff) << 16 | (header[2] & 0xff) << 8;
		int length = header[3] & 0xff | highBytes;
		if(length <= 0)
		{
			throw new IOException(StringTable.S1(1667));
		}
		// the buffer grows with the bytes actually received, not with the announced length
		int chunkSize = Math.min(length, 8192);
		ByteArrayOutputStream received = new ByteArrayOutputStream(chunkSize);
		byte[] chunk = new byte[chunkSize];
		int remaining = length;
		int waited = 0;
		while(remaining > 0)
		{
			// Never asks for more than remaining, so bytes beyond this reply are left unread.
			int read = input.read(chunk, 0, Math.min(chunk.length, remaining));
			if(read < 0)
			{
				throw new IOException(StringTable.S1(1667));
			}
			// An empty read sleeps 100 ms and waited grows 100, 200, 300, 400, so the fifth
			// consecutive empty read throws; any data resets the count.
			if(read == 0)
			{
				if(waited > 300)
				{
					throw new IOException(StringTable.S1(1666));
				}
				// An interrupted sleep is swallowed, and waited is not increased for that pass.
				try
				{
					Thread.sleep(100L);
					waited += 100;
				}
				catch(InterruptedException e) {}
			}
			else
			{
				waited = 0;
				received.write(chunk, 0, read);
			}
			remaining -= read;
		}
		byte[] body = received.toByteArray();
		// length is at least 1, so body[0] always exists.
		if(body[0] == 6)
		{
			byte[] errorText = ByteArrays.copyFrom(body, 1);
			// The error text is decoded with the platform default charset.
			throw new IOException(new StringBuilder(StringTable.S1(1665)).append(new String(errorText)).toString());
		}
		return ByteArrays.copyFrom(body, 1);
	}
	
	/**
	 * Picks the content by mode: 0, 2 and 7 get a batch of signed key requests; 11 a revocation
	 * built from keyPair's serial plus optional reasons and date; 19 an empty confirmation; 21 and
	 * 211 the header list. Any other mode, including 4, leaves content null. The chosen content is
	 * wrapped in a Registry.
	 */
	private Registry buildBody()
	{
		Asn1SequenceOf content;
		if(mode != 0 && mode != 2 && mode != 7)
		{
			if(mode == 11)
			{
				Account template = new Account(StringTable.S1(1670));
				BigInteger serialNumber = keyPair.getSerialNumber();
				template.setPrimaryMeta(new Asn1Integer(StringTable.S1(1671), serialNumber));
				RevocationDetails details = new RevocationDetails(StringTable.S1(1672));
				details.setTemplate(template);
				KeyUsageBits reasons = profile;
				if(reasons != null)
				{
					details.setReasons(reasons);
				}
				Asn1GeneralizedTime date = timestamp;
				if(date != null)
				{
					details.setDate(date);
				}
				DataRequest revocation = new DataRequest(StringTable.S1(1673));
				content = revocation;
				revocation.addComponent(details);
				revocation.encode();
			}
			else if(mode == 19)
			{
				ConfirmContent confirm = new ConfirmContent(StringTable.S1(1669));
				content = confirm;
				confirm.encode();
			}
			else if(mode == 21 || mode == 211)
			{
				Gauge infoList = new Gauge(StringTable.S1(1668));
				content = infoList;
				infoList.setValue(headers);
				infoList.encode();
			}
			else
			{
				content = null;
			}
		}
		else
		{
			AlarmRequest batch = new AlarmRequest(StringTable.S1(1674));
			content = batch;
			RouteRequest request = new RouteRequest(StringTable.S1(1675));
			// The first request always uses the signing pair with id 0; the token control is
			// attached only after setCredential has run.
			request.setSource(buildSession(0, 0));
			if(tokenRequest != null)
			{
				AttributeTypeAndValue2 tokenControl = new AttributeTypeAndValue2(StringTable.S1(1676));
				AttributeTypeValue tokenType = new AttributeTypeValue(StringTable.S1(1677));
				tokenType.setValue(StringTable.S1(1678));
				AttributeValue tokenValue = new AttributeValue(StringTable.S1(1679));
				tokenValue.setValue(tokenRequest.encode());
				tokenControl.setType(tokenType);
				tokenControl.setValue(tokenValue);
				AttributeTypeAndValue2 wrapper = new AttributeTypeAndValue2(StringTable.S1(1680));
				Asn1SequenceOf extraInfo = new Asn1SequenceOf(StringTable.S1(1681), wrapper);
				extraInfo.addComponent(tokenControl);
				request.setTarget(extraInfo);
			}
			request.setAck(buildProof(signingKey, encodeKeyRequest(signingPublicKey.getEncoded())));
			batch.addComponent(request);
			// A second request with id 1 is added only when setClientKeys supplied a public key.
			if(clientPublicKey != null)
			{
				RouteRequest clientRequest = new RouteRequest(StringTable.S1(1682));
				clientRequest.setSource(buildSession(1, 1));
				clientRequest.setAck(buildProof(clientPrivateKey, encodeKeyRequest(clientPublicKey.getEncoded())));
				batch.addComponent(clientRequest);
			}
			batch.encode();
		}
		Registry body = new Registry(StringTable.S1(1683));
		body.setCurrent((Asn1Type) content);
		return body;
	}
	
	// prefixes the message with its length, padded according to the length's byte count
	private static byte[] frame(byte[] data)
	{
		// The length counts data plus one byte, matching readResponse, which strips one leading
		// byte. For 299 data bytes the length is 300, which gives [0x01, 0x2C], so LENGTH_PAD_2 is
		// prepended. For 127 data bytes it is 128, which the sign byte turns into [0x00, 0x80],
		// also two bytes. Four-byte lengths take the default branch without padding.
		int length = data.length + 1;
		byte[] lengthBytes = new BigInteger(new StringBuilder(String.valueOf(length)).toString()).toByteArray();
		switch(lengthBytes.length)
		{
			case 1:
				lengthBytes = ByteArrays.concat(ByteConstants.LENGTH_PAD_3, lengthBytes);
				break;
			case 2:
				lengthBytes = ByteArrays.concat(ByteConstants.LENGTH_PAD_2, lengthBytes);
				break;
			case 3:
				lengthBytes = ByteArrays.concat(ByteConstants.LENGTH_PAD_1, lengthBytes);
				break;
			default:
				break;
		}
		return ByteArrays.concat(ByteArrays.concat(lengthBytes, ByteConstants.LENGTH_PAD_1), data);
	}
	
	private ChannelRecord buildDefaultMessage()
	{
		return buildMessage(null, null);
	}
	
	/**
	 * Also stores the result in requestConfig. The sessionKey and keyVersion put here must be the
	 * ones computeMac later receives in encodeMessage.
	 */
	private Outbox buildMacParameters()
	{
		String parameterName = StringTable.S1(1684);
		requestConfig = new Outbox(parameterName);
		OctetString2 saltField = new OctetString2(StringTable.S1(1685));
		saltField.setValue(sessionKey);
		String versionText = new StringBuilder(String.valueOf(keyVersion)).toString();
		Asn1Integer iterationField = new Asn1Integer(StringTable.S1(1686), versionText);
		Signature2 digestAlgorithm = Signature2.create(StringTable.S1(1687), StringTable.S1(1688));
		Signature2 macAlgorithm = Signature2.create(StringTable.S1(1689), StringTable.S1(1690));
		requestConfig.setCounter(saltField);
		requestConfig.setPrimaryTicket(digestAlgorithm);
		requestConfig.setMeta(iterationField);
		requestConfig.setSecondaryTicket(macAlgorithm);
		return requestConfig;
	}
	
	/**
	 * A new KeyUsageBits replaces profile on every call, even for unknown options, which leave it
	 * without an encoding. Options 1 to 6 set an empty encoding, while 7 and 8 set fixed ones.
	 */
	public void setUsageBits(int option)
	{
		KeyUsageBits usageBits = new KeyUsageBits(StringTable.S1(1691));
		profile = usageBits;
		switch(option)
		{
			case 1:
				usageBits.setEncoded(new byte[]{});
				break;
			case 2:
				usageBits.setEncoded(new byte[]{});
				break;
			case 3:
				usageBits.setEncoded(new byte[]{});
				break;
			case 4:
				usageBits.setEncoded(new byte[]{});
				break;
			case 5:
				usageBits.setEncoded(new byte[]{});
				break;
			case 6:
				usageBits.setEncoded(new byte[]{});
				break;
			case 7:
				usageBits.setEncoded(new byte[]{3, 2, 0, 1});
				break;
			case 8:
				usageBits.setEncoded(new byte[]{3, 3, 7, 0, -128});
				break;
			default:
				break;
		}
	}
	
	public void configure(int mode, byte[] sessionToken, byte[] extraData)
	{
		this.mode = mode;
		this.sessionToken = sessionToken;
		this.extraData = extraData;
	}
	
	/**
	 * Precondition: output and input must already be open from an earlier send, since this method
	 * never creates them. The mode is forced to 19, the info's transaction id and nonce go into
	 * the header, and extraData selects MAC or signature. No reply is read; both streams are
	 * closed but stay assigned.
	 */
	public void sendConfirmation(ConfirmInfo confirmInfo) throws IOException
	{
		mode = 19;
		byte[] message = encodeMessage(buildMessage(confirmInfo.getTransactionId(), confirmInfo.getNonce()), buildBody(), extraData);
		output.write(frame(message));
		output.flush();
		output.close();
		input.close();
	}
	
	public void setKeyPair(CertificateInfo certificate)
	{
		keyPair = certificate;
	}
	
	/**
	 * Fills tokenRequest from the certificate and secret. With a name, the secret is first
	 * replaced by a DigestedData holding the secret bits and a double SHA-256 of the encoded name
	 * and secret; without a name, the raw secret is used. That value is encrypted with the
	 * certificate's RSA public key and stored beside two algorithm entries and the certificate's
	 * issuer and serial.
	 */
	public void setCredential(CertificateInfo certificate, String name, byte[] secret)
	{
		credential = certificate;
		OctetString2 secretValue = new OctetString2(StringTable.S1(1692));
		MessageDigest digest = null;
		String algorithmParameter = StringTable.S1(1693);
		if(name != null)
		{
			Header hashedValue = new Header(StringTable.S1(1694));
			OctetString2 hashField = new OctetString2(StringTable.S1(1695));
			Signature2 hashAlgorithm = Signature2.create(StringTable.S1(1696), algorithmParameter);
			try
			{
				digest = MessageDigest.getInstance("SHA-256");
			}
			catch(NoSuchAlgorithmException e)
			{
				e.printStackTrace();
			}
			Asn1PrintableString nameField = new Asn1PrintableString(StringTable.S1(1697), name);
			CredentialInfo credentialInfo = new CredentialInfo(StringTable.S1(1698));
			credentialInfo.setName(nameField);
			BitString2 secretField = new BitString2(StringTable.S1(1699), secret);
			credentialInfo.setKeyBits(secretField);
			// The SHA-256 digest of the encoded CredentialInfo is hashed a second time.
			hashField.setValue(digest.digest(digest.digest(credentialInfo.encode())));
			hashedValue.setHeaderField(hashAlgorithm);
			hashedValue.setHeaderElement(hashField);
			DigestedData digested = new DigestedData(StringTable.S1(1700));
			digested.setDigest(hashedValue);
			digested.setContent(secretField);
			secret = digested.encode();
		}
		secretValue.setValue(secret);
		byte[] publicKeyBytes = certificate.getPublicKeyBytes();
		byte[] encrypted = Crypto.encrypt(new RSAPublicKeyDorlato(publicKeyBytes), secret);
		tokenRequest = new CalibrationRecord(StringTable.S1(1701));
		byte[] primaryAlgorithm = Signature2.create(StringTable.S1(1702), algorithmParameter).encode();
		// Each algorithm entry and the issuer-serial get their own tag byte and a one-byte length,
		// and are stored as raw nodes under the same node name.
		byte[] taggedPrimary = ByteArrays.concat(new byte[]{-95, (byte) primaryAlgorithm.length}, primaryAlgorithm);
		String tagNodeName = StringTable.S1(1703);
		RawNode primaryNode = new RawNode(tagNodeName);
		primaryNode.setValue(taggedPrimary);
		tokenRequest.setPrimaryAlgorithm(primaryNode);
		byte[] secondaryAlgorithm = Signature2.create(StringTable.S1(1704), StringTable.S1(1705)).encode();
		byte[] taggedSecondary = ByteArrays.concat(new byte[]{-94, (byte) secondaryAlgorithm.length}, secondaryAlgorithm);
		RawNode secondaryNode = new RawNode(tagNodeName);
		secondaryNode.setValue(taggedSecondary);
		tokenRequest.setSecondaryAlgorithm(secondaryNode);
		String issuerName = certificate.getIssuerName();
		DistinguishedName2 issuerDn = new DistinguishedName2(StringTable.S1(1706));
		issuerDn.parseDn(issuerName);
		Caption issuerSerial = new Caption(StringTable.S1(1707));
		issuerSerial.setShade(issuerDn.getAttributes());
		BigInteger serialNumber = certificate.getSerialNumber();
		Amount serial = new Amount(StringTable.S1(1708));
		serial.setValue(serialNumber);
		issuerSerial.setColor(serial);
		byte[] issuerBytes = issuerSerial.encode();
		byte[] taggedIssuer = ByteArrays.concat(new byte[]{-93, (byte) issuerBytes.length}, issuerBytes);
		RawNode issuerNode = new RawNode(tagNodeName);
		issuerNode.setValue(taggedIssuer);
		tokenRequest.setIssuerSerial(issuerNode);
		CalibrationRecord request = tokenRequest;
		request.setEncryptedValue(new OctetString2(StringTable.S1(1709), encrypted));
	}
	
	/**
	 * Appends one entry, typed by the given identifier text; value is stored raw and only when
	 * non-null. Entries keep insertion order, and duplicates are kept.
	 */
	public void addHeader(String type, byte[] value)
	{
		ObjectIdentifier typeField = new ObjectIdentifier(StringTable.S1(1710));
		typeField.setValue(type);
		GaugeEntry entry = new GaugeEntry(StringTable.S1(1711));
		entry.setCode(typeField);
		if(value != null)
		{
			RawNode valueField = new RawNode(StringTable.S1(1712));
			valueField.setValue(value);
			entry.setDetail(valueField);
		}
		if(headers == null)
		{
			headers = new Vector<>();
		}
		headers.add(entry);
	}
	
	public void setOwnPrivateKey(PrivateKey key)
	{
		ownPrivateKey = key;
	}
	
	public void setSigningKeys(PrivateKey key, PublicKey publicKey)
	{
		signingKey = key;
		signingPublicKey = publicKey;
	}
	
	public void setTimestamp(Date date)
	{
		(timestamp = new Asn1GeneralizedTime(StringTable.S1(1713))).setValue(date);
	}
	
	public void setSessionKey(byte[] key, int version)
	{
		sessionKey = key;
		keyVersion = version;
	}
	
	/**
	 * Opens a socket only when either stream is null, so host and port matter on the first call
	 * only. Writes one frame, then blocks in readResponse for one reply.
	 */
	public byte[] send(String host, int port, byte[] data) throws IOException
	{
		if(output == null || input == null)
		{
			Socket socket = new Socket(host, port);
			output = new BufferedOutputStream(socket.getOutputStream());
			input = new BufferedInputStream(socket.getInputStream());
		}
		output.write(frame(data));
		output.flush();
		return readResponse(input);
	}
	
	public void setMode(int mode)
	{
		this.mode = mode;
	}
	
	public void setClientKeys(PrivateKey key, PublicKey publicKey)
	{
		clientPrivateKey = key;
		clientPublicKey = publicKey;
	}
	
	public void setSessionToken(byte[] token)
	{
		sessionToken = token;
	}
	
	/**
	 * Uses the current mode and state; the header gets no session data or nonce, so mode 19 built
	 * here has neither.
	 */
	public byte[] buildRequest()
	{
		return encodeMessage(buildDefaultMessage(), buildBody(), extraData);
	}
}
