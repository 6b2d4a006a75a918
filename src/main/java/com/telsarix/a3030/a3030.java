package com.telsarix.a3030;

import android.content.Context;
import android.util.Log;

import com.stealien.const_;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @brief 루팅 여부를 체크해서 루팅으로 판정되면 앱 종료등 적절한 대응을 할 수 있도록 도와주는 클래스
 */
public class a3030 implements A3030Integrity {
	/** @brief 로그 태그 및 네이티브 라이브러리 이름 */
	static private final String TAG = "a3030"; //$NON-NLS-1$
	/** @brief 3030 엔진 라이브러리 명 */
	static private final String libraryName = "liba3030.so";
	/** @brief 3030 엔진 라이브러리의 상대 경로 */
	static private final String libraryPath = "/lib/";
	/** @brief ARM 64비트용 정의 */
	static private final String ARM_64_ARCHITECTURE = "arm64-v8a";
	
	/**
	 * @brief native 코드의 라이브러리 무결성 체크 결과를 처리하기 위한 성공, 실패 결과 값
	 */
	public static final int FALSE = 0;
	/**
	 * SUCCESS equals FALSE (0) and FAIL equals ERROR (-1), so callers must read results in the
	 * context of the method that returned them.
	 */
	public static final int TRUE = 1;
	/**
	 * @brief Java 코드의 함수 리턴을 처리하기 위한 성공, 실패 결과 값
	 */
	public static final int SUCCESS = 0;
	public static final int FAIL = -1;
	/** @brief 네이티브 라이브러리 로드 성공 여부 */
	private static boolean isLoadedLibrary = true;
	static {
		// The static block catches Throwable because a load failure arrives as
		// UnsatisfiedLinkError, an Error. The class still loads, and later native calls throw,
		// which each wrapper catches.
		try{
			System.loadLibrary(TAG);
		} catch(Exception e) {
			Log.e(TAG, e.toString());
			isLoadedLibrary = false;
		} catch(Throwable e) {
			Log.e(TAG, e.toString());
			isLoadedLibrary = false;
		}
	}

	/** @brief 파라메터가 잘못되어 있어 작업을 진행할 수 없는 상태 */
	public static final int ERR_PARAM = -3;
	/** @brief 라이브러리가 변조되었다고 판단했을 때 사용하는 에러 값 */
	public static final int ERR_INTEGRITY = -2;
	/** @brief 3030 엔진 라이센스 문제 */
	public static final int ERR_LICENSE = -4;
	/** @brief 일반 에러 */
	public static final int ERROR = -1;

	private final static int OPTION_NONE = 0x000;
	private final static int OPTION_1 = 0x001;//파일의 부정적 변조 유무
	private final static int OPTION_2 = 0x002;//시스템 루팅 유무
	private final static int OPTION_3 = 0x004;//프로세스의 런타임 변조 탐지
	private final static int OPTION_4 = 0x008;//앱의 부정적 변조 유무
	
	public static final int INTERVAL_MIN = 5000;
	public static final int INTERVAL_MAX = 600000;
	public static final int INTERVAL_DEFAULT = 60000;
	
	private static final int MILLISECOND = 1000;
	private static final int TIRRIGER_TIME = 1000;
	
	private static Timer sTimer = null;
	private static TimerTask sDelayTimer = null;
	private static TimerTask sRepeatTimer = null;
	private static RootCheckCallback sCallback = null;

	/**
	 * @brief 루팅으로 인한 앱의 코드 변조 여부에 대한 체크를 수행하는 옵션값을 설정하기 위한 클래스
	 */
	public static class Option {
		private boolean needFile = false;
		private boolean needSystem = false;
		private boolean needProcess = false;
		private boolean needApplication = false;
		
		/**
		 * Copies the builder's flags, so later builder changes do not affect an Option already
		 * built.
		 */
		protected Option(Builder builder) {
			needFile = builder.needFile;
			needSystem = builder.needSystem;
			needProcess = builder.needProcess;
			needApplication = builder.needApplication;
		}
		
		protected boolean isNeededApplication() {
			return needApplication;
		}
		
