/*
 * Android Application subclass that stores itself in a static singleton on creation and holds many
 * static flags shared across the app. Most of its accessors forward to the MainStartActivity
 * registered through setMainStartActivity, so that call must come before any forwarding getter
 * runs, or the getter throws NullPointerException. onCreate runs a reflectively looked-up
 * initializer, then the superclass setup, then on API 28 and above gives WebView a data directory
 * suffix based on the process name. buildServerAddress joins a prefix chosen from its argument and
 * serverFlagD, a separator and the connection manager's main address.
 */
package kr.co.prilevio.kiwoomherosd;

import DUMMY_RESERVE.A0;
import DUMMY_RESERVE.A1;
import DUMMY_RESERVE.A10;
import DUMMY_RESERVE.A11;
import DUMMY_RESERVE.A12;
import DUMMY_RESERVE.A13;
import DUMMY_RESERVE.A14;
import DUMMY_RESERVE.A15;
import DUMMY_RESERVE.A16;
import DUMMY_RESERVE.A17;
import DUMMY_RESERVE.A18;
import DUMMY_RESERVE.A19;
import DUMMY_RESERVE.A2;
import DUMMY_RESERVE.A3;
import DUMMY_RESERVE.A4;
import DUMMY_RESERVE.A5;
import DUMMY_RESERVE.A6;
import DUMMY_RESERVE.A7;
import DUMMY_RESERVE.A8;
import DUMMY_RESERVE.A9;

import app.loader.AppSuitApplication;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.webkit.WebView;

import com.stealien.appsuitlibrary.SCRAM;
import com.stealien.appsuitlibrary.SCRAMReal;
import com.stealien.simpleauth.Core;
import com.stealien.simpleauth.SimpleAuth;
import com.stealien.simpleauth.SimpleAuthReal;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

import kr.co.prilevio.kiwoomherosd.rentebex.MainStartActivity;
import kr.co.prilevio.kiwoomherosd.rentebex.etc.CertProvider;
import kr.co.prilevio.kiwoomherosd.rentebex.manager.GwansimManager;
import kr.co.prilevio.kiwoomherosd.rentebex.manager.HistoryManager;
import kr.co.prilevio.kiwoomherosd.rentebex.manager.JongmokMemoManager;
import kr.co.prilevio.kiwoomherosd.rentebex.manager.SelectedjongmokManager;
import kr.co.prilevio.kiwoomherosd.rentebex.manager.TickerManager;
import kr.co.prilevio.kiwoomherosd.rentebex.storage.GlobalData;
import kr.co.prilevio.kiwoomherosd.rentebex.storage.ViewSharedPreference;

import rentebex.connectionmanager.ConnectionManager;

import raltavio.datamanager.MTSService;

import unnamed.AccountManager;
import unnamed.MenuFlowController;
import unnamed.LogFile;
import unnamed.StringDecoder;
import unnamed.JongmokUtil;
import unnamed.CommandStatusChecker;
import unnamed.NavigationHistory;
import unnamed.UserInfo;
import unnamed.DeviceInfo;

public class App extends AppSuitApplication {
    public static final char markerChar = 'F';
    /**
     * Compile-time constants, so Java inlines their values wherever they are read and no runtime
     * assignment can change them.
     */
    public static final boolean debugFlagOff = false;
    /**
     * lateInit0 sets this and the mutable flags below to fixed values (enabled, active, ready and
     * visible true; the rest false). Before that call each one holds Java's default of false.
     */
    public static boolean enabledFlag;
    public static boolean serverFlagD; // the alternate server: its address prefix and description host, no address rotation
    public static boolean activeFlag;
    public static boolean pendingFlag;
    public static boolean readyFlag;
    public static final boolean debugLoggingOff = false;
    public static boolean busyFlag;
    /**
     * Static, so setSessionActive and isSessionActive share one value across every App instance;
     * lateInit0 resets it to false.
     */
    public static boolean sessionActive;
    public static boolean lockedFlag;
    public static boolean visibleFlag;
    public static final boolean debugLoggingOn = true;

    /**
     * Null until setMainStartActivity is called; every forwarding getter below dereferences it
     * through getMainStartActivity.
     */
    public MainStartActivity mainActivity;
    public LogFile loginInfo;
    /**
     * Assigned as the first step of onCreate; getInstance returns null before that.
     */
    public static App instance;
    public com.stealien.appsuitlibrary.Core appSuiteCore;

    public static final int modeZero = 0;
    public static final int modeOne = 1;
    public static final int modeTwo = 2;
    public static final int modeThree = 3;
    public static final int modeFour = 4;

