/*
 * Builds a screen that shows an SUIWebView under a combo button listing regular consultant names
 * taken from the app's GlobalData. setupView inflates the layout and attaches the web view to a
 * LinearLayout through a reflective call. initViews then fills the combo from mJoinConsultInfo,
 * and initWebView registers a MembershipJsBridge on the inner WebView and loads a start URL. After
 * that the base class takes over. The page's loadData call loads a URL built from a prefix, a
 * consultant number and a suffix, and so does a combo pick. loadData uses number index 0; the
 * combo pick uses the selected index. globalData is only set inside initViews, so initWebView must
 * run after it.
 */
package kr.co.prilevio.kiwoomherosd.view.tujainfo.message;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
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
import privovik.sui.SUIComboButton;
import privovik.sui.SUIWebView;

import rentebex.base.BaseActivity;

import unnamed.ObjectList;
import unnamed.StringDecoder;
import unnamed.FontFactory;

public class MembershipSMS extends BaseActivity implements HLUIComboButton.OnComboListener {

    /**
     * Created in setupView, not found in the layout, so it stays null until setupView runs. The
     * bridge callbacks and onSelected all depend on it.
     */
    public SUIWebView webview;

    private void initHook() {
    }
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity.
     * postToHandler reaches it through accessHandler.
     */
    public final Handler handler = new Handler();
    public LinearLayout layoutConsult; // 전문가 리스트 레이아웃
    public SUIComboButton consultCombo;
    /**
     * onSelected reads getRegularConsultnoList at the combo's selected index, so this name list is
     * expected to line up entry for entry with that number list.
     */
    public ObjectList<String> consultNames;
    /**
     * Null until initConsultList runs. initWebView, loadData and onSelected all dereference it.
     */
    public GlobalData globalData;

    /**
     * Must run after setContentView, because both views are looked up in the inflated layout. It
     * also fills the combo.
     */
    private void initViews() {
        layoutConsult = findViewById(R.id.consult_linearLayout2);

        // 콤보 리스트 버튼
        consultCombo = findViewById(R.id.membershipSMS_consult_list);
        // Registers this activity as the OnComboListener so a pick in the list reaches onSelected.
        consultCombo.setListener(this);
        initConsultList();
    }
    /**
     * Caches GlobalData for the rest of the activity and feeds the consultant names to the combo.
     */
    private void initConsultList() {
        globalData = App.getInstance().getGlobalData();
        consultNames = new ObjectList<>();
        consultNames = globalData.mJoinConsultInfo.getRegularConsultnameList();

        // Parameters are applied before the items are set.
        initComboParams();
        consultCombo.setArrList(consultNames);
    }

    /**
     * Uses the same settings as the copy in SpecialInfo, except for the list height, which is 480
     * here and 400 there.
     */
    private void initComboParams(){
        HLUIComboParam comboParam = new HLUIComboParam(); // 콤보 파라메터
        comboParam.m_iImageComboTitle = R.drawable.c_combo_bg; // 타이틀 이미지
        comboParam.m_iComboTitleAlign = 19; // 타이틀 정렬
        comboParam.m_iListWidth = 0;
        comboParam.m_iListHeight = 480;
        comboParam.m_iCellHeight = 50;
        comboParam.m_iMaxList = 0;
        comboParam.m_uifFntTitle = FontFactory.fontOfSize(15.0F);
        comboParam.m_uifFntList = FontFactory.fontOfType(0);
        comboParam.m_iBottomBlankHeight = 0;
        comboParam.m_luibBlankButton = null;
        comboParam.m_coverView = null;
        consultCombo.setInitValue(comboParam);
    }

    /**
     * These static accessors let the inner bridge class read the activity's fields through
     * MembershipSMS.this.
     */
    public static Handler accessHandler(MembershipSMS sms) {
        return sms.handler;
    }

    public static GlobalData accessGlobalData(MembershipSMS sms) {
        return sms.globalData;
    }

    public static SUIWebView accessWebView(MembershipSMS sms) {
        return sms.webview;
    }

