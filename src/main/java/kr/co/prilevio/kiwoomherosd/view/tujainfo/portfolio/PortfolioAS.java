/*
 * Shows a portfolio web page inside a BaseActivity and lets the user pick which regular consult
 * the page is built for. setupView inflates the layout and inserts an SUIWebView. It then loads
 * the consult combo from the app-wide GlobalData and points the web view at a URL assembled from
 * the first consult number; onSelected and the bridge's loadData rebuild such a URL for the
 * combo's current selection. onViewMove registers a JsBridge on the inner WebView, loads a fixed
 * URL and, for type 1, selects the first combo entry. The bridge's three-argument onClickItem
 * checks the tapped consult against the user's join records, then either shows a notice popup or
 * stores the choice in view preferences and moves to another view.
 */
package kr.co.prilevio.kiwoomherosd.view.tujainfo.portfolio;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.LinearLayout;

import java.lang.reflect.InvocationTargetException;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.R;
import kr.co.prilevio.kiwoomherosd.rentebex.storage.GlobalData;
import kr.co.prilevio.kiwoomherosd.view.other.JavascriptCallback;

import privovik.lui.HLUIComboButton;
import privovik.lui.HLUIComboParam;
import privovik.lui.LLUIButton;
import privovik.popup.LUINotiPopup;
import privovik.sui.SUIComboButton;
import privovik.sui.SUIWebView;

import rentebex.base.BaseActivity;

import unnamed.FontFactory;
import unnamed.ObjectList;
import unnamed.PreferenceStore;
import unnamed.StringDecoder;

