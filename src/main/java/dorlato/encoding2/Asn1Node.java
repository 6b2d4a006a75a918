package dorlato.encoding2;

/**
 * Shared marker of the BER reader: the value of a constructed element whose children are read
 * next.
 */
interface Asn1Node
{
  /**
   * Compared by identity; a fresh Object can never equal a value read from the input.
   */
  Object UNPARSED = new Object();
}
