package zenvetia.core.crypto.pkcs;

import com.stealien.const_;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

import zenvetia.core.javax.crypto.MessageDigest;
import zenvetia.core.javax.crypto.spec.PBEParameterSpec;
import zenvetia.core.provider.pbe.PBEKey;
import zenvetia.core.provider.pbe.PBEKeyDerivation;

/**
 * 
 * This class implements generateKey function in PBEKeyDerivation Interface.
 * 
 * The password and salt are hashed repeatedly (iteration count times). In key
 * mode (1) the key is taken from the start of the final digest, in IV mode (2)
 * it is taken from the last 8 bytes of the final digest.
 * 
 */
public class PKCS5KeyDerivation implements PBEKeyDerivation {
    MessageDigest md;

    int keyLen = 20;

    /**
     * default constructor
     */
    public PKCS5KeyDerivation() {
        this(const_.S5(13396));
    }

    /**
     * constructor
     * 
     * @param mdName
     *            message digest name
     */
    public PKCS5KeyDerivation(String mdName) {
        try {
            // If this fails, md stays null and generateKey(Key, params) then throws
            // NullPointerException from the md check.
            md = MessageDigest.getInstance(mdName, "ZenveTia_advance");
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /**
     * constructor
     * 
     * @param md
     *            MessageDigest
     */
    public PKCS5KeyDerivation(MessageDigest md) {

        this.md = md;
    }

    /**
     * Mode must be 1 or 2, key a PBEKey and params a PBEParameterSpec. The md argument is used
     * instead of the field. LengthofKey must fit the final digest. In mode 1 with a 20-byte digest
     * and length 16, bytes 0 to 15 are copied. In mode 2 the copy starts 8 bytes before the end,
     * so a length above 8 throws an index exception.
     */
    @Override
    public byte[] generateKey(int mode, MessageDigest md, Key key,
            AlgorithmParameterSpec params, int LengthofKey)
            throws InvalidKeyException, InvalidAlgorithmParameterException {

        if ((mode < 1) || (mode > 2)) {
            throw new IllegalArgumentException(const_.S5(13401));
        }

        if (md == null) {
            throw new NullPointerException(const_.S5(13400));
        }
        if (!(key instanceof PBEKey)) {
            throw new InvalidKeyException(const_.S5(13399));
        }
        if (!(params instanceof PBEParameterSpec)) {
            throw new InvalidAlgorithmParameterException(const_.S5(13398));
        }

        byte[] Key = new byte[LengthofKey];
        byte[] tk = ((PBEKey) key).getEncoded();
        byte[] salt = ((PBEParameterSpec) params).getSalt();

        // iteration count
        int ic = ((PBEParameterSpec) params).getIterationCount();

        // t0key = key + salt
        byte[] t0key = new byte[tk.length + salt.length];

        System.arraycopy(tk, 0, t0key, 0, tk.length);
        System.arraycopy(salt, 0, t0key, tk.length, salt.length);

        byte[] lastkey = t0key;

        // An iteration count of zero or less skips hashing and leaves lastkey as password followed
        // by salt.
        for (int i = 0; i < ic; ++i) {
            md.update(lastkey);
            lastkey = md.digest();
        }

        if (mode == 2) {

            // getting last 8byte from key
            System.arraycopy(lastkey, lastkey.length - 8, Key, 0,
                    LengthofKey);
        } else if (mode == 1) 
        
        {
            System.arraycopy(lastkey, 0, Key, 0, LengthofKey);

        } else {
            throw new IllegalArgumentException(const_.S5(13397));
        }

        return Key;

    }

    /**
     * Uses the field digest and keyLen 20, so the digest must be at least 20 bytes long.
     */
    public byte[] generateKey(Key key, AlgorithmParameterSpec params)
            throws InvalidKeyException, InvalidAlgorithmParameterException {

        return generateKey(1, md, key, params, keyLen);
    }

}
