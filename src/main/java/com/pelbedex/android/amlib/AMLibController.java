package com.pelbedex.android.amlib;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;

import com.stealien.const_;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;

/**
 * This class adds Java interface and Callback for the native player library.
 * Commands are sent to the native library and its events come back through a message handler.
 */
public class AMLibController {

	/**
	 * TAG for Log
	 */
	private final static String	TAG	= "OvenPlayerLib";

	/** Context */
	Context			context				= null;

	/** Control UUID */
	String			classUuid			= "";

	/** Initialiation */
	boolean			initializeComplete	= false;

	/** Cache domain */
	private int		_cacheDomain		= AMLibCacheDomain.CACHE_DOMAIN_INTERNAL;

	/**
	 * Handler for Callback Message.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			// arg1 selects the event and arg2 carries its value: a buffer percent, an error code
			// or a log level. Unknown codes are ignored.
			switch (msg.arg1) {
				case 100:
					onPrepared(true);
					break;

				case 101:
					onPrepared(false);
					break;

				case 110:
					onBuffering(msg.arg2);
					break;

				case 200:
					onCompletion();
					break;

				// Only open and prepare failures reach onError. The playback-failure code falls to
				// default.
				case AMLibErrorCode.AM_ERROR_OPEN_FAILED:
				case AMLibErrorCode.AM_ERROR_PREPARE_FAILED:
					onError(msg.arg2);
					break;

				// obj must be a String for log events.
				case 2000:
					onLog(msg.arg2, (String)msg.obj);
					break;

				case 10000:
					onInitComplete();
					break;

				default:
					break;
			}
		}
	};

	// Event Listener.
	public AMLibInitComplete		cbInitComplete		= null;
	public AMLibError				cbError				= null;
	public AMLibPrepared			cbPrepared			= null;
	public AMLibCompletion			cbCompletion		= null;
	public AMLibTouchEvent			cbTouchEvent		= null;
	public AMLibBuffering			cbBuffering			= null;
	public AMLibSeekComplete		cbSeekComplete		= null;
	public AMLibLog					cbLog				= null;
	public AMLibAudioCapture		cbAudioCapture		= null;

	/**
	 * Receives speed changes from setSpeed. It stays null until setAudioThread is called.
	 */
	public AMLibAudio	mAudioThread		= null;

	private float mPlaybackSpeed = 1.0f;
	private String mDataSourceUri = "";
	/**
	 * Consumed and reset to 0 by prepare.
	 */
	private int mStartPosition = 0;
	private boolean mAudioServiceEnable = false;

	/** Allow Backgroud Task */
	private boolean	mAllowBackgroundTask		= false;

	/**
	 * Native library API for authentication.
	 *
	 * @param authKey
	 *            Text read from the app resources
	 * @param str_apkid
	 *            App Package Name
	 * @return Result of authentication
	 */
	private native int nativeAuth(String authKey, String str_apkid);

	/**
	 * Native library API for sending a command.
	 *
	 * @param commandId
	 *            Command ID
	 * @param arg
	 *            integer parameter
	 * @param str
	 *            String parameter
	 * @return Response of Command
	 */
	private native int nativeCommand(int commandId, int arg, String str);

	/**
	 * Default.
	 * 
	 * @param c
	 *            Context
	 */
	public AMLibController(Context c) {
		// The native library must be loaded before nativeAuth runs below.
		context = c;
		new AMLibLoadLibrary();
		classUuid = AMLibUtil.getUuid();
		initializeComplete = false;

		Resources resource = context.getResources();
		String packageName = context.getPackageName();
		// Reads a string resource from the app's own package. An exception is thrown if it does
		// not exist.
		String authKey = (String) resource.getText(resource.getIdentifier(const_.S2(4647), const_.S2(4648), packageName));
		String apkid = context.getPackageName();
		
		String logTag = const_.S2(4650);
		Log.d(logTag, String.format(const_.S2(4649), authKey, apkid, classUuid));
		Log.d(logTag, String.format(const_.S2(4651), context.getCacheDir()));
		Log.d(logTag, String.format(const_.S2(4652), context.getExternalCacheDir()));

		nativeAuth(authKey, apkid);
	}

	/**
	 * Get allow background task.
	 * 
	 * @return Allow background task.
	 */
	public boolean getAllowBackgoundTask() {
		return mAllowBackgroundTask;
	}

	/**
	 * Get buffer position.
	 * 
	 * @return Buffer position.
	 */
	public int getBufferPosition() {
		return nativeCommand(AMLibCommandId.AM_GET_BUFFERPOS, 0, null);
	}

	/**
	 * Get cache domain of network streaming cache area.
	 * 
	 * @return Cache domain.
	 */
	public int getCacheDomain() {
		return _cacheDomain;
	}

