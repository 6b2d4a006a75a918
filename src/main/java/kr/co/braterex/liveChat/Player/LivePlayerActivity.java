/*
 * Shows a full-screen live video with an optional chat panel, using playback and chat settings
 * passed as intent extras. onCreate reads the extras into fields, binds VideoControllerView to
 * VideoPlayerView, and connects ChatManagerView only when a chat server IP was given. It then
 * starts playback and, when not on Wi-Fi, warns about mobile data after one second. The activity
 * serves as the LivePlayerParent that the views query for those fields. Callbacks from the player
 * and chat views close the activity when playback or chat ends or fails.
 */
package kr.co.braterex.liveChat.Player;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import kr.co.braterex.data.CommonUtil;

public class LivePlayerActivity extends Activity implements LivePlayerParent {

	/**
	 * Keys of the intent extras read in onCreate; only this key is public, the rest are
	 * package-private.
	 */
	public static final String PARAM_USERID = "USERID";

	static final String PARAM_TITLE = "MEDIA_TITLE";
	
	static final String PARAM_URL = "MEDIA_URI";
	static final String PARAM_DELEGATE ="DELEGATE";
	static final String PARAM_IP = "IP";
	static final String PARAM_PORT = "PORT";
	static final String PARAM_MASNICK = "MASNICK";
	static final String PARAM_NICK = "NICK";
	static final String PARAM_BANWORD = "BANWORD";
	static final String PARAM_ROOMNUMBER = "ROOMNUM";
	static final String PARAM_STARTER = "STARTER";
	
	/**
	 * Static and shared by every instance, so it must be set through setDelegate before the
	 * activity starts; onCreate finishes at once while it is null.
	 */
	private static AbsStarterDelegate delegate;
	
	public static LivePlayerActivity getInstance() {
		return instance;
	}

	public static void setDelegate(AbsStarterDelegate delegate) {
		LivePlayerActivity.delegate = delegate;
	}

	private VideoPlayerView videoPlayerView;
	private VideoControllerView videoControllerView;
	private ChatManagerView chatManagerView;

	String mediaURL;
	String mediaTitle;
	
	String chatServerIP;
	String chatServerPort;
	String chatNickName;
	String chatMasterNick;
	String[] chatBanWord;
	
	private String userID;
	String roomNumber;
	
	/**
	 * Set in onCreate to the most recently created activity; nothing in this class resets it, so
	 * getInstance may return an activity that is already finishing.
	 */
	private static LivePlayerActivity instance;
	
	/**
	 * Created while the activity is constructed and bound to that thread's looper; it runs the
	 * delayed Wi-Fi warning and is handed out through getHandler.
	 */
	Handler mHandler = new Handler();

	@Override
	public void destroy() {
		finish();
	}

	@Override
	public String[] getBanWord() {
		return chatBanWord;
	}

	@Override
	public String getChattingServerIP() {
		return chatServerIP;
	}

	@Override
	public String getChattingServerPort() {
		return chatServerPort;
	}

	@Override
	public Context getContext() {
		return this;
	}

	@Override
	public AbsStarterDelegate getDelegate() {
		return LivePlayerActivity.delegate;
	}

	@Override
	public Handler getHandler() {
		return mHandler;
	}

	@Override
	public String getMasterNickName() {
		return chatMasterNick;
	}

	@Override
	public String getMediaTitle() {
		return mediaTitle;
	}

	@Override
	public String getMediaURL() {
		return mediaURL;
	}

	/**
	 * Diagonal size in inches from pixel counts and pixel densities, e.g. 1080 px at 432 dpi gives
	 * 2.5 in and 1920 px at 384 dpi gives 5.0 in, so sqrt(6.25 + 25) is about 5.59.
	 */
	public double getScreenInch() {

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        double wi=metrics.widthPixels/metrics.xdpi;
        double hi=metrics.heightPixels/metrics.ydpi;
        double x = Math.pow(wi,2);
        double y = Math.pow(hi,2);
        return Math.sqrt(x+y);
	}

	@Override
	public String getUserID() {
		return userID;
	}