    public static String primaryText;
    public static String secondaryText;
    public static String tertiaryText;

    public SimpleAuth simpleAuth;
    public SimpleAuthReal simpleAuthReal;
    public CertProvider certProvider;
    public Core authCore;
    public SCRAM scram;
    public SCRAMReal scramRealHelper;

    // Flags their readers name; false until the code that reads them sets them.
    public static boolean flagY, flagK, flagF, flagZ, flagOa, flagOd, bAltView, useFullLayout;
    public static boolean debugLogEnabled, pushEnabled, certFreeMode, loginCompleted, beforeRealLogin, inBackground;
    public static boolean certTitleMode, certTitleModeTemporary, certGuideRequested, certGuidePending;
    public static boolean skipSafetyCheck, skipCertCheck, skipJongmokHistory, menu2BarHidden, useChogiData;
    public static String updateUrl;

    /**
     * lateInit0 sets allowedFlag and validFlag true and the other four false.
     */
    public static boolean allowedFlag;
    public static boolean blockedFlag;
    public static boolean validFlag;
    public static boolean dirtyFlag;
    public static boolean stoppedFlag;
    public static boolean finishedFlag;

    public A0 reserveA0;
    public A1 reserveA1;
    public A2 reserveA2;
    public A3 reserveA3;
    public A4 reserveA4;
    public A5 reserveA5;
    public A6 reserveA6;
    public A7 reserveA7;
    public A8 reserveA8;
    public A9 reserveA9;
    public A10 reserveA10;
    public A11 reserveA11;
    public A12 reserveA12;
    public A13 reserveA13;
    public A14 reserveA14;
    public A15 reserveA15;
    public A16 reserveA16;
    public A17 reserveA17;
    public A18 reserveA18;
    public A19 reserveA19;

    /**
     * Evaluated once, when the class initializes. The first three use the same decode arguments
     * that callReflectiveWithParams decodes again for its call arguments.
     */
    public static final String primaryValue = StringDecoder.decode(-78998248, 156246757, -1398215241, 336276229, new byte[0]);
    public static final String secondaryValue = StringDecoder.decode(new byte[0], 888419492, 1542773604, -449825730);
    public static final String tertiaryValue = StringDecoder.decode(new byte[0], -1253148491, -1257386922, -2037852044, 2048990300);
    public static final String auxiliaryValue = StringDecoder.decode(-1066324026, -655366222, -1820754790, 379082438, new byte[0]);
    public static final String extraValue = StringDecoder.decode(774109375, 813585341, new byte[0], 429754325);
    public static final String spareValue = StringDecoder.decode(1946058559, -1852666248, -1235681751, new byte[0]);

