/*
 * Bundles an integer ID with a payload object, an IO name, the nWidXY value and the pDC object.
 * The longer constructor also records a GUID and a receive-time string; with the shorter one, both
 * of those fields stay null.
 */
package raltavio.datamanager;

/**
 * MTSDataQueue에 담기는 데이터 객체
 *
 */
public class MTSDataQueObj {
	public int nID;
	public Object pObj;	
	public int nWidXY;
	public String strIOName;
	public String strGUID;
	public String strRecvTime;
	public Object pDC;

	public MTSDataQueObj(int nID, Object pObj, String pIoName, int nWidXY, Object pDC) {
		this.nID = nID;
		this.pObj = pObj;
		this.strIOName = pIoName;
		this.nWidXY = nWidXY;
		this.pDC = pDC;
	}

	public MTSDataQueObj(int nID, Object pObj, String pIoName, String pGUID, String pRecvTime, int nWidXY, Object pDC) {
		this.nID = nID;
		this.pObj = pObj;
		this.strIOName = pIoName;
		this.strGUID = pGUID;		
		this.strRecvTime = pRecvTime;
		this.nWidXY = nWidXY;
		this.pDC = pDC;
	}
}