	@Override
	public String getUserNickName() {
		return chatNickName;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Layout and view ids are resolved by name through CommonUtil, so these names must match
		// the resources.
		setContentView(CommonUtil.getResourceByString(getContext(), "activity_video_player", "layout"));
		videoPlayerView = (VideoPlayerView) findViewById(CommonUtil.getResourceByString(getContext(), "video_player_player_view", "id"));
		videoControllerView = (VideoControllerView) findViewById(CommonUtil.getResourceByString(getContext(),"video_player_controller_view", "id"));
		chatManagerView = (ChatManagerView) findViewById(CommonUtil.getResourceByString(getContext(), "video_player_chat_manager", "id"));

		// The views are found and the instance is stored before the intent and delegate checks, so
		// onDestroy can still release the views when onCreate finishes early.
		instance = this;
		
		Intent intent = getIntent();
		if (intent == null || getDelegate() == null) {
			finish();
			Toast.makeText(this, "오류가 발생했습니다. 다시 시도해주세요.", Toast.LENGTH_LONG).show();
			return;
		}

		mediaURL = intent.getExtras().getString(PARAM_URL);
		mediaTitle = intent.getExtras().getString(PARAM_TITLE);
		chatServerIP = intent.getExtras().getString(PARAM_IP);
		chatServerPort = intent.getExtras().getString(PARAM_PORT);
		chatNickName = intent.getExtras().getString(PARAM_NICK);
		chatMasterNick = intent.getExtras().getString(PARAM_MASNICK);
		chatBanWord = intent.getExtras().getStringArray(PARAM_BANWORD);
		roomNumber = intent.getExtras().getString(PARAM_ROOMNUMBER);
		userID = intent.getExtras().getString(PARAM_USERID);

		// The activity is registered with RemoteVideoStarter before the media URL check, so this
		// happens even when the activity then closes for lack of a URL.
		RemoteVideoStarter.setVideoInstance(this);

		if (mediaURL == null) {
			Toast.makeText(this, "재생 정보가 없습니다.", Toast.LENGTH_LONG).show();
			finish();
			return;
		}
		// 타이틀이 없으면 url로 대체
		if (mediaTitle == null || mediaTitle.trim().isEmpty()) videoControllerView.setInfo(videoPlayerView, mediaURL);
		else videoControllerView.setInfo(videoPlayerView, mediaTitle);

		// 채팅 리스너 생성
		chatManagerView.setListener(chatManagerListener);

		// 채팅 접속 정보가 있을경우에 채팅 활성화
		if (chatServerIP != null) {
				// The chat view receives this activity as its LivePlayerParent, from which it can
				// read the server IP, port, nicknames and ban words stored above.
				chatManagerView.connect(this);
		} else chatManagerView.setVisibility(View.GONE);

		// 비디오 리스너 생성
		videoPlayerView.setOnVideoStateChangedListener(videoListener);

		// 비디오 재생 시작
		videoPlayerView.start(mediaURL);

		// getNetworkInfo(TYPE_WIFI) can return null on devices without Wi-Fi, which counts as not
		// being on Wi-Fi.
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		// Wi-Fi가 아닐 경우 데이터 요금 경고
		if (networkInfo == null || !networkInfo.isConnectedOrConnecting()) {
			// The one-second delay lets the player screen appear first, and isFinishing keeps the
			// dialog from showing on an activity that closed in the meantime.
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					AlertDialog dialog = new AlertDialog.Builder(LivePlayerActivity.this).create();
					dialog.setTitle("경고");
					dialog.setMessage("이통사 네트워크를 사용중입니다. 무제한 데이터요금제가 아닐 경우 과도한 통신 요금이 청구 될 수 있습니다.");
					dialog.setButton("확인", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					});

					if (!isFinishing()) dialog.show();
				}
			}, 1000);
		}
	}

	/**
	 * Chat is released before the player is cleared, and both happen before the framework tears
	 * the activity down.
	 */
	@Override
	protected void onDestroy() {

		chatManagerView.release();
		videoPlayerView.clear();

		super.onDestroy();
	}

	@Override
	protected void onPause() {

		videoPlayerView.pause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (chatServerIP != null) videoPlayerView.resume();
	}

	/**
	 * Player callbacks: layout toggles show or hide the overlays, and playback end closes the
	 * activity.
	 */
	private VideoPlayerView.OnVideoStateChangedListener videoListener = new VideoPlayerView.OnVideoStateChangedListener() {
		@Override
		public void onToggleLayout(boolean showLayout) {
			videoControllerView.setVisibility(showLayout ? View.VISIBLE : View.GONE);
			// The chat panel reappears with the layout only when a chat server was configured,
			// matching the GONE state set in onCreate.
			chatManagerView.setVisibility(showLayout && chatServerIP != null ? View.VISIBLE : View.GONE);
		}

		@Override
		public void onEnd(boolean hasError) {
			// Chat is released first in both branches, so it is disconnected while an error dialog
			// is still showing.
			chatManagerView.release();
			// An error dialog appears only for an errored end with chat enabled; every other end
			// finishes at once, and the dialog's button finishes later.
			if (hasError && chatServerIP != null) {
				new AlertDialog.Builder(LivePlayerActivity.this)
						.setTitle("재생오류").setMessage("현재 방송이 종료되었습니다. 감사합니다.")
						.setPositiveButton("확인", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								finish();
							}
						}).show();
			} else finish();
		}
	};

	/**
	 * Chat callbacks: a normal chat end closes the player, while a chat error shows a toast first
	 * and then closes it.
	 */
	private ChatManagerView.ChatManagerStateListener chatManagerListener = new ChatManagerView.ChatManagerStateListener() {

		@Override
		public void onEnd() {
			finish();
		}

		@Override
		public void onError() {
			Toast.makeText(
					LivePlayerActivity.this,
					"오류가 발생했습니다. 다시 시도해주세요.",
					Toast.LENGTH_LONG).show();
			finish();
		}
	};
}
