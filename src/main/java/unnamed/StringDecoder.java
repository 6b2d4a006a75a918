package unnamed;

import com.stealien.const_;

import java.io.UnsupportedEncodingException;

// Each decoder derives a 32-bit key from its int arguments and XORs the data with it.
public class StringDecoder {

    public static String decodeStr1(String encoded,
                                             int urlKey,
                                             int calculated) throws UnsupportedEncodingException {
        int v = -1559189867 - urlKey ^ urlKey;
        v = v >>> 22 | v << 10;
        v = v << 20 | v >>> 12;
        v = v << 18 | v >>> 14;
        v = v >>> 24 | v << 8;
        v = (v << 25 | v >>> 7) + urlKey;
        v = ((v << 17 | v >>> 15) + calculated + calculated ^ urlKey) - urlKey;
        v = (v << 18 | v >>> 14) - urlKey;
        int key = urlKey ^ (v << 25 | v >>> 7);
        return xorStringBytes(encoded, key);
    }

    public static String decodeStr2(int urlKey,
                                             String encoded,
                                             int calculated) throws UnsupportedEncodingException {
        int v = 1954524915 + urlKey + calculated;
        v = ((v << 26 | v >>> 6) + urlKey ^ urlKey) - urlKey;
        v = (((v >>> 21 | v << 11) ^ calculated ^ urlKey) - urlKey ^ calculated) - calculated ^ urlKey;
        v = (v << 28 | v >>> 4) + calculated;
        v = (v >>> 25 | v << 7) + calculated - calculated + calculated + calculated;
        v = v >>> 3 | v << 29;
        int key = urlKey ^ (v << 23 | v >>> 9);
        return xorStringBytes(encoded, key);
    }

    public static String decodeStr3(int urlKey,
                                             int calculated,
                                             String encoded) throws UnsupportedEncodingException {
        int v = 0xe3077426 ^ urlKey ^ calculated;
        v = v << 25 | v >>> 7;
        v = (v >>> 31 | v << 1) - calculated + calculated;
        v = v << 21 | v >>> 11;
        v = (v << 23 | v >>> 9) - urlKey;
        v = v >>> 31 | v << 1;
        v = v >>> 26 | v << 6;
        v = v << 29 | v >>> 3;
        v = ((v >>> 23 | v << 9) ^ urlKey) + calculated + urlKey;
        v = (v >>> 0 | v << 32) + calculated;
        v = v >>> 20 | v << 12;
        v = v << 17 | v >>> 15;
        int key = v << 26 | v >>> 6;
        return xorStringBytes(encoded, key);
    }

    public static String decodeStr4(String encoded,
                                             int urlKey,
                                             int calculated,
                                             int deCounter) throws UnsupportedEncodingException {
        int v = (-658723569 - calculated ^ calculated) - urlKey + deCounter - deCounter;
        v = (((v << 32 | v >>> 0) ^ calculated) + calculated ^ calculated) + urlKey - deCounter;
        v = (v << 18 | v >>> 14) ^ urlKey;
        v = v << 30 | v >>> 2;
        v = v >>> 25 | v << 7;
        v = (v << 31 | v >>> 1) ^ deCounter;
        v = (v >>> 27 | v << 5) + deCounter;
        v = ((v >>> 19 | v << 13) ^ deCounter) + urlKey;
        int key = (v >>> 17 | v << 15) + calculated + calculated - deCounter - urlKey;
        return xorStringBytes(encoded, key);
    }

    public static String decodeStr5(int urlKey,
                                             String encoded,
                                             int calculated,
                                             int deCounter) throws UnsupportedEncodingException {
        int v = -1245870784 - deCounter + deCounter + urlKey + calculated;
        v = v << 20 | v >>> 12;
        v = v << 31 | v >>> 1;
        v = (v << 28 | v >>> 4) + calculated - calculated;
        v = (urlKey ^ (v >>> 30 | v << 2) + calculated) + deCounter - deCounter;
        v = v >>> 24 | v << 8;
        v = v >>> 18 | v << 14;
        v = v >>> 17 | v << 15;
        int key = (v << 19 | v >>> 13) - deCounter + deCounter - deCounter;
        return xorStringBytes(encoded, key);
    }

