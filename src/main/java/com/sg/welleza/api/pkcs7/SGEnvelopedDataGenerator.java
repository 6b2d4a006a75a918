/*
 * Builds a CMS EnvelopedData message: the data is encrypted with a symmetric block cipher, and the
 * content key is RSA-encrypted once for each recipient certificate. init sets the mode and key and
 * prepares the cipher, addRecipient collects certificates, update and doFinal push data through
 * the cipher, and getEncoded assembles the DER ContentInfo. In ATTACHED mode the cipher output is
 * kept in contents and embedded in the message, and update and doFinal return null. In DETACHED
 * mode the output goes back to the caller and the message carries no encrypted content. getEncoded
 * reads secretKey and the recipient list, so it belongs after init and every addRecipient call,
 * and, for attached data, after doFinal.
 */
package com.sg.welleza.api.pkcs7;

import com.ellazo.security.asn1.ASN1Object;
import com.ellazo.security.asn1.ASN1OctetString;
import com.ellazo.security.asn1.ASN1Set;
import com.ellazo.security.asn1.DERObjectIdentifier;
import com.ellazo.security.asn1.DEROctetString;
import com.ellazo.security.asn1.DERSet;
import com.ellazo.security.asn1.cms.CMSObjectIdentifiers;
import com.ellazo.security.asn1.cms.ContentInfo;
import com.ellazo.security.asn1.cms.EncryptedContentInfo;
import com.ellazo.security.asn1.cms.EnvelopedData;
import com.ellazo.security.asn1.cms.IssuerAndSerialNumber;
import com.ellazo.security.asn1.cms.KeyTransRecipientInfo;
import com.ellazo.security.asn1.cms.RecipientIdentifier;
import com.ellazo.security.asn1.cms.RecipientInfo;
import com.ellazo.security.asn1.pkcs.PKCSObjectIdentifiers;
import com.ellazo.security.asn1.x509.AlgorithmIdentifier;
import com.ellazo.security.asn1.x509.SubjectKeyIdentifier;
import com.ellazo.security.asn1.x509.SubjectPublicKeyInfo;
import com.ellazo.security.asn1.x509.X509Name;
import com.sg.welleza.api.crypto.SGBlockCipher;
import com.sg.welleza.api.crypto.SGRsaCipher;
import com.sg.welleza.api.crypto.SGSecretKey;
import com.sg.welleza.api.crypto.SGSecretKeyFactory;
import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.exception.SGException;
import com.sg.welleza.api.exception.SGPkcs7Exception;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.impl.RAWCertificate;
import com.stealien.StringTable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * EnvelopedData 메세지 생성 클래스.
 */
public class SGEnvelopedDataGenerator implements DataGenerator {
    /**
     * Mode values that SGEnvelopedData also reads.
     */
    public static final int     ATTACHED    = 0;
    public static final int     DETACHED    = 1;
    private int                 type        = ATTACHED;
    /**
     * Attached-mode ciphertext gathered by update and doFinal and embedded by getEncoded.
     */
    private ByteArrayOutputStream
                                contents    = new ByteArrayOutputStream();
    private ASN1Set             recipientInfos;
    private SGBlockCipher          cipher        = null;
    private EncryptedContentInfo   encryptedContentInfo;
    /**
     * Content key and IV set by init; getEncoded writes the IV into the algorithm identifier and
     * RSA-encrypts the key bytes.
     */
    private SGSecretKey            secretKey;
    private String                 algorithm;
    /**
     * Recipient certificates in insertion order; getRecipientInfos encrypts the key for each one
     * in this order.
     */
    private List                   recipients;

    /**
     * The cipher is created here but cannot be used until init supplies a key.
     */
    public SGEnvelopedDataGenerator(String algorithm) {
        this.cipher     = new SGBlockCipher(algorithm);
        this.algorithm  = algorithm;
        this.recipients = new ArrayList();
    }

    public SGEnvelopedDataGenerator() {
        // Uses the block cipher's default algorithm and records its name.
        this.cipher     = new SGBlockCipher();
        this.algorithm  = cipher.getAlgorithm();
        this.recipients = new ArrayList();
    }
  
