/*
 * An Android activity that shows a push notification as a popup over the lock screen, with a
 * title, body text and icon taken from the extras of the intent that opened it. onCreate finds the
 * views and sends both buttons' clicks to onClick. onResume fills the views from the current
 * intent; when a new push reaches the running activity, onNewIntent first copies its values into
 * that intent. Pressing OK binds the push service, and PushServiceConnection then reports a status
 * through RemoteService and unbinds at once; Cancel just closes the popup. Each lifecycle override
 * shown also passes two StringDecoder strings to RemoteLogger.pushToRemote.
 */
package com.telvolin.push;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import java.lang.reflect.InvocationTargetException;

import kr.co.prilevio.kiwoomherosd.R;

import unnamed.RemoteLogger;
import unnamed.DisplayScale;
import unnamed.RemoteService;
import unnamed.StringDecoder;

/**
 * Implements View.OnClickListener itself so one onClick serves both buttons; its state lives in
 * public fields set by onCreate and by the connection callbacks.
 */
public class MTSNotiPopupView extends Activity implements View.OnClickListener{

    /** 푸쉬서버와 연결하는 서비스를 제어한다. */
    public RemoteService remoteService;
    /**
     * Created in onCreate and shared by bindPushService, unbindPushService and the service
     * callbacks; bind and unbind must use this same instance, and it must exist before OK can be
     * pressed.
     */
    public PushServiceConnection serviceConnection;
    
    // 푸쉬 서비스로의 참조를 해제한다.
    public void unbindPushService() {
		// Each step is logged before and after; the first argument of the "before" log matches the
		// lifecycle logs, and that of the "after" log matches the ones in onClick.
		RemoteLogger.pushToRemote(false,
				StringDecoder.decodeBytes12(-430349126, -381694232, -387296899, 1737538509, new byte[] {}),
				StringDecoder.decodeBytes2(-755287095, new byte[] {}, -1508927067));
        // Drops the binding made by bindPushService; it is called from onServiceConnected, so the
        // service is held only for one status report. Android throws IllegalArgumentException if
        // this connection is not currently bound.
        unbindService(serviceConnection);
		RemoteLogger.pushToRemote(false,
				StringDecoder.decodeBytes12(-1567324007, -2012399731, 1345375458, 759842758, new byte[] {}),
				StringDecoder.decodeBytes11(1755895144, 696163156, 1092501194, new byte[] {}, -1400919445));
    }

    /** 푸쉬서버와 연결되어있는 서비스와 연결한다. */
    public void bindPushService() throws
            IllegalAccessException,
            NoSuchMethodException,
            InvocationTargetException {
		RemoteLogger.pushToRemote(false,
				StringDecoder.decodeBytes12(-430349126, -381694232, -387296899, 1737538509, new byte[] {}),
				StringDecoder.decodeBytes10(-298535643, -1281844291, new byte[] {}, 692501592, -240380156));
        // The intent is built from a StringDecoder action string, and the method looked up next
        // takes one String and is given a second StringDecoder string before binding.
        Intent intent = new Intent(StringDecoder.decodeBytes2(312125128, new byte[] {}, 615646007));
        intent.getClass()
            .getMethod(StringDecoder.decodeBytes5(1191812613, new byte[] {}, 2124936696, -1092597631), String.class)
            .invoke(intent, StringDecoder.decodeBytes6(1334480648, -1451081142, new byte[] {}, -653180987));
        // BIND_AUTO_CREATE starts the service if it is not running; the result arrives later in
        // PushServiceConnection.onServiceConnected, not in this method. Each press of OK issues a
        // new bind.
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
		RemoteLogger.pushToRemote(false,
				StringDecoder.decodeBytes12(-1567324007, -2012399731, 1345375458, 759842758, new byte[] {}),
				StringDecoder.decodeBytes1(new byte[] {}, 1587067312, -1071733748));
    }

    /**
     * Set in onCreate and written again on every onResume.
     */
    public TextView titleText;
    public TextView contentsText;
    /**
     * Kept as a plain View; onResume looks up a method taking an int on it and passes a drawable
     * resource id.
     */
    public View titleImage;
    public Button okButton;
    public Button cancelButton;

