/*
 * Computes MD5 hashes as a BlockDigest subclass. processBlock compresses 64 bytes at a time into
 * the four 32-bit chaining words stateA to stateD, and reset loads their starting values.
 * padMessage builds the tail bytes that close a message, and digestState writes the four words out
 * as 16 bytes. The running length and pending bytes live in the inherited byteCount and buffer
 * fields, which the copy constructor duplicates so clone can fork a digest part-way through a
 * message. selfTest digests a fresh instance with no input and caches whether its text form
 * matches a stored value.
 */
package dorlato.crypto.digest;

import dorlato.crypto.util.Util;

import com.stealien.const_;

public class Md5Digest extends BlockDigest {
  /**
   * Self-test outcome shared by all instances. Null means it has not been computed yet; after
   * that, selfTest returns the stored value without hashing again.
   */
  private static Boolean selfTestResult = null;

  private static final String emptyHash = "D41D8CD98F00B204E9800998ECF8427E";
  /**
   * Bytes per compressed block. padMessage uses it for the mod-64 arithmetic, and the constructor
   * passes it to the parent.
   */
  private static final int blockLength = 64;

  /**
   * Chaining words. Each processBlock call adds its result into them, so they carry state from one
   * block to the next; all arithmetic wraps modulo 2^32.
   */
  private int stateA;
  private int stateB;
  private int stateC;
  private int stateD;

  /**
   * Passes a value from const_.S1, the number 16 and the block length to the parent; 16 matches
   * the number of bytes digestState returns.
   */
  public Md5Digest() {
    super(const_.S1(2852), 16, blockLength);
  }

  /**
   * Runs this() first so the parent's setup happens, then overwrites the chaining words and the
   * length with the source's values.
   */
  private Md5Digest(Md5Digest that) {
    this();
    this.stateA = that.stateA;
    this.stateB = that.stateB;
    this.stateC = that.stateC;
    this.stateD = that.stateD;
    this.byteCount = that.byteCount;
    // The pending-byte buffer is cloned so that later updates to either digest do not change the
    // other's partial block.
    this.buffer = that.buffer.clone();
  }

