/*
 * Pass-through padding that adds and removes no bytes, so pad and unpad only copy the data. When
 * the mode reports strict padding at construction, both refuse input if bytes are still buffered
 * or the length is not a whole number of blocks, for example 20 bytes with a 16-byte block.
 */
package dorlato.jce.provider.cipher;

import com.stealien.const_;

import javax.crypto.IllegalBlockSizeException;

final
class NoPadding extends Padding
{
  NoPadding(CipherMode cm)
  {
    super(cm);

    // Read once from the given mode; AbstractBlockCipher.setMode builds a new NoPadding when the
    // mode changes.
    strictPadding = cm.isStrictPadding();
  }

  @Override
  final int getPadLength(int length)
  {
    return 0;
  }

  @Override
  final int getUnpaddedLength(byte[] ibfr, int length)
  {
    return length;
  }

  @Override
  final byte[] pad(byte[] ibfr, int offset, int length)
    throws IllegalBlockSizeException
  {
    // A null buffer is treated as empty.
    if (ibfr == null) ibfr = new byte[0];

    byte[] ret;
    if ((this.getBufferedLength() != 0 || length % this.getBlockSize() != 0) && strictPadding)
      {
        throw new IllegalBlockSizeException(const_.S2(3220));
      }
    ret = new byte[length];

    // pad copies from offset, while unpad always copies from index 0.
    System.arraycopy(ibfr, offset, ret, 0, length);
    return ret;
  }

  @Override
  final byte[] unpad(byte[] ibfr, int length)
    throws IllegalBlockSizeException
  {
    if (ibfr == null) ibfr = new byte[0];

    byte[] ret;
    if ((this.getBufferedLength() != 0 || length % this.getBlockSize() != 0) && strictPadding)
      {
        throw new IllegalBlockSizeException(const_.S2(3221));
      }
    ret = new byte[length];
    System.arraycopy(ibfr, 0, ret, 0, length);
    return ret;
  }

  private final boolean strictPadding;
}