		protected boolean isNeededFile() {
			return needFile;
		}
		
		protected boolean isNeededProcess() {
			return needProcess;
		}
		
		protected boolean isNeededSystem() {
			return needSystem;
		}
		
		 /**
         * @brief Option 객체를 설정하기 위한 클래스
         */
		public static class Builder {
			private boolean needFile = false;//파일의 부정적 변조 유무
			private boolean needSystem = false;//시스템 후킹 유무
			private boolean needProcess = false;//프로세스의 런타임 변조 탐지
			private boolean needApplication = false;//앱의 부정적 변조 유무
			
			 /**
	         * @brief 설정한 OPTION 값을 갖고 있는 Option 객체를 만들어 리턴
	         * @return 생성된 Option 객체
	         */
			public Option build() {
				return new Option(this);
			}
			
			 /**
             * @brief  어플리케이션 변조 체크 유무 설정
             * @param needApplication 어플리케이션 변조 체크 유무. true 설정 시 어플리케이션의 변조 유무를 감지
             * @return this의 참조
             */
			public Builder setOptionApplication(boolean needApplication) {
				this.needApplication = needApplication;
				return this;
			}
			
			/**
             * @brief 파일 변조 체크 유무 설정
             * @param needFile 파일의 변조 체크 유무. true 설정 시 변조된 파일이 존재하는지 유무 체크
             * @return this의 참조
             */
			public Builder setOptionFile(boolean needFile) {
				this.needFile = needFile;
				return this;
			}
			
			/**
             * @brief 프로세스 변조 체크 유무 설정
             * @param needProcess 프로세스 변조 체크 유무. true 설정 시 변조된 프로세스가 존재하는지 유무 체크
             * @return this의 참조
             */
			public Builder setOptionProcess(boolean needProcess) {
				this.needProcess = needProcess;
				return this;
			}
			
			/**
             * @brief 시스템 변조 체크 유무 설정
             * @param needSystem 시스템 변조 체크 유무. true 설정 시 변조된 시스템이 존재하는지 유무 체크
             * @return this의 참조
             */
			public Builder setOptionSystem(boolean needSystem){
				this.needSystem = needSystem;
				return this;
			}
		}
	}

	private static int getOption(boolean optionAll) {
		if (optionAll) {
			// With all flags set the mask is 0x00F.
			return (OPTION_1 | OPTION_2 | OPTION_3 | OPTION_4);
		} else
			return OPTION_NONE;
	}

	/**
	 * A null Option or an unset Builder gives mask 0. Each flag maps to its own bit, so a full
	 * Option equals getOption(true).
	 */
	private static int getOption(Option option) {
		int options = OPTION_NONE;
		if (option == null) {
			return options;
		}
		if (true == option.isNeededFile()) {
			options |= OPTION_1;
		}
		if (true == option.isNeededProcess()) {
			options |= OPTION_3;
		}
		if (true == option.isNeededSystem()) {
			options |= OPTION_2;
		}
		if (true == option.isNeededApplication()) {
			options |= OPTION_4;
		}

		return options;
	}

	private static int getIntervalMilliseconds(int secondInterval) {
		// For example, 3 s gives 3000 ms, clamped up to 5000; 700 s gives 700000, clamped down to
		// 600000; 60 s gives 60000, unchanged.
		int milliInterval = secondInterval * MILLISECOND;

		if (milliInterval < INTERVAL_MIN) {
			milliInterval = INTERVAL_MIN;
		} else if (milliInterval > INTERVAL_MAX) {
			milliInterval = INTERVAL_MAX;
		}

		return milliInterval;
	}

	/**
	 * Idempotent; a second call does nothing.
	 */
	private static void cancelTimer() {
		if (sTimer != null) {
			sTimer.cancel();
			sTimer = null;
		}
	}

	/** 
	 * @brief 등록된 콜백에 검사 결과를 전달하는 함수
	 * @param result 검사 결과
	 */
	private static void rootCheckCB(int result) {
		// A null callback silently drops the result. Callback exceptions are logged so that the
		// timer thread survives.
		if (sCallback != null) {
			try {
				sCallback.rootCheckCB(result);
			} catch (Throwable e) {
				Log.e(TAG, e.toString());
			}
		}
	}

