/*
 * Wraps one scan controller behind a lazily created singleton: start stores a flag and initializes
 * the controller with a license key and options, requestScan and the root-check methods drive it,
 * and onScanResult receives its results. Nearly every call into the controller, the options
 * builder and helper classes goes through reflection, with class and method names produced by
 * StringDecoder. A renamed or missing target therefore fails only at run time, and most methods
 * pass that failure on unchecked through rethrow. The static fields mode, appContext and gotoV3
 * are shared by all callers, and appContext and the controller both come from the Context given to
 * the first getInstance call. Result text from a scan is parsed as JSON and handed to the main
 * context's onScanResultProcess.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.telsarix.v3mobileplus.interfaces.OptionsElement;
import com.telsarix.v3mobileplus.interfaces.V3MobilePlusCtl;
import com.telsarix.v3mobileplus.interfaces.V3MobilePlusResultListener;
import com.telsarix.v3mobileplus.interfaces.V3MobilePlusRootCheckResultListener;

import java.lang.reflect.InvocationTargetException;

import kr.co.prilevio.kiwoomherosd.App;

import org.json.JSONObject;

/**
 * Implements both listener interfaces, so the same instance is registered with the controller for
 * scan results and for root-check results.
 */
public class V3MobilePlusWrapper implements V3MobilePlusResultListener, V3MobilePlusRootCheckResultListener {
    /**
     * The three mode values: start with isAuto sets '1', restart with isAuto and the field default
     * give '2', and checkMode sets '9' when the probed package is missing.
     */
    public static final char CODE_ONE = '1';
    public static final char CODE_TWO = '2';
    public static final char CODE_NINE = '9';
    /**
     * Package name that isPackageInstalled looks up; it is decoded once, when the class loads.
     */
    public static final String packageProbe = StringDecoder.decodeTwoKeysDataFirst(new byte[]{},
            -1179708305, 1937663065);

    /**
     * Singleton created by getInstance; the class has no method that clears it.
     */
    public static V3MobilePlusWrapper instance = null;
    /**
     * Controller taken from V3MobilePlusCtl.getInstance in the constructor; initialize,
     * requestScan and isLicenseValid check it for null, but the root-check methods use it without
     * a check.
     */
    public V3MobilePlusCtl v3Ctl = null;
    /**
     * Stays null until initialize runs; requestScan and isLicenseValid then reuse whatever key
     * initialize stored.
     */
    public String licenseKey = null;
    /**
     * Shared across all callers; checkMode only ever moves it to '9', and only start or restart
     * with isAuto set it to anything else.
     */
    public static char mode = CODE_TWO;
    /**
     * Assigned only in the constructor, so it holds the Context of the first getInstance call, and
     * it stays null until that call.
     */
    public static Context appContext;

    /**
     * Built on the first initialize and reused on later ones, each time re-applying the same int
     * option.
     */
    public OptionsElement.Builder optionsBuilder = null;

    /**
     * Holds the Boolean produced by the reflective call in start.
     */
    public static Boolean gotoV3 = false;

    /**
     * Private, so getInstance is the only way to create the wrapper.
     */
    private V3MobilePlusWrapper(Context aCtx) {
        super();

        appContext = aCtx;
        // Overwrites the static appContext; because instance is created only once, that happens a
        // single time.
        v3Ctl = V3MobilePlusCtl.getInstance(aCtx);
    }


    /**
     * Double-checked creation: only the first call's Context is used, and later calls return the
     * same wrapper whatever Context they pass.
     */
    public static V3MobilePlusWrapper getInstance(Context aContext) {
        if (instance == null) {
            synchronized (V3MobilePlusWrapper.class) {
                if (instance == null) {
                    instance = new V3MobilePlusWrapper(aContext);
                }
            }
        }
        return instance;
    }

