/*
 * Decrypts a CMS EnvelopedData message in one of two modes chosen by the init methods. In attached
 * mode, update and doFinal(byte[]) only buffer the encoded message in contents. doFinal() then
 * parses it with doDecode, recovers the content key in initBlockCipher and decrypts the embedded
 * encrypted content in one call. In detached mode, initDetached or setDetachedData parse the
 * message and prepare the cipher up front, and update and doFinal then stream the separately
 * supplied ciphertext through that cipher. The content key comes either from RSA-decrypting the
 * recipient entry that matches the recipient certificate or, when neither certificate nor private
 * key is set, from a caller-supplied SGSecretKey.
 */
package com.sg.welleza.api.pkcs7;

import com.ellazo.security.asn1.ASN1Set;
import com.ellazo.security.asn1.DEROctetString;
import com.ellazo.security.asn1.cms.ContentInfo;
import com.ellazo.security.asn1.cms.EncryptedContentInfo;
import com.ellazo.security.asn1.cms.EnvelopedData;
import com.ellazo.security.asn1.cms.IssuerAndSerialNumber;
import com.ellazo.security.asn1.cms.KeyTransRecipientInfo;
import com.ellazo.security.asn1.cms.RecipientInfo;
import com.ellazo.security.asn1.x509.AlgorithmIdentifier;
import com.ellazo.security.util.OID;
import com.sg.welleza.api.crypto.SGBlockCipher;
import com.sg.welleza.api.crypto.SGRsaCipher;
import com.sg.welleza.api.crypto.SGSecretKey;
import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.exception.SGException;
import com.sg.welleza.api.exception.SGPkcs7Exception;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.SGPrivateKey;
import com.stealien.StringTable;

import java.io.ByteArrayOutputStream;
import java.security.AlgorithmParameters;
import java.util.Enumeration;

/**
 * EnvelopedData 메세지 복호화 클래스.
 */
public class SGEnvelopedData extends SGPKCS7Data implements DataParser {
    /**
     * Content-encryption algorithm of the parsed message; its OID selects the block cipher, and
     * getEncryptionAlgOID and getEncryptionAlgParams read it.
     */
    private AlgorithmIdentifier     encAlg;
    private SGPrivateKey            recipientKey;
    /**
     * Starts as ATTACHED, so a fresh object buffers its input until doFinal unless an init method
     * switches it to DETACHED.
     */
    private int                     type        = SGEnvelopedDataGenerator.ATTACHED;
    /**
     * Null until initBlockCipher runs; detached-mode update and doFinal depend on it having been
     * set.
     */
    private SGBlockCipher           cipher      = null;
    private SGCertificate           recipientCert;
    private SGSecretKey             secretKey;
    /**
     * Holds attached-mode input across update calls; doFinal() parses it and then empties it.
     */
    private ByteArrayOutputStream   contents    = new ByteArrayOutputStream();
    /**
     * These three fields are filled by doDecode and stay null before the first decode, so the
     * getters that read them return null or fail until then.
     */
    ASN1Set                         recipientInfos;
    EncryptedContentInfo            encryptedContentInfo;
    ContentInfo                     contentInfo;

    /**
     * 전달받은 인증서에 해당하는 수신자 정보에서 암호화된 세션키를 추출한다.
     * @param   cert    수신자 인증서.
     * @return  암호화된 세션키.
     * @throws SGPkcs7Exception
     */
    private byte[] getEncryptedSessionKey(SGCertificate cert) throws SGPkcs7Exception {
        // Compares each entry's recipient identifier with the issuer and serial number derived
        // from cert and returns the encrypted key of the first match. Entries are cast to
        // KeyTransRecipientInfo, so other recipient kinds raise ClassCastException, which
        // initBlockCipher wraps.
        Enumeration enumeration = recipientInfos.getObjects();
        IssuerAndSerialNumber issuerAndSerialNumber = P7Utillities.getIssuerAndSerialNumber(cert);
        RecipientInfo r;
        while (enumeration.hasMoreElements()) {
            r = RecipientInfo.getInstance(enumeration.nextElement());
            IssuerAndSerialNumber filteredRecipInfosIandSN 
                = IssuerAndSerialNumber.getInstance(((KeyTransRecipientInfo)r.getInfo()).getRecipientIdentifier().getId());
            if (filteredRecipInfosIandSN.equals(issuerAndSerialNumber))
                return KeyTransRecipientInfo.getInstance(r.getInfo()).getEncryptedKey().getOctets();
        }
        // Reached when no entry matches, including when the recipient set is empty.
        throw new SGPkcs7Exception(StringTable.S4(10764));
    }