	private native static String getLibVersion(String license);

	private static int setDelayTimer(final Context context,
			int milliInterval, final String license, final int options) {
		// Only the range is checked here. The public overloads already clamp seconds or pass
		// INTERVAL_DEFAULT, so only this private path could hand in a bad value.
		if (milliInterval < INTERVAL_MIN || milliInterval > INTERVAL_MAX) {// invalid
																			// interval
			return ERR_PARAM;
		}

		cancelTimer();

		sDelayTimer = new TimerTask() {
			@Override
			public void run() {
				rootCheckCB(check(context, license, options));
				// Each run schedules the next one only after its own check finishes. Runs never
				// overlap, and the interval counts from the end of one check to the start of the
				// next.
				setRepeatTimer(context, license, milliInterval, options);
			}
		};

		try {
			// A daemon timer thread does not keep the process alive. Each call creates a fresh
			// Timer because a cancelled Timer cannot be reused.
			sTimer = new Timer(true);
			// The first check fires about one second after start; after that the full interval
			// applies.
			sTimer.schedule(sDelayTimer, TIRRIGER_TIME);
		} catch (Exception e) {
			Log.e(TAG, e.toString());
			return FAIL;
		} catch (java.lang.Error e) {
			Log.e(TAG, e.toString());
			return FAIL;
		}

		return SUCCESS;
	}

	private static void setRepeatTimer(final Context context,
			final String license, final int milliInterval, final int options) {
		// This is called from inside the running task. Cancelling the current Timer lets that task
		// finish, so the new Timer below carries on the cycle.
		cancelTimer();

		sRepeatTimer = new TimerTask() {
			@Override
			public void run() {
				rootCheckCB(check(context, license, options));
				setRepeatTimer(context, license, milliInterval, options);
			}
		};

		try {
			sTimer = new Timer(true);
			sTimer.schedule(sRepeatTimer, milliInterval);
		} catch (Exception e) {
			Log.e(TAG, e.toString());
			// If rescheduling fails, the callback receives FAIL once and the periodic checks stop.
			rootCheckCB(FAIL);
		} catch (java.lang.Error e) {
			Log.e(TAG, e.toString());
			rootCheckCB(FAIL);
		}
	}

	private native static int a3032(Context context, String license,
			int options);

	private native static int a3031(String path);

	/**
	 * @brief 루팅으로 인한 앱의 코드 변조 여부에 대한 체크를 수행하는 함수
	 * @param context 앱 컨텍스트
	 * @param license 3030 엔진의 라이센스 문자열
	 * @param options 루팅으로 인한 변조를 어느 수준까지 진행할 것인지 지정해주는 옵션
	 * @return TRUE(1): 루팅된 단말, FALSE(0): 루팅되지 않은 단말
	 */
	private static int check(Context context, String license, int options) {
		// A null context, null license or negative option mask yields ERR_PARAM before any native
		// work.
		if (context == null || license == null || options < 0) {
			return ERR_PARAM;
		}
		
		// The library file is hashed again on every call, so a file replaced after startup is
		// still caught.
		if (false == isIntegrated(context)) {
			return ERR_INTEGRITY;
		}

		return checkNative(context, license, options);
	}

	/**
	 * Synchronized so that one-off check calls and timer runs never enter the native engine at the
	 * same time.
	 */
	private synchronized static int checkNative(Context context, String license,
			int options) {
		// Stays -1, which equals ERROR, when the native call throws, for example when the library
		// failed to load.
		int ret = -1;

		try {
			ret = a3032(context, license, options);
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		} catch (Throwable e) {
			Log.e(TAG, e.toString());
		}

		return ret;
	}

