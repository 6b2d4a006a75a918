/*
 * Asks the server for general information with a request of tag 21, expects a response of tag 22,
 * and gathers the returned info entries into a new GeneralMessageData. Listeners receive that
 * object, and getMessageData and getIssuerCert return it or its certificate later. An entry of the
 * CA protocol encryption certificate type becomes a certificate. Sign or encryption key pair type
 * entries and preferred symmetric algorithm entries supply an algorithm OID, and the first two may
 * also supply a key length. A connection must be set before execute.
 */
package com.sg.welleza.api.cmp2.cmd;

import com.ellazo.security.asn1.ASN1Sequence;
import com.ellazo.security.asn1.DERInteger;
import com.ellazo.security.asn1.cmp.CMPObjectIdentifiers;
import com.ellazo.security.asn1.cmp.GenRepContent;
import com.ellazo.security.asn1.cmp.InfoTypeAndValue;
import com.ellazo.security.asn1.cmp.PKIMessage;
import com.ellazo.security.asn1.x509.AlgorithmIdentifier;
import com.sg.welleza.api.cmp.CMPConnection;
import com.sg.welleza.api.crmf.RequestBuilder;
import com.sg.welleza.api.cmp2.impl.CMPCommand;
import com.sg.welleza.api.cmp.CMPException;
import com.sg.welleza.api.cmp2.impl.GeneralMessageData;
import com.sg.welleza.api.cmp2.impl.PKIMessageParser;
import com.sg.welleza.api.cmp2.impl.PKIMessageType;
import com.sg.welleza.api.cmp.UserInfo;
import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.exception.SGException;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.SGCertificateFactory;
import com.stealien.const_;

import java.io.IOException;

/**
 * CMP general message command
 * 
 */
public class General extends Command implements CMPCommand, PKIMessageType {

	public static final int FROM_USER = 0;

	public static final int FROM_CA = 1;

	private CMPConnection conn;

	private UserInfo userInfo;

	private GeneralMessageData gmd;

	public General(UserInfo userInfo) {
	
		this.userInfo = userInfo;
	}

	public void execute() throws CMPException {
		if (this.conn == null)
			throw new IllegalStateException(const_.S4(9789));

		// Unlike the other commands, this request is built with no parameter map.
		PKIMessage req = RequestBuilder.getInstance(
				21,
				this.userInfo).getRequest();

		try {

			byte[] reqBytes = req.getDEREncoded();
			byte[] resBytes = this.conn.sendAndReceive(reqBytes);

			PKIMessageParser parser = new PKIMessageParser(this.userInfo);
			parser.setRequestMessage(req);
			parser.parse(resBytes);
			parser.verify();

			// The reply tag differs from the request tag (21 out, 22 back); any other tag raises
			// an unchecked IllegalStateException that the handlers below do not wrap.
			if (parser.getBody().getTagNo() != 22)
				throw new IllegalStateException(
						"Illegal Response Code: TagNo = "
								+ parser.getBody().getTagNo());

			GenRepContent genRep = GenRepContent.getInstance(parser.getBody()
					.getBody());

			// A fresh object replaces any earlier result before the entries are read, so a failure
			// part-way leaves it holding only the entries handled so far.
			this.gmd = new GeneralMessageData();
			InfoTypeAndValue[] itavs = genRep.toInfoTypeAndValueArray();

			// Entries of any other info type are skipped without error.
			for (int i = 0; i < itavs.length; i++) {
				if (itavs[i].getInfoType().equals(
						CMPObjectIdentifiers.it_caProtEncCert)) {
					this.gmd.setCaProtEncCert(SGCertificateFactory
							.getInstance().generateCertificate(
									itavs[i].getInfoValue().getDEREncoded()));

				} else if (itavs[i].getInfoType().equals(
						CMPObjectIdentifiers.it_signKeyPairTypes)) {
					ASN1Sequence val = ASN1Sequence.getInstance(itavs[i]
							.getInfoValue());
					// Only the first AlgorithmIdentifier in the sequence is read; any further ones
					// are ignored.
					AlgorithmIdentifier alg = AlgorithmIdentifier
							.getInstance(val.getObjectAt(0));
					// All three algorithm branches write this same OID field, so when several such
					// entries arrive, the one latest in the array decides the stored OID.
					this.gmd.setKeyAlgorithmOid(alg.getObjectId().getId());
					// The key length is taken only when the algorithm parameters decode as an
					// INTEGER: parameters of 2048 set a length of 2048. Absent or other parameters
					// make getInstance throw; that exception is swallowed and the length stays as
					// it was.
					try {
						DERInteger keyLen = DERInteger.getInstance(alg
								.getParameters());
						this.gmd.setKeyLength(keyLen.getValue().intValue());
					} catch (Exception e) {
						// parameters without a key length are ignored
					}

				} else if (itavs[i].getInfoType().equals(
						CMPObjectIdentifiers.it_encKeyPairTypes)) {
					ASN1Sequence val = ASN1Sequence.getInstance(itavs[i]
							.getInfoValue());
					AlgorithmIdentifier alg = AlgorithmIdentifier
							.getInstance(val.getObjectAt(0));
					this.gmd.setKeyAlgorithmOid(alg.getObjectId().getId());
					try {
						DERInteger keyLen = DERInteger.getInstance(alg
								.getParameters());
						this.gmd.setKeyLength(keyLen.getValue().intValue());
					} catch (Exception e) {
						// parameters without a key length are ignored
					}

				} else if (itavs[i].getInfoType().equals(
						CMPObjectIdentifiers.it_preferredSymAlg)) {
					ASN1Sequence val = ASN1Sequence.getInstance(itavs[i]
							.getInfoValue());
					AlgorithmIdentifier alg = AlgorithmIdentifier
							.getInstance(val.getObjectAt(0));
					this.gmd.setKeyAlgorithmOid(alg.getObjectId().getId());
				}
			}
			// Listeners receive the same object that getMessageData returns afterwards.
			this.eventOnSuccess(this.gmd);
		} catch (IOException e) {
			throw new CMPException(e);
		} catch (SGCryptoException e) {
			throw new CMPException(e);
		} catch (SGException e) {
			throw new CMPException(e);
		}
	}

	/**
	 * Null until execute has created a result; a failed run may leave a partly filled object.
	 */
	public GeneralMessageData getMessageData() {
		return this.gmd;
	}

	/**
	 * The CA's protocol encryption certificate from the last general response; null until execute
	 * has parsed one.
	 */
	public SGCertificate getIssuerCert() {
		return this.gmd == null ? null : this.gmd.getCaProtEncCert();
	}

	public void setConnection(CMPConnection conn) {
		this.conn = conn;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}
}