    private void initBlockCipher() throws SGPkcs7Exception {
        // The RSA path runs unless recipientCert and recipientKey are both null and secretKey is
        // set. For example, initAttached(key) on a fresh object takes the else branch, but the
        // same call made after init(type, cert, privKey) still takes the RSA path because cert and
        // key remain set.
        if (recipientCert != null || recipientKey != null || secretKey == null) {
            SGRsaCipher rc = new SGRsaCipher(StringTable.S4(10768));
            byte[] sessionKey;
            
            try {
                rc.init(recipientKey);
                // Looking up the encrypted key and decrypting it share one try block, so a missing
                // recipient match and an RSA failure both surface as the same SGPkcs7Exception,
                // with the cause kept.
                sessionKey = rc.doFinal(getEncryptedSessionKey(recipientCert)); 
            } catch (Exception e) {
                throw new SGPkcs7Exception(StringTable.S4(10770),e);
            }
            if (sessionKey == null)
                throw new SGPkcs7Exception(StringTable.S4(10769));
            // The cipher name is the algorithm name mapped from the message's OID, followed by a
            // fixed suffix from the string table.
            this.cipher = new SGBlockCipher(OID.getAlgName(encAlg.getObjectId().getId())+StringTable.S4(10767));
            try {
                // The IV is read from the content-encryption algorithm parameters, which must be a
                // DER octet string, as SGEnvelopedDataGenerator.getEncoded writes them. It is then
                // paired with the recovered session key.
                byte[] iv = DEROctetString.getInstance(encryptedContentInfo.getContentEncryptionAlgorithm().getParameters()).getOctets();
                cipher.init(SGBlockCipher.DECRYPT_MODE,
                            new SGSecretKey(sessionKey, iv));
            } catch (SGException e) {
                String messageArg = StringTable.S4(10766);
                String messageId = StringTable.S4(10765);
                String[] args = new String[1];
                args[0] = messageArg;
                throw new SGPkcs7Exception(messageId, args, e);
            }
        } else {
            // The caller's key is used unchanged, so it must already carry the IV that was used at
            // encryption time.
            this.cipher = new SGBlockCipher(OID.getAlgName(encAlg.getObjectId().getId())+StringTable.S4(10767));
            try {
                cipher.init(SGBlockCipher.DECRYPT_MODE, secretKey);
            } catch (SGException e) {
                String messageArg = StringTable.S4(10766);
                String messageId = StringTable.S4(10765);
                String[] args = new String[1];
                args[0] = messageArg;
                throw new SGPkcs7Exception(messageId,args,e);
            }
        }
    }

    public SGEnvelopedData() {}

    /**
     * Parses bytes into the ContentInfo and EnvelopedData and caches the encrypted content info,
     * its algorithm and the recipient set for initBlockCipher and the getters; each call replaces
     * what an earlier call stored.
     */
    public void doDecode(byte[] bytes) throws SGPkcs7Exception {
        this.contentInfo = getContentInfo(bytes);
        EnvelopedData env;
        try {
            // Content that is not EnvelopedData fails here and is rethrown as SGPkcs7Exception
            // with the cause kept.
            env = EnvelopedData.getInstance(contentInfo.getContent());
        } catch (Exception e) { 
            String messageArg = StringTable.S4(10771);
            Object[] args = {messageArg};
            String messageId = StringTable.S4(10772);
            throw new SGPkcs7Exception(messageId,args,e);
        }
        this.encryptedContentInfo = env.getEncryptedContentInfo();
        this.encAlg = encryptedContentInfo.getContentEncryptionAlgorithm();
        recipientInfos = env.getRecipientInfos();
    }