    public static String decodeStr6(int urlKey,
                                             int calculated,
                                             String encoded,
                                             int deCounter) throws UnsupportedEncodingException {
        int v = (-734371869 - deCounter + deCounter ^ urlKey ^ urlKey) + calculated;
        v = (v >>> 29 | v << 3) + deCounter;
        v = v << 18 | v >>> 14;
        v = v << 22 | v >>> 10;
        v = (((v >>> 31 | v << 1) ^ deCounter) + urlKey - urlKey ^ calculated) + deCounter;
        v = v >>> 32 | v << 0;
        v = (v >>> 21 | v << 11) + deCounter + urlKey - deCounter;
        v = (v >>> 3 | v << 29) ^ calculated;
        v = (v << 17 | v >>> 15) - calculated;
        int key = v << 30 | v >>> 2;
        return xorStringBytes(encoded, key);
    }

    public static String decodeStr7(int urlKey,
                                             int calculated,
                                             int deCounter,
                                             String encoded) throws UnsupportedEncodingException {
        int v = 0x5b8c42a4 ^ calculated;
        v = calculated ^ (v << 26 | v >>> 6) + urlKey + urlKey + deCounter - urlKey;
        v = v << 21 | v >>> 11;
        v = (v << 22 | v >>> 10) - urlKey - urlKey - deCounter;
        v = (v << 30 | v >>> 2) + urlKey;
        v = (v << 22 | v >>> 10) + deCounter;
        v = v << 28 | v >>> 4;
        v = v >>> 27 | v << 5;
        v = v << 24 | v >>> 8;
        v = v << 23 | v >>> 9;
        v = (v >>> 23 | v << 9) ^ urlKey;
        int key = (v >>> 26 | v << 6) - urlKey;
        return xorStringBytes(encoded, key);
    }

    public static String decodeStr8(String encoded,
                                             int urlKey,
                                             int calculated,
                                             int deCounter,
                                             int decrypted) throws UnsupportedEncodingException {
        int v = -143797134 + calculated;
        v = (v << 17 | v >>> 15) + urlKey;
        v = (v >>> 17 | v << 15) ^ calculated;
        v = v >>> 24 | v << 8;
        v = v >>> 25 | v << 7;
        v = (v << 17 | v >>> 15) - calculated - urlKey ^ decrypted;
        v = v >>> 31 | v << 1;
        v = ((v << 22 | v >>> 10) ^ decrypted ^ deCounter) + decrypted - calculated;
        int key = (((v >>> 21 | v << 11) ^ calculated) - deCounter ^ deCounter) - deCounter + calculated - decrypted;
        return xorStringBytes(encoded, key);
    }

    public static String decodeStr9(int urlKey,
                                             String encoded,
                                             int calculated,
                                             int deCounter,
                                             int decrypted) throws UnsupportedEncodingException {
        int v = 0xc00ca52 ^ calculated;
        v = ((v >>> 17 | v << 15) - calculated ^ deCounter) - urlKey;
        v = ((v >>> 23 | v << 9) ^ urlKey) - decrypted;
        v = ((v >>> 30 | v << 2) + urlKey ^ calculated) + decrypted + deCounter;
        v = (v << 28 | v >>> 4) + urlKey;
        v = (v << 18 | v >>> 14) - deCounter;
        v = v >>> 6 | v << 26;
        v = (v << 26 | v >>> 6) ^ urlKey;
        v = urlKey ^ (calculated ^ (v << 23 | v >>> 9) + decrypted + decrypted);
        v = v << 31 | v >>> 1;
        int key = v << 18 | v >>> 14;
        return xorStringBytes(encoded, key);
    }

    public static String decodeStr10(int urlKey,
                                              int calculated,
                                              String encoded,
                                              int deCounter,
                                              int decrypted) throws UnsupportedEncodingException {
        int v = 2034779309 - decrypted - calculated + calculated;
        v = (v >>> 32 | v << 0) + calculated + decrypted ^ calculated;
        v = (v << 28 | v >>> 4) - decrypted + deCounter - urlKey + deCounter ^ calculated;
        v = (v << 31 | v >>> 1) + decrypted;
        v = v >>> 23 | v << 9;
        v = (v >>> 17 | v << 15) + calculated - urlKey + urlKey + deCounter;
        int key = ((v >>> 26 | v << 6) ^ urlKey) - decrypted - urlKey + calculated + decrypted + urlKey + deCounter;
        return xorStringBytes(encoded, key);
    }

