/*
 * Overlay controls for a VideoPlayerView: title, time text, play/pause, stop, seek bar and
 * fullscreen buttons. setInfo binds the player and registers this view for its update callbacks.
 * Each onUpdate then redraws the controls from the player's state. Clicks and finished seek drags
 * are forwarded to the player, so setInfo must be called before any user input or update arrives.
 */
package kr.co.braterex.liveChat.Player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import kr.co.braterex.data.CommonUtil;

public class VideoControllerView extends FrameLayout implements VideoPlayerView.OnVideoUpdateListener {

	@SuppressWarnings("unused")
	private static final String TAG = "VideoControllerView";

	private Handler mainHandler = new Handler(Looper.getMainLooper());

	private TextView title;
	private TextView time;
	private ImageView playOrPause;
	private ImageView stop;
	private SeekBar seekBar;
	private ImageView fullScreen;
	private VideoPlayerView playerView;

	public VideoControllerView(Context context) {
		super(context);
		init();
	}

	public VideoControllerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * Shared handler for the three buttons, told apart by view identity; play/pause toggles based
	 * on the player's current state.
	 */
	private OnClickListener mediaLayoutOnClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {

			if (v == playOrPause) {

				if (playerView.isPlaying()) playerView.pause();
				else playerView.resume();

			} else if (v == stop) playerView.stop();
			else if (v == fullScreen) playerView.toggleFullscreen();
		}
	};

	private SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			// Seeks only when the drag is released; progress is in the player's position units,
			// since the max is set from getDuration.
			playerView.seekTo(seekBar.getProgress());
		}
	};

	private void init() {
		inflate(getContext(),CommonUtil.getResourceByString(getContext(), "view_video_controller", "layout"), this);
		title = (TextView) findViewById(CommonUtil.getResourceByString(getContext(),"view_video_controller_title", "id"));
		time = (TextView) findViewById(CommonUtil.getResourceByString(getContext(),"view_video_controller_time", "id"));
		playOrPause = (ImageView) findViewById(CommonUtil.getResourceByString(getContext(),"view_video_controller_play_and_pause", "id"));
		playOrPause.setOnClickListener(mediaLayoutOnClickListener);
		stop = (ImageView) findViewById(CommonUtil.getResourceByString(getContext(),"view_video_controller_stop", "id"));
		stop.setOnClickListener(mediaLayoutOnClickListener);
		seekBar = (SeekBar) findViewById(CommonUtil.getResourceByString(getContext(),"view_video_controller_seek_bar", "id"));
		seekBar.setOnSeekBarChangeListener(seekBarChangeListener);
		fullScreen = (ImageView) findViewById(CommonUtil.getResourceByString(getContext(),"view_video_controller_full_screen", "id"));
		fullScreen.setOnClickListener(mediaLayoutOnClickListener);
	}

	/**
	 * Formats milliseconds as hours, minutes and seconds, e.g. 3723500 ms gives 3723 s, 62 min and
	 * 1 h, so "01:02:03".
	 */
	private String msToTime(long ms) {
		long s = ms / 1000;
		long m = s / 60;
		s = s % 60;
		long h = m / 60;
		m = m % 60;
		return String.format("%02d:%02d:%02d", h, m, s);
	}

	@Override
	public void onUpdate() {
		// Until the player is prepared, the controls show buffering, a play icon and a fullscreen
		// icon.
		if (playerView.isPrepared()) {
			// A zero duration is treated as a live stream: it shows "Live" whether or not it is
			// playing.
			if (playerView.getDuration() == 0) {
				time.setText("Live");
				
			} else if (!playerView.isPlaying()) {
				time.setText("Paused");
				
			} else {
				time.setText(msToTime(playerView.getPosition()) + "/" + msToTime(playerView.getDuration()));
			}

			if (playerView.isPlaying()) {
				playOrPause.setImageResource(CommonUtil.getResourceByString(getContext(), "fw_livechat_btn_pause", "drawable"));
			} else {
				playOrPause.setImageResource(CommonUtil.getResourceByString(getContext(), "fw_livechat_btn_play", "drawable"));
			}

			// For live streams the seek bar is disabled at 0 of 100; otherwise its max and
			// progress follow the duration and position.
			if (playerView.getDuration() == 0) {
				seekBar.setEnabled(false);
				seekBar.setMax(100);
				seekBar.setProgress(0);
			} else {
				seekBar.setEnabled(true);
				seekBar.setMax(playerView.getDuration());
				seekBar.setProgress(playerView.getPosition());
			}

			if (playerView.isFullscreen()) {
				fullScreen.setImageResource(CommonUtil.getResourceByString(getContext(), "fw_livechat_btn_norscreen", "drawable"));
			} else {
				fullScreen.setImageResource(CommonUtil.getResourceByString(getContext(),"fw_livechat_btn_fullscreen", "drawable"));
			}
			
		} else {
			time.setText("Buffering...");
			
			playOrPause.setImageResource(CommonUtil.getResourceByString(getContext(), "fw_livechat_btn_play", "drawable"));
			fullScreen.setImageResource(CommonUtil.getResourceByString(getContext(), "fw_livechat_btn_fullscreen", "drawable"));
		}
	}
	
	/**
	 * Binding the player here also registers this view for updates, so onUpdate runs only after
	 * the player reference is set.
	 */
	public void setInfo(VideoPlayerView playerView, String title) {
		this.playerView = playerView;
		this.title.setText(title);
		playerView.setOnVideoUpdateListener(this);
	}
}
