package com.ellazo.smartweb.keypad_secure;

public interface KICASecurePadConst {
}
