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
import dorlato.asn1.basic.TaggedValue;
import dorlato.asn1.x509.AttestationField;
import dorlato.asn12.AttributeTypeValue;
import dorlato.asn12.DistinguishedName2;
import dorlato.asn1.x509.ExtensionValue;
import dorlato.asn12.KeyUsageBits;
import dorlato.asn12.RevokedCertificates;
import dorlato.asn1.x509.SerialNumber;
import dorlato.asn12.Signature2;
import dorlato.asn12.TbsCertificate;
import dorlato.asn1.x509.TypeAndValue;
import dorlato.codec.Account;
import dorlato.codec.CalibrationRecord;
import dorlato.codec.ChannelRecord;
import dorlato.asn1.cmp.ConfirmContent;
import dorlato.asn1.cmp.ControlList;
import dorlato.asn1.cmp.CredentialInfo;
import dorlato.asn1.cmp.DigestedData;
import dorlato.asn1.cmp.HashedValue;
import dorlato.asn1.cmp.InfoEntry;
import dorlato.asn1.cmp.InfoList;
import dorlato.asn1.cmp.IssuerSerial;
import dorlato.asn1.cmp.MessageBody;
import dorlato.codec.Meter;
import dorlato.codec.Outbox;
import dorlato.asn1.cmp.ProofOfPossession;
import dorlato.asn1.cmp.ProtectionBits;
import dorlato.asn1.cmp.ProtocolMessage;
import dorlato.asn1.cmp.RequestBatch;
import dorlato.asn1.cmp.RequestMessage;
import dorlato.asn1.cmp.RevocationContent;
import dorlato.asn1.cmp.RevocationDetails;
import dorlato.asn1.cmp.SenderName;
import dorlato.codec.Session;
import dorlato.asn1.cmp.SigningInput;
import dorlato.asn1.cmp.SigningKeyProof;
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
	PublicKey signingPublicKey;
	PrivateKey signingKey;
	PrivateKey ownPrivateKey;
	PrivateKey clientPrivateKey;
	byte[] sessionToken;
	Outbox requestConfig;
	Vector headers;
	OctetString2 payload;
	KeyUsageBits profile;
	int mode;
	byte[] sessionKey;
	Asn1GeneralizedTime timestamp;
	OutputStream output;
	InputStream input;
	CertificateInfo keyPair;
	CertificateInfo credential;
	PublicKey clientPublicKey;
	CalibrationRecord tokenRequest;
	int keyVersion;
	byte[] extraData;

	public RequestSession(int mode) {
		this.mode = mode;
	}
	
	public RequestSession(int mode, byte[] sessionToken, byte[] extraData)
	{
		this(mode);
		this.sessionToken = sessionToken;
		this.extraData = extraData;
	}
	
	private RevokedCertificates encodeKeyRequest(byte[] data)
	{
		RevokedCertificates sessionRecord = new RevokedCertificates(StringTable.S1(1616));
		Signature2 sessionSignature = Signature2.create(StringTable.S1(1617), StringTable.S1(1618));
		sessionRecord.setSignatureAlgorithm(sessionSignature);
		BitString2 payloadBitString = new BitString2(StringTable.S1(1619));
		payloadBitString.setValue((Object) data);
		sessionRecord.addEntry(payloadBitString);
		return sessionRecord;
	}
	
	private AttestationField buildTokenRequest()
	{
		AttestationField request = new AttestationField(StringTable.S1(1620));
		request.setValue((Object) sessionToken);
		request.encode();
		return request;
	}
	
	private ChannelRecord buildMessage(byte[] sessionData, byte[] sessionMeta)
	{
		ChannelRecord originRecord = new ChannelRecord(StringTable.S1(1621));
		Asn1Integer versionField = new Asn1Integer(StringTable.S1(1622), StringTable.S1(1623));
		originRecord.setVersion(versionField);
		Asn1GeneralizedTime timeField = new Asn1GeneralizedTime(StringTable.S1(1624));
		timeField.setDate(new Date());
		originRecord.setMessageTime(timeField);
		String valueNodeName;
		IA5String2 baseSequenceRecord = new IA5String2(valueNodeName = StringTable.S1(1625));
		baseSequenceRecord.setValue((Object) StringTable.S1(1626));
		baseSequenceRecord.encode();
		String wrapperNodeName;
		TbsCertificate wrapperRecord = new TbsCertificate(wrapperNodeName = StringTable.S1(1627));
		wrapperRecord.addComponent(baseSequenceRecord);
		IA5String2 encodedMetaA = new IA5String2(StringTable.S1(1628));
		encodedMetaA.setValue((Object) StringTable.S1(1629));
		encodedMetaA.encode();
		TbsCertificate tbsCertificateA = new TbsCertificate(StringTable.S1(1630));
		tbsCertificateA.addComponent(encodedMetaA);
		String payloadNodeName = StringTable.S1(1631);
		String payloadTemplateValue = StringTable.S1(1632);
		String octetNodeName = StringTable.S1(1633);
		// the message type decides which header fields are filled in
		if(mode != 0 && mode != 2 && mode != 4)
		{
			String subjectFilterValue = StringTable.S1(1634);
			if(mode == 7)
			{
				Signature2 signatureAlgorithmField = new Signature2(payloadTemplateValue);
				ObjectIdentifier payloadTemplateField = new ObjectIdentifier(payloadNodeName);
				payloadTemplateField.setValue((Object) StringTable.S1(1635));
				signatureAlgorithmField.setAlgorithm(payloadTemplateField);
				payload = new OctetString2(octetNodeName);
				SecureRandom nonceGenerator = new SecureRandom();
				byte[] nonceBytes = new byte[16];
				nonceGenerator.nextBytes(nonceBytes);
				payload.setValue((Object) nonceBytes);
				IA5String2 filterRecord = new IA5String2(valueNodeName);
				filterRecord.setValue((Object) subjectFilterValue);
				filterRecord.encode();
				TbsCertificate filterWrapper = new TbsCertificate(wrapperNodeName);
				filterWrapper.addComponent(filterRecord);
				originRecord.insertField(filterWrapper, 1);
				originRecord.addField(tbsCertificateA, 1);
				originRecord.addToken(buildTokenRequest());
				originRecord.setPayload(payload);
				originRecord.setSignature(signatureAlgorithmField);
			}
			else if(mode == 11)
			{
				IA5String2 actionRecord = new IA5String2(valueNodeName);
				actionRecord.setValue((Object) "REVOKE");
				actionRecord.encode();
				TbsCertificate actionWrapper = new TbsCertificate(wrapperNodeName);
				actionWrapper.addComponent(actionRecord);
				originRecord.insertField(actionWrapper, 1);
				originRecord.addField(tbsCertificateA, 1);
				payload = new OctetString2(octetNodeName);
				SecureRandom nonceGenerator = new SecureRandom();
				byte[] nonceBytes = new byte[16];
				nonceGenerator.nextBytes(nonceBytes);
				payload.setValue((Object) nonceBytes);
				originRecord.setPayload(payload);
			}
			else if(mode == 19 || mode == 21)
			{
				if(mode == 19)
				{
					if(sessionData != null)
					{
						(payload = new OctetString2(octetNodeName)).setValue((Object) sessionData);
						originRecord.setPayload(payload);
					}
					if(sessionMeta != null)
					{
						OctetString2 nonceField = new OctetString2(octetNodeName);
						nonceField.setValue((Object) sessionMeta);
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
				filterRecord.setValue((Object) subjectFilterValue);
				filterRecord.encode();
				TbsCertificate filterWrapper = new TbsCertificate(wrapperNodeName);
				filterWrapper.addComponent(filterRecord);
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
			macAlgorithmId.setValue((Object) StringTable.S1(1636));
			macAlgorithm.setAlgorithm(macAlgorithmId);
			RawNode macParameters = new RawNode(StringTable.S1(1637));
			macParameters.setValue((Object) buildMacParameters().encode());
			macAlgorithm.setParameters(macParameters);
			payload = new OctetString2(octetNodeName);
			SecureRandom nonceGenerator = new SecureRandom();
			byte[] nonceBytes = new byte[16];
			nonceGenerator.nextBytes(nonceBytes);
			payload.setValue((Object) nonceBytes);
			originRecord.insertField(wrapperRecord, 1);
			originRecord.addField(tbsCertificateA, 1);
			originRecord.addToken(buildTokenRequest());
			originRecord.setPayload(payload);
			timeField.setDate(new Date());
			originRecord.setMessageTime(timeField);
		}
		return originRecord;
	}
	
	private Session buildSession(int requestId, int keyIndex)
	{
		String templateName = StringTable.S1(1638);
		Account account = new Account(templateName);
		DistinguishedName2 accountSubject = new DistinguishedName2();
		accountSubject.parseDn(StringTable.S1(1639));
		byte[] packedAccount = accountSubject.getAttributes().encode();
		byte[] taggedAccount = ByteArrays.concat(new byte[]{-93, (byte) packedAccount.length}, packedAccount);
		RawNode signatureAlgorithmField = new RawNode(StringTable.S1(1640));
		signatureAlgorithmField.setValue((Object) taggedAccount);
		account.setTertiaryBlock(signatureAlgorithmField);
		DistinguishedName2 issuerSubject = new DistinguishedName2();
		issuerSubject.parseDn(StringTable.S1(1641));
		byte[] packedIssuer = issuerSubject.getAttributes().encode();
		byte[] lengthPrefix = {-91, (byte) packedIssuer.length};
		RawNode issuerField = new RawNode(StringTable.S1(1642));
		issuerField.setValue((Object) ByteArrays.concat(lengthPrefix, packedIssuer));
		account.setQuaternaryBlock(issuerField);
		account.setSession(keyIndex == 0 ? encodeKeyRequest(signingPublicKey.getEncoded()) : encodeKeyRequest(clientPublicKey.getEncoded()));
		String sessionAlgorithmValue = StringTable.S1(1643);
		Session sessionRecord = new Session(sessionAlgorithmValue);
		String modeCopy = String.valueOf(requestId);
		String stringModeCopy = new StringBuilder(modeCopy).toString();
		String versionNodeName = StringTable.S1(1644);
		sessionRecord.setRequestId(new Asn1Integer(versionNodeName, stringModeCopy));
		sessionRecord.setAccount(account);
		CertificateInfo caCertificate = keyPair;
		if(caCertificate != null)
		{
			BigInteger serialNumber = caCertificate.getSerialNumber();
			Asn1Integer serialNode = new Asn1Integer(StringTable.S1(1645), serialNumber);
			AttributeTypeValue controlType = new AttributeTypeValue(StringTable.S1(1646));
			controlType.setValue((Object) StringTable.S1(1647));
			String issuerName = credential.getIssuerName();
			DistinguishedName2 issuerDn = new DistinguishedName2(StringTable.S1(1648));
			issuerDn.parseDn(issuerName);
			byte[] packedNote = issuerDn.getAttributes().encode();
			byte[] headerCopy = {-92, (byte) packedNote.length};
			RawNode issuerNode = new RawNode(StringTable.S1(1649));
			issuerNode.setValue((Object) ByteArrays.concat(headerCopy, packedNote));
			Meter meterField = new Meter(StringTable.S1(1650));
			meterField.setTicket(issuerNode);
			meterField.setMeta(serialNode);
			ExtensionValue controlValue = new ExtensionValue(StringTable.S1(1651));
			controlValue.setValue((Object) meterField.encode());
			TypeAndValue control = new TypeAndValue(StringTable.S1(1652));
			control.setType(controlType);
			control.setValue(controlValue);
			ControlList controls = new ControlList(StringTable.S1(1653));
			controls.addControl(control);
			sessionRecord.setControls(controls);
		}
		return sessionRecord;
	}
	
	private ProofOfPossession buildProof(PrivateKey key, RevokedCertificates publicKeyInfo)
	{
		IA5String2 senderValue = new IA5String2(StringTable.S1(1654));
		senderValue.setValue((Object) StringTable.S1(1655));
		senderValue.encode();
		TbsCertificate senderDn = new TbsCertificate(StringTable.S1(1656));
		senderDn.addComponent(senderValue);
		senderDn.encode();
		String algorithmName;
		SenderName sender = new SenderName(algorithmName = StringTable.S1(1657));
		sender.setName(senderDn);
		SigningInput signingInput = new SigningInput(StringTable.S1(1658));
		signingInput.setSender(sender);
		signingInput.setPublicKeyInfo(publicKeyInfo);
		SigningKeyProof proof = new SigningKeyProof(StringTable.S1(1659));
		proof.setInput(signingInput);
		proof.setAlgorithm(Signature2.create(algorithmName, StringTable.S1(1660)));
		BitString2 signature = new BitString2(StringTable.S1(1661));
		signature.setValue((Object) Crypto.sign(key, signingInput.encode()));
		proof.setSignature(signature);
		ProofOfPossession possession = new ProofOfPossession(StringTable.S1(1662));
		proof.encode();
		possession.setSignature(proof);
		possession.setTag(1);
		return possession;
	}
	
	private byte[] encodeMessage(ChannelRecord header, MessageBody body, byte[] secret)
	{
		ProtocolMessage message = new ProtocolMessage(StringTable.S1(1663));
		message.setHeader(header);
		if(mode == 211)
		{
			message.setBody(body, 21);
		}
		else
		{
			message.setBody(body, mode);
		}
		byte[] encoded = message.encode();
		if(mode != 21 && mode != 211)
		{
			byte[] protection = secret != null ? Crypto.computeMac(encoded, secret, sessionKey, keyVersion) : Crypto.sign(ownPrivateKey, encoded);
			ProtectionBits protectionBits = new ProtectionBits(StringTable.S1(1664));
			protectionBits.setValue((Object) protection);
			byte[] protectionBytes = protectionBits.encode();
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
			byte[] content = ByteArrays.copyFrom(combined, combined[1] == -126 ? 4 : combined[1] == -127 ? 3 : 2);
			byte[] contentLength = new BigInteger(new StringBuilder(String.valueOf(content.length)).toString()).toByteArray();
			if(contentLength[0] == 0)
			{
				contentLength = ByteArrays.copyFrom(contentLength, 1);
			}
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
	
	private byte[] readResponse(InputStream stream) throws IOException
	{
		byte[] header = new byte[4];
		if(input.read(header) != 4)
		{
			throw new IOException(StringTable.S1(1667));
		}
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
			int read = input.read(chunk, 0, Math.min(chunk.length, remaining));
			if(read < 0)
			{
				throw new IOException(StringTable.S1(1667));
			}
			if(read == 0)
			{
				if(waited > 300)
				{
					throw new IOException(StringTable.S1(1666));
				}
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
		if(body[0] == 6)
		{
			byte[] errorText = ByteArrays.copyFrom(body, 1);
			throw new IOException(new StringBuilder(StringTable.S1(1665)).append(new String(errorText)).toString());
		}
		return ByteArrays.copyFrom(body, 1);
	}
	
	private MessageBody buildBody()
	{
		Asn1SequenceOf content;
		if(mode != 0 && mode != 2 && mode != 7)
		{
			if(mode == 11)
			{
				Account template = new Account(StringTable.S1(1670));
				BigInteger serialNumber = keyPair.getSerialNumber();
				template.setSerialNumber(new Asn1Integer(StringTable.S1(1671), serialNumber));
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
				RevocationContent revocation = new RevocationContent(StringTable.S1(1673));
				content = revocation;
				revocation.setDetails(details);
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
				InfoList infoList = new InfoList(StringTable.S1(1668));
				content = infoList;
				infoList.setEntries(headers);
				infoList.encode();
			}
			else
			{
				content = null;
			}
		}
		else
		{
			RequestBatch batch = new RequestBatch(StringTable.S1(1674));
			content = batch;
			RequestMessage request = new RequestMessage(StringTable.S1(1675));
			request.setRequest(buildSession(0, 0));
			if(tokenRequest != null)
			{
				TypeAndValue tokenControl = new TypeAndValue(StringTable.S1(1676));
				AttributeTypeValue tokenType = new AttributeTypeValue(StringTable.S1(1677));
				tokenType.setValue((Object) StringTable.S1(1678));
				ExtensionValue tokenValue = new ExtensionValue(StringTable.S1(1679));
				tokenValue.setValue((Object) tokenRequest.encode());
				tokenControl.setType(tokenType);
				tokenControl.setValue(tokenValue);
				TypeAndValue wrapper = new TypeAndValue(StringTable.S1(1680));
				TaggedValue extraInfo = new TaggedValue(StringTable.S1(1681), wrapper);
				extraInfo.setContent(tokenControl);
				request.setExtraInfo(extraInfo);
			}
			request.setProof(buildProof(signingKey, encodeKeyRequest(signingPublicKey.getEncoded())));
			batch.addRequest(request);
			if(clientPublicKey != null)
			{
				RequestMessage clientRequest = new RequestMessage(StringTable.S1(1682));
				clientRequest.setRequest(buildSession(1, 1));
				clientRequest.setProof(buildProof(clientPrivateKey, encodeKeyRequest(clientPublicKey.getEncoded())));
				batch.addRequest(clientRequest);
			}
			batch.encode();
		}
		MessageBody body = new MessageBody(StringTable.S1(1683));
		body.setContent((Asn1Type) content);
		return body;
	}
	
	// prefixes the message with its length, padded according to the length's byte count
	private static byte[] frame(byte[] data)
	{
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
	
	private Outbox buildMacParameters()
	{
		String parameterName = StringTable.S1(1684);
		requestConfig = new Outbox(parameterName);
		OctetString2 saltField = new OctetString2(StringTable.S1(1685));
		saltField.setValue((Object) sessionKey);
		String versionText = new StringBuilder(String.valueOf(keyVersion)).toString();
		Asn1Integer iterationField = new Asn1Integer(StringTable.S1(1686), versionText);
		Signature2 digestAlgorithm = Signature2.create(StringTable.S1(1687), StringTable.S1(1688));
		Signature2 macAlgorithm = Signature2.create(StringTable.S1(1689), StringTable.S1(1690));
		requestConfig.setSalt(saltField);
		requestConfig.setDigestAlgorithm(digestAlgorithm);
		requestConfig.setIterationCount(iterationField);
		requestConfig.setMacAlgorithm(macAlgorithm);
		return requestConfig;
	}
	
	public void setUsageBits(int option)
	{
		KeyUsageBits usageBits = new KeyUsageBits(StringTable.S1(1691));
		profile = usageBits;
		switch(option)
		{
			case 1:
				usageBits.setBits(new byte[]{});
				break;
			case 2:
				usageBits.setBits(new byte[]{});
				break;
			case 3:
				usageBits.setBits(new byte[]{});
				break;
			case 4:
				usageBits.setBits(new byte[]{});
				break;
			case 5:
				usageBits.setBits(new byte[]{});
				break;
			case 6:
				usageBits.setBits(new byte[]{});
				break;
			case 7:
				usageBits.setBits(new byte[]{3, 2, 0, 1});
				break;
			case 8:
				usageBits.setBits(new byte[]{3, 3, 7, 0, -128});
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
	
	public void sendConfirmation(ConfirmInfo confirmInfo) throws IOException
	{
		mode = 19;
		byte[] message = encodeMessage(buildMessage(confirmInfo.getTransactionId(), confirmInfo.getNonce()), buildBody(), extraData);
		message[message.length - 31] = -77;
		output.write(frame(message));
		output.flush();
		output.close();
		input.close();
	}
	
	public void setKeyPair(CertificateInfo certificate)
	{
		keyPair = certificate;
	}
	
	public void setCredential(CertificateInfo certificate, String name, byte[] secret)
	{
		credential = certificate;
		OctetString2 secretValue = new OctetString2(StringTable.S1(1692));
		MessageDigest digest = null;
		String algorithmParameter = StringTable.S1(1693);
		if(name != null)
		{
			HashedValue hashedValue = new HashedValue(StringTable.S1(1694));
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
			hashField.setValue((Object) digest.digest(digest.digest(credentialInfo.encode())));
			hashedValue.setAlgorithm(hashAlgorithm);
			hashedValue.setHash(hashField);
			DigestedData digested = new DigestedData(StringTable.S1(1700));
			digested.setDigest(hashedValue);
			digested.setContent(secretField);
			secret = digested.encode();
		}
		secretValue.setValue((Object) secret);
		byte[] publicKeyBytes = certificate.getPublicKeyBytes();
		byte[] encrypted = Crypto.encrypt(new RSAPublicKeyDorlato(publicKeyBytes), secret);
		tokenRequest = new CalibrationRecord(StringTable.S1(1701));
		byte[] primaryAlgorithm = Signature2.create(StringTable.S1(1702), algorithmParameter).encode();
		byte[] taggedPrimary = ByteArrays.concat(new byte[]{-95, (byte) primaryAlgorithm.length}, primaryAlgorithm);
		String tagNodeName = StringTable.S1(1703);
		RawNode primaryNode = new RawNode(tagNodeName);
		primaryNode.setValue((Object) taggedPrimary);
		tokenRequest.setPrimaryAlgorithm(primaryNode);
		byte[] secondaryAlgorithm = Signature2.create(StringTable.S1(1704), StringTable.S1(1705)).encode();
		byte[] taggedSecondary = ByteArrays.concat(new byte[]{-94, (byte) secondaryAlgorithm.length}, secondaryAlgorithm);
		RawNode secondaryNode = new RawNode(tagNodeName);
		secondaryNode.setValue((Object) taggedSecondary);
		tokenRequest.setSecondaryAlgorithm(secondaryNode);
		String issuerName = certificate.getIssuerName();
		DistinguishedName2 issuerDn = new DistinguishedName2(StringTable.S1(1706));
		issuerDn.parseDn(issuerName);
		IssuerSerial issuerSerial = new IssuerSerial(StringTable.S1(1707));
		issuerSerial.setIssuer(issuerDn.getAttributes());
		BigInteger serialNumber = certificate.getSerialNumber();
		issuerSerial.setSerial(new SerialNumber(StringTable.S1(1708), serialNumber));
		byte[] issuerBytes = issuerSerial.encode();
		byte[] taggedIssuer = ByteArrays.concat(new byte[]{-93, (byte) issuerBytes.length}, issuerBytes);
		RawNode issuerNode = new RawNode(tagNodeName);
		issuerNode.setValue((Object) taggedIssuer);
		tokenRequest.setIssuerSerial(issuerNode);
		CalibrationRecord request = tokenRequest;
		request.setEncryptedValue(new OctetString2(StringTable.S1(1709), encrypted));
	}
	
	public void addHeader(String type, byte[] value)
	{
		ObjectIdentifier typeField = new ObjectIdentifier(StringTable.S1(1710));
		typeField.setValue((Object) type);
		InfoEntry entry = new InfoEntry(StringTable.S1(1711));
		entry.setType(typeField);
		if(value != null)
		{
			RawNode valueField = new RawNode(StringTable.S1(1712));
			valueField.setValue((Object) value);
			entry.setValue(valueField);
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
		(timestamp = new Asn1GeneralizedTime(StringTable.S1(1713))).setValue((Object) date);
	}
	
	public void setSessionKey(byte[] key, int version)
	{
		sessionKey = key;
		keyVersion = version;
	}
	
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
	
	public byte[] buildRequest()
	{
		return encodeMessage(buildDefaultMessage(), buildBody(), extraData);
	}
}
