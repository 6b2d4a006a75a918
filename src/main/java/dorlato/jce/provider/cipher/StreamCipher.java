/*
 * Adapts StreamEngine to AbstractBlockCipher. initKey checks the key, builds a new engine from its
 * bytes and records the direction. cryptBlock sends each block to the engine's encrypt or decrypt
 * call according to that direction. The block size comes from the constructor and is 16 bytes by
 * default.
 */
package dorlato.jce.provider.cipher;

import dorlato.jce.provider.key.SecretKeyBytes;

import com.stealien.const_;

import java.security.InvalidKeyException;
import java.security.Key;

public
class StreamCipher extends AbstractBlockCipher
{
  private static final int STATE_NONE = 0x00;
  private static final int STATE_DECRYPT = 0x01;
  private static final int STATE_ENCRYPT = 0x02;

  public StreamCipher()
  {
    super(const_.S2(3245), BLOCK_BYTES);
  }

  public StreamCipher(String name, int blockSize)
  {
    super(name, blockSize);
  }

  @Override
  void initKey(Key key, boolean encrypting)
    throws InvalidKeyException
  {
    byte[] keyBytes;
    // The null test comes first because getFormat is called on the key next. The format must match
    // the expected name, ignoring case.
    if (null == key) throw new InvalidKeyException(const_.S2(3249));
    if (!key.getFormat().equalsIgnoreCase(const_.S2(3246)))
      {
        throw new InvalidKeyException(const_.S2(3248));
      }

    if (key instanceof SecretKeyBytes)
      {
        keyBytes = (new WrappedKey((SecretKeyBytes) key)).getRawBytes();
      }
    else
      {
        keyBytes = key.getEncoded();
      }
    if (keyBytes == null)
      {
        throw new InvalidKeyException(const_.S2(3247));
      }

    this.encrypting = encrypting;
    // Each initKey replaces any earlier engine with a new one, passing null as the second
    // argument.
    this.engine = new StreamEngine(keyBytes, null);
    this.state = encrypting?STATE_ENCRYPT:STATE_DECRYPT;
  }

  protected int getKeyLength(Key key)
    throws InvalidKeyException
  {
    // Bits from the encoded bytes; for example, 32 bytes give 256.
    return key.getEncoded().length*8;
  }

  @Override
  void cryptBlock(byte[] in, int inOffset, byte[] out, int outOffset)
  {
    if (encrypting)
      engine.encryptBlock(in, inOffset, out, outOffset);
    else
      engine.decryptBlock(in, inOffset, out, outOffset);
  }

  // Instance variables.
  // -------------------------------------------------------------------------

  private boolean encrypting = false;
  /**
   * Set by initKey to the encrypt or decrypt code; it is STATE_NONE before that.
   */
  private int state = STATE_NONE;
  private StreamEngine engine;

  // Constants and variables.
  // -------------------------------------------------------------------------

  private static final int BLOCK_BYTES = 128/8;
}
