/*
 * Video front end: a surface view that owns an AMLibRenderer and shares an AMLibController with
 * its caller. The constructor calls requestPredestory on the controller, then init creates and
 * registers an AMLibAudio if none exists and installs a new renderer. Renderer callbacks arrive in
 * cbEvent and cbLog, which post Messages to the controller's handler, except status 300, which is
 * handled here. Playback methods forward to the controller with fixed fallbacks when it is null.
 */
package com.pelbedex.android.amlib;

import android.app.Activity;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

public class AMLibPlayerVideo extends AMLibSurfaceView {
	static String TAG = "OvenPlayerAMLibSurfaceView";
			
	Activity mParent = null; 
	AMLibController mController = null;		
	public AMLibAudio  mAudioThread = null;		
	AMLibRenderer mRenderer = null;

	boolean initializeComplete = false;

	public AMLibPlayerVideo(Activity parent, AMLibController controller){
		super(parent);
		mParent = parent;
		mController = controller;
		mController.requestPredestory();
		init();
	}

	/**
	 * The null guard keeps an existing audio thread on a repeat call, but a fresh renderer is
	 * always created and passed to setRenderer.
	 */
	public void init(){
		if (mAudioThread == null) {
			mAudioThread = new AMLibAudio(mController);			
			getController().setAudioThread(mAudioThread);	
		}
		mRenderer = new AMLibRenderer(this);
		setRenderer(mRenderer);				
	}

	/**
	 * The view resumes before the renderer and controller; onPause runs the reverse order, pausing
	 * renderer and controller before the view.
	 */
	public void onResume() {
		super.onResume();
		if (mRenderer != null) { 
			mRenderer.onResume();
		}
		getController().onResume();		
	}

	public void onPause() {		
		if (mRenderer != null) { 
			mRenderer.onPause();
		}
		getController().onPause();
		super.onPause();
	}
	
	public AMLibController getController(){
		return mController;
	}

	/**
	 * Status 300 calls onResizedDisplay here and is not posted; any other status becomes a
	 * Message, so status 5 with code 0 is posted as what 5, arg1 5, arg2 0.
	 */
	public void cbEvent(int status, int code) throws InterruptedException {
		switch(status){
		case 300:
			onResizedDisplay();
			break;
		default:
			Message msg = getController().getMessageHandler().obtainMessage();
			msg.what = status;
			msg.arg1 = status;
			msg.arg2 = code;
			getController().getMessageHandler().sendMessage(msg);
			break;
		}
	}

	/**
	 * Unlike the audio player, the status goes in arg2, while what and arg1 hold the fixed 2000
	 * and the text is in obj.
	 */
	public void cbLog(int status, String str) {
		Message msg = getController().getMessageHandler().obtainMessage();
		msg.what = 2000;
		msg.arg1 = 2000;
		msg.arg2 = status;
		msg.obj = str;
		getController().getMessageHandler().sendMessage(msg);
	}	

	/**
	 * Fills a new DisplayMetrics from the parent activity's default display on each call.
	 */
	public DisplayMetrics getDisplayMetrics() {
		DisplayMetrics dm = new DisplayMetrics();
		mParent.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm;
	}


	/**
	 * The controller's result decides whether the touch event is consumed.
	 */
	@Override
	public boolean onTouchEvent(final MotionEvent ev) {	
		return getController().onTouchEvent(ev);		
	}

	/**
	 * Frees only the renderer, whereas onDestroy also destroys the controller first; both null the
	 * field, so a second call does nothing.
	 */
	public void release() {
		if (mRenderer != null) {
			mRenderer.onDestroy();
			mRenderer = null;
		}
	}

    public void onDestroy() {
		if (mController != null) {
			mController.onDestroy();
		}
    	
		if (mRenderer != null) { 
			mRenderer.onDestroy();
			mRenderer = null;
		}				
	}

    public void stop() {
    	if (mController != null) {
    		mController.stop();
    	}
    }

    public void pause() {
    	if (mController != null) {
    		mController.pause();
    	}
    }

    public boolean start() {
    	if (mController != null) {
    		return mController.start();
    	}
    	return false;
    }

    public void seekTo(int ms) {
    	if (mController != null) {
    		mController.seekTo(ms);
    	}
    }

    public void setDataSource(String path) {
    	if (mController != null) {
    		mController.setDataSource(path);
    	}
    }    

    public boolean isPlaying() {
    	if (mController != null) {
    		return mController.isPlaying();
    	}

    	return false;
    }

    public boolean prepare() {
    	if (mController != null) {
    		return mController.prepare();
    	}
    	return false;
	}

    public String getDataSource() {
    	if (mController != null) {
    		return mController.getDataSource();
    	}
    	return null;
    }

    public int getCurrentPosition() {
    	if (mController != null) {
    		return mController.getCurrentPosition();
    	}
    	return -1;
	}

    
    public int getDuration() {
    	if (mController != null) {
    		return mController.getDuration();
    	}
    	return -1;
	}

    
    public int getBufferPosition() {
    	if (mController != null) {
    		return mController.getBufferPosition();
    	}
    	return -1;
	}

    public int getMediaType() {
    	if (mController != null) {
    		return mController.getMediaType();
    	}
    	return 0;
    }

   	
    /**
     * Returns -1.0f without a controller; int getters fall back to -1 for position, duration and
     * buffer, and 0 for media type, stream type and statuses.
     */
    public float getSpeed() {
    	if (mController != null) {
    		return mController.getSpeed();
    	}
    	return -1.0f;
	}
	
    public void setSpeed(float speed) {
    	if (mController != null) {
    		mController.setSpeed(speed);
    	}
	}

	public void setSystemLogDisable(boolean enable) {
		if (mController != null) {
			mController.setSystemLogDisable(enable);
		}
	}

    public void setScreenMode(int mode) {
    	if (mController != null) {
    		mController.setScreenMode(mode);
    	}
	}
    
    public void setAllowBackgroundTask(boolean enable) {
    	if (mController != null) {
    		mController.setAllowBackgroundTask(enable);
    	}
	}
	
	public void setStartPosition(int ms) {
		if (mController != null) {
			mController.setStartPosition(ms);
		}
	}
	
    public boolean getAllowBackgoundTask() {
    	if (mController != null) {
    		return mController.getAllowBackgoundTask();
    	}
    	return false;
	}
    
    public int getStreamType() {
    	if (mController != null) {
    		return mController.getStreamType();
    	}
    	return 0;
	}
    
    
    public int getCoreStatus() {
    	if (mController != null) {
    		return mController.getCoreStatus();
    	}
    	return 0;
	}
    
    public int getStatus() {
    	if (mController != null) {
    		return mController.getStatus();
    	}
    	return 0;
	}

}