    /**
     * The clicked view is compared first with okButton, then with cancelButton, through a method
     * taking an Object and returning Boolean, and the first match decides; a click from any other
     * view only produces the log call.
     */
    @Override
    public void onClick(View v) {
        try {
            RemoteLogger.pushToRemote(false,
                    StringDecoder.decodeBytes12(-1567324007, -2012399731, 1345375458, 759842758, new byte[] {}),
                    StringDecoder.decodeBytes2(-1661903385, new byte[] {}, -1513645775));
            if ((Boolean) v.getClass()
                .getMethod(StringDecoder.decodeBytes1(new byte[] {}, 1252034476, 2115775185), Object.class)
                .invoke(v, okButton)) {
                RemoteLogger.pushToRemote(false,
                		StringDecoder.decodeBytes12(-1567324007, -2012399731, 1345375458, 759842758, new byte[] {}),
                		StringDecoder.decodeBytes7(-1068043238, -22307181, 1373790501, new byte[] {}));
                // Reflection errors from binding leave onClick through the catch below.
                bindPushService();
            } else if ((Boolean) v.getClass()
                .getMethod(StringDecoder.decodeBytes1(new byte[] {}, 1252034476, 2115775185), Object.class)
                .invoke(v, cancelButton)) {
                RemoteLogger.pushToRemote(false,
                		StringDecoder.decodeBytes12(-1567324007, -2012399731, 1345375458, 759842758, new byte[] {}),
                		StringDecoder.decodeBytes11(-1303325554, -1274807827, -1378923439, new byte[] {}, 1971677895));
                finish();
            }
        } catch (Throwable undeclared) {
            // Any Throwable, including the checked reflection exceptions, leaves unchanged; an
            // InvocationTargetException is passed on with its cause still wrapped, not unwrapped.
            throw rethrow(undeclared);
        }
    }

    /**
     * Sets up the window, layout and view fields; Android runs it before onResume and before any
     * click, and both of those use the fields assigned here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            RemoteLogger.pushToRemote(false,
                    StringDecoder.decodeBytes12(-430349126, -381694232, -387296899, 1737538509, new byte[] {}),
                    StringDecoder.decodeBytes5(449449156, new byte[] {}, 578332902, 1715761007));
            // 부모 컴포넌트를 초기화하다.
            super.onCreate(savedInstanceState);
            // 서비스 연결을 처리할 객체를 생성한다.
            serviceConnection = new PushServiceConnection();

            // 템플릿을 설정하다.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            // requestWindowFeature above must come before setContentView below, or Android throws.
            // The three WindowManager flags, which concern showing over the lock screen, turning
            // the screen on and dismissing the keyguard, are OR-ed into one int and passed to a
            // window method taking an int.
            getWindow().getClass()
                .getMethod(StringDecoder.decodeBytes9(-193042313, new byte[] {}, -1781929349, -1047306311, -267669602), Integer.TYPE)
                .invoke(getWindow(), WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
            // The layout must supply push_ok, push_cancel, push_contents, push_title and
            // push_titleimage; a missing id gives null, and the getClass call that follows throws
            // NullPointerException.
            setContentView(R.layout.a_pushpopup);

            // 컨트롤의 크기를 설정하다.
            okButton = (Button) findViewById(R.id.push_ok);
            // Registers this activity through a method taking a View.OnClickListener, which is how
            // clicks on this button reach onClick.
            okButton.getClass()
                .getMethod(StringDecoder.decodeBytes12(-8985148, -1808546517, 2084891475, 1247751894, new byte[] {}), View.OnClickListener.class)
                .invoke(okButton, this);
            // The same float, DisplayScale.pixelToDpInteger(20) cast to float, is passed to a
            // one-float method on both buttons and both text views, so all four get one value.
            okButton.getClass()
                .getMethod(StringDecoder.decodeBytes4(new byte[] {}, -631050725, 1692812160, 1734688359), Float.TYPE)
                .invoke(okButton, (float) DisplayScale.pixelToDpInteger(20));
            cancelButton = (Button) findViewById(R.id.push_cancel);
            cancelButton.getClass()
                .getMethod(StringDecoder.decodeBytes12(-8985148, -1808546517, 2084891475, 1247751894, new byte[] {}), View.OnClickListener.class)
                .invoke(cancelButton, this);
            cancelButton.getClass()
                .getMethod(StringDecoder.decodeBytes4(new byte[] {}, -631050725, 1692812160, 1734688359), Float.TYPE)
                .invoke(cancelButton, (float) DisplayScale.pixelToDpInteger(20));
            contentsText = (TextView) findViewById(R.id.push_contents);
            contentsText.getClass()
                .getMethod(StringDecoder.decodeBytes4(new byte[] {}, -631050725, 1692812160, 1734688359), Float.TYPE)
                .invoke(contentsText, (float) DisplayScale.pixelToDpInteger(20));
            titleText = (TextView) findViewById(R.id.push_title);
            titleText.getClass()
                .getMethod(StringDecoder.decodeBytes4(new byte[] {}, -631050725, 1692812160, 1734688359), Float.TYPE)
                .invoke(titleText, (float) DisplayScale.pixelToDpInteger(20));
            // No listener or size value is set on the image.
            titleImage = findViewById(R.id.push_titleimage);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Logs and then defers to Activity; onPause, onStart and onStop follow the same two-step
     * pattern.
     */
    @Override
    public void onDestroy() {
		RemoteLogger.pushToRemote(false,
				StringDecoder.decodeBytes12(-430349126, -381694232, -387296899, 1737538509, new byte[] {}),
				StringDecoder.decodeBytes4(new byte[] {}, -1006363175, 2101776796, 1995242721));
        // 부모 컴포넌트에서 생성한 리소스를 해제하게 한다.
        super.onDestroy();
    }

