package dorlato.encoding2;

import dorlato.crypto.cipher.Cipher;
import dorlato.crypto.mac.Mac2;

import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

import javax.net.ssl.SSLProtocolException;

/**
 * The record layer's keys and counters for each direction: compress, MAC (over the sequence
 * number, type, version for TLS, length and data), pad and encrypt on writing; the reverse on
 * reading. With no MAC and no cipher a fragment passes unchanged.
 */
final class RecordState
{
  /**
   * Package-visible: RecordOutputStream reads it directly for record headers.
   */
  ProtocolVersion version = ProtocolVersion.TLS_1_0;

  private Mac2 readMac;
  private Mac2 writeMac;
  private Cipher readCipher;
  private Cipher writeCipher;
  private boolean readCompression;
  private boolean writeCompression;
  private long readSequence;
  private long writeSequence;
  /**
   * Default plaintext fragment limit, 2^14 bytes.
   */
  private int maxFragmentLength = 16384;
  private final SecureRandom random = new SecureRandom();

  synchronized void setVersion(ProtocolVersion version)
  {
    this.version = version;
  }

  synchronized void setReadMac(Mac2 mac)
  {
    readMac = mac;
  }

  synchronized void setWriteMac(Mac2 mac)
  {
    writeMac = mac;
  }

  synchronized void setReadCipher(Cipher cipher)
  {
    readCipher = cipher;
  }

  synchronized void setWriteCipher(Cipher cipher)
  {
    writeCipher = cipher;
  }

  synchronized void setReadCompression(boolean on)
  {
    readCompression = on;
  }

  synchronized void setWriteCompression(boolean on)
  {
    writeCompression = on;
  }

  synchronized void resetReadSequence()
  {
    readSequence = 0;
  }

  synchronized void resetWriteSequence()
  {
    writeSequence = 0;
  }

  synchronized void setMaxFragmentLength(int length)
  {
    maxFragmentLength = length;
  }

  synchronized int getMaxFragmentLength()
  {
    return maxFragmentLength;
  }

  private byte[] mac(Mac2 mac, long sequence, Flag type, ProtocolVersion v, byte[] data, int offset, int length)
  {
    // The 8-byte sequence, the type and the 2-byte length make 11 bytes; TLS adds two version
    // bytes, for 13.
    byte[] header = new byte[v == ProtocolVersion.SSL_3_0 ? 11 : 13];
    for (int i = 0; i < 8; i++) header[i] = (byte) (sequence >>> (56 - 8 * i));
    header[8] = (byte) type.getCode();
    int i = 9;
    if (v != ProtocolVersion.SSL_3_0)
      {
        header[i++] = (byte) v.getMajor();
        header[i++] = (byte) v.getMinor();
      }
    header[i++] = (byte) (length >>> 8);
    header[i] = (byte) length;
    mac.updateBytes(header, 0, header.length);
    mac.updateBytes(data, offset, length);
    return mac.doFinal();
  }

  /** The protected form of one plaintext fragment. */
  synchronized byte[] encrypt(byte[] data, int offset, int length, Flag type)
  {
    // Each fragment is deflated alone and finished, so the reader's per-record Inflater needs no
    // state from earlier records.
    if (writeCompression)
      {
        Deflater d = new Deflater();
        d.setInput(data, offset, length);
        d.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        while (!d.finished()) out.write(buf, 0, d.deflate(buf, 0, buf.length, Deflater.SYNC_FLUSH));
        d.end();
        data = out.toByteArray();
        offset = 0;
        length = data.length;
      }
    // The MAC covers the compressed bytes.
    byte[] macValue = writeMac == null ? new byte[0] : mac(writeMac, writeSequence, type, version, data, offset, length);
    // The write sequence advances for every record, with or without a MAC.
    writeSequence++;
    byte[] plain = new byte[length + macValue.length];
    System.arraycopy(data, offset, plain, 0, length);
    System.arraycopy(macValue, 0, plain, length, macValue.length);
    if (writeCipher == null) return plain;
    int bs = writeCipher.getBlockSize();
    // Padding plus its length byte fills to a block multiple; with block size 16, plain 30 gives
    // pad 1 and 32 bytes; plain 31 gives pad 16, which becomes 0, and 32 bytes.
    int pad = bs - (plain.length + 1) % bs;
    if (pad == bs) pad = 0;
    byte[] padded = new byte[plain.length + pad + 1];
    System.arraycopy(plain, 0, padded, 0, plain.length);
    for (int i = plain.length; i < padded.length; i++) padded[i] = (byte) pad;
    // SSL 3.0 padding bytes are random; only the final length byte holds pad.
    if (version == ProtocolVersion.SSL_3_0)
      {
        byte[] fill = new byte[pad];
        random.nextBytes(fill);
        System.arraycopy(fill, 0, padded, plain.length, pad);
      }
    return writeCipher.encrypt(padded, 0, padded.length);
  }

  /** The plaintext of one received fragment, its MAC checked. */
  synchronized byte[] decrypt(byte[] fragment, ProtocolVersion v, Flag type) throws SSLProtocolException
  {
    byte[] plain = fragment;
    int length = plain.length;
    if (readCipher != null)
      {
        int bs = readCipher.getBlockSize();
        // A ciphertext that is empty or not a block multiple cannot come from encrypt.
        if (length == 0 || length % bs != 0) throw badRecordMac();
        plain = readCipher.decrypt(fragment, 0, length);
        int pad = plain[length - 1] & 0xff;
        if (pad + 1 > length) throw badRecordMac();
        // Only TLS requires every padding byte, the length byte included, to equal pad.
        if (v != ProtocolVersion.SSL_3_0)
          for (int i = length - pad - 1; i < length; i++)
            if ((plain[i] & 0xff) != pad) throw badRecordMac();
        length -= pad + 1;
      }
    if (readMac != null)
      {
        int macSize = readMac.getMacSize();
        // Every failure throws before readSequence advances, so the counter counts only accepted
        // records.
        if (length < macSize) throw badRecordMac();
        length -= macSize;
        // The record's own version v, not this.version, selects the MAC header form.
        byte[] expected = mac(readMac, readSequence, type, v, plain, 0, length);
        byte[] got = DerEncoding.subarray(plain, length, macSize);
        if (!Arrays.equals(expected, got)) throw badRecordMac();
      }
    readSequence++;
    byte[] out = DerEncoding.subarray(plain, 0, length);
    // Inflating after the MAC check mirrors encrypt, which compresses before the MAC.
    if (readCompression)
      {
        Inflater inf = new Inflater();
        inf.setInput(out);
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[1024];
        try
          {
            int n;
            while ((n = inf.inflate(b)) > 0) buf.write(b, 0, n);
          }
        catch (DataFormatException e)
          {
            throw new SSLProtocolException("bad compressed record: " + e.getMessage());
          }
        finally
          {
            inf.end();
          }
        out = buf.toByteArray();
      }
    return out;
  }

  private static SSLProtocolException badRecordMac()
  {
    return new SSLProtocolException("bad record MAC");
  }
}
