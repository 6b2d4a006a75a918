/*
 * Shows a list of advisory firms in a combo box above an embedded web page, and lets the user open
 * detail or introduction popups from that page. setupView builds the web view, binds the combo
 * box, loads the firm lists from GlobalData and then loads the first page. Picking a firm in the
 * combo box builds a URL from that firm's number and reloads the page. The inner WebBridge
 * receives page clicks and hands their values to popup classes through static fields, then
 * switches to that popup's view on the UI thread.
 */
package kr.co.prilevio.kiwoomherosd.view.tujainfo.tujastrategy;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.LinearLayout;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.R;
import kr.co.prilevio.kiwoomherosd.rentebex.storage.GlobalData;
import kr.co.prilevio.kiwoomherosd.view.kiwodeurim.kiwodeurimguide.ExpertIntroduce_PopupView;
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

public class TujaStrategy extends BaseActivity implements HLUIComboButton.OnComboListener {
    public LinearLayout consultLayout;
    /**
     * Created with no arguments, so it posts to the looper of the thread that builds the activity.
     */
    public final Handler handler = new Handler();
    /**
     * consultNo is the number last passed to onClickImg. seqno, title and category hold the last
     * page item clicked, and are copied into the detail popup's static fields.
     */
    public String consultNo, seqno, title, category;
    /**
     * onSelected reads the number at the same index as the selected name, so this list must line
     * up one to one with globalData's number list.
     */
    public ObjectList<String> consultNames;
    /**
     * Stays null until loadConsultList runs inside bindViews, and loadWebUrl reads it, so the call
     * order in setupView matters.
     */
    public GlobalData globalData;
    public SUIWebView webView;
    public SUIComboButton consultCombo;

    @Override
    public void setupView() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        setContentView(R.layout.v_tujainfo_tujastrategy_tujastrategy);

        LinearLayout container = (LinearLayout) findViewById(R.id.WebTujaStrategy_tujaStrategy_layout);
        this.webView = new SUIWebView(App.getInstance().getMainFrame(), false);
        // Method names are decoded at runtime and called reflectively
        container.getClass()
                .getMethod(StringDecoder.decodeBytesTwoKeys(new byte[]{}, 1700239650, 547371558), View.class)
                .invoke(container, this.webView);
        // The cast assumes LinearLayout params. Setting width and height to -1 (MATCH_PARENT)
        // makes the web view fill its container.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.webView.getLayoutParams();
        layoutParams.width = -1;
        layoutParams.height = -1;
        this.webView.setBackgroundColor(Color.WHITE);
        setupDefaults();
        // bindViews must run before loadWebUrl, because loadConsultList inside it assigns
        // globalData, which loadWebUrl dereferences. super.setupView runs only after all of this.
        bindViews();
        loadWebUrl();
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

    private void setupDefaults() {
    }

    private void bindViews() {
        consultLayout = findViewById(R.id.consult_linearLayout2);
        consultCombo = findViewById(R.id.tujainfo_consult_list);
        // The listener is registered before loadConsultList fills the list.
        consultCombo.setListener(this);
        loadConsultList();
    }

    private void loadWebUrl() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        WebView web = this.webView.getWebview();
        // The bridge object and a decoded string are passed to a method on the inner WebView,
        // looked up by its (Object, String) signature. This lets the page reach WebBridge's
        // JavascriptInterface methods.
        Object bridge = new WebBridge();
        String bridgeArg = StringDecoder.decodeBytesFourKeys(new byte[]{}, 399841754, -464434566, 119844380, -50695159);
        Class webClass = web.getClass();
        Method webMethod = webClass.getMethod(
                StringDecoder.decodeThreeKeysBytesKey(659272068, 950899651, 220122468, new byte[]{}, -344445010),
                Object.class, String.class);

        webMethod.invoke(web, bridge, bridgeArg);

        String url;
        if (globalData.getChangeTestAndReal()) {
            url = StringDecoder.decodeBytesFourKeys(new byte[]{}, 619940554, 364036155, -1054770801, 158083785);
        } else {
            url = StringDecoder.decodeBytesFourKeys(new byte[]{}, 619940554, 364036155, -1054770801, 158083785);
        }

