package kr.co.braterex.liveChat.Player;

import android.content.Context;
import android.view.ViewGroup;

public interface AbsStarterDelegate {

	/**옵션이 없이 호출될때.*/
	static final int OPTION_NONE=0;
	
	/**연결된 서버의 채팅창에 'Clear'라는 로컬명령어가 있을때, 서버에서 삭제처리되지않은
	 * 현재화면의 모든 채팅메시지(대화자/관리자 모두)를 일괄적으로 삭제한다.*/
	static final int OPTION_CHAT_BLOCK_CLEAR_ALL=1;
	
	/**로그인이된 사용자만 메세지를 전달할수 있음.*/
	static final int OPTION_CHAT_REQUIRE_LOGIN_FOR_CHAT=2;
	
	
	
	/**상태 변경을 전달한다.
	 * @param state 변경된 상태
	 * @param arg 상태에 딸린 데이터
	 */
	public String onState(LiveChattedState state, Object arg);
	
	public ViewGroup getViewGroup();
	
	public Context getContext();
	
	
	public boolean isLogin();
	
	/**실시간 채팅의 추가탑재 옵션, 다수일경우 '|'로 합해서 사용할수있다.
	 * <BR><BR>
	 * 예제){int option = AbsStarterDelegate.OPTION_CHAT_BLOCK_CLEAR_ALL|AbsStarterDelegate.OPTION_CHAT_REQUIRE_LOGIN_FOR_CHAT
	 * <BR>만일 딱히 추가옵션이 없을경우 0을 사용하면된다. */
	public int getOption();
}
