/*
 * Collects stream and chat settings for a live video, then launches LivePlayerActivity with them.
 * A subclass implements playVideo, fills the fields and calls onFinishedSetInfo, which copies them
 * into Intent extras and hands the delegate to the activity through a static setter, since the
 * delegate is not put in the Intent.
 */
package kr.co.braterex.liveChat.Player;

import android.content.Intent;

public abstract class AbsVideoStarter {
	AbsStarterDelegate delegate;
	
	private String userID;
	String videoURL;
	String videoTitle;
	String chattServerIP;
	String chattServerPort;
	
	String userNickName;
	String masterNickName;
	String roomNumber;
	String[] banWord;

	
	private static LivePlayerParent videoInstance;
	
	public AbsVideoStarter(AbsStarterDelegate delegate) {
		this.delegate = delegate;
	}
	
	public void setUserID(String userID) {
		this.userID = userID;
	}
	
	public abstract void playVideo();
	
	static void setVideoInstance(LivePlayerParent pi) {
		AbsVideoStarter.videoInstance = pi;
	}
	
	/**
	 * Needs setVideoInstance to have been called first; otherwise videoInstance is null.
	 */
	public void destroyVideo() {
		videoInstance.destroy();
	}
	
	protected void onFinishedSetInfo() {
		
		// With no context nothing is launched; only a message is printed.
		if (delegate.getContext()!=null) {
			Intent videoIntent = new Intent(delegate.getContext(), LivePlayerActivity.class);
			videoIntent.putExtra("MEDIA_URI",videoURL);
			videoIntent.putExtra("MEDIA_TITLE",videoTitle);
			videoIntent.putExtra("IP",chattServerIP);
			videoIntent.putExtra("PORT",chattServerPort);
			videoIntent.putExtra("NICK", userNickName);
			videoIntent.putExtra("MASNICK", masterNickName);
			videoIntent.putExtra("BANWORD", banWord);
			videoIntent.putExtra("ROOMNUM", roomNumber);
			videoIntent.putExtra("USERID", userID);
			LivePlayerActivity.setDelegate(delegate);
			delegate.getContext().startActivity(videoIntent);

		} else System.out.println("=========It's not play area!!===========");
	}
	

}
