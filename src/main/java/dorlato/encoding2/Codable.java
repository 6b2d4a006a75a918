package dorlato.encoding2;

/**
 * A protocol value with a fixed byte encoding.
 */
interface Codable
{
  /**
   * The complete encoding, which callers write as is, for example inside a compression-method
   * vector.
   */
  byte[] toBytes();
}
