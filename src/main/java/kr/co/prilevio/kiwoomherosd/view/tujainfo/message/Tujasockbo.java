/*
 * Shows a membership SMS consult screen: a web view with a combo of the user's regular consults.
 * setupView builds the web view, fills the combo from the global consult data, registers a
 * JavaScript bridge and loads the start page. A combo pick, a bridge loadData call or a pending
 * view move each pass a decoded prefix, a consult number and a decoded suffix through reflective
 * StringBuilder calls, then load the resulting string into the web view. The global consult name
 * and number lists are used side by side, so index i of one must describe the same consult as
 * index i of the other.
 */
package kr.co.prilevio.kiwoomherosd.view.tujainfo.message;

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

/*
 * 멤버쉽 SMS 컨설트 방 선택 가능 버전
 */
public class Tujasockbo extends BaseActivity implements HLUIComboButton.OnComboListener {
    /**
     * Shared Handler that WebBridge.postData hands its Runnable to; it is created with the
     * activity.
     */
    public final Handler handler = new Handler();
    /**
     * Assigned in setupConsultList, so it stays null until initViews has run; loadWebPage and
     * every consult lookup read it.
     */
    public GlobalData globalData;
    /**
     * Regular consult names shown in the combo; selectConsult searches this list by name to find
     * the combo index.
     */
    public ObjectList<String> consultNames;

    public SUIWebView webView;
    public LinearLayout consultLayout;
    public SUIComboButton consultCombo; // 컨설트 선택 콤보

    /**
     * Consult code last passed to selectConsult; its delayed runnable reads this field when it
     * runs, not when it is scheduled.
     */
    public String expCode = StringDecoder.decode(new byte[0], 383760028, -1300221327, -594297008);

    // JavascriptCallback 인터페이스를 구현하는 클래스
    public class WebBridge implements JavascriptCallback {
        /**
         * Private constructor, so the bridge is only built inside this activity, where loadWebPage
         * creates it and registers it with the web view.
         */
        private WebBridge() {}

        @JavascriptInterface
        public void postData(final String input) throws IllegalAccessException, NoSuchMethodException,
                InvocationTargetException {
            handler.getClass()
                    .getMethod(StringDecoder.decode(1435824460, 506864138, -1556450817, -425853945, new byte[]{}),
                    Runnable.class).invoke(handler, new Runnable()
            {
                @Override
                public void run()
                {
                }
            });
        }

        @Override
        @JavascriptInterface
        public void onClickItem(String ItemCode)
        {

        }

        @Override
        @JavascriptInterface
        public void onClickItem(String page, String ItemCode)
        {

        }

        @Override
        @JavascriptInterface
        public void onClickItem(String page, String code, String text)
        {

        }

        @Override
        @JavascriptInterface
        public void onClickItem(String ItemCode, String CodeImg, String name, String Percentage)
        {

        }

        @Override
        @JavascriptInterface
        public void onClickImg(String ItemCode)
        {

        }

