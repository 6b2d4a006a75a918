package com.ellazo.smartweb.keypad_secure;

public class KICASecureNumPad {
}
