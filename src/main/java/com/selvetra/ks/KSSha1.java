package com.selvetra.ks;

import com.dalleria.ksdevice.KSDSha1;

/**
 * SHA-1 of the store: the same digest as the device-id library's KSDSha1.
 */
public class KSSha1 extends KSDSha1 {
}
