package com.obvatro.remotebiotp;

/**
 * Called by BIOTPRemoteService when a request fails or a reply arrives.
 */
public interface BIOTPRemoteListener {
	/**
	 * 결과 반환. 
	 * @param result 
	 */
	public void handleSuccess (BIOTPResponseData result);
	
	/**
	 * 에러 정보 반환. 
	 * @param errorCode
	 */
	public void handleErrorInfo (String errorCode);
}