    public static String decodeStr11(int urlKey,
                                              int calculated,
                                              int deCounter,
                                              String encoded,
                                              int decrypted) throws UnsupportedEncodingException {
        int v = 0xe0ebb073 ^ deCounter;
        v = (v >>> 24 | v << 8) + decrypted;
        v = (v >>> 24 | v << 8) - decrypted ^ deCounter;
        v = v >>> 22 | v << 10;
        v = (((v << 25 | v >>> 7) ^ calculated) + calculated ^ decrypted) + decrypted;
        v = v >>> 2 | v << 30;
        v = (urlKey ^ ((v << 24 | v >>> 8) + urlKey + calculated ^ deCounter)) - deCounter;
        int key = v >>> 32 | v << 0;
        return xorStringBytes(encoded, key);
    }

    public static String decodeStr12(int urlKey,
                                              int calculated,
                                              int deCounter,
                                              int decrypted,
                                              String encoded) throws UnsupportedEncodingException {
        int v = -1005221458 + urlKey;
        v = ((v << 20 | v >>> 12) ^ deCounter) - deCounter;
        v = v << 30 | v >>> 2;
        v = v << 19 | v >>> 13;
        v = v << 32 | v >>> 0;
        v = ((v << 31 | v >>> 1) ^ decrypted) - calculated;
        v = (v >>> 18 | v << 14) + calculated - urlKey;
        v = v << 12 | v >>> 20;
        v = (v << 32 | v >>> 0) + decrypted - urlKey;
        v = (v >>> 17 | v << 15) - deCounter;
        v = v << 23 | v >>> 9;
        v = v << 24 | v >>> 8;
        int key = (v >>> 19 | v << 13) + urlKey - deCounter;
        return xorStringBytes(encoded, key);
    }

    public static String decodeBytes1(byte[] encoded,
                                               int urlKey,
                                               int calculated) {
        int v = -499367298 - calculated;
        v = v >>> 23 | v << 9;
        v = (v << 28 | v >>> 4) + calculated;
        v = (v << 27 | v >>> 5) - calculated;
        v = (v >>> 17 | v << 15) - calculated;
        v = v << 19 | v >>> 13;
        v = v >>> 19 | v << 13;
        v = ((v >>> 28 | v << 4) ^ calculated) + urlKey;
        v = ((v >>> 27 | v << 5) ^ calculated) - calculated;
        v = v >>> 20 | v << 12;
        v = (v << 28 | v >>> 4) ^ urlKey;
        int key = (v >>> 19 | v << 13) - calculated + urlKey;
        return xorByteArray(encoded, key);
    }

    public static String decodeBytes2(int urlKey,
                                               byte[] encoded,
                                               int calculated) {
        int v = -563837799 - calculated ^ calculated ^ calculated;
        v = ((v << 32 | v >>> 0) - calculated - calculated + calculated ^ calculated) - calculated - calculated;
        v = v << 24 | v >>> 8;
        v = (v >>> 26 | v << 6) + calculated - urlKey ^ urlKey;
        v = (v << 32 | v >>> 0) + urlKey;
        int key = v >>> 0 | v << 32;
        return xorByteArray(encoded, key);
    }

    public static String decodeBytes3(int urlKey,
                                               int calculated,
                                               byte[] encoded) {
        int v = 1367611265 - urlKey + urlKey - urlKey;
        v = v << 30 | v >>> 2;
        v = v >>> 31 | v << 1;
        v = ((v >>> 23 | v << 9) ^ urlKey) - calculated ^ urlKey;
        v = v >>> 25 | v << 7;
        v = (v << 32 | v >>> 0) + calculated;
        v = (v >>> 22 | v << 10) - calculated;
        v = (v << 24 | v >>> 8) + calculated - urlKey - urlKey;
        v = ((v << 27 | v >>> 5) ^ urlKey) - calculated;
        int key = urlKey ^ (v >>> 19 | v << 13) + calculated ^ calculated;
        return xorByteArray(encoded, key);
    }

