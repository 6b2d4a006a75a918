/*
 * Renderer for an AMLibPlayerVideo surface that bridges surface events to native code and hands
 * native callbacks back to the view. onSurfaceChanged sends the new size and orientation to native
 * code, onSurfaceDestroyed reports a lost GL context only after creation was recorded, and
 * onDrawFrame sets up native callbacks and runs nativeInit with the view size and processor count.
 * The paused flag, set through onPause, stops surface creation from being recorded.
 */
package com.pelbedex.android.amlib;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

class AMLibRenderer extends AMLibSurfaceView.Renderer {
	static String TAG = "OvenPlayerAMLibSurfaceView.Renderer";
	private EGL10 mEgl;
	private EGLDisplay mEglDisplay;
	private EGLSurface mEglSurface;
	private EGLContext mEglContext;
	public boolean mGlSurfaceCreated = false;
	public boolean mPaused = false;
	
	private AMLibPlayerVideo	context			= null;
	
	public AMLibRenderer(AMLibPlayerVideo ctx) {
		context = ctx;
		mEgl = null;
		mEglDisplay = null;
		mEglSurface = null;
		mEglContext = null;
	}
	
	public void onPause() {
		mPaused = true;
	}
	
	public void onResume() {
		mPaused = false;
	}
	
	public void onDestroy() {
	}
	
	@Override
	public void onSurfaceChanged(GL10 gl, int w, int h) {
		// The boolean setting is passed as 1 or 0 because the native method takes an int.
		nativeResize(w, h, Globals.KeepAspectRatio ? 1 : 0);
		natvieOrientation(w, h);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// Creation while paused is not recorded, so a later onSurfaceDestroyed will not call
		// nativeGlContextLost.
		if( mGlSurfaceCreated || mPaused ) 
			return;
		mGlSurfaceCreated = true;
	}

	@Override
	public void onSurfaceDestroyed() {
		if( mGlSurfaceCreated ) {
			mGlSurfaceCreated = false;
			nativeGlContextLost();
		}
	}
	
	private native void natvieOrientation(int w, int h);
	private void cbEvent(int status, int code) {
		try {
			context.cbEvent(status, code);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	
	private void cbLog(String str) {
		context.cbLog(0, str);
	}	

	private native void nativeInit(String uuid, int win_w, int win_h, int cpu_cnt);
		
	private native void nativeInitJavaCallbacks();
	
	private native void nativeDone();
	
	public native void nativeGlContextRecreated();

	private native void nativeGlContextLost();

  
	private native void nativeResize(int w, int h, int keepAspectRatio);

	/**
	 * Wakes any thread waiting on this renderer, then swaps; returns 0 only when the swap fails
	 * and non-blocking swaps are enabled, otherwise 1.
	 */
	public int swapBuffers() {
		synchronized(this) {
			notify();
		}
		if (!super.SwapBuffers() && Globals.NonBlockingSwapBuffers) {
			return 0;
		}
		return 1;		
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		Thread.currentThread().setPriority( 7 );
		nativeInitJavaCallbacks();

		// Counts processors through Runtime here, while the audio player reads the count from
		// AMLibCpuInfo.
		int cpu_cnt = Runtime.getRuntime().availableProcessors();

		nativeInit(context.mController.getClassUuid(), context.getWidth(), context.getHeight(), cpu_cnt);
		
		context.mController.mAudioThread.deinitAudio();
	}

}
