package com.sg.welleza.api.cmp2.impl;

import com.ellazo.security.asn1.ASN1Encodable;
import com.ellazo.security.asn1.ASN1Sequence;
import com.ellazo.security.asn1.ASN1TaggedObject;
import com.ellazo.security.asn1.cmp.CertifiedKeyPair;
import com.ellazo.security.asn1.cmp.PKIStatusInfo;
import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.exception.SGException;
import com.sg.welleza.api.key.SGPrivateKey;

import java.io.IOException;

/**
 * Reads a key recovery response (RFC 4210 KeyRecRepContent): status, newSigCert [0], caCerts [1]
 * and keyPairHist [2]; the certificates come out in that order, the recovered keys through the
 * certified key pairs.
 */
public class KeyRecRepContentParser extends CertRepMessageParser {

	public KeyRecRepContentParser(SGPrivateKey signPriKey, SGPrivateKey kmPriKey) throws IOException {
		super(signPriKey, kmPriKey);
	}

	@Override
	public void parse(ASN1Encodable aobj) throws SGCryptoException, SGException, IOException {
		ASN1Sequence content = ASN1Sequence.getInstance(aobj);
		// The status is checked before any other field is read.
		checkPKIStatusInfo(PKIStatusInfo.getInstance(content.getObjectAt(0)));
		for (int i = 1; i < content.size(); i++) {
			// Fields after the status are optional and tagged. Unknown tags are skipped.
			ASN1TaggedObject field = ASN1TaggedObject.getInstance(content.getObjectAt(i));
			if (field.getTagNo() == 0) {
				certs.add(field.getObject().getDEREncoded());
			} else if (field.getTagNo() == 1) {
				// caCerts is kept as one DER SEQUENCE, not split into certificates.
				caPubs = field.getObject().getDEREncoded();
			} else if (field.getTagNo() == 2) {
				ASN1Sequence history = ASN1Sequence.getInstance(field.getObject());
				for (int j = 0; j < history.size(); j++) {
					// Each history entry adds one certificate, after newSigCert, in the CA's
					// order.
					certs.add(getCertificate(CertifiedKeyPair.getInstance(history.getObjectAt(j))));
				}
			}
		}
	}
}
