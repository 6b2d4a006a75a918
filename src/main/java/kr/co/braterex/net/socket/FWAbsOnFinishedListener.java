/*
 * A Runnable that hands its stored packet agent to onFinished; call setPacketAgent before running
 * it.
 */
package kr.co.braterex.net.socket;

public abstract class FWAbsOnFinishedListener<T extends FWAbsPacketAgent<FWAbsPacket>> implements Runnable,FWOnFinishedListenerInterface<T>{
	private T agent;
	
	@Override
	public void run() {
		onFinished(agent);
	}
	
	public void setPacketAgent(T agent)
	{
		this.agent = agent;
	}
}
