package com.telsarix.v3mobileplus.interfaces;

/**
 * Like {@link V3MobilePlusResultListener}, and also told the error code when the start fails or
 * times out.
 */
public interface V3MobilePlusResultWithTimeoutListener {
	public void OnV3MobilePlusStarted();

	public void OnV3MobilePlusError(int errorCode);

	public void OnPatchState(boolean state);
}
