package dorlato.util;

import com.stealien.const_;

/**
 * Convert between integers and hexadecimal strings or short int arrays.
 */
public class HexUtil {
  private HexUtil() {
  }

  /**
   * Convert a hexadecimal digit into an integer.
   * @param b the byte containing the hexadecimal digit
   * @return an integer in the range [0..15]     
   * @exception IllegalArgumentException <code>b</code> not a hexadecimal digit
   */
  public static int hexValue(byte b) {
    if (b >= (byte)'0' && b <= (byte)'9') return (b - (byte)'0');
    if (b >= (byte)'A' && b <= (byte)'F') return (b - (byte)'A' + (byte)10);
    if (b >= (byte)'a' && b <= (byte)'f') return (b - (byte)'a' + (byte)10);
    throw new IllegalArgumentException(const_.S2(3935) + b + const_.S2(3936));
  }

  /**
   * Convert a hexadecimal digit into an integer.
   * @param b the character containing the hexadecimal digit
   * @return an integer in the range [0..15] 
   * @exception IllegalArgumentException <code>b</code> not a hexadecimal digit    
   */
  public static int hexValue(char b) {
    if (b >= '0' && b <= '9') return b - '0';
    if (b >= 'A' && b <= 'F') return b - 'A' + 10;
    if (b >= 'a' && b <= 'f') return b - 'a' + 10;
    throw new IllegalArgumentException(const_.S2(3937) + b + const_.S2(3938));
  }

  /**
   * Convert a number into a hexadecimal string of eight digits,
   * padded with leading zeroes.
   * @param i the number to convert
   * @return a string of hexadecimal digits
   * @see #hexValue
   */
  
  public static String toHex(int i) {
    // Fills digits from the right and uses an unsigned shift, so negative values come out in two's
    // complement. For example, 255 gives "000000FF" and -1 gives "FFFFFFFF".
    char result[] = new char[8];
    for (int j = 7; j >= 0; j--) {
    	result[j] = hexDigits[i & 0xf];
    	i >>>= 4;
    }
    
    return new String(result);
  }

  /**
   * Convert a number into a hexadecimal string of sixteen digits,
   * padded with leading zeroes.
   * @param x the number to convert
   * @return a string of hexadecimal digits
   * @see #hexValue
   */
  public static String toHex(long x) {
    char result[] = new char[16];
    for (int j = 15; j >= 0; j--) {
    	// Only the low four bits of the cast matter, so truncating to int loses nothing.
    	result[j] = hexDigits[(int)x & 0xf];
    	x >>>= 4;
    }
        
    return new String(result);
  }

  /**
   * Generates a hex dump of a series of bytes.
   * @param bytes an array of bytes
   * @return a listing of the bytes in hexadecimal
   */
  public static String toColonHex(byte bytes[]) {
    return bytes == null ? const_.S2(3939) : hexDump(bytes, 0, bytes.length, "");
  }

  /**
   * Convert a series of bytes into a hex string
   * where the individual bytes are separated with colons.
   * @param bytes an array of bytes
   * @param offset starting index in the array
   * @param length number of bytes to convert
   * @return a string of hexadecimal digits
   */
  public static String toColonHex(byte bytes[], int offset, int length) {
    // Each byte takes three characters, a pair of digits and a colon, and the last colon is cut
    // off. A length of 0 gives an empty string. For example, {0x0A,
    // 0xFF} gives "0A:FF".
    char result[] = new char[length * 3];
    
    int end = offset + length;
    for (int i = offset, j = 0; i < end; i++) {
      byte b = bytes[i];
      // The byte is sign-extended before the shift, and the mask keeps only the high digit, so
      // 0xFF still gives 'F'.
      result[j++] = hexDigits[b >>> 4 & 0xf];
      result[j++] = hexDigits[b & 0xf];
      result[j++] = ':';
    }
    
    String s = new String(result);
    s = s.substring(0, Math.max(0, s.length() - 1));  // strip trailing colon
    return s;
  }