    /**
     * 이 생성기에서 처리된 내용들을 최종복호화한다.
     * @throws SGPkcs7Exception
     */
    @Override
    public byte[] doFinal() throws SGPkcs7Exception {
        byte[] etc; // encrypted-content octet string
        
        // In attached mode, everything buffered by update and doFinal(byte[]) is treated as one
        // encoded message; for example, update(A) followed by doFinal(B) decodes the bytes of A
        // followed by those of B.
        if (type == SGEnvelopedDataGenerator.ATTACHED) {
            doDecode(contents.toByteArray());
            // The buffer is emptied only after a successful decode, so the object can take a new
            // message after this call.
            contents.reset();

            initBlockCipher();
            etc = encryptedContentInfo.getEncryptedContent().getOctets();
            if (etc == null)
                throw new IllegalArgumentException(StringTable.S4(10774));
            try {
                // The whole encrypted content is decrypted in one call, and the result is also
                // kept in the inherited contentData field.
                contentData = cipher.doFinal(etc);
            } catch (SGCryptoException e) {
                throw new SGPkcs7Exception(StringTable.S4(10773),e);
            }
            return contentData;
        } else {
            try {
                // In detached mode this flushes the cipher prepared by initDetached or
                // setDetachedData; without one of those calls, cipher is still null.
                return cipher.doFinal();
            } catch (SGCryptoException e) {
                throw new SGPkcs7Exception(StringTable.S4(10773),e);
            } catch (SGException e) {
                throw new SGPkcs7Exception(StringTable.S4(10773),e);
            }
        }
    }

    @Override
    public byte[] doFinal(byte[] input) throws SGPkcs7Exception {
        // Delegates over the whole array; a null input throws NullPointerException.
        return doFinal(input, 0, input.length);
    }
    
    /**
     * 이 생성기에서 처리된 내용들을 최종복호화한다.
     * @throws SGPkcs7Exception
     */
    @Override
    public byte[] doFinal(byte[] input, int offset, int length) throws SGPkcs7Exception {
        if (type == SGEnvelopedDataGenerator.ATTACHED) {
            // In attached mode the last chunk is appended and the complete message is decrypted;
            // in detached mode only the cipher is finished.
            this.contents.write(input, offset, length);
            return doFinal();
        } else {
            try {
                return cipher.doFinal(input, offset, length);
            } catch (SGCryptoException e) {
                throw new SGPkcs7Exception(StringTable.S4(10775),e);
            } catch (SGException e) {
                throw new SGPkcs7Exception(StringTable.S4(10775),e);
            }
        }
    }
   
    public ContentInfo getContentInfo(){
        return contentInfo;
    }

    /**
     * Get ContentInfo's encoded byte array
     * @return encoded byte array
     */
    @Override
    public byte[] getEncoded(){
        // Needs a prior decode, because contentInfo is null before one.
        return contentInfo.getDEREncoded();
    }

    public EncryptedContentInfo getEncryptedContentInfo() {
        return encryptedContentInfo;
    }

    /**
     * 이 Pkcs7 메세지 데이터가 사용하고 있는 알고리즘 OID를 리턴한다.
     * @return  암호 알고리즘 OID.
     */
    public String getEncryptionAlgOID() {
        // Needs a prior decode, because encAlg is null before one.
        return encAlg.getObjectId().getId();
    }

    /**
     * 이 Pkcs7 메세지 데이터가 사용하고 있는 알고리즘 파라미터를 리턴한다.
     * @return  암호 알고리즘 파라미터.
     */
    public AlgorithmParameters getEncryptionAlgParams() {
        try {
            // Builds parameters for the algorithm name mapped from the OID, using a named
            // provider, and initializes them from the DER encoding of the stored parameters. Any
            // failure becomes an unchecked RuntimeException carrying the cause's text.
            AlgorithmParameters alp
                = AlgorithmParameters.getInstance(OID.getAlgName(getEncryptionAlgOID()), "ZenveTia_advance");
            alp.init(encAlg.getParameters().getDERObject().getDEREncoded());
            return alp;
        }catch (Exception e) {
            throw new RuntimeException(StringTable.S4(10776) + e);
        }
    }

    public ASN1Set getRecipientInfos() {
        return recipientInfos;
    }

    /**
     * 데이터 복호화기를 초기화한다.
     * @param   type            복호화할 데이타의 종류, SGEnvelopedDataGenerator.ATTACHED 또는
     *                          SGEnvelopedDataGenerator.DETACHED
     * @param   recipientCert   수신자 인증서.
     * @param   recipientKey    수신자 개인키.
     * @throws SGPkcs7Exception
     */
    public void init(int type, SGCertificate recipientCert, SGPrivateKey recipientKey) throws SGPkcs7Exception {
        // Only stores the settings. In DETACHED mode, setDetachedData must follow to decode the
        // message and prepare the cipher; in ATTACHED mode, doFinal() does that work.
        this.type           = type;
        this.recipientCert  = recipientCert;
        this.recipientKey   = recipientKey;
    }

