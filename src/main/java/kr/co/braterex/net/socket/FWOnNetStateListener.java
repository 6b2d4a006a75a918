/*
 * Callback that receives each reported FWNetState value.
 */
package kr.co.braterex.net.socket;

public interface FWOnNetStateListener {
	public abstract void onNetStateListen( FWNetState state );	
}
