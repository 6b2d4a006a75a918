/*
 * Base for the provider's block ciphers. Subclasses supply initKey and cryptBlock. Every data call
 * (update, doFinal, output size, IV, parameters, init) goes to a Padding object, which wraps a
 * CipherMode built with a reference to this cipher. The constructor starts in ECB with no padding.
 * setMode and setPadding replace these objects, and setMode also rebuilds the padding so it wraps
 * the new mode. wrap and unwrap send key encodings through the same doFinal path, so they use
 * whatever mode and direction the cipher was last initialized with.
 */
package dorlato.jce.provider.cipher;

import dorlato.asn12.IntegerValue;
import dorlato.asn12.OctetStringValue;
import dorlato.jce.provider.dsa.DsaPrivateKey;
import dorlato.jce.provider.dsa.DsaPublicKey;
import dorlato.jce.provider.key.SecretKeyBytes;
import dorlato.jce.provider.rsa.CrtPrivateKey;
import dorlato.jce.provider.rsa.RSAPublicKeyDorlato;
import dorlato.xcrypto.CipherEngine;

import com.stealien.const_;

import java.math.BigInteger;
import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidParameterSpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.SecretKeySpec;

public abstract
class AbstractBlockCipher extends CipherEngine
{
  /**
   * unwrap compares its type argument against these codes, and any other value makes unwrap throw.
   */
  public static final int SECRET_KEY_TYPE = 0x01;
  public static final int PUBLIC_KEY_TYPE = 0x02;
  public static final int PRIVATE_KEY_TYPE = 0x03;

  /** Creates a cipher with an empty algorithm name.
   * @param bufferSize The block size.
   */
  protected AbstractBlockCipher(int bufferSize)
  {
    // getParameters later looks up AlgorithmParameters by this name.
    this("", bufferSize);
  }

  protected AbstractBlockCipher(String name, int bufferSize)
  {
    super();
    this.blockSize = bufferSize;
    this.algorithmName = name;

    try {
      // ECB with no padding stays the default until setMode or setPadding runs. The mode is given
      // this cipher and the padding wraps that mode, so the padding has to be created after the
      // mode.
      mode = CipherMode.getInstance("ECB", this);
      padding = Padding.getInstance("None",mode);
    } catch (NoSuchPaddingException _x) {
      // If the built-in defaults cannot be created, this is reported as an InternalError instead
      // of a checked exception.
      throw new InternalError(const_.S2(3231));
    } catch (NoSuchAlgorithmException _x) {
      throw new InternalError(const_.S2(3230));
    }
  }

  abstract void initKey(Key key, boolean encrypting)
    throws InvalidKeyException;

  abstract void cryptBlock(byte[] in, int inOffset, byte[] out, int outOffset);

  @Override
  protected byte[] wrap(Key key)
    throws IllegalBlockSizeException, InvalidKeyException
  {
    byte[] keyBytes;

    // Each branch yields the bytes to encrypt: raw bytes for SecretKeyBytes through WrappedKey's
    // package access, an encoder's output for CRT and DSA private keys, and getEncoded for any
    // other key.
    if (key instanceof SecretKeyBytes)
      {
        keyBytes = (new WrappedKey((SecretKeyBytes) key)).getRawBytes();
      }
    else if (key instanceof CrtPrivateKey)
      {
        keyBytes = (new CrtPrivateKeyEncoder((CrtPrivateKey) key)).encode();
      }
    else if (key instanceof DsaPrivateKey)
      {
        keyBytes = (new DsaPrivateKeyEncoder((DsaPrivateKey) key)).encode();
      }
    else
      {
        keyBytes = key.getEncoded();
      }

    try
      {
        // Runs in the direction and mode of the last init. A BadPaddingException is turned into an
        // unchecked exception because wrap's signature does not declare it.
        return doFinal(keyBytes, 0, keyBytes.length);
      }
    catch (BadPaddingException _x)
      {
        throw new RuntimeException(const_.S2(3241));
      }
  }

  @Override
  protected final int getBlockSize()
  {
    // Taken from the padding object rather than the blockSize field; getCipherBlockSize returns
    // the field.
    return padding.getBlockSize();
  }

