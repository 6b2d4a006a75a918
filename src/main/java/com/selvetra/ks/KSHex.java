package com.selvetra.ks;

import com.dalleria.ksdevice.KSDHex;

/**
 * The hex codec of the store: the same codec as the device-id library's KSDHex.
 */
public class KSHex extends KSDHex {
}
