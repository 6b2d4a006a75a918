package dorlato.jce.provider.cipher;

/**
 * RC2 (RFC 2268) on 8-byte blocks.
 */
public final class FifthCipherEngine extends JdkBlockCipher
{
  public FifthCipherEngine()
  {
    // The platform cipher and its key spec are both looked up under this name.
    super("RC2", 8);
  }
}