    /**
     * Envelop 할 데이터의 세션키를 각 수신자의 인증서로 암호화해 recipientInfos 를 구해낸다.
     * @param   sessionKey  세션키.
     * @throws  SGPkcs7Exception
     * @return  ASN1Set;
     */
    private ASN1Set getRecipientInfos(byte[] sessionKey) throws SGPkcs7Exception {
        String errMsg = StringTable.S4(10780);
        DERSet recipInfos = new DERSet();

        try {
            // One RSA cipher is re-initialized with each recipient certificate. Each result
            // becomes a key-transport RecipientInfo with an rsaEncryption algorithm identifier and
            // the identifier from getRecipientIdentifier. With no recipients, the set is empty.
            SGRsaCipher rc = new SGRsaCipher("RSA");
            for (int i = 0; i < recipients.size(); i++) {
                AlgorithmIdentifier algId = new AlgorithmIdentifier(PKCSObjectIdentifiers.rsaEncryption);
                rc.init((SGCertificate)this.recipients.get(i));
                byte[] encryptedKey = rc.doFinal(sessionKey);
                // A null RSA result aborts the whole set instead of skipping that recipient.
                if (encryptedKey == null) throw new SGPkcs7Exception(errMsg);

                KeyTransRecipientInfo keyTransRec 
                    = new KeyTransRecipientInfo(getRecipientIdentifier((SGCertificate)this.recipients.get(i))
                                              ,algId
                                              ,new DEROctetString(encryptedKey));
                recipInfos.addObject(new RecipientInfo(keyTransRec));
            }
        } catch (SGCryptoException e) {
            // Crypto failures, including those from getRecipientIdentifier, are reported with the
            // fixed message only.
            throw new SGPkcs7Exception(errMsg);
        }

        return (ASN1Set)recipInfos;
    }
    
    public void addRecipient(SGCertificate recipient) throws IllegalArgumentException {
        // Duplicates are not filtered, so adding the same certificate twice yields two recipient
        // entries.
        this.recipients.add(recipient);
    }

    /**
     * 이 생성기에서 처리된 내용들을 최종완료시킨다.
     * @throws SGPkcs7Exception
     */
    @Override
    public byte[] doFinal() throws SGPkcs7Exception {
        String errMsg = StringTable.S4(10781);
        byte[] out = null;
        
        try {
            // Flushes the cipher. In ATTACHED mode the last block is appended to contents and null
            // is returned; in DETACHED mode the block is returned to the caller.
            out = cipher.doFinal();
            if (type == ATTACHED) {
                contents.write(out);
                out = null;
            }
        } catch (SGCryptoException e) {
            throw new SGPkcs7Exception(errMsg,e);
        } catch (SGException e) {
            throw new SGPkcs7Exception(errMsg,e);
        } catch (IOException e) {
            throw new SGPkcs7Exception(errMsg,e);
        }
       return out;
    }

    /**
     * 이 생성기에서 처리된 내용들을 최종완료시킨다.
     * @param   input   최종처리할 데이터.
     * @throws SGPkcs7Exception
     */
    @Override
    public byte[] doFinal(byte[] input) throws SGPkcs7Exception {
        return doFinal(input, 0, input.length);
    } 
    
    @Override
    public byte[] doFinal(byte[] input, int inOffset, int inLen) throws SGPkcs7Exception {
        String errMsg = StringTable.S4(10782);
        byte[] out = null;
        
        try {
            // Same split as doFinal(): the ciphertext of the last chunk goes either to contents or
            // back to the caller.
            out = cipher.doFinal(input, inOffset, inLen);
            if (type == ATTACHED) {
                contents.write(out);
                out = null;
            }
        } catch (SGCryptoException e) {
            throw new SGPkcs7Exception(errMsg,e);
        } catch (SGException e) {
            throw new SGPkcs7Exception(errMsg,e);
        } catch (IOException e) {
            throw new SGPkcs7Exception(errMsg,e);
        }
       return out;
    }

    /**
     * Envelop-data 메세지의 DER 형식 byte arry 를 생성해 냅니다.
     * @return  - EnvelopedData 메세지의 encoded 형태.
     * @throws SGPkcs7Exception
     */
    @Override
    public byte[] getEncoded() throws SGPkcs7Exception {
        AlgorithmIdentifier alg = null;
        try {
            // The algorithm identifier carries the cipher OID and the IV as an octet string, which
            // SGEnvelopedData reads back as the IV. A missing key, before init or after reset,
            // ends up in this catch.
            alg = new AlgorithmIdentifier(new DERObjectIdentifier(cipher.getAlgorithmOID()),
                                          new DEROctetString(secretKey.getIv()));
        } catch(Exception e) {
            Object[] args = {StringTable.S4(10783)};
            throw new SGPkcs7Exception(StringTable.S4(10784),args,e);
        }
        // Encrypted content is embedded only in ATTACHED mode; in DETACHED mode it is left out and
        // the ciphertext travels separately.
        encryptedContentInfo = new EncryptedContentInfo(CMSObjectIdentifiers.data, 
                                                        alg,
                                                        type == ATTACHED
                                                        ? new DEROctetString(contents.toByteArray())
                                                        : null);
        // Recipient infos are rebuilt on every call, so each getEncoded or toString call repeats
        // the RSA encryption for all recipients.
        recipientInfos = getRecipientInfos(secretKey.getKey());
        // Originator info and unprotected attributes are left empty.
        EnvelopedData  envData = new EnvelopedData(null, recipientInfos, encryptedContentInfo, null);
        ContentInfo cInfo = new ContentInfo(CMSObjectIdentifiers.envelopedData, envData);
        return cInfo.getDEREncoded();
    }
    
