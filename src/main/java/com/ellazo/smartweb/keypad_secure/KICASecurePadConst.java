package com.ellazo.smartweb.keypad_secure;

/**
 * Marks the secure keypad screens.
 */
public interface KICASecurePadConst {
}
