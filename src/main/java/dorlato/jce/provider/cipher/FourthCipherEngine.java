package dorlato.jce.provider.cipher;

/**
 * Triple DES (DES-EDE, 16- or 24-byte key) on 8-byte blocks.
 */
public final class FourthCipherEngine extends JdkBlockCipher
{
  public FourthCipherEngine()
  {
    // The platform cipher checks key length; a failure becomes InvalidKeyException.
    super("DESede", 8);
  }
}
