/*
 * Shows a portfolio page in a web view beside a combo list of consult names, and reloads the page
 * for whichever consult is chosen. setupView builds and places the web view, fills the combo from
 * the shared global consult info, then hands a JsBridge object to the web view and loads the first
 * page. The bridge's loadData, the combo's onSelected and the delayed task in selectConsult each
 * build a URL from a decoded prefix, a consult code or number, and a decoded suffix. onViewMove
 * takes a code and name left in the shared layout box, selects the matching combo entry, schedules
 * a load for that code and clears both fields. Most calls go through reflection by decoded method
 * name, and failures inside callbacks are rethrown unchecked through sneakyThrow.
 */
package kr.co.prilevio.kiwoomherosd.view.tujainfo.portfolio;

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

public class PortfolioSMS extends BaseActivity implements HLUIComboButton.OnComboListener {

    /**
     * Created when the activity is constructed, so it is bound to that thread's looper;
     * relayMessage hands its runnables to this handler.
     */
    public final Handler handler = new Handler();
    public SUIWebView webView;
    public LinearLayout consultLayout;
    public GlobalData globalData;
    public SUIComboButton consultCombo;
    /**
     * onSelected uses the combo index to pick from the consult number list, so positions in this
     * name list are taken to match positions in that number list.
     */
    public ObjectList<String> consultNames;

    /**
     * Set by selectConsult and read by its delayed task only when the task runs, so a second
     * selectConsult within the delay changes the code an earlier scheduled load uses.
     */
    public String expCode = StringDecoder.decode(new byte[0], -749940521, -1099055152);

    /**
     * Must run after setContentView, since both views come from findViewById; the listener is
     * attached before the list is filled.
     */
    private void initViews() {
        consultLayout = (LinearLayout) findViewById(R.id.consult_linearLayout2);
        consultCombo = (SUIComboButton) findViewById(R.id.portfolioSMS_consult_list);
        consultCombo.setListener(this);
        loadConsultList();
    }

    private void loadConsultList() {
        // globalData is assigned only here, and loadPortfolioPage and the bridge read it, which is
        // why setupView calls initViews before loadPortfolioPage.
        globalData = App.getInstance().getGlobalData();
        consultNames = new ObjectList<>();
        consultNames = globalData.mJoinConsultInfo.getRegularConsultnameList();

        // The style parameters are applied before the list is set.
        initComboStyle();
        consultCombo.setArrList(consultNames);
    }

    /**
     * Fills one HLUIComboParam and applies it in a single setInitValue call. The title alignment
     * 0x10 | 0x03 gives 0x13, the value of Android's Gravity.CENTER_VERTICAL | Gravity.LEFT.
     */
    private void initComboStyle() {

        // 콤보 생성 param
        HLUIComboParam param = new HLUIComboParam();
        // 상단 이미지
        param.m_iImageComboTitle = R.drawable.c_combo_bg;
        // 상단 글씨 정렬
        param.m_iComboTitleAlign = 0x00000010 | 0x00000003;
        // 리스트 너비
        param.m_iListWidth = 0;
        // 리스트 높이
        param.m_iListHeight = 400;
        // Cell 높이
        param.m_iCellHeight = 50;
        // 최대 리스트
        param.m_iMaxList = 0;
        // 상단 Font
        param.m_uifFntTitle = FontFactory.ofSize(15.0F);
        // 리스트 Font
        param.m_uifFntList = FontFactory.ofIndex(0);
        // 리소트 최하단 Blank Height
        param.m_iBottomBlankHeight = 0;
        // 최하단 BlankButton
        param.m_luibBlankButton = null;
        // 커버 백그라운드 뷰
        param.m_coverView = null;

        // 세팅
        consultCombo.setInitValue(param);
    }