  /**
   * Loads 16 little-endian words, runs four rounds of 16 steps on working copies, then adds the
   * results into the chaining words. It reads input[offset] through input[offset + 63], so fewer
   * bytes from offset throws ArrayIndexOutOfBoundsException. The method is synchronized, so the
   * object's monitor is held while the state changes.
   */
  @Override
  protected synchronized void processBlock(byte[] input, int offset) {
    int i = offset;
    // Byte i is the least significant. The top byte needs no 0xff mask: its sign-extension bits
    // are shifted out of the int by << 24. Example: bytes 01 02 03 04 give 0x04030201.
    int x0 = (0xff & input[i++]) | ((0xff & input[i++]) <<  8) |
             ((0xff & input[i++]) << 16) | (       input[i++]  << 24);

    int x1 = (0xff & input[i++]) | ((0xff & input[i++]) <<  8) |
             ((0xff & input[i++]) << 16) | (       input[i++]  << 24);

    int x2 = (0xff & input[i++]) | ((0xff & input[i++]) <<  8) |
             ((0xff & input[i++]) << 16) | (       input[i++]  << 24);

    int x3 = (0xff & input[i++]) | ((0xff & input[i++]) <<  8) |
             ((0xff & input[i++]) << 16) | (       input[i++]  << 24);

    int x4 = (0xff & input[i++]) | ((0xff & input[i++]) <<  8) |
             ((0xff & input[i++]) << 16) | (       input[i++]  << 24);

    int x5 = (0xff & input[i++]) | ((0xff & input[i++]) <<  8) |
             ((0xff & input[i++]) << 16) | (       input[i++]  << 24);

    int x6 = (0xff & input[i++]) | ((0xff & input[i++]) <<  8) |
             ((0xff & input[i++]) << 16) | (       input[i++]  << 24);

    int x7 = (0xff & input[i++]) | ((0xff & input[i++]) <<  8) |
             ((0xff & input[i++]) << 16) | (       input[i++]  << 24);

    int x8 = (0xff & input[i++]) | ((0xff & input[i++]) <<  8) |
             ((0xff & input[i++]) << 16) | (       input[i++]  << 24);

    int x9 = (0xff & input[i++]) | ((0xff & input[i++]) <<  8) |
             ((0xff & input[i++]) << 16) | (       input[i++]  << 24);

    int xA = (0xff & input[i++]) | ((0xff & input[i++]) <<  8) |
             ((0xff & input[i++]) << 16) | (       input[i++]  << 24);

    int xB = (0xff & input[i++]) | ((0xff & input[i++]) <<  8) |
             ((0xff & input[i++]) << 16) | (       input[i++]  << 24);

    int xC = (0xff & input[i++]) | ((0xff & input[i++]) <<  8) |
             ((0xff & input[i++]) << 16) | (       input[i++]  << 24);

    int xD = (0xff & input[i++]) | ((0xff & input[i++]) <<  8) |
             ((0xff & input[i++]) << 16) | (       input[i++]  << 24);

    int xE = (0xff & input[i++]) | ((0xff & input[i++]) <<  8) |
             ((0xff & input[i++]) << 16) | (       input[i++]  << 24);

    int xF = (0xff & input[i++]) | ((0xff & input[i++]) <<  8) |
             ((0xff & input[i++]) << 16) | (       input[i++]  << 24);

    // Work on copies so the chaining words stay intact until the feed-forward at the end.
    int a = stateA;
    int b = stateB;
    int c = stateC;
    int d = stateD;

    // Round1(a,b,c,d,x0, 7,0xd76aa478);
    a += ((b & c) | (~b & d)) + x0  -  680876936 /*0xd76aa478*/;
    // (a << 7) | (a >>> 25) is a left rotate, the same as Integer.rotateLeft(a, 7). Constants are
    // written as the signed decimal of the hex shown: 0xd76aa478 is 3614090360, and minus 2^32
    // that is -680876936. Round 1 uses (b & c) | (~b & d), which takes c where b has a bit set and
    // d elsewhere. It reads words 0 to 15 in order, with shifts cycling 7, 12, 17, 22.
    a  = ((a << 7) | (a >>>(32- 7)));
    a += b;

    // Round1(d,a,b,c,x1,12,0xe8c7b756);
    d += ((a & b) | (~a & c)) + x1  -  389564586 /*0xe8c7b756*/;
    d  = ((d << 12) | (d >>>(32- 12)));
    d += a;

    // Round1(c,d,a,b,x2,17,0x242070db);
    c += ((d & a) | (~d & b)) + x2  +  606105819 /*0x242070db*/;
    c  = ((c << 17) | (c >>>(32- 17)));
    c += d;

    // Round1(b,c,d,a,x3,22,0xc1bdceee);
    b += ((c & d) | (~c & a)) + x3  - 1044525330 /*0xc1bdceee*/;
    b  = ((b << 22) | (b >>>(32- 22)));
    b += c;

    // Round1(a,b,c,d,x4, 7,0xf57c0faf);
    a += ((b & c) | (~b & d)) + x4  -  176418897 /*0xf57c0faf*/;
    a  = ((a << 7) | (a >>>(32- 7)));
    a += b;

    // Round1(d,a,b,c,x5,12,0x4787c62a);
    d += ((a & b) | (~a & c)) + x5  + 1200080426 /*0x4787c62a*/;
    d  = ((d << 12) | (d >>>(32- 12)));
    d += a;

    // Round1(c,d,a,b,x6,17,0xa8304613);
    c += ((d & a) | (~d & b)) + x6  - 1473231341 /*0xa8304613*/;
    c  = ((c << 17) | (c >>>(32- 17)));
    c += d;

    // Round1(b,c,d,a,x7,22,0xfd469501);
    b += ((c & d) | (~c & a)) + x7  -   45705983 /*0xfd469501*/;
    b  = ((b << 22) | (b >>>(32- 22)));
    b += c;

    // Round1(a,b,c,d,x8, 7,0x698098d8);
    a += ((b & c) | (~b & d)) + x8  + 1770035416 /*0x698098d8*/;
    a  = ((a << 7) | (a >>>(32- 7)));
    a += b;

    // Round1(d,a,b,c,x9,12,0x8b44f7af);
    d += ((a & b) | (~a & c)) + x9  - 1958414417 /*0x8b44f7af*/;
    d  = ((d << 12) | (d >>>(32- 12)));
    d += a;

    // Round1(c,d,a,b,xA,17,0xffff5bb1);
    c += ((d & a) | (~d & b)) + xA  -      42063 /*0xffff5bb1*/;
    c  = ((c << 17) | (c >>>(32- 17)));
    c += d;

    // Round1(b,c,d,a,xB,22,0x895cd7be);
    b += ((c & d) | (~c & a)) + xB  - 1990404162 /*0x895cd7be*/;
    b  = ((b << 22) | (b >>>(32- 22)));
    b += c;

    // Round1(a,b,c,d,xC, 7,0x6b901122);
    a += ((b & c) | (~b & d)) + xC  + 1804603682 /*0x6b901122*/;
    a  = ((a << 7) | (a >>>(32- 7)));
    a += b;

    // Round1(d,a,b,c,xD,12,0xfd987193);
    d += ((a & b) | (~a & c)) + xD  -   40341101 /*0xfd987193*/;
    d  = ((d << 12) | (d >>>(32- 12)));
    d += a;

    // Round1(c,d,a,b,xE,17,0xa679438e);
    c += ((d & a) | (~d & b)) + xE  - 1502002290 /*0xa679438e*/;
    c  = ((c << 17) | (c >>>(32- 17)));
    c += d;

    // Round1(b,c,d,a,xF,22,0x49b40821);
    b += ((c & d) | (~c & a)) + xF  + 1236535329 /*0x49b40821*/;
    b  = ((b << 22) | (b >>>(32- 22)));
    b += c;

    // Round2(a,b,c,d,x1, 5,0xf61e2562);
    a += ((b & d) | (c & ~d))  +  x1 -  165796510 /*0xf61e2562*/;
    // Round 2 uses (b & d) | (c & ~d), which takes b where d is set and c elsewhere. It visits
    // words in steps of 5 modulo 16, starting at 1: 1, 6, 11, 0, 5 and so on. Shifts cycle 5, 9,
    // 14, 20.
    a  = ((a << 5) | (a >>>(32-  5)));
    a += b;

    // Round2(d,a,b,c,x6, 9,0xc040b340);
    d += ((a & c) | (b & ~c))  +  x6 - 1069501632 /*0xc040b340*/;
    d  = ((d << 9) | (d >>>(32-  9)));
    d += a;

    // Round2(c,d,a,b,xB,14,0x265e5a51);
    c += ((d & b) | (a & ~b))  +  xB +  643717713 /*0x265e5a51*/;
    c  = ((c << 14) | (c >>>(32- 14)));
    c += d;

    // Round2(b,c,d,a,x0,20,0xe9b6c7aa);
    b += ((c & a) | (d & ~a))  +  x0 -  373897302 /*0xe9b6c7aa*/;
    b  = ((b << 20) | (b >>>(32- 20)));
    b += c;

    // Round2(a,b,c,d,x5, 5,0xd62f105d);
    a += ((b & d) | (c & ~d))  +  x5 -  701558691 /*0xd62f105d*/;
    a  = ((a << 5) | (a >>>(32-  5)));
    a += b;

    // Round2(d,a,b,c,xA, 9, 0x2441453);
    d += ((a & c) | (b & ~c))  +  xA +   38016083 /*0x02441453 */;
    d  = ((d << 9) | (d >>>(32-  9)));
    d += a;

    // Round2(c,d,a,b,xF,14,0xd8a1e681);
    c += ((d & b) | (a & ~b))  +  xF -  660478335 /*0xd8a1e681*/;
    c  = ((c << 14) | (c >>>(32- 14)));
    c += d;

    // Round2(b,c,d,a,x4,20,0xe7d3fbc8);
    b += ((c & a) | (d & ~a))  +  x4 -  405537848 /*0xe7d3fbc8*/;
    b  = ((b << 20) | (b >>>(32- 20)));
    b += c;

    // Round2(a,b,c,d,x9, 5,0x21e1cde6);
    a += ((b & d) | (c & ~d))  +  x9 +  568446438 /*0x21e1cde6*/;
    a  = ((a << 5) | (a >>>(32-  5)));
    a += b;

    // Round2(d,a,b,c,xE, 9,0xc33707d6);
    d += ((a & c) | (b & ~c))  +  xE - 1019803690 /*0xc33707d6*/;
    d  = ((d << 9) | (d >>>(32-  9)));
    d += a;

    // Round2(c,d,a,b,x3,14,0xf4d50d87);
    c += ((d & b) | (a & ~b))  +  x3 -  187363961 /*0xf4d50d87*/;
    c  = ((c << 14) | (c >>>(32- 14)));
    c += d;

    // Round2(b,c,d,a,x8,20,0x455a14ed);
    b += ((c & a) | (d & ~a))  +  x8 + 1163531501 /*0x455a14ed*/;
    b  = ((b << 20) | (b >>>(32- 20)));
    b += c;

    // Round2(a,b,c,d,xD, 5,0xa9e3e905);
    a += ((b & d) | (c & ~d))  +  xD - 1444681467 /*0xa9e3e905*/;
    a  = ((a << 5) | (a >>>(32-  5)));
    a += b;

    // Round2(d,a,b,c,x2, 9,0xfcefa3f8);
    d += ((a & c) | (b & ~c))  +  x2 -   51403784 /*0xfcefa3f8*/;
    d  = ((d << 9) | (d >>>(32-  9)));
    d += a;

    // Round2(c,d,a,b,x7,14,0x676f02d9);
    c += ((d & b) | (a & ~b))  +  x7 + 1735328473 /*0x676f02d9*/;
    c  = ((c << 14) | (c >>>(32- 14)));
    c += d;

    // Round2(b,c,d,a,xC,20,0x8d2a4c8a);
    b += ((c & a) | (d & ~a))  +  xC - 1926607734 /*0x8d2a4c8a*/;
    b  = ((b << 20) | (b >>>(32- 20)));
    b += c;

    // Round3(a,b,c,d,x5, 4,0xfffa3942);
    a += (b ^ c ^ d) + x5  -    378558 /*0xfffa3942*/;
    // Round 3 XORs the other three words. Word indices go up by 3 modulo 16 starting at 5: 5, 8,
    // 11, 14, 1 and so on. Shifts cycle 4, 11, 16, 23.
    a  = ((a << 4) | (a >>>(32-  4)));
    a += b;

    // Round3(d,a,b,c,x8,11,0x8771f681);
    d += (a ^ b ^ c) + x8  - 2022574463 /*0x8771f681*/;
    d  = ((d << 11) | (d >>>(32-  11)));
    d += a;

    // Round3(c,d,a,b,xB,16,0x6d9d6122);
    c += (d ^ a ^ b) + xB + 1839030562 /*0x6d9d6122*/;
    c  = ((c << 16) | (c >>>(32- 16)));
    c += d;

    // Round3(b,c,d,a,xE,23,0xfde5380c);
    b += (c ^ d ^ a) + xE -   35309556 /*0xfde5380c*/;
    b  = ((b << 23) | (b >>>(32- 23)));
    b += c;

    // Round3(a,b,c,d,x1, 4,0xa4beea44);
    a += (b ^ c ^ d) + x1 - 1530992060 /*0xa4beea44*/;
    a  = ((a << 4) | (a >>>(32-  4)));
    a += b;

    // Round3(d,a,b,c,x4,11,0x4bdecfa9);
    d += (a ^ b ^ c) + x4 + 1272893353 /*0x4bdecfa9*/;
    d  = ((d << 11) | (d >>>(32-  11)));
    d += a;

    // Round3(c,d,a,b,x7,16,0xf6bb4b60);
    c += (d ^ a ^ b) + x7 -  155497632 /*0xf6bb4b60*/;
    c  = ((c << 16) | (c >>>(32- 16)));
    c += d;

    // Round3(b,c,d,a,xA,23,0xbebfbc70);
    b += (c ^ d ^ a) + xA - 1094730640 /*0xbebfbc70*/;
    b  = ((b << 23) | (b >>>(32- 23)));
    b += c;

    // Round3(a,b,c,d,xD, 4,0x289b7ec6);
    a += (b ^ c ^ d) + xD +  681279174 /*0x289b7ec6*/;
    a  = ((a << 4) | (a >>>(32-  4)));
    a += b;

    // Round3(d,a,b,c,x0,11,0xeaa127fa);
    d += (a ^ b ^ c) + x0 -  358537222 /*0xeaa127fa*/;
    d  = ((d << 11) | (d >>>(32-  11)));
    d += a;

    // Round3(c,d,a,b,x3,16,0xd4ef3085);
    c += (d ^ a ^ b) + x3 -  722521979 /*0xd4ef3085*/;
    c  = ((c << 16) | (c >>>(32- 16)));
    c += d;

    // Round3(b,c,d,a,x6,23,0x04881d05);
    b += (c ^ d ^ a) + x6 +   76029189 /*0x4881d05 */;
    b  = ((b << 23) | (b >>>(32- 23)));
    b += c;

    // Round3(a,b,c,d,x9, 4,0xd9d4d039);
    a += (b ^ c ^ d) + x9 -  640364487 /*0xd9d4d039*/;
    a  = ((a << 4) | (a >>>(32-  4)));
    a += b;

    // Round3(d,a,b,c,xC,11,0xe6db99e5);
    d += (a ^ b ^ c) + xC -  421815835 /*0xe6db99e5*/;
    d  = ((d << 11) | (d >>>(32-  11)));
    d += a;

    // Round3(c,d,a,b,xF,16,0x1fa27cf8);
    c += (d ^ a ^ b) + xF +  530742520 /*0x1fa27cf8*/;
    c  = ((c << 16) | (c >>>(32- 16)));
    c += d;

    // Round3(b,c,d,a,x2,23,0xc4ac5665);
    b += (c ^ d ^ a) + x2 -  995338651 /*0xc4ac5665*/;
    b  = ((b << 23) | (b >>>(32- 23)));
    b += c;

    // Round4(a,b,c,d,x0, 6,0xf4292244);
    a += (c ^ ( b |  ~d)) + x0 -  198630844 /*0xf4292244*/;
    // Round 4 uses c ^ (b | ~d). Word indices go up by 7 modulo 16 starting at 0: 0, 7, 14, 5, 12
    // and so on. Shifts cycle 6, 10, 15, 21.
    a  = ((a << 6) | (a >>>(32-  6)));
    a += b;

    // Round4(d,a,b,c,x7,10,0x432aff97);
    d += (b ^ ( a |  ~c)) + x7 + 1126891415 /*0x432aff97*/;
    d  = ((d << 10) | (d >>>(32-  10)));
    d += a;

    // Round4(c,d,a,b,xE,15,0xab9423a7);
    c += (a ^ ( d |  ~b)) + xE - 1416354905 /*0xab9423a7*/;
    c  = ((c << 15) | (c >>>(32-  15)));
    c += d;

    // Round4(b,c,d,a,x5,21,0xfc93a039);
    b += (d ^ ( c |  ~a)) + x5 -   57434055 /*0xfc93a039*/;
    b  = ((b << 21) | (b >>>(32- 21)));
    b += c;

    // Round4(a,b,c,d,xC, 6,0x655b59c3);
    a += (c ^ ( b |  ~d)) + xC + 1700485571 /*0x655b59c3*/;
    a  = ((a << 6) | (a >>>(32-  6)));
    a += b;

    // Round4(d,a,b,c,x3,10,0x8f0ccc92);
    d += (b ^ ( a |  ~c)) + x3 - 1894986606 /*0x8f0ccc92*/;
    d  = ((d << 10) | (d >>>(32-  10)));
    d += a;

    // Round4(c,d,a,b,xA,15,0xffeff47d);
    c += (a ^ ( d |  ~b)) + xA -    1051523 /*0xffeff47d*/;
    c  = ((c << 15) | (c >>>(32- 15)));
    c += d;

    // Round4(b,c,d,a,x1,21,0x85845dd1);
    b += (d ^ ( c |  ~a)) + x1 - 2054922799 /*0x85845dd1*/;
    b  = ((b << 21) | (b >>>(32- 21)));
    b += c;

    // Round4(a,b,c,d,x8, 6,0x6fa87e4f);
    a += (c ^ ( b |  ~d)) + x8 + 1873313359 /*0x6fa87e4f*/;
    a  = ((a << 6) | (a >>>(32-  6)));
    a += b;

    // Round4(d,a,b,c,xF,10,0xfe2ce6e0);
    d += (b ^ ( a |  ~c)) + xF -   30611744 /*0xfe2ce6e0*/;
    d  = ((d << 10) | (d >>>(32-  10)));
    d += a;

    // Round4(c,d,a,b,x6,15,0xa3014314);
    c += (a ^ ( d |  ~b)) + x6 - 1560198380 /*0xa3014314*/;
    c  = ((c << 15) | (c >>>(32-  15)));
    c += d;

    // Round4(b,c,d,a,xD,21,0x4e0811a1);
    b += (d ^ ( c |  ~a)) + xD + 1309151649 /*0x4e0811a1*/;
    b  = ((b << 21) | (b >>>(32- 21)));
    b += c;

    // Round4(a,b,c,d,x4, 6,0xf7537e82);
    a += (c ^ ( b |  ~d)) + x4 -  145523070 /*0xf7537e82*/;
    a  = ((a << 6) | (a >>>(32-  6)));
    a += b;

    // Round4(d,a,b,c,xB,10,0xbd3af235);
    d += (b ^ ( a |  ~c)) + xB - 1120210379 /*0xbd3af235*/;
    d  = ((d << 10) | (d >>>(32-  10)));
    d += a;

    // Round4(c,d,a,b,x2,15,0x2ad7d2bb);
    c += (a ^ ( d |  ~b)) + x2 +  718787259 /*0x2ad7d2bb*/;
    c  = ((c << 15) | (c >>>(32- 15)));
    c += d;

    // Round4(b,c,d,a,x9,21,0xeb86d391);
    b += (d ^ ( c |  ~a)) + x9 -  343485551 /*0xeb86d391*/;
    b  = ((b << 21) | (b >>>(32- 21)));
    b += c;

    // Feed-forward: the compressed words are added to the previous chaining values with
    // wraparound, so each block's output depends on all earlier blocks.
    stateA += a;
    stateB += b;
    stateC += c;
    stateD += d;
  }