  /**
   * Generates a hex dump.
   * @param bytes a series of bytes
   * @param offset starting index in the array
   * @param length number of bytes to convert
   * @param logPrefix prefix put at the beginning of each line
   * @return a listing of the bytes in hexadecimal
   */
  public static String hexDump(byte bytes[], int offset, int length, String logPrefix) {
	  
	  if (bytes == null) {
		  return logPrefix + const_.S2(3940);
	  }
    
	  StringBuffer buf = new StringBuffer(length * 3);
    
	  // The header and the per-line address prefixes are added only for dumps longer than one
	  // 32-byte line.
	  if (length > 32) {
		  buf.append(logPrefix);
		  buf.append(const_.S2(3941)); 
		  buf.append(length); 
		  buf.append(const_.S2(3942)); 
	  }
    String s;
    int end = offset + length;
    
    s = Integer.toString(length);
    int len = s.length();
    // The address column is at least four characters wide, or as wide as the decimal length if
    // that is longer. The code keeps the last addrLen characters of the padded index.
    int addrLen = len < 4 ? 4 : len;
    
    
    int index = offset;
    while (index < end) {
    	
    	if (length > 32) {
    		s = const_.S2(3943) + index;
    		buf.append(logPrefix);
    		buf.append(s.substring(s.length() - addrLen)); 
    		buf.append(const_.S2(3944)); 
    	}
      
      int j;
      // Full 8-byte groups are printed with a trailing space. A tail shorter than 8 bytes is
      // printed byte by byte with no separator.
      for (j = 0; j < 32; j += 8) {
        if ((index + j + 7) >= end) {
          break;
        }
        buf.append(toHex2(bytes, index + j, 8));
        buf.append(' ');
      }
      if (j < 32) {
        for ( ; j < 32; j++) {
          if (index + j >= end) {
            break;
          }
          buf.append(toHexByte(bytes[index + j]));
        }
      }
      buf.append('\n');
      index += 32;
    }
    
    return buf.toString();
  }

  /**
   * Generates a hex dump.
   * @param bytes a series of bytes
   * @param logPrefix prefix put at the beginning of each line
   * @return a listing of the bytes in hexadecimal
   */
  public static String hexDump(byte bytes[], String logPrefix) {
    return bytes == null ? const_.S2(3945) : hexDump(bytes, 0, bytes.length, logPrefix);
  }

  
  /**
   * Generates a hex dump of a series of integers.
   * @param x an array of integers
   * @return a listing of the integers in hexadecimal
   */
  public static String toHex(int x[]) {
    return hexDump(x, 0, x.length, "");
  }

  /**
   * Convert a series of integers into a hex string.
   * @param array the integers to convert
   * @param offset index where to start
   * @param length number of integers to convert
   * @return a string of hexadecimal digits
   */

  public static String toHex(int array[], int offset, int length) {
    char result[] = new char[length * 8];
    for (int i = offset, j = 0; i < offset + length; i++) {
      int x = array[i];
      result[j++] = hexDigits[x >>> 28 & 0xf];
      result[j++] = hexDigits[x >>> 24 & 0xf];
      result[j++] = hexDigits[x >>> 20 & 0xf];
      result[j++] = hexDigits[x >>> 16 & 0xf];
      result[j++] = hexDigits[x >>> 12 & 0xf];
      result[j++] = hexDigits[x >>> 8 & 0xf];
      result[j++] = hexDigits[x >>> 4 & 0xf];
      result[j++] = hexDigits[x & 0xf];
    }
    return new String(result);
  }
  

  /**
   * Generates a hex dump.
   * @param array a series of integers
   * @param offset starting index
   * @param length number of integers to dump
   * @param logPrefix prefix put at the beginning of each line, may be
   * <code>null</code>
   * @return a listing of the bytes in hexadecimal
   */
  public static String hexDump(int array[], int offset, int length, String logPrefix) {
    if (array == null) {
      return logPrefix + const_.S2(3946);
    }
    StringBuffer buf = new StringBuffer(length * 3);
    if (length > 8) {
    	buf.append(logPrefix);
    	buf.append(const_.S2(3947));
    	buf.append(length) ;
    	buf.append(const_.S2(3948));
    }
    String s;
    
    s = Integer.toString(length);
    int len = s.length();
    // Same layout as the byte dump, but with 8 integers per line, each as 8 hex digits, and an
    // address width of at least 8.
    int addrLen = len < 8 ? 8 : len;
    int end = offset + length;
    for (int i = offset; i < end; i += 8) {
    	if (length > 8) {
            s = const_.S2(3949) + i;
            buf.append(logPrefix);
            buf.append(s.substring(s.length() - addrLen));
            buf.append(const_.S2(3950));        	
    	}
      for (int j = 0; j < 8; j++) {
        if (i + j >= end) {
          break;
        }
        buf.append(toHex(array[i + j]));
        buf.append(' ');
      }
      buf.append('\n');
    }
    return buf.toString();    
  }

  /**
   * Generates a hex dump.
   * @param array a series of integers
   * @param logPrefix prefix put at the beginning of each line
   * @return a listing of the bytes in hexadecimal
   */
  public static String hexDump(int array[], String logPrefix) {
    return hexDump(array, 0, array.length, logPrefix);
  }

