/*
 * Audio-only front end over an AMLibController. The constructor creates an AMLibAudio, registers
 * it with the controller, then starts a thread that calls requestPredestory and passes the
 * controller uuid and processor count to nativeInit. cbEvent and cbLog turn callbacks into
 * Messages posted on the controller's message handler, so they are handled on that handler's
 * thread. Most public methods forward to the controller and return a fixed fallback when it is
 * null.
 */
package com.pelbedex.android.amlib;

import android.os.Handler;
import android.os.Message;

import com.stealien.const_;

import java.io.IOException;

public class AMLibPlayerAudio {
	
	AMLibController mController = null;
	Handler mHand = null;
	public AMLibAudio  mAudioThread = null;		
	
	public AMLibPlayerAudio(AMLibController controller){
		mController = controller;
		mAudioThread = new AMLibAudio(mController);
		getController().setAudioThread(mAudioThread);		
		// Native setup runs on this separate thread, so the constructor returns before nativeInit
		// has run.
		AttachThread t = new AttachThread(const_.S2(4678));
		t.start();
	}
	
	private native void nativeInit(String uuid, int cpu_cnt);
	
	class AttachThread extends Thread
	{
		AttachThread(String str) {
			super(str);
		}

		public void run() {
			attachTask();
		}
	}

	/**
	 * The processor count starts at 1 and stays 1 if AMLibCpuInfo throws IOException, so
	 * nativeInit still receives a positive count.
	 */
	public void attachTask() {
		mController.requestPredestory();
		
		int cpu_cnt = 1;
		try {
			AMLibCpuInfo cpuinfo = new AMLibCpuInfo();
			cpu_cnt = cpuinfo.getProcessorCount();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		nativeInit(mController.getClassUuid(), cpu_cnt);
	}
	
	/**
	 * Both what and arg1 carry the status and arg2 the code; the message is obtained from and sent
	 * to the same handler.
	 */
	private void cbEvent(int status, int code) {
		Message msg = getController().getMessageHandler().obtainMessage();
		msg.what = status;
		msg.arg1 = status;
		msg.arg2 = code;
		getController().getMessageHandler().sendMessage(msg);
	}

	/**
	 * Log lines use the fixed code 2000 in what and arg1, arg2 is always 0 and the text rides in
	 * obj.
	 */
	public void cbLog(String str) {
		Message msg = getController().getMessageHandler().obtainMessage();
		msg.what = 2000;
		msg.arg1 = 2000;
		msg.arg2 = 0;
		msg.obj = str;
		getController().getMessageHandler().sendMessage(msg);
	}
	
	public AMLibController getController(){
		return mController;
	}

    /**
     * Destroys the controller before deinitializing the audio thread; mController is not cleared,
     * so later forwarding calls still reach it.
     */
    public void onDestroy() {
			
		if (mController != null) {
			mController.onDestroy();
		}

		if (mAudioThread != null) {
			mAudioThread.deinitAudio();
			mAudioThread = null;
		}
		
	}
    
    /**
     * Unlike the other wrappers, onPause and onResume go through getController without checking
     * for null.
     */
    public void onPause() {
		getController().onPause();
    	return;
    }

    public void onResume() {
		getController().onResume();
    	return;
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

    /**
     * Returns 0 without a controller, equal to AMLibMediaType.AM_MEDIA_UNKNOWN; getStreamType,
     * getCoreStatus and getStatus also fall back to 0, while position, duration and buffer getters
     * return -1 and getSpeed -1.0f.
     */
    public int getMediaType() {
    	if (mController != null) {
    		return mController.getMediaType();
    	}
    	return 0;
    }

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