    /**
     * Envelop-data 메세지의 PEM string형태를 돌려준다.
     * @throws SGPkcs7Exception
     */
    public String getEncodedString() throws SGPkcs7Exception {
        return P7Utillities.toPEM(getEncoded());
    }
    
    public EncryptedContentInfo getEncryptedContentInfo() {
        return this.encryptedContentInfo;
    }
    
    /**
     * 이 메시지를 수신할 수신자 정보를 돌려준다.
     * @param   index   수신자 리스트의 랭크번호.
     * @return  수신자 : Certificate Object.
     */
    public SGCertificate getRecipient(int index) {
        // An index outside the list throws IndexOutOfBoundsException.
        return (SGCertificate)this.recipients.get(index);
    }
    
    RecipientIdentifier getRecipientIdentifier(SGCertificate recipCert) throws SGCryptoException {
        // For a RAWCertificate, the identifier is built from the certificate's encoded bytes, read
        // as SubjectPublicKeyInfo and turned into a SubjectKeyIdentifier. Otherwise it is the
        // issuer and serial number, which is the form that SGEnvelopedData compares against.
        if (recipCert instanceof RAWCertificate) {
            try {
                return RecipientIdentifier.getInstance(ASN1OctetString.getInstance(SubjectKeyIdentifier.getInstance(SubjectPublicKeyInfo.getInstance(ASN1Object.fromByteArray(recipCert.getEncoded()))).getDERObject()));
            } catch (IOException e) {
              throw new SGCryptoException(StringTable.S4(10785), e);
            }
        } else {
            return RecipientIdentifier.getInstance(new IssuerAndSerialNumber((X509Name)recipCert.getX509Certificate().getIssuerDN(), 
                                                                              recipCert.getX509Certificate().getSerialNumber()));
        }
    }

    public ASN1Set getRecipientInfos() {
        return recipientInfos;
    }

    public List getRecipientList() {
        // Returns the live list, so changes made by the caller alter who receives the key.
        return this.recipients;
    }


    /**
     * generator 를  초기화 시킵니다. 
     * @throws SGPkcs7Exception
     */
    public void init() throws SGPkcs7Exception {
        init(ATTACHED);
    }

    public void init(int type) throws SGPkcs7Exception {
        // Uses a freshly generated key from SGSecretKeyFactory.
        init(type, SGSecretKeyFactory.getInstance().generate(16, 16));
    }

    public void init(int type, SGSecretKey skey) throws SGPkcs7Exception {
        String errMsg = StringTable.S4(10786);
        this.type = type;
        this.secretKey = skey;
        try {
            // The key must carry an IV, because getEncoded later writes secretKey.getIv() into the
            // message.
            this.cipher.init(SGBlockCipher.ENCRYPT_MODE, this.secretKey);
        } catch (SGCryptoException e) {
            throw new SGPkcs7Exception(errMsg,e);
        } catch (SGException e) {
            throw new SGPkcs7Exception(errMsg,e);
        }
    }
    
    public void reset() {
        // Restores ATTACHED mode and drops the recipients, buffered ciphertext, key and built
        // structures while keeping the same cipher object; init must run again before new data is
        // processed.
        this.type       = ATTACHED;
        this.recipients = new ArrayList();
        this.contents.reset();
        this.cipher.reset();
        this.secretKey = null;
        this.encryptedContentInfo = null;
        this.recipientInfos = null;
    }
    
    /**
     * 이 Enveloped Data 메세지 데이터를 PEM 형식으로 출력해 준다.
     */
    @Override
    public String toString() {
        try {
            // Checked encoding failures are turned into IllegalStateException.
            return P7Utillities.toPEM(getEncoded());
        } catch (SGPkcs7Exception e) {
            throw new IllegalStateException(e.toString());
        }
    }
    
    @Override
    public byte[] update(byte[] input) throws SGPkcs7Exception {
        return update(input, 0, input.length);
    } 
     
    @Override
    public byte[] update(byte[] input, int inOffset, int inLen) throws SGPkcs7Exception {
        String errMsg = StringTable.S4(10787);
        byte[] out = null;
        
        try {
            // Attached mode buffers this partial ciphertext and returns null; detached mode
            // returns it to the caller.
            out = cipher.update(input, inOffset, inLen);
            if (type == ATTACHED) {
                contents.write(out); 
                out = null;
            }
        } catch (SGCryptoException e) {
            throw new SGPkcs7Exception(errMsg, e);
        } catch (SGException e) {
            throw new SGPkcs7Exception(errMsg, e);
        } catch (IOException e) {
            throw new SGPkcs7Exception(errMsg, e);
        }
        return out;
    } 
}
