/*
 * Describes the fixed layout of a member-join notice as a packet table. initResponseTableSchema
 * registers eight fields in wire order, and each FD_ constant is that field's position in the
 * order. getInstance returns one shared table built from PT_Header.instance.
 */
package kr.co.braterex.liveChat.protocol;

import kr.co.braterex.liveChat.protocol.header.PT_Header;
import kr.co.braterex.net.socket.FWAbsPacketTable;
import kr.co.braterex.net.socket.FWPacketField;

public class PT_RP_AddMember extends FWAbsPacketTable
{
	public static final int TRCODE = 2029;
	/**
	 * Sum of the schema's field sizes: 4 + 21 + 21 + 65 + 1 + 4 + 1 + 1 = 118. Keep it in step
	 * whenever a field is added or resized.
	 */
	public static final int LENGTH = 118;
	private static PT_RP_AddMember instance = new PT_RP_AddMember(PT_Header.instance);
	
	public static final int FD_ROOMNO = 0;
	public static final int FD_USER_ID = 1;//21
	public static final int FD_USER_NAME = 2;//21
	public static final int FD_SVRIP = 3;	//65
	public static final int FD_RIGHT = 4;
	public static final int FD_DW_FLAG = 5;	
	public static final int FD_BT_CHAT_POS = 6;
	public static final int FD_BT_EMOTICON = 7;

	
	public PT_RP_AddMember()
	{
		
	}
		
	public PT_RP_AddMember(FWAbsPacketTable aFrom)
	{
		super(aFrom);
	}

	public static PT_RP_AddMember getInstance()
	{
		return instance;
	}
	
	
////////////////////////////////////////////////////////////////////////////////////////////////////////////
	@Override
	protected void initResponseTableSchema()
	{
		// 1	:	-- RoomNo int
//		2	:	-- UserID char(20)
//		3	:	-- UserName char(20)
//		4	:	-- SvrIP char(64)
//		5	:	-- RightTab bit
//		6	:	-- Down Flag int
//		7   :	BYTE BT_CHAT_POS
//		8	:	BYTE BT_EMOTICON

		// ROMNUM
		addFieldWithType(FWPacketField.FT_INTEGER_SWAP, 4);
		// USER ID
		addFieldWithType(FWPacketField.FT_STRING, 20 + 1);
		// USER NAME
		addFieldWithType(FWPacketField.FT_STRING, 20 + 1);
		// SVR IP
		addFieldWithType(FWPacketField.FT_STRING, 64 + 1);
		// RIGHT
		addFieldWithType(FWPacketField.FT_CHAR, 1);
		// DOWN FLAG
		addFieldWithType(FWPacketField.FT_INTEGER_SWAP, 4);
		
		// 7 : BYTE
		addFieldWithType(FWPacketField.FT_CHAR, 1);
		// Last one-byte field, at index 7 (FD_BT_EMOTICON). A field added after it needs a new FD_
		// index and a larger LENGTH.
		addFieldWithType(FWPacketField.FT_CHAR, 1);
		

	}
	
}
