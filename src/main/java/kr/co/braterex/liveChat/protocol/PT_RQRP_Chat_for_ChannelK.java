/*
 * Builds and describes chat packets that also carry a master nickname. makeRQPacket formats a
 * time-stamped HTML line from the login nickname and the escaped message, then writes a 55-byte
 * fixed block: room number, empty recipient, master nickname, type 2 and two zero integers. The
 * text follows, and the packet goes out through ChatPacketAgent. The schema lists the same six
 * fixed fields.
 */
package kr.co.braterex.liveChat.protocol;

import android.app.Activity;
import android.text.TextUtils;

import java.util.Calendar;

import kr.co.braterex.data.ByteUtil;
import kr.co.braterex.liveChat.net.ChatPacketAgent;
import kr.co.braterex.liveChat.protocol.header.PT_Header;
import kr.co.braterex.liveChat.service.LoginModule;
import kr.co.braterex.net.socket.FWAbsPacketTable;
import kr.co.braterex.net.socket.FWPacketField;

public class PT_RQRP_Chat_for_ChannelK extends FWAbsPacketTable {
	public static final int TRCODE = 2072;
	/**
	 * 4 + 21 + 21 + 1 + 4 + 4 = 55, which is 21 bytes more than the plain chat table because of
	 * the master-nickname field.
	 */
	public static final int LENGTH = 55;

	private static PT_RQRP_Chat_for_ChannelK instance = new PT_RQRP_Chat_for_ChannelK(
			PT_Header.instance);

	public final static int FD_ROOMNO = 0;
	public final static int FD_TOID = 1;
	public static final int FD_MASTER_NICK = 2;
	public final static int FD_TYPE = 3;
	public final static int FD_B_IMG = 4;
	public final static int FD_B_WHISPER = 5;

	public PT_RQRP_Chat_for_ChannelK() {

	}

	public PT_RQRP_Chat_for_ChannelK(FWAbsPacketTable aFrom) {
		super(aFrom);
	}

	public static PT_RQRP_Chat_for_ChannelK getInstance() {
		return instance;
	}

	/**
	 * Returns null on an empty or null message. Any other exception is printed, and the method
	 * returns the agent built so far, or null if construction had not happened.
	 */
	public static ChatPacketAgent makeRQPacket(Activity activity,
			String aUserID, int m_RoomNumber, String msg, String MasterNick) {
		ChatPacketAgent iAgent = null;
		try {
			if (msg.length() == 0) {
				return null;
			}

			System.out.println("msg :: " + msg.getBytes().length);
			System.out.println("m_RoomNumber :: " + m_RoomNumber);
			System.out.println("m_UserNick :: " + aUserID);
			Calendar iCal = Calendar.getInstance();
			String hour = Integer.toString(iCal.get(Calendar.HOUR_OF_DAY));
			// Zero-pads the hour, for example 7 becomes "07"; the minute is handled the same way
			// below.
			if (hour.length() == 1) {
				hour = "0" + hour;

			}
			String min = Integer.toString(iCal.get(Calendar.MINUTE));
			if (min.length() == 1) {

				min = "0" + min;
			}

			String html = String.format(
					"<table>[%s:%s] <B>%s:</B> <font color=#000000 size=2>%s</font></table>",
					hour, min, TextUtils.htmlEncode(String.valueOf(LoginModule.getNickName())),
					TextUtils.htmlEncode(msg));

			// Header Set **************
			int length = 0;

			// fixed table length + EUC-KR message + terminating null
			length = LENGTH
					+ html.getBytes("EUC-KR").length + 1;
			// The length counts the 55 fixed bytes, the EUC-KR bytes of html and one more. A
			// 90-byte line gives 146.
			iAgent = new ChatPacketAgent(activity,
					3, PT_RQRP_Chat_for_ChannelK.TRCODE,
					aUserID, length);

			iAgent.addInteger(m_RoomNumber);
			// Recipient id left as 21 empty bytes.
			iAgent.addNull(21);
			// MasterNick fills the 21-byte field that the schema indexes as FD_MASTER_NICK.
			iAgent.addString(MasterNick, 21);

			// Type byte 2, where the plain chat packet writes 0.
			iAgent.addBytes(ByteUtil.int2byte(2), 1);
			iAgent.addInteger(0);
			iAgent.addInteger(0);
			// Reserves the EUC-KR byte count plus one, the same extra byte added into length.
			iAgent.addString(html, html.getBytes("EUC-KR").length + 1);
			iAgent.requestNotResponse();
		} catch (Exception e) {
			e.printStackTrace();

		}
		return iAgent;
	}

	// //////////////////////////////////////////////////////////////////////////////////////////////////////////
	@Override
	protected void initResponseTableSchema() {
		addFieldWithType(FWPacketField.FT_INTEGER_SWAP, 4); // RoomNum
		addFieldWithType(FWPacketField.FT_STRING, 20 + 1); // UserId
		addFieldWithType(FWPacketField.FT_STRING, 20 + 1); // MasterId
		addFieldWithType(FWPacketField.FT_CHAR, 1); // Type
		addFieldWithType(FWPacketField.FT_INTEGER_SWAP, 4);
		addFieldWithType(FWPacketField.FT_INTEGER_SWAP, 4);
	}

}