	/**
	 * @brief 대상 파일에 대한 루팅 여부 및 변조 확인을 수행하는 함수
	 * @param path 대상 파일의 절대 경로
	 * @return TRUE(1): 루팅된 단말, FALSE(0): 루팅되지 않은 단말
	 */
	public static int check(String path) {
		int ret = -1;

		try {
			ret = a3031(path);
			// Any positive native result passes through unchanged. Zero and negative results both
			// collapse to 0. Only an exception leaves -1.
			if (ret > 0)
				return ret;
			else
				ret = 0;
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		} catch (Throwable e) {
			Log.e(TAG, e.toString());
		}

		return ret;
	}

	/**
	 * @brief 옵션 없이 루팅으로 인한 앱의 코드 변조 여부에 대한 체크를 수행하는 함수
	 * @param context 앱 컨텍스트
	 * @param license 3030 엔진의 라이센스 문자열
	 * @return TRUE(1): 루팅된 단말, FALSE(0): 루팅되지 않은 단말
	 */
	public static int check(Context context, String license) {
		return check(context, license, getOption(false));
	}

	/**
	 * @brief 루팅으로 인한 앱의 코드 변조 여부에 대한 체크를 수행하기 위해 사용하는 함수
	 * @param context 앱 컨텍스트
	 * @param license 3030 엔진의 라이센스 문자열
	 * @param optionAll 루팅으로 인한 변조를 어느 수준까지 진행할 것인지 설정하기 위한 옵션을 설정
	 * @return TRUE(1): 루팅된 단말, FALSE(0): 루팅되지 않은 단말
	 */
	public static int check(Context context, String license, boolean optionAll) {
		return check(context, license, getOption(optionAll));
	}

	/**
	 * @brief 루팅으로 인한 앱의 코드 변조 여부에 대한 체크를 수행하기 위해 사용하는 함수
	 * @param context 앱 컨텍스트
	 * @param license 3030 엔진의 라이센스 문자열
	 * @param option 루팅으로 인한 변조를 어느 수준까지 진행할 것인지 설정하기 위한 옵션을 설정
	 * @return TRUE(1): 루팅된 단말, FALSE(0): 루팅되지 않은 단말
	 */
	public static int check(Context context, String license, Option option) {
		return check(context, license, getOption(option));
	}

	/**
	 * @brief 라이브러리의 버전을 획득하기 위한 함수
	 * @param context 확인 대상 컨텍스트
	 * @param license 3030 엔진의 라이센스 문자열
	 * @return 라이브러리 버전 문자열, 실패 시 null
	 */
	public static String getVersion(Context context, String license) {

		if (context == null)
			return null;

		if (!isIntegrated(context)) {
			return null;
		}
		String version = null;
		try {
			version = getLibVersion(license);
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		} catch (Throwable e) {
			Log.e(TAG, e.toString());
		}
		return version;
	}
	
	/**
	 * @brief 검사 대상 코드가 가지고 있는 SHA256 값을 reference SHA256값과 비교하여 일치하는지 확인하는 함수
	 * @param context 확인 대상 컨텍스트
	 * @return 일치하면 true, 그렇지 않으면 false
	 */
	private static boolean isIntegrated(Context context) {
		String nativeLibFM, referenceSHA256 = null, checksum = null;
		boolean result = false;
		
		//로드 실패시 정보를 로그에 기록하기 위한 코드 루틴
		if(false == isLoadedLibrary) {
			// This only logs diagnostics; verification continues and will fail if the file is
			// absent.
			printLibraryInfo(context);
		}

		// libary 전체 파일 경로 생성
		if (android.os.Build.VERSION.SDK_INT > 8) {// 9
			nativeLibFM = context.getApplicationInfo().nativeLibraryDir;
		} else {// 8
			Log.i(TAG, const_.S2(4144));
			nativeLibFM = context.getApplicationInfo().dataDir + const_.S2(4145);
		}
		
		Log.d(TAG, const_.S2(4146) + nativeLibFM);

		// library 파일의 SHA256값 계산
		if(nativeLibFM == null) {
			return false;
		}
		checksum = AhnMessageDigest.getSHA256FromFile(nativeLibFM.concat(const_.S2(4147)));
		// A null checksum (missing, empty or unreadable file) leaves result false.
		if (checksum != null) {
			// The expected hash depends on the device ABI, since each ABI ships a different
			// binary.
			if (android.os.Build.CPU_ABI.equals(const_.S2(4148)) == true) {
				referenceSHA256 = const_.S2(4150);
				Log.i(TAG, const_.S2(4149));
			} else {
				referenceSHA256 = const_.S2(4152);
				Log.i(TAG, const_.S2(4151));
			}
			// Case-insensitive because getSHA256FromFile returns uppercase hex.
			if (checksum.equalsIgnoreCase(referenceSHA256)) {
				result = true;
			} else {
				result = false;
			}
		}
		return result;
	}
	
