/*
 * Starter whose settings come from setters instead of a server lookup. playVideo passes them to
 * the base class's onFinishedSetInfo at once, so every setter must be called before playVideo.
 */
package kr.co.braterex.liveChat.Player;

public class LocalVideoStarter extends AbsVideoStarter {
	
	public LocalVideoStarter(AbsStarterDelegate delegate) {
		super(delegate);
	}

	@Override
	public void playVideo() {
		
		// No network step: whatever the setters have stored at this point is what
		// onFinishedSetInfo receives.
		onFinishedSetInfo();
	}
	
	public void setChattServerIP(String serverIP) {
		chattServerIP = serverIP;
	}
	
	public void setChattServerPort(String serverPort) {
		chattServerPort = serverPort;
	}
	
	public void setMasterNickName(String nickname) {
		masterNickName = nickname;
	}
	
	public void setRoomNumber(String number) {
		roomNumber = number;
	}
	
	public void setUserNickName(String nickname) {
		userNickName = nickname;
	}
	
	public void setVideoTitle(String title) {
		videoTitle = title;
	}
	
	public void setVideoURL(String url) {
		videoURL = url;
	}

}