    /**
     * Selects the first combo entry whose name matches _expName, then loads the page for _expCode
     * after a delay. If no name matches, the selection stays as it was but the page still loads.
     */
    private void selectConsult(String _expCode, String _expName) throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {

        // The size is read once; the loop assumes the list does not change during the scan.
        int nCnt = consultNames.size();

        for (int i = 0; i < nCnt; i++) {
            String name = consultNames.get(i);
            // Looks up a one-argument method taking Object on the name's class by decoded name,
            // calls it with _expName and treats a true Boolean result as a match.
            if ((Boolean) name.getClass()
                    .getMethod(StringDecoder.decode(149120277, 1871844299, 624406644, new byte[]{}),
                    Object.class).invoke(name, _expName)) {
                consultCombo.setComboListSelect(i);
                break;
            }
        }

        // Kept in the field rather than captured, so the runnable reads the value current when it
        // runs.
        expCode = _expCode;
        // A Handler built with no arguments attaches to the calling thread's Looper, so this
        // method must run on a thread that has one.
        Handler delayHandler = new Handler();
        // Handed, with a delay of 2000L, to a (Runnable, long) method found by reflection on
        // delayHandler; the Boolean it returns is discarded.
        Runnable loadPage = new Runnable() {
            @Override
            public void run() {
                try {
                    // Three calls to the same String-taking method, each returning a StringBuilder
                    // that is reassigned, join prefix, expCode and suffix; a final no-argument
                    // call yields the String passed to setURL.
                    StringBuilder builder = new StringBuilder();
                    String prefix = StringDecoder.decode(-478449549, new byte[]{}, 1605618587);
                    builder = (StringBuilder) builder.getClass()
                            .getMethod(StringDecoder.decode(new byte[]{}, -1529517559, 1257214332, -19689776,
                            1152328477), String.class).invoke(builder, prefix);
                    builder = (StringBuilder) builder.getClass()
                            .getMethod(StringDecoder.decode(new byte[]{}, -1529517559, 1257214332, -19689776,
                            1152328477), String.class).invoke(builder, expCode);
                    String suffix = StringDecoder.decode(new byte[]{}, -1919865631, 1043990298, 1797658935,
                            -1701201173);
                    builder = (StringBuilder) builder.getClass()
                            .getMethod(StringDecoder.decode(new byte[]{}, -1529517559, 1257214332, -19689776,
                            1152328477), String.class).invoke(builder, suffix);
                    webView.setURL((String) builder.getClass()
                            .getMethod(StringDecoder.decode(1603616224, new byte[]{}, 1562279507,
                            -2113607843, -1079929491)).invoke(builder));
                } catch (Throwable e) {
                    // run cannot declare the checked reflection exceptions, so they are rethrown
                    // unchecked.
                    throw sneakyThrow(e);
                }
            }
        };
        ((Boolean) delayHandler.getClass()
                .getMethod(StringDecoder.decode(592391171, -532028578, new byte[]{}, -1161157478),
                Runnable.class, long.class).invoke(delayHandler, loadPage, 2000L)).booleanValue();
    }

    // region Initialize ---------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Order matters here: the layout is set, the web view is created and placed inside _l, its
     * layout params are adjusted, then the combo and first page are set up, and the base setup
     * runs last.
     */
    @Override
    public void setupView() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        setContentView(R.layout.v_tujainfo_portfolio_sms);

        LinearLayout _l = (LinearLayout) findViewById(R.id.WebPortfolio_portfolioSMS_layout);
        webView = new SUIWebView(App.getInstance().layoutBox(),  false);
        // Calls a method found by decoded name on the container, taking a View, with the new web
        // view as its argument.
        _l.getClass()
                .getMethod(StringDecoder.decode(744941779, 1664771663, 183140838, new byte[]{}),
                View.class).invoke(_l, webView);
        // Read after the web view is placed in _l; the cast assumes the params are
        // LinearLayout.LayoutParams by that point, and both sizes become MATCH_PARENT.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) webView.getLayoutParams();
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.height = LinearLayout.LayoutParams.MATCH_PARENT;
        webView.setBackgroundColor(Color.WHITE);

