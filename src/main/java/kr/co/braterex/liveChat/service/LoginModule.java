/*
 * Runs the chat login through shared static state. login stores the parent, the nicknames and the
 * callback, then sends a login packet. A success reply triggers a room-list request for the master
 * nickname. A separate requestJoinRoom call sends the join packet, and its reply handler copies
 * room and user counts into ChatManagerView, starts the ping loop and reports the outcome.
 * requestJoinRoom and requestRoomInfo use the parent and nickname stored by login, so login must
 * be called first.
 */
package kr.co.braterex.liveChat.service;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;

import kr.co.braterex.liveChat.Player.ChatManagerView;
import kr.co.braterex.liveChat.Player.LiveChattedState;
import kr.co.braterex.liveChat.Player.LivePlayerActivity;
import kr.co.braterex.liveChat.Player.LivePlayerParent;
import kr.co.braterex.liveChat.net.ChatNetMgr;
import kr.co.braterex.liveChat.net.ChatOnFinishedListener;
import kr.co.braterex.liveChat.net.ChatPacketAgent;
import kr.co.braterex.liveChat.protocol.PT_RQRP_JoinRoom;
import kr.co.braterex.liveChat.protocol.PT_RQRP_Login;
import kr.co.braterex.liveChat.protocol.PT_RQRP_RoomList;

public class LoginModule {
	/**
	 * Static fields, so a second login overwrites the state of the first.
	 */
	private static int type;
	private static int roomNumber;
	private static String nickName;
	private static String masterNickName;
	private static OnLoginResult onResult;
	private static boolean loginFinished;
	private static LivePlayerParent parent;
	private static String CHAT_JOIN_URL = "http://web1.media-server.example/broadcast/Broad/LogInBroad_mobile.asp?UserId=%s&bRoom=%s&usercount=%s&SiteID=01&svruserCount=%s&ServerIP=%s";
	private static int rltType = 0;

	private static ChatOnFinishedListener loginOnFinishedListener = new ChatOnFinishedListener() {
		@Override
		public void onFinished(ChatPacketAgent agent) {
			@SuppressWarnings("unchecked")
			ArrayList<Object> data = (ArrayList<Object>) agent.getResponseArray();		
			// A null response ends here with no callback and no state change.
			if(data != null){
				// The first character of the result field is the code; only 0x01 counts as
				// success.
				char rltType = ((String)data.get(PT_RQRP_Login.FD_RLT)).charAt(0);
				if(rltType == 0x01){
					loginFinished = true;
					requestRoomInfo(LoginModule.masterNickName);
				}
				else{
					loginFinished = false;
					parent.getDelegate().onState(LiveChattedState.LOGIN_FAIL,null);
					// After LOGIN_FAIL is reported, a player activity parent also closes its
					// hosting Activity.
					if(parent instanceof LivePlayerActivity){
						((Activity)parent.getContext()).finish();
					}
				}					
			}				
		}
	};


	private static ChatOnFinishedListener JoinRoomOnFinishedListener = new  ChatOnFinishedListener() {
		@Override
		public void onFinished(ChatPacketAgent agent) {
			// Set to true before the result is checked, so it is true even for a failed join.
			loginFinished = true;
			@SuppressWarnings("unchecked")
			ArrayList<Object> arrayData = (ArrayList<Object>) agent.getResponseArray();
			// The casts expect the reply to hold an Integer room number and Short user counts; any
			// other type throws ClassCastException.
			int roomNumber = (Integer)arrayData.get(PT_RQRP_JoinRoom.FD_ROOMNO);
			char rltType = ((String)arrayData.get(PT_RQRP_JoinRoom.FD_RLT)).charAt(0);
			short totalUser = (Short) arrayData.get(PT_RQRP_JoinRoom.FD_W_TOTAL_USERS);
			short svrUser = (Short) arrayData.get(PT_RQRP_JoinRoom.FD_W_SVR_USERS);
			short userPos = (Short) arrayData.get(PT_RQRP_JoinRoom.FD_W_POSITION_USERS);

			if (rltType == 0x01){
				// The room number is stored before the ping loop starts, because the loop is given
				// LoginModule.roomNumber.
				LoginModule.roomNumber = roomNumber;
				ChatManagerView.m_RoomNumber = roomNumber;
				ChatManagerView.m_totalUsers = totalUser;
				ChatManagerView.m_svrUsers = svrUser;
				ChatManagerView.m_positionUsers = userPos;
				// 핑 전송 루프 개시
				ChatNetMgr.requestPingLoop(LoginModule.roomNumber, LoginModule.nickName);
				// onResult fires only on success; failures are reported only through the
				// delegate's onState.
				onResult.onResult(true); // 채팅방 입장 성공
				parent.getDelegate().onState(LiveChattedState.ENTERED_CHATROOM,nickName);
			}
			else if (rltType == 0x02){
				parent.getDelegate().onState(LiveChattedState.HAS_NOT_CHATROOM,null);
			}
			else if (rltType == 0x04){
				parent.getDelegate().onState(LiveChattedState.FULL_MEMBER,null);
			}
			else{
				parent.getDelegate().onState(LiveChattedState.ENTER_FAIL,null);
			}
		}
	};

	public interface OnLoginResult {
		void onResult(boolean result);
	}

	public static int getRoomNumber() {
		return roomNumber;
	}

	public static String getNickName() {
		return nickName;
	}

	public static String getMasterNickName() {
		return masterNickName;
	}

	/**
	 * The userID is sent in the login packet but not stored; only the nicknames, parent and
	 * callback are kept.
	 */
	public static void login(LivePlayerParent parent, int type, String nickName, String masterNickName, String userID, OnLoginResult result) {
		LoginModule.type = type;
		LoginModule.nickName = nickName;
		LoginModule.masterNickName = masterNickName;
		LoginModule.onResult = result;
		LoginModule.parent = parent;
		
		Log.i("LoginModule", "userID : "+userID);
		PT_RQRP_Login.makeRQPacket(parent, loginOnFinishedListener, nickName,userID);	
	}

	public static void requestJoinRoom(int roomNumber) {
		PT_RQRP_JoinRoom.makeRQPacket(parent, JoinRoomOnFinishedListener, nickName, roomNumber);
	}

	public static void requestRoomInfo(String masterNickName) {
		PT_RQRP_RoomList.makeRQPacket(parent, masterNickName);
	}
}