    public static String decodeBytes4(byte[] encoded,
                                               int urlKey,
                                               int calculated,
                                               int deCounter) {
        int v = 40969154 + deCounter;
        v = (v << 24 | v >>> 8) + calculated - calculated;
        v = (v << 26 | v >>> 6) + calculated;
        v = v << 18 | v >>> 14;
        v = v >>> 18 | v << 14;
        v = v << 27 | v >>> 5;
        v = (v << 22 | v >>> 10) + urlKey + urlKey;
        v = (v << 19 | v >>> 13) - deCounter;
        v = (v >>> 11 | v << 21) - calculated - urlKey;
        v = (v >>> 4 | v << 28) + urlKey;
        v = v << 0 | v >>> 32;
        int key = v >>> 32 | v << 0;
        return xorByteArray(encoded, key);
    }

    public static String decodeBytes5(int urlKey,
                                               byte[] encoded,
                                               int calculated,
                                               int deCounter) {
        int v = 348907168 - deCounter + deCounter;
        v = (v << 31 | v >>> 1) + calculated;
        v = v << 18 | v >>> 14;
        v = (v << 32 | v >>> 0) - calculated - deCounter ^ deCounter ^ calculated;
        v = v >>> 19 | v << 13;
        v = (v << 17 | v >>> 15) ^ calculated;
        int key = (((v >>> 19 | v << 13) ^ urlKey) - urlKey - deCounter - calculated + urlKey ^ deCounter) - urlKey;
        return xorByteArray(encoded, key);
    }

    public static String decodeBytes6(int urlKey,
                                               int calculated,
                                               byte[] encoded,
                                               int deCounter) {
        int v = -167512658 + deCounter + urlKey;
        v = v >>> 31 | v << 1;
        v = (v << 18 | v >>> 14) + deCounter ^ deCounter;
        v = (v << 19 | v >>> 13) ^ urlKey;
        v = v >>> 28 | v << 4;
        v = (v >>> 32 | v << 0) ^ deCounter;
        v = ((v << 32 | v >>> 0) + urlKey ^ deCounter) + deCounter;
        v = v << 18 | v >>> 14;
        v = calculated ^ (v << 28 | v >>> 4) + urlKey;
        int key = ((v >>> 24 | v << 8) ^ deCounter) + deCounter - deCounter - deCounter + urlKey;
        return xorByteArray(encoded, key);
    }

    public static String decodeBytes7(int urlKey,
                                               int calculated,
                                               int deCounter,
                                               byte[] encoded) {
        int v = -1643244696 - calculated - calculated;
        v = (v << 23 | v >>> 9) ^ deCounter;
        v = ((v << 27 | v >>> 5) ^ calculated) + urlKey - urlKey + calculated - deCounter;
        v = (v >>> 7 | v << 25) + calculated;
        v = (v << 17 | v >>> 15) - calculated;
        v = (v >>> 22 | v << 10) + urlKey + calculated;
        v = v << 15 | v >>> 17;
        int key = v << 27 | v >>> 5;
        return xorByteArray(encoded, key);
    }

    public static String decodeBytes8(byte[] encoded,
                                               int urlKey,
                                               int calculated,
                                               int deCounter,
                                               int decrypted) {
        int v = 1647992410 + calculated;
        v = v << 23 | v >>> 9;
        v = (v << 29 | v >>> 3) - calculated;
        v = (v >>> 19 | v << 13) + deCounter;
        v = urlKey ^ (v << 23 | v >>> 9) - calculated + deCounter + deCounter;
        v = v << 29 | v >>> 3;
        v = ((v >>> 19 | v << 13) + calculated ^ decrypted) + calculated;
        v = v >>> 20 | v << 12;
        v = (v << 20 | v >>> 12) + calculated;
        v = v >>> 17 | v << 15;
        v = (v << 20 | v >>> 12) - calculated;
        int key = (v >>> 19 | v << 13) - deCounter;
        return xorByteArray(encoded, key);
    }

    public static String decodeBytes9(int urlKey,
                                               byte[] encoded,
                                               int calculated,
                                               int deCounter,
                                               int decrypted) {
        int v = 594581237 - urlKey;
        v = (v << 17 | v >>> 15) - deCounter;
        v = v >>> 25 | v << 7;
        v = v >>> 26 | v << 6;
        v = (v << 31 | v >>> 1) + urlKey - deCounter;
        v = ((v >>> 17 | v << 15) ^ deCounter) - calculated;
        v = ((v >>> 31 | v << 1) ^ urlKey) - calculated ^ decrypted;
        v = (v >>> 17 | v << 15) ^ calculated;
        int key = ((calculated ^ (v >>> 29 | v << 3) - deCounter + deCounter) + deCounter ^ decrypted) + deCounter + urlKey;
        return xorByteArray(encoded, key);
    }

