/*
 * Shows a live-broadcast page in an SUIWebView and handles the calls that page makes back into the
 * app through the inner JsBridge class. setupView builds and attaches the web view, adjusts its
 * settings and opens the view's preference store, then loadLiveUrl registers a new JsBridge and
 * sets the start URL; onViewMove repeats that registration and load. WebView calls methods marked
 * @JavascriptInterface on a background thread, so bridge work that touches views is posted to the
 * web view or sent through runOnUiThread. onClickImg and onClickItem check a chosen consult number
 * against consult lists held in globalData and, when the checks pass, store choices and open
 * another view; when they fail, showNotice shows a popup.
 */
package kr.co.prilevio.kiwoomherosd.view.tujainfo.livebroadcast;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.R;
import kr.co.prilevio.kiwoomherosd.view.kiwodeurim.kiwodeurimguide.ExpertIntroduce_PopupView;
import kr.co.prilevio.kiwoomherosd.view.other.JavascriptCallback;

import privovik.popup.LUINotiPopup;
import privovik.sui.SUIWebView;

import rentebex.base.BaseActivity;

import unnamed.ObjectList;
import unnamed.PreferenceStore;
import unnamed.StringDecoder;

public class LiveBroadcast extends BaseActivity {

    /**
     * Set in setupView before the bridge is registered; onClickItem writes a flag and
     * consultAliasName here and commits them before it navigates.
     */
    public PreferenceStore viewPreference;
    public static int defaultStatus = 1;
    /**
     * Written by the bridge methods and read later by the runnables they schedule, so those
     * runnables see whatever value is current when they run, not the value at scheduling time.
     */
    public String selectedConsultNo;
    /**
     * Compared with the parsed bcstat in the three-argument onClickItem; a match opens the expert
     * view instead of running the status checks. Static and never assigned in this class, so it
     * keeps Java's default of 0 unless set elsewhere.
     */
    public static int targetKind;
    /**
     * Created with the field initializer, so it is bound to the looper of the thread that builds
     * the activity; dispatchToMain hands its tasks to this handler.
     */
    public final Handler uiHandler = new Handler();
    public SUIWebView webView;
    /**
     * Static and only overwritten when onClickItem finds a matching consult number, so a lookup
     * that finds nothing leaves the previous alias in place.
     */
    public static String consultAliasName;


    public LiveBroadcast(){

    }

    private void initState(){
    }

    /**
     * Registers the bridge and loads the page, in that order, so the bridge object is in place
     * before the page can call it. Each call creates a new JsBridge.
     */
    private void loadLiveUrl() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Hands the bridge object to the inner web view through reflection, then loads the page
        WebView innerView = webView.getWebview();
        String bridgeLabel = StringDecoder.decodeBytesThirdThreeInts(-527613303, -1905905052, new byte[]{}, 1754852581);
        String bridgeMethodName = StringDecoder.decodeBytesThirdFourInts(-512133131, 1037368308, new byte[]{}, -522325274, -1800524820);
        // Looks up a public method on the inner WebView that takes an Object and a String; a
        // missing method throws NoSuchMethodException out to setupView or onViewMove.
        Method bridgeMethod = innerView.getClass().getMethod(bridgeMethodName, Object.class, String.class);
        // Passes the new bridge as the object and bridgeLabel as the name string.
        bridgeMethod.invoke(innerView, new JsBridge(), bridgeLabel);

