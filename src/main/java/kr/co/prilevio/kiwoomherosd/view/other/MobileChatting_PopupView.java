/*
 * Provides a popup activity with a black full-screen backdrop that plays either a stored VOD or a
 * live remote video with chat, and reports chat events through toasts and notice popups. setupView
 * loads the "CONF_KDREAM_VOD" preferences, which must happen before onViewMove flag 1 reads
 * "Video_bUsedVod" to choose vodOnAction or remoteFullOnAction. Each of these destroys the
 * previous starter first. onState receives the starter's callbacks: error states only record
 * m_errCause, and a later CHATTING_CLOSE either shows the message for that cause or closes the
 * popup. bReconnect holds back that close while reConnectForRemote swaps starters after a URL
 * change. Buttons on notices from showNotiPopup close the popup through onPressButton.
 */
package kr.co.prilevio.kiwoomherosd.view.other;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;

import kr.co.braterex.liveChat.Player.AbsStarterDelegate;
import kr.co.braterex.liveChat.Player.AbsVideoStarter;
import kr.co.braterex.liveChat.Player.LiveChattedState;
import kr.co.braterex.liveChat.Player.RemoteVideoStarter;
import kr.co.braterex.liveChat.Player.VodStarter;
import kr.co.prilevio.kiwoomherosd.App;

import privovik.popup.LUINotiPopup;

import rentebex.base.PopupActivity;

import unnamed.PreferenceStore;
import unnamed.RemoteLogger;

public class MobileChatting_PopupView extends PopupActivity implements AbsStarterDelegate, LUINotiPopup.OnPressButtonListener {

	/**
	 * Loaded by initManager during setupView and read by onViewMove and the play actions.
	 */
	public PreferenceStore mSharedPreference;
	/**
	 * Set to true by vodOnAction and to false by remoteFullOnAction.
	 */
	public boolean bUsedVod = false;
	/**
	 * True from the start of reConnectForRemote until the new starter is playing; while it is
	 * true, CHATTING_CLOSE neither closes nor alerts.
	 */
	public boolean bReconnect = false;
	/**
	 * The last error state reported by onState; null means the next CHATTING_CLOSE closes quietly.
	 */
	public LiveChattedState m_errCause = null;
	/**
	 * The current video starter; each play action destroys the previous one before creating a new
	 * one.
	 */
	public AbsVideoStarter starter = null;
	
	/**
	 * Called only when m_errCause is non-null, since a switch on a null enum throws
	 * NullPointerException.
	 */
	private void alertFailWithClosePopup() {
		String msg = "";
		
		switch (m_errCause) {
		case GET_CONNECT_INFO_FAIL:
			msg = "접속 정보를 갖고 오는데 실패 했습니다.";			
			break;
		case VOD_INFO_ERROR:
			msg = "VOD 정보를 갖고 오는 데 실패 했습니다.";			
			break;
		case CONNECT_FAIL:
			msg = "서버 접속에 실패 하였습니다.";			
			break;
		case NOT_AVAILABLE_NETWORK:
			msg = "네트워크 사용이 불가능합니다.";			
			break;
		case FORCE_EXIT:
			msg = "강퇴 되셨습니다.";			
			break;
		case DUPLICATE_USER_NAME:
			msg = "필명이 중복 되었습니다.";			
			break;
		case WRONG_URL:
		// WRONG_URL and HAS_NOT_CHATROOM share one message.
		case HAS_NOT_CHATROOM:
			msg = "채팅방이 개설되어 있지 않습니다.";
			showNotiPopup(msg);
			return;
		// Any other cause shows nothing and leaves the popup open.
		default:
			return;
		}
		
		// The notice's button closes this popup through onPressButton.
		showNotiPopup(msg);
		
	}

	private void initManager()
	{
		mSharedPreference = viewPrefs.getViewSharedPreference("CONF_KDREAM_VOD");
	}
	
	private void deleteObj(Object obj){
	}
	
	private void setDC()
	{
	
	}
	
	/**
	 * This notice has no button listener, so confirming it leaves the popup open.
	 */
	private void showPopup(String _title){
		LUINotiPopup lPopup = new LUINotiPopup(App.getInstance().getMainActivity(), "방송안내", _title, "확인");
		lPopup.showDialog();
	}
	
	public void closePopup(){
		
		// Drops the reference without calling destroyVideo, then asks the main activity for
		// back-key action 1.
		starter = null;
		App.getInstance().getMainActivity().runBackkeyAction(1);
	}
	
	public void showNotiPopup(String _str){
	   	// Uses this activity as context and registers it as the listener, so the button closes the
	   	// popup.
	   	LUINotiPopup lPopup = new LUINotiPopup(this, "알림", _str, "확인"); 
		lPopup.setOnPressButtonListener(this);
		lPopup.showDialog();

	}
	