    public static String decodeBytes10(int urlKey,
                                                int calculated,
                                                byte[] encoded,
                                                int deCounter,
                                                int decrypted) {
        int v = 0x744206c3 ^ calculated;
        v = v >>> 19 | v << 13;
        v = (v << 28 | v >>> 4) ^ urlKey ^ deCounter;
        v = v >>> 20 | v << 12;
        v = (v >>> 17 | v << 15) - urlKey;
        v = v << 28 | v >>> 4;
        v = v >>> 29 | v << 3;
        v = (v << 23 | v >>> 9) - urlKey + decrypted - deCounter;
        v = v << 26 | v >>> 6;
        v = (v >>> 17 | v << 15) + urlKey - calculated - decrypted;
        v = v << 10 | v >>> 22;
        v = ((v << 19 | v >>> 13) + deCounter ^ deCounter) - decrypted;
        v = ((v << 30 | v >>> 2) - urlKey ^ urlKey) - deCounter;
        v = v << 18 | v >>> 14;
        v = ((v >>> 22 | v << 10) ^ urlKey) + urlKey;
        int key = v >>> 11 | v << 21;
        return xorByteArray(encoded, key);
    }

    public static String decodeBytes11(int urlKey,
                                                int calculated,
                                                int deCounter,
                                                byte[] encoded,
                                                int decrypted) {
        int v = (0xe13d291f ^ calculated) - deCounter + deCounter;
        v = ((v << 32 | v >>> 0) - calculated ^ calculated) - calculated;
        v = v >>> 29 | v << 3;
        v = ((v >>> 20 | v << 12) + decrypted ^ calculated) - decrypted + urlKey;
        int key = ((decrypted ^ (v >>> 23 | v << 9) - deCounter) + calculated - calculated ^ urlKey) + deCounter + urlKey;
        return xorByteArray(encoded, key);
    }

    public static String decodeBytes12(int urlKey,
                                                int calculated,
                                                int deCounter,
                                                int decrypted,
                                                byte[] encoded) {
        int v = (0x74c3ac82 ^ deCounter) - calculated;
        v = (v << 24 | v >>> 8) - calculated + decrypted;
        v = ((v >>> 32 | v << 0) - calculated ^ decrypted) + urlKey;
        v = v >>> 28 | v << 4;
        v = (v >>> 24 | v << 8) - decrypted;
        v = (v >>> 9 | v << 23) ^ deCounter;
        v = (urlKey ^ (deCounter ^ (v << 32 | v >>> 0))) + calculated;
        int key = (v << 17 | v >>> 15) - calculated;
        return xorByteArray(encoded, key);
    }

    public static String xorStringBytes(String str, int urlKey) throws UnsupportedEncodingException {
        byte[] bArr = new byte[4];
        bArr[0] = (byte) (urlKey & 255);
        bArr[1] = (byte) ((urlKey >> 8) & 255);
        bArr[2] = (byte) ((urlKey >> 16) & 255);
        bArr[3] = (byte) ((urlKey >> 24) & 255);
        byte[] bArr2 = str.getBytes(const_.S1(18));
        for(int i = 0; i < bArr2.length; i++) {
            bArr2[i] = (byte) (bArr2[i] ^ bArr[i % 4]);
        }
        return new String(bArr2, const_.S1(19));
    }

    public static String xorByteArray(byte[] bArr, int iCookie) {
        try{
            byte[] bArr2 = new byte[4];
            bArr2[0] = (byte) (iCookie & 255);
            bArr2[1] = (byte) ((iCookie >> 8) & 255);
            bArr2[2] = (byte) ((iCookie >> 16) & 255);
            bArr2[3] = (byte) ((iCookie >> 24) & 255);
            for(int i = 0; i < bArr.length; i++) {
                bArr[i] = (byte) (bArr[i] ^ bArr2[i % 4]);
            }
            return new String(bArr, const_.S1(20));
        } catch(Throwable e) {
            throw rethrow(e);
        }
    }

    // Rethrows any throwable unchanged, checked or not.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
