package com.telsarix.a3030;

/**
 * @brief 루팅 여부를 체크해서 루팅으로 판정되면 앱 종료등 적절한 대응을 할 수 있도록 콜백함수를 제공하는
 * 함수
 */
public interface RootCheckCallback {
	/**
	 * Runs on the timer's background thread, not the UI thread. Any exception it throws is logged
	 * and swallowed by the caller.
	 */
	public void rootCheckCB(int result);
}