  /**
   * Convert a hex string into a byte array.
   * @param s a hex dump
   * @return a corresponding byte array
   */
  public static byte[] fromHex(String s) {
    int len = s.length();
    // With an odd length, the first digit alone fills the first byte. For example, "ABC" gives
    // {0x0A, 0xBC}.
    byte result[] = new byte[(len + 1) / 2];
    
    int i = 0, j = 0, k;
    if (len % 2 == 1) {
      result[j++] = (byte)hexValue(s.charAt(i++));
    }
    
    for ( ; i < len; i = k) {
      k = i + 1;
      // The high nibble comes first. Any non-hex character throws IllegalArgumentException.
      result[j++] = (byte)(hexValue(s.charAt(i)) << 4 | hexValue(s.charAt(k)));
      k++;
    }
    
    return result;
  }
  
  private static final char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6',
      '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };  

  
  /**
   * Return a hexadecimal character.
   * @param i the number to convert
   * @return the hexadecimal digit for <code>i</code>
   * @exception IllegalArgumentException <code>i</code> not in the range [0..15]
   */
  
  public static char hexDigit(int i) {
	  // Relies on the array bounds check to reject values outside 0..15.
	  try {
		  return hexDigits[i];
	  } catch (ArrayIndexOutOfBoundsException ex) {
		  throw new IllegalArgumentException(i + const_.S2(3951));
	  }
  }

  public static String hexDump(byte bytes[], int offset, int length) {
    return hexDump(bytes, offset, length, "");
  }

  public static String toHex2(int array[]) {
    return toHex(array, 0, array.length);
  }

  public static String hexDump(int array[], int offset, int length) {
    return hexDump(array, offset, length, "");
  }

  /**
   * Convert a hex string into a byte array, reading from the end of the
   * string so that the bytes come out in reverse order.
   */
  public static byte[] fromHexReversed(String s) {
    int len = s.length();
    byte result[] = new byte[(len + 1) / 2];
    
    int i = 0, j = 0, k;
    // Odd lengths are rejected here instead of being padded as in fromHex.
    if (len % 2 == 1) {
      throw new IllegalArgumentException(const_.S2(3952));
    }
    
    j = len;
    // Takes digit pairs from the end, so "0102" gives {0x02, 0x01}.
    for ( ; j > 0; i++) {
    	k = hexValue(s.charAt(--j));
    	k |= hexValue(s.charAt(--j)) << 4;
    	result[i] = (byte)k;
    }
    
    return result;
  }

  /**
   * Convert hex digits given as bytes into a byte array.
   */
  public static byte[] fromHexBytes(byte[] hex) {
    int len = hex.length;
    byte result[] = new byte[(len + 1) / 2];
    
    int i = 0, j = 0, k;
    if (len % 2 == 1) {
      result[j++] = (byte)hexValue(hex[i++]);
    }
    
    for ( ; i < len; i = k) {
      k = i + 1;
      result[j++] = (byte)(hexValue(hex[i]) << 4 | hexValue(hex[k]));
      k++;
    }
    
    return result;
  }

  public static String toHexByte(int i) {
    char result[] = new char[2];
    // Only the low 8 bits of i are used; 0x1AB gives "AB".
    result [0] = hexDigits[i >>> 4 & 0xf];
    result[1] = hexDigits[i & 0xf];
    return new String(result);
  }

  public static String toHex(byte[] x) {
    return toHex2(x, 0, x.length);
  }

  /**
   * Convert a series of bytes into a hex string, last byte first.
   */
  public static String toHex(byte array[], int offset, int length) {
    char result[] = new char[length * 2];
    // Walks from the last byte back to offset, so {0x01, 0x02} gives "0201".
    for (int i = offset + length - 1, j = 0; i >= offset; i--) {
      result[j++] = hexDigits[array[i] >>> 4 & 0xf];
      result[j++] = hexDigits[array[i] & 0xf];
    }
    return new String(result);
  }

  public static String toHex16(int i) {
    char result[] = new char[4];
    result[0] = hexDigits[i >>> 12 & 0xf];
    result[1] = hexDigits[i >>> 8 & 0xf];
    result[2] = hexDigits[i >>> 4 & 0xf];
    result[3] = hexDigits[i & 0xf];
    return new String(result);
  }

  public static String toColonHex2(byte bytes[]) {
    return toColonHex(bytes, 0, bytes.length);
  }

  public static String toHex2(byte array[], int offset, int length) {
    char result[] = new char[length * 2];
    for (int i = offset, j = 0; i < offset + length; i++) {
      byte b = array[i];
      result[j++] = hexDigits[b >>> 4 & 0xf];
      result[j++] = hexDigits[b & 0xf];
    }
    return new String(result);
  }

  public static String toHexReversed(byte[] x) {
    return toHex(x, 0, x.length);
  }
}