  @Override
  protected final byte[] update(byte[] input, int offset, int length)
  {
    // Empty input returns null, not an empty array, and never reaches the padding object.
    if (length == 0) return null;

    byte[] ret = null;

    try {
      // Allocates the padding's estimate and trims afterwards: for example, olen 32 and nob 16
      // give a 16-byte copy.
      int olen = getOutputSize(length);
      ret = new byte[olen];
      int nob = update(input, offset, length, ret, 0);
      if (nob != olen)
        {
          byte[] tmp = new byte[nob];
          System.arraycopy(ret, 0, tmp, 0, nob);
          ret = tmp;
        }
    } catch (ShortBufferException _x) {
      // The buffer was sized by getOutputSize, so a short-buffer failure is rethrown unchecked.
      throw new RuntimeException(const_.S2(3242));
    }
    return ret;
  }

  @Override
  protected final int update(byte[] input, int offset, int length, byte[] output,
                  int outoffset) throws ShortBufferException
  {
    // Zero length returns 0 without calling the padding, unlike doFinal, which forwards even empty
    // input.
    if (length == 0) return 0;

    return padding.update(input, offset, length, output, outoffset);
  }

  @Override
  protected final int doFinal(byte[] input, int offset, int length, byte[] output,
                  int outoffset) throws ShortBufferException,
    IllegalBlockSizeException, BadPaddingException
  {
    return padding.doFinal(input, offset, length, output, outoffset);
  }

  @Override
  protected final byte[] doFinal(byte[] input, int offset, int length)
    throws IllegalBlockSizeException, BadPaddingException
  {
    byte[] ret = null;
    try {
      // Same allocate-then-trim scheme as the byte[] update, so the returned array length equals
      // the count doFinal wrote.
      int olen = getOutputSize(length);
      ret = new byte[olen];
      int nob = doFinal(input, offset, length, ret, 0);
      if (nob != olen)
        {
          byte[] tmp = new byte[nob];
          System.arraycopy(ret, 0, tmp, 0, nob);
          ret = tmp;
        }
    } catch (ShortBufferException _x) {
      throw new RuntimeException(const_.S2(3243));
    }
    return ret;
  }

  @Override
  protected final void setPadding(String padding) throws NoSuchPaddingException {
    // The new padding wraps the current mode. A later setMode rebuilds it again.
    this.padding = Padding.getInstance(padding, mode);
  }

  @Override
  protected final int getOutputSize(int length) {
    return padding.getOutputSize(length);
  }

  @Override
  protected final void setMode(String mode) throws NoSuchAlgorithmException {
    // A new mode object replaces the old one, and the padding is recreated because it holds the
    // previous mode. Any padding other than NoPadding comes back as Pkcs5Padding.
    this.mode = CipherMode.getInstance(mode, this);
    // The padding keeps its kind and wraps the new mode.
    this.padding = padding instanceof NoPadding ? new NoPadding(this.mode) : new Padding.Pkcs5Padding(this.mode);
  }

  @Override
  protected final void init(int opmode, Key key, SecureRandom random)
    throws InvalidKeyException
  {
    // Reuses the parameter spec already held by the padding, so this overload keeps parameters
    // from an earlier init. The checked parameter error becomes an InternalError.
    AlgorithmParameterSpec pp = padding.getParameterSpec();
    try {
      init(opmode, key, pp, random);
    } catch (InvalidAlgorithmParameterException _x) {
      throw new InternalError(const_.S2(3240));
    }
  }

  @Override
  protected final void init(int opmode, Key key, AlgorithmParameters params, SecureRandom random)
    throws InvalidKeyException, InvalidAlgorithmParameterException
  {
    // This overload always throws; callers must pass an AlgorithmParameterSpec or no parameters.
    throw new RuntimeException(const_.S2(3239));
  }

  @Override
  protected final void init(int opmode, Key key, AlgorithmParameterSpec params,
                   SecureRandom random)
    throws InvalidKeyException, InvalidAlgorithmParameterException
  {
    // opmode 2 is Cipher.DECRYPT_MODE. The padding object receives only this flag, with key, spec
    // and random passed unchanged.
    boolean isDecryptMode = opmode == 2;
    padding.init(isDecryptMode, key, params, random);
  }