	/**
	 * Get usage of cache area.
	 * 
	 * @return Byte size of cache area.
	 */
	public long getCacheUsage() {
		// Stays 0 for any domain value other than the two known ones.
		long totalSize = 0;
		String logTag = const_.S2(4653);

		if (_cacheDomain == AMLibCacheDomain.CACHE_DOMAIN_INTERNAL) {
			totalSize = AMLibUtil.getFolderSize(context.getCacheDir());
			Log.d(logTag, String.format(const_.S2(4654), context.getCacheDir(), totalSize));
		} else if (_cacheDomain == AMLibCacheDomain.CACHE_DOMAIN_EXTERNAL) {
			totalSize = AMLibUtil.getFolderSize(context.getExternalCacheDir());
			Log.d(logTag, String.format(const_.S2(4655), context.getExternalCacheDir(), totalSize));
		}

		return totalSize;
	}

	/**
	 * Get Class UUID.
	 * 
	 * @return Class UUID
	 */
	public String getClassUuid() {
		return classUuid;
	}

	/**
	 * Get core status.
	 *
	 * @return Status of player
	 */
	public int getCoreStatus() {
		return nativeCommand(AMLibCommandId.AM_GET_STATUS, 0, null);
	}

	/**
	 * Get CPU usage.
	 * 
	 * @return CPU Usage.
	 */
	public float getCpuUsage() {
		return AMLibUtil.readUsage();
	}

	/**
	 * Get current position.
	 * 
	 * @return Current position
	 */
	public int getCurrentPosition() {
		return nativeCommand(AMLibCommandId.AM_GET_CURRENTPOS, 0, null);
	}

	/**
	 * Get data source uri.
	 * 
	 * @return DataSource.
	 */
	public String getDataSource() {
		return mDataSourceUri;
	}

	/**
	 * Get duration.
	 * 
	 * @return Duration of media.
	 */
	public int getDuration() {
		return nativeCommand(AMLibCommandId.AM_GET_DURATION, 0, null);
	}

	/**
	 * Get media type.
	 * 
	 * @return Media type
	 */
	public int getMediaType() {
		return nativeCommand(AMLibCommandId.AM_GET_MEDIATYPE, 0, null);
	}

	Handler getMessageHandler() {
		return mHandler;
	}

	/**
	 * Get received buffer current size.
	 * 
	 * @return Buffer size.
	 */
	public int getReceiveBufferCurrent() {
		return nativeCommand(AMLibCommandId.AM_GET_BUFFERSIZE, 0, null);
	}

	/**
	 * Get received buffer maximum size.
	 * 
	 * @return Buffer size.
	 */
	public int getReceiveBufferMax() {
		return nativeCommand(AMLibCommandId.AM_GET_BUFFERMAX, 0, null);
	}

	/**
	 * Get play speed of player.
	 * 
	 * @return playback speed.
	 */
	public float getSpeed() {
		return mPlaybackSpeed;
	}
	
	/**
	 * Get status of player.
	 *
	 * @return Status of player (1 ~ 6, otherwise 0)
	 */
	public int getStatus() {
		// Any native value outside 1..6 maps to 0.
		int status = 0;

		switch (nativeCommand(AMLibCommandId.AM_GET_PLAYBACKSTATUS, 0, null)) {
			case 1 :
				status = 1;
				break;

			case 2 :
				status = 2;
				break;

			case 3 :
				status = 3;
				break;

			case 4 :
				status = 4;
				break;

			case 5 :
				status = 5;
				break;

			case 6 :
				status = 6;
				break;
		}

		return status;
	}

	/**
	 * Get stream type.
	 * 
	 * @return Stream type
	 */
	public int getStreamType() {
		return nativeCommand(AMLibCommandId.AM_GET_STREAMTYPE, 0, null);
	}

	/**
	 * Initialized state.
	 * @return Initialized
	 */
	public boolean isInitalized() {
		return initializeComplete;
	}

	/**
	 * Return playing state.
	 * 
	 * @return TRUE if play is playing, FALSE.
	 */
	public boolean isPlaying() {
		// Native status 3 counts as playing.
		return (nativeCommand(AMLibCommandId.AM_GET_PLAYBACKSTATUS, 0, null) == 3);
	}

	public void onAudtioCaptureDeinit() {
		if (cbAudioCapture != null)
			cbAudioCapture.onDeinit(this);
	}

	public void onAudtioCaptureInit(int sample_rate, int channels, int bit_format, int buffer_size) {
		if (cbAudioCapture != null)
			cbAudioCapture.onInit(this, sample_rate, channels, bit_format, buffer_size);
	}

	public void onAudtioCapturePause() {
		if (cbAudioCapture != null)
			cbAudioCapture.onPause(this);
	}	

