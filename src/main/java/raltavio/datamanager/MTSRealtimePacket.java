/*
 * Holds one realtime record: a GIDC byte, a DKEY string, a Count value and the FIDVal string
 * array, all stored as given.
 */
package raltavio.datamanager;

public class MTSRealtimePacket {

	public byte GIDC;
	public String DKEY;
	public int Count;
	public String[] FIDVal;
	
	public MTSRealtimePacket(byte nGIDC, String strDKEY, int nCntFID, String[] pVal) {
		GIDC = nGIDC;
		DKEY = strDKEY;
		Count = nCntFID;
		FIDVal = pVal;
	}
	
}
