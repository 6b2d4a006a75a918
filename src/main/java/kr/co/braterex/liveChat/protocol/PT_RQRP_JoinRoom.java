/*
 * Builds the room-join request and describes its reply. makeRQPacket writes a 20-byte request for
 * a room number and sends it with the parent's handler, the caller's listener and the shared
 * instance. The shared instance's schema lists the 11-byte reply: room number, result byte and
 * three short user counts, indexed by the FD_ constants.
 */
package kr.co.braterex.liveChat.protocol;

import kr.co.braterex.data.ByteUtil;
import kr.co.braterex.liveChat.Player.LivePlayerParent;
import kr.co.braterex.liveChat.net.ChatOnFinishedListener;
import kr.co.braterex.liveChat.net.ChatPacketAgent;
import kr.co.braterex.liveChat.protocol.header.PT_Header;
import kr.co.braterex.net.socket.FWAbsPacketTable;
import kr.co.braterex.net.socket.FWPacketField;

public class PT_RQRP_JoinRoom extends FWAbsPacketTable
{
	public static final int TRCODE = 2027;
	/**
	 * Request body: 4 + 9 + 1 + 4 + 2 = 20, the bytes makeRQPacket writes.
	 */
	public static final int RQ_LENGTH = 20;
	/**
	 * Reply: 4 + 1 + 2 + 2 + 2 = 11, the fields in initResponseTableSchema.
	 */
	public static final int RS_LENGTH = 11;
	
	private static PT_RQRP_JoinRoom instance = new PT_RQRP_JoinRoom(PT_Header.instance);
	
	public final static int FD_ROOMNO = 0;
	public final static int FD_RLT = 1;
	public final static int FD_W_TOTAL_USERS = 2;
	public final static int FD_W_SVR_USERS = 3;
	public final static int FD_W_POSITION_USERS = 4;
	
	
	public PT_RQRP_JoinRoom()
	{
		
	}		
	
	public PT_RQRP_JoinRoom(FWAbsPacketTable aFrom)
	{
		super(aFrom);
	}

	public static ChatPacketAgent makeRQPacket(LivePlayerParent parent, ChatOnFinishedListener listener, String userId, int m_RoomNumber) {
		ChatPacketAgent iAgent = new ChatPacketAgent(parent.getContext(), 1, TRCODE, userId, RQ_LENGTH);
		iAgent.addInteger(m_RoomNumber);
		iAgent.addNull(9); 
		// A single byte with value 1 between the 9 and 4 zero bytes. Removing or resizing any of
		// these writes breaks the 20-byte RQ_LENGTH.
		iAgent.addBytes(ByteUtil.int2byte(1), 1);
		iAgent.addNull(4);
		iAgent.addNull(2);
		// Passes the shared instance, whose schema lists the 11-byte reply fields, along with the
		// listener and the parent's handler.
		iAgent.requestWithOnFinished(parent.getHandler(), listener, instance);
		return iAgent;
	}
	
	////////////////////////////////////////////////////////////////////////////////////////////////////////////
	@Override
	protected void initResponseTableSchema()
	{
		addFieldWithType(FWPacketField.FT_INTEGER_SWAP, 4);  // RoomNum
	   addFieldWithType(FWPacketField.FT_CHAR,1); 
	   // The three short fields are FD_W_TOTAL_USERS, FD_W_SVR_USERS and FD_W_POSITION_USERS, in
	   // that order.
	   addFieldWithType(FWPacketField.FT_SHORT_INTEGER,2);
	   addFieldWithType(FWPacketField.FT_SHORT_INTEGER,2);
	   addFieldWithType(FWPacketField.FT_SHORT_INTEGER,2);
	}

}