        prepareLayout();

        // initViews fills globalData, which loadPortfolioPage reads, so these two calls cannot be
        // swapped.
        initViews();
        loadPortfolioPage();

        super.setupView();
    }

    private void prepareLayout() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onViewMove(int eMoveCode) throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {

        // Both values come from the shared layout box, so another screen can request a consult by
        // setting them before this screen is moved to.
        String extraCode = App.getInstance().layoutBox().mExpCode;
        String extraName = App.getInstance().layoutBox().mExpName;

        // Each string must be non-null and give a positive Integer from a no-argument method found
        // by decoded name; if either fails, nothing happens.
        if( extraCode != null && ((Integer) extraCode.getClass()
                .getMethod(StringDecoder.decode(new byte[]{}, 1779966889, -139448371, -2025440854))
                .invoke(extraCode)).intValue() > 0 && extraName != null && ((Integer) extraName.getClass()
                .getMethod(StringDecoder.decode(new byte[]{}, 1779966889, -139448371, -2025440854))
                .invoke(extraName)).intValue() > 0 )
        {
            selectConsult(extraCode,extraName);
            // Both fields are reset with the same decode call that sets expCode's initial value,
            // so a later move does not repeat the selection.
            App.getInstance().layoutBox().mExpCode = StringDecoder.decode(new byte[0], -749940521, -1099055152);
            App.getInstance().layoutBox().mExpName = StringDecoder.decode(new byte[0], -749940521, -1099055152);
        }
    }

    @Override
    public void onHandleMessage(Message msg) {
    }


    // endregion Initialize ------------------------------

    // region Web page loading processor ------------------

    private void loadPortfolioPage() throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {

        // The bridge is handed to the inner WebView under a decoded name through a reflectively
        // found (Object, String) method before any URL is set, so the first page can call it from
        // its scripts.
        WebView wv = webView.getWebview();
        JsBridge bridge = new JsBridge();
        String bridgeName = StringDecoder.decode(new byte[]{}, -2102323377, -2033831440, 517976692,
                1846546454);
        wv.getClass()
                .getMethod(StringDecoder.decode(-1108859760, 497789595, -1992170251, 1947777397,
                new byte[]{}), Object.class, String.class).invoke(wv, bridge, bridgeName);

        // Which setURL call runs depends on globalData.getChangeTestAndReal().
        if (globalData.getChangeTestAndReal())
            webView.setURL(StringDecoder.decode(new byte[]{}, -990192527, -527325834, -1752521089));
        else
            webView.setURL(StringDecoder.decode(new byte[]{}, -990192527, -527325834, -1752521089));
    }

    // endregion Web page loading processor ---------------

    // region Bridge to web page processor ----------------

    public class JsBridge implements JavascriptCallback {

        /**
         * Private, so only PortfolioSMS can create it.
         */
        private JsBridge() {}

        /**
         * Called from page script on a WebView background thread, so the work is passed to the
         * activity's handler through a Runnable-taking method found by reflection.
         */
        @JavascriptInterface
        public void relayMessage(final String jsonData) throws IllegalAccessException, NoSuchMethodException,
                InvocationTargetException {
            Runnable task = new Runnable() {

                @Override
                public void run() {
                }
            };
            ((Boolean) handler.getClass()
                    .getMethod(StringDecoder.decode(-938503672, new byte[]{}, -2143046766, -665778945),
                    Runnable.class).invoke(handler, task)).booleanValue();
        }

        @Override
        @JavascriptInterface
        public void loadData() {

            // Always the first consult number, read before posting, so this load ignores the
            // current combo selection.
            String tempTest = globalData.mJoinConsultInfo.getRegularConsultnoList().get(0);
            // Posted to the web view so the URL is built and set from its queue rather than on the
            // calling bridge thread.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        StringBuilder builder = new StringBuilder();
                        String prefix = StringDecoder.decode(new byte[]{}, 751564045, 1120914546, 473634814,
                                1285955758);
                        builder = (StringBuilder) builder.getClass()
                                .getMethod(StringDecoder.decode(new byte[]{}, 1649726805, -202085406),
                                String.class).invoke(builder, prefix);
                        builder = (StringBuilder) builder.getClass()
                                .getMethod(StringDecoder.decode(new byte[]{}, 1649726805, -202085406),
                                String.class).invoke(builder, tempTest);
                        String suffix = StringDecoder.decode(2070764074, new byte[]{}, -1886059961, -261662717,
                                -716230526);
                        builder = (StringBuilder) builder.getClass()
                                .getMethod(StringDecoder.decode(new byte[]{}, 1649726805, -202085406),
                                String.class).invoke(builder, suffix);
                        webView.setURL((String) builder.getClass()
                                .getMethod(StringDecoder.decode(-726333497, new byte[]{},
                                -1211359014, 2036062534, 18997717)).invoke(builder));
                    } catch (Throwable e) {
                        throw sneakyThrow(e);
                    }
                }
            });
        }

        @Override
        @JavascriptInterface
        public void onClickItem(String first) {

        }

        @Override
        @JavascriptInterface
        public void onClickItem(String first, String second) {

        }

        @Override
        @JavascriptInterface
        public void onClickItem(String first, String second, String third) {

        }

        @Override
        @JavascriptInterface
        public void onClickItem(String first, String second, String third, String fourth) {

        }

        @Override
        @JavascriptInterface
        public void onClickImg(String s) {

        }
    }

    // endregion Bridge to web page processor -------------

    // region Kernel callback processor -------------------

    @Override
    public int OnReceivePacket(int nKind, Object pPaket, Object pDataController) {
        // Passes every packet through to the base class unchanged.
        return super.OnReceivePacket(nKind, pPaket, pDataController);
    }

    /**
     * Loads the page for the consult at the chosen index right away, with no delay as in
     * selectConsult; for example, choosing the third name (index 2) uses the third entry of the
     * number list.
     */
    @Override
    public void onSelected(HLUIComboButton uiComboButton, LLUIButton uiButton, int nListIndex) {
        try {
            String selectConsultNo = globalData.mJoinConsultInfo.getRegularConsultnoList().get(nListIndex);
            StringBuilder builder = new StringBuilder();
            String prefix = StringDecoder.decode(-397443270, 1254809653,
                    new byte[]{}, 819555270, -1228045968);
            builder = (StringBuilder) builder.getClass()
                    .getMethod(StringDecoder.decode(943291058, new byte[]{}, 1152328618, -818763536,
                    -1252504968), String.class).invoke(builder, prefix);
            builder = (StringBuilder) builder.getClass()
                    .getMethod(StringDecoder.decode(943291058, new byte[]{}, 1152328618, -818763536,
                    -1252504968), String.class).invoke(builder, selectConsultNo);
            String suffix = StringDecoder.decode(1997282594, -1999736125, 1368719962, 1105659962, new byte[]{});
            builder = (StringBuilder) builder.getClass()
                    .getMethod(StringDecoder.decode(943291058, new byte[]{}, 1152328618, -818763536,
                    -1252504968), String.class).invoke(builder, suffix);
            // The final no-argument call on the builder produces the URL string.
            webView.setURL((String) builder.getClass()
                    .getMethod(StringDecoder.decode(1408108900, 1986301686, new byte[]{},
                    -1715878494, -1229069123)).invoke(builder));
        } catch (Throwable e) {
            // onSelected declares no checked exceptions, so reflection failures leave as unchecked
            // throws.
            throw sneakyThrow(e);
        }
    }

    // endregion Kernel callback processor ----------------

    // Rethrows any throwable, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and not checked, so the original throwable is thrown unchanged;
        // the RuntimeException return type only lets callers write throw sneakyThrow(e), so the
        // compiler sees that branch end.
        throw (T) thrown;
    }
}
