package kr.co.braterex.liveChat.net;

/**
 * Callback that receives an agent once its response or error is known.
 */
public interface ChatOnFinishedListenerInterface {
	/**
	 * 소켓이 받아온 데이터와 에러 코드등을 받아 처리한다
	 * @param agent Server에서 받아온 자료와 에러 등을 포함한 객체
	 */
	public void onFinished(ChatPacketAgent agent);
}