  @Override
  public boolean selfTest() {
    // Only the first call does any work; later calls reuse the cached Boolean.
    if (selfTestResult == null) {
      // A fresh instance is digested with no data, so the check exercises padding, compression and
      // output byte order together. Util.toString turns the bytes into the text that gets
      // compared.
      String testString = Util.toString(new Md5Digest().digest());
      // Compares against a stored value from const_. A mismatch is cached, so every later call
      // also returns false.
      boolean result = const_.S1(2853).equals(testString);
      selfTestResult = new Boolean(result);
    }
    return selfTestResult.booleanValue();
  }

  @Override
  protected void reset() {
    // The starting words. Written out little-endian they give the bytes 01 23 45 67 89 ab cd ef fe
    // dc ba 98 76 54 32 10.
    stateA = 0x67452301;
    stateB = 0xefcdab89;
    stateC = 0x98badcfe;
    stateD = 0x10325476;
  }

  @Override
  protected byte[] digestState() {
    // Reads the chaining words without changing them, so the state is left as it was. Example:
    // stateA 0x67452301 becomes result[0..3] = 01 23 45 67.
    byte[] result = new byte[16];
    // little-endian output of the four state words
    result[0] = (byte)stateA;
    result[1] = (byte)(stateA >>> 8);
    result[2] = (byte)(stateA >>> 16);
    result[3] = (byte)(stateA >>> 24);
    result[4] = (byte)stateB;
    result[5] = (byte)(stateB >>> 8);
    result[6] = (byte)(stateB >>> 16);
    result[7] = (byte)(stateB >>> 24);
    result[8] = (byte)stateC;
    result[9] = (byte)(stateC >>> 8);
    result[10] = (byte)(stateC >>> 16);
    result[11] = (byte)(stateC >>> 24);
    result[12] = (byte)stateD;
    result[13] = (byte)(stateD >>> 8);
    result[14] = (byte)(stateD >>> 16);
    result[15] = (byte)(stateD >>> 24);
    return (result);
  }

