/*
 * Runnable that, once posted, passes the agent attached by setPacketAgent to onFinished.
 */
package kr.co.braterex.liveChat.net;

public abstract class ChatOnFinishedListener implements Runnable, ChatOnFinishedListenerInterface {
	private ChatPacketAgent agent;

	@Override
	public void run() {
		onFinished(agent);
	}
	
	void setPacketAgent(ChatPacketAgent a) {
		agent = a;
	}
	
}
