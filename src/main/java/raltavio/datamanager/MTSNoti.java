/*
 * Carries a message code, an info code and an attached object together.
 */
package raltavio.datamanager;

public class MTSNoti {
	
	public int msg = 0;
	public int info = 0;
	public Object obj = null;
	
	public MTSNoti(int nMsg, int nInfo, Object pObj) {
		msg = nMsg;
		info = nInfo;
		obj = pObj;
	}  
}
