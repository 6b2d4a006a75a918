/*
 * Describes a 224-byte broadcast-information record: a room number, an on-air byte, a type integer
 * and three strings of 21, 65 and 129 bytes. The schema adds these six fields in that order,
 * FD_ROOMNO through FD_URL index them, and getInstance returns the shared table.
 */
package kr.co.braterex.liveChat.protocol;

import kr.co.braterex.liveChat.protocol.header.PT_Header;
import kr.co.braterex.net.socket.FWAbsPacketTable;
import kr.co.braterex.net.socket.FWPacketField;

// 1	long	UserRoomNum
//2	Byte	OnAirCheck


public class PT_RP_BroadInfo extends FWAbsPacketTable
{
	/**
	 * 4 + 1 + 4 + 21 + 65 + 129 = 224.
	 */
	public static final int LENGTH = 224; 
	public static final int TRCODE = 2100;
	private static PT_RP_BroadInfo instance = new PT_RP_BroadInfo(PT_Header.instance);
	
	public final static int FD_ROOMNO = 0;
	public final static int FD_B_ONAIR = 1;
	public final static int FD_BROAD_TYPE = 2;
	public final static int FD_MASTER_ID = 3;
	public final static int FD_WEB_ROOM_NO = 4;
	public final static int FD_URL = 5;
	
	public PT_RP_BroadInfo()
	{
		
	}

	public PT_RP_BroadInfo(FWAbsPacketTable aFrom)
	{
		super(aFrom);
	}

	public static PT_RP_BroadInfo getInstance()
	{
		return instance;
	}
	
	
////////////////////////////////////////////////////////////////////////////////////////////////////////////
	@Override
	protected void initResponseTableSchema()
	{
		addFieldWithType(FWPacketField.FT_INTEGER_SWAP, 4);	// RoomNo
		// Index 1 (FD_B_ONAIR), a single byte.
		addFieldWithType(FWPacketField.FT_CHAR, 1);
		addFieldWithType(FWPacketField.FT_INTEGER_SWAP, 4);
		addFieldWithType(FWPacketField.FT_STRING, 20 + 1);
		addFieldWithType(FWPacketField.FT_STRING, 64 + 1);
		// Index 5 (FD_URL), the widest field at 129 bytes.
		addFieldWithType(FWPacketField.FT_STRING, 128 + 1);
	}
}
