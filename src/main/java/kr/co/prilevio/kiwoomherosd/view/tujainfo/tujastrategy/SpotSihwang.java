/*
 * Shows a consultation web page under two combo boxes, one of expert names and one of member
 * grades, and reloads the page whenever either selection changes. setupView builds everything in a
 * fixed order: it inflates the layout, adds an SUIWebView, opens a preference store, fills the
 * combos from GlobalData, then registers JsBridge and loads the start page. The page calls back
 * through JsBridge, whose onClickItem checks the user's joined consultations before saving
 * preferences and navigating, or else shows a notice popup. onViewMove picks up an expert passed
 * in through the main activity, selects it in the combo and loads that expert's page after a
 * delay.
 */
package kr.co.prilevio.kiwoomherosd.view.tujainfo.tujastrategy;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.LinearLayout;

import java.lang.reflect.InvocationTargetException;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.R;
import kr.co.prilevio.kiwoomherosd.rentebex.storage.GlobalData;
import kr.co.prilevio.kiwoomherosd.view.kiwodeurim.kiwodeurimguide.ExpertIntroduce_PopupView;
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

/**
 * Acts as the listener for both combo boxes, so onSelected runs for a change in either one.
 */
public class SpotSihwang extends BaseActivity implements HLUIComboButton.OnComboListener {

    /**
     * Filled in initData; supplies the parallel consult name and number lists and the
     * joined-consult lists that the bridge reads.
     */
    public GlobalData globalData;
    /**
     * Created with the activity; in the shown code only onLoadComplete hands it work.
     */
    public final Handler handler = new Handler();
    /**
     * Set by onClickImg before its loop and read later by the UI runnable, so it holds the latest
     * clicked number even when no match is found.
     */
    public String selectedConsultNo;

    public SUIComboButton rightComboButton;    // 전문가 선택
    public SUIComboButton leftComboButton;     // 회원 등급 선택
    public LinearLayout consultLayout;

    public ObjectList<String> consultNameList;     // 전문가 이름 리스트.
    /**
     * Grade labels for the left combo; only the selected index, not the label, goes into the page
     * request.
     */
    public ObjectList<String> memberGradeList;

    /**
     * Overwritten by applyExpertSelection and read by the delayed runnable when it runs, not when
     * it is posted.
     */
    public String expCode = StringDecoder.decode(-1199711930, -1627068039, new byte[0]);
    public SUIWebView webView;

    /**
     * Obtained in setupView before the bridge is registered, because onClickItem writes to it.
     */
    public PreferenceStore sharedPreference;

