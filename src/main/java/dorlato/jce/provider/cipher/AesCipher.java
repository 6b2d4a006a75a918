/*
 * Adapts AesEngine to AbstractBlockCipher with 16-byte blocks. initKey builds a new engine sized
 * from the key and fixes its direction, and cryptBlock pushes one block through that engine in the
 * chosen direction. initKey must run before cryptBlock, since engine is null until then.
 */
package dorlato.jce.provider.cipher;

import dorlato.jce.provider.key.SecretKeyBytes;

import com.stealien.const_;

import java.security.InvalidKeyException;
import java.security.Key;

public
class AesCipher extends AbstractBlockCipher
{
  // Constructor.
  // -------------------------------------------------------------------------

  public AesCipher()
  {
    super(const_.S2(3222), BLOCK_BYTES);
  }

  protected AesCipher(String name, int data)
  {
    super(name, BLOCK_BYTES);
  }

  // Specializing AbstractBlockCipher methods.
  // -------------------------------------------------------------------------

  @Override
  void initKey(Key key, boolean encrypting)
    throws InvalidKeyException
  {
    byte[] keyBytes;


    // SecretKeyBytes goes through WrappedKey to reach its raw bytes. Other keys use getEncoded,
    // whose null result is rejected below.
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
        throw new InvalidKeyException(const_.S2(3223));
      }

    // The engine is sized in bits from the key length; for example, a 24-byte key gives 192. Each
    // initKey replaces any earlier engine with a new one.
    engine = new AesEngine(keyBytes.length*8);
    engine.setKey(keyBytes);

    this.encrypting = encrypting;

    if (encrypting)
      {
        engine.initEncrypt();
      }
    else
      {
        engine.initDecrypt();
      }
  }

  protected int getKeyLength(Key key)
    throws InvalidKeyException
  {
    // Bits from the encoded bytes; for example, 16 bytes give 128.
    return key.getEncoded().length*8;
  }

  @Override
  void cryptBlock(byte[] in, int inOffset, byte[] out, int outOffset)
  {
    try {
      // Working copies let the engine use offset 0 and keep in and out apart. Output is written
      // only after the whole block is done, so the same array and offset can be passed for both.
      byte[] input = new byte[BLOCK_BYTES];
      System.arraycopy(in, inOffset, input, 0, BLOCK_BYTES);

      byte[] result = new byte[BLOCK_BYTES];

      if (encrypting) engine.encryptBlock(input, 0, result, 0);
      else engine.decryptBlock(input, 0, result, 0);

      System.arraycopy(result, 0, out, outOffset, BLOCK_BYTES);
    } catch (InvalidKeyException _x) {
      // The engine's checked InvalidKeyException is rethrown unchecked because cryptBlock declares
      // no exceptions.
      throw new IllegalArgumentException(""+_x);
    }
  }

  // Instance variables.
  // -------------------------------------------------------------------------

  private boolean encrypting = false;
  private AesEngine engine;

  // Constants and variables.
  // -------------------------------------------------------------------------

  private static final int BLOCK_BYTES = 128/8;
}