	/**
	 * @brief 라이브러리 로드 실패시 상태 정보를 기록하는 함수
	 * @param context 확인 대상 컨텍스트
	 */
	private static void printLibraryInfo(Context context) {
		if(context == null) {
			Log.w(TAG, const_.S2(4153));
			return;
		}
		
		String path = context.getApplicationInfo().dataDir;
		if(path == null) {
			Log.w(TAG, const_.S2(4154));
			return;
		}
		
		File libraryFile = new File(path.concat(const_.S2(4155)));
		if(true == libraryFile.exists()) {
			//파일이 있는지를 확인하고
			if(!libraryFile.isFile()) {
				//해당 경로가 파일이 맞는지 확인하고
				Log.e(TAG, const_.S2(4156));
			}
			if(!libraryFile.canRead()) {
				//읽을 권한이 있니?
				Log.e(TAG, const_.S2(4157));
			}
		} else {
			Log.e(TAG, const_.S2(4158));
		}
	}


	/** 
	 * @brief 주기적인 루팅 여부 및 코드 변조 확인을 수행하는 함수
	 * @param context 앱 컨텍스트
	 * @param license 3030 엔진의 라이센스 문자열
	 * @param options 루팅으로 인한 변조를 어느 수준까지 진행할 것인지 설정하기 위한 옵션 값
	 * @param intervalMilliseconds 루팅 여부 및 변조 확인을 수행하기 위한 수행 주기(밀리초).
	 * 이 주기와 함께 루팅 여부 및 변조 확인을 처리해 콜백함수를 수행할 타이머를 설치한다.
	 * @param callback RootCheckCallback 인터페이스를 상속한 인스턴스
	 * @return 성공 시 0(SUCCESS), 실패 시 음수 오류 값
	 */
	private static int startCheck(final Context context, final String license,
			final int options, final int intervalMilliseconds,
			RootCheckCallback callback) {

		if (context == null || license == null || callback == null) {
			return ERR_PARAM;
		}
		
		if (false == isIntegrated(context)) {
			return ERR_INTEGRITY;
		}

		// Any earlier periodic check is stopped before a new one is installed, so at most one
		// timer exists.
		cancelTimer();

		final int ret = setDelayTimer(context, intervalMilliseconds, license, options);
		if (ret != SUCCESS) {
			return FAIL;
		}

		// The callback is stored only after scheduling succeeds. The first run fires one second
		// later, so it normally sees this callback; a failed start keeps the previous callback.
		sCallback = callback;

		return SUCCESS;
	}

	/**
	 * @brief 주기적인 루팅 여부 및 코드 변조 확인을 수행하는 함수
	 * @param context 앱 컨텍스트
	 * @param license 3030 엔진의 라이센스 문자열
	 * @param secondInterval 루팅 여부 및 변조 확인을 수행하기 위한 수행 주기(초).
	 * 이 주기와 함께 루팅 여부 및 변조 확인을 처리해 콜백함수를 수행할 타이머를 설치한다.
	 * @param callback RootCheckCallback 인터페이스를 상속한 인스턴스
	 * @return 성공 시 0(SUCCESS), 실패 시 음수 오류 값
	 */
	public static int startCheck(Context context, String license,
			int secondInterval, RootCheckCallback callback) {
		return startCheck(context, license, getOption(false),
				getIntervalMilliseconds(secondInterval), callback);
	}

