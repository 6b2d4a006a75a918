/*
 * Contract that the chat and player views use to read launch settings from their hosting screen
 * and to close it.
 */
package kr.co.braterex.liveChat.Player;

import android.content.Context;
import android.os.Handler;

public interface LivePlayerParent {

	/**
	 * Called to close the host; the activity implements it with finish.
	 */
	void destroy();
	String[] getBanWord();
	String getChattingServerIP();
	String getChattingServerPort();
	Context getContext();
	AbsStarterDelegate getDelegate();
	Handler getHandler();
	String getMasterNickName();
	String getMediaTitle();
	String getMediaURL();
	String getUserID();
	String getUserNickName();
}