	@Override
	public void setupView() throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException,
			InvocationTargetException {
		super.setupView();
		// A plain black view fills the popup's content area.
		View dim = new View(App.getInstance().getMainActivity());
		dim.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		dim.setBackgroundColor(Color.BLACK);
		
		initTitle(0, null, null, null, false);
		this.setPopupContents(dim);
		
		
		initManager();
		setDC();
		
		// Clears any stale cause so an earlier error cannot surface on the next close.
		m_errCause = null;
	}
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onHandleMessage(Message _msg) {
		
	}
	
	@Override
	public void onViewMove(int _nFlag){

		// Flag 0 goes back, flag 1 starts playback, and other flags are ignored.
		switch(_nFlag)
		{
			case 0:		
			{
					App.getInstance().getMainActivity().runBackkeyAction(1);
					
			}
			break;
			
			case 1:
			{			
				// Playback starts only while the app is not locked.
				if( App.getInstance().getGlobalData().getLockApp() == false ) {
					if(mSharedPreference.getBoolean("Video_bUsedVod")) {
						vodOnAction();
					} else {
						remoteFullOnAction();
					}
				}
			}
			break;
			
		}
	
	}
	
	@Override
	public boolean isLogin() {
		return false;
	}

	@Override
	public int getOption() {		
		return 1;
	}

	

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public Context getContext() {
		return this;
	}

	@Override
	public ViewGroup getViewGroup() {
		return null;
	}
	
	/*****************************
	 * 방송 관련 
	 ****************************/

	@Override
	public String onState(LiveChattedState _stateType, final Object pObj) {
		
		// Every state is logged before it is handled.
		RemoteLogger.pushToRemote(false, getClass().getSimpleName(), "onState() state=" + _stateType);
		Toast t = null;
		switch (_stateType) {
		case CONNECT:
			t = Toast.makeText(this, "접속중 입니다.", Toast.LENGTH_SHORT);
			t.show();
			break;
		case DISCONNECT:
			t = Toast.makeText(this, "접속 종료 되었습니다.", Toast.LENGTH_LONG);
			t.show();
			break;
		case LOGINED:
			t = Toast.makeText(this, "로그인 성공", Toast.LENGTH_LONG);
			t.show();
			break;
			
		case DISABLE_CHAT_ON_CAFE:
			t = Toast.makeText(this, "카페 채팅 금지 되었습니다.", Toast.LENGTH_LONG);
			t.show();
			break;
		case ENABLE_CHAT_ON_CAFE:
			t = Toast.makeText(this, "카페 채팅 금지가 해제 되었습니다.", Toast.LENGTH_LONG);
			t.show();
			break;
		case DISABLE_CHAT_ON_ALL_CAFE:
			t = Toast.makeText(this, "전체 카페의 채팅이 금지 되었습니다.", Toast.LENGTH_LONG);
			t.show();
			break;
		case ENABLE_CHAT_ON_ALL_CAFE:
			t = Toast.makeText(this, "전체 카페의 채팅 금지가 해제 되었습니다.", Toast.LENGTH_LONG);
			t.show();
			break;
		case DISABLE_CHAT:
			t = Toast.makeText(this, "채팅 금지 되었습니다.", Toast.LENGTH_LONG);
			t.show();
			break;
		case ENABLE_CHAT:
			t = Toast.makeText(this, "채팅 금지가 해제 되었습니다.", Toast.LENGTH_LONG);
			t.show();
			break;
		case DISABLE_CHAT_ALL:
			t = Toast.makeText(this, "전체 채팅이 금지 되었습니다.", Toast.LENGTH_LONG);
			t.show();
			break;
		case ENABLE_CHAT_ALL:
			t = Toast.makeText(this, "전체 채팅 금지가 해제 되었습니다.", Toast.LENGTH_LONG);
			t.show();
			break;
		case CHATTING_CLOSE:			
			
			// A cause recorded by an earlier error state picks the alert; without one the popup
			// simply closes.
			if(!bReconnect) {
				if( m_errCause != null ) {
					alertFailWithClosePopup();
				} else {
					closePopup();
				}
			}
			// Both are cleared, so each close uses a recorded cause at most once.
			bReconnect = false;
			m_errCause = null;
				
			break;
			
		case ENTERED_CHATROOM:
			
			// pObj must be a String here, or the cast throws ClassCastException.
			t = Toast.makeText(this, (String)pObj + "님 채팅방에 입장 하셨습니다.", Toast.LENGTH_SHORT);
			t.show();
			break;
			
		case DUPLICATE_USER_NAME:
			// Error states only record the cause; the message appears when CHATTING_CLOSE follows.
			m_errCause = LiveChattedState.DUPLICATE_USER_NAME;
			break;
		case FORCE_EXIT:
			m_errCause = LiveChattedState.FORCE_EXIT;
			break;
		case CONNECT_FAIL:
			m_errCause = LiveChattedState.CONNECT_FAIL;
			break;
		case GET_CONNECT_INFO_FAIL:
			m_errCause = LiveChattedState.GET_CONNECT_INFO_FAIL;
			break;
		case VOD_INFO_ERROR:
			m_errCause = LiveChattedState.VOD_INFO_ERROR;
			break;
		case NOT_AVAILABLE_NETWORK:
			m_errCause = LiveChattedState.NOT_AVAILABLE_NETWORK;
			break;
			
		case WRONG_URL:
			m_errCause = LiveChattedState.WRONG_URL;
			break;
		case HAS_NOT_CHATROOM:
			m_errCause = LiveChattedState.HAS_NOT_CHATROOM;
			break;
			
		case CHANGE_VIDEO_URL:

			Toast.makeText(this, "송출 URL이 변경되어 채팅방에 다시 접속합니다.", Toast.LENGTH_SHORT).show();
			// reConnectForRemote reads the play URL from mSharedPreference and uses this activity
			// as the delegate.
			reConnectForRemote(this, ( String )pObj ); 			
			break;
			
			
		case CONSULT_REQUEST:
			t = Toast.makeText(this, "종목 상담 요청 되었습니다.", Toast.LENGTH_LONG);
			t.show();
			break;
			
		case CONSULT_RESPONSE:
			t = Toast.makeText(this, "종목 상담이 도착 하였습니다.", Toast.LENGTH_LONG);
			t.show();
			break;
			
		default:
			break;
		
		}
		
		// Every state returns null.
		return null;
	}
	
	
	
