package dorlato.encoding2;

/**
 * A signature in a key exchange message, with the name of its algorithm.
 */
final class SignatureBlob
{
  private final byte[] bytes;
  private final String algorithm;

  /**
   * bytes must be a byte[]; any other type fails the cast with ClassCastException.
   */
  SignatureBlob(Object bytes, String algorithm)
  {
    this.bytes = (byte[]) bytes;
    this.algorithm = algorithm;
  }

  byte[] getBytes()
  {
    return bytes;
  }

  String getAlgorithm()
  {
    return algorithm;
  }
}
