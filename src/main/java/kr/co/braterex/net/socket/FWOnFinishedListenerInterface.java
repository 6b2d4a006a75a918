/*
 * Callback taking an agent whose packet type is fixed to FWAbsPacket.
 */
package kr.co.braterex.net.socket;

public interface FWOnFinishedListenerInterface< t extends FWAbsPacketAgent<FWAbsPacket> > {
	public abstract void onFinished( t agent );
}
