package dorlato.jce.provider.cipher;

/**
 * Blowfish on 8-byte blocks.
 */
public final class SixthCipherEngine extends JdkBlockCipher
{
  public SixthCipherEngine()
  {
    super("Blowfish", 8);
  }
}