public class PortfolioAS
        extends BaseActivity
        implements HLUIComboButton.OnComboListener {
    /**
     * Created when the activity instance is constructed; the no-argument Handler constructor binds
     * it to that thread's Looper, and postToHandler hands its Runnable to it.
     */
    public final Handler handler = new Handler();
    public GlobalData globalData;
    /**
     * Assigned in setupView and written only inside the bridge's onClickItem, so a bridge call
     * arriving before setupView has run would find it null.
     */
    public PreferenceStore viewPreference;

    // 상담
    public SUIComboButton consultCombo;
    public ObjectList<String> consultNames;

    // WebView
    public SUIWebView webView;

    // 컨설트 레이어
    public LinearLayout consultLayout;

    /**
     * Must run after setContentView in setupView, since both views are looked up in that layout;
     * it also fills globalData, which setupView reads right afterwards.
     */
    private void initViews() {
        // 컨설트 레이어
        consultLayout = (LinearLayout) findViewById(R.id.consult_linearLayout2);

        // 상담
        consultCombo = (SUIComboButton) findViewById(R.id.portfolioAS_consult_list);
        consultCombo.setListener(this);
        // loadConsultList is the step that assigns globalData, so every later read of globalData
        // in this class depends on initViews having run first.
        loadConsultList();

    }

    /**
     * Takes the regular consult names from GlobalData's join info and gives them to the combo, so
     * the combo's row indices line up with getRegularConsultnoList, which onSelected and loadData
     * index with getSelectIndex.
     */
    private void loadConsultList() {
        globalData = App.getInstance().getGlobalData();
        consultNames = new ObjectList<>();
        consultNames = globalData.mJoinConsultInfo.getRegularConsultnameList();
        // Appearance parameters are set on the combo before the names list is attached on the next
        // line.
        setupComboParams();
        consultCombo.setArrList(consultNames);
    }

    private void setupComboParams() {
        HLUIComboParam p = new HLUIComboParam();
        p.m_iImageComboTitle = R.drawable.c_combo_bg;
        p.m_iComboTitleAlign = 19;
        p.m_iListWidth = 0;
        p.m_iListHeight = 400;
        p.m_iCellHeight = 50;
        p.m_iMaxList = 0;
        p.m_uifFntTitle = FontFactory.getFont(15.0F);
        p.m_uifFntList = FontFactory.getFont(0);
        p.m_iBottomBlankHeight = 0;
        p.m_luibBlankButton = null;
        p.m_coverView = null;
        consultCombo.setInitValue(p);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int OnReceivePacket(int packetCode, Object dataController, Object dataProcessor) {
        return super.OnReceivePacket(packetCode, dataController, dataProcessor);
    }

    /**
     * Every call re-registers the bridge and reloads the fixed start URL; only type 1 also resets
     * the combo to its first entry.
     */
    @Override
    public void onViewMove(int type) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        setupWebView();
        // Index 0 is the consult number that setupView used with get(0), keeping the combo and the
        // page in step.
        if (type == 1) {
            this.consultCombo.setComboListSelect(0);
        }
    }

    @Override
    public void onHandleMessage(Message msg) {
    }

    /**
     * Builds the screen in a fixed order: layout, web view inserted into the holder, preferences,
     * combo and globalData, then the initial URL.
     */
    @Override
    public void setupView() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        setContentView(R.layout.v_tujainfo_portfolio_as);
        LinearLayout v = (LinearLayout) findViewById(R.id.WebPortfolio_portfolioAS_layout);

        // The web view is created with the main frame from App as its first argument, not this
        // activity.
        this.webView = new SUIWebView(App.getInstance().getMainFrame(), false);
        // The web view goes to the holder LinearLayout through a one-View method looked up by a
        // decoded name; the cast of getLayoutParams below expects LinearLayout.LayoutParams
        // afterwards.
        v.getClass()
                .getMethod(StringDecoder.decode(-951368916, 1405513804, new byte[]{}), View.class)
                .invoke(v, this.webView);
        LinearLayout.LayoutParams webviewParams = (LinearLayout.LayoutParams) this.webView.getLayoutParams();
        // Width and height are set to MATCH_PARENT on the web view's existing params object so the
        // page fills the holder.
        webviewParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        webviewParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        this.webView.setBackgroundColor(Color.WHITE);

        // The preference store named by the decoded string is taken from viewPrefs and kept for
        // the bridge's onClickItem.
        this.viewPreference = viewPrefs.getViewSharedPreference(
                StringDecoder.decode(new byte[]{}, -1865311279, 2053140129, 1423297050, 1632650209));

        initPlaceholder();
        initViews();

        // Uses the first regular consult number, the one onViewMove type 1 selects in the combo;
        // globalData is non-null here only because initViews ran above.
        final String consultNo = this.globalData.mJoinConsultInfo.getRegularConsultnoList().get(0);

        // The URL is assembled as prefix, then consult number, then suffix: each step calls a
        // one-String StringBuilder method named by a decoded string and passes its StringBuilder
        // result on, and a final no-argument method yields the String given to setURL.
        StringBuilder builder = new StringBuilder();
        String prefix = StringDecoder.decode(339243124, -1636163878, new byte[]{}, 1964153548, -1698221879);
        StringBuilder withPrefix = (StringBuilder) builder.getClass()
                .getMethod(StringDecoder.decode(-2011925969, -62417929, new byte[]{}), String.class)
                .invoke(builder, prefix);
        StringBuilder withConsultNo = (StringBuilder) withPrefix.getClass()
                .getMethod(StringDecoder.decode(-2011925969, -62417929, new byte[]{}), String.class)
                .invoke(withPrefix, consultNo);
        String suffix = StringDecoder.decode(-1475371073, new byte[]{}, -1655129709, 1359873005, 1312007441);
        StringBuilder full = (StringBuilder) withConsultNo.getClass()
                .getMethod(StringDecoder.decode(-2011925969, -62417929, new byte[]{}), String.class)
                .invoke(withConsultNo, suffix);
        webView.setURL((String) full.getClass()
                .getMethod(StringDecoder.decode(-2111358565, -1795108925, new byte[]{}, 2049442424, 1884717318))
                .invoke(full));
        // Runs last, after the web view, preferences, combo and initial URL are all in place.
        super.setupView();
    }

    private void initPlaceholder() {
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Ignores pos and button and reads the combo's getSelectIndex instead, then loads a URL of the
     * same prefix, number, suffix shape as setupView, with its own decoded prefix.
     */
    @Override
    public void onSelected(HLUIComboButton combo, LLUIButton button, int pos) {
        try {
            final String consultNo = this.globalData.mJoinConsultInfo.getRegularConsultnoList()
                    .get(consultCombo.getSelectIndex());

            StringBuilder builder = new StringBuilder();
            String prefix = StringDecoder.decode(-1851840348, new byte[]{}, 1116048423);
            StringBuilder withPrefix = (StringBuilder) builder.getClass()
                    .getMethod(StringDecoder.decode(-2011925969, -62417929, new byte[]{}), String.class)
                    .invoke(builder, prefix);
            StringBuilder withConsultNo = (StringBuilder) withPrefix.getClass()
                    .getMethod(StringDecoder.decode(-2011925969, -62417929, new byte[]{}), String.class)
                    .invoke(withPrefix, consultNo);
            String suffix = StringDecoder.decode(-1475371073, new byte[]{}, -1655129709, 1359873005, 1312007441);
            StringBuilder full = (StringBuilder) withConsultNo.getClass()
                    .getMethod(StringDecoder.decode(-2011925969, -62417929, new byte[]{}), String.class)
                    .invoke(withConsultNo, suffix);
            webView.setURL((String) full.getClass()
                    .getMethod(StringDecoder.decode(-2111358565, -1795108925, new byte[]{}, 2049442424, 1884717318))
                    .invoke(full));
        } catch (Throwable e) {
            // onSelected declares no checked exceptions, so the reflective calls' checked
            // exceptions are passed on unchanged through rethrowUnchecked instead of being
            // wrapped.
            throw rethrowUnchecked(e);
        }
    }

    // 검사 예외를 선언 없이 그대로 다시 던짐
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // At each call site T is inferred as RuntimeException, so no throws clause is required;
        // the cast is erased at run time, so the original Throwable, checked or not, is thrown as
        // is. The RuntimeException return type only lets callers write throw, since the method
        // never returns.
        throw (T) thrown;
    }

    /**
     * Declared to throw the reflective exceptions, which onViewMove passes on to its own caller.
     */
    private void setupWebView() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        final WebView tempWebview = webView.getWebview();
        JsBridge bridge = new JsBridge();
        String bridgeName = StringDecoder.decode(new byte[]{}, -1457969594, 540525224, 1341184635);
        // The bridge object and the decoded name are passed together to a two-argument WebView
        // method, taking Object and String, named by a decoded string.
        tempWebview.getClass()
                .getMethod(StringDecoder.decode(new byte[]{}, -1747019661, 1084114884, -1928794665),
                        Object.class, String.class)
                .invoke(tempWebview, bridge, bridgeName);

        if (this.globalData.getChangeTestAndReal()) {
            webView.setURL(StringDecoder.decode(new byte[]{}, -1684290261, -1893922511));
        } else {
            webView.setURL(StringDecoder.decode(new byte[]{}, -1684290261, -1893922511));
        }
    }

    /**
     * Inner class so its methods can read the activity's consultCombo, globalData, webView,
     * handler and viewPreference directly; the private constructor leaves creation to this
     * activity, which does it in setupWebView.
     */
    public class JsBridge implements JavascriptCallback {
        private JsBridge() {
        }

        @Override
        @JavascriptInterface
        public void loadData() {
            // The index and consult number are read on the calling thread; only the URL change is
            // posted to the web view through post.
            int index = consultCombo.getSelectIndex();
            final String selectedConsultNo = globalData.mJoinConsultInfo.getRegularConsultnoList().get(index);
            webView.post(new Runnable() {
                @Override
                public void run() {
                    // Same prefix, number, suffix assembly as setupView with its own decoded
                    // pieces and method names; a failure inside this Runnable escapes through
                    // rethrowUnchecked on whichever thread runs it.
                    try {
                        StringBuilder builder = new StringBuilder();
                        String prefix = StringDecoder.decode(-647811863, 1353311418, new byte[]{}, -2091803554);
                        StringBuilder withPrefix = (StringBuilder) builder.getClass()
                                .getMethod(StringDecoder.decode(103965997, new byte[]{}, -1311359957,
                                        -791833136, -1791695554), String.class)
                                .invoke(builder, prefix);
                        StringBuilder withConsultNo = (StringBuilder) withPrefix.getClass()
                                .getMethod(StringDecoder.decode(103965997, new byte[]{}, -1311359957,
                                        -791833136, -1791695554), String.class)
                                .invoke(withPrefix, selectedConsultNo);
                        String suffix = StringDecoder.decode(237234414, -291799986, 1750929498, new byte[]{},
                                -226122103);
                        StringBuilder full = (StringBuilder) withConsultNo.getClass()
                                .getMethod(StringDecoder.decode(103965997, new byte[]{}, -1311359957,
                                        -791833136, -1791695554), String.class)
                                .invoke(withConsultNo, suffix);
                        webView.setURL((String) full.getClass()
                                .getMethod(StringDecoder.decode(1254045458, new byte[]{}, -2050149095))
                                .invoke(full));
                    } catch (Throwable e) {
                        throw rethrowUnchecked(e);
                    }
                }
            });
        }

        @JavascriptInterface
        public void postToHandler(final String url) throws IllegalAccessException, NoSuchMethodException,
                InvocationTargetException {
            Runnable task = new Runnable() {
                @Override
                public void run() {
                }
            };
            // The task goes to a one-Runnable method of handler, looked up by a decoded name.
            handler.getClass()
                    .getMethod(StringDecoder.decode(-1351205771, new byte[]{}, 1986249535, 36766265, 1647228403),
                            Runnable.class)
                    .invoke(handler, task);
        }

        /**
         * opengb picks a rule, the rule checks the user's join records, and only on success are
         * preferences written and the view changed. opengbtype values other than 0 to 4 match no
         * case, so result stays false and no popup appears.
         */
        @Override
        @JavascriptInterface
        public void onClickItem(String consultno, String opengb, String showpopup) throws ClassNotFoundException,
                IllegalAccessException, NoSuchMethodException, InvocationTargetException {
            boolean result = false;
            // opengb 값과 가입 상담 목록으로 이용 가능 여부 확인
            String compareCode = StringDecoder.decode(new byte[0], 1011710780, -1309589172);
            int opengbtype;
            // An opengb equal to the decoded code, tested through a one-Object Boolean method,
            // maps to type 0; any other opengb is turned into an int by a static String method of
            // a class named by a decoded string.
            if ((Boolean) opengb.getClass()
                    .getMethod(StringDecoder.decode(new byte[]{}, 1545681820, 643835801), Object.class)
                    .invoke(opengb, compareCode)) {
                opengbtype = 0;
            } else {
                opengbtype = (Integer) Class.forName(StringDecoder.decode(1258389720, new byte[]{},
                        -2000728294, 570078925))
                        .getMethod(StringDecoder.decode(630239264, 36801876, -1324516823, -905508302,
                                new byte[]{}), String.class)
                        .invoke(null, opengb);
            }
            // Replaced by the joined consult numbers only when mJoinConsultInfo is present; the
            // loops below read the customer class from that same object by the same index.
            ObjectList<String> joinConsultnoList = new ObjectList<>();

            if (globalData.mJoinConsultInfo != null) {
                joinConsultnoList = globalData.mJoinConsultInfo.getJoinConsultNoList();
            }

            switch (opengbtype) {
                // Type 0 refuses outright with a notice popup, without looking at the join
                // records.
                case 0:
                    showPopup(StringDecoder.decode(new byte[]{}, -284223102, 1182469983, -1939598167, 1348593789));
                    result = false;
                    break;
                // Type 1 admits customer classes 1, 6, 7, 8, 9 and 11; type 3 drops 6 and 7, type
                // 4 drops only 7, and type 2 admits everyone without a check.
                case 1:
                    // Consult numbers and customer classes are parallel lists, so index i of one
                    // belongs to index i of the other. A match whose class is rejected does not
                    // stop the loop: a later entry with the same number is still tried, and the
                    // loop stops at the first accepted one.
                    for (int i = 0; i < joinConsultnoList.size(); i++) {
                        String joinConsultno = joinConsultnoList.get(i);
                        if ((Boolean) joinConsultno.getClass()
                                .getMethod(StringDecoder.decode(new byte[]{}, 1545681820, 643835801), Object.class)
                                .invoke(joinConsultno, consultno)) {
                            String g_strGuestGb = globalData.mJoinConsultInfo.getJoinConsultcustgbList().get(i);
                            // The customer class string is turned into an int by the same decoded
                            // static method used for opengb above.
                            int guestGb = (Integer) Class.forName(StringDecoder.decode(1258389720, new byte[]{},
                                    -2000728294, 570078925))
                                    .getMethod(StringDecoder.decode(630239264, 36801876, -1324516823, -905508302,
                                            new byte[]{}), String.class)
                                    .invoke(null, g_strGuestGb);
                            switch (guestGb) {
                                case 1:
                                case 6:
                                case 7:
                                case 8:
                                case 9:
                                case 11:
                                    result = true;
                                    break;
                                default:
                                    break;
                            }
                            // This break leaves the for loop; the one inside the switch only left
                            // the switch.
                            if (result)
                                break;
                        }
                    }

                    // The popup is shown once, after the whole list is scanned, whether no entry
                    // matched or every match had a rejected class.
                    if (!result) {
                        showPopup(StringDecoder.decode(new byte[]{}, -572531128, 305922746, -2096131152, -211576449));
                    }
                    break;

                case 2:
                    result = true;
                    break;

                // Example: join numbers A and B whose classes convert to 6 and 8, tapped consultno
                // B: index 0 does not match, index 1 matches with class 8, which type 3 accepts.
                // With consultno A the class is 6, which type 3 rejects, so the scan ends without
                // success and the popup is shown.
                case 3:
                    for (int i = 0; i < joinConsultnoList.size(); i++) {
                        String joinConsultno = joinConsultnoList.get(i);
                        if ((Boolean) joinConsultno.getClass()
                                .getMethod(StringDecoder.decode(new byte[]{}, 1545681820, 643835801), Object.class)
                                .invoke(joinConsultno, consultno)) {
                            String g_strGuestGb = globalData.mJoinConsultInfo.getJoinConsultcustgbList().get(i);
                            int guestGb = (Integer) Class.forName(StringDecoder.decode(1258389720, new byte[]{},
                                    -2000728294, 570078925))
                                    .getMethod(StringDecoder.decode(630239264, 36801876, -1324516823, -905508302,
                                            new byte[]{}), String.class)
                                    .invoke(null, g_strGuestGb);

                            switch (guestGb) {
                                case 1:
                                case 8:
                                case 9:
                                case 11:
                                    result = true;
                                    break;
                                default:
                                    break;
                            }

                            if (result)
                                break;
                        }
                    }

                    if (!result) {
                        showPopup(StringDecoder.decode(109660564, new byte[]{}, 687697810, 1974033555));
                    }
                    break;

                case 4:
                    for (int i = 0; i < joinConsultnoList.size(); i++) {
                        String joinConsultno = joinConsultnoList.get(i);
                        if ((Boolean) joinConsultno.getClass()
                                .getMethod(StringDecoder.decode(new byte[]{}, 1545681820, 643835801), Object.class)
                                .invoke(joinConsultno, consultno)) {
                            String g_strGuestGb = globalData.mJoinConsultInfo.getJoinConsultcustgbList().get(i);
                            int guestGb = (Integer) Class.forName(StringDecoder.decode(1258389720, new byte[]{},
                                    -2000728294, 570078925))
                                    .getMethod(StringDecoder.decode(630239264, 36801876, -1324516823, -905508302,
                                            new byte[]{}), String.class)
                                    .invoke(null, g_strGuestGb);

                            switch (guestGb) {
                                case 1:
                                case 6:
                                case 8:
                                case 9:
                                case 11:
                                    result = true;
                                    break;
                                default:
                                    break;
                            }

                            if (result)
                                break;
                        }
                    }

                    if (!result) {
                        showPopup(StringDecoder.decode(new byte[]{}, -591120390, -781843768, -972814574, 1995760579));
                    }
                    break;
            }

            // On success, the preference writes and the view change run on the UI thread through
            // runOnUiThread, from a separate Thread object handed to a no-argument Thread method
            // named by a decoded string.
            if (result) {
                // showpopup is not used as a flag here; its text is saved as a preference value
                // under the third key below.
                final String compareName = showpopup;
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                viewPreference.putBoolean(
                                        StringDecoder.decode(new byte[]{}, 939558112, -980033135, -1780049511), true);
                                viewPreference.putString(
                                        StringDecoder.decode(-539122623, -1460153281, new byte[]{}, 627023138, -257373268),
                                        StringDecoder.decode(new byte[]{}, -672071141, 634740623, 1828028273, 878687683));
                                viewPreference.putString(
                                        StringDecoder.decode(324034413, -2077818532, new byte[]{}, -23381190, -262612496),
                                        compareName);
                                // commit comes after all three puts and before gotoView, so the
                                // values are stored before the next view is requested.
                                viewPreference.commit();
                                App.getInstance().getMainFrame().gotoView(
                                        StringDecoder.decode(-408901572, -1072536080, new byte[]{}), true, null, true);
                            }
                        });
                    }
                });
                thread.getClass()
                        .getMethod(StringDecoder.decode(-1144038139, 723951039, new byte[]{}, -1024499081, 1178915556))
                        .invoke(thread);
            }
        }

        @Override
        @JavascriptInterface
        public void onClickImg(String mkcode) {
        }

        @Override
        @JavascriptInterface
        public void onClickItem(String title, String mkcode, String windowsize, String bookmark) {
        }

        @Override
        @JavascriptInterface
        public void onClickItem(String title, String tradingType) {
        }

        @Override
        @JavascriptInterface
        public void onClickItem(String mkcode) {
        }
    }

    /**
     * The decoded title and button text are prepared on the caller's thread, while the
     * LUINotiPopup is built on the main frame and shown inside the UI-thread Runnable.
     */
    private void showPopup(String content) {
        String title = StringDecoder.decode(new byte[]{}, -241891373, 1127508390);
        String confirmText = StringDecoder.decode(new byte[]{}, -1393475984, 1178644102);

        runOnUiThread(new Runnable() { // UI thread: the JS bridge calls arrive on a background thread
            @Override
            public void run() {
                LUINotiPopup popup = new LUINotiPopup(App.getInstance().getMainFrame(), title, content, confirmText);
                popup.showDialog();
            }
        });
    }
}