        /**
         * Loads the page for the first regular consult number. The consult number is read on the
         * calling thread, while building the address and setting the URL happen inside
         * webView.post, which moves the work onto the UI thread.
         */
        @Override
        @JavascriptInterface
        public void loadData()
        {
            String consultNo=globalData.mJoinConsultInfo.getRegularConsultnoList().get(0);
            webView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        StringBuilder builder = new StringBuilder();
                        String prefix = StringDecoder.decode(1451745157, new byte[]{}, 1708243417, -644845542);
                        // Each step calls a StringBuilder method, named by a decoded string, that
                        // takes one String and returns a StringBuilder; the three calls feed
                        // prefix, consult number and suffix in that order.
                        StringBuilder builder1 = (StringBuilder) builder.getClass()
                                .getMethod(StringDecoder.decode(-1568034480, -1310756251, 537611223, -1872153542,
                                new byte[]{}), String.class).invoke(builder, prefix);
                        StringBuilder builder2 = (StringBuilder) builder1.getClass()
                                .getMethod(StringDecoder.decode(-1568034480, -1310756251, 537611223, -1872153542,
                                new byte[]{}), String.class).invoke(builder1, consultNo);
                        String suffix = StringDecoder.decode(887376627, -730226831, -69809826, new byte[]{}, 444570104);
                        StringBuilder builder3 = (StringBuilder) builder2.getClass()
                                .getMethod(StringDecoder.decode(-1568034480, -1310756251, 537611223, -1872153542,
                                new byte[]{}), String.class).invoke(builder2, suffix);
                        // A no-argument StringBuilder method, named by a decoded string, yields
                        // the final String that becomes the web view URL.
                        webView.setURL((String) builder3.getClass()
                                .getMethod(StringDecoder.decode(new byte[]{}, 858109534, -1262915952, 511050932))
                                .invoke(builder3));
                    } catch (Throwable thrown) {
                        // Reflection wraps checked exceptions, and Runnable.run cannot declare
                        // them, so they are rethrown unchecked.
                        throw sneakyThrow(thrown);
                    }
                }
            });
        }
    }

    // 화면 구성
    @Override
    public void setupView() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        // Order matters here: the web view is created and attached first, initViews assigns
        // globalData, and only then can loadWebPage read globalData and set the URL.
        setContentView(R.layout.v_tujainfo_message_membershipsms);

        LinearLayout layout = (LinearLayout) findViewById(R.id.WebMessage_membershipSMS_layout);

        webView = new SUIWebView(App.getInstance().getCurrentActivity(), false);
        // Puts the web view into the layout through a decoded method name taking one View.
        layout.getClass()
                .getMethod(StringDecoder.decode(892752426, 2084130779, new byte[]{}), View.class)
                .invoke(layout, webView);

        // The params are read after the reflective call on the layout, and the cast assumes the
        // view then carries LinearLayout params; they are changed in place to fill the parent.
        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) webView.getLayoutParams();
        p.width = LinearLayout.LayoutParams.MATCH_PARENT;
        p.height = LinearLayout.LayoutParams.MATCH_PARENT;

        webView.setBackgroundColor(Color.WHITE);

        setupExtra();
        initViews();
        loadWebPage();
        super.setupView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int OnReceivePacket(int nKind, final Object pPaket, Object pDataController) {
        return super.OnReceivePacket(nKind, pPaket, pDataController);
    }

    @Override
    public void onHandleMessage(Message msg) {
    }

    private void setupExtra() {

    }

    /* 화면에 있는 컨설트 이동 */
    @Override
    public void onViewMove(int referrerID) throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        // Consult code and name are left on the current activity by whichever screen requested the
        // move.
        String senderExpCode = App.getInstance().getCurrentActivity().mExpCode; // 컨설트 코드
        String senderExpName = App.getInstance().getCurrentActivity().mExpName; // 컨설트 이름

        // Both values must be non-null, and a decoded no-argument method returning Integer must
        // give more than 0 for each; otherwise nothing is selected or reset.
        if (senderExpCode != null && ((Integer) senderExpCode.getClass()
                .getMethod(StringDecoder.decode(1569212815, 888920209, new byte[]{}, -1001561861))
                .invoke(senderExpCode)) > 0
                && senderExpName != null && ((Integer) senderExpName.getClass()
                .getMethod(StringDecoder.decode(1569212815, 888920209, new byte[]{}, -1001561861))
                .invoke(senderExpName)) > 0) {
            selectConsult(senderExpCode, senderExpName);
            // Both fields are reset once they have been used, so the same move is not applied
            // again on a later onViewMove.
            App.getInstance().getCurrentActivity().mExpCode = StringDecoder.decode(new byte[0], 383760028, -1300221327, -594297008);
            App.getInstance().getCurrentActivity().mExpName = StringDecoder.decode(new byte[0], 383760028, -1300221327, -594297008);
        }
    }

    /* 화면 초기화 */
    private void initViews() {
        consultLayout = (LinearLayout) findViewById(R.id.consult_linearLayout2);

        consultCombo = (SUIComboButton) findViewById(R.id.membershipSMS_consult_list); // 컨설트
        // This activity receives combo selections through onSelected.
        consultCombo.setListener(this);

        setupConsultList();
    }

    /* 컨설트 콤보 적용 함수 */
    private void setupConsultList() {
        globalData = App.getInstance().getGlobalData();
        consultNames = (globalData.mJoinConsultInfo.getRegularConsultnameList());

        // Combo parameters are applied before the list is set, so the list is built with them.
        initComboParam();

        consultCombo.setArrList(consultNames);
    }

    private void initComboParam()
    {
        HLUIComboParam param = new HLUIComboParam();
        param.m_iImageComboTitle = R.drawable.c_combo_bg;
        param.m_iComboTitleAlign = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        param.m_iListWidth = 0;
        param.m_iListHeight = 480;
        param.m_iCellHeight = 50;
        param.m_iMaxList = 0;
        param.m_uifFntTitle = FontFactory.ofSize(15);
        param.m_uifFntList = FontFactory.ofIndex(0);
        param.m_iBottomBlankHeight = 0;
        param.m_luibBlankButton = null;
        param.m_coverView = null;
        consultCombo.setInitValue(param);
    }

    /* 컨설트 콤보 클릭 */
    @Override
    public void onSelected(HLUIComboButton _combo, LLUIButton _button, int _index) {
        try {
            // The index comes from the combo's current selection, not from the _index argument,
            // and is used to index the consult number list. This only works while the number list
            // stays parallel to the name list the combo shows.
            final String consultNo = globalData.mJoinConsultInfo.getRegularConsultnoList().get(consultCombo.getSelectIndex()); // 컨설트 코드

            StringBuilder builder = new StringBuilder();
            String prefix = StringDecoder.decode(-908980270, new byte[]{}, 1717975882);
            StringBuilder builder1 = (StringBuilder) builder.getClass()
                    .getMethod(StringDecoder.decode(2103933378, 1851784211, 685043787, -197209194,
                    new byte[]{}), String.class).invoke(builder, prefix);
            StringBuilder builder2 = (StringBuilder) builder1.getClass()
                    .getMethod(StringDecoder.decode(2103933378, 1851784211, 685043787, -197209194,
                    new byte[]{}), String.class).invoke(builder1, consultNo);
            String suffix = StringDecoder.decode(561004822, 1178155160, new byte[]{});
            StringBuilder builder3 = (StringBuilder) builder2.getClass()
                    .getMethod(StringDecoder.decode(2103933378, 1851784211, 685043787, -197209194,
                    new byte[]{}), String.class).invoke(builder2, suffix);
            webView.setURL((String) builder3.getClass()
                    .getMethod(StringDecoder.decode(999948487, -883796274, new byte[]{}, 986306439, 1778664812))
                    .invoke(builder3));
        } catch (Throwable thrown) {
            // Reflective checked exceptions escape as unchecked, since the interface method cannot
            // declare them.
            throw sneakyThrow(thrown);
        }
    }

    /* 컨설트 선택하는 함수 */
    private void selectConsult(final String expCode, String expName) throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        // Linear search by name; the first name for which the decoded one-Object method returns
        // true selects that combo row, and the loop stops. When no name matches, the combo keeps
        // its selection, but the code below still stores expCode and schedules the page load.
        int _size = consultNames.size();
        for(int i = 0; i < _size; ++i) {
            String _name = consultNames.get(i);
            if ((Boolean) _name.getClass()
                    .getMethod(StringDecoder.decode(10844788, 1595907331, -1662339090, new byte[]{}, -1636307027),
                    Object.class).invoke(_name, expName)) {
                consultCombo.setComboListSelect(i);
                break;
            }
        }

        this.expCode = expCode;
        Handler handler = new Handler();
        // Hands the Runnable and 2000L to a Handler method named by a decoded string. A second
        // selectConsult call before the runnable runs changes this.expCode, and that later value
        // is the one loaded.
        handler.getClass()
                .getMethod(StringDecoder.decode(-65062137, -81558325, new byte[]{}, -1913493140),
                Runnable.class, long.class).invoke(handler, new Runnable() {
          @Override
          public void run() {
              try {
                  StringBuilder builder = new StringBuilder();
                  String prefix = StringDecoder.decode(1851714029, -565191380, -1555223774, new byte[]{});
                  StringBuilder builder1 = (StringBuilder) builder.getClass()
                          .getMethod(StringDecoder.decode(-1747273626, new byte[]{}, -1597874077, -622743892,
                          -339898249), String.class).invoke(builder, prefix);
                  StringBuilder builder2 = (StringBuilder) builder1.getClass()
                          .getMethod(StringDecoder.decode(-1747273626, new byte[]{}, -1597874077, -622743892,
                          -339898249), String.class).invoke(builder1, Tujasockbo.this.expCode);
                  String suffix = StringDecoder.decode(new byte[]{0, 65}, -1127515973, -1606498950, -1100976097);
                  StringBuilder builder3 = (StringBuilder) builder2.getClass()
                          .getMethod(StringDecoder.decode(-1747273626, new byte[]{}, -1597874077, -622743892,
                          -339898249), String.class).invoke(builder2, suffix);
                  webView.setURL((String) builder3.getClass()
                          .getMethod(StringDecoder.decode(new byte[]{}, -835651051, 926388213))
                          .invoke(builder3));
              } catch (Throwable thrown) {
                  throw sneakyThrow(thrown);
              }
          }
        }, 2000L);
    }

    /* 웹뷰 URL 로딩 함수 */
    private void loadWebPage() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // The bridge goes on the inner WebView, registered through a decoded method taking an
        // Object and a String name, before any URL is set.
        WebView web = webView.getWebview();
        Tujasockbo.WebBridge webBridge = new Tujasockbo.WebBridge();
        String bridgeName = StringDecoder.decode(21036503, new byte[]{}, -1732273244, -1897609219);
        web.getClass()
                .getMethod(StringDecoder.decode(-44091626, new byte[]{}, -1322506747, 2125561571),
                Object.class, String.class).invoke(web, webBridge, bridgeName);

        // The start URL is chosen by the global test/real flag.
        if (globalData.getChangeTestAndReal())
            webView.setURL(StringDecoder.decode(1708264846, -1768608925, 1745608992, new byte[]{}, -1347223276));
        else
            webView.setURL(StringDecoder.decode(1708264846, -1768608925, 1745608992, new byte[]{}, -1347223276));
    }

    // 검사 예외를 감싸지 않고 그대로 다시 던짐
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure turns the cast into a no-op, so the original throwable is thrown
        // unchanged and the declared return value is never produced. The return type only lets
        // callers write throw sneakyThrow(...), which the compiler accepts as ending the block.
        throw (T) thrown;
    }
}
