package com.ellazo.smartweb.keypad_secure;

/**
 * The secure keypad opened for numeric input (a PIN); the keys and the result are those of
 * KICASecureKeyPad.
 */
public class KICASecureNumPad extends KICASecureKeyPad {
}