        // The URL is loaded through the SUIWebView wrapper, not through the inner WebView.
        this.webView.setURL(url);
    }

    @Override
    public int OnReceivePacket(int nKind, Object pPaket, Object pDataController) {
        return super.OnReceivePacket(nKind, pPaket, pDataController);
    }

    @Override
    public void onViewMove(int arg) {
        // When the move code is 1, the combo box's current selection is applied again to its list.
        if (arg == 1) {
            consultCombo.setComboListSelect(consultCombo.getSelectIndex());
        }
    }

    @Override
    public void onHandleMessage(Message _msg) {

    }

    @Override
    public void onSelected(HLUIComboButton _combo, LLUIButton _button, int _index) {
        try {
            // The callback's own index argument is ignored. The selection is read from
            // consultCombo, then mapped to a firm number at that position in globalData's list.
            int index = consultCombo.getSelectIndex();
            String selectedNo = globalData.mConsultInfo.getConsultNoList().get(index);
            // The URL is built as a decoded prefix, then the firm number, then a decoded suffix.
            // Each piece is added through the same reflectively found String method, whose result
            // is cast back to StringBuilder. For example, number "0123" gives prefix + "0123" +
            // suffix. A final no-arg method returns the String that gets loaded.
            StringBuilder builder = new StringBuilder();
            String text = StringDecoder.decodeBytesFourKeys(new byte[]{}, -2023485391, 421882463, 1361168186, -1666346436);
            Class builderClass = builder.getClass();
            Method builderMethod = builderClass.getMethod(
                    StringDecoder.decodeKeyBytesKey(-1945486497, new byte[]{}, 1486952626), String.class);
            Object result = builderMethod.invoke(builder, text);
            builder = (StringBuilder) result;
            builderClass = builder.getClass();
            builderMethod = builderClass.getMethod(
                    StringDecoder.decodeKeyBytesKey(-1945486497, new byte[]{}, 1486952626), String.class);
            result = builderMethod.invoke(builder, selectedNo);
            builder = (StringBuilder) result;
            text = StringDecoder.decodeFourKeysBytes(1962898871, 1757626453, -1183796693, -1589292649, new byte[]{84, 94});
            builderClass = builder.getClass();
            builderMethod = builderClass.getMethod(
                    StringDecoder.decodeKeyBytesKey(-1945486497, new byte[]{}, 1486952626), String.class);
            result = builderMethod.invoke(builder, text);
            builder = (StringBuilder) result;
            builderClass = builder.getClass();
            builderMethod = builderClass.getMethod(
                    StringDecoder.decodeThreeKeysBytesKey(736026107, 1081502101, 2014112068, new byte[]{}, -1103030444));
            result = builderMethod.invoke(builder);
            text = (String) result;
            this.webView.setURL(text);
        } catch (Throwable thrown) {
            // Any failure, including reflection exceptions, is rethrown unchanged as an unchecked
            // throw, because this override declares no checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    private void loadConsultList() {
        // 자문서비스 인스턴스 호출/설정
        globalData = App.getInstance().getGlobalData();
        consultNames = new ObjectList<>();
        // The list created on the line above is replaced at once by the list GlobalData returns.
        consultNames = globalData.mConsultInfo.getConsultNameList();

        // 좌측 상단 자문사 박스
        setupComboBox();

        // 콤보 박스에 자문사 명(=종목)들을 입력함
        consultCombo.setArrList(consultNames);
    }

    /**
     * Builds the combo box's display settings and applies them in a single setInitValue call. It
     * runs before setArrList gives the box its entries.
     */
    private void setupComboBox() {
        // 좌측 상단 자문사 박스
        HLUIComboParam param = new HLUIComboParam();
        param.m_iImageComboTitle = R.drawable.c_combo_bg;
        param.m_iComboTitleAlign = 19;
        param.m_iListWidth = 0;
        param.m_iListHeight = 400;
        param.m_iCellHeight = 50;
        param.m_iMaxList = 0;
        param.m_uifFntTitle = FontFactory.getFontBySize(15.0F);
        param.m_uifFntList = FontFactory.getFontByType(0);
        param.m_iBottomBlankHeight = 0;
        param.m_luibBlankButton = null;
        param.m_coverView = null;

        consultCombo.setInitValue(param);

    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast never fails at runtime. Callers write throw sneakyThrow(...) so
        // the compiler treats the branch as ending.
        throw (T) thrown;
    }

    /**
     * Its constructor is private, so only TujaStrategy creates it, and each instance reads and
     * writes the outer activity's fields.
     */
    public class WebBridge implements JavascriptCallback {
        private WebBridge() {
        }

        @JavascriptInterface
        public void postToHandler(final String arg) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
            Handler target = TujaStrategy.this.handler;
            Runnable task = new Runnable() {
                @Override
                public void run() {
                }
            };
            Class handlerClass = target.getClass();
            Method handlerMethod = handlerClass.getMethod(
                    StringDecoder.decodeBytesTwoKeys(new byte[]{}, 586744080, 2053940207), Runnable.class);
            Object result = handlerMethod.invoke(target, task);
            ((Boolean) result).booleanValue();
        }

        @Override
        @JavascriptInterface
        public void loadData() {
        }

        @Override
        @JavascriptInterface
        public void onClickItem(String a) {
        }

        @Override
        @JavascriptInterface
        public void onClickItem(String a, String b, String c) {
        }

        @Override
        @JavascriptInterface
        public void onClickItem(String a, String b, String c, String d) {
        }

        @Override
        @JavascriptInterface
        public void onClickItem(String seqno, String title) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
            // These are stored on the activity, not captured in the runnable. The UI runnable
            // reads them when it runs, so if several clicks arrive first, it uses the latest
            // values.
            TujaStrategy.this.seqno = seqno;
            TujaStrategy.this.title = title;
            TujaStrategy.this.category = StringDecoder.decodeKeyBytesKey(-1654509917, new byte[]{}, -69476150);
            // The worker thread does nothing but post to the UI thread, where the popup's static
            // fields are filled before gotoView opens it. TujaStrategySangse_PopupView reads those
            // fields in setupView.
            Thread worker = new Thread(new Runnable() {
                @Override
                public void run() {
                    TujaStrategy.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            TujaStrategySangse_PopupView.seqno = TujaStrategy.this.seqno;
                            TujaStrategySangse_PopupView.title = TujaStrategy.this.title;
                            TujaStrategySangse_PopupView.category = TujaStrategy.this.category;
                            App.getInstance().getMainFrame().gotoView(
                                    StringDecoder.decodeTwoKeysBytes(63877949, 2083252940, new byte[]{}), true,
                                    TujaStrategySangse_PopupView.seqno, true);
                        }
                    });
                }
            });
            // The worker is launched through a reflectively found no-arg method. Nothing waits for
            // it, so this JavaScript callback returns at once.
            Class threadClass = worker.getClass();
            Method threadMethod = threadClass.getMethod(
                    StringDecoder.decodeKeyBytesTwoKeys(-2064401822, new byte[]{}, -1005035306, 1242485072));
            threadMethod.invoke(worker);
        }

        @Override
        @JavascriptInterface
        public void onClickImg(String consultNo) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
            // Scans the firm-number list in order and opens the introduction popup only for the
            // first entry equal to consultNo. An empty list, or no match, leaves the screen
            // unchanged.
            ObjectList<String> consultNoList = TujaStrategy.this.globalData.mConsultInfo.getConsultNoList();
            TujaStrategy.this.consultNo = consultNo;
            int index = 0;

            while (index < consultNoList.size()) {
                // A null consultNo makes getClass throw a NullPointerException on the first pass,
                // and the exception goes back out of the bridge call.
                String current = TujaStrategy.this.consultNo;
                Class stringClass = current.getClass();
                Method compareMethod = stringClass.getMethod(
                        StringDecoder.decodeBytesTwoKeys(new byte[]{}, -1557691412, 1899345885), Object.class);
                Object candidate = consultNoList.get(index);
                Object matched = compareMethod.invoke(current, candidate);
                // Example: with list ["A", "B"] and consultNo "B", index 0 fails and index 1
                // matches, so the popup opens for "B".
                if ((Boolean) matched) {
                    Thread worker = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            TujaStrategy.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ExpertIntroduce_PopupView.consultNo = TujaStrategy.this.consultNo;
                                    App.getInstance().getMainFrame().gotoView(
                                            StringDecoder.decodeKeyBytesThreeKeys(-876035588, new byte[]{}, 1682118931,
                                                    129610130, 661405580), true,
                                            ExpertIntroduce_PopupView.consultNo, true);
                                }
                            });
                        }
                    });
                    Class threadClass = worker.getClass();
                    Method threadMethod = threadClass.getMethod(
                            StringDecoder.decodeKeyBytesTwoKeys(-2064401822, new byte[]{}, -1005035306, 1242485072));
                    threadMethod.invoke(worker);
                    // Returning here stops the scan, so a number that appears twice opens only one
                    // popup.
                    return;
                }

                ++index;
            }
        }

    }
}
