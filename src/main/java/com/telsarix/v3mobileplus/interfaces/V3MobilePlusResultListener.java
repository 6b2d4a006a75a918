package com.telsarix.v3mobileplus.interfaces;

/**
 * Told when V3 Mobile Plus has started and whether a newer patch is out.
 */
public interface V3MobilePlusResultListener {
	public void OnV3MobilePlusStarted();

	public void OnPatchState(boolean state);
}
