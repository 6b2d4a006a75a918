package com.ellazo.security.crypto.digests;

import static org.junit.Assert.assertEquals;

import java.math.BigInteger;

import org.junit.Test;

/** HAS-160 on the standard's test message "abc". */
public class HAS160DigestTest {

    @Test
    public void digestsAbc() {
        HAS160Digest digest = new HAS160Digest();
        digest.update("abc".getBytes(), 0, 3);
        byte[] out = new byte[20];
        assertEquals(20, digest.doFinal(out, 0));
        assertEquals("975e810488cf2a3d49838478124afce4b1c78804", String.format("%040x", new BigInteger(1, out)));
    }
}
