/*
 * Inherits everything from its parent spec except the HMAC algorithm string and the name; create
 * returns a new instance of this subclass.
 */
package com.quarira.transkey.pbkdf;

import com.stealien.const_;

public class PBKDF2_SHA512_AES256_HMAC_SHA1 extends PBKDF2_SHA512_AES256_HMAC_SHA256 {

    public PBKDF2_SHA512_AES256_HMAC_SHA1() {
    }

    @Override
    public CipherMacSpec create() {
        return new PBKDF2_SHA512_AES256_HMAC_SHA1();
    }

    @Override
    protected String hmacAlg() {
        return const_.S5(12561);
    }

    @Override
    public String name() {
        return const_.S5(12562);
    }
}