    @Override
    public void onSelected(HLUIComboButton _combo, LLUIButton _button, int _index) {
        try {
            // Uses the right combo's index into the consult number list, so that list must stay
            // index-aligned with consultNameList shown in the combo; for example, selecting the
            // third name takes the third number.
            String consultNo = globalData.mConsultInfo.getConsultNoList().get(rightComboButton.getSelectIndex());
            // The raw index is passed on as an int; for example, selecting the second grade passes
            // 1.
            int position = leftComboButton.getSelectIndex();
            StringBuilder builder = new StringBuilder();
            String prefix = StringDecoder.decode(-1554559235, -1423326770, -2127756579, -2109925039, new byte[]{});
            // Each piece is passed in turn to a builder method found by a decoded name, and the
            // returned builder is kept for the next step; the order is prefix, consult number,
            // grade parameter, grade index, suffix.
            builder = (StringBuilder) builder.getClass()
                    .getMethod(StringDecoder.decode(-1798148982, new byte[]{}, -1172608482), String.class)
                    .invoke(builder, prefix);
            builder = (StringBuilder) builder.getClass()
                    .getMethod(StringDecoder.decode(-1798148982, new byte[]{}, -1172608482), String.class)
                    .invoke(builder, consultNo);
            String gradeParam = StringDecoder.decode(1390315903, 333597613, new byte[]{}, -720180029, 724604033);
            builder = (StringBuilder) builder.getClass()
                    .getMethod(StringDecoder.decode(-1798148982, new byte[]{}, -1172608482), String.class)
                    .invoke(builder, gradeParam);
            builder = (StringBuilder) builder.getClass()
                    .getMethod(StringDecoder.decode(-1798148982, new byte[]{}, -1172608482), int.class)
                    .invoke(builder, position);
            String suffix = StringDecoder.decode(955231464, 1256018114, 581597373, new byte[]{}, 873959445);
            builder = (StringBuilder) builder.getClass()
                    .getMethod(StringDecoder.decode(-1798148982, new byte[]{}, -1172608482), String.class)
                    .invoke(builder, suffix);
            // The final no-argument call on the builder yields the String given to the web view,
            // so each combo change triggers one page load.
            webView.setURL((String) builder.getClass()
                    .getMethod(StringDecoder.decode(1268692021, -2076242639, new byte[]{}, 1040620949, 1569308626))
                    .invoke(builder));
        } catch (Throwable thrown) {
            // Reflection declares checked exceptions that this override cannot declare, so they
            // are rethrown unchanged instead of being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * 전달받은 전문가를 콤보에서 선택하고, 2초 후 해당 전문가 페이지를 로드.
     */
    private void applyExpertSelection(String _expCode, String _expName) throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        // Compares each name with the passed name and selects the first match only; if none
        // matches, the combo keeps its current selection but the code is still stored and the page
        // still loads.
        for (int i = 0, size = consultNameList.size(); i < size; i++) {
            String consultName = consultNameList.get(i);
            if ((Boolean) consultName.getClass()
                    .getMethod(StringDecoder.decode(new byte[]{}, -48393476, -873658763, 241234811), Object.class)
                    .invoke(consultName, _expName)) { rightComboButton.setComboSelectIndex(i); break; }
        }
        // Stored in the field so the delayed runnable reads it when it runs; another call within
        // the delay replaces the code that the earlier runnable will use.
        expCode = _expCode;
        Handler delayHandler = new Handler();
        // The page request is built like the one in onSelected but from expCode alone, without the
        // grade index.
        Runnable loadExpertPage = new Runnable() {
            @Override
            public void run() {
                try {
                    StringBuilder builder = new StringBuilder();
                    String prefix = StringDecoder.decode(1430250678, -1214345443, 1795487906, -281754532, new byte[]{});
                    builder = (StringBuilder) builder.getClass()
                            .getMethod(StringDecoder.decode(new byte[]{}, 1278903226, 83974362, -796077191, -119372929), String.class)
                            .invoke(builder, prefix);
                    builder = (StringBuilder) builder.getClass()
                            .getMethod(StringDecoder.decode(new byte[]{}, 1278903226, 83974362, -796077191, -119372929), String.class)
                            .invoke(builder, expCode);
                    String suffix = StringDecoder.decode(55807606, 1024048755, new byte[]{}, -1300158999, -1456226481);
                    builder = (StringBuilder) builder.getClass()
                            .getMethod(StringDecoder.decode(new byte[]{}, 1278903226, 83974362, -796077191, -119372929), String.class)
                            .invoke(builder, suffix);
                    webView.setURL((String) builder.getClass()
                            .getMethod(StringDecoder.decode(new byte[]{}, -133624426, 2144978435))
                            .invoke(builder));
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }
        };
        // A Handler method taking a Runnable and a long is invoked with 2000L, so the load happens
        // on that handler's thread after the delay.
        delayHandler.getClass()
                .getMethod(StringDecoder.decode(-198755835, 1009603921, new byte[]{}, 1520442759), Runnable.class, long.class)
                .invoke(delayHandler, loadExpertPage, 2000L);
    }

    /**
     * Ignores the message contents; any message sent here navigates to one fixed view.
     */
    public final Handler gotoHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            App.getInstance().getMainActivity().gotoView(
                    StringDecoder.decode(1585083811, -1336137847, 1521454307, -1756701927, new byte[]{}), true, null, true);
        }
    };

