/*
 * Declares the 29-byte layout of a room block notice: a room number, a nickname string and a
 * second integer. initResponseTableSchema registers them in that order, and the FD_ indexes
 * address them. getInstance returns one shared table built from PT_Header.instance.
 */
package kr.co.braterex.liveChat.protocol;

import kr.co.braterex.liveChat.protocol.header.PT_Header;
import kr.co.braterex.net.socket.FWAbsPacketTable;
import kr.co.braterex.net.socket.FWPacketField;

public class PT_RP_BlockAllClub extends FWAbsPacketTable
{
	/**
	 * 4 + 21 + 4 bytes from the three schema fields.
	 */
	public static final int LENGTH = 29; 
	public static final int TRCODE = 4008;
	private static PT_RP_BlockAllClub instance = new PT_RP_BlockAllClub(PT_Header.instance);
	
	public final static int FD_ROOMNO = 0;
	public final static int FD_NICKNAME = 1;
	public final static int FD_B_DUMB = 2;
	
	public PT_RP_BlockAllClub()
	{
		
	}

	public PT_RP_BlockAllClub(FWAbsPacketTable aFrom)
	{
		super(aFrom);
	}

	public static PT_RP_BlockAllClub getInstance()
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
