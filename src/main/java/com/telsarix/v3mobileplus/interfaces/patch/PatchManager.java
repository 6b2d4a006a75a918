/*
 * Checks in the background whether a newer build of the fixed package is published than the one
 * installed, and reports the result to listeners. checkPatch or checkPatchWithTimeout stores a
 * listener list and starts a worker thread. The thread reads the installed versionCode, downloads
 * an INI file through HttpConnectionMgr and reads a build number from it with IniParser. It then
 * calls notify with true only when the remote number is larger. stopPatch interrupts a running
 * worker and reports false itself. A failed download or parse yields 0, so it reports no new
 * patch.
 */
package com.telsarix.v3mobileplus.interfaces.patch;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.telsarix.v3mobileplus.interfaces.V3MobilePlusResultListener;
import com.telsarix.v3mobileplus.interfaces.V3MobilePlusResultWithTimeoutListener;
import com.telsarix.v3mobileplus.interfaces.http.HttpConnectionMgr;
import com.telsarix.v3mobileplus.interfaces.parser.IniParser;

import java.io.InputStream;
import java.util.ArrayList;

public class PatchManager {

	/**
	 * Escaped because String.split takes a regular expression, and a bare dot would match every
	 * character.
	 */
	private static final String DELIM = "\\.";

	private static final String V3_M_P_PACKAGE = "com.telsarix.v3mobileplus";
	private static final String BLDINFO_URL = "http://webclinic.telsarix.com/v3mobileplus/BldInfo.ini";
	private static final String SECTION_NAME = "Build";
	private static final String KEY_NAME = "BuildNumber";
	/**
	 * Twenty seconds in milliseconds, used as the connection timeout unless setTimeout replaces
	 * it.
	 */
	private static final int TIMEOUT_MAX = 20 * 1000;
	private int mTimeOut = TIMEOUT_MAX;
	private ThreadDownLoadVerFile mThreadDnFile = null;
	
	private ArrayList<V3MobilePlusResultListener> mListener = null;
	private ArrayList<V3MobilePlusResultWithTimeoutListener> mTimeoutListener = null;

	/**
	 * Calls OnPatchState on every listener in both lists and skips a list that is null or empty;
	 * both lists are filled if both check methods were called on this instance.
	 */
	private void notify(boolean isNewPatch) {
		if (mListener != null && mListener.size() >0 ) {
			for (V3MobilePlusResultListener l : mListener) l.OnPatchState(isNewPatch);
		}
		
		if (mTimeoutListener != null && mTimeoutListener.size() >0 ) {
			for (V3MobilePlusResultWithTimeoutListener l : mTimeoutListener) l.OnPatchState(isNewPatch);
		}				
	}

	/**
	 * 패치 메니저의 checkPatch() 메소드를 호출할 경우 패치 완료 후 처리가 필요한 주체를 연결 시켜 주어야 한다.
	 */
	public void checkPatch(Context context, ArrayList<V3MobilePlusResultListener> listener) {
		mListener = listener;
		// Each call replaces the stored thread reference, so an earlier worker keeps running but
		// stopPatch can reach only the newest one.
		mThreadDnFile = new ThreadDownLoadVerFile(context);
		mThreadDnFile.start();
	}

	public void checkPatchWithTimeout(Context context, ArrayList<V3MobilePlusResultWithTimeoutListener> listener) {
		mTimeoutListener = listener;
		mThreadDnFile = new ThreadDownLoadVerFile(context);
		mThreadDnFile.start();
	}	
	
	/**
	 * The value is read when the worker connects, so set it before starting a check.
	 */
	public void setTimeout(int timeout) {
		mTimeOut = timeout;
	}

	public void stopPatch() {
		if ( null != mThreadDnFile) {
			if (mThreadDnFile.isAlive()) {
				// Listeners get false on the caller's thread; the worker's interrupt check then
				// stops it from sending a second report.
				mThreadDnFile.interrupt();
				notify(false);
			}
		}
	}
	
	class ThreadDownLoadVerFile extends Thread {

		private Context mContext = null;

		ThreadDownLoadVerFile(Context context) {
			mContext = context;
		}

		private int getCurrentVersion() {
			int version = 0;
			try {
				// If the package is not installed the exception is swallowed and 0 is returned.
				PackageInfo pack = mContext.getPackageManager().getPackageInfo(V3_M_P_PACKAGE, PackageManager.GET_META_DATA);
				version = pack.versionCode;
			} catch (Exception e) {
			}
			return version;
		}

		private int getNewVersion() {
			int newVersion = 0;

			try {
				HttpConnectionMgr mgr = new HttpConnectionMgr();
				int connectionResult = mgr.setUrlAndConnection(BLDINFO_URL, mTimeOut);
				// A negative result from setUrlAndConnection counts as a failed connection.
				if (0 > connectionResult) return newVersion;

				InputStream inputStream = mgr.getInputStreamFromInternet();
				if (null == inputStream) return newVersion;

				IniParser iniParser = new IniParser();
				iniParser.load(inputStream);

				String version = iniParser.getProperty(SECTION_NAME, KEY_NAME);
				if (null != version && 0 < version.length()) {
					String[] values = version.split(DELIM);
					// the build number is the fourth dot-separated field
					newVersion = Integer.valueOf(values[3]);
				}
			} catch (Exception e) {
			}
			return newVersion;
		}
		
		@Override
		public void run() {
			boolean isNewPatch = false;
			try {
				int current = getCurrentVersion();
				int newest = getNewVersion();
				if (newest > current) isNewPatch = true;
				// Checked after the blocking download so a cancelled check does not report after
				// stopPatch has already sent false.
				if ( !Thread.currentThread().isInterrupted() ) {
					PatchManager.this.notify(isNewPatch);
				}
			} catch (Exception e) {
			}
		}
	}
}