    // 검사 예외를 선언 없이 그대로 다시 던짐.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so the original exception is thrown as is; at call
        // sites T is inferred as RuntimeException, which lets callers write throw sneakyThrow(...)
        // without declaring checked exceptions.
        throw (T) thrown;
    }


    // JavaScript Interface.
    public class JsBridge implements JavascriptCallback {

        /**
         * Private, so instances come only from loadWebPage, which registers one with the web view.
         */
        private JsBridge() {}

        @Override
        @JavascriptInterface
        public void onClickItem(String consultno, final String opengb, String hh) throws ClassNotFoundException,
                IllegalAccessException, NoSuchMethodException, InvocationTargetException {
            // Stays false unless a branch below grants access; only a true value leads to saving
            // preferences and navigating.
            boolean flag = false;

            // A match with this decoded value shows the same notice as type 0 and skips all checks
            // below.
            if ((Boolean) opengb.getClass()
                    .getMethod(StringDecoder.decode(new byte[]{}, -1631789089, -756709517, 322753624), Object.class)
                    .invoke(opengb, StringDecoder.decode(new byte[0], -1011651417, -1736442868))) {
                showPopup(StringDecoder.decode(132042869, -348404444, 1324957245, new byte[]{}, 2055424105));
            }
            else {
                int opengbType = 0;
                // A static method of a decoded class turns opengb into an int; input it cannot
                // convert makes it throw, and the exception leaves this method uncaught.
                opengbType = (Integer) Class.forName(StringDecoder.decode(494364896, -724122724, new byte[]{}, 547593868))
                        .getMethod(StringDecoder.decode(126851827, new byte[]{}, -975585760), String.class)
                        .invoke(null, opengb);

                // Starts as an empty list, so when no joined-consult info exists, cases 3, 4 and 1
                // find no match, flag stays false and the notice is shown.
                ObjectList<String> vectConsultNo = new ObjectList<String>();

                if(globalData.mJoinConsultInfo != null )
                    vectConsultNo = globalData.mJoinConsultInfo.getJoinConsultNoList();

                // A type without a case here leaves flag false and shows no popup.
                switch (opengbType) {
                    case 3:

                        // Finds the position of the clicked consult number among the joined
                        // numbers; the same index is then used in the customer-type list, so the
                        // two lists must stay index-aligned.
                        for (int i = 0; i < vectConsultNo.size(); i++) {
                            String joinedNo = vectConsultNo.get(i);
                            if((Boolean) joinedNo.getClass()
                                    .getMethod(StringDecoder.decode(new byte[]{}, -1631789089, -756709517, 322753624), Object.class)
                                    .invoke(joinedNo, consultno)) {
                                // Reached only when the joined list is non-empty, which means
                                // mJoinConsultInfo is not null here.
                                String custGb = globalData.mJoinConsultInfo.getJoinConsultcustgbList().get(i);
                                int iCuster = (Integer) Class.forName(StringDecoder.decode(494364896, -724122724, new byte[]{}, 547593868))
                                        .getMethod(StringDecoder.decode(126851827, new byte[]{}, -975585760), String.class)
                                        .invoke(null, custGb);

                                // Accepted types for case 3 are 1, 8, 9 and 11; case 4 adds 6, and
                                // case 1 adds 6 and 7. For example, a type of 6 passes in cases 4
                                // and 1 but fails in case 3.
                                if (iCuster == 1 || iCuster == 8 || iCuster == 9 || iCuster == 11) {
                                    flag = true;
                                    break;
                                } else {
                                    flag = false;
                                }
                            }
                        }

                        // Also true when the clicked number is not among the joined numbers at
                        // all.
                        if (!flag) {
                            showPopup(StringDecoder.decode(-601750519, 960522531, -753008438, new byte[]{}));
                        }

                        break;
                    case 4:

                        for (int i = 0; i < vectConsultNo.size(); i++) {
                            String joinedNo = vectConsultNo.get(i);
                            if((Boolean) joinedNo.getClass()
                                    .getMethod(StringDecoder.decode(new byte[]{}, -1631789089, -756709517, 322753624), Object.class)
                                    .invoke(joinedNo, consultno)) {
                                String custGb = globalData.mJoinConsultInfo.getJoinConsultcustgbList().get(i);
                                int iCuster = (Integer) Class.forName(StringDecoder.decode(494364896, -724122724, new byte[]{}, 547593868))
                                        .getMethod(StringDecoder.decode(126851827, new byte[]{}, -975585760), String.class)
                                        .invoke(null, custGb);

                                if (iCuster == 1 || iCuster == 6 || iCuster == 8 || iCuster == 9 || iCuster == 11) {
                                    flag = true;
                                    break;
                                } else {
                                    flag = false;
                                }
                            }
                        }

                        if (!flag) {
                            showPopup(StringDecoder.decode(-712294577, 103063740, new byte[]{}, 420556555, -1672595728));
                        }

                        break;
                    case 2:
                        // Type 2 needs no membership check and always proceeds.
                        flag = true;
                        break;
                    case 1:

                        for (int i = 0; i < vectConsultNo.size(); i++) {
                            String joinedNo = vectConsultNo.get(i);
                            if((Boolean) joinedNo.getClass()
                                    .getMethod(StringDecoder.decode(new byte[]{}, -1631789089, -756709517, 322753624), Object.class)
                                    .invoke(joinedNo, consultno)) {
                                String custGb = globalData.mJoinConsultInfo.getJoinConsultcustgbList().get(i);
                                int iCuster = (Integer) Class.forName(StringDecoder.decode(494364896, -724122724, new byte[]{}, 547593868))
                                        .getMethod(StringDecoder.decode(126851827, new byte[]{}, -975585760), String.class)
                                        .invoke(null, custGb);
                                if (iCuster == 1 || iCuster == 6 || iCuster == 7 || iCuster == 8 || iCuster == 9 || iCuster == 11) {
                                    flag = true;
                                    break;
                                } else {
                                    flag = false;
                                }
                            }
                        }

                        if (!flag) {
                            showPopup(StringDecoder.decode(-446590854, -1743847444, new byte[]{}));
                        }
                        break;

                    // Type 0 only shows the notice.
                    case 0:

                        showPopup(StringDecoder.decode(132042869, -348404444, 1324957245, new byte[]{}, 2055424105));

                        break;
                }

                // Work is handed to runOnUiThread because JavaScript bridge calls do not arrive on
                // the UI thread.
                if(flag) {
                    // The thread body only posts to the UI thread; the thread is then run through
                    // a no-argument method found by a decoded name.
                    Thread t = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() { // UI thread
                                @Override
                                public void run() {
                                    // Two fixed values plus the page-supplied hh are written and
                                    // committed before navigation, so the next view can read them.
                                    sharedPreference.putBoolean(StringDecoder.decode(new byte[]{}, 1370747086, 1396806574, 1949518966, 329545308), true);
                                    sharedPreference.putString(StringDecoder.decode(-201823246, 1605856525, new byte[]{}, -169825795, 70048027),
                                            StringDecoder.decode(-1809065066, new byte[]{}, 1285598076, -222964159, 1396995337));
                                    sharedPreference.putString(StringDecoder.decode(-380425828, new byte[]{}, -654631806, -1355288535, 1323256), hh);
                                    sharedPreference.commit();
                                    App.getInstance().getMainActivity().gotoView(
                                            StringDecoder.decode(-1579756649, new byte[]{}, -1993412307, -1490709964), true, null, true);
                                }
                            });
                        }
                    });
                    t.getClass()
                            .getMethod(StringDecoder.decode(-1053815574, -1895064399, new byte[]{}, 1069187088, -400472802))
                            .invoke(t);
                }
            }
        }

        @Override
        @JavascriptInterface
        public void loadData() {}

        @Override
        @JavascriptInterface
        public void onClickItem(String pCode) {}

        @Override
        @JavascriptInterface
        public void onClickItem(String instid, String proffid) {}

        @Override
        @JavascriptInterface
        public void onClickItem(String pCode, String pName, String pType, String depth) {}

        /** 프로필 이미지 클릭 이벤트 */
        @Override
        @JavascriptInterface
        public void onClickImg(String _consultNo) throws IllegalAccessException, NoSuchMethodException,
                InvocationTargetException {
            // Reads GlobalData at each click, so the check uses the current consult list.
            ObjectList<String> vectConsultNo = globalData.mConsultInfo.getConsultNoList();
            // Stored before the loop, so the field changes even when no consult number matches.
            selectedConsultNo = _consultNo;
            for (int i = 0; i < vectConsultNo.size(); i++) {
                String selected = selectedConsultNo;
                if((Boolean) selected.getClass()
                        .getMethod(StringDecoder.decode(new byte[]{}, -1631789089, -756709517, 322753624), Object.class)
                        .invoke(selected, vectConsultNo.get(i))) {
                    Thread t = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() { // UI thread
                                @Override
                                public void run() {
                                    // The static field is set before gotoView, and the same value
                                    // is passed as the argument to the profile view.
                                    ExpertIntroduce_PopupView.consultNo = selectedConsultNo;
                                    App.getInstance().getMainActivity().gotoView(
                                            StringDecoder.decode(1216502181, new byte[]{}, 1795887328), true, ExpertIntroduce_PopupView.consultNo, true);
                                }
                            });
                        }
                    });
                    t.getClass()
                            .getMethod(StringDecoder.decode(-1053815574, -1895064399, new byte[]{}, 1069187088, -400472802))
                            .invoke(t);
                    // Stops after the first matching number, so at most one navigation is started
                    // per click.
                    break;
                }
            }
        }

        @JavascriptInterface
        public void onLoadComplete(final String _msg) throws IllegalAccessException, NoSuchMethodException,
                InvocationTargetException {
            // The Runnable posted here has an empty body, so a load-complete call from the page
            // changes nothing on this screen.
            handler.getClass()
                    .getMethod(StringDecoder.decode(722747865, -483825928, -1290068072, new byte[]{}), Runnable.class)
                    .invoke(handler, new Runnable() {
                        @Override
                        public void run() {}
                    });
        }
    }

    /**
     * Adds nothing; packets are handled entirely by BaseActivity.
     */
    @Override
    public int OnReceivePacket(int _tr_code, Object _class, Object _tr_data) { return super.OnReceivePacket(_tr_code, _class, _tr_data); }

    /**
     * Called in setupView before initViews but does nothing.
     */
    private void initPlaceholder() {}


    /** JS 인터페이스 등록 후 웹페이지 로드. */
    private void loadWebPage() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // The bridge is attached to the WebView wrapped by SUIWebView, not to the wrapper itself.
        WebView webview = webView.getWebview();
        JsBridge bridge = new JsBridge();
        String bridgeName = StringDecoder.decode(247252928, -1426714563, new byte[]{}, -1716405043);
        // Called with the bridge object and a decoded name, so page scripts reach the bridge
        // methods under that name; this happens before any URL is set so that the first page can
        // use it.
        webview.getClass()
                .getMethod(StringDecoder.decode(294398337, -2013884422, 2015568208, 663369659, new byte[]{}), Object.class, String.class)
                .invoke(webview, bridge, bridgeName);

        if (globalData.getChangeTestAndReal()) webView.setURL(StringDecoder.decode(1273045578, new byte[]{}, -1250656091, 605292926, 1264298795));
        else webView.setURL(StringDecoder.decode(1273045578, new byte[]{}, -1250656091, 605292926, 1264298795));
    }

    /** 알림 팝업 표시. */
    private void showPopup(final String msg) {
        runOnUiThread(new Runnable() { // UI thread: the JS bridge calls arrive on a background thread
            @Override
            public void run() {
                new LUINotiPopup(App.getInstance().getMainActivity(),
                        StringDecoder.decode(-1615499962, new byte[]{}, 845425345, 385419814, 1969717690), msg,
                        StringDecoder.decode(-1017531785, 226084358, 1718219078, new byte[]{})).showDialog();
            }
        });
    }

    /**
     * Needs the layout from setContentView; the combos must exist before initData fills them.
     */
    private void initViews() {
        consultLayout = (LinearLayout)findViewById(R.id.consult_linearLayout2);
        rightComboButton = (SUIComboButton) findViewById(R.id.spotsihwang_consult_right_list);
        rightComboButton.setListener(this);
        leftComboButton = (SUIComboButton) findViewById(R.id.spotsihwang_consult_left_list);
        leftComboButton.setListener(this);
        initData();
    }

    /**
     * Reads GlobalData, which onSelected and the bridge use later.
     */
    private void initData() {

        globalData = App.getInstance().getGlobalData();
        consultNameList = new ObjectList<String>();
        memberGradeList = new ObjectList<String>();

        // The lists come straight from GlobalData, replacing the empty lists created just above.
        consultNameList = globalData.mConsultInfo.getConsultNameList();
        memberGradeList = globalData.mKdreamDivision.getKdreamMemberGradeList();
        // Display parameters are applied before the item lists are set.
        initComboButtons();
        rightComboButton.setArrList(consultNameList);
        leftComboButton.setArrList(memberGradeList);
    }

    private void initComboButtons() {
        HLUIComboParam comboParamRight = new HLUIComboParam();
        HLUIComboParam comboParamLeft = new HLUIComboParam();

        //콤보박스 이미지
        comboParamRight.m_iImageComboTitle = R.drawable.c_combo_bg;
        comboParamRight.m_iComboTitleAlign = Gravity.LEFT | Gravity.CENTER;       // 맨 왼쪽, 가운데.
        // The remaining size values are the same for both combos.
        comboParamRight.m_iListWidth = 0;
        comboParamRight.m_iListHeight = 400;
        comboParamRight.m_iCellHeight = 50;
        comboParamRight.m_iMaxList = 0;
        comboParamRight.m_uifFntTitle = FontFactory.getSizedFont(15.0F);
        comboParamRight.m_uifFntList = FontFactory.getFont(0);
        comboParamRight.m_iBottomBlankHeight = 0;
        comboParamRight.m_luibBlankButton = null;
        comboParamRight.m_coverView = null;

        //콤보박스 이미지
        comboParamLeft.m_iImageComboTitle = R.drawable.c_combo_bg;
        comboParamLeft.m_iComboTitleAlign = Gravity.LEFT | Gravity.CENTER;
        comboParamLeft.m_iListWidth = 0;
        comboParamLeft.m_iListHeight = 400;
        comboParamLeft.m_iCellHeight = 50;
        comboParamLeft.m_iMaxList = 0;
        comboParamLeft.m_uifFntTitle = FontFactory.getSizedFont(15.0F);
        comboParamLeft.m_uifFntList = FontFactory.getFont(0);
        comboParamLeft.m_iBottomBlankHeight = 0;
        comboParamLeft.m_luibBlankButton = null;
        comboParamLeft.m_coverView = null;

        // Applies each parameter object to its combo box.
        rightComboButton.setInitValue(comboParamRight);
        leftComboButton.setInitValue(comboParamLeft);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) { super.onCreate(savedInstanceState); }

    @Override
    public void setupView() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        // Must come first, because every findViewById below depends on this layout.
        setContentView(R.layout.v_tujainfo_tujastrategy_spotsihwang);

        //웹뷰 사이즈 조절.
        LinearLayout linear = (LinearLayout)findViewById(R.id.WebTujaStrategy_spotSihwang_layout);
        // Built with the main activity as its context instead of this screen.
        webView = new SUIWebView(App.getInstance().getMainActivity(), false);
        // The web view is added to the container through a method that takes a View, found by a
        // decoded name.
        linear.getClass()
                .getMethod(StringDecoder.decode(371148813, new byte[]{}, 1429461333, 918853684), View.class)
                .invoke(linear, webView);

        // Runs after the view is added; the cast to LinearLayout.LayoutParams relies on the parent
        // being a LinearLayout, and the values are changed on the parameter object in place.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) webView.getLayoutParams();
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        params.height = LinearLayout.LayoutParams.MATCH_PARENT;
        webView.setBackgroundColor(Color.WHITE);

        // Opened before initViews and loadWebPage so the bridge can write to it as soon as the
        // page runs.
        sharedPreference = viewPrefs.getViewSharedPreference(
                StringDecoder.decode(new byte[]{}, -1742127291, 1742081857, -1915358443));

        initPlaceholder();
        // Order matters here: the combos and GlobalData are ready before the bridge and the page
        // load need them.
        initViews();

        // Needs webView from above and the registered bridge state.
        loadWebPage();

        // Called last, after this screen is fully built.
        super.setupView();
    }

    @Override
    public void onViewMove(int nTargetViewID) throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {

        // The main activity carries the expert code and name from another screen.
        String expCode = App.getInstance().getMainActivity().mExpCode;
        String expName = App.getInstance().getMainActivity().mExpName;
        // Both values must be non-null, and a no-argument int method found by a decoded name must
        // return more than zero for each of them before anything is applied.
        if (expCode != null && ((Integer) expCode.getClass()
                .getMethod(StringDecoder.decode(-890596481, -1904922724, -608741203, 2018299726, new byte[]{}))
                .invoke(expCode)) > 0
                && expName != null && ((Integer) expName.getClass()
                .getMethod(StringDecoder.decode(-890596481, -1904922724, -608741203, 2018299726, new byte[]{}))
                .invoke(expName)) > 0) {
            // Selects the expert and schedules the page load, which runs two seconds later.
            applyExpertSelection(expCode, expName);

            // Both fields are reset to the same decoded value that expCode starts with, once the
            // selection has been applied.
            App.getInstance().getMainActivity().mExpCode = StringDecoder.decode(-1199711930, -1627068039, new byte[0]);
            App.getInstance().getMainActivity().mExpName = StringDecoder.decode(-1199711930, -1627068039, new byte[0]);
        }

    }

    /**
     * Messages sent to this screen are ignored; gotoHandler is a separate handler with its own
     * navigation.
     */
    @Override
    public void onHandleMessage(Message _msg) {}

    @Override
    public void onDestroy() { super.onDestroy(); }

    @Override
    public void onPause() { super.onPause(); }
}