	public void onAudtioCaptureResume() {
		if (cbAudioCapture != null)
			cbAudioCapture.onResume(this);
	}	
	public void onAudtioCaptureWrite(byte[] buffer, int nsize) {
		if (cbAudioCapture != null)
			cbAudioCapture.onWrite(this, buffer, nsize);
	}

	/**
	 * Called by callback invocation.
	 * 
	 * @param percent
	 *            Percentage of buffered.
	 */
	public void onBuffering(int percent) {
		if (cbBuffering != null)
			cbBuffering.onBuffering(this, percent);
	}

	/**
	 * Called by callback invocation.
	 */
	public void onCompletion() {
		if (cbCompletion != null)
			cbCompletion.onCompletion(this);
	}

	/**
	 * Deinitialize and request pre-destory
	 */
	public void onDestroy() {
		String oldUuid = classUuid;
		classUuid = const_.S2(4656);
		if (oldUuid != classUuid)
			nativeCommand(AMLibCommandId.AM_SET_FINISH, 0, oldUuid);
	}

	/**
	 * Called by callback invocation.
	 */
	public void onError(int err_code) {
		if (cbError != null)
			cbError.onError(this, err_code);
	}

	/**
	 * Called by callback invocation.
	 */
	public void onInitComplete() {
		// The initialized flag only flips when a listener is registered.
		if (cbInitComplete != null) {
			initializeComplete = true;
			cbInitComplete.onInitComplete(this);
		}
	}

	public void onLog(int level, String ch) {
		if (cbLog != null)
			cbLog.onLog(this, level, ch);
	}

	/**
	 * Called by activity's onPause() method
	 */
	public void onPause() {
		// Sends 1 if background running is allowed, otherwise 0.
		nativeCommand(AMLibCommandId.AM_SET_BGTASK, getAllowBackgoundTask() ? 1 : 0, null);
	}

	/**
	 * Called by callback invocation.
	 * 
	 * @param isPrepared
	 *            Initialize state
	 */
	public void onPrepared(boolean isPrepared) {

		if (cbPrepared != null)
			cbPrepared.onPrepared(this, isPrepared);
	}

	/**
	 * Called by activity's onResume() method
	 */
	public void onResume() {
		nativeCommand(AMLibCommandId.AM_SET_TOPTASK, 0, null);
	}

	/**
	 * Notify the seek complete listener.
	 */
	public void onSeekComplete() {
		if (cbSeekComplete != null)
			cbSeekComplete.onSeekComplete(this);
	}

	/**
	 * Called by activity's onTouchEvent() method
	 */
	public boolean onTouchEvent(MotionEvent event) {
		if (cbTouchEvent != null)
			return cbTouchEvent.onTouchEvent(event);

		return false;
	}
	
	/**
	 * Pause player
	 */
	public void pause() {
		nativeCommand(AMLibCommandId.AM_SET_PAUSE, 0, null);
	}

	/**
	 * Prepare player
	 */		
	public boolean prepare() {
		// Fails without calling native code if setDataSource never stored a usable URI.
		if(mDataSourceUri == null || mDataSourceUri.equals(""))
			return false;

		// The start position goes with the open command. It and the speed are then reset, so the
		// next prepare starts at 0 at normal speed unless they are set again.
		nativeCommand(AMLibCommandId.AM_SET_OPEN, mStartPosition, mDataSourceUri);
		mStartPosition = 0;
		mPlaybackSpeed = 1.0f;

		return true;
	}

	/**
	 * Process to release resource
	 */
	public void release() {
		onDestroy();
	}

	/**
	 * Request pre-destory
	 */
	public void requestPredestory() {
		nativeCommand(AMLibCommandId.AM_SET_FINISH, 0, const_.S2(4657));
	}

	/**
	 * Seek to the given position
	 */
	public void seekTo(int position) {
		nativeCommand(AMLibCommandId.AM_SET_SEEK, position, null);
	}

	/**
	 * Set allow to run in background.
	 * 
	 * @param value
	 *            TRUE if background task.
	 */
	public void setAllowBackgroundTask(boolean value) {
		mAllowBackgroundTask = value;
	}
	
	public void setAudioThread(AMLibAudio audio) {
		mAudioThread = audio;
	}
	
	/**
	 * Set cache domain of network streaming cache area.
	 * ( Default is internal )
	 * 
	 * @param domain
	 *            AMLibCacheDomain.CACHE_DOMAIN_INTERNAL | AMLibCacheDomain.CACHE_DOMAIN_EXTERNAL
	 */
	public void setCacheDomain(int domain) {
		_cacheDomain = domain;
	}

