/*
 * A callback that receives a finished packet agent through onResponse.
 */
package kr.co.braterex.net.socket;

public interface FWAbsOnResponseListener<T extends FWAbsPacketAgent<FWAbsPacket>> {
	public void onResponse(T agent);
}
