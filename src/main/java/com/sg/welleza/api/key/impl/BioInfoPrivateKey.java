/*
 * Wraps a password-protected private key, held either as an encrypted encoding or as a live
 * PrivateKey, and uses PKCS8Util for both decryption and encryption. The byte-array and file-path
 * constructors store the encoding and run doDecode immediately, so an unreadable key or a wrong
 * password fails construction. The PrivateKey constructors leave keyValue null, and getEncoded
 * then encrypts the key under the password, tagging it with an OID chosen from useType, and caches
 * the result. The getters either read stored fields or delegate to the shared pkcs8 instance,
 * which each constructor sets before returning.
 */
package com.sg.welleza.api.key.impl;

import com.ellazo.security.asn1.DERObjectIdentifier;
import com.ellazo.security.asn1.kisa.KISAObjectIdentifiers;
import com.ellazo.security.provider.PKCS8Util;
import com.sg.welleza.api.crypto.SGFile;
import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.key.SGPrivateKey;
import com.sg.welleza.api.util.SGUtil;
import com.stealien.const_;

import java.io.IOException;
import java.security.PrivateKey;
import java.security.spec.InvalidKeySpecException;

public class BioInfoPrivateKey implements SGPrivateKey
{
    /**
     * Encrypted key bytes. The byte and path constructors set it; after a PrivateKey constructor
     * it stays null until getEncoded fills it, and it is not reassigned after that.
     */
    private byte[]          keyValue;
    /**
     * Chooses the OID in getEncoded. Values 2 through 8 each get their own identifier, while 9 and
     * every other value get id_PIN.
     */
    private int             useType;
    private String          password;
    /**
     * The only use is to record it and return it through getIsEncPassword. Only the two
     * four-argument constructors set it.
     */
    private boolean         isEncPassword   = false;
    /**
     * Shared by getPrivateKey, getRandom and getEncoded. It holds either the decoded key or the
     * wrapped PrivateKey together with its random.
     */
    private PKCS8Util       pkcs8           = null;

    public BioInfoPrivateKey(byte[] keyValue, int useType, String password) throws SGCryptoException
    {
        // PEM input is converted here so that doDecode receives DER. The path constructors pass
        // the file bytes to doDecode exactly as read.
        if(SGUtil.isDerKey(keyValue))
        {
            this.keyValue = keyValue;
        }
        else
        {
            this.keyValue = SGUtil.pemToDerKey(keyValue);
        }

        this.useType = useType;
        this.password = password;

        // Decrypts right away, so a bad password or malformed key is thrown as SGCryptoException
        // from the constructor.
        doDecode();
    }

    public BioInfoPrivateKey(byte[] keyValue, int useType, String password, boolean isEncPassword) throws SGCryptoException
    {
        if(SGUtil.isDerKey(keyValue))
        {
            this.keyValue = keyValue;
        }
        else
        {
            this.keyValue = SGUtil.pemToDerKey(keyValue);
        }

        this.useType = useType;
        this.password = password;
        this.isEncPassword = isEncPassword;

        doDecode();
    }

    /**
     * No encoding is kept. keyValue stays null, so the first getEncoded call encrypts this key
     * under password, using the random given to pkcs8.
     */
    public BioInfoPrivateKey(PrivateKey privKey, int useType, String password, byte[] random)
    {
        pkcs8 = new PKCS8Util(privKey);
        pkcs8.setRandom(random);
        this.useType = useType;
        this.password = password;
    }

    /**
     * useType is left at 0, which getEncoded sends to its default branch and tags with id_PIN.
     */
    public BioInfoPrivateKey(PrivateKey privKey, String password, byte[] random)
    {
        pkcs8 = new PKCS8Util(privKey);
        pkcs8.setRandom(random);
        this.password = password;
    }

    public BioInfoPrivateKey(String path, int useType, String password) throws SGCryptoException
    {
        byte[] binData;
        try
        {
            binData = SGFile.readBytes(path);
        }
        catch (IOException e)
        {
            // A file read failure becomes SGCryptoException, with the IOException kept as its
            // cause.
            throw new SGCryptoException(const_.S4(10569), e);
        }

        this.keyValue = binData;
        this.useType  = useType;
        this.password = password;

        doDecode();
    }