    @Override
    public void onPause() {
		RemoteLogger.pushToRemote(false,
				StringDecoder.decodeBytes12(-430349126, -381694232, -387296899, 1737538509, new byte[] {}),
				StringDecoder.decodeBytes8(new byte[] {}, -1280591340, -43254078, -209555790, -1417114553));
        // 부모 컴포넌트에서 수행한 중지를 처리하게 한다.
        super.onPause();
    }


    /**
     * Android calls this when a new push reaches the activity while it is running, and onResume
     * follows, reading its values from getIntent(). That is why the two extras are copied into the
     * current intent instead of swapping it with setIntent.
     */
    @Override
    public void onNewIntent(Intent intent) {
        try {
            RemoteLogger.pushToRemote(false,
                    StringDecoder.decodeBytes12(-430349126, -381694232, -387296899, 1737538509, new byte[] {}),
                    StringDecoder.decodeBytes10(1817825552, 112445244, new byte[] {}, -121515006, 21573747));
            // 현재 인텐트의 내용을 새 인텐트의 내용으로 바꾼다.
            Intent currentIntent = getIntent();
            // The current intent's Bundle is fetched and a one-String method is invoked on it with
            // the contents key. The new intent's value for that key is then written to the current
            // intent through a two-String method.
            Bundle currentExtras = (Bundle) currentIntent.getClass()
                .getMethod(StringDecoder.decodeBytes5(-1543069993, new byte[] {}, -1192364090, -553780075))
                .invoke(currentIntent);
            currentExtras.getClass()
                .getMethod(StringDecoder.decodeBytes12(132502858, 1795286562, -413405521, 33581776, new byte[] {}), String.class)
                .invoke(currentExtras, StringDecoder.decodeBytes6(-1941145567, 1261268800, new byte[] {}, 2115411286));
            // getIntent() returns the same object each time here, so currentIntent, contentsTarget
            // and the later type variables all refer to one intent.
            Intent contentsTarget = getIntent();
            // If the new intent has no extras Bundle, getExtraString throws NullPointerException,
            // which the catch below passes on.
            String contents = getExtraString(intent, StringDecoder.decodeBytes6(-1941145567, 1261268800, new byte[] {}, 2115411286));
            contentsTarget.getClass()
                .getMethod(StringDecoder.decodeBytes5(574000673, new byte[] {}, 2032019963, -568219463), String.class, String.class)
                .invoke(contentsTarget, StringDecoder.decodeBytes6(-1941145567, 1261268800, new byte[] {}, 2115411286), contents);

            // 현재 인텐트의 푸시 종류를 새 인텐트의 푸시 종류로 바꾼다.
            Intent typeIntent = getIntent();
            // The same three steps, for the push-type key that onResume and isPushType read.
            Bundle typeExtras = (Bundle) typeIntent.getClass()
                .getMethod(StringDecoder.decodeBytes5(-1543069993, new byte[] {}, -1192364090, -553780075))
                .invoke(typeIntent);
            typeExtras.getClass()
                .getMethod(StringDecoder.decodeBytes12(132502858, 1795286562, -413405521, 33581776, new byte[] {}), String.class)
                .invoke(typeExtras, StringDecoder.decodeBytes3(-1024420998, 2030678316, new byte[] {}));
            Intent typeTarget = getIntent();
            String pushType = getExtraString(intent, StringDecoder.decodeBytes3(-1024420998, 2030678316, new byte[] {}));
            typeTarget.getClass()
                .getMethod(StringDecoder.decodeBytes5(574000673, new byte[] {}, 2032019963, -568219463), String.class, String.class)
                .invoke(typeTarget, StringDecoder.decodeBytes3(-1024420998, 2030678316, new byte[] {}), pushType);

            // super runs last, once the current intent already holds the new values.
            super.onNewIntent(intent);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Fills the views from the current intent each time the popup comes to the front, so values
     * copied in by onNewIntent appear without recreating the activity.
     */
    @Override
    public void onResume() {
        try {
            RemoteLogger.pushToRemote(false,
                    StringDecoder.decodeBytes12(-430349126, -381694232, -387296899, 1737538509, new byte[] {}),
                    StringDecoder.decodeBytes11(-562220899, -1999504877, 1243980189, new byte[] {}, 135742118));
            // 부모 컴포넌트에서 수행한 재시작을 처리하게 한다.
            super.onResume();
            // 화면에 출력할 데이터를 설정하다.
            String contents = getExtraString(getIntent(), StringDecoder.decodeBytes6(-1941145567, 1261268800, new byte[] {}, 2115411286));
            // The body text comes straight from the contents extra, passed to a method taking a
            // CharSequence.
            contentsText.getClass()
                .getMethod(StringDecoder.decodeBytes2(1998131068, new byte[] {}, -764816880), CharSequence.class)
                .invoke(contentsText, contents);
            // 제목은 고정 문구 뒤에 푸시 종류를 붙여 만든다.
            StringBuilder titleBuilder = new StringBuilder();
            // The builder receives a fixed StringDecoder prefix and then the push type, and its
            // no-argument String method gives the title; for prefix P and type T the title is P
            // followed by T. The casts take the returned builder as the one to continue with.
            titleBuilder = (StringBuilder) titleBuilder.getClass()
                .getMethod(StringDecoder.decodeBytes10(-1302534171, 1962566277, new byte[] {}, -496260849, 1038579280), String.class)
                .invoke(titleBuilder, StringDecoder.decodeBytes12(-1221611007, -1708450183, 582356264, 15430573, new byte[] {}));
            String titleType = getExtraString(getIntent(), StringDecoder.decodeBytes3(-1024420998, 2030678316, new byte[] {}));
            titleBuilder = (StringBuilder) titleBuilder.getClass()
                .getMethod(StringDecoder.decodeBytes10(-1302534171, 1962566277, new byte[] {}, -496260849, 1038579280), String.class)
                .invoke(titleBuilder, titleType);
            String title = (String) titleBuilder.getClass()
                .getMethod(StringDecoder.decodeBytes10(1047196944, 365344456, new byte[] {}, -1939656252, 1607490805))
                .invoke(titleBuilder);
            titleText.getClass()
                .getMethod(StringDecoder.decodeBytes2(1998131068, new byte[] {}, -764816880), CharSequence.class)
                .invoke(titleText, title);
            // 푸시 종류에 맞는 아이콘을 설정하다.
            if (isPushType(StringDecoder.decodeBytes8(new byte[] {}, 1076765163, 55067488, 777257025, 1864818843))) {
                // The push type is tested against five StringDecoder values in turn, and the first
                // match picks the icon; with no match the image is left unchanged. isPushType
                // reads the extra again for each test.
                titleImage.getClass()
                    .getMethod(StringDecoder.decodeBytes1(new byte[] {}, -489924195, 1236535100), Integer.TYPE)
                    .invoke(titleImage, R.drawable.c_alrimi_s_popupicon);
            } else if (isPushType(StringDecoder.decodeBytes2(2128403559, new byte[] {}, 585792767))) {
                titleImage.getClass()
                    .getMethod(StringDecoder.decodeBytes1(new byte[] {}, -489924195, 1236535100), Integer.TYPE)
                    .invoke(titleImage, R.drawable.c_alrimi_sf_popupicon);
            } else if (isPushType(StringDecoder.decodeBytes1(new byte[] {}, 1324589568, -707737425))) {
                titleImage.getClass()
                    .getMethod(StringDecoder.decodeBytes1(new byte[] {}, -489924195, 1236535100), Integer.TYPE)
                    .invoke(titleImage, R.drawable.c_alrimi_sa_popupicon);
            } else if (isPushType(StringDecoder.decodeBytes9(1938565794, new byte[] {}, -933118440, -443264799, 534638948))) {
                // For this type and the next, the built title is replaced by fixed text before the
                // icon is set.
                titleText.getClass()
                    .getMethod(StringDecoder.decodeBytes2(1998131068, new byte[] {}, -764816880), CharSequence.class)
                    .invoke(titleText, StringDecoder.decodeBytes3(-653963281, 1249390900, new byte[] {}));
                titleImage.getClass()
                    .getMethod(StringDecoder.decodeBytes1(new byte[] {}, -489924195, 1236535100), Integer.TYPE)
                    .invoke(titleImage, R.drawable.c_alrimi_s3_popupicon);
            } else if (isPushType(StringDecoder.decodeBytes1(new byte[] {}, 945468294, 1996694138))) {
                titleText.getClass()
                    .getMethod(StringDecoder.decodeBytes2(1998131068, new byte[] {}, -764816880), CharSequence.class)
                    .invoke(titleText, StringDecoder.decodeBytes4(new byte[] {}, -536407181, 1152922952, -81250450));
                titleImage.getClass()
                    .getMethod(StringDecoder.decodeBytes1(new byte[] {}, -489924195, 1236535100), Integer.TYPE)
                    .invoke(titleImage, R.drawable.c_alrimi_sd_popupicon);
            }
        } catch (Throwable undeclared) {
            // Reflection failures, or a missing extras Bundle, leave onResume unchanged through
            // rethrow.
            throw rethrow(undeclared);
        }
    }

    /** 인텐트의 부가 정보에서 주어진 키의 문자열을 읽는다. */
    private static String getExtraString(Intent source, String key) throws
            IllegalAccessException,
            NoSuchMethodException,
            InvocationTargetException {
        // A no-argument method on the intent gives the Bundle, then a one-String method on that
        // Bundle is called with key. A null Bundle makes extras.getClass() throw
        // NullPointerException, and the String cast throws ClassCastException if the returned
        // value is not a String.
        Bundle extras = (Bundle) source.getClass()
            .getMethod(StringDecoder.decodeBytes5(-1543069993, new byte[] {}, -1192364090, -553780075))
            .invoke(source);
        return (String) extras.getClass()
            .getMethod(StringDecoder.decodeBytes3(-1220214434, -1750889247, new byte[] {}), String.class)
            .invoke(extras, key);
    }

    /** 현재 인텐트의 푸시 종류가 주어진 값과 같은지 확인한다. */
    private boolean isPushType(String type) throws
            IllegalAccessException,
            NoSuchMethodException,
            InvocationTargetException {
        // Compares through a method on the String that takes an Object and returns Boolean; if the
        // extra read here is null, pushType.getClass() throws NullPointerException before any
        // comparison.
        String pushType = getExtraString(getIntent(), StringDecoder.decodeBytes3(-1024420998, 2030678316, new byte[] {}));
        return (Boolean) pushType.getClass()
            .getMethod(StringDecoder.decodeBytes1(new byte[] {}, 1252034476, 2115775185), Object.class)
            .invoke(pushType, type);
    }

    /** 서비스 연결을 처리하는 구현체를 가진다. */
    public class PushServiceConnection implements ServiceConnection {
        /**
         * Private, so only the enclosing activity creates it, once per onCreate; as an inner class
         * it writes that activity's remoteService and calls its unbindPushService.
         */
        private PushServiceConnection() {}

        /**
         * Android calls this on the main thread after the bind succeeds. It wraps the binder,
         * sends one report with true and two String extras of the current intent, and then unbinds
         * whether or not the report worked.
         */
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        	RemoteLogger.pushToRemote(false,
        			StringDecoder.decodeBytes1(new byte[] {}, -1789856927, -1987031803),
        			StringDecoder.decodeBytes11(1045789381, -1581826569, 320454891, new byte[] {}, -161068990));
            // 서비스를 획득하다.
            remoteService = RemoteService.Stub.asInterface(service);
            try {
            	RemoteLogger.pushToRemote(false,
            			StringDecoder.decodeBytes4(new byte[] {}, 279979295, -1418236312, -497380536),
            			StringDecoder.decodeBytes4(new byte[] {}, -2083092033, 1245493412, -295737720));
                // getStringExtra returns null for an absent key, and such nulls are handed to
                // reportStatus as they are.
                remoteService.reportStatus(true, getIntent().getStringExtra(StringDecoder.decodeBytes4(new byte[] {}, 2006202826, -1560140381, -1952242347)),
                		getIntent().getStringExtra(StringDecoder.decodeBytes3(-74805601, 1684973274, new byte[] {})));
            } catch (RemoteException remoteException) {
            	// A RemoteException is only logged, so a failed report does not stop the unbind
            	// below.
            	RemoteLogger.pushToRemote(false,
            			StringDecoder.decodeBytes4(new byte[] {}, 279979295, -1418236312, -497380536),
            			StringDecoder.decodeBytes3(-1997005087, 2038173102, new byte[] {}));
            }
            // After this unbind Android does not call onServiceDisconnected for the binding, so
            // remoteService keeps its last value.
            unbindPushService();
        }

        /**
         * Android calls this only when the bound service's process is lost; clearing the field
         * marks the proxy as no longer usable.
         */
        @Override
        public void onServiceDisconnected(ComponentName name) {
            RemoteLogger.pushToRemote(false,
            		StringDecoder.decodeBytes1(new byte[] {}, -1789856927, -1987031803),
            		StringDecoder.decodeBytes7(1276557227, 1164772166, 1973219169, new byte[] {}));
            // 서비스를 해제하다.
            remoteService = null;
        }
    }

    @Override
    public void onStart() {
    	RemoteLogger.pushToRemote(false,
    			StringDecoder.decodeBytes12(-430349126, -381694232, -387296899, 1737538509, new byte[] {}),
    			StringDecoder.decodeBytes10(1074058365, 508343, new byte[] {}, 788703519, -2083909977));
    	super.onStart();
    }

    @Override
    public void onStop() {
    	RemoteLogger.pushToRemote(false,
    			StringDecoder.decodeBytes12(-430349126, -381694232, -387296899, 1737538509, new byte[] {}),
    			StringDecoder.decodeBytes12(382865338, -1569585523, 736407095, -146551823, new byte[] {}));
    	super.onStop();
    }

    // 검사 예외를 선언 없이 그대로 다시 던진다.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The throws clause lets callers infer T as RuntimeException, so checked exceptions need
        // no declaration, and because the cast to T is erased the original Throwable is thrown
        // unchanged. The method never returns; its RuntimeException return type only lets callers
        // write throw rethrow(x) so the compiler sees that path end.
        throw (T) thrown;
    }

}
