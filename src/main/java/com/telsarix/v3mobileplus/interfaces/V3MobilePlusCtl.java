/*
 * Controls a separately installed companion app from the host app. It binds to the companion's
 * AIDL service, or falls back to its content provider, sends start, stop and keep-alive commands
 * with a license key, and relays malware, threat-app and root-check results to listener lists. A
 * caller gets the shared instance through getInstance, may store options and an intro type in
 * mConfiguration, then calls RmCtlV3MobilePlus. The command and license are saved before binding
 * because srvConn.onServiceConnected does the real work once the asynchronous bind completes.
 * Results come either through the remote callback mCallback or, in content-provider mode, through
 * a broadcast that makes requestCommandQuery read provider cursors; root-check results with an
 * auth value are confirmed by an admin-server lookup that sets mIntegrity before listeners are
 * told.
 */
package com.telsarix.v3mobileplus.interfaces;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;

import com.telsarix.v3mobileplus.interfaces.http.TDSConnectionMgr;
import com.telsarix.v3mobileplus.interfaces.installer.ProductInstaller;
import com.telsarix.v3mobileplus.interfaces.parser.json.JSONException;
import com.telsarix.v3mobileplus.interfaces.parser.json.JSONObject;
import com.telsarix.v3mobileplus.interfaces.patch.PatchManager;
import com.stealien.const_;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class V3MobilePlusCtl {
	public static final int ERR_SUCCESS = 0;
	/**
	 * V3 Mobile Plus가 설치가 되어있지 않은 경우
	 */
	public static final int ERR_NOT_INSTALLED = 101;
	/**
	 * V3 Mobile Plus가 버전이 설치해야 하는 버전보다 낮은 경우 
	 */
	public static final int ERR_NEW_VERSION = 102;
	/**
	 * V3 Mobile Plus 연결에 실패한 경우
	 */
	public static final int ERR_NOT_CONNECTABLE = 103;
	/**
	 * 비정상 라이센스 키인 경우
	 */
	public static final int ERR_INVALIED_LICENSEKEY = 104;
	/**
	 * V3 Mobile Plus 가 assert 에위치하고 Profile.dat가 부재일 경우 
	 */
	public static final int ERR_ASSET_APK = 105;
	/**
	 * 이미 최신버전으로 설치된 경우 
	 */
	public static final int ERR_ALREADY_NEW_INSTALLED = 106;
	/**
	 * V3 Mobile Plus 사용할 수 없는 경우. 
	 * 고객센터에 문의해야함
	 */
	public static final int ERR_V3M_NOT_USABLE = 107;
	/**
	 * V3 Mobile Plus 사용자의 의지로 프로파일을 삭제하여 
	 * 사용할 수 없는 경우
	 */
	public static final int ERR_V3M_NOT_IN_PROFILE = 108;
	/**
	 * V3 Mobile Plus가 동작하는 데 필요한 권한이 부족한 경우
	 */
	public static final int ERR_V3M_PERMISSION = 109;
	/**
	 * V3 Mobile Plus가 timeout 발생했을 경우 
	 */
	public static final int ERR_V3M_TIMEOUT = 110;
	/**
	 * V3 Mobile Plus의 Listener가 부재일 경우 
	 */
	public static final int ERR_V3M_LISTENER = 111;	
	
	/**
	 * V3 Mobile Plus 버전이 사용하고자 하는 버전보다 하위 버전일 경우 
	 */
	public static final int ERR_V3M_LOWER_VERSION = 112; 
	
	/**
	 * Integrity 체크를 못한 경우
	 */	
	public static final int ERR_V3M_NOT_FOUND = 201;
	
	/**
	 * Integrity 체크를 완료되었지만 결과를 아직 받지 못한 경우
	 */
	public static final int ERR_V3M_NOT_CHECK = 202;
	
	/**
	 * V3 Mobile Plus가 서명이 다를 경우
	 */
	public static final int ERR_V3M_NOT_SIGNING = 203;

	
	/**
	 * Command codes passed as iRmCtlCmd and stored in mRmCtlCommand; onServiceConnected switches
	 * on the stored value, and START_WITH_ROOT also sends a root-check scope before starting.
	 */
	public static final int RMCTLV3_CMD_START = 1;
	public static final int RMCTLV3_CMD_STOP = 2;
	public static final int RMCTLV3_CMD_KEEPALIVE = 3;
	public static final int RMCTLV3_CMD_START_WITH_ROOT = 4;
	/**
	 * V3 Mobile Plus 실행 알림창을 보여주지 않을 경우 INTRO_TYPE_NONE
	 */
	public static final int INTRO_TYPE_DEFAULT = 0;
	
	/**
	 * Intro types are written into mConfiguration by setIntroType; the content-provider path reads
	 * an intro int from mConfiguration with a default of 0, the same value as INTRO_TYPE_DEFAULT.
	 */
	public static final int INTRO_TYPE_TOAST = 1;
	public static final int INTRO_TYPE_NONE = 2;
	
	private static final String INTRO_TYPE = "INTRO_TYPE";	
	private static final String OPTION_ELEMENT = "OPTION_ELEMENT";
	
	/**
	 * Bounds in milliseconds for the patch-check timeout; the timed patch checks multiply their
	 * seconds argument by 1000 and clamp the result into 3000..20000.
	 */
	private static final int PATCH_TIMEOUT_MAX = 20000;
	private static final int PATCH_TIMEOUT_MIN = 3000;
	
	private static final String RESPONSE_FAILURE = "-1|0";
	private static final String RESPONSE_SUCCESS = "0";
	
	public static final int STATE_START = 1;
	public static final int STATE_RUNNING = 2;
	public static final int STATE_STOP = 3;
	
	/**
	 * Generic failure code, also the -1 that several methods return when neither a live binder nor
	 * provider mode is available.
	 */
	static final public int ERR_FAILURE = -1;
	
	public static final String TAG = "V3MobilePlus - AIDL";	
	public static final boolean DEBUG = false;
	
	/**
	 * Single shared controller created lazily by getInstance.
	 */
	private static V3MobilePlusCtl instance;
	/**
	 * Static context replaced on every getInstance call; all binding, package lookups, broadcast
	 * registrations and provider inserts use whichever context was passed last.
	 */
	private static Context mCtx;
	
	/**
	 * Options set by setOptionsElements; read for the root-check scope on connect, for the
	 * fallback timeout, for dropping deleted apps from threat results, and serialized into
	 * provider inserts.
	 */
	private OptionsElement mOptionsElement;
	/**
	 * Lifecycle marker: 0 before any command, STATE_START after a start whose connection has not
	 * run yet, STATE_RUNNING once onServiceConnected has started work, STATE_STOP when a stop is
	 * sent. remoteCallbackCommand ignores callbacks while a START has not reached RUNNING.
	 */
	private int mState = 0;
	
	/**
	 * Timeout in seconds for the current command; a positive value arms mHandler in tryAIDLBind
	 * and enables error events to timeout listeners through sendErrorCode.
	 */
	private int mTimeOut = 0;
    /**
     * True while a timeout message is pending and no start has been reported; handleMessage
     * reports ERR_V3M_TIMEOUT only if it is still set.
     */
    private boolean mFlagTimeout  = false;
	
	private final String V3MOBILEPLUS_PACKAGENAME = const_.S2(4193);
	
	private final String GOOGLEPLAY_INSTALL_URL = const_.S2(4194);
	private final long KEEPALIVE_TIME = 60000;
	/**
	 * Command remembered for onServiceConnected and for the content-provider fallback, since the
	 * bind completes after tryAIDLBind has returned.
	 */
	private int mRmCtlCommand = 1;
	/**
	 * License remembered for the same reason; requestTryContentProvider() returns
	 * ERR_NOT_CONNECTABLE while it is null.
	 */
	private String mLicenseKey = null;
	private int mRmCtlTimeout = 0;
	/**
	 * Remote interface set in onServiceConnected and cleared on disconnect or in closeAIDLBind;
	 * binder paths check that it is non-null and its binder alive before calling it.
	 */
	private IV3MobilePlusCommand mV3Command = null;
	
	/**
	 * Listener lists are created in the constructor and never reassigned, so the null checks on
	 * them always pass.
	 */
	private ArrayList<V3MobilePlusResultListener> mV3MPlusResultListener = null;
	private ArrayList<V3MobilePlusMalwareDetectListener> mV3MPlusMalwareDetectListener = null;
	private ArrayList<V3MobilePlusThreatAppListener> mV3PlusThreatAppListener = null;
	private ArrayList<V3MobilePlusResultWithTimeoutListener> mV3PlusResultWithTimeoutListener = null;
	private ArrayList<V3MobilePlusRootCheckResultListener> mV3PlusRootCheckResultListener = null;
	
	/**
	 * Most recently registered timeout listener, kept alongside the list by
	 * registerResultListener.
	 */
	V3MobilePlusResultWithTimeoutListener mListener;
	
	/**
	 * Bundle sent to the service through setConfig on every start; holds the options parcelable
	 * and the intro type.
	 */
	private Bundle mConfiguration = new Bundle();
	
	/**
	 * Root-check scope taken from the third RmCtlV3MobilePlus argument for START_WITH_ROOT; used
	 * on connect only when no options element is set, and -1 until such a command is issued.
	 */
	private int mRootCheckMode = -1;
	
	/**
	 * True once requestTryContentProvider has inserted successfully; switches permission, scan and
	 * stop calls to their provider-based versions.
	 */
	private boolean isContentProvider = false;
	
	// InteralContentProvider 일경우 
	private boolean isInternalContentProvider = false;
	/**
	 * Package name given to the four-argument RmCtlV3MobilePlus; onServiceConnected passes it to
	 * requestWork in place of the app's own name and then clears it with
	 * isInternalContentProvider, so the next connection uses the own package again.
	 */
	private String pkgNameForInternal = null;
	
	/**
	 * Query types carried in the broadcast extra read by receiver and dispatched in
	 * requestCommandQuery.
	 */
	private final int DETECTED_MARWARE = 1;
	private final int DETECTED_ROOT = 2;
	private final int DETECTED_THREAT = 3;
	/**
	 * Scan types for startThreatAppScanWithCP; only the with-info type checks the provider
	 * permission first.
	 */
	private final int TYPE_THREATAPPSCAN = 1;
	private final int TYPE_THREATAPPSCAN_WITH_INFO = 2;
	
	// 루팅 디텍션 기능을 위한 무결성 검증결과 값 
	private int mIntegrity = 0;
	
	// 루팅 디텍션 팀뷰어 포트 예외처리
	private boolean isTeamviewHostExclude = false;
	/**
	 * Bit in a root-check scope that asks for host-port exclusion; it is removed by XOR before the
	 * scope reaches the service and recorded in isTeamviewHostExclude instead. Example: scope 1027
	 * has the bit, so 1027 ^ 1024 = 3 is sent.
	 */
	private int EXCEPT_TEAMVIEWER_HOST = 1024;
	/**
	 * Receiver currently registered for the content-provider result broadcast;
	 * requestTryFinishContentProvider unregisters it and sets it back to null.
	 */
	private BroadcastReceiver mReceiver = null;
	
	/**
	 * Receiver for content-provider mode: when the action matches, it reads the query-type extra
	 * with a default of 0 and loads that result; 0 or any other unknown type matches no case in
	 * requestCommandQuery and does nothing.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			if (intent == null) return;
			if (const_.S2(4172).equals(intent.getAction())) {
				int queryType = intent.getIntExtra(const_.S2(4173), 0);
				requestCommandQuery(queryType);
			}
		}
	};	
	
	/**
	 * Creates the five empty listener lists that every register and notify method relies on.
	 */
	public V3MobilePlusCtl() {
		mV3MPlusResultListener = new ArrayList<V3MobilePlusResultListener>();
		mV3MPlusMalwareDetectListener = new ArrayList<V3MobilePlusMalwareDetectListener>();
		mV3PlusThreatAppListener = new ArrayList<V3MobilePlusThreatAppListener>();
		mV3PlusResultWithTimeoutListener = new ArrayList<V3MobilePlusResultWithTimeoutListener>();
		mV3PlusRootCheckResultListener = new ArrayList<V3MobilePlusRootCheckResultListener>();
	}
	
	/**
	 * Double-checked creation under the class lock keeps one instance even when several threads
	 * call at once; the context is assigned afterwards, outside the lock.
	 */
	public static V3MobilePlusCtl getInstance(Context ctx)
	{
		if (instance == null)
		{
			synchronized(V3MobilePlusCtl.class)
			{
				if (instance == null)
				{
					instance = new V3MobilePlusCtl();
				}
			}
		}
		
		// Overwritten even when the instance already existed, so a later call with a different
		// context changes what all further work uses.
		mCtx = ctx;
		
		return instance;
	}
	
	/**
	 * Decides whether the installed companion is too old for root checks and provider calls: a
	 * versionCode above 1964 counts as new enough, so 1964 returns true and 1965 returns false.
	 * Any exception, including the package not being installed, also returns true.
	 */
	private boolean isV3MPLowerVersion(Context context){
		boolean isLowerVersion = true;
		
        try {

        	PackageInfo info = context.getPackageManager().getPackageInfo("com.telsarix.v3mobileplus", PackageManager.GET_META_DATA);

        	if(info.versionCode > 1964) {
        		isLowerVersion = false;
        	}
        	

        } catch (Exception e) {
            e.printStackTrace();
            isLowerVersion = true;
        }		

        return isLowerVersion;
	}
	
	/**
	 * Joins with the delimiter between elements, e.g. [a, b, c] with | gives a|b|c; an empty array
	 * gives an empty string, and a null element appends the text null, which the host-port
	 * filtering checks for.
	 */
	private String joinString(CharSequence delimiter, Object[] array) {
		int len = array.length;
		if (len == 0) {
			return "";
		} else {
			final StringBuilder joined = new StringBuilder();
			joined.append(array[0]);
			for (int i = 1; i < len; i++) {
				joined.append(delimiter).append(array[i]);
			}
			return joined.toString();
		}
	}
	
	// Drops apps that were removed or are no longer installed from the threat scan result
	private String removeNotInstalledPackage(String threatScanResult) {
		try {
			JSONObject resultJson = new JSONObject(threatScanResult);
			// Walks each entry of the mobileDeviceThreatInfo array, removes apps from its data
			// array in place through the iterator, then serializes the modified object.
			for (JSONObject threatInfo : (Iterable<JSONObject>) (Iterable) resultJson.getJSONArray("mobileDeviceThreatInfo")) {
				Iterator<Object> appIterator = threatInfo.getJSONArray("data").iterator();
				while (appIterator.hasNext()) {
					Object app = appIterator.next();
					// Apps marked as removed are dropped whatever the companion version.
					if (((JSONObject) app).getBoolean("removeStatus")) {
						appIterator.remove();
						continue;
					}
					// Installed status comes from the installed key below the version threshold
					// and from isInstalled otherwise; the version is looked up again for each app,
					// and any exception makes the catch return the input unchanged.
					if (isV3MPLowerVersion(mCtx)) {
						if (!((JSONObject) app).getBoolean("installed")) {
							appIterator.remove();
						}
						continue;
					}
					if (!((JSONObject) app).getBoolean("isInstalled")) {
						appIterator.remove();
					}
				}
			}
			return resultJson.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return threatScanResult;
		}
	}
	
	/**
	 * Asks the package manager for the package; NameNotFoundException means not installed and
	 * gives false.
	 */
	private boolean checkV3MobilePlusInstalled() {
		PackageManager pm = mCtx.getPackageManager();
		
		try
		{
			pm.getPackageInfo("com.telsarix.v3mobileplus", PackageManager.GET_CONFIGURATIONS);
			return true;
		}
		catch(PackageManager.NameNotFoundException e) { }
		return false;		
	}
	
	/**
	 * Connects to the remote service: ERR_NOT_INSTALLED if the package is missing, ERR_SUCCESS at
	 * once if a live binder already exists, otherwise it arms the timeout, binds, retries after
	 * waking the app and finally falls back to the content provider. ERR_SUCCESS from a bind only
	 * means the request was accepted; mV3Command is set later in onServiceConnected.
	 */
	private int tryAIDLBind()
	{
		//Check V3 Mobile Plus installed or not.
		if (checkV3MobilePlusInstalled() == false)
		{
			return ERR_NOT_INSTALLED;
		}
		
		if (mV3Command != null)
		{
			// Get the state of service when it connected.
			if (mV3Command.asBinder().isBinderAlive() == true)
				return ERR_SUCCESS;
		}
		
		// The timeout is armed before binding so that a connection that never arrives still ends
		// in ERR_V3M_TIMEOUT; e.g. mTimeOut 5 posts the message after 5000 ms.
		if (mTimeOut > 0)
		{
			mFlagTimeout = true;
			mHandler.sendEmptyMessageDelayed(0, mTimeOut * 1000);
		}
		
		int iRet = ERR_FAILURE;
		char mRetryCount = 0;
		
		iRet = tryBindService();
		
		// Only ERR_NOT_CONNECTABLE is retried; success returns here.
		if (iRet != ERR_NOT_CONNECTABLE)
		{
			return iRet;
		}			
		
		// Each retry first starts the app's activity so its service can be bound; the counter
		// stops after three retries, so at most four bind attempts are made in all.
		do
		{
			sendIntentForWakeUp();			
			iRet = tryBindService();				
			mRetryCount++;							
						
		}while(iRet == ERR_NOT_CONNECTABLE && mRetryCount < 3);
		
		// After every bind fails, the content provider is tried with the stored command and
		// license and its return value becomes the result; IllegalArgumentException, which
		// ContentResolver.insert throws for an unknown authority, maps to ERR_NOT_CONNECTABLE.
		if (iRet != ERR_SUCCESS)
		{
			sendIntentForWakeUp();
			
			try {
				return requestTryContentProvider();
			} catch (IllegalArgumentException e) {
				Log.d(const_.S2(4203), const_.S2(4204));
				iRet = ERR_NOT_CONNECTABLE;
			}			
		}
		
		return iRet;
	}
	
	/**
	 * Binds with BIND_AUTO_CREATE so the service is created if needed; a false return, meaning the
	 * system could not bind it, maps to ERR_NOT_CONNECTABLE.
	 */
	private int tryBindService()
	{
		Intent intent = new Intent();
		intent.setComponent(new ComponentName(const_.S2(4205), const_.S2(4206)));		
		
		if (mCtx.bindService(intent, srvConn, Context.BIND_AUTO_CREATE) == false)
		{			
			return ERR_NOT_CONNECTABLE;
		}						
						
		return ERR_SUCCESS;
	}
	
	/**
	 * Sends a command to the bound service and returns its reply, which callers split on | and
	 * treat a first field of 0 as success. doTaskWithVersion is tried first and a null reply falls
	 * back to doTask; if that is null too, or any exception occurs, including a null mV3Command,
	 * the preset default string is returned.
	 */
	private String requestWork(int cmd, String sLicense)
	{
		String strRet = const_.S2(4197);

		// V3 Mobile Plus의 권한여부를 확인한다.
		String strKey = AuthManager.getInstance(mCtx).getAuthKey();
		
		// Check version. 
		String strVersion = const_.S2(4198);
		
		try
		{
			// request work with version information
			String versionRet = mV3Command.doTaskWithVersion(strKey, cmd, mCtx.getPackageName(), sLicense, strVersion);

			//.Deprecated
			if (versionRet == null)
			{
				String taskRet = mV3Command.doTask(strKey, cmd, mCtx.getPackageName(), sLicense);
				if (taskRet != null)
				{
					strRet = taskRet;
				}
			}
			else
			{
				strRet = versionRet;
			}
		}
		catch(Exception ex)
		{
		}
				
		return strRet;
	}
	
	// for InternalContentProvider
	private String requestWork(int cmd, String sLicense, String pkgName)
	{
		// Same exchange as the two-argument form, but pkgName is reported to the service as the
		// calling package instead of the app's own name.
		String strRet = const_.S2(4199);

		// V3 Mobile Plus의 권한여부를 확인한다.
		String strKey = AuthManager.getInstance(mCtx).getAuthKey();
		
		// Check V3 mobile Plus version
		String strVersion = const_.S2(4200);
		
		try
		{
			// request work with version information
			String versionRet = mV3Command.doTaskWithVersion(strKey, cmd, pkgName, sLicense, strVersion);

			//.Deprecated
			if (versionRet == null)
			{
				String taskRet = mV3Command.doTask(strKey, cmd, pkgName, sLicense);
				if (taskRet != null)
				{
					strRet = taskRet;
				}
			}
			else
			{
				strRet = versionRet;
			}
		}
		catch(Exception ex)
		{
		}
				
		return strRet;
	}

	/**
	 * Completes the asynchronous bind: stores the remote interface and performs the command
	 * remembered in mRmCtlCommand, which is why the command and license must be set before
	 * tryAIDLBind is called.
	 */
	ServiceConnection srvConn = new ServiceConnection() {
		
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) 
		{
			mV3Command = IV3MobilePlusCommand.Stub.asInterface(service);
						
			switch(mRmCtlCommand)
			{
				// Request start or keepalive
				case RMCTLV3_CMD_START:
				case RMCTLV3_CMD_START_WITH_ROOT:
					// rootcheckerMode를 별도로 넣어줘야 한다.
					// 알려주는 소스에서 OptionsElement를 통해서 scope를 보내주고 
					// 여기서는 그에 대한 처리를 해야한다.
					if (mRmCtlCommand == RMCTLV3_CMD_START_WITH_ROOT){
						if (mV3Command != null) {
							try {	
								// The scope comes from the options element when set, otherwise
								// from mRootCheckMode; with exclusion on, the exclusion bit is
								// cleared by XOR before sending, e.g. 1025 becomes 1.
								if (mOptionsElement != null) {
									if(isTeamviewHostExclude){
										int scope = mOptionsElement.getRootCheckScope();
										if((scope & EXCEPT_TEAMVIEWER_HOST) > 0){
											scope = scope ^ EXCEPT_TEAMVIEWER_HOST;
										}
										mV3Command.setRootCheckScope(scope);
										
									}else{
										mV3Command.setRootCheckScope(mOptionsElement.getRootCheckScope());
									}									
								}else {
									mV3Command.setRootCheckScope(mRootCheckMode);
								}
							} catch (RemoteException e) {
								e.printStackTrace();
							}
						}						
					}
					
					if (mV3Command != null)
					{
						try {
							// Sets the class loader this bundle uses to unparcel its options
							// entry, then sends the configuration and registers mCallback before
							// the work request so results can be delivered; failures here are
							// ignored and the request is still sent.
							mConfiguration.setClassLoader(getClass().getClassLoader());
							mV3Command.setConfig(mConfiguration);
							mV3Command.registerCallback(mCallback);
						} catch (Exception e) {}
						
						// A pending package name from the four-argument entry is used once and
						// then cleared.
						if (isInternalContentProvider && pkgNameForInternal != null){
							requestWork(mRmCtlCommand, mLicenseKey, pkgNameForInternal);
							isInternalContentProvider = false;
							pkgNameForInternal = null;
						}else {
							requestWork(mRmCtlCommand, mLicenseKey);
						}
						
						// Reporting start cancels the pending timeout: the flag is cleared and all
						// queued messages on mHandler are removed, so ERR_V3M_TIMEOUT cannot
						// follow a successful start.
						if(mV3PlusResultWithTimeoutListener != null && mV3PlusResultWithTimeoutListener.size() > 0)
						{
							for(V3MobilePlusResultWithTimeoutListener ls : mV3PlusResultWithTimeoutListener)
							{
								mFlagTimeout = false;
								mHandler.removeCallbacksAndMessages(null);
								ls.OnV3MobilePlusStarted();
							}
						}
						
						if(mV3MPlusResultListener != null && mV3MPlusResultListener.size() > 0)
						{
							for(V3MobilePlusResultListener ls : mV3MPlusResultListener)
							{								
								mFlagTimeout = false;
								ls.OnV3MobilePlusStarted();
							}
						}
						
						// From here remoteCallbackCommand starts honouring callbacks for START.
						mState = STATE_RUNNING;
					}
					break;
					
				// A stop whose bind completed sends the stop request and releases the binding
				// right away.
				case RMCTLV3_CMD_STOP:
					if (mV3Command != null && mV3Command.asBinder().isBinderAlive() == true)
					{
						if(isInternalContentProvider && pkgNameForInternal != null) {
							requestWork(mRmCtlCommand, mLicenseKey, pkgNameForInternal);
							isInternalContentProvider = false;
							pkgNameForInternal = null;
						}else {
							requestWork(mRmCtlCommand, mLicenseKey);
						}
						
						// Service Bind Close.
						closeAIDLBind();
					}
					break;
				// Keep-alive closes the binding when the reply's first |-separated field is not 0;
				// an exception ends the callback without further action.
				case RMCTLV3_CMD_KEEPALIVE:
					if (mV3Command != null && mV3Command.asBinder().isBinderAlive() == true)
					{
						try
						{
							String strRet = requestWork(mRmCtlCommand, mLicenseKey);
							String[] strRets = strRet.split("\\|"); 
							if (strRets[0].equals("0") == false)
							{
								// Service Bind Close.
								closeAIDLBind();
							}
						}
						catch(Exception ex) 
						{
							return;
						}
					}
					break;
			}
		}

		// Called when the service connection is lost; clearing the reference makes every
		// live-binder check fail until a new bind.
		@Override
		public void onServiceDisconnected(ComponentName name) 
		{
			mV3Command = null;
		}
	};
	
	/**
	 * Callback registered with the service on start; its methods are called from binder threads
	 * and forward results to the listener lists.
	 */
	private IV3MobileRemoteCallBack mCallback = new IV3MobileRemoteCallBack.Stub() {
		
		@Override
		public void remoteCallbackCommand(int rmtCallbackCmd)
				throws RemoteException {
			
			// While a START has not reached STATE_RUNNING, remote commands are ignored; otherwise
			// a value of 2 closes the binding and any other value is ignored.
			if (mRmCtlCommand == RMCTLV3_CMD_START && mState != STATE_RUNNING)
			{
				// Start or KeepAlive Command doesn't has depend on callback command
				return;
			}
			
			switch(rmtCallbackCmd)
			{
				case 2:
					closeAIDLBind();
					break;
			}
		}

		@Override
		public void remoteCallbackThreatAppScanData(String scanData, String threatScanResult)
				throws RemoteException {				
			
			// Threat results are only processed when a listener exists; with exclusion of deleted
			// apps enabled, removed or uninstalled entries are filtered out first.
			if(mV3PlusThreatAppListener != null && mV3PlusThreatAppListener.size() > 0)
			{
				if (mOptionsElement != null && mOptionsElement.isExcludeDeletedApps())
				{
					threatScanResult = removeNotInstalledPackage(threatScanResult);
				}
				
				for(V3MobilePlusThreatAppListener ls : mV3PlusThreatAppListener)
				{
					ls.OnThreatAppScanCompleted(threatScanResult);
				}
			}
		}

		// Delivers the raw result without filtering, skipping null entries in the listener list.
		@Override
		public void remoteCallbackThreatAppData(String threatScanResult) throws RemoteException {
			if(mV3PlusThreatAppListener != null && mV3PlusThreatAppListener.size() > 0)
			{
				for(V3MobilePlusThreatAppListener ls : mV3PlusThreatAppListener)
				{
					if (ls != null)
					ls.OnThreatAppScanCompleted(threatScanResult);
				}
			}
			
		}

		// Forwards the malware list unchanged to each non-null malware listener.
		@Override
		public void remoteCallbackMalwareDetection(List<DetectedMalwareInfo> mwList) throws RemoteException {
			if(mV3MPlusMalwareDetectListener != null && mV3MPlusMalwareDetectListener.size() > 0)
			{
				for(V3MobilePlusMalwareDetectListener ls : mV3MPlusMalwareDetectListener)
				{
					if (ls != null)
					ls.OnMalwareDetected(mwList);
				}
			}
		}

		// Handles root-check results: a positive error code is reported at once with an empty map;
		// otherwise the map JSON is parsed, host ports may be filtered, and the result is reported
		// directly or after an admin-server auth lookup.
		@Override
		public void remoteCallbackRootCheckScanData(String authCode,
				int rootCheckCode, int rootCheckErrorCode, String mapString)
				throws RemoteException {
			
			String teamviewerPort = const_.S2(4180);
			String hostDelimiter = const_.S2(4181);
			String hostPortsKey = const_.S2(4182);
			String host = const_.S2(4183);
			
			// rootChekErrorCode 값이 0이 아닐경우 
			if(rootCheckErrorCode > 0) {
				
				// Error results carry mIntegrity as last set, which is 0 until an auth lookup has
				// completed.
				if(mV3PlusRootCheckResultListener != null && mV3PlusRootCheckResultListener.size() > 0)
				{
					for(V3MobilePlusRootCheckResultListener ls : mV3PlusRootCheckResultListener)
					{
						ls.onScanResult(mIntegrity, rootCheckCode, "", rootCheckErrorCode);
					}
				}								
				
			} else { // rootCheckErrorCode 값이 0 일 경우 
				try {
					
					// root checker와 integrity 체크 를 위한 Admin 서버와의 연계
					JSONObject jsonObj = new JSONObject(mapString);
					// Any JSONException raised while reading the map is caught at the end, and
					// then no listener is called.
					String auth = jsonObj.get("auth").toString();				
					String hostPortsString = jsonObj.get(hostPortsKey).toString();

					// Integrity Fail 시 획득한 팀뷰어 패킷 정보 예외처리 및 팀뷰어 포트 managed le values 삭제 처리
					if ((jsonObj.get(hostPortsKey) != null)&&isTeamviewHostExclude){
						// Filtering only applies when startRootcheck or setOptionsElements has set
						// the exclusion flag: the host string is split on the delimiter and parts
						// equal to the excluded port are dropped.
						JSONObject hostPortsJson = new JSONObject(jsonObj.get(hostPortsKey).toString());
						String hostStr = hostPortsJson.get(host).toString();
						
						// 팀뷰어 포트번호 삭제처리
						if((hostStr.contains(teamviewerPort)))
						{		
							// With several parts, the kept ones are copied into an array one
							// shorter than the input and joined back, e.g. parts x, P, y with P
							// the excluded port become x and y. If every part is P, as in P and P,
							// one slot stays null, the join yields the text null, and an empty
							// host entry with three zero fields is used instead.
							if (hostStr.contains(hostDelimiter)) {
								String[] hostStrArray = hostStr.split(hostDelimiter);
								String[] newhostStrArray = new String[hostStrArray.length-1];
								int newIndex = 0;
								for (int i=0; i< hostStrArray.length;i++){
									if(hostStrArray[i].equals(teamviewerPort))
									{
										continue;
									}else if (newIndex < newhostStrArray.length){
										newhostStrArray[newIndex++] = hostStrArray[i];
									}
								}
								String newhostStr = joinString(hostDelimiter, newhostStrArray);
								if(newhostStr.equals("null"))
								{
									JSONObject newjsonobj = new JSONObject();		
									newjsonobj.put(host, "");
									newjsonobj.put(const_.S2(4186), 0);
									newjsonobj.put(const_.S2(4185), 0);
									newjsonobj.put(const_.S2(4184), 0);
									hostPortsString = newjsonobj.toString();									
								} else {
									// Otherwise the host value in the parsed host-ports object is
									// replaced by the joined string, and that object is
									// re-serialized as the map reported to listeners.
									hostPortsJson.remove(hostStr);
									hostPortsJson.put(host, newhostStr);
									hostPortsString = hostPortsJson.toString();
								}
								
							}else{
								// A host string containing the port but no delimiter is replaced
								// wholesale by an empty host entry with three zero fields.
								JSONObject newjsonobj = new JSONObject();		
								newjsonobj.put(host, "");
								newjsonobj.put(const_.S2(4186), 0);
								newjsonobj.put(const_.S2(4185), 0);
								newjsonobj.put(const_.S2(4184), 0);
								hostPortsString = newjsonobj.toString();
							}
						}
					}
					
					// getAuth 값이 있으면 auth check 서버 호출
					if (auth != null && !auth.isEmpty())
					{
						final String finalMapString = hostPortsString;
						// Requet Admin server
						TDSConnectionMgr tdsMgr = new TDSConnectionMgr();
						tdsMgr.reuqestTdsAuth(auth, new TDSConnectionMgr.TDSConnectionCallback() {
							
							@Override
							public void onTDSResult(String authStatus) {
								// Maps the server status to an integrity value: any of four
								// statuses gives 1, two others give -2 and -4, and anything else
								// 0. The value is kept in mIntegrity so later error reports reuse
								// it.
								int integrity = 0;
								
								if (authStatus.equals(const_.S2(4174)) || authStatus.equals(const_.S2(4175)) ||
										authStatus.equals(const_.S2(4176)) || authStatus.equals(const_.S2(4177)))
				   				{
									integrity = 1;
				   				}
								else if (authStatus.equals(const_.S2(4178)))
								{
									integrity = -2;
								}
								else if (authStatus.equals(const_.S2(4179)))
								{
									integrity = -4;
								}
								else
								{
									integrity = 0;
								}								
								
								mIntegrity = integrity;
								if(mV3PlusRootCheckResultListener != null && mV3PlusRootCheckResultListener.size() > 0)
								{
									for(V3MobilePlusRootCheckResultListener ls : mV3PlusRootCheckResultListener)
									{								
										ls.onScanResult(mIntegrity, rootCheckCode, finalMapString, 0);
									}
								}								
							}
						});						
					} else {
						// Without an auth value, listeners get the current mIntegrity unchanged
						// together with the possibly filtered map.
						if(mV3PlusRootCheckResultListener != null && mV3PlusRootCheckResultListener.size() > 0)
						{
							for(V3MobilePlusRootCheckResultListener ls : mV3PlusRootCheckResultListener)
							{
								ls.onScanResult(mIntegrity, rootCheckCode, hostPortsString, 0);
							}
						}						
					}					

				} catch (JSONException e) {
					e.printStackTrace();
				}						
				
			}			
			
			
		}
	};
	
	/**
	 * Public entry points; these forms target the app's own package, and a timeout of 0 means no
	 * timer and no error events.
	 */
	public synchronized int RmCtlV3MobilePlus(int iRmCtlCmd, String sLicense)
	{
		return commonRmCtlV3MobilePlus(iRmCtlCmd, sLicense, 0);
	}
	
	public synchronized int RmCtlV3MobilePlus(int iRmCtlCmd, String sLicense, int iRmtCtlTimeout)
	{
		return commonRmCtlV3MobilePlus(iRmCtlCmd, sLicense, iRmtCtlTimeout);
	}
	
	/**
	 * Routes through the variant that reports pkgName as the calling package.
	 */
	public synchronized int RmCtlV3MobilePlus(int iRmCtlCmd, String sLicense, int iRmtCtlTimeout, String pkgName)
	{
		
		return commonRmCtlV3MobilePlus(iRmCtlCmd, sLicense, iRmtCtlTimeout, pkgName);
	}
	
	/**
	 * Validates, binds and dispatches a command. For START_WITH_ROOT the third argument is the
	 * root-check scope and an old companion returns ERR_V3M_LOWER_VERSION; for other commands it
	 * is a timeout in seconds. Errors are returned and, while a positive timeout is active, also
	 * sent to timeout listeners.
	 */
	private int commonRmCtlV3MobilePlus(int iRmCtlCmd, String sLicense, int iRmtCtlTimeout) {
		// V3Mobile가 타켓버전에 하위 버전일 경우
		if(iRmCtlCmd == RMCTLV3_CMD_START_WITH_ROOT){

			if(isV3MPLowerVersion(mCtx)){
				return ERR_V3M_LOWER_VERSION;
			}
			
			// mTimeOut is left untouched on this branch, so a timeout from an earlier command
			// still applies.
			mRootCheckMode = iRmtCtlTimeout;
		}else{
			// A negative timeout falls back to the options timeout when that is positive,
			// otherwise stays negative and disables timer and error events; e.g. -1 with an
			// options timeout of 5 gives 5 seconds.
			mTimeOut = iRmtCtlTimeout; 
			if (iRmtCtlTimeout >= 0)
			{
				mTimeOut = iRmtCtlTimeout;
			}
			else
			{
				if (mOptionsElement != null && mOptionsElement.getTimeout() > 0)
					mTimeOut = mOptionsElement.getTimeout();
			}
		}
		
		// A null license fails before any wake-up or binding.
		if (sLicense == null)
		{
			//.event timeout exception when unregisterd license key.
			if (mTimeOut > 0) {
				sendErrorCode(ERR_INVALIED_LICENSEKEY);
			}
			
			return ERR_INVALIED_LICENSEKEY;
		}
		
		String productName = const_.S2(4195);
		// If the product check reports it unusable, the app is woken before binding so its service
		// can start.
		if (ProductInstaller.isUsableProduct(mCtx, productName) == false)
		{
			sendIntentForWakeUp();
		}
		
		// Stored before tryAIDLBind because onServiceConnected and the content-provider fallback
		// read them.
		mRmCtlCommand = iRmCtlCmd;
		mLicenseKey = sLicense;
		int iRet = tryAIDLBind();
		
		// A failed bind while the product is unusable reports ERR_V3M_NOT_USABLE in place of the
		// bind error.
		if (iRet != ERR_SUCCESS)
		{
			if (ProductInstaller.isUsableProduct(mCtx, productName) == false)
			{
				if (mTimeOut > 0) {
					sendErrorCode(ERR_V3M_NOT_USABLE);
				}
	
				return ERR_V3M_NOT_USABLE;	
			}
		}
					
		
		if (iRet != ERR_SUCCESS)
		{
			if (mTimeOut > 0) {
				sendErrorCode(iRet);
			}

			return iRet;
		}
		
				
		switch(iRmCtlCmd)
		{
			case RMCTLV3_CMD_START:
			case RMCTLV3_CMD_START_WITH_ROOT:
				break;
			// STOP on a live binder activates, sends the stop and parses the reply: 0 means
			// success, otherwise the second |-separated field is the error code, e.g. 1|7 returns
			// 7. Any exception, including a reply without a second field, gives
			// ERR_NOT_CONNECTABLE; the binding is closed either way.
			case RMCTLV3_CMD_STOP:
				if (mV3Command != null && mV3Command.asBinder().isBinderAlive() == true)
				{
					try
					{
						mState = STATE_STOP;
						activateV3MobilePlus();
						String strRet = requestWork(mRmCtlCommand, sLicense);						
						if (strRet.equals("0"))
						{
							iRet = ERR_SUCCESS;
						}
						else
						{
							// Error Code 확인.
							String[] strRets = strRet.split("\\|"); 
	    	    				iRet = Integer.valueOf(strRets[1]);
						}
						// Service Bind Close.
						closeAIDLBind();
					}
					catch (Exception e) 
					{
						// Service Bind Close.
						closeAIDLBind();
						
						iRet = ERR_NOT_CONNECTABLE;			
					}
				}
				// In provider mode the stop goes through the provider instead; the result is
				// ERR_SUCCESS unless the finish call throws, which leaves ERR_NOT_CONNECTABLE.
				// isContentProvider is cleared first, so later calls use the binder paths again.
				if(isContentProvider)
				{
					iRet = ERR_NOT_CONNECTABLE;
					try{
						mState = STATE_STOP;
						activateV3MobilePlus();
						isContentProvider = false;
						requestTryFinishContentProvider();
						iRet = ERR_SUCCESS;
					}catch(Exception ex)
					{
						
					}
				}
			
				//Integrity 팀뷰어 예외처리 를 위한 값 초기화
				isTeamviewHostExclude = false;				
				break;
			case RMCTLV3_CMD_KEEPALIVE:
				break;
		}
			
		// After a start, the state becomes STATE_START unless an earlier connection already set
		// STATE_RUNNING.
		if(iRmCtlCmd == RMCTLV3_CMD_START || iRmCtlCmd == RMCTLV3_CMD_START_WITH_ROOT){
			if (mState != STATE_RUNNING) mState = STATE_START;
		}
		
		
		return iRet;
	}
	
	//for InternalContentProvider
	private int commonRmCtlV3MobilePlus(int iRmCtlCmd, String sLicense, int iRmtCtlTimeout, String pkgName) {
		 // for InternalcontentProvider 관련 정보
		 pkgNameForInternal = pkgName;
		 // Same flow as the three-argument form, except that pkgName is saved for
		 // onServiceConnected and used in the stop request.
		 isInternalContentProvider = true;
		 
		 // V3Mobile가 타켓버전에 하위 버전일 경우
		if(iRmCtlCmd == RMCTLV3_CMD_START_WITH_ROOT){

			if(isV3MPLowerVersion(mCtx)){
				return ERR_V3M_LOWER_VERSION;
			}
			
			mRootCheckMode = iRmtCtlTimeout;
		}else{
			mTimeOut = iRmtCtlTimeout; 
			if (iRmtCtlTimeout >= 0)
			{
				mTimeOut = iRmtCtlTimeout;
			}
			else
			{
				if (mOptionsElement != null && mOptionsElement.getTimeout() > 0)
					mTimeOut = mOptionsElement.getTimeout();
			}
		}
		
		if (sLicense == null)
		{
			//.event timeout exception when unregisterd license key.
			if (mTimeOut > 0) {
				sendErrorCode(ERR_INVALIED_LICENSEKEY);
			}
			
			return ERR_INVALIED_LICENSEKEY;
		}
		
		String productName = const_.S2(4196);
		if (ProductInstaller.isUsableProduct(mCtx, productName) == false)
		{
			sendIntentForWakeUp();
		}
		
		mRmCtlCommand = iRmCtlCmd;
		mLicenseKey = sLicense;
		int iRet = tryAIDLBind();
		
		if (iRet != ERR_SUCCESS)
		{
			if (ProductInstaller.isUsableProduct(mCtx, productName) == false)
			{
				if (mTimeOut > 0) {
					sendErrorCode(ERR_V3M_NOT_USABLE);
				}
	
				return ERR_V3M_NOT_USABLE;	
			}
		}
					
		
		if (iRet != ERR_SUCCESS)
		{
			if (mTimeOut > 0) {
				sendErrorCode(iRet);
			}

			return iRet;
		}
		
				
		switch(iRmCtlCmd)
		{
			case RMCTLV3_CMD_START:
			case RMCTLV3_CMD_START_WITH_ROOT:
				break;
			case RMCTLV3_CMD_STOP:
				if (mV3Command != null && mV3Command.asBinder().isBinderAlive() == true)
				{
					try
					{
						mState = STATE_STOP;
						activateV3MobilePlus();
						String strRet = requestWork(mRmCtlCommand, sLicense, pkgName);
						 
						if (strRet.equals("0"))
						{
							iRet = ERR_SUCCESS;
						}
						else
						{
							// Error Code 확인.
							String[] strRets = strRet.split("\\|");
	    	    				iRet = Integer.valueOf(strRets[1]);
						}
						// Service Bind Close.
						closeAIDLBind();
					}
					catch (Exception e) 
					{
						// Service Bind Close.
						closeAIDLBind();
						
						iRet = ERR_NOT_CONNECTABLE;			
					}
				}
				break;
			case RMCTLV3_CMD_KEEPALIVE:
				break;
		}
			
		if(iRmCtlCmd == RMCTLV3_CMD_START || iRmCtlCmd == RMCTLV3_CMD_START_WITH_ROOT){
			if (mState != STATE_RUNNING) mState = STATE_START;
		}
		
		
		return iRet;
	}
	
	/**
	 * Runs on the main looper; the delayed message from tryAIDLBind lands here and reports
	 * ERR_V3M_TIMEOUT once, only if the timeout is still positive and no start has cleared the
	 * flag.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper())
    {
        public void handleMessage(Message msg)
        {
            if (mTimeOut > 0)
            {
                if (mFlagTimeout == true)
                {   
                    sendErrorCode(ERR_V3M_TIMEOUT);
                    mFlagTimeout = false;
                }
            }
        }
    };
	
	/**
	 * Installer wrappers return the installer's own result, or ERR_FAILURE if it throws.
	 */
	public synchronized int installLGUPlus()
	{
		int iErr = -1;
		try
		{
			iErr = ProductInstaller.installLGUPlus(mCtx);
		}
		catch(Exception e)
		{
			iErr = ERR_FAILURE;
		}
		
		return iErr;
	}
	
	public synchronized int installOlleh()
	{
		int iErr = -1;
		try
		{
			iErr = ProductInstaller.installOllehMarket(mCtx);
		}
		catch(Exception e)
		{
			iErr = ERR_FAILURE;
		}
		
		return iErr;
	}
	
	public synchronized int installTStore()
	{
		int iErr = -1;
		try
		{
			iErr = ProductInstaller.installTStore(mCtx);
		}
		catch(Exception e)
		{
			iErr = ERR_FAILURE;
		}
		
		return iErr;
	}
	
	/**
	 * Opens the market URI for the package and, if that throws, for example because nothing
	 * handles the market scheme, retries with the https store page.
	 */
	public synchronized int startProductMarketInstaller()
	{
		int iErr = -1;
		try
		{
			iErr = ProductInstaller.startOpenMarketInstaller(mCtx, "market://details?id=com.telsarix.v3mobileplus");
		}
		catch(Exception e)
		{
			try {
				
				iErr = ProductInstaller.startOpenMarketInstaller(mCtx, "https://play.google.com/store/apps/details?id=com.telsarix.v3mobileplus");

			} catch (Exception e1) {
				e1.printStackTrace();
				iErr = ERR_FAILURE;
			}

		}
		return iErr;
	}
	
	/**
	 * Opens the given URL; only when it is the package's market URI, ignoring case, does a failure
	 * retry with the https store page, otherwise a failure gives ERR_FAILURE.
	 */
	public synchronized int startProductInstallURL(String sURL)
	{
		int iErr = -1;
		try
		{
			iErr = ProductInstaller.startOpenMarketInstaller(mCtx, sURL);
		}
		catch(Exception e)
		{
			if(sURL.equalsIgnoreCase("market://details?id=com.telsarix.v3mobileplus")){
				
				try {
					
					iErr = ProductInstaller.startOpenMarketInstaller(mCtx, "https://play.google.com/store/apps/details?id=com.telsarix.v3mobileplus");

				} catch (Exception e1) {
					e1.printStackTrace();
					iErr = ERR_FAILURE;
				}
				
			}else {
				
				iErr = ERR_FAILURE;
			}
		}
		return iErr;
	}
	
	/**
	 * A null path returns ERR_FAILURE without calling the installer.
	 */
	public synchronized int startLocalProductInstaller(String sPath)
	{
		int iErr = -1;
		
		if(sPath == null)
			return ERR_FAILURE;
		
		iErr = ProductInstaller.startLocalAPKInstaller(mCtx, sPath);
		return iErr;
	}
	

	public synchronized boolean isV3MobileInstalled()
	{
		return ProductInstaller.isInstallationProduct(mCtx, "com.telsarix.v3mobileplus");
	}
	
	/**
	 * 
	 * @param sLicense
	 * @return true : In, false : Not in
	 */
	public synchronized boolean isV3MobileRunning(String sLicense)
	{
		// The license argument is not consulted; running means a live bound binder, so provider
		// mode reports false.
		return (mV3Command != null && mV3Command.asBinder().isBinderAlive());
	}
	
	
	/**
	 * Error events go only to timeout listeners; plain result listeners never receive them.
	 */
	private void sendErrorCode(int iErrCode) {
				
		if(mV3PlusResultWithTimeoutListener != null && mV3PlusResultWithTimeoutListener.size() > 0)
		{
			for(V3MobilePlusResultWithTimeoutListener ls : mV3PlusResultWithTimeoutListener)
			{
				ls.OnV3MobilePlusError(iErrCode);
			}
		}
	}
	
	
	/**
	 * Added without a duplicate check, so registering the same listener twice gives two callbacks.
	 */
	public synchronized void registerResultListener(V3MobilePlusResultListener ev)
	{
		if(mV3MPlusResultListener != null)
		{
			mV3MPlusResultListener.add(ev);
		}
	}	
	
	/**
	 * Also remembered in mListener as the most recently registered timeout listener.
	 */
	public synchronized void registerResultListener(V3MobilePlusResultWithTimeoutListener ev)
	{
		if(mV3PlusResultWithTimeoutListener != null)
		{
			mListener = ev;
			mV3PlusResultWithTimeoutListener.add(ev);
		}
	}
	
	public synchronized void unRegisterResultListener(V3MobilePlusResultListener ev)
	{
		if(mV3MPlusResultListener != null && mV3MPlusResultListener.contains(ev))
		{
			mV3MPlusResultListener.remove(ev);
		}
	}
	
	public synchronized void unRegisterResultListener(V3MobilePlusResultWithTimeoutListener ev)
	{
		if(mV3PlusResultWithTimeoutListener != null && mV3PlusResultWithTimeoutListener.contains(ev))
		{
			mV3PlusResultWithTimeoutListener.remove(ev);
		}
	}
	
	/**
	 * Returns false only for a null listener; duplicates are appended.
	 */
	public synchronized boolean registerMalwareDetectListener(V3MobilePlusMalwareDetectListener ev) 
	{
		boolean isSuccess = false;
		
		if(mV3MPlusMalwareDetectListener != null && ev != null)
		{
			isSuccess = true;
			mV3MPlusMalwareDetectListener.add(ev);
		}
		
		return isSuccess;
	}
	
	
	public synchronized boolean unRegisterMalwareDetectListener(V3MobilePlusMalwareDetectListener ev)
	{
		boolean isSuccess = false;
		
		if(mV3MPlusMalwareDetectListener != null && mV3MPlusMalwareDetectListener.contains(ev))
		{
			isSuccess = true;
			mV3MPlusMalwareDetectListener.remove(ev);
		}
		
		return isSuccess;
	}
	
	/**
	 * for ThreatApp Scan
	 */
	public synchronized boolean registerThreatAppListener(V3MobilePlusThreatAppListener ev)
	{
		// Threat listeners are accepted only while a live binder exists or provider mode is on;
		// otherwise false is returned and nothing is stored. On the binder path an already
		// registered listener returns true without being added again.
		boolean isSuccess = false;
		
		if(mV3Command != null && true == mV3Command.asBinder().isBinderAlive())
		{			
			try {	
				if (mV3PlusThreatAppListener.contains(ev)){
					return true;	
				}
				if(mV3PlusThreatAppListener != null && ev != null)
				{
					isSuccess = true;
					mV3PlusThreatAppListener.add(ev);
				}				
			}
			catch(Exception ex)
			{
			}
		}
		if(isContentProvider)
		{
			if(mV3PlusThreatAppListener != null && ev != null)
			{
				isSuccess = true;
				mV3PlusThreatAppListener.add(ev);
			}
		}
		return isSuccess;
	}
	
	public synchronized void unRegisterThreatAppListener(V3MobilePlusThreatAppListener ev)
	{
		
		if(mV3PlusThreatAppListener != null && mV3PlusThreatAppListener.contains(ev))
		{
			mV3PlusThreatAppListener.remove(ev);
		}
	}
	
	
	public synchronized int checkThreatAppScanPermission()
	{
		// Starts at -1, which is returned with neither a live binder nor provider mode. In
		// provider mode the provider answer replaces the binder result, and a package outside the
		// profile returns ERR_V3M_NOT_IN_PROFILE.
		int checkThreat = -1;
		
		if(mV3Command != null && true == mV3Command.asBinder().isBinderAlive())
		{			
			try {
				if(mV3Command.isThreatAppUsable(mCtx.getPackageName())){					
					checkThreat = mV3Command.checkThreatAppScanPermission();
				}else {
					checkThreat = ERR_V3M_NOT_IN_PROFILE;
				}
			}
			catch(Exception ex)
			{
			}
		}
		if(isContentProvider)
		{			
			if(isThreatAppUsableWithCp() == true)
			{
				checkThreat =  checkThreatAppScanPermissionWithCp();
			}else{
				return ERR_V3M_NOT_IN_PROFILE;
			}
		}
		return checkThreat;
	}
	
	
	public synchronized int requestIntegrityCheck()
	{
		// Verifies the installed package's signing certificate: API 28 and later read signers from
		// signingInfo, older versions use the signatures field. Exactly one signer is required and
		// its hex encoding must equal the embedded certificate string; a missing package or any
		// other exception returns ERR_V3M_NOT_FOUND.
		Signature[] sigs =null;
		
		try {			
			if (Build.VERSION.SDK_INT >= 28)
			{
				PackageInfo pInfo = mCtx.getPackageManager().getPackageInfo("com.telsarix.v3mobileplus", PackageManager.GET_SIGNING_CERTIFICATES);
				
				if (pInfo == null)
					return ERR_V3M_NOT_CHECK;
				
				sigs = pInfo.signingInfo.getApkContentsSigners();
			}
			else
			{
				PackageInfo pInfo = mCtx.getPackageManager().getPackageInfo("com.telsarix.v3mobileplus", PackageManager.GET_SIGNATURES);
				
				if (pInfo == null)
					return ERR_V3M_NOT_CHECK;
				
				sigs = pInfo.signatures;
			}
				
			// v3 mobile plus Singinatures count 가 하나 일경우 
			if (sigs.length != 1)
			{
				return ERR_V3M_NOT_SIGNING;
			}
			
			for(int i = 0; i < sigs.length; i++)
			{	
				String CERT = "3082019b30820104a00302010202044b84b93a300d06092a864886f70d01010505003011310f300d0603550403130641686e4c61623020170d3130303232343035323933305a180f32303630303231323035323933305a3011310f300d0603550403130641686e4c616230819f300d06092a864886f70d010101050003818d0030818902818100ea026802bd244414697938a78ab685223204cc216bf698619f2428e14e5b3d0de8658d0cd6807480455131a3017718bd0318d59c47edda6b41feaaddb87c8803330640ae87bdf3d521aa3c7c065cdd049d4fa2b76c6047fd3ae7cacebf953bbb1a4e39ab1cace6e5d66d30a49396ca7d3a5e83402054a43b404f7b64060468e70203010001300d06092a864886f70d010105050003818100e0fddd199b6a32462cb12b69c6e10c0fc3fe19629bf6d0d0edc2d25aacc06cd08e1397c241b52be68ba24e02ad2efab799dc919d6dc1c9303d5850dab346a4b254f5692c9a5165c74d599974d895baf88b0de1b9da9309546bf762bc420bca74e8e2dc2087f01a389a03e2916cf2504b3427facf2a1bb4add493324b51dd5192";
				
				// toCharsString gives the hex encoding of the certificate bytes, compared as an
				// exact string.
				if(sigs[i].toCharsString().equals(CERT))
					return ERR_SUCCESS;		
			}
			
			return ERR_V3M_NOT_SIGNING;		
		}
		catch (Exception e)
		{
			return ERR_V3M_NOT_FOUND;
		}
	}
	
	public synchronized int checkRootCheckerPermission()
	{
		//V3Mobile버전이 하위버전일 경우 
		if(isV3MPLowerVersion(mCtx)){
			return ERR_V3M_LOWER_VERSION;
		}
		
		// Binder result first; in provider mode the provider result overrides it. A remote
		// exception returns -1 directly.
		int checkRoot = -1;
		
		if(mV3Command != null && true == mV3Command.asBinder().isBinderAlive())
		{			
			try {
				checkRoot = mV3Command.checkRootCheckerPermission(mCtx.getPackageName());
			}
			catch(Exception ex)
			{
				return -1;
			}
		}
		if(isContentProvider)
		{			
			checkRoot = checkRootCheckerPermissionWithCp();
		}
		return checkRoot;
	}
	
	public synchronized int requestRootCheckerPermission()
	{
		// Unlike the check method, provider mode is handled before the version test here, though
		// the provider method repeats the same test.
		if(isContentProvider)
		{
			return requestRootCheckerPermissionWithCp();
		}
		
		//V3Mobile버전이 하위버전일 경우 
		if(isV3MPLowerVersion(mCtx)){
			return ERR_V3M_LOWER_VERSION;
		}
		
		int rootCheck = -1;
		
		if(mV3Command != null && true == mV3Command.asBinder().isBinderAlive())
		{						
			try {
				rootCheck = mV3Command.requestRootCheckerPermission(mCtx.getPackageName());
			} catch(Exception ex){
				return -1;
			}
		}
		
		return rootCheck;
	}	

	public synchronized int requestThreatAppScanPermission()
	{
		// In provider mode, success only means the request was inserted; the provider's answer is
		// not returned.
		if(isContentProvider)
		{
			if(isThreatAppUsableWithCp() == false)
				return ERR_V3M_NOT_IN_PROFILE;
			
			requestThreatAppScanPermissionWithCp();
			return ERR_SUCCESS;
		}
		
		// On the binder path the permission request is sent only when the check reports
		// ERR_V3M_PERMISSION, and the check result is returned, so a request that was sent still
		// returns ERR_V3M_PERMISSION.
		int checkThreat = checkThreatAppScanPermission();
		
		if(checkThreat == ERR_V3M_PERMISSION)
		{
			try {
				
				mV3Command.requestThreatAppScanPermission();
				
			} catch (Exception e) {
				checkThreat = ERR_FAILURE;
			}
		}
		
		return checkThreat;
	}
	
	public synchronized void registerRootCheckResultListener(V3MobilePlusRootCheckResultListener ev)
	{
		// Root-check listeners are de-duplicated, unlike the other lists.
		if(mV3PlusRootCheckResultListener != null && !mV3PlusRootCheckResultListener.contains(ev))
		{
			mV3PlusRootCheckResultListener.add(ev);
		}
	}
	
	public synchronized void unRegisterRootCheckResultListener(V3MobilePlusRootCheckResultListener ev)
	{
		if(mV3PlusRootCheckResultListener != null && mV3PlusRootCheckResultListener.contains(ev))
		{
			mV3PlusRootCheckResultListener.remove(ev);
		}
	}
	
	public synchronized int startRootcheck(int scope) 
	{
		//V3Mobile버전이 하위버전일 경우 
		if(isV3MPLowerVersion(mCtx)){
			return ERR_V3M_LOWER_VERSION;
		}
		
		int status = -1;
		
		// The exclusion bit is removed before the scope is sent and its presence recorded in
		// isTeamviewHostExclude for filtering the result map; e.g. scope 1024 sends 0 with
		// exclusion on.
		int scopeTmp = scope;

		// Integrity 체크 시 팀뷰어포트 제외 처리
		if((scopeTmp & EXCEPT_TEAMVIEWER_HOST) > 0){
			isTeamviewHostExclude = true;
			scopeTmp = scopeTmp ^ EXCEPT_TEAMVIEWER_HOST;
		}else {
			isTeamviewHostExclude = false;
		}
		
		try {
			if(mV3Command != null && true == mV3Command.asBinder().isBinderAlive())
			{			
				mV3Command.startRootCheckScan(mCtx.getPackageName(), scopeTmp);
				// Only the binder path sets status to 0; the provider path leaves it unchanged.
				status = 0;
			}
			
			if(isContentProvider)
			{
				startRootCheckWithCp(scopeTmp);
			}
		}
		catch(Exception ex)
		{

		}
		
		return status;
	}
	
	public synchronized int startThreatAppScan(int scanMode)
	{
		
		try {
			// A live binder takes priority and its result is returned at once; the provider is
			// used only when no binder is live and provider mode is on, and any other case returns
			// -1.
			if(mV3Command != null && true == mV3Command.asBinder().isBinderAlive())
			{					

					try {						
						if (mV3Command.isThreatAppUsable(mCtx.getPackageName())== false) {
							return ERR_V3M_NOT_IN_PROFILE;
						}					
						
						mV3Command.startThreatAppScan(mCtx.getPackageName(), scanMode);
						return 0;
					} catch (RemoteException e) {
						return -1;
					} catch (Exception ex){
						return -1;
					}			
			}
			
			if(isContentProvider)
			{
				if(isThreatAppUsableWithCp() == false)
					return ERR_V3M_NOT_IN_PROFILE;
			
				startThreatAppScanWithCP(TYPE_THREATAPPSCAN, scanMode);
				return 0;
			}
			
		} catch (Exception e) {
			return -1;
		}	
		return -1;
	}
	
	public synchronized int startThreatAppScanWithInfo(int scanMode)
	{									
		// Status comes from the permission check on the binder path and the remote scan starts
		// only when it is ERR_SUCCESS; provider mode then returns its own result instead.
		int status = -1;
		try {
			if(mV3Command != null && true == mV3Command.asBinder().isBinderAlive())
			{	
				
					status = checkThreatAppScanPermission();
					
					if(status == ERR_SUCCESS)
					{
						mV3Command.startThreatAppScanWithInfo(mCtx.getPackageName(), scanMode);	
					}					
			}
			
			if(isContentProvider)
			{
				if(isThreatAppUsableWithCp() == false)
					return ERR_V3M_NOT_IN_PROFILE;
			
				startThreatAppScanWithCP(TYPE_THREATAPPSCAN_WITH_INFO, scanMode);
				return 0;
			}
			
		} catch (Exception e) {
			
		}		
		
		return status;
	}
	
	
	/**
	 * default pattern
	 */
	public void checkV3MPatchVersion() {
		// Patch checks report to the shared result-listener list; the overloads with a timeout
		// also schedule a stop alarm.
		PatchManager mPatchMgr = new PatchManager();
		
		mPatchMgr.checkPatch(mCtx, mV3MPlusResultListener);
	}
	
	/**
	 * Timeout pattern
	 */
	public void checkV3MPatchVersionWithTimeout() {
		PatchManager mPatchMgr = new PatchManager();
		
		mPatchMgr.checkPatchWithTimeout(mCtx, mV3PlusResultWithTimeoutListener);
	}	
	
	
	public int setOptionsElements(OptionsElement options)
	{
		
		// Stored even when the version is too old, so the options still affect timeouts and
		// provider inserts; only the exclusion flag and the bundle entry depend on the version. A
		// null argument throws on a new-enough version.
		mOptionsElement = options;
		
		if(!isV3MPLowerVersion(mCtx))
		{
			// Sets the exclusion flag from bit 1024 of the scope; a zero scope never has it.
			if(mOptionsElement.getRootCheckScope() != 0
					&& (mOptionsElement.getRootCheckScope() & EXCEPT_TEAMVIEWER_HOST) > 0)
			{
				isTeamviewHostExclude = true;
			} else
				isTeamviewHostExclude = false;
			
			// Same class-loader setup as on connect before the parcelable is put into the bundle
			// that setConfig sends.
			mConfiguration.setClassLoader(getClass().getClassLoader());
			
	    	mConfiguration.putParcelable(const_.S2(4282), options);
	    	
	    	return 0;
		}
		
		
		return ERR_V3M_LOWER_VERSION;
	}
	
	public OptionsElement getOptionsElements()
	{
		if (mOptionsElement != null)
			return mOptionsElement;
		else
			return null;
	}
	
	public void setIntroType(int type) {
		// Stored in the bundle sent on each start, so it takes effect at the next connection.
		mConfiguration.putInt(const_.S2(4281), type);
	}	
	
	public void checkV3MPatchVersion(int timeout) {
		
		
		// The argument is in seconds: 10 gives 10000 ms, 1 gives 1000 which is raised to 3000, and
		// 30 gives 30000 which is lowered to 20000.
		timeout = timeout * 1000;
		
		if (timeout > PATCH_TIMEOUT_MAX)
    	{
    		timeout = PATCH_TIMEOUT_MAX;
    	}
    	else if(timeout < PATCH_TIMEOUT_MIN)
    	{
    		timeout = PATCH_TIMEOUT_MIN;
    	}
		
		PatchManager mPatchMgr = new PatchManager();
		mPatchMgr.setTimeout(timeout);
		mPatchMgr.checkPatch(mCtx, mV3MPlusResultListener);
		
		// The alarm stops this patch manager after the same clamped delay.
		setAlarmTime(mPatchMgr, timeout);		
	}
	
	public void checkV3MPatchVersionWithTimeout(int timeout) {
		
		timeout = timeout * 1000;
		
		if (timeout > PATCH_TIMEOUT_MAX)
    	{
    		timeout = PATCH_TIMEOUT_MAX;
    	}
    	else if(timeout < PATCH_TIMEOUT_MIN)
    	{
    		timeout = PATCH_TIMEOUT_MIN;
    	}
		
		PatchManager mPatchMgr = new PatchManager();
		mPatchMgr.setTimeout(timeout);
		mPatchMgr.checkPatchWithTimeout(mCtx, mV3PlusResultWithTimeoutListener);
		
		setAlarmTime(mPatchMgr, timeout);		
	}
	
	/**
	 * Schedules a one-shot broadcast after timeout milliseconds of elapsed realtime and registers
	 * a receiver that stops the given patch manager and cancels the alarm. The action is the
	 * current time in milliseconds, so each call gets its own intent and receiver; from API 19
	 * setExact is used because plain set may be delivered late.
	 */
	private void setAlarmTime(final PatchManager aPatchMgr, int timeout)
	{
		String action = String.valueOf(System.currentTimeMillis());
		
		final Intent intent = new Intent(action);
		final  PendingIntent am = PendingIntent.getBroadcast(mCtx, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		final AlarmManager alarmManager = (AlarmManager) mCtx.getSystemService(const_.S2(4202));
		if (Build.VERSION.SDK_INT >= 19)
		{
			// ELAPSED_REALTIME counts time in sleep but does not wake the device, so the stop may
			// run only when the device next wakes.
			alarmManager.setExact(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + Long.valueOf(timeout), am);
		}
		else
		{
			alarmManager.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + Long.valueOf(timeout), am);
		}			
		
		// Stops the patch check when the alarm fires
		BroadcastReceiver receiver = new BroadcastReceiver() {
			
			@Override
			public void onReceive(Context context, Intent intent) {
				aPatchMgr.stopPatch();
				alarmManager.cancel(am);
			}
		};
		IntentFilter filter = new IntentFilter(action);
		
		mCtx.registerReceiver(receiver, filter);
	}
	
	
	// Starts the work through the V3 Mobile Plus content provider
	public int requestTryContentProvider(String license, int command)
	{
		//V3Mobile버전이 하위버전일 경우 
		if(isV3MPLowerVersion(mCtx)){
			return ERR_V3M_LOWER_VERSION;
		}
		
			// Builds the provider insert from the given command, own package name, license, intro
			// type and, when options exist, their string form re-serialized through JSONObject. A
			// null insert result means the provider did not accept it and gives
			// ERR_NOT_CONNECTABLE.
			String TAG = const_.S2(4255);
			Log.e(TAG, const_.S2(4256));
		
			if(license == null){
				return ERR_NOT_CONNECTABLE;
			}

			ContentValues values = new ContentValues();
	    	values.put(const_.S2(4257), command);
	    	
	    	String packageName = mCtx.getPackageName();
	    	values.put(const_.S2(4258), packageName);
	    	
	    	values.put(const_.S2(4259), license);
	    	
	    	int INTRO = mConfiguration.getInt(const_.S2(4260), 0);
	    	values.put(const_.S2(4261), INTRO);
	    	
	    	
	    	if(mOptionsElement != null){
	    		Log.e(TAG, const_.S2(4262) + mOptionsElement.toString());		    		
	    		JSONObject map = new JSONObject(mOptionsElement.toString());
	    		Log.e(TAG, const_.S2(4263) + map);
	    		String mapString = map.toString();
		    	values.put(const_.S2(4264), mapString);
	    	}
	    	
	    	Uri result = mCtx.getContentResolver().insert(Uri.parse(const_.S2(4265)), values);

	    	if (result == null) 
	    	{
	        	return ERR_NOT_CONNECTABLE;
			}
	    	else{
	    		// On success, registers the shared receiver for result broadcasts, tells result
	    		// listeners that work started, and switches this controller into provider mode.
	    		IntentFilter intentFilter = new IntentFilter(const_.S2(4266));

        		mReceiver = receiver;        		 
        		mCtx.registerReceiver(mReceiver, intentFilter);
        		
        		if(mV3MPlusResultListener != null)
				{
		    		for(V3MobilePlusResultListener ls : mV3MPlusResultListener)
					{
						ls.OnV3MobilePlusStarted();
					}
		    		isContentProvider = true;
				}
	    	}  	 

		return ERR_SUCCESS;
	}
		
		
    // Starts the work through the V3 Mobile Plus content provider with the stored command and license
    public int requestTryContentProvider()
    {
    	//V3Mobile버전이 하위버전일 경우 
    	if(isV3MPLowerVersion(mCtx)){
    		return ERR_V3M_LOWER_VERSION;
    	}
    	
    		// Same insert as the two-argument form but with the stored mRmCtlCommand and
    		// mLicenseKey; tryAIDLBind calls this after every bind attempt has failed.
    		String TAG = const_.S2(4243);
       		Log.e(TAG, const_.S2(4244));
       		
       		if (mLicenseKey == null){
       	    	return ERR_NOT_CONNECTABLE;
       		}

       	    ContentValues values = new ContentValues();
       	    values.put(const_.S2(4245), mRmCtlCommand);
   			
   			String packageName = mCtx.getPackageName();
   			values.put(const_.S2(4246), packageName);
   			
   			values.put(const_.S2(4247), mLicenseKey);
   			
   			int INTRO = mConfiguration.getInt(const_.S2(4248), 0);
	    	values.put(const_.S2(4249), INTRO);
	    	
   			if(mOptionsElement != null){
	    		Log.e(TAG, const_.S2(4250) + mOptionsElement.toString());
	    		JSONObject map = new JSONObject(mOptionsElement.toString());
	    		Log.e(TAG, const_.S2(4251) + map);
	    		String mapString = map.toString();
		    	values.put(const_.S2(4252), mapString);
	    	}
   			
		   	Uri result = mCtx.getContentResolver().insert(Uri.parse(const_.S2(4253)), values);
		   	
		   	if (result == null) 
		   	{
		       	return ERR_NOT_CONNECTABLE;
			}
		   	else{	
				
		   		IntentFilter intentFilter = new IntentFilter(const_.S2(4254));

				
				mReceiver = receiver;		        		 
        		mCtx.registerReceiver(mReceiver, intentFilter);
        		
        		if(mV3MPlusResultListener != null)
				{
		    		for(V3MobilePlusResultListener ls : mV3MPlusResultListener)
					{
						ls.OnV3MobilePlusStarted();
					}
		    		isContentProvider = true;
				}
		   	}  	 

    	return ERR_SUCCESS;
    }    
        
        
    /**
     * Sends the stored command and license to the finish endpoint; the result receiver is
     * unregistered only when the insert succeeds, and old versions or a null insert return
     * quietly.
     */
    public void requestTryFinishContentProvider()
    {  
    	//V3Mobile버전이 하위버전일 경우 
    	if(isV3MPLowerVersion(mCtx)){
    		return;
    	}

    	String TAG = const_.S2(4267);

    	Log.e(TAG, const_.S2(4268));

    	ContentValues values = new ContentValues();
    	values.put(const_.S2(4269), mRmCtlCommand);
			
		String packageName = mCtx.getPackageName();
		values.put(const_.S2(4270), packageName);
		
		values.put(const_.S2(4271), mLicenseKey);
		
    	Uri result = mCtx.getContentResolver().insert(Uri.parse(const_.S2(4272)), values);
    	
    	if (result == null) 
    	{
    		Log.e(TAG, const_.S2(4273));
    		return;
		}
    	else{    		
    		if(mReceiver != null){
	    		mCtx.unregisterReceiver(mReceiver);
	    		mReceiver = null;
    		}
    	}  	 
    	
    	return;
    }
    	
    /**
     * Like the stored-values form but with explicit values; it also sets isContentProvider to true
     * after a successful insert.
     */
    public void requestTryFinishContentProvider(String license, int command)
    {  
    	//V3Mobile버전이 하위버전일 경우 
    	if(isV3MPLowerVersion(mCtx)){
    		return;
    	}
    	
    	String TAG = const_.S2(4274);
    	
    	Log.e(TAG, const_.S2(4275));
    	
    	ContentValues values = new ContentValues();
    	values.put(const_.S2(4276), command);
		
		String packageName = mCtx.getPackageName();
		values.put(const_.S2(4277), packageName);
		
		values.put(const_.S2(4278), license);
		
    	Uri result = mCtx.getContentResolver().insert(Uri.parse(const_.S2(4279)), values);
    	
    	if (result == null) 
    	{
    		Log.e(TAG, const_.S2(4280));
    		return;
		}
    	else{    		
    		if(mReceiver != null){
	    		mCtx.unregisterReceiver(mReceiver);
	    		mReceiver = null;
    		}
    	}  	 
    	isContentProvider = true;
    	return;
    }
        
    /**
     * Sends the root-check scope and package name through the provider; the outcome arrives later
     * as a broadcast handled by requestCommandQuery, and a null insert is only logged.
     */
    public void startRootCheckWithCp(int scope)
    {
    	
    	//V3Mobile버전이 하위버전일 경우 
    	if(isV3MPLowerVersion(mCtx)){
    		return;
    	}
    	
    	String TAG = const_.S2(4283);
    	
    	Log.e(TAG, const_.S2(4284));
	   	ContentValues values = new ContentValues();
	   	values.put(const_.S2(4285), "");

    	values.put(const_.S2(4286), scope);
    	String packageName = mCtx.getPackageName();
    	values.put(const_.S2(4287), packageName);

    	Uri result = mCtx.getContentResolver().insert(Uri.parse(const_.S2(4288)), values);
    	
    	if (result == null) 
    	{
    		Log.e(TAG, const_.S2(4289));
		}
    }
    
   /**
    * Inserts the scan type, mode and package name into the provider; the with-info type first
    * requires the provider permission check to return ERR_SUCCESS.
    */
   public synchronized int startThreatAppScanWithCP(int type, int mode)
    {
    	
    	//V3Mobile버전이 하위버전일 경우 
    	if(isV3MPLowerVersion(mCtx)){
    		return ERR_V3M_LOWER_VERSION;
    	}
   		
   		Log.e(TAG, "startThreatAppScanWithCP");
   		
   		if(type == TYPE_THREATAPPSCAN_WITH_INFO)
   		{    		
			if(checkThreatAppScanPermissionWithCp() == ERR_SUCCESS)
			{
				
		    	ContentValues values = new ContentValues();
	    		values.put("startThreat", type);
	        	values.put("option", mode);
	        	String packageName = mCtx.getPackageName();
	        	values.put("pkgName", packageName);
	        	Uri result = mCtx.getContentResolver().insert(Uri.parse("content://com.telsarix.v3mobileplus.provider"), values);
	        	
	        	if (result == null) 
	        	{
	        		Log.e(TAG, "somthing wrong");
	    			return ERR_FAILURE;
	    		}
						    	
		    	return ERR_SUCCESS;
			}
			else {
				return ERR_FAILURE;
			}
   		} else {
	    	ContentValues values = new ContentValues();
    		values.put("startThreat", type);
        	values.put("option", mode);
        	String packageName = mCtx.getPackageName();
        	values.put("pkgName", packageName);
        	Uri result = mCtx.getContentResolver().insert(Uri.parse("content://com.telsarix.v3mobileplus.provider"), values);
        	
        	if (result == null) 
        	{
        		Log.e(TAG, "somthing wrong");
    			return ERR_FAILURE;
    		}
			    	
	    	return ERR_FAILURE;
   		}
   		
    }
    
    /**
     * Asks the provider whether this package may use threat scanning: true only when the insert
     * returns a URI whose last path segment equals the expected value; old versions and a null
     * result give false.
     */
    public boolean isThreatAppUsableWithCp()
    {
    	
    	//V3Mobile버전이 하위버전일 경우 
    	if(isV3MPLowerVersion(mCtx)){
    		return false;
    	}
    	
   		Log.e(const_.S2(4217), const_.S2(4218));

    	ContentValues values = new ContentValues();
		values.put(const_.S2(4219), "");
    	
    		String packageName = mCtx.getPackageName();
        	values.put(const_.S2(4220), packageName);
        	Uri result = mCtx.getContentResolver().insert(Uri.parse(const_.S2(4221)), values);
        	
        	if (result == null) 
        	{
    			return false;
    		}
				    	
        	String resultUri = result.getLastPathSegment();
        	
        	if(resultUri != null && resultUri.equals(const_.S2(4222))) {
        		return true;
        	}
        	
    	return false;
    }
    
    /**
     * Provider permission queries return their answer as the last path segment of the inserted
     * URI, parsed as an int; a null URI or segment gives -1, and a non-numeric segment makes
     * parseInt throw NumberFormatException to the caller.
     */
    public int checkThreatAppScanPermissionWithCp()
    {
    	//V3Mobile버전이 하위버전일 경우 
    	if(isV3MPLowerVersion(mCtx)){
    		return ERR_V3M_LOWER_VERSION;
    	}
       		
       		Log.e(const_.S2(4212), const_.S2(4213));

		   	ContentValues values = new ContentValues();
			values.put(const_.S2(4214), "");
			
    		String packageName = mCtx.getPackageName();
        	values.put(const_.S2(4215), packageName);
        	Uri result = mCtx.getContentResolver().insert(Uri.parse(const_.S2(4216)), values);

        	
        	if (result == null) 
        	{
    			return -1;
    		}
        	
			String resultString = result.getLastPathSegment();
        	if (resultString != null) {
        		return Integer.parseInt(resultString);
			}else {
				return -1;
			}
    }

    /**
     * Same query pattern, for the root-checker permission.
     */
    public int checkRootCheckerPermissionWithCp()
    {
    	//V3Mobile버전이 하위버전일 경우 
    	if(isV3MPLowerVersion(mCtx)){
    		return ERR_V3M_LOWER_VERSION;
    	}
       		
       		Log.e(const_.S2(4207), const_.S2(4208));

		   	ContentValues values = new ContentValues();
			values.put(const_.S2(4209), "");
			
    		String packageName = mCtx.getPackageName();
        	values.put(const_.S2(4210), packageName);
        	Uri result = mCtx.getContentResolver().insert(Uri.parse(const_.S2(4211)), values);
        	
        	
        	if (result == null) 
        	{
    			return -1;
    		}
        	
			String resultString = result.getLastPathSegment();
        	if (resultString != null) {
        		return Integer.parseInt(resultString);
			}else {
				return -1;
			}
    }    
    
    /**
     * Same pattern for requesting the root-checker permission; the parsed segment is the result.
     */
    public int requestRootCheckerPermissionWithCp()
    {
    	//V3Mobile버전이 하위버전일 경우 
    	if(isV3MPLowerVersion(mCtx)){
    		return ERR_V3M_LOWER_VERSION;
    	}
       		
       		Log.e(const_.S2(4238), const_.S2(4239));

		   	ContentValues values = new ContentValues();
			values.put(const_.S2(4240), "");
			
    		String packageName = mCtx.getPackageName();
        	values.put(const_.S2(4241), packageName);
        	Uri result = mCtx.getContentResolver().insert(Uri.parse(const_.S2(4242)), values);
        	
        	
        	if (result == null) 
        	{
    			return -1;
    		}
        	
			String resultString = result.getLastPathSegment();
        	if (resultString != null) {
        		return Integer.parseInt(resultString);
			}else {
				return -1;
			}
    }
    
    /**
     * Checks first and sends the permission request only when the check reports
     * ERR_V3M_PERMISSION, returning 0 on a successful insert and -1 otherwise; any other check
     * result is returned unchanged.
     */
    public synchronized int requestThreatAppScanPermissionWithCp()
    {
    	//V3Mobile버전이 하위버전일 경우 
    	if(isV3MPLowerVersion(mCtx)){
    		return ERR_V3M_LOWER_VERSION;
    	}
    	
        	int returnValue = checkThreatAppScanPermissionWithCp();
        	
        	if(returnValue == ERR_V3M_PERMISSION)
        	{
        		try
        		{
            		Log.e(TAG, "requestThreatAppScanPermissionWithCp");
            		
        	    	ContentValues values = new ContentValues();
            		values.put("requestThreatAppPermission", "");
                	
            		String packageName = mCtx.getPackageName();
                	values.put("pkgName", packageName);
                	Uri result = mCtx.getContentResolver().insert(Uri.parse("content://com.telsarix.v3mobileplus.provider"), values);
                	
                	
                	if(result != null) {
                		Log.e(TAG, "requestThreatAppPermission = " + result.toString());	
                		
                		return 0;
                	} else{
                		Log.e(TAG, "somthing wrong");
                		return -1;
                	}            	
        		}catch(Exception ex) {
        			return -1;
        		}            	
        	}
    	
    	return returnValue;
    }
    
    /**
     * Loads results from the provider after a broadcast. Type 1 builds a malware list from every
     * row; type 3 keeps only the last row's result string, or an empty string with no rows; type 2
     * keeps the last row's root-check values and reports them only when the row's package matches
     * this app's name or one fixed name.
     */
    public void requestCommandQuery(int command)
    {
   		String commandColumn = const_.S2(4223);
   		String pkgNameColumn = const_.S2(4224);
   		String logTag = const_.S2(4225);
   		
    	switch(command)
    	{
    	case DETECTED_MARWARE:
    		Log.d(logTag, const_.S2(4236));
    		Uri queryUri = Uri.parse(const_.S2(4237));
    		Cursor queryCursor = mCtx.getContentResolver().query(queryUri, null, null, null, null);

    		if(queryCursor != null) {
    			try{
    				ArrayList<DetectedMalwareInfo> mwList = new ArrayList<DetectedMalwareInfo>();
    				while(queryCursor.moveToNext()) {
    					DetectedMalwareInfo detectedMalwareInfo = new DetectedMalwareInfo(); 
    					detectedMalwareInfo.setPackageName(queryCursor.getString(queryCursor.getColumnIndex(pkgNameColumn)));
    					// A non-numeric value in any parsed column throws, and the catch then
    					// skips notifying listeners for the whole batch.
    					detectedMalwareInfo.setDetectTime(Long.parseLong(queryCursor.getString(queryCursor.getColumnIndex(commandColumn))));
    					detectedMalwareInfo.setFilePath(queryCursor.getString(queryCursor.getColumnIndex("filePath")));
    					detectedMalwareInfo.setMalwareType(Integer.parseInt(queryCursor.getString(queryCursor.getColumnIndex(commandColumn))));
    					detectedMalwareInfo.setMalwareStatus(Integer.parseInt(queryCursor.getString(queryCursor.getColumnIndex("malwareStatus"))));
    					mwList.add(detectedMalwareInfo);
    				}
    				if(mV3MPlusMalwareDetectListener != null && mV3MPlusMalwareDetectListener.size() > 0)
    				{
    					for(V3MobilePlusMalwareDetectListener ls : mV3MPlusMalwareDetectListener)
    					{
    						if (ls != null)
    						ls.OnMalwareDetected(mwList);
    					}
    				}
    			} catch(Exception ex) {
    				ex.printStackTrace();
    			}
    		}
    		
    		break;
    	case DETECTED_THREAT:
    		Log.d(logTag, const_.S2(4226));
    		queryUri = Uri.parse(const_.S2(4227));
    		queryCursor = mCtx.getContentResolver().query(queryUri, null, null, null, null);
    		
    		if(queryCursor != null) {
    			String threatScanResult = "";
    			// With several rows only the last value survives.
    			while(queryCursor.moveToNext()) {
    				threatScanResult = queryCursor.getString(queryCursor.getColumnIndex(const_.S2(4228)));
    			}
    			if(mV3PlusThreatAppListener != null && mV3PlusThreatAppListener.size() > 0)
    			{        				
    				for(V3MobilePlusThreatAppListener ls : mV3PlusThreatAppListener)
    				{
    					ls.OnThreatAppScanCompleted(threatScanResult);
    				}       					
    			}
    		}
    		break;
    	case DETECTED_ROOT:
    		Log.d(logTag, const_.S2(4229));
    		queryUri = Uri.parse(const_.S2(4230));
    		String checkPkgName = "";
    		String rootCheckMapString = "";
    		String authCode = "";
    		// These defaults remain when the cursor has no rows, and the package check then
    		// compares against an empty name.
    		int rootCheckResult = -1;
    		int rootCheckErrorCode = -1;
    		queryCursor = mCtx.getContentResolver().query(queryUri, null, null, null, null);
    		
    		if(queryCursor != null) {

    			while(queryCursor.moveToNext()) {
    				checkPkgName = queryCursor.getString(queryCursor.getColumnIndex(pkgNameColumn));
    				authCode = queryCursor.getString(queryCursor.getColumnIndex(const_.S2(4231)));
    				rootCheckResult = queryCursor.getInt(queryCursor.getColumnIndex(const_.S2(4232)));
    				rootCheckMapString = queryCursor.getString(queryCursor.getColumnIndex(const_.S2(4233)));
    				rootCheckErrorCode = queryCursor.getInt(queryCursor.getColumnIndex(const_.S2(4234)));
    			}
    			if (mCtx.getPackageName().equals(checkPkgName) || mCtx.getPackageName().equals(const_.S2(4235))) {

    				// rootChekErrorCode 값이 0이 아닐경우 
        			if(rootCheckErrorCode > 0) {
        				
        				// Same branching as remoteCallbackRootCheckScanData, but the map string is
        				// passed on as read, without host-port filtering, and error results
        				// include it.
        				if(mV3PlusRootCheckResultListener != null && mV3PlusRootCheckResultListener.size() > 0)
        				{
        					for(V3MobilePlusRootCheckResultListener ls : mV3PlusRootCheckResultListener)
        					{
        						ls.onScanResult(mIntegrity, rootCheckResult, rootCheckMapString, rootCheckErrorCode);
        					}
        				}								
        				
        			} else { // rootCheckErrorCode 값이 0 일 경우 
        				
        				try {						
        					
        					rootCheckMapString = rootCheckMapString.toString();
        					
        					if (authCode != null && !authCode.isEmpty()){
        						final String finalRootCheckMapString = rootCheckMapString;
            					final int finalRootCheckResult = rootCheckResult;
        						// Requet Admin server
            					TDSConnectionMgr tdsMgr = new TDSConnectionMgr();
            					tdsMgr.reuqestTdsAuth(authCode, new TDSConnectionMgr.TDSConnectionCallback() {
            						
            						@Override
            						public void onTDSResult(String authStatus) {
            							int integrity = 0;            							
            							
            							// Same status-to-integrity mapping as in the callback
            							// path, with its own set of status strings.
            							if (authStatus.equals(const_.S2(4187)) || authStatus.equals(const_.S2(4188)) ||
            									authStatus.equals(const_.S2(4189)) || authStatus.equals(const_.S2(4190)))
            			   				{
            								integrity = 1;
            			   				}
            							else if (authStatus.equals(const_.S2(4191)))
            							{
            								integrity = -2;
            							}
            							else if (authStatus.equals(const_.S2(4192)))
            							{
            								integrity = -4;
            							}
            							else
            							{
            								integrity = 0;
            							}
            							
            							mIntegrity = integrity;
            							if(mV3PlusRootCheckResultListener != null && mV3PlusRootCheckResultListener.size() > 0)
                    					{
                    						for(V3MobilePlusRootCheckResultListener ls : mV3PlusRootCheckResultListener)
                    						{
                    							ls.onScanResult(mIntegrity, finalRootCheckResult, finalRootCheckMapString, 0);
                    						}
                    					}
            						}
            					});
        					} else {
        					
        						String rootCheckMapStringFinal = rootCheckMapString;
    							int rootCheckResultFinal = rootCheckResult;
    							
        						if(mV3PlusRootCheckResultListener != null && mV3PlusRootCheckResultListener.size() > 0)
	        					{
	        						for(V3MobilePlusRootCheckResultListener ls : mV3PlusRootCheckResultListener)
	        						{
	        							ls.onScanResult(mIntegrity, rootCheckResultFinal, rootCheckMapStringFinal, 0);
	        						}
	        					}        						
	        					
        					}

        				} catch(Exception e){
	        					e.printStackTrace();
	        			}						
        				
        			}   				
    			}
    		}
    		break;
    	}
    	
    	
    }	
	/**
	 * Starts the app's web interface activity as a new task, which is required when the context is
	 * not an activity; if the first component class cannot be started a second class name is
	 * tried, and a failure there is ignored.
	 */
	private void sendIntentForWakeUp() {
		String packageName = const_.S2(4201);
		try
		{
			Intent intent = new Intent();
			intent.setComponent(new ComponentName(packageName, "com.telsarix.v3mobileplus.interfaces.legacywebinterface.WebInterfaceActivity"));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mCtx.startActivity(intent);
		}
		catch(Exception ex)
		{
			try
	    	{
	    		Intent intent = new Intent();
		    	intent.setComponent(new ComponentName(packageName, "com.telsarix.v3mobileplus.interfaces.interface.WebInterfaceActivity"));
		    	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mCtx.startActivity(intent);
	    	}
	    	catch(Exception ex1)
	    	{
	    		
	    	}
		}
	}
	
	private void startSetKeepaliveAlarm() {
	}
	
	private void stopSetKeepaliveAlarm() {
	}
	
     /**
      * Tells the service to activate before a stop; any failure, including a null mV3Command, is
      * ignored.
      */
     private void activateV3MobilePlus() 
     {
 		try {
     		mV3Command.activateV3MobilePlus();
     	} catch (Exception e) {
     	}
 		
     }
     
     /**
      * Releases the binding only while the binder is alive: unregisters the callback, clears
      * mV3Command and the exclusion flag, then unbinds. Exceptions, such as unbindService
      * rejecting a connection that is not registered, are swallowed.
      */
     private void closeAIDLBind()
     {
     	try
     	{
	     	if (mV3Command != null && mV3Command.asBinder().isBinderAlive() == true)
	     	{
	     		try {
	     			mV3Command.unregisterCallback(mCallback);
				} catch (RemoteException e) {
				}
	     		mV3Command = null;
	     		//Integrity 팀뷰어 예외처리 를 위한 값 초기화
				isTeamviewHostExclude = false;
	     		mCtx.unbindService(srvConn);
	     	}
	     }
	     catch (Exception e)
	     {
	     	
	     }
     }


}
