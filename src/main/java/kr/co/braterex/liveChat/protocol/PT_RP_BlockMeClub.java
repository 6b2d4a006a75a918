/*
 * Lays out a 29-byte block notice as a room number, a nickname string and an integer, in the order
 * initResponseTableSchema registers them. FD_ constants are the indexes into that order, and
 * getInstance returns the shared instance built from PT_Header.instance.
 */
package kr.co.braterex.liveChat.protocol;

import kr.co.braterex.liveChat.protocol.header.PT_Header;
import kr.co.braterex.net.socket.FWAbsPacketTable;
import kr.co.braterex.net.socket.FWPacketField;

public class PT_RP_BlockMeClub extends FWAbsPacketTable
{
	/**
	 * Room number 4 + nickname 21 + integer 4 bytes.
	 */
	public static final int LENGTH = 29; 
	public static final int TRCODE = 4007;
	private static PT_RP_BlockMeClub instance = new PT_RP_BlockMeClub(PT_Header.instance);
	
	public final static int FD_ROOMNO = 0;
	public final static int FD_NICKNAME = 1;
	public final static int FD_B_DUMB = 2;
	
	public PT_RP_BlockMeClub()
	{
		
	}

	public PT_RP_BlockMeClub(FWAbsPacketTable aFrom)
	{
		super(aFrom);
	}

	public static PT_RP_BlockMeClub getInstance()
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
