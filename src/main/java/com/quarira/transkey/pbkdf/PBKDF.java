/*
 * Derives dkLen bytes from a password and salt with the PBKDF2 construction, using whichever Mac
 * is supplied as the pseudorandom function. The String overload creates the Mac, keys it with the
 * password P, and then fills a fresh array through the Mac overload.
 */
package com.quarira.transkey.pbkdf;

import com.stealien.const_;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class PBKDF {
    public static void pbkdf2(Mac mac, byte[] S, int c, byte[] DK, int dkLen)
            throws GeneralSecurityException {
        int hlen = mac.getMacLength();
        if (dkLen > (Math.pow(2, 32) - 1) * hlen) {
            throw new GeneralSecurityException(const_.S5(12549));
        }
        byte[] U = new byte[hlen];
        byte[] T = new byte[hlen];
        byte[] block1 = new byte[S.length + 4];

        // l blocks of hlen bytes cover dkLen, and r is how many bytes of the last block are kept.
        // With hlen 20 and dkLen 32, l is 2 and r is 12.
        int l = (int) Math.ceil((double) dkLen / (double) hlen);
        int r = dkLen - (l - 1) * hlen;

        System.arraycopy(S, 0, block1, 0, S.length);
        for (int i = 1; i <= l; i++) {
            // Block index i is appended to the salt as a four-byte big-endian counter that starts
            // at 1.
            block1[S.length + 0] = (byte) (i >> 24 & 0xff);
            block1[S.length + 1] = (byte) (i >> 16 & 0xff);
            block1[S.length + 2] = (byte) (i >> 8 & 0xff);
            block1[S.length + 3] = (byte) (i >> 0 & 0xff);

            mac.update(block1);
            mac.doFinal(U, 0);
            System.arraycopy(U, 0, T, 0, hlen);

            for (int j = 1; j < c; j++) {
                mac.update(U);
                mac.doFinal(U, 0);
                for (int k = 0; k < hlen; k++) {
                    T[k] ^= U[k];
                }
            }

            System.arraycopy(T, 0, DK, (i - 1) * hlen, (i == l ? r : hlen));
        }
    }

    public static byte[] pbkdf2(String macAlgorithm, byte[] P, byte[] S, int c, int dkLen) throws GeneralSecurityException {
        Mac mac = Mac.getInstance(macAlgorithm);
        mac.init(new SecretKeySpec(P, macAlgorithm));
        byte[] DK = new byte[dkLen];
        pbkdf2(mac, S, c, DK, dkLen);
        return DK;
    }
}
