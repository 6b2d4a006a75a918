/*
 * Holds an RSA private key in CRT form: the modulus, both exponents, both primes, the two prime
 * exponents and the coefficient. The values come from another instance, from separate BigIntegers,
 * or from decoding an encoded set whose second through ninth elements are read in that order.
 * encodeKey builds the encoding on first use from the fields, with a leading zero integer, and
 * caches it; getEncoded hands out copies of that cache. finalize drops every field and wipes the
 * cached bytes.
 */
package dorlato.jce.provider.rsa;

import dorlato.cert.names.ExtensionSet;
import dorlato.asn1.Asn1Integer;
import dorlato.util.ByteArrays;
import dorlato.util.SecureWiper;

import static com.stealien.StringTable.S2;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.interfaces.RSAPrivateCrtKey;

public class CrtPrivateKey implements RSAPrivateCrtKey {

    private static final long serialVersionUID = 1L;
    /**
     * These are protected, so subclasses read them directly. Any of them may be null when the key
     * is built from the BigInteger constructor.
     */
    protected BigInteger modulus, publicExponent, privateExponent, primeP, primeQ, primeExponentP, primeExponentQ, crtCoefficient;
    /**
     * Cached encoding. parse sets it to a copy of its input, and the first encodeKey call fills it
     * otherwise. The copy constructor and the BigInteger constructor leave it null.
     */
    protected byte[] encoded;

    /**
     * Copies references through the protected getters, so it throws if other has no private
     * exponent. The cached encoding is not carried over and is rebuilt on demand.
     */
    public CrtPrivateKey(CrtPrivateKey other) {
        modulus = other.getModulus();
        publicExponent = other.getPublicExponent();
        privateExponent = other.getPrivateExponentValue();
        primeP = other.getPrimePValue();
        primeQ = other.getPrimeQValue();
        primeExponentP = other.getPrimeExponentPValue();
        primeExponentQ = other.getPrimeExponentQValue();
        crtCoefficient = other.getCrtCoefficientValue();
    }

    /**
     * Reads the whole stream and parses it. An IOException becomes a RuntimeException with the
     * exception's text appended.
     */
    public CrtPrivateKey(InputStream inputStream) {
        byte[] keyData;
        try {
            keyData = ByteArrays.readAll(inputStream);
        } catch (IOException e) {
            throw new RuntimeException(S2(3353) + e.toString());
        }
        parse(keyData);
    }

    public CrtPrivateKey(BigInteger modulus, BigInteger publicExponent, BigInteger privateExponent,
            BigInteger primeP, BigInteger primeQ, BigInteger primeExponentP,
            BigInteger primeExponentQ, BigInteger crtCoefficient) {
        this.modulus = modulus;
        this.publicExponent = publicExponent;
        this.privateExponent = privateExponent;
        this.primeP = primeP;
        this.primeQ = primeQ;
        this.primeExponentP = primeExponentP;
        this.primeExponentQ = primeExponentQ;
        this.crtCoefficient = crtCoefficient;
    }

    public CrtPrivateKey(byte[] keyData) {
        parse(keyData);
    }

    /**
     * Element 1 of the decoded set is skipped. Elements 2..9 map to the modulus, public exponent,
     * private exponent, p, q, the two prime exponents and the coefficient. Each value is cast to
     * BigInteger, so a wrong element type fails here.
     */
    private void parse(byte[] keyData) {
        ExtensionSet extensionSet = new ExtensionSet(S2(3354));
        extensionSet.decode(keyData);

        BigInteger[] params = new BigInteger[8];

        params[0] = (BigInteger) extensionSet.getValue2().getValue();
        params[1] = (BigInteger) extensionSet.getValue3().getValue();
        params[2] = (BigInteger) extensionSet.getValue4().getValue();
        params[3] = (BigInteger) extensionSet.getValue5().getValue();
        params[4] = (BigInteger) extensionSet.getValue6().getValue();
        params[5] = (BigInteger) extensionSet.getValue7().getValue();
        params[6] = (BigInteger) extensionSet.getValue8().getValue();
        params[7] = (BigInteger) extensionSet.getValue9().getValue();

        modulus = params[0];
        publicExponent = params[1];
        privateExponent = params[2];
        primeP = params[3];
        primeQ = params[4];
        primeExponentP = params[5];
        primeExponentQ = params[6];
        crtCoefficient = params[7];
        // The input is cloned so that later changes to the caller's array do not change the cached
        // encoding.
        encoded = keyData.clone();
    }

