/*
 * A LinearLayout around a VideoView that plays one URL, shows a progress bar until playback is
 * prepared, and polls playback state every 300 ms on the main thread. start() stores the URL,
 * resets state through clear(), schedules the polling runnable and calls refresh() to load and
 * play the path. Each poll copies position, duration and sizes into fields that the getters,
 * resume() and toggleFullscreen() read. An error after a successful prepare reloads the same URL,
 * and onPrepared seeks back to the saved position.
 */
package kr.co.braterex.liveChat.Player;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;
import android.widget.VideoView;

import kr.co.braterex.data.CommonUtil;

public class VideoPlayerView extends LinearLayout {
    private static final String TAG = VideoPlayerView.class.getSimpleName();

    private LinearLayout videoContainer;
    private ProgressBar progressBar;
    private VideoView videoView;

    private int maxWidth;
    private int maxHeight;
    private int properWidth;
    private int properHeight;
    private int lastPosition;
    private int lastDuration;

    private boolean urlAvailable;
    private boolean prepared;
    private boolean hideControllerLayout;

    /**
     * Bound to the main looper, so updateRunnable and its view reads run on the UI thread
     * whichever thread calls start().
     */
    private Handler mainHandler;
    private OnVideoStateChangedListener stateChangedListener;
    private OnVideoUpdateListener updateListener;

    private String url;

    /**
     * Delay in milliseconds between polls, passed to postDelayed.
     */
    private final static int UPDATE_PERIOD = 300;

    public VideoPlayerView(Context context) {
        super(context);

        this.mainHandler = new Handler(Looper.getMainLooper());

        init();
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.mainHandler = new Handler(Looper.getMainLooper());

        init();
    }

    private void init() {
        // The layout and ids are looked up by name through CommonUtil; the findViewById calls
        // below need this inflate to have run first.
        inflate(getContext(), CommonUtil.getResourceByString(getContext(), "view_video_player", "layout"), this);

        videoContainer = (LinearLayout) findViewById(CommonUtil.getResourceByString(getContext(), "view_video_player_video_view_container", "id"));
        videoView = (VideoView) findViewById(CommonUtil.getResourceByString(getContext(), "view_video_player_video_view", "id"));
        videoView.setOnPreparedListener(onPreparedListener);
        videoView.setOnErrorListener(onErrorListener);
        videoView.setOnCompletionListener(onCompletionListener);
        videoContainer.setOnClickListener(videoContainerOnClickListener);

        progressBar = (ProgressBar) findViewById(CommonUtil.getResourceByString(getContext(), "view_video_player_progress_bar", "id"));
    }

    private MediaPlayer.OnPreparedListener onPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            Log.i(TAG, "Prepared");
            urlAvailable = true;
            prepared = true;