    /**
     * Returns true when the package manager knows packageProbe; any other failure, including a
     * failing reflective call, is rethrown unchecked.
     */
    public static boolean isPackageInstalled(Context context) {
        try {
            // Obtains the PackageManager by invoking a no-argument method on the context through
            // reflection instead of calling it directly.
            PackageManager pm = (PackageManager) context.getClass()
                    .getMethod(StringDecoder.decodeTwoKeysDataSecond(-176826937, new byte[]{}, 922840122))
                    .invoke(context);
            boolean available;
            try {
                pm.getPackageInfo(packageProbe, 16384);
                available = true;
            } catch (PackageManager.NameNotFoundException e) {
                available = false;
            }
            return available;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static boolean isPackageMissing(Context context) {
        return !isPackageInstalled(context);
    }

    /**
     * Reads appContext, so getInstance must have run first, or null is passed to the reflected
     * check.
     */
    public static boolean isEnvironmentSafe() {
        try {
            // When App.skipSafetyCheck is set, the method answers false without running the check.
            if (App.skipSafetyCheck) return false;

            String checkArg = StringDecoder.decodeFourKeysDataLast(1898881417, 1336540914, 1899813788, 667602876,
                    new byte[]{});

            int iDetect = (int) Class.forName(StringDecoder.decodeThreeKeysDataThird(-1090608481, 263573303,
                    new byte[]{}, -14551466))
                    .getMethod(StringDecoder.decodeTwoKeysDataFirst(new byte[]{}, 693816627, -1293632074),
                            Context.class, String.class).invoke(null, appContext, checkArg);
            // Any nonzero result from the reflected static check counts as detected; zero gives
            // false.
            if (iDetect != 0) return true;
            return false;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // The root check (true when detected) under the names its callers use.
    public static boolean isRooted() { return isEnvironmentSafe(); }
    /**
     * Both aliases just forward to isEnvironmentSafe, so they share its skip flag and its
     * appContext precondition.
     */
    public static boolean isRootingDetected() { return isEnvironmentSafe(); }

    /**
     * Only lowers mode to '9' when the package is absent; if it is present, it returns the current
     * mode without resetting it.
     */
    public static char checkMode(Context context) {
        if (!isPackageInstalled(context)) {
            mode = CODE_NINE;
        }
        return mode;
    }

    public static void setGotoV3(Boolean _blGotoV3) {
        gotoV3 = _blGotoV3;
    }

    public static Boolean getGotoV3() {
        return gotoV3;
    }

    /**
     * Sets mode to '2' only for automatic restarts, then reuses the singleton, fetched through the
     * main context, to request a new scan.
     */
    public static void restart(Context context, boolean isAuto) {
        if (isAuto) mode = CODE_TWO;

        V3MobilePlusWrapper wrapper =
                V3MobilePlusWrapper.getInstance(App.getInstance().getMainContext());
        wrapper.requestScan();

    }

    /**
     * Sets mode to '1' for automatic starts, stores the Boolean a reflected static call returns
     * for true in gotoV3, then initializes the singleton with a decoded license key; the
     * initialize result code is not kept.
     */
    public static void start(Context context, boolean isAuto) {
        try {
            if (isAuto) mode = CODE_ONE;
            setGotoV3((Boolean) Class.forName(StringDecoder.decodeThreeKeysDataSecond(1820162110, new byte[]{},
                    553592258, 682404464))
                    .getMethod(StringDecoder.decodeFourKeysDataLast(-1989775241, 1920358079, 1568656234, 1876718833,
                            new byte[]{}), boolean.class).invoke(null, true));
            V3MobilePlusWrapper wrapper =
                    V3MobilePlusWrapper.getInstance(context);
            wrapper.initialize(StringDecoder.decodeFourKeysDataLast(-405567777, -1358336146, -1348363540, -350429741,
                    new byte[]{}));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }


    /**
     * Invokes a no-argument int method on the controller and discards its result; a null
     * controller ends in an exception rethrown unchecked.
     */
    public static void stopCtl(Context context) {
        try {
            V3MobilePlusWrapper wrapper = V3MobilePlusWrapper.getInstance(context);
            V3MobilePlusCtl ctl = wrapper.v3Ctl;
            ((Integer) ctl.getClass().getMethod(StringDecoder.decodeThreeKeysDataThird(419507889,
                    -212879192, new byte[]{}, 1519940749)).invoke(ctl)).intValue();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Declares the reflective checked exceptions instead of wrapping them, so callers must handle
     * them.
     */
    public static boolean isLicensed(Context context) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        V3MobilePlusWrapper wrapper = V3MobilePlusWrapper.getInstance(context);
        return wrapper.isLicenseValid();
    }

    /**
     * Returns -1 without touching state when there is no controller; otherwise the key is stored
     * before any controller call, so requestScan can use it even if a later step throws.
     */
    public int initialize(String licenseKey) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        int resultCode = -1;
        if (v3Ctl == null)
            return resultCode;

        this.licenseKey = licenseKey;

        // Registers this wrapper as the result listener before options are applied and the first
        // request is made.
        v3Ctl.getClass().getMethod(StringDecoder.decodeFourKeysDataFirst(new byte[]{}, 581086973,
                1095597063, 2027210577, 409786257),
                V3MobilePlusResultListener.class).invoke(v3Ctl, this);
        // Whether the builder is reused or new, the same int option 1056 is applied before the
        // build.
        if (optionsBuilder != null) {
            optionsBuilder.getClass().getMethod(StringDecoder.decodeThreeKeysDataThird(-1868577034,
                    1785030082, new byte[]{}, 1656166855),
                    int.class).invoke(optionsBuilder, 1056);
        } else {
            OptionsElement.Builder builder = new OptionsElement.Builder(appContext);
            builder.getClass().getMethod(StringDecoder.decodeThreeKeysDataThird(-1868577034,
                    1785030082, new byte[]{}, 1656166855),
                    int.class).invoke(builder, 1056);
            optionsBuilder = builder;

        }
        // Builds the options through a reflected no-argument method and passes them to the
        // controller; that call's int result is discarded.
        OptionsElement options = (OptionsElement) optionsBuilder.getClass().getMethod(StringDecoder.decodeTwoKeysDataFirst(new byte[]{}, -1287503210, -1699115509)).invoke(optionsBuilder);
        ((Integer) v3Ctl.getClass().getMethod(StringDecoder.decodeFourKeysDataFirst(new byte[]{}, 623641601,
                -1990612085, -1403904185, 722755403), OptionsElement.class).invoke(v3Ctl, options)).intValue();

        // Request code 1 with the license key; requestScan calls a method with the same decoder
        // arguments using code 2.
        resultCode = (int) v3Ctl.getClass().getMethod(StringDecoder.decodeTwoKeysDataLast(173799771, -1952460729,
                new byte[]{}), int.class, String.class).invoke(v3Ctl, 1, this.licenseKey);

        // result 101 calls the controller once more and returns that result instead
        if (101 == resultCode) {

            // Uses the same decoder arguments as the call in stopCtl.
            resultCode = (int) v3Ctl.getClass().getMethod(StringDecoder.decodeThreeKeysDataThird(419507889,
                    -212879192, new byte[]{}, 1519940749)).invoke(v3Ctl);
        }

        return resultCode;
    }

    /**
     * Returns -1 when there is no controller; otherwise sends request code 2 with licenseKey,
     * which is still null if initialize never ran, and only then registers this wrapper as
     * listener.
     */
    public int requestScan() {
        try {
            int resultCode = -1;
            if (v3Ctl != null) {
                resultCode = (int) v3Ctl.getClass().getMethod(StringDecoder.decodeTwoKeysDataLast(173799771, -1952460729, new byte[]{}), int.class, String.class).invoke(v3Ctl, 2, licenseKey);
                v3Ctl.getClass().getMethod(StringDecoder.decodeThreeKeysDataFirst(new byte[]{},
                        1125065256, -1782372612, -1412985198),
                        V3MobilePlusResultListener.class).invoke(v3Ctl, this);
            }
            return resultCode;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns false without a controller; otherwise returns the controller's boolean answer for
     * the stored key.
     */
    public boolean isLicenseValid() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        if (v3Ctl == null)
            return false;
        return (boolean) v3Ctl.getClass().getMethod(StringDecoder.decodeFourKeysDataSecond(450645455,
                new byte[]{}, -322211673, 530532780, -915413477), String.class).invoke(v3Ctl, this.licenseKey);
    }


// Rootcheck =======================================================================================

    public void performRootCheck(int rootcheckOption) {
        // The tag string and the two-string static call at the start of this method also appear in
        // setRootCheckMode, runRootCheck, the listener methods and onScanResult.
        try {
            String firstText = StringDecoder.decodeTwoKeysDataFirst(new byte[]{}, 631273200,
                    -1474357475);
            StringBuilder builder = new StringBuilder();
            String prefix = StringDecoder.decodeThreeKeysDataLast(1172747619, 157886282, 1809341498,
                    new byte[]{});
            // Appends, appends and converts through reflected StringBuilder methods, joining the
            // decoded prefix with the option number.
            StringBuilder builder1 = (StringBuilder) builder.getClass().getMethod(StringDecoder.decodeFourKeysDataSecond(1002418799,
                    new byte[]{}, 283161342, 763299506, 116824272), String.class).invoke(builder, prefix);
            StringBuilder builder2 = (StringBuilder) builder1.getClass().getMethod(StringDecoder.decodeFourKeysDataSecond(1002418799,
                    new byte[]{}, 283161342, 763299506, 116824272), int.class).invoke(builder1, rootcheckOption);
            String combined = (String) builder2.getClass().getMethod(StringDecoder.decodeFourKeysDataThird(-1777631525, 11830149,
                    new byte[]{}, 1927743064, -2133419192)).invoke(builder2);

            ((Integer) Class.forName(StringDecoder.decodeFourKeysDataFirst(new byte[]{}, -901986931, 2127302058, 1349578804, 806170084))
                    .getMethod(StringDecoder.decodeThreeKeysDataFirst(new byte[]{}, -290997808,
                            784088953, -1147647135), String.class, String.class).invoke(null, firstText, combined)).intValue();

            // register this instance as root check listener, then apply the mode
            V3MobilePlusCtl v3mPlusCtl = this.v3Ctl;
            // Registers through the same controller method as addRootCheckListener;
            // setRootCheckMode then repeats the prefix-and-number string with its own prefix
            // before passing the mode on.
            v3mPlusCtl.getClass().getMethod(StringDecoder.decodeTwoKeysDataFirst(new byte[]{}, -1921574158,
                    -1651134821), V3MobilePlusRootCheckResultListener.class)
                    .invoke(v3mPlusCtl, this);
            setRootCheckMode(rootcheckOption);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }

    }

    /**
     * rootcheck 모드설정 메소드
     *
     * @param mode
     * @throws ClassNotFoundException
     * @throws IllegalAccessException
     * @throws NoSuchMethodException
     * @throws InvocationTargetException
     */
    public int setRootCheckMode(int mode) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // The parameter hides the static mode field, so the char mode used by checkMode is left
        // unchanged.
        int nRet;
        String firstText = StringDecoder.decodeTwoKeysDataFirst(new byte[]{}, 631273200,
                -1474357475);
        StringBuilder builder = new StringBuilder();
        String prefix = StringDecoder.decodeTwoKeysDataLast(-1685204200,
                -880534215, new byte[]{});
        StringBuilder builder1 = (StringBuilder) builder.getClass().getMethod(StringDecoder.decodeFourKeysDataSecond(1002418799,
                new byte[]{}, 283161342, 763299506, 116824272), String.class).invoke(builder, prefix);
        StringBuilder builder2 = (StringBuilder) builder1.getClass().getMethod(StringDecoder.decodeFourKeysDataSecond(1002418799,
                new byte[]{}, 283161342, 763299506, 116824272), int.class).invoke(builder1, mode);
        String combined = (String) builder2.getClass().getMethod(StringDecoder.decodeFourKeysDataThird(-1777631525, 11830149,
                new byte[]{}, 1927743064, -2133419192)).invoke(builder2);

        ((Integer) Class.forName(StringDecoder.decodeFourKeysDataFirst(new byte[]{}, -901986931, 2127302058, 1349578804, 806170084))
                .getMethod(StringDecoder.decodeThreeKeysDataFirst(new byte[]{}, -290997808,
                        784088953, -1147647135), String.class, String.class).invoke(null, firstText, combined)).intValue();

        V3MobilePlusCtl v3mPlusCtl = this.v3Ctl;
        // Returns the controller's int result for the given mode; a null controller throws instead
        // of returning.
        nRet = (int) v3mPlusCtl.getClass().getMethod(StringDecoder.decodeTwoKeysDataLast(-1691084491,
                -1535808903, new byte[]{}), int.class).invoke(v3mPlusCtl, mode);

        return nRet;
    }

    /**
     * Registers this instance through setRootCheckListener, which already makes the two-string
     * call once, and then makes it again with the same arguments; the result is not used.
     */
    public void runRootCheck() {
        try {
            setRootCheckListener(this);

            String firstText = StringDecoder.decodeTwoKeysDataFirst(new byte[]{}, 631273200,
                    -1474357475);
            String secondText = StringDecoder.decodeFourKeysDataFirst(new byte[]{}, -1030818510,
                    1911347896, -620471592, 1218275973);
            int nRet =
                    (int) Class.forName(StringDecoder.decodeFourKeysDataFirst(new byte[]{}, -901986931, 2127302058, 1349578804, 806170084))
                    .getMethod(StringDecoder.decodeThreeKeysDataFirst(new byte[]{}, -290997808,
                            784088953, -1147647135), String.class, String.class).invoke(null, firstText, secondText);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * rootcheck listener 등록 메소드
     *
     * @param obs
     * @throws ClassNotFoundException
     * @throws IllegalAccessException
     * @throws NoSuchMethodException
     * @throws InvocationTargetException
     */
    public void setRootCheckListener(V3MobilePlusRootCheckResultListener obs)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        V3MobilePlusCtl v3mPlusCtl = this.v3Ctl;
        // Uses a different controller method from addRootCheckListener, chosen by its own decoder
        // arguments.
        v3mPlusCtl.getClass().getMethod(StringDecoder.decodeTwoKeysDataSecond(1379363650, new byte[]{},
                        -930127324), V3MobilePlusRootCheckResultListener.class)
                .invoke(v3mPlusCtl, obs);
        String firstText = StringDecoder.decodeTwoKeysDataFirst(new byte[]{}, 631273200,
                -1474357475);
        String secondText = StringDecoder.decodeFourKeysDataFirst(new byte[]{},
                -1030818510, 1911347896, -620471592, 1218275973);
        int nRet =
                (int) Class.forName(StringDecoder.decodeFourKeysDataFirst(new byte[]{}, -901986931, 2127302058, 1349578804, 806170084))
                        .getMethod(StringDecoder.decodeThreeKeysDataFirst(new byte[]{}, -290997808,
                        784088953, -1147647135), String.class, String.class).invoke(null, firstText, secondText);
    }


    public void addRootCheckListener(V3MobilePlusRootCheckResultListener obs)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        V3MobilePlusCtl v3mPlusCtl = this.v3Ctl;
        v3mPlusCtl.getClass().getMethod(StringDecoder.decodeTwoKeysDataFirst(new byte[]{}, -1921574158,
                -1651134821), V3MobilePlusRootCheckResultListener.class)
                .invoke(v3mPlusCtl, obs);

        String firstText = StringDecoder.decodeTwoKeysDataFirst(new byte[]{}, 631273200,
                -1474357475);
        // Same static call as in setRootCheckListener but with a different second string.
        String secondText = StringDecoder.decodeThreeKeysDataFirst(new byte[]{},
                -16995104, -597035027, 1702434987);

        int nRet = (int) Class.forName(StringDecoder.decodeFourKeysDataFirst(new byte[]{}, -901986931, 2127302058, 1349578804, 806170084))
                .getMethod(StringDecoder.decodeThreeKeysDataFirst(new byte[]{}, -290997808,
                        784088953, -1147647135), String.class, String.class).invoke(null, firstText, secondText);
    }

// ROOTCHECK end ===================================================================================

    @Override
    public void onScanResult(int integrity, int result, String info, int realtime) {
        // Formats the four callback values into one message for the static two-string call, then,
        // when info is present, parses it for package names.
        try {
            String firstArg = StringDecoder.decodeFourKeysDataFourth(125636961, -858111842, 1294559719, new byte[]{}, -1756004750);
            // Each int is passed through a reflected static one-int method and cast to Integer
            // before it joins info in the argument array.
            Object[] objArgs1 = {(Integer) Class.forName(StringDecoder.decodeFourKeysDataFourth(-685161614, -1366804585, -1028588912, new byte[]{}, -1834680383)).getMethod(StringDecoder.decodeFourKeysDataLast(-1989775241, 1920358079, 1568656234, 1876718833, new byte[]{}), int.class).invoke(null, integrity), (Integer) Class.forName(StringDecoder.decodeFourKeysDataFourth(-685161614, -1366804585, -1028588912, new byte[]{}, -1834680383)).getMethod(StringDecoder.decodeFourKeysDataLast(-1989775241, 1920358079, 1568656234, 1876718833, new byte[]{}), int.class).invoke(null, result), info, (Integer) Class.forName(StringDecoder.decodeFourKeysDataFourth(-685161614, -1366804585, -1028588912, new byte[]{}, -1834680383)).getMethod(StringDecoder.decodeFourKeysDataLast(-1989775241, 1920358079, 1568656234, 1876718833, new byte[]{}), int.class).invoke(null, realtime)};
            String print = (String) Class.forName(StringDecoder.decodeTwoKeysDataFirst(new byte[]{}, -2075819339, -1520868934)).getMethod(StringDecoder.decodeThreeKeysDataLast(-935512445, 817754792, 1916819566, new byte[]{}), String.class, Object[].class).invoke(null, firstArg, objArgs1);
            String firstText = StringDecoder.decodeTwoKeysDataFirst(new byte[]{}, 631273200, -1474357475);
            StringBuilder builder = new StringBuilder();
            String prefix = StringDecoder.decodeFourKeysDataFourth(231453878, 1203766938, -1906173565, new byte[]{}, 353984229);
            StringBuilder builder1 = (StringBuilder) builder.getClass().getMethod(StringDecoder.decodeFourKeysDataSecond(1002418799, new byte[]{}, 283161342, 763299506, 116824272), String.class).invoke(builder, prefix);
            StringBuilder builder2 = (StringBuilder) builder1.getClass().getMethod(StringDecoder.decodeFourKeysDataSecond(1002418799, new byte[]{}, 283161342, 763299506, 116824272), String.class).invoke(builder1, print);
            String builder4 = (String) builder2.getClass().getMethod(StringDecoder.decodeFourKeysDataThird(-1777631525, 11830149, new byte[]{}, 1927743064, -2133419192)).invoke(builder2);

            int nRet =
                    (int) Class.forName(StringDecoder.decodeFourKeysDataFirst(new byte[]{}, -901986931, 2127302058, 1349578804, 806170084))
                            .getMethod(StringDecoder.decodeThreeKeysDataFirst(new byte[]{}, -290997808,
                                    784088953, -1147647135), String.class, String.class).invoke(null, firstText, builder4);

            // Info is processed only when it is non-null and a reflected no-argument boolean check
            // on it returns false.
            if (info != null && !(boolean) info.getClass().getMethod(StringDecoder.decodeThreeKeysDataThird(394586423, -1582712671, new byte[]{}, 403466860)).invoke(info)) {
                Context context = appContext;
                PackageManager packageManager = (PackageManager) context.getClass().getMethod(StringDecoder.decodeTwoKeysDataSecond(-176826937, new byte[]{}, 922840122)).invoke(context);
                StringBuilder stringBuilder = new StringBuilder();
                StringBuilder stringBuilder2 = new StringBuilder();
                try {
                    // getString throws JSONException when the field is missing or info is not
                    // JSON; the inner catch handles it, and no result is forwarded.
                    String rootResult = new JSONObject(info).getString(StringDecoder.decodeThreeKeysDataLast(-1719911244, -1028483085, -684811569, new byte[]{}));
                    Log.d(StringDecoder.decodeTwoKeysDataFirst(new byte[]{}, 631273200, -1474357475), StringDecoder.decodeTwoKeysDataFirst(new byte[]{}, -46521582, 272565531) + rootResult);
                    if (!rootResult.isEmpty()) {
                        stringBuilder.append(rootResult);
                        // If the separator appears nowhere in the text, one is appended; split
                        // treats the separator as a regular expression and drops trailing empty
                        // entries, so a single name still yields one entry.
                        if (!rootResult.contains(StringDecoder.decodeTwoKeysDataLast(122137827, 1057425059, new byte[]{}))) {
                            stringBuilder.append(StringDecoder.decodeTwoKeysDataLast(122137827, 1057425059, new byte[]{}));
                        }
                        String[] rootArr = stringBuilder.toString().split(StringDecoder.decodeTwoKeysDataLast(122137827, 1057425059, new byte[]{}));
                        for (String pkgNames : rootArr) {
                            if (pkgNames != null) {
                                try {
                                    if (!pkgNames.isEmpty()) {
                                        // Each lookup has its own catch, so one unknown package
                                        // name is printed and skipped without stopping the loop.
                                        ApplicationInfo ai = packageManager.getApplicationInfo(pkgNames, 0);
                                        Log.d(StringDecoder.decodeTwoKeysDataFirst(new byte[]{}, 631273200, -1474357475), StringDecoder.decodeFourKeysDataLast(-614780343, 2113808368, 1434773197, -1962739392, new byte[]{}) + packageManager.getApplicationLabel(ai));
                                        stringBuilder2.append(packageManager.getApplicationLabel(ai));
                                        stringBuilder2.append(StringDecoder.decodeFourKeysDataFourth(-327826646, -556389107, -1484509462, new byte[]{}, 1513153612));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Forwards the raw result text, including any appended separator, rather
                        // than the collected labels.
                        App.getInstance().getMainContext().onScanResultProcess(stringBuilder.toString());

                    } else {
                        Log.d(StringDecoder.decodeTwoKeysDataFirst(new byte[]{}, 631273200, -1474357475), StringDecoder.decodeFourKeysDataThird(-2115088834, -962700183, new byte[]{}, 1710061640, 1105684482));
                    }
                } catch (Exception e) {
                    // Invokes a no-argument method on the caught exception through reflection
                    // instead of rethrowing it.
                    e.getClass().getMethod(StringDecoder.decodeTwoKeysDataSecond(-885772095, new byte[]{}, 404572407)).invoke(e);
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Started notifications need no action here.
     */
    @Override
    public void OnV3MobilePlusStarted() {
    }

    /**
     * Patch state changes are ignored.
     */
    @Override
    public void OnPatchState(boolean state) {
    }

    // Rethrows any throwable unchanged, without declaring checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets callers write throw rethrow(thrown), so the compiler sees a
        // throw. T is inferred as RuntimeException at each call site, and the method never returns
        // normally.
        throw (T) thrown;
    }


}
