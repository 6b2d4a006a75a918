/*
 * Defines the 29-byte layout of another block notice: a room number, a 21-byte nickname and an
 * integer. The schema method adds them in that order, the FD_ values index them, and one shared
 * table built from PT_Header.instance is exposed by getInstance.
 */
package kr.co.braterex.liveChat.protocol;

import kr.co.braterex.liveChat.protocol.header.PT_Header;
import kr.co.braterex.net.socket.FWAbsPacketTable;
import kr.co.braterex.net.socket.FWPacketField;

public class PT_RP_BlockMeNormal extends FWAbsPacketTable
{
	/**
	 * 4 + 21 + 4 = 29 bytes.
	 */
	public static final int LENGTH = 29; 
	public static final int TRCODE = 4004;
	private static PT_RP_BlockMeNormal instance = new PT_RP_BlockMeNormal(PT_Header.instance);
	
	public final static int FD_ROOMNO = 0;
	public final static int FD_NICKNAME = 1;
	public final static int FD_B_DUMB = 2;
	
	public PT_RP_BlockMeNormal()
	{
		
	}

	public PT_RP_BlockMeNormal(FWAbsPacketTable aFrom)
	{
		super(aFrom);
	}

	public static PT_RP_BlockMeNormal getInstance()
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