            // Restores only when a poll has already recorded both values; after clear() both are
            // 0, so a fresh start() plays from the beginning, while a reload after an error keeps
            // lastPosition.
            if (lastDuration > 0 && lastPosition > 0) {
                Log.i(TAG, "Restoring - seek to : " + lastPosition);
                videoView.seekTo(lastPosition);
            }
        }
    };

    private MediaPlayer.OnErrorListener onErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            // urlAvailable is false until the first onPrepared since clear(), so a failure on
            // first load shows a toast and stops, while a later failure reloads the URL; returning
            // true tells VideoView the error was handled.
            if (!urlAvailable) {
                Log.i(TAG, "Error on First Starting - End");
                String message = "네트워크 연결 상태를 확인해주세요.";
                Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
                stop();
            } else {
                Log.i(TAG, "Error on Playing - Try Restore");
                refresh();
            }

            return true;
        }
    };

    private MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            stop();
        }
    };

    private OnClickListener videoContainerOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The listener receives the opposite of the hidden flag, so the first tap sends false
            // (hide) and the next sends true.
            hideControllerLayout = !hideControllerLayout;

            if (stateChangedListener != null) {
                stateChangedListener.onToggleLayout(!hideControllerLayout);
            }
        }
    };

    public int getDuration() {
        return lastDuration;
    }

    public int getPosition() {
        return lastPosition;
    }

    public boolean isFullscreen() {
        // Compares the view size with the container size saved by the last prepared poll; before
        // that poll both maxima are 0.
        return videoView.getWidth() == maxWidth && videoView.getHeight() == maxHeight;
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public boolean isPrepared() {
        return prepared;
    }

    public void clear() {
        urlAvailable = false;
        prepared = false;
        hideControllerLayout = false;
        lastPosition = 0;
        lastDuration = 0;

        maxWidth = 0;
        maxHeight = 0;
        properWidth = 0;
        properHeight = 0;

        videoView.stopPlayback();

        if (stateChangedListener != null) {
            stateChangedListener.onToggleLayout(true);
        }

        // Stops polling; start() posts the runnable again right after calling this.
        mainHandler.removeCallbacks(updateRunnable);
    }

    public void pause() {
        videoView.pause();
    }

    public void refresh() {
        Log.i(TAG, "Refresh Video");

        // With prepared false, seekTo() is ignored and the poll shows the progress bar until
        // onPrepared fires.
        prepared = false;
        videoView.stopPlayback();

        videoView.setVideoPath(url);
        videoView.start();
    }

    public void resume() {
        // lastPosition comes from the last poll, so it can lag the real position by up to one
        // period.
        videoView.seekTo(lastPosition);
        videoView.start();
    }

    public void seekTo(int msec) {
        if (prepared) {
            videoView.seekTo(msec);
        }
    }

    public void setOnVideoStateChangedListener(OnVideoStateChangedListener stateChangedListener) {
        this.stateChangedListener = stateChangedListener;
    }

    public void setOnVideoUpdateListener(OnVideoUpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    public void start(String url) {
        Log.i(TAG, "Init Video : " + url);

        this.url = url;

        clear();

        // clear() has just removed any pending runnable, so exactly one poll loop runs even if
        // start() is called again.
        mainHandler.postDelayed(updateRunnable, UPDATE_PERIOD);
        refresh();
    }

    public void stop() {
        Log.i(TAG, "Stop Video");
        // Polling keeps running; with prepared false it shows the progress bar and leaves the
        // saved position as it was. onEnd(false) is sent on completion and on a first-load error
        // alike.
        prepared = false;
        videoView.stopPlayback();

        if (stateChangedListener != null) {
            stateChangedListener.onEnd(false);
        }
    }

    public void toggleFullscreen() {

        if (isFullscreen()) {
            // Centers the saved normal size in the container, e.g. container 1080x1920 with normal
            // 1080x608 gives left 0, top 656, right 1080, bottom 1264.
            videoView.layout((maxWidth - properWidth) / 2, (maxHeight - properHeight) / 2, (maxWidth + properWidth) / 2, (maxHeight + properHeight) / 2);
        } else {
            videoView.layout(0, 0, maxWidth, maxHeight);
        }
    }

    private Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            if (prepared) {
                // Positions of 100 ms or less are skipped, so a reload restarting near 0 does not
                // overwrite the saved position before onPrepared seeks back.
                lastPosition = videoView.getCurrentPosition() > 100 ? videoView.getCurrentPosition() : lastPosition;
                lastDuration = videoView.getDuration();

                maxWidth = videoContainer.getWidth();
                maxHeight = videoContainer.getHeight();

                // The normal size is captured only while not fullscreen, so it keeps the size to
                // return to.
                if (!isFullscreen()) {
                    properWidth = videoView.getWidth();
                    properHeight = videoView.getHeight();
                }

                progressBar.setVisibility(GONE);
            } else {
                progressBar.setVisibility(VISIBLE);
            }

            Log.i(TAG, "LastPosition : " + lastPosition);
            Log.i(TAG, "LastDuration : " + lastDuration);

            if (updateListener != null) {
                updateListener.onUpdate();
            }

            // Reposts itself on every run; only clear() removes it.
            mainHandler.postDelayed(updateRunnable, UPDATE_PERIOD);
        }
    };

    public interface OnVideoStateChangedListener {
        /**
         * isShow true means the controller layout should be shown.
         */
        void onToggleLayout(boolean isShow);
        void onEnd(boolean isError);
    }

    public interface OnVideoUpdateListener {
        void onUpdate();
    }
}