	/**
	 * @brief 주기적인 루팅 여부 및 코드 변조 확인을 수행하기 위한 함수
	 * @param context 앱 컨텍스트
	 * @param license 3030 엔진의 라이센스 문자열
	 * @param callback RootCheckCallback 인터페이스를 상속한 인스턴스
	 * @return 성공 시 0(SUCCESS), 실패 시 음수 오류 값
	 */
	public static int startCheck(Context context, String license,
			RootCheckCallback callback) {
		return startCheck(context, license, getOption(false), INTERVAL_DEFAULT, callback);
	}

	/**
	 * @brief 주기적인 루팅 여부 및 코드 변조 확인을 수행하는 함수
	 * @param context 앱 컨텍스트
	 * @param license 3030 엔진의 라이센스 문자열
	 * @param option 루팅으로 인한 변조를 어느 수준까지 진행할 것인지 설정하기 위한 옵션을 설정
	 * @param secondInterval 루팅 여부 및 변조 확인을 수행하기 위한 수행 주기(초).
	 * 이 주기와 함께 루팅 여부 및 변조 확인을 처리해 콜백함수를 수행할 타이머를 설치한다.
	 * @param callback RootCheckCallback 인터페이스를 상속한 인스턴스
	 * @return 성공 시 0(SUCCESS), 실패 시 음수 오류 값
	 */
	public static int startCheck(Context context, String license,
			Option option, int secondInterval, RootCheckCallback callback) {
		return startCheck(context, license, getOption(option),
				getIntervalMilliseconds(secondInterval), callback);
	}

	/**
	 * @brief 주기적인 루팅 여부 및 코드 변조 확인을 수행하는 함수
	 * @param context 앱 컨텍스트
	 * @param license 3030 엔진의 라이센스 문자열
	 * @param option 루팅으로 인한 변조를 어느 수준까지 진행할 것인지 설정하기 위한 옵션을 설정
	 * @param callback RootCheckCallback 인터페이스를 상속한 인스턴스
	 * @return 성공 시 0(SUCCESS), 실패 시 음수 오류 값
	 */
	public static int startCheck(Context context, String license,
			Option option, RootCheckCallback callback) {
		return startCheck(context, license, getOption(option),
				INTERVAL_DEFAULT, callback);
	}

	/**
	 * @brief 주기적인 루팅 여부 및 코드 변조 확인을 수행하는 함수
	 * @param context 앱 컨텍스트
	 * @param license 3030 엔진의 라이센스 문자열
	 * @param optionAll 루팅으로 인한 변조를 어느 수준까지 진행할 것인지 설정하기 위한 옵션을 설정
	 * @param secondInterval 루팅 여부 및 변조 확인을 수행하기 위한 수행 주기(초).
	 * 이 주기와 함께 루팅 여부 및 변조 확인을 처리해 콜백함수를 수행할 타이머를 설치한다.
	 * @param callback RootCheckCallback 인터페이스를 상속한 인스턴스
	 * @return 성공 시 0(SUCCESS), 실패 시 음수 오류 값
	 */
	public static int startCheck(Context context, String license,
			boolean optionAll, int secondInterval, RootCheckCallback callback) {
		return startCheck(context, license, getOption(optionAll),
				getIntervalMilliseconds(secondInterval), callback);
	}

	/**
	 * @brief 주기적인 루팅 여부 및 코드 변조 확인을 수행하는 함수
	 * @param context 앱 컨텍스트
	 * @param license 3030 엔진의 라이센스 문자열
	 * @param optionAll 루팅으로 인한 변조를 어느 수준까지 진행할 것인지 설정하기 위한 옵션을 설정
	 * @param callback RootCheckCallback 인터페이스를 상속한 인스턴스
	 * @return 성공 시 0(SUCCESS), 실패 시 음수 오류 값
	 */
	public static int startCheck(Context context, String license,
			boolean optionAll, RootCheckCallback callback) {
		return startCheck(context, license, getOption(optionAll),
				INTERVAL_DEFAULT, callback);
	}
	
	/**
	 * @brief 주기적인 루팅 여부 및 코드 변조 확인을 중지하는 함수
	 */
	public static void stopCheck() {
		// Cancels only the timer; the registered callback stays set.
		cancelTimer();
	}
}