    /**
     * Resolves a class and a static method taking (String, Object[]) by decoded names, then calls
     * it with a decoded string and three transformed values; the result is cast to String. A
     * failure in any step leaves through rethrowUnchecked as the original throwable, checked or
     * not.
     */
    public static String callReflectiveWithParams() {
        try {
            String firstArgument = StringDecoder.decode(1725574281, -1833256029, new byte[0], -1022812783);
            Object firstValue = JongmokUtil.transform(StringDecoder.decode(-78998248, 156246757, -1398215241, 336276229, new byte[0]));
            Object secondValue = JongmokUtil.transform(StringDecoder.decode(new byte[0], 888419492, 1542773604, -449825730));
            Object thirdValue = JongmokUtil.transform(StringDecoder.decode(new byte[0], -1253148491, -1257386922, -2037852044, 2048990300));
            // The order is fixed: the values built from the primary, secondary and tertiary decode
            // arguments, in that order.
            Object[] callArgs = {firstValue, secondValue, thirdValue};
            Class<?> clazz = Class.forName(StringDecoder.decode(553888195, 1650263271, 507770636, new byte[0], 728632713));
            Method method = clazz.getMethod(StringDecoder.decode(-1955829002, -964345522, new byte[0]), String.class, Object[].class);
            // A null target is passed because the method is static. An exception raised inside it
            // arrives wrapped in InvocationTargetException, and that wrapper is what gets
            // rethrown.
            return (String) method.invoke(null, firstArgument, callArgs);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Uses the same class, method and first argument as callReflectiveWithParams, but passes an
     * empty argument array instead of the three transformed values.
     */
    public static String callReflectiveNoArgs() {
        try {
            String firstArgument = StringDecoder.decode(1725574281, -1833256029, new byte[0], -1022812783);
            Object[] callArgs = new Object[0];
            Class<?> clazz = Class.forName(StringDecoder.decode(553888195, 1650263271, 507770636, new byte[0], 728632713));
            Method method = clazz.getMethod(StringDecoder.decode(-1955829002, -964345522, new byte[0]), String.class, Object[].class);
            return (String) method.invoke(null, firstArgument, callArgs);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Returns null until onCreate has started. onCreate sets the instance before any step that can
     * fail, so the instance stays set even if onCreate later throws.
     */
    public static App getInstance() {
        return instance;
    }

    /**
     * Static and idempotent. A later call overwrites any change made since, for example setting
     * sessionActive back to false after setSessionActive(true).
     */
    public static void lateInit0() {
        enabledFlag = true; serverFlagD = false; activeFlag = true; pendingFlag = false; readyFlag = true;
        busyFlag = false; sessionActive = false; lockedFlag = false; visibleFlag = true;
        allowedFlag = true; blockedFlag = false; validFlag = true; dirtyFlag = false; stoppedFlag = false; finishedFlag = false;
    }

    /**
     * Empty override; the superclass hook does nothing extra here.
     */
    @Override
    public void lateInit1() {}

    // Sets a WebView data directory suffix from the current process name unless it matches the decoded name.
    private void configureWebViewDataDirectory() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // WebView.setDataDirectorySuffix exists only from API 28, so older devices skip the whole
        // step.
        if (Build.VERSION.SDK_INT >= 28) {
            String currentProcessName = findCurrentProcessName(this);
            String comparedName = StringDecoder.decode(-2029273764, -868589534, -748924767, 868588495, new byte[0]);
            // The method is resolved on the decoded string's class and takes an Object. Its result
            // is unboxed to boolean, and a true result skips setting the suffix.
            Method compareMethod = comparedName.getClass().getMethod(StringDecoder.decode(new byte[0], 2030468007, -1610327097), Object.class);
            if (!(boolean) compareMethod.invoke(comparedName, currentProcessName)) {
                try {
                    // Android rejects this call once a WebView has already loaded in the process.
                    // Any exception is swallowed so startup continues.
                    WebView.setDataDirectorySuffix(currentProcessName);
                } catch (Exception e) {
                    // ignore
                }
            }
        }
    }

    /**
     * Returns null for a null context, or when no running process has a pid equal to the value
     * from the decoded static method. Each list, iterator and pid call goes through a method
     * looked up by name at runtime.
     */
    private String findCurrentProcessName(Context context) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        if (context == null) return null;
        String serviceName = StringDecoder.decode(668323678, 457566649, new byte[0]);
        Method serviceLookup = context.getClass().getMethod(StringDecoder.decode(-2001111201, 1485221901, new byte[0]), String.class);
        ActivityManager activityManager = (ActivityManager) serviceLookup.invoke(context, serviceName);
        Method processListLookup = activityManager.getClass().getMethod(StringDecoder.decode(2118440981, -906533372, -805693596, new byte[0], 636705566));
        // The cast is unchecked, so a list holding other element types would fail only when an
        // element is cast at the next lookup.
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = (List<ActivityManager.RunningAppProcessInfo>) processListLookup.invoke(activityManager);
        Method iteratorLookup = runningProcesses.getClass().getMethod(StringDecoder.decode(-1290517006, -1702218926, new byte[0], -805326463));
        Iterator<ActivityManager.RunningAppProcessInfo> it = (Iterator<ActivityManager.RunningAppProcessInfo>) iteratorLookup.invoke(runningProcesses);
        // The loop test is looked up and invoked again on every pass, and its Boolean result is
        // unboxed. The pid lookup inside the loop is likewise repeated for each process.
        while ((boolean) it.getClass().getMethod(StringDecoder.decode(new byte[0], 1304581595, -241548374, 1264878140)).invoke(it)) {
            Method nextLookup = it.getClass().getMethod(StringDecoder.decode(-1560626220, new byte[0], 1455844390, 1100396935, 322218425));
            ActivityManager.RunningAppProcessInfo appProcess = (ActivityManager.RunningAppProcessInfo) nextLookup.invoke(it);
            Method pidLookup = Class.forName(StringDecoder.decode(new byte[0], 363864749, -2006056460, 104709404)).getMethod(StringDecoder.decode(new byte[0], 1328332248, -1833825636));
            int pidNum = (int) pidLookup.invoke(null);
            // The first matching entry wins, and its process name is returned at once.
            if (appProcess.pid == pidNum) {
                return appProcess.processName;
            }
        }
        // Also the result when the running-process list is empty.
        return null;
    }

    /**
     * The argument takes priority over serverFlagD. With (true, serverFlagD true) the first prefix
     * is used; with (false, true) the second; with (false, false) the third. The result is prefix
     * + separator + main connection address. It needs mainActivity set, since getConnectionManager
     * dereferences it.
     */
    public String buildServerAddress(boolean _virtualServer) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        String prefix = null;
        if (_virtualServer) prefix = StringDecoder.decode(142252882, new byte[0], 776392879, -1610743144);
        else if (serverFlagD) prefix = StringDecoder.decode(-2069626232, 474448077, new byte[0]);
        else prefix = StringDecoder.decode(917001624, -995892750, new byte[0], -1122911206, 1374091466);
        StringBuilder builder = new StringBuilder();
        Method Append1 = builder.getClass().getMethod(StringDecoder.decode(766830608, 486991329, new byte[0], -1858317533, -1847457240), String.class);
        // Each invoke result is cast back to StringBuilder and reassigned, so the next lookup and
        // call work on what the previous call returned.
        builder = (StringBuilder) Append1.invoke(builder, prefix);
        String separator = StringDecoder.decode(-53001827, -997056794, -949982498, 1995374034, new byte[0]);
        Method Append2 = builder.getClass().getMethod(StringDecoder.decode(766830608, 486991329, new byte[0], -1858317533, -1847457240), String.class);
        builder = (StringBuilder) Append2.invoke(builder, separator);
        String etcAddr = this.getConnectionManager().getMainConnectionAddress();
        Method Append3 = builder.getClass().getMethod(StringDecoder.decode(766830608, 486991329, new byte[0], -1858317533, -1847457240), String.class);
        builder = (StringBuilder) Append3.invoke(builder, etcAddr);
        Method ToString = builder.getClass().getMethod(StringDecoder.decode(new byte[0], 406201084, -245071014, -1057022392));
        return (String) ToString.invoke(builder);
    }

    /**
     * Each getter in this group forwards one call to the activity and throws NullPointerException
     * while mainActivity is null. Some target names differ: this one's neighbors map
     * getSelectedjongmokManager to getHyunjongmokManager and getCpuInfo to getCPUInfo.
     */
    public ConnectionManager getConnectionManager() { return this.getMainStartActivity().getConnectionManager(); }
    public DeviceInfo getDeviceManager() { return this.getMainStartActivity().getDeviceManager(); }
    public GwansimManager getGwansimManager() { return this.getMainStartActivity().getGwansimManager(); }
    public HistoryManager getHistoryManager() { return this.getMainStartActivity().getHistoryManager(); }
    public SelectedjongmokManager getSelectedjongmokManager() { return this.getMainStartActivity().getHyunjongmokManager(); }
    public MenuFlowController getHeroSViewManager() { return this.getMainStartActivity().getHeroSViewManager(); }
    public TickerManager getTickerManager() { return this.getMainStartActivity().getTickerManager(); }
    public JongmokMemoManager getJongmokMemoManager() { return this.getMainStartActivity().getJongmokMemoManager(); }
    public AccountManager getAccountManager() { return this.getMainStartActivity().getAccountManager(); }
    public NavigationHistory getBackStack() { return this.getMainStartActivity().getBackStack(); }
    public CommandStatusChecker getCpuInfo() { return this.getMainStartActivity().getCPUInfo(); }
    public GlobalData getGlobalData() { return this.getMainStartActivity().getGlobalData(); }
    public ViewSharedPreference getViewSharedPreference() { return this.getMainStartActivity().getViewSharedPreference(); }
    public MTSService getService() { return this.getMainStartActivity().getService(); }
    public UserInfo getUserInfo() { return this.getMainStartActivity().getUserInfo(); }
    public MainStartActivity getMainStartActivity() { return mainActivity; }
    // The activity and its getters under the names their callers use.
    public MainStartActivity getMainActivity() { return getMainStartActivity(); }
    public MainStartActivity getMainFrame() { return getMainStartActivity(); }
    public MainStartActivity getMainManager() { return getMainStartActivity(); }
    public MainStartActivity getCurrentActivity() { return getMainStartActivity(); }
    public MainStartActivity getFrameManager() { return getMainStartActivity(); }
    public MainStartActivity box() { return getMainStartActivity(); }
    public MainStartActivity getMainController() { return getMainStartActivity(); }
    public MainStartActivity getViewManager() { return getMainStartActivity(); }
    public MainStartActivity getMainFrameManager() { return getMainStartActivity(); }
    public MainStartActivity getNavigator() { return getMainStartActivity(); }
    public MainStartActivity layoutBox() { return getMainStartActivity(); }
    public MainStartActivity getScreenManager() { return getMainStartActivity(); }
    public MainStartActivity getIoNameManager() { return getMainStartActivity(); }
    public MainStartActivity getScreenController() { return getMainStartActivity(); }
    public MainStartActivity getWizardBox() { return getMainStartActivity(); }
    public MainStartActivity getActivity() { return getMainStartActivity(); }
    public MainStartActivity getCurrentContext() { return getMainStartActivity(); }
    public MainStartActivity getUIBox() { return getMainStartActivity(); }
    public MainStartActivity getMainContext() { return getMainStartActivity(); }
    public MainStartActivity getPreferenceManager() { return getMainStartActivity(); }
    public MainStartActivity getPreferences() { return getMainStartActivity(); }
    public MainStartActivity getDataManager() { return getMainStartActivity(); }
    public MainStartActivity getViewController() { return getMainStartActivity(); }
    public MainStartActivity getContentHost() { return getMainStartActivity(); }
    public MainStartActivity getCertStore() { return getMainStartActivity(); }
    public MainStartActivity getSettings() { return getMainStartActivity(); }
    public MainStartActivity getContext() { return getMainStartActivity(); }
    public MainStartActivity getAppContext() { return getMainStartActivity(); }
    public MainStartActivity getSettingManager() { return getMainStartActivity(); }
    public MainStartActivity getStorage() { return getMainStartActivity(); }
    /**
     * Second-level aliases that go through getService, getSelectedjongmokManager, getUserInfo and
     * getViewSharedPreference, so they fail the same way before registration.
     */
    public MTSService getMasterManager() { return getService(); }
    public SelectedjongmokManager getJongmokInfo() { return getSelectedjongmokManager(); }
    public UserInfo getAccountInfo() { return getUserInfo(); }
    public ViewSharedPreference getAppSettings() { return getViewSharedPreference(); }
    /**
     * The only place in this class that assigns mainActivity; passing null makes every forwarding
     * getter throw again.
     */
    public void setMainStartActivity(MainStartActivity _context) { this.mainActivity = _context; }
    /**
     * Passes the three strings unchanged to the activity's three-argument onChangedApp; the next
     * method uses its one-argument overload.
     */
    public void notifyAppChanged(String _MenuID, String _JongmokCode, String _JumunGubn) { this.getMainStartActivity().onChangedApp(_MenuID, _JongmokCode, _JumunGubn); }
    public void notifyAppNameChanged(String _appName) { this.getMainStartActivity().onChangedApp(_appName); }
    public void setSessionActive(boolean _state) { sessionActive = _state; }
    public boolean isSessionActive() { return sessionActive; }
    /**
     * Forwards the level to the service returned by getService, which also needs mainActivity set.
     */
    public void setDebugInfoLevel(int _Debug) { this.getService().SetDebugInfo(_Debug); }
    public void setLoginInfo(LogFile _loginfo) { this.loginInfo = _loginfo; }
    public LogFile getLoginInfo() { return loginInfo; }

    @Override
    public void onCreate() {
        try {
            // Set before any reflective work so getInstance works during initialization.
            instance = this;
            // Runs the reflective initializer; unless it returns -3700, its no-argument form is called as well.
            int resultInit = ((Integer) Class.forName(StringDecoder.decode(-1512320271, -1599465223, new byte[0], 1211802150))
                    .getMethod(StringDecoder.decode(617570888, 1524124749, new byte[0], 1010439943), Context.class)
                    .invoke(null, this)).intValue();
            // If either returned Integer is null, intValue throws NullPointerException, which
            // reaches the catch below. The second call's value is discarded.
            if (resultInit != -3700) {
                ((Integer) Class.forName(StringDecoder.decode(-1512320271, -1599465223, new byte[0], 1211802150))
                        .getMethod(StringDecoder.decode(617570888, 1524124749, new byte[0], 1010439943))
                        .invoke(null)).intValue();
            }

            // Runs only after the initializer calls succeed; a failure there skips both this and
            // the WebView setup.
            super.onCreate();
            // Reflective lookup failures declared by this method propagate as checked exceptions
            // and leave through the catch unchanged.
            this.configureWebViewDataDirectory();
        } catch (Throwable t) {
            // The caught throwable is rethrown as is, without a RuntimeException wrapper, so
            // callers of onCreate see the original type.
            throw rethrowUnchecked(t);
        }
    }

    /**
     * This override and the two below only call the superclass; all their behavior comes from
     * AppSuitApplication.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /**
     * T is inferred as RuntimeException at each call site, and the erased cast throws the argument
     * unchanged, checked types included. For example, a ClassNotFoundException from Class.forName
     * leaves callReflectiveNoArgs as ClassNotFoundException even though that method declares none.
     * The RuntimeException return type lets callers write throw rethrowUnchecked(t), so the
     * compiler sees the path end; the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
