/*
 * Declares a 29-byte block notice with a room number, a 21-byte nickname and a trailing integer.
 * The FD_ constants index these fields in the order initResponseTableSchema adds them, and the
 * shared instance built from PT_Header.instance is reached through getInstance.
 */
package kr.co.braterex.liveChat.protocol;

import kr.co.braterex.liveChat.protocol.header.PT_Header;
import kr.co.braterex.net.socket.FWAbsPacketTable;
import kr.co.braterex.net.socket.FWPacketField;

public class PT_RP_BlockAllNormal extends FWAbsPacketTable
{
	/**
	 * 4 + 21 + 4 = 29, the sizes registered below.
	 */
	public static final int LENGTH = 29; 
	public static final int TRCODE = 4006;
	private static PT_RP_BlockAllNormal instance = new PT_RP_BlockAllNormal(PT_Header.instance);
	
	public final static int FD_ROOMNO = 0;
	public final static int FD_NICKNAME = 1;
	public final static int FD_B_DUMB = 2;
	
	public PT_RP_BlockAllNormal()
	{
		
	}

	public PT_RP_BlockAllNormal(FWAbsPacketTable aFrom)
	{
		super(aFrom);
	}

	public static PT_RP_BlockAllNormal getInstance()
	{
		return instance;
	}
	
	
////////////////////////////////////////////////////////////////////////////////////////////////////////////
	@Override
	protected void initResponseTableSchema()
	{
		addFieldWithType(FWPacketField.FT_INTEGER_SWAP, 4);	// RoomNo
		addFieldWithType(FWPacketField.FT_STRING, 20 + 1);		// NickName
		addFieldWithType(FWPacketField.FT_INTEGER_SWAP, 4);	// DumbNo
		
	}
	
}