    protected BigInteger getCrtCoefficientValue() {
        return crtCoefficient;
    }

    protected BigInteger getPrimePValue() {
        return primeP;
    }

    protected BigInteger getPrimeQValue() {
        return primeQ;
    }

    protected BigInteger getPrimeExponentPValue() {
        return primeExponentP;
    }

    protected BigInteger getPrimeExponentQValue() {
        return primeExponentQ;
    }

    /**
     * Unlike the other getters, this one rejects null. The copy constructor and the signature
     * engine's initSign therefore fail at once on a key with no private exponent.
     */
    protected BigInteger getPrivateExponentValue() {
        if (privateExponent == null) {
            throw new IllegalArgumentException(S2(3355));
        }
        return privateExponent;
    }

    /**
     * Returns the cached array itself, not a copy, so code in this class must not modify the
     * result; getEncoded is the entry point that copies. Once encoded is set, later field changes
     * made by subclasses are not reflected.
     */
    protected byte[] encodeKey() {
        if (encoded != null) {
            return encoded;
        }

        ExtensionSet extensionSet = new ExtensionSet(S2(3356));

        extensionSet.setValue1(new Asn1Integer(S2(3357), BigInteger.ZERO));
        extensionSet.setValue2(new Asn1Integer(S2(3358), modulus));
        extensionSet.setValue3(new Asn1Integer(S2(3359), publicExponent));
        extensionSet.setValue4(new Asn1Integer(S2(3360), privateExponent));
        extensionSet.setValue5(new Asn1Integer(S2(3361), primeP));
        extensionSet.setValue6(new Asn1Integer(S2(3362), primeQ));
        extensionSet.setValue7(new Asn1Integer(S2(3363), primeExponentP));
        extensionSet.setValue8(new Asn1Integer(S2(3364), primeExponentQ));
        extensionSet.setValue9(new Asn1Integer(S2(3365), crtCoefficient));
        encoded = extensionSet.encode();

        return encoded;
    }

    @Override
    public void finalize() {
        modulus = null;
        publicExponent = null;
        privateExponent = null;
        primeP = null;
        primeQ = null;
        primeExponentP = null;
        primeExponentQ = null;
        crtCoefficient = null;
        if (encoded != null) {
            SecureWiper.wipe(encoded);
        }
        encoded = null;
    }

    @Override
    public String getAlgorithm() {
        return S2(3366);
    }

    /**
     * The public getters delegate to the protected ones, so a subclass that overrides a protected
     * getter changes both.
     */
    @Override
    public BigInteger getCrtCoefficient() {
        return getCrtCoefficientValue();
    }

    @Override
    public byte[] getEncoded() {
        // The clone stops callers from altering the cached encoding.
        return encodeKey().clone();
    }

    @Override
    public String getFormat() {
        return S2(3367);
    }

    @Override
    public BigInteger getModulus() {
        return modulus;
    }

    @Override
    public BigInteger getPrimeExponentP() {
        return getPrimeExponentPValue();
    }

    @Override
    public BigInteger getPrimeExponentQ() {
        return getPrimeExponentQValue();
    }

    @Override
    public BigInteger getPrimeP() {
        return getPrimePValue();
    }

    @Override
    public BigInteger getPrimeQ() {
        return getPrimeQValue();
    }

    @Override
    public BigInteger getPrivateExponent() {
        return getPrivateExponentValue();
    }

    @Override
    public BigInteger getPublicExponent() {
        return publicExponent;
    }
}
