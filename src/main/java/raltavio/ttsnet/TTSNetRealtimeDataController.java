/*
 * Tracks which realtime group codes (GIDCs) one view has subscribed to and passes incoming
 * realtime packets on to that view's TTSPacketReceiver. Register records a GIDC in a 256-slot flag
 * table and subscribes this controller with the shared static MTSService under the window index
 * m_nWidX. Cancel, which finalize also runs, unsubscribes every flagged GIDC under the current
 * m_nWidX. g_pService must be assigned before any Register, Cancel or StringForFID call. Because
 * Cancel uses the current m_nWidX, changing it after Register makes Cancel use a different index
 * from the one the registration used.
 */
package raltavio.ttsnet;

import raltavio.datamanager.MTSRealtimePacket;
import raltavio.datamanager.MTSService;

import unnamed.StringDecoder;

public class TTSNetRealtimeDataController 
{
	/**
	 * The table has one slot per byte value once negative codes are shifted up by 256.
	 */
	static public final int _MAX_REALTIME_GIDC = 256;
	
	/**
	 * Indexed by the GIDC read as an unsigned byte; a nonzero slot means that group is subscribed.
	 */
	public byte m_pGIDC[] = new byte[_MAX_REALTIME_GIDC];
	public int m_nCntGIDC;
	/**
	 * Window index sent to the service: nViewID, with bit 0x80 added when the constructor's class
	 * check succeeds, or the X byte set by SetFixedWidXWithIOName.
	 */
	public int m_nWidX;
	public TTSPacketReceiver m_pReceiver;
	public int m_nViewID;

	/**
	 * Shared by every controller.
	 */
	static public MTSService g_pService;
	
	public TTSNetRealtimeDataController(TTSPacketReceiver pReceiver, int nViewID)
	{
		m_pReceiver = pReceiver;
		m_nViewID = nViewID;
		StringDecoder.initialize(180945193, -317782733, new byte[] {});
		StringDecoder.decode(new byte[] {}, 2114971692, -1616739954, -1855378342, -1572445156);
		for(int i=0;i<_MAX_REALTIME_GIDC;i++) m_pGIDC[i] = 0;
		m_nCntGIDC = 0;
		
		try {
			// If the receiver is an instance of the class whose name the decoder returns, bit 0x80
			// is added, so view 5 becomes 0x85 (133). Every other outcome, including a missing
			// class, leaves nViewID as it is.
			boolean bFlag = Class.forName(StringDecoder.decode(new byte[] {}, 241333952, -1251081288, -1527732336, 1753939051)).isInstance(pReceiver);
			if(bFlag) {
				m_nWidX = (nViewID | 0x80);
			} else {
				bFlag = Class.forName(StringDecoder.decodeWithKey(-1191550164, 1286165403, -6796416, new byte[] {}, 1639314608)).isInstance(pReceiver);
				if(bFlag) {
					m_nWidX = (nViewID | 0x00);
				} else {
					m_nWidX = (nViewID | 0x00);
				}
			}
		} catch (ClassNotFoundException e) {
			m_nWidX = (nViewID | 0x00);
		}
	}
	
	@Override
	public void finalize()
	{
		Cancel();
		try {
			super.finalize();
		} catch (Throwable e) {
		}
	}
	
	public void Cancel()
	{
		for(int i=0;i<_MAX_REALTIME_GIDC;i++) {
			if(m_pGIDC[i] != 0) {
				// (byte)i turns slots 128 to 255 back into the negative byte values that Register
				// passed to the service; for example, slot 200 becomes -56.
				g_pService.CancelRealtimeReceiver((byte)i, m_nWidX, this);
				m_pGIDC[i] = 0;
			}
		}
		m_nCntGIDC = 0;
	}
	
	public void OnReceivePacket(int nKind, Object pPacket)
	{
		// Passes this controller as the third argument so the receiver can tell which subscription
		// delivered the packet. The receiver's return value is dropped.
		m_pReceiver.OnReceivePacket(nKind, pPacket, this);
	}
	
	public int Register(byte GIDC)
	{
		int nGIDC = GIDC;
		// Maps the signed byte onto 0 to 255, so -56 goes to slot 200.
		if(nGIDC < 0) nGIDC += _MAX_REALTIME_GIDC;
		if(nGIDC >= _MAX_REALTIME_GIDC) {
			return -1;	
		}
		// Registering the same GIDC again still returns 0, but it neither subscribes again nor
		// raises the count.
		if(m_pGIDC[nGIDC] != 0) return 0;
		m_pGIDC[nGIDC] = 1;
		m_nCntGIDC++;
		// The service receives the original signed byte, not the slot number.
		g_pService.RegisterRealtimeReceiver(GIDC, m_nWidX, this);
		return 0;
	}
	
	public static String StringForFID(MTSRealtimePacket pPacket, int nFID)
	{
		// Asks the service where nFID sits for this packet's GIDC and returns that slot of FIDVal.
		int index = g_pService.GetRtDataIndex(nFID, pPacket.GIDC);
		return pPacket.FIDVal[index];
	}
	
	public int RegisterWithByteArray(byte[] GIDC)
	{
		for(int i=0;i<GIDC.length;i++) {
			// Stops at the first failure; GIDCs registered before it stay registered.
			if(Register(GIDC[i])<0) return -1;
		}
		return 0;
	}
	
	public void SetFixedWidXWithIOName(String strIOName)
	{
		int xy = g_pService.GetFixedWidXY(strIOName);
		if(xy > 0) {
			// Bits 8 to 15 of the packed value are the X index, so 0x1234 gives 0x12. A result of
			// zero or below leaves m_nWidX unchanged.
			int widX = ((xy>>8)&0xff);
			m_nWidX = widX;
		}
	}

}