  @Override
  protected byte[] padMessage() {
    // pad with 0x80 and zeroes up to 56 mod 64, then the bit length (little-endian)
    int zeroSize =
        (int)(byteCount % blockLength) < 56
            ? 55 - (int)(byteCount % blockLength)
            : blockLength + 55 - (int)(byteCount % blockLength);
    // zeroSize is the number of zero bytes between 0x80 and the 8-byte length, chosen so the
    // message plus padding fills whole blocks. For byteCount 0 it is 55, giving a 64-byte array.
    // For byteCount 55 it is 0, giving 9 bytes and a total of 64. For byteCount 60 the remainder
    // is at least 56, so it is 64+55-60 = 59, giving 68 bytes and a total of 128, two blocks.
    byte[] zeroes = new byte[zeroSize + 1 + 8];
    // The single 1 bit right after the message. Every other entry keeps Java's default zero.
    zeroes[0] = (byte)0x80;
    // Length in bits. Shifting left by 3 multiplies by 8 and drops the top three bits of
    // byteCount, so the field holds the bit count modulo 2^64.
    long byteCountBits = byteCount<<3;

    // The length fills the last 8 bytes, least significant byte first. Each >>>= 8 exposes the
    // next byte and shifts in zeros. Example: 3 bytes gives 24 bits, stored as 0x18 followed by
    // seven zero bytes.
    int index = zeroSize+1;
    zeroes[index++] = (byte)byteCountBits;
    byteCountBits>>>=8;
    zeroes[index++] = (byte)byteCountBits;
    byteCountBits>>>=8;
    zeroes[index++] = (byte)byteCountBits;
    byteCountBits>>>=8;
    zeroes[index++] = (byte)byteCountBits;
    byteCountBits>>>=8;
    zeroes[index++] = (byte)byteCountBits;
    byteCountBits>>>=8;
    zeroes[index++] = (byte)byteCountBits;
    byteCountBits>>>=8;
    zeroes[index++] = (byte)byteCountBits;
    byteCountBits>>>=8;
    zeroes[index++] = (byte)byteCountBits;

    return(zeroes);
  }

  @Override
  public Object clone() {
    // Forks the digest. The copy continues from the same chaining words, length and pending bytes,
    // and later updates to one do not affect the other.
    return (new Md5Digest(this));
  }
}
