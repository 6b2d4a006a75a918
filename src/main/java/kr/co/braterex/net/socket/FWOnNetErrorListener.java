/*
 * Callback for an FWNetError, implemented by every FWAbsPacketAgent.
 */
package kr.co.braterex.net.socket;

public interface FWOnNetErrorListener {
	public abstract void onErrorListen( FWNetError errorCode );
}