    /**
     * detached 되지 않은 데이터의 복호화를 위해, 대칭키를 이용해 복호화기를 초기화한다.
     * 인증서를 이용하지 않고 사용자가 알고 있는 키로 복호화하는 경우 사용한다.
     * 인증서를 이용하는 init 메쏘드들과 같이 쓰여서는 안된다.
     * @param key @link SGSecretKey 사용할 복호화 키.
     */
    public void initAttached(SGSecretKey key) {
        // Leaves recipientCert and recipientKey as they were, and initBlockCipher uses secretKey
        // only when both of them are null.
        this.type      = SGEnvelopedDataGenerator.ATTACHED;
        this.secretKey = key; 
    }
    
    /**
     * detached 되지 않은 데이터의 복호화를 위해, 공개키 암호 방식으로 개인키를 이용해 복호화기를 
     * 초기화한다.
     * @param recipientCert 수신자의 인증서.
     * @param recipientKey 수신자의 개인키
     */
    public void initAttached(SGCertificate recipientCert, SGPrivateKey recipientKey) {
        this.type           = SGEnvelopedDataGenerator.ATTACHED;
        this.recipientCert  = recipientCert;
        this.recipientKey   = recipientKey;
    }

    /**
     * detached 상태의 데이터를 복호화하기 위해 복호화기를 초기화한다.
     * @param   recipientCert   수신자 인증서.
     * @param   recipientKey    수신자 개인키.
     * @param   pkcs7Data       디코딩 대상 PKCS#7 데이터.
     * @throws SGPkcs7Exception
     */
    public void initDetached(SGCertificate recipientCert, SGPrivateKey recipientKey, byte[] pkcs7Data) throws SGPkcs7Exception {
        // Decoding and cipher setup happen at once, so update can be called as soon as this
        // returns.
        type = SGEnvelopedDataGenerator.DETACHED;
        this.recipientCert  = recipientCert;
        this.recipientKey   = recipientKey;
        doDecode(pkcs7Data);
        initBlockCipher();
    }

    /**
     * detached 상태의 PKCS#7 데이터를 설정해준다.
     * @param data  디코딩 대상 PKCS#7 데이터.
     * @throws SGPkcs7Exception
     */
    @Override
    public void setDetachedData(byte[] data) throws SGPkcs7Exception {
        // Both checks run before decoding: the mode must be DETACHED, and a private key must be
        // present for the RSA path in initBlockCipher.
        if (type != SGEnvelopedDataGenerator.DETACHED)
            throw new IllegalStateException(StringTable.S4(10778));
        if (recipientKey == null)
            throw new IllegalStateException(StringTable.S4(10777));
        doDecode(data);
        initBlockCipher();
    }
    
    /**
     * 이 Enveloped Data 메세지 데이터를 PEM 형식으로 출력해 준다.
     */
    @Override
    public String toString() {
        // Returns the PEM form of the decoded ContentInfo; like getEncoded, it needs a prior
        // decode.
        return P7Utillities.toPEM(getEncoded());
    }

    /**
     * 이 생성기에서 데이터를 복호화한다.
     * @param   input   복호화할 데이터.
     * @throws SGPkcs7Exception
     */
    @Override
    public byte[] update(byte[] input) throws SGPkcs7Exception {
        return update(input, 0, input.length);
    }

    @Override
    public byte[] update(byte[] input, int offset, int length) throws SGPkcs7Exception {
        if (type == SGEnvelopedDataGenerator.ATTACHED) {
            this.contents.write(input, offset, length);
            // Nothing is decrypted before doFinal() in attached mode, so each call returns an
            // empty array.
            return new byte[0];
        } else {
            try {
                // Detached mode returns whatever plaintext the cipher releases for this chunk,
                // which may be none.
                return cipher.update(input, offset, length);
            } catch (SGCryptoException e) {
                throw new SGPkcs7Exception(StringTable.S4(10779),e);
            } catch (SGException e) {
                throw new SGPkcs7Exception(StringTable.S4(10779),e);
            }
        }
    }
}
