package com.pelbedex.android.amlib;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The surface the native player draws on. It tells its renderer when the surface is created,
 * resized and destroyed, and runs the renderer's frame work on a render thread once the surface
 * has a size. The native side makes and uses its own GL context, so the GL arguments are null.
 */
public class AMLibSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
	private Renderer mRenderer = null;
	private Thread mRenderThread = null;
	/**
	 * Only stops new render threads from starting; a thread already running continues.
	 */
	private boolean mPaused = false;

	/**
	 * What draws on the surface.
	 */
	public abstract static class Renderer {
		SurfaceHolder mHolder = null;

		public abstract void onSurfaceCreated(GL10 gl, EGLConfig config);

		public abstract void onSurfaceChanged(GL10 gl, int w, int h);

		public abstract void onDrawFrame(GL10 gl);

		public abstract void onSurfaceDestroyed();

		/**
		 * Shows the frame drawn; false when there is no valid surface to show it on.
		 */
		public boolean SwapBuffers() {
			return mHolder != null && mHolder.getSurface() != null && mHolder.getSurface().isValid();
		}
	}

	public AMLibSurfaceView(Context context) {
		super(context);
		getHolder().addCallback(this);
	}

	public void setRenderer(Renderer renderer) {
		mRenderer = renderer;
		// SwapBuffers needs the holder; passing a null renderer throws a NullPointerException
		// here.
		mRenderer.mHolder = getHolder();
	}

	public void onResume() {
		mPaused = false;
	}

	public void onPause() {
		mPaused = true;
	}

	/**
	 * Lays the view out again after the video size changed.
	 */
	public void onResizedDisplay() {
		// Posted so that requestLayout runs on the UI thread, even when called from another
		// thread.
		post(new Runnable() {
			@Override
			public void run() {
				requestLayout();
			}
		});
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (mRenderer != null) {
			mRenderer.onSurfaceCreated(null, null);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		if (mRenderer == null) {
			return;
		}
		mRenderer.onSurfaceChanged(null, w, h);
		// At most one render thread at a time; a new one starts only after the last one has ended.
		if (!mPaused && (mRenderThread == null || !mRenderThread.isAlive())) {
			// Captured so that a later setRenderer does not change what the running thread draws.
			final Renderer renderer = mRenderer;
			mRenderThread = new Thread() {
				@Override
				public void run() {
					// The thread ends when onDrawFrame returns.
					renderer.onDrawFrame(null);
				}
			};
			mRenderThread.start();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (mRenderer != null) {
			mRenderer.onSurfaceDestroyed();
		}
	}
}