	/**
	 * Set data source for prepare.
	 * 
	 * @param uri
	 *            String of data source.
	 */
	public void setDataSource(String uri) {
		// URLs whose protocol contains this token are URL-decoded as UTF-8 before storing. Other
		// URLs are stored as given.
		String urlEncodedToken = const_.S2(4658);
		String logTag = const_.S2(4659);

		try {
			URL url = new URL(uri);
			String protocol = url.getProtocol();

			Log.i(logTag, String.format("Protocol Type : %s", protocol));

			if (protocol.contains(urlEncodedToken) || protocol.toLowerCase().contains(urlEncodedToken)) {
				Log.i(logTag, String.format("need to url decoding"));
				mDataSourceUri = URLDecoder.decode(uri, "UTF-8");
			} else {
				Log.i(logTag, String.format("pass to url decoding"));
				mDataSourceUri = uri;
			}
		} catch (MalformedURLException e) {
			Log.e(logTag, const_.S2(4661) + uri);
			mDataSourceUri = uri;
		} catch (UnsupportedEncodingException e) {
			Log.e(logTag, const_.S2(4660) + uri);
		}
	}

	/**
	 * Set listener to handle init complte event.
	 *
	 * @param listener
	 *            Listener for callback event.
	 */
	public void setInitCompleteListener(AMLibInitComplete listener) {
		cbInitComplete = listener;
	}
	
	/**
	 * Set audio capture listener.
	 *
	 * @param listener
	 *            Notify Audio Capture Init, Deinit, Pause, Resume, Write
	 */
	public void setOnAudioCaptureListener(AMLibAudioCapture listener) {
		cbAudioCapture = listener;
	}
	
	/**
	 * Set buffering listener.
	 *
	 * @param listener
	 *            Listener for buffering update event.
	 */
	public void setOnBufferingUpdateListener(AMLibBuffering listener) {
		cbBuffering = listener;
	}

	/**
	 * Set completion listener.
	 *
	 * @param listener
	 *            Listener for completion event.
	 */
	public void setOnCompletionListener(AMLibCompletion listener) {
		cbCompletion = listener;
	}

	/**
	 * Set Error listener.
	 *
	 * @param listener
	 *            Listener for error event.
	 */
	public void setOnErrorListener(AMLibErrorListener listener) {
		cbError = listener;
	}

	/**
	 * Set Log listener.
	 *
	 * @param listener
	 *            Listener for log event.
	 */
	public void setOnLogListener(AMLibLog listener) {
		cbLog = listener;
	}

	/**
	 * Set prepared listener.
	 *
	 * @param listener
	 *            Listener for prepared event.
	 */
	public void setOnPreparedListener(AMLibPrepared listener) {
		cbPrepared = listener;
	}

	/**
	 * Set seek complete listener.
	 *
	 * @param listener
	 *            Listener for seek complete event.
	 */
	public void setOnSeekCompleteListener(AMLibSeekComplete listener) {
		cbSeekComplete = listener;
	}

	/**
	 * Set touch listener.
	 *
	 * @param listener
	 *            Listener for seek touch event.
	 */
	public void setOnTouchEventListener(AMLibTouchEvent listener) {
		cbTouchEvent = listener;
	}

	/**
	 * Set screen mode.
	 * 
	 * @param mode
	 *            Screen mode
	 */
	public void setScreenMode(int mode) {
		nativeCommand(AMLibCommandId.AM_SET_SCREENMODE, mode, null);
	}

	/**
	 * Set speed.
	 * 
	 * @param mul
	 *            speed, clamped to 0.5 ~ 2.0 and floored to one decimal.
	 */
	public void setSpeed(float mul) {
		// The value is clamped to 0.5..2.0 and then floored to tenths. For example, 1.37 becomes
		// 13, giving a speed of 1.3. 5.0 becomes 2.0.
		if (mul > 2.0f)
			mul = 2.0f;
		if (mul < 0.5f)
			mul = 0.5f;
		
		mul = (float)Math.floor(mul * 10);
		mPlaybackSpeed = mul/10;
		// The audio track gets the float speed.
		if (mAudioThread != null)
			mAudioThread.setSpeed(mPlaybackSpeed);

		// Native code gets the speed in tenths, for example 13 for 1.3.
		nativeCommand(AMLibCommandId.AM_SET_SPEED, (int)mul, null);
	}

	/**
	 * Read by the next prepare as the open argument.
	 */
	public void setStartPosition(int sec) {
		mStartPosition = sec;
	}

	public void setSystemLogDisable(boolean disable) {
		nativeCommand(AMLibCommandId.AM_SET_SYSTEMLOG, (disable) ? 1 : 0, null);
	}

	/**
	 * Start player 
	 */		
	public boolean start() {
		nativeCommand(AMLibCommandId.AM_SET_PLAY, 0, null);

		return true;
	}

	/**
	 * Stop player 
	 */			
	public void stop() {
		nativeCommand(AMLibCommandId.AM_SET_STOP, 0, null);
	}
}