    public class MembershipJsBridge implements JavascriptCallback {
        /**
         * Private, so only the enclosing activity creates the bridge.
         */
        private MembershipJsBridge() {
        }

        @JavascriptInterface
        public void postToHandler(final String test) throws IllegalAccessException, NoSuchMethodException,
                InvocationTargetException {
            Handler mainHandler = MembershipSMS.accessHandler(MembershipSMS.this);
            Runnable task = new Runnable() {
                @Override
                public void run() {
                }
            };
            // Reflectively invokes a Runnable-taking method of the handler, named by the decoded
            // string, and passes it an empty Runnable.
            mainHandler.getClass()
                    .getMethod(StringDecoder.decode(1102519779, new byte[]{}, -291089037, -2045034552, -1552564387),
                    Runnable.class).invoke(mainHandler, task);
        }

        @Override
        @JavascriptInterface
        public void loadData() {
            // Reads the first regular consultant number on the JavaScript thread, before anything
            // is posted.
            final String consultNo = MembershipSMS.accessGlobalData(MembershipSMS.this).mJoinConsultInfo.getRegularConsultnoList().get(0);

            // View.post queues the work onto the UI thread, where the web view may be touched.
            MembershipSMS.accessWebView(MembershipSMS.this).post(new Runnable() {
                @Override
                public void run() {
                    try {
                        SUIWebView view = MembershipSMS.accessWebView(MembershipSMS.this);
                        // The URL is assembled as prefix, then number, then suffix. A reflective
                        // String-taking StringBuilder method runs three times, and each result is
                        // cast back to StringBuilder for the next step. For number "123", the text
                        // is the prefix, then "123", then the suffix.
                        StringBuilder builder = new StringBuilder();
                        String prefix = StringDecoder.decode(-1570492931, new byte[]{}, -150927477);
                        StringBuilder withPrefix = (StringBuilder) builder.getClass()
                                .getMethod(StringDecoder.decode(531609249, new byte[]{}, -536004970),
                                String.class).invoke(builder, prefix);
                        StringBuilder withNo = (StringBuilder) withPrefix.getClass()
                                .getMethod(StringDecoder.decode(531609249, new byte[]{}, -536004970),
                                String.class).invoke(withPrefix, consultNo);
                        String suffix = StringDecoder.decode(278927189, new byte[]{-91, 53}, -1188505015, 1645019375);
                        StringBuilder withSuffix = (StringBuilder) withNo.getClass()
                                .getMethod(StringDecoder.decode(531609249, new byte[]{}, -536004970),
                                String.class).invoke(withNo, suffix);
                        // A reflective no-argument method turns the builder into the String that
                        // becomes the URL.
                        view.setURL((String) withSuffix.getClass()
                                .getMethod(StringDecoder.decode(1273884447, new byte[]{}, -460507007))
                                .invoke(withSuffix));
                    } catch (Throwable thrown) {
                        // run() cannot declare checked exceptions. rethrow lets a reflection
                        // failure escape unchanged, without wrapping.
                        throw rethrow(thrown);
                    }
                }
            });
        }

        /** 썸네일 클릭시*/
        @Override
        @JavascriptInterface
        public void onClickImg(String selectedNo) {

        }

        @Override
        @JavascriptInterface
        public void onClickItem(String _strKey) {
        }
        @Override
        @JavascriptInterface
        public void onClickItem(String _strKey, String _strKey2) {
        }
        @Override
        @JavascriptInterface
        public void onClickItem(String _strKey, String _strKey2, String _strKey3) {
        }
        @Override
        @JavascriptInterface
        public void onClickItem(String _strKey, String _strKey2, String _strKey3, String _strKey4) {
        }
    }

