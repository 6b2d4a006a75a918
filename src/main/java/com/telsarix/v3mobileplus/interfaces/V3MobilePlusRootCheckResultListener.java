package com.telsarix.v3mobileplus.interfaces;

/**
 * Told the result of a root check: the integrity state, the root check code, the detail map and
 * the error code (0 when the check ran).
 */
public interface V3MobilePlusRootCheckResultListener {
	public void onScanResult(int integrity, int result, String info, int realtime);
}