	@Override
	public boolean onPressButton(int _key) {
		// Any button closes the popup.
		closePopup();
		return false;
	}
	
	private void vodOnAction() {

		bUsedVod = true;

		if (starter != null) {
			starter.destroyVideo();
			starter = null;
		}

		// For "VOD_SEQ" the stored file value is parsed as an integer, so "123" becomes 123. For
		// "VOD_FILE" it is passed as a string.
		String strVodType = mSharedPreference.getString("Video_nVodType");
		String strPlayUrl = mSharedPreference.getString("Video_strFile");

		// Any exception from parsing or starting ends the method with starter still null, since it
		// is assigned only after playVideo returns.
		try {
			if (strVodType.equals("VOD_SEQ")) {
				VodStarter vod = new VodStarter(this, null, Integer.parseInt(strPlayUrl));
				vod.playVideo();
				starter = vod;
				RemoteLogger.pushToRemote(false, getClass().getSimpleName(), "vodOnAction() VOD_SEQ");
			} else if (strVodType.equals("VOD_FILE")) {
				VodStarter vod = new VodStarter(this, null, strPlayUrl);
				vod.playVideo();
				starter = vod;
				RemoteLogger.pushToRemote(false, getClass().getSimpleName(), "vodOnAction() VOD_FILE");
			} else {
				// alert fail
				this.showNotiPopup("VOD를 재생할 수 없습니다.");
				// An unknown type shows a notice whose button closes the popup.
				return;
			}

		} catch (Exception e) {

		}

	}
	
	private void remoteFullOnAction() {

		bUsedVod = false;

		if (starter != null) {
			starter.destroyVideo();
			starter = null;
		}

		try {
           String strFile = mSharedPreference.getString("Video_strFile");
           String nickName = globalData.mPersonalInfo.getNickName();
           String userId = App.getInstance().getUserInfo().userId;

           String strPlayUrl = strFile;

           RemoteVideoStarter remote = new RemoteVideoStarter(this, strPlayUrl, null, nickName);
           remote.setUserID(userId);
           remote.playVideo();
           RemoteLogger.pushToRemote(false, getClass().getSimpleName(), "remoteFullOnAction()");
           // Assigned only after playVideo returns without throwing.
           starter = remote;
		} catch (Exception e) {

		}

	}
	
	private void vodExitOnAction() {

		if (starter != null) {

			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					// The starter is destroyed and cleared on the UI thread.
					starter.destroyVideo();
					starter = null;
				}
			});

		}

	}

	private void remoteExitOnAction() {

		if (starter != null) {

			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					starter.destroyVideo();
					starter = null;
				}
			});

		}

	}
	
	/**
	 * Needs a non-null starter, which run destroys on the UI thread before setting bReconnect. The
	 * Handler, created on the UI thread, starts a new RemoteVideoStarter 800 ms later with the
	 * stored URL and the given delegate, then clears bReconnect.
	 */
	public void reConnectForRemote(final AbsStarterDelegate delegate, final String url) {

		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				starter.destroyVideo();
				starter = null;
				bReconnect = true;
				
				// Created inside runOnUiThread, so the delayed task also runs on the UI thread.
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						
						String strPlayUrl = mSharedPreference.getString("Video_strFile");
						String strNickName = globalData.mPersonalInfo.getNickName();
						String userId = App.getInstance().getUserInfo().userId;

						RemoteVideoStarter video = new RemoteVideoStarter(delegate, strPlayUrl, null, strNickName);
						video.setUserID(userId);
						video.playVideo();
						starter = video;
						// Lets a later CHATTING_CLOSE close the popup again.
						bReconnect = false;
					}
				}, 800);
			}
		});

	}

}