    /**
     * Registers the bridge by a reflective call that takes the bridge object and a name, then
     * loads the start page. It reads globalData, so it must follow initViews.
     */
    private void initWebView() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        WebView innerView = this.webview.getWebview();
        MembershipJsBridge bridge = new MembershipJsBridge();
        String bridgeName = StringDecoder.decode(1800824924, new byte[]{}, 601515750, 863770825, 217500090);
        innerView.getClass()
                .getMethod(StringDecoder.decode(new byte[]{}, -1340096098, 1822066132, -1377586803, -1127667981),
                Object.class, String.class).invoke(innerView, bridge, bridgeName);
        if(globalData.getChangeTestAndReal()){
            webview.setURL(StringDecoder.decode(1230276310,-1465730484,-456285816,new byte[]{},1488101581));
        } else {
            webview.setURL(StringDecoder.decode(1230276310,-1465730484,-456285816,new byte[]{},1488101581));
        }
    }

    @Override
    public int OnReceivePacket(int _txCode, Object _objInput, Object _objOutput) {
        return super.OnReceivePacket(_txCode, _objInput, _objOutput);
    }

    @Override
    public void onViewMove(int _gotoPos) {

    }

    @Override
    public void onHandleMessage(Message msg) {

    }

    /**
     * Order matters here. The layout must be set before findViewById, and the reflective attach to
     * viewGroup must come before getLayoutParams is cast to LinearLayout.LayoutParams. initViews
     * must precede initWebView because it sets globalData, and super.setupView runs last.
     */
    @Override
    public void setupView() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        setContentView(R.layout.v_tujainfo_message_membershipsms);

        LinearLayout viewGroup = findViewById(R.id.WebMessage_membershipSMS_layout);
        // The web view is built against the app's main frame rather than this activity.
        webview = new SUIWebView(App.getInstance().getMainFrame(), false);
        viewGroup.getClass()
                .getMethod(StringDecoder.decode(1934177295, 745028367, 200182705, new byte[]{}, -514390585),
                View.class).invoke(viewGroup, webview);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) webview.getLayoutParams();
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        params.height = LinearLayout.LayoutParams.MATCH_PARENT;
        webview.setBackgroundColor(Color.WHITE);
        initHook();
        initViews();
        initWebView();

        super.setupView();
    }
    /**
     * Because of erasure, the cast to T is unchecked, so the original Throwable is thrown as-is
     * while callers see no checked exception. The RuntimeException return type only exists so
     * callers can write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable paramThrowable) throws T {
        throw (T)paramThrowable;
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
     * Picks the number at consultCombo.getSelectIndex(), not at _selectIdx. It then builds the URL
     * the same way loadData does, with separately decoded strings, but runs on the calling thread
     * rather than through post. For example, selection index 2 uses the third number.
     */
    @Override
    public void onSelected(HLUIComboButton _comboButton, LLUIButton _targetButton, int _selectIdx) {
        try {
            String seqNo = globalData.mJoinConsultInfo.getRegularConsultnoList().get(consultCombo.getSelectIndex());
            StringBuilder builder = new StringBuilder();
            String prefix = StringDecoder.decode(-307508009, -1790174666, -1422806530, -457893048, new byte[]{});
            StringBuilder withPrefix = (StringBuilder) builder.getClass()
                    .getMethod(StringDecoder.decode(-324174445, -1149806223, new byte[]{}, 1967314231),
                    String.class).invoke(builder, prefix);
            StringBuilder withNo = (StringBuilder) withPrefix.getClass()
                    .getMethod(StringDecoder.decode(-324174445, -1149806223, new byte[]{}, 1967314231),
                    String.class).invoke(withPrefix, seqNo);
            String suffix = StringDecoder.decode(new byte[]{}, -2036876599, -1831048712, -1315321269, -947977057);
            StringBuilder withSuffix = (StringBuilder) withNo.getClass()
                    .getMethod(StringDecoder.decode(-324174445, -1149806223, new byte[]{}, 1967314231),
                    String.class).invoke(withNo, suffix);
            this.webview.setURL((String) withSuffix.getClass()
                    .getMethod(StringDecoder.decode(1316455169, 1010277772, new byte[]{}, 59321294, 984781925))
                    .invoke(withSuffix));
        } catch (Throwable thrown) {
            // Reflection failures leave onSelected unwrapped through rethrow.
            throw rethrow(thrown);
        }
    }
}
