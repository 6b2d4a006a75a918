/*
 * Converts between RSA key specifications and this package's key classes for the JCA key-factory
 * service. Private specs become RSAPrivateCrtKey or RSAPrivateKey objects, public specs become
 * RSAPublicKey objects, and X.509 encoded bytes are decoded through those classes' ASN.1
 * constructors. Any failure, including an unsupported spec, surfaces as InvalidKeySpecException
 * with a string-table message. Only public keys can be turned back into specs, and key translation
 * is refused.
 */
package zenvetia.core.provider.rsa;

import com.stealien.StringTable;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactorySpi;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.RSAPrivateCrtKeySpec;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.security.spec.X509EncodedKeySpec;

import zenvetia.core.crypto.x509.SubjectPublicKeyInfo;

public class RSAKeyFactory extends KeyFactorySpi {
    /**
     * The CRT spec must be tested before the plain private spec because RSAPrivateCrtKeySpec is a
     * subclass of RSAPrivateKeySpec; with the branches swapped, every CRT spec would become a
     * two-value RSAPrivateKey.
     */
    @Override
    protected PrivateKey engineGeneratePrivate(KeySpec keySpec)
            throws InvalidKeySpecException {
        if (keySpec instanceof RSAPrivateCrtKeySpec) {
            RSAPrivateCrtKeySpec priSpec = (RSAPrivateCrtKeySpec) keySpec;
            // Only n, e, d, p and q are passed on; the constructor recomputes the two prime
            // exponents and the CRT coefficient, so the spec's own CRT values are not used.
            return new RSAPrivateCrtKey(priSpec.getModulus(), priSpec
                    .getPublicExponent(), priSpec.getPrivateExponent(), priSpec
                    .getPrimeP(), priSpec.getPrimeQ());
        } else if (keySpec instanceof RSAPrivateKeySpec) {
            RSAPrivateKeySpec priSpec = (RSAPrivateKeySpec) keySpec;
            return new RSAPrivateKey(priSpec.getModulus(), priSpec
                    .getPrivateExponent());
        } else if (keySpec instanceof X509EncodedKeySpec) {
            try {
                X509EncodedKeySpec spec = (X509EncodedKeySpec) keySpec;
                // The bytes go straight to the RSAPrivateCrtKey decoder, which accepts either a
                // bare key sequence or a wrapper carrying it in an octet string.
                return new RSAPrivateCrtKey(spec.getEncoded());
            } catch (Exception e) {
                e.printStackTrace();
                throw new InvalidKeySpecException(StringTable.get(14598));
            }
        } else {
            throw new InvalidKeySpecException(StringTable.get(14599));
        }
    }

    @Override
    protected PublicKey engineGeneratePublic(KeySpec keySpec)
            throws InvalidKeySpecException {
        if (keySpec instanceof RSAPublicKeySpec) {
            RSAPublicKeySpec pubSpec = (RSAPublicKeySpec) keySpec;
            return new RSAPublicKey(pubSpec.getModulus(), pubSpec
                    .getPublicExponent());
        } else if (keySpec instanceof X509EncodedKeySpec) {
            try {
                X509EncodedKeySpec spec = (X509EncodedKeySpec) keySpec;
                // The X.509 wrapper is parsed here and only its inner key bytes reach
                // RSAPublicKey, which then takes its bare modulus-and-exponent branch.
                SubjectPublicKeyInfo subjectInfo = new SubjectPublicKeyInfo(spec
                        .getEncoded());
                return new RSAPublicKey(subjectInfo.getEncodedKey());
            } catch (Exception e) {
                e.printStackTrace();
                throw new InvalidKeySpecException(StringTable.get(14600));
            }
        } else {
            throw new InvalidKeySpecException(StringTable.get(14601));
        }
    }

    @Override
    protected KeySpec engineGetKeySpec(Key key, Class keySpec)
            throws InvalidKeySpecException {
        // The key's algorithm name must equal a string-table entry, and the requested spec class
        // is matched by its exact name, so subclasses of a supported spec class are rejected; the
        // second branch casts, so the key must be this package's RSAPublicKey.
        if (key.getAlgorithm().equals(StringTable.get(14602))) {
            if (keySpec.getName().equals(
                    StringTable.get(14603))) {
                return new X509EncodedKeySpec(key.getEncoded());
            } else if (keySpec.getName().equals(
                    StringTable.get(14604))) {
                RSAPublicKey pubKey = (RSAPublicKey) key;
                return new RSAPublicKeySpec(pubKey.getModulus(), pubKey
                        .getPublicExponent());
            } else {
                throw new InvalidKeySpecException(StringTable.get(14605));
            }
        } else {
            throw new InvalidKeySpecException(StringTable.get(14606));
        }
    }

    @Override
    protected Key engineTranslateKey(Key key) throws InvalidKeyException {
        // Every key is rejected, whatever its type.
        throw new InvalidKeyException(
                StringTable.get(14607));
    }
}
