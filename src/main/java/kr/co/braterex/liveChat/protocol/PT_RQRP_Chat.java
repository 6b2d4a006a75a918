/*
 * Builds outgoing chat messages and describes the fixed part of a chat packet. makeRQPacket stamps
 * the current time, wraps the HTML-escaped login nickname and message in an HTML table, writes a
 * 34-byte fixed block followed by that text, and sends it through ChatPacketAgent.
 * initResponseTableSchema registers the same five fixed fields, whose sizes add up to LENGTH.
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

public class PT_RQRP_Chat extends FWAbsPacketTable
{
	public static final int TRCODE = 2005;
	/**
	 * 4 + 21 + 1 + 4 + 4 = 34. These are the fixed fields in the schema and the bytes makeRQPacket
	 * writes before the message.
	 */
	public static final int LENGTH = 34;
	
	private static PT_RQRP_Chat instance = new PT_RQRP_Chat(PT_Header.instance);
	
	public final static int FD_ROOMNO = 0;
	public final static int FD_TOID = 1;
	public final static int FD_TYPE = 2;
	public final static int FD_B_IMG = 3;
	public final static int FD_B_WHISPER = 4;
	
	public PT_RQRP_Chat()
	{
		
	}		
	
	public PT_RQRP_Chat(FWAbsPacketTable aFrom)
	{
		super(aFrom);
	}

	public static PT_RQRP_Chat getInstance()
	{
		return instance;
	}
	
	/**
	 * Returns null for an empty message. A null message throws inside the try, is printed, and
	 * also ends with null. On any later exception, the agent built so far is returned.
	 */
	public static ChatPacketAgent makeRQPacket(Activity activity, String aUserID, int m_RoomNumber, String msg) {
		ChatPacketAgent iAgent = null;
		try    
		  { 
				  if( msg.length()  == 0 )
				  { 
				   return null; 
				  }
				 
		  System.out.println("msg :: " + msg.getBytes().length);
		  System.out.println("m_RoomNumber :: " + m_RoomNumber);
		  System.out.println("m_UserNick :: " + aUserID);
		  Calendar iCal = Calendar.getInstance() ; 
		  String hour = Integer.toString(iCal.get(Calendar.HOUR_OF_DAY));
		  // Pads a single digit with a zero, so 9:05 gives "09" and "05".
		  if(hour.length() == 1){
		   hour = "0" + hour;
		  
		  }
		  String min = Integer.toString(iCal.get(Calendar.MINUTE));
		  if(min.length() == 1){
		   
		   min = "0" + min;
		  }
		  
		  String html = String.format("<table>[%s:%s]<font color=#000000> <b>%s:</b></font><font color=#000000 size=2em><b>%s</b></font></table>", hour, min, TextUtils.htmlEncode(String.valueOf(LoginModule.getNickName())),TextUtils.htmlEncode(msg));
		  
		  //Header Set **************
		  int length = 0 ;
		  
		  // fixed table length + EUC-KR message + terminating null
		  length = LENGTH + html.getBytes("EUC-KR").length + 1 ;
		  // Example: an HTML string of 120 EUC-KR bytes gives length 34 + 120 + 1 = 155.
		  iAgent = new ChatPacketAgent(activity, 3, PT_RQRP_Chat.TRCODE, aUserID, length);
		  
		  iAgent.addInteger(m_RoomNumber);
		  // Leaves the 21-byte recipient id field empty.
		  iAgent.addNull(21);
		  byte iByte = 0;
		  // Type byte 0; the ChannelK variant writes 2 here.
		  iAgent.addBytes(ByteUtil.int2byte(iByte), 1);
		  iAgent.addInteger(0);
		  iAgent.addInteger(0);
		  // The field is the EUC-KR byte count plus one, matching the extra byte counted in
		  // length.
		  iAgent.addString(html, html.getBytes("EUC-KR").length+1);
		  // No response table is passed, unlike the join request, which hands its instance to
		  // requestWithOnFinished.
		  iAgent.requestNotResponse(); 
		 } 
		 catch( Exception e )
		 { 
		  e.printStackTrace();
		
		 }
		return iAgent;
	}
	
	
	////////////////////////////////////////////////////////////////////////////////////////////////////////////
	@Override
	protected void initResponseTableSchema()
	{
		addFieldWithType(FWPacketField.FT_INTEGER_SWAP, 4);  // RoomNum
	   addFieldWithType(FWPacketField.FT_STRING, 20+1); // UserId
	   addFieldWithType(FWPacketField.FT_CHAR,1); // Type
	   addFieldWithType(FWPacketField.FT_INTEGER_SWAP,4);
	   addFieldWithType(FWPacketField.FT_INTEGER_SWAP,4);
	}

}