    public BioInfoPrivateKey(String path, int useType, String password, boolean isEncPassword) throws SGCryptoException
    {
        byte[] binData;
        try
        {
            binData = SGFile.readBytes(path);
        }
        catch (IOException e)
        {
            throw new SGCryptoException(const_.S4(10570), e);
        }

        this.keyValue = binData;
        this.useType  = useType;
        this.password = password;
        this.isEncPassword = isEncPassword;

        doDecode();
    }

    /**
     * 암호화된 Private Key 를 복호화한다.
     *
     * @throws SGCryptoException
     */
    private void doDecode() throws SGCryptoException
    {
        try
        {
            // pkcs8 is rebuilt from keyValue before decrypting, so it always reflects the stored
            // encoding.
            pkcs8 = new PKCS8Util(keyValue);
            pkcs8.decrypt(password);//decrypted

        }
        catch (InvalidKeySpecException e)
        {
            throw new SGCryptoException(const_.S4(10571), e);
        }
        catch(Exception e)
        {
            throw new SGCryptoException(const_.S4(10571), e);
        }
    }

    /**
     * Private Key Encoded를 리턴한다.
     *
     * @return Private Key Encoded를 리턴한다.
     */
    @Override
    public byte[] getEncoded()
    {
        // keyValue is null only for objects built from a PrivateKey. The encrypted form is
        // produced on the first call and cached, so later calls skip the switch and return the
        // same array.
        if(keyValue==null)
        {
            DERObjectIdentifier bioType = null;
            // Example: useType 4 selects id_VoicePrint. useType 0 or 10 falls to default and
            // selects id_PIN, the same result as 9.
            switch (useType)
            {
                case 2: {
                    bioType = KISAObjectIdentifiers.id_FingerPrint;
                    break;
                }
                case 3: {
                    bioType = KISAObjectIdentifiers.id_FacePrint;
                    break;
                }
                case 4: {
                    bioType = KISAObjectIdentifiers.id_VoicePrint;
                    break;
                }
                case 5: {
                    bioType = KISAObjectIdentifiers.id_EyePrint;
                    break;
                }
                case 6: {
                    bioType = KISAObjectIdentifiers.id_IrisPrint;
                    break;
                }
                case 7: {
                    bioType = KISAObjectIdentifiers.id_HandPrint;
                    break;
                }
                case 8: {
                    bioType = KISAObjectIdentifiers.id_ActofSign;
                    break;
                }
                case 9: {
                    bioType = KISAObjectIdentifiers.id_PIN;
                    break;
                }
                default : {
                    bioType = KISAObjectIdentifiers.id_PIN;
                    break;
                }
            }
            pkcs8.encrypt(password, bioType);
            keyValue = pkcs8.getEncoded();
        }

        return keyValue;
    }

    /**
     * isEncPassword를 리턴한다.
     * @return isEncPassword
     */
    @Override
    public boolean getIsEncPassword()
    {
        return isEncPassword;
    }

    /**
     * Key Type 을 얻는다.
     *
     * @return Key Type
     */
    @Override
    public String getKeyType()
    {
        return const_.S4(10572);
    }

    /**
     * password를 리턴한다.
     * @return password
     */
    @Override
    public String getPassword()
    {
        return password;
    }

    /**
     * Private Key 객체를 반환한다.
     *
     * @return Private Key 객체를 반환한다.
     */
    @Override
    public PrivateKey getPrivateKey()
    {
        // Works for every construction path, because each constructor leaves pkcs8 assigned.
        return pkcs8.getPrivateKey();
    }

    /**
     * 개인키의 암호화/복호화에 사용된 랜덤값을 리턴한다.<br>
     *
     * @return 개인키의 암호화/복호화에 사용된 랜덤값을 리턴한다.<br>
     */
    @Override
    public byte[] getRandom()
    {
        // Read from pkcs8; the PrivateKey constructors pass their random to it through setRandom.
        return pkcs8.getRandom();
    }

    /**
     * Private Key 의 사용 용도를 얻는다.
     *
     * @return Private Key 의 사용 용도.
     */
    @Override
    public int getUseType()
    {
        return useType;
    }
}