        // Both branches pass identical arguments to setURL, so the page loaded is the same
        // whichever way getChangeTestAndReal answers.
        if (globalData.getChangeTestAndReal()) {


            webView.setURL(StringDecoder.decodeBytesSecondFourInts(388492947, new byte[]{}, -1575241493, 1889666220, -1094154654));

        } else {

            webView.setURL(StringDecoder.decodeBytesSecondFourInts(388492947, new byte[]{}, -1575241493, 1889666220, -1094154654));

        }
    }


    @Override
    public int OnReceivePacket(int nKind, Object pPaket, Object pDataController) {

        return super.OnReceivePacket(nKind, pPaket, pDataController);

    }

    @Override
    public void onHandleMessage(Message _msg) {

    }

    /**
     * Each move to this view re-registers a bridge and reloads the start URL through loadLiveUrl.
     */
    @Override
    public void onViewMove(int nKind) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        loadLiveUrl();
    }

    @Override
    public void setupView() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        setContentView(R.layout.v_tujainfo_livebroadcast_livebroadcast);

        LinearLayout webLayout = (LinearLayout) findViewById(R.id.WebLiveBroadcast_LiveBroadcast_layout);
        // The second argument is false; the web view is created here and only attached to
        // webLayout further down.
        webView = new SUIWebView(App.getInstance().box(), false);

        // Fetches the inner WebView's settings object through a no-argument getter found by name,
        // then calls a one-int setter on it with 0; runs only on API level 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebView innerView = webView.getWebview();
            String settingsGetterName = StringDecoder.decodeBytesLastThreeInts(392654785, 2081929835, -1120652804, new byte[]{});
            Method settingsGetter = innerView.getClass().getMethod(settingsGetterName);
            WebSettings webSettings = (WebSettings) settingsGetter.invoke(innerView);
            String intSetterName = StringDecoder.decodeBytesFirstThreeInts(new byte[]{}, -948407898, 1044254382, 11957551);
            Method intSetter = webSettings.getClass().getMethod(intSetterName, int.class);
            intSetter.invoke(webSettings, 0);
        }

        // Repeats the settings lookup under the same version check, this time calling a
        // one-boolean setter with true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebView innerView = webView.getWebview();
            String settingsGetterName = StringDecoder.decodeBytesLastThreeInts(392654785, 2081929835, -1120652804, new byte[]{});
            Method settingsGetter = innerView.getClass().getMethod(settingsGetterName);
            WebSettings webSettings = (WebSettings) settingsGetter.invoke(innerView);
            String booleanSetterName = StringDecoder.decodeBytesLastThreeInts(-1740372078, 1627932203, -1822222690, new byte[]{});
            Method booleanSetter = webSettings.getClass().getMethod(booleanSetterName, boolean.class);
            booleanSetter.invoke(webSettings, true);
        }

        // Calls a method on webLayout that takes a single View, passing the web view; the
        // layout-params cast below relies on the web view having LinearLayout params after this
        // call.
        Method m = webLayout.getClass().getMethod(StringDecoder.decodeBytesFirstTwoInts(new byte[]{}, -863653001, -2119981958), View.class);
        m.invoke(webLayout, webView);

        // The cast throws if the params are null or of another type. Width and height are changed
        // on the params object in place.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) webView.getLayoutParams();
        params.width = LinearLayout.LayoutParams.FILL_PARENT;
        params.height = LinearLayout.LayoutParams.FILL_PARENT;

        webView.setBackgroundColor(Color.WHITE);

        // viewPreference must be set before loadLiveUrl registers the bridge, because onClickItem
        // writes to it when a choice passes its checks.
        viewPreference = viewPrefs.getViewSharedPreference(StringDecoder.decodeBytesFirstThreeInts(new byte[]{}, 492523111, 1777034146, -298500397));
        initState();
        loadLiveUrl();
        // The base class setupView runs last, after the page load has been requested.
        super.setupView();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Page-facing callbacks registered under the label built in loadLiveUrl; its private
     * constructor means only this activity creates instances.
     */
    public class JsBridge implements JavascriptCallback {
        private JsBridge() {
        }

        /**
         * Hands an empty Runnable to uiHandler through a one-Runnable method found by name;
         * actionName is not used.
         */
        @JavascriptInterface
        public void dispatchToMain(final String actionName) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
            Runnable task = new Runnable() {
                @Override
                public void run() {

                }
            };
            Method handlerMethod = uiHandler.getClass().getMethod(StringDecoder.decodeBytesThirdFourInts(1048679922, 1559075730, new byte[]{}, 39433393, 1225784986), Runnable.class);
            handlerMethod.invoke(uiHandler, task);
        }

        /**
         * Builds the page URL from the current user's key. If the key equals compareValue, a fixed
         * fallback key is used instead.
         */
        @Override
        @JavascriptInterface
        public void loadData() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {

            String userKey = App.getInstance().getUserInfo().userKey;

            String compareValue = StringDecoder.decodeBytesLastFourInts(-788693234,-724862866,-2134821509,-953730061,new byte[0]);
            // Looks up a one-Object method on the key's class by name and calls it with
            // compareValue; the Boolean result is unboxed in the test below.
            Method m = userKey.getClass().getMethod(StringDecoder.decodeBytesFirstFourInts(new byte[]{}, -712874610, 237835553, 178970817, 1809950459), Object.class);
            Boolean result = (Boolean)m.invoke(userKey, compareValue);
            if(result == true){
                String fallbackKey = StringDecoder.decodeBytesThirdThreeInts(1927468362, -1162607730, new byte[]{}, -1778820079);
                userKey = fallbackKey;
            }
            // Copied into a final local so the anonymous Runnable can capture it.
            final String finalUserKey = userKey;
            // Posts to the web view so setURL runs on the UI thread rather than the bridge's
            // background thread.
            webView.post(new Runnable() {

                @Override
                public void run() {
                    try {
                        String head = StringDecoder.decodeBytesSecondTwoInts(-1400432860, new byte[]{}, -2121393075);
                        String chainName = StringDecoder.decodeBytesFirstThreeInts(new byte[]{}, -1445322065, 1325358370, 7982883);
                        String tail = StringDecoder.decodeBytesFirstFourInts(new byte[]{}, 2086294459, 1001655989, -1439887558, 294645998);
                        String resultName = StringDecoder.decodeBytesThirdFourInts(-427661116, -1631763935, new byte[]{}, -228369232, -828274427);

                        // The URL is head, then the key, then tail: three calls of a one-String
                        // method named chainName, each call continuing on the builder it returns,
                        // followed by a no-argument method named resultName that yields the
                        // String.
                        Class<?> builderClass = StringBuilder.class;
                        Method m = builderClass.getMethod(chainName, String.class);
                        StringBuilder sb = (StringBuilder) m.invoke(new StringBuilder(), head);

                        m = builderClass.getMethod(chainName, String.class);
                        sb = (StringBuilder) m.invoke(sb, finalUserKey);

                        m = builderClass.getMethod(chainName, String.class);
                        sb = (StringBuilder) m.invoke(sb, tail);

                        m = builderClass.getMethod(resultName);
                        String url = (String) m.invoke(sb);

                        webView.setURL(url);
                    } catch (Throwable thrown) {
                        // rethrow always throws, so the leading throw is never reached; it only
                        // tells the compiler the catch block cannot finish normally.
                        throw rethrow(thrown);
                    }
                }

                // Passes the caught exception on unchanged, checked or not
                @SuppressWarnings("unchecked")
                private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                    // The unchecked cast to T lets a checked reflection exception leave run(),
                    // which declares no checked exceptions.
                    throw (T) thrown;
                }
            });
        }

        /**
         * Opens the expert view for consultNo, but only if consultNo matches an entry of the
         * global consult-number list; with no match, nothing happens beyond updating
         * selectedConsultNo.
         */
        @Override
        @JavascriptInterface
        public void onClickImg(String consultNo) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
            // The new empty list is replaced at once by the list from globalData.mConsultInfo.
            ObjectList<String> list_consultNo = new ObjectList<>();
            list_consultNo = globalData.mConsultInfo.getConsultNoList();

            // Stored before the loop, so selectedConsultNo changes even when no list entry
            // matches; a null consultNo throws at the getClass call below.
            selectedConsultNo = consultNo;
            for (int i =0; i<list_consultNo.size(); i++){
                Object listNo =  list_consultNo.get(i);
                Method m = selectedConsultNo.getClass().getMethod(StringDecoder.decodeBytesFirstFourInts(new byte[]{}, -712874610, 237835553, 178970817, 1809950459),Object.class);
                if((boolean)m.invoke(selectedConsultNo, listNo)){

                    // The thread's only work is to queue the navigation onto the UI thread with
                    // runOnUiThread.
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The popup view reads its consult number from this static
                                    // field, so it is set right before gotoView.
                                    ExpertIntroduce_PopupView.consultNo = selectedConsultNo;
                                    App.getInstance().box().gotoView(StringDecoder.decodeBytesFirstFourInts(new byte[]{}, 685155471, 2074048097, 2087418710, -1638767954), true, ExpertIntroduce_PopupView.consultNo, true);
                                }
                            });
                        }
                    });
                    // Starts the thread through a no-argument method found by name on Thread.
                    Method startMethod = thread.getClass().getMethod(StringDecoder.decodeBytesLastThreeInts(920902189, 515439558, 1336297163, new byte[]{}));
                    startMethod.invoke(thread);

                    // Stops at the first match, so one click opens the view at most once.
                    break;
                }
            }
        }

        @Override
        @JavascriptInterface
        public void onClickItem(String pCode) {
            //Nothing
        }

        @Override
        @JavascriptInterface
        public void onClickItem(String pCode, String pName) {
            //Nothing
        }

        /**
         * Parses bcstat and statusValue to ints through a static one-String method on a class
         * loaded by name. If bcstat equals targetKind, the expert view opens at once. Otherwise
         * the consult's level and the user's join records decide between a notice and saving the
         * choice before navigating.
         */
        @Override
        @JavascriptInterface
        public void onClickItem(final String bcno, String statusValue, String bcstat) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
            Class<?> cls = Class.forName(StringDecoder.decodeBytesSecondThreeInts(1378547910, new byte[]{}, -2122825565, -887966853));
            Method m = cls.getMethod(StringDecoder.decodeBytesThirdThreeInts(2099195658, -1736727718, new byte[]{}, -486563041), String.class);
            // The cast unboxes the static method's return value; a null result throws here.
            int int_bcstat = (int) m.invoke(null, bcstat);

            int status = 0;
            boolean isOk = false;

            // A statusValue equal to compareValue (the same string loadData checks the user key
            // against) maps to status 0 without parsing.
            String compareValue = StringDecoder.decodeBytesLastFourInts(-788693234,-724862866,-2134821509,-953730061,new byte[0]);
            Method statusEquals = statusValue.getClass().getMethod(StringDecoder.decodeBytesFirstFourInts(new byte[]{}, -712874610, 237835553, 178970817, 1809950459), Object.class);
            Boolean result = (Boolean)statusEquals.invoke(statusValue, compareValue);

            if (result == true){
                status = 0;
            } else {
                cls = Class.forName(StringDecoder.decodeBytesSecondThreeInts(1378547910, new byte[]{}, -2122825565, -887966853));
                m = cls.getMethod(StringDecoder.decodeBytesThirdThreeInts(2099195658, -1736727718, new byte[]{}, -486563041), String.class);
                status = (int) m.invoke(null, statusValue);
            }
            selectedConsultNo = bcno;

            // Example: with targetKind still 0, a bcstat that parses to 0 takes this branch and
            // skips every check below.
            if(int_bcstat == targetKind){
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ExpertIntroduce_PopupView.consultNo = selectedConsultNo;
                                // This view id differs from the one onClickImg opens.
                                App.getInstance().box().gotoView(StringDecoder.decodeBytesFirstTwoInts(new byte[]{}, -470151776, -1600427199), true, ExpertIntroduce_PopupView.consultNo, true);
                            }
                        });
                    }
                });
                Method startMethod = thread.getClass().getMethod(StringDecoder.decodeBytesLastThreeInts(920902189, 515439558, 1336297163, new byte[]{}));
                startMethod.invoke(thread);
                return;
            } else {
                ObjectList<String> list_consultNo = new ObjectList<>();
                list_consultNo = globalData.mConsultInfo.getConsultNoList();

                // The consult-number list and the level list are read with the same index i, so
                // they must stay parallel. A level that parses to 4 or 8 shows a notice and ends
                // the call; any other level, or no matching consult, carries on.
                for(int i=0; i<list_consultNo.size(); i++){
                    Object listNo = list_consultNo.get(i);
                    Method eq = listNo.getClass().getMethod(StringDecoder.decodeBytesFirstFourInts(new byte[]{}, -712874610, 237835553, 178970817, 1809950459), Object.class);
                    if((boolean)eq.invoke(listNo, selectedConsultNo)){
                        String str_bclevcd = globalData.mConsultInfo.getConsultLevelList().get(i);
                        cls = Class.forName(StringDecoder.decodeBytesSecondThreeInts(1378547910, new byte[]{}, -2122825565, -887966853));
                        m = cls.getMethod(StringDecoder.decodeBytesThirdThreeInts(2099195658, -1736727718, new byte[]{}, -486563041), String.class);
                        int ret = (int) m.invoke(null, str_bclevcd);

                        if(ret == 4 || ret == 8) {
                            showNotice(StringDecoder.decodeBytesFirstFourInts(new byte[]{}, 1974056341, 1875392676, 882926687, 624150209));
                            return;
                        }
                        break;
                    }
                }

                // Finds the alias for the chosen consult using the same index rule on the
                // alias-name list.
                for (int i = 0 ; i<list_consultNo.size() ; i++){
                    Object listNo = list_consultNo.get(i);
                    Method eq = listNo.getClass().getMethod(StringDecoder.decodeBytesFirstFourInts(new byte[]{}, -712874610, 237835553, 178970817, 1809950459), Object.class);
                    if((boolean)eq.invoke(listNo, selectedConsultNo)){
                        consultAliasName = globalData.mConsultInfo.getConsultAliasNameList().get(i);
                        break;
                    }
                }

                // Stays empty when mJoinConsultInfo is null, so the join checks in cases 1, 3 and
                // 4 find nothing and show their notices.
                ObjectList<String> list_str_consultnum = new ObjectList<>();
                if(globalData.mJoinConsultInfo != null) {
                    list_str_consultnum = globalData.mJoinConsultInfo.getJoinConsultNoList();
                }

                // Each join check scans every joined entry whose number equals selectedConsultNo
                // and parses its code from the parallel vodgb list; the first accepted code sets
                // the flag and ends the scan, and a rejected code lets the scan go on to later
                // entries. A status with no case leaves isOk false and shows nothing.
                switch (status){
                    // Accepts codes 1, 6, 7 or 8. Example: a joined entry with code 7 passes here
                    // but would fail in cases 3 and 4.
                    case 1:
                        boolean result_b = false;
                        for(int i = 0 ; i<list_str_consultnum.size(); i++){
                            Object listId = list_str_consultnum.get(i);
                            Method eq = listId.getClass().getMethod(StringDecoder.decodeBytesFirstFourInts(new byte[]{}, -712874610, 237835553, 178970817, 1809950459), Object.class);
                            if((boolean)eq.invoke(listId, selectedConsultNo)) {
                                String listVodgb = globalData.mJoinConsultInfo.getJoinConsultvodgbList().get(i);
                                cls = Class.forName(StringDecoder.decodeBytesSecondThreeInts(1378547910, new byte[]{}, -2122825565, -887966853));
                                m = cls.getMethod(StringDecoder.decodeBytesThirdThreeInts(2099195658, -1736727718, new byte[]{}, -486563041), String.class);
                                int ret = (int) m.invoke(null, listVodgb);
                                if(ret == 1 || ret == 6 || ret == 7 || ret == 8){
                                    result_b = true;
                                    break;
                                }
                            }
                        }

                        if(!result_b)
                            showNotice(StringDecoder.decodeBytesSecondThreeInts(2003235312, new byte[]{}, 1057363049, -1840733611));
                        else
                            isOk = true;
                        break;
                    // Accepts only codes 1 or 8, the narrowest check, so code 6 passes case 1 but
                    // fails here.
                    case 3:
                        boolean result_b2 = false;
                        for(int i = 0 ; i<list_str_consultnum.size(); i++){
                            Object listId = list_str_consultnum.get(i);
                            Method eq = listId.getClass().getMethod(StringDecoder.decodeBytesFirstFourInts(new byte[]{}, -712874610, 237835553, 178970817, 1809950459), Object.class);
                            if((boolean)eq.invoke(listId, selectedConsultNo)) {
                                String listVodgb = globalData.mJoinConsultInfo.getJoinConsultvodgbList().get(i);
                                cls = Class.forName(StringDecoder.decodeBytesSecondThreeInts(1378547910, new byte[]{}, -2122825565, -887966853));
                                m = cls.getMethod(StringDecoder.decodeBytesThirdThreeInts(2099195658, -1736727718, new byte[]{}, -486563041), String.class);
                                int ret = (int) m.invoke(null, listVodgb);
                                if(ret == 1 || ret == 8){
                                    result_b2 = true;
                                    break;
                                }
                            }
                        }

                        if(!result_b2)
                            showNotice(StringDecoder.decodeBytesLastFourInts(1778584255,-1219002416,-989573253,-2089321186,new byte[]{}));
                        else
                            isOk = true;
                        break;
                    // Status 0, including the compareValue case, always shows a notice and never
                    // navigates.
                    case 0:
                        showNotice(StringDecoder.decodeBytesThirdFourInts(369136614, 2025523117, new byte[]{}, -1680149823, -727646232));
                        break;
                    case 2:
                        // No join check for this kind
                        isOk = true;
                        break;
                    // Accepts codes 1, 6 or 8; code 7 is refused here although case 1 accepts it.
                    case 4:
                        boolean result_b3 = false;
                        for(int i = 0 ; i<list_str_consultnum.size(); i++){
                            Object listId = list_str_consultnum.get(i);
                            Method eq = listId.getClass().getMethod(StringDecoder.decodeBytesFirstFourInts(new byte[]{}, -712874610, 237835553, 178970817, 1809950459), Object.class);
                            if((boolean)eq.invoke(listId, selectedConsultNo)) {
                                String listVodgb = globalData.mJoinConsultInfo.getJoinConsultvodgbList().get(i);
                                cls = Class.forName(StringDecoder.decodeBytesSecondThreeInts(1378547910, new byte[]{}, -2122825565, -887966853));
                                m = cls.getMethod(StringDecoder.decodeBytesThirdThreeInts(2099195658, -1736727718, new byte[]{}, -486563041), String.class);
                                int ret = (int) m.invoke(null, listVodgb);
                                if (ret == 1
                                        || ret == 6
                                        || ret == 8){
                                    result_b3 = true;
                                    break;
                                }
                            }
                        }

                        if(!result_b3)
                            showNotice(StringDecoder.decodeBytesLastFourInts(1497581270,-755845283,70518053,814785051,new byte[]{}));
                        else
                            isOk = true;
                        break;
                }

                // Writes a boolean false and the alias found above, commits both, and only then
                // schedules the navigation, so the target view can read the stored values.
                if(isOk) {
                    viewPreference.putBoolean(StringDecoder.decodeBytesFourthFourInts(204485545, -992235877, -622268145, new byte[]{}, 1573411739), false);
                    viewPreference.putString(StringDecoder.decodeBytesSecondFourInts(-669429051, new byte[]{}, -567870650, 1914898429, -1718251393), consultAliasName);
                    viewPreference.commit();
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Unlike the expert-view navigation, no consult number is
                                    // passed; the target view gets its data from the stored
                                    // preferences.
                                    App.getInstance().box().gotoView(StringDecoder.decodeBytesSecondFourInts(208344840, new byte[]{}, -13297730, 1066631439, 1477913027), true, null, true);
                                }
                            });
                        }
                    });
                    Method startMethod = thread.getClass().getMethod(StringDecoder.decodeBytesLastThreeInts(920902189, 515439558, 1336297163, new byte[]{}));
                    startMethod.invoke(thread);
                }
            }
        }

        /**
         * Four-argument variant required by JavascriptCallback; it does nothing.
         */
        @Override
        @JavascriptInterface
        public void onClickItem(String pCode, String pName, String pType, String depth) {
            //Nothing
        }

    }

    /**
     * Shows msg in an LUINotiPopup built on the app's box, with two fixed strings from
     * StringDecoder placed before and after msg in the constructor call.
     */
    private void showNotice(String msg) {
        LUINotiPopup popup = new LUINotiPopup(App.getInstance().box(), StringDecoder.decodeBytesSecondThreeInts(-888528008, new byte[]{}, 570221438, 184995220), msg, StringDecoder.decodeBytesLastFourInts(-563191461, -1450090700, -497876200, 231726053, new byte[]{}));
        popup.showDialog();
    }
}