  @Override
  protected Key unwrap(byte[] key, String algorithm, int type) throws InvalidKeyException,
    NoSuchAlgorithmException
  {
    try
      {
        // The key parameter is reassigned to the decrypted bytes. Any failure in doFinal, checked
        // or not, is rethrown as the same RuntimeException.
        key = doFinal(key, 0, key.length);
      } catch (Exception _x) {
        throw new RuntimeException(const_.S2(3232));
      }

    // ret stays null when the type is known but the algorithm matches none of the branches, and
    // null is then returned.
    Key ret = null;

    if (type == SECRET_KEY_TYPE)
      {
        // Two algorithm names get the provider's SecretKeyBytes. Every other name gets a plain
        // SecretKeySpec over the decrypted bytes.
        if (algorithm.equals(const_.S2(3233)) || algorithm.equals(const_.S2(3234)))
          {
            ret = new SecretKeyBytes(algorithm, key);
          }
        else
          {
            ret = new SecretKeySpec(key, algorithm);
          }
      }
    else if (type == PUBLIC_KEY_TYPE)
      {
        // In both the public and the private branch, the first name is matched as a prefix and the
        // second exactly.
        if (algorithm.startsWith(const_.S2(3236)))
          {
            ret = new RSAPublicKeyDorlato(key);
          }
        else if (algorithm.equals(const_.S2(3235)))
          {
            // The decrypted bytes are decoded into an OctetStringValue and its value is cast to
            // BigInteger, so decoded content of another type throws ClassCastException.
            OctetStringValue numbers = new OctetStringValue(const_.S2(3237));
            numbers.decode(key);
            ret = new DsaPublicKey((BigInteger) numbers.getValue());
          }
      }
    else if (type == PRIVATE_KEY_TYPE)
      {
        if (algorithm.startsWith(const_.S2(3236)))
          {
            ret = new CrtPrivateKey(key);
          }
        else if (algorithm.equals(const_.S2(3235)))
          {
            // Private keys follow the same pattern, using an IntegerValue.
            IntegerValue numbers = new IntegerValue(const_.S2(3238));
            numbers.decode(key);
            ret = new DsaPrivateKey((BigInteger) numbers.getValue());
          }
      }
    else throw new RuntimeException(const_.S2(3232));

    return ret;
  }

  protected final byte[] getIV()
  {
    // Read from the padding object; after setMode or setPadding this is the new object's IV.
    return padding.getIV();
  }

  protected final AlgorithmParameters getParameters()
  {
    AlgorithmParameters ret = null;
    AlgorithmParameterSpec aps = padding.getParameterSpec();

    // With no parameter spec there is nothing to export, so null is returned before any provider
    // lookup.
    if (aps == null) return null;

    try {
      // Looked up by this cipher's algorithm name from one fixed provider. All three lookup or
      // init failures are rethrown as the same RuntimeException.
      ret = AlgorithmParameters.getInstance(algorithmName, "CryptixCrypto");
      ret.init(aps);
    } catch (InvalidParameterSpecException _x) {
      throw new RuntimeException(const_.S2(3244));
    } catch (NoSuchAlgorithmException _x) {
      throw new RuntimeException(const_.S2(3244));
    } catch (NoSuchProviderException _x) {
      throw new RuntimeException(const_.S2(3244));
    }
    return ret;
  }

  @Override
  public final Object clone() throws CloneNotSupportedException
  {
    // Cloning is always refused, so an instance cannot be duplicated together with its mode and
    // padding state.
    throw new CloneNotSupportedException();
  }

  int getCipherBlockSize()
  {
    // The width given to the constructor, independent of the size the padding reports.
    return blockSize;
  }

  // Instance variables.
  // -------------------------------------------------------------------------

  private String algorithmName;
  /**
   * setMode and setPadding replace these objects rather than changing them. padding wraps mode and
   * carries every data and init call.
   */
  private CipherMode mode;
  private Padding padding;

  /**
   * Set once by the constructor and exposed through getCipherBlockSize.
   */
  private final int blockSize;
}
