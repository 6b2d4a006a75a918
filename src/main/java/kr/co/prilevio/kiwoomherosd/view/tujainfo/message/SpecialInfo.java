/*
 * Shows consultant content in an SUIWebView, with a combo of consultant names from GlobalData's
 * mConsultInfo, and lets the page open detail popups. setupView inflates the layout and attaches
 * the web view reflectively. initViews then fills the combo, and initWebView registers a
 * SpecialInfoJsBridge, before the base class runs. Picking a combo entry loads a URL built from a
 * prefix, the consultant number at the same index, and a suffix. Page callbacks first store their
 * arguments in the selectedNo, seqno, title and extraInfo fields. They then start a thread that
 * hops to the UI thread, reads those fields back and calls gotoView on the main frame.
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

public class SpecialInfo extends BaseActivity implements HLUIComboButton.OnComboListener {

    /**
     * Created in setupView. It is null before then, yet onSelected and initWebView both use it.
     */
    public SUIWebView webview;

    private void initHook() {
    }
    /**
     * Bound to the looper of the constructing thread, and reached by postToHandler through
     * accessHandler.
     */
    public final Handler handler = new Handler();
    public LinearLayout layoutConsult; // 전문가 리스트 레이아웃
    public SUIComboButton consultCombo;
    /**
     * onSelected indexes getConsultNoList with the combo's selection, so this name list is
     * expected to match that number list position by position.
     */
    public ObjectList<String> consultNames;
    /**
     * Set in initConsultList. initWebView, onSelected and onClickImg read it afterwards.
     */
    public GlobalData globalData;

    /**
     * Looks up views in the inflated layout, so it must follow setContentView.
     */
    private void initViews() {
        layoutConsult = findViewById(R.id.consult_linearLayout2);

        // 콤보 리스트 버튼
        consultCombo = findViewById(R.id.tujainfo_consult_list);
        // Makes onSelected receive combo picks.
        consultCombo.setListener(this);
        initConsultList();
    }
    /**
     * Caches GlobalData and hands the consultant names to the combo after its parameters are
     * applied.
     */
    private void initConsultList() {
        globalData = App.getInstance().getGlobalData();
        consultNames = new ObjectList<>();
        consultNames = globalData.mConsultInfo.getConsultNameList();

        initComboParams();
        consultCombo.setArrList(consultNames);
    }

    /**
     * Uses the same settings as MembershipSMS, except for a list height of 400.
     */
    private void initComboParams(){
        HLUIComboParam comboParam = new HLUIComboParam(); // 콤보 파라메터
        comboParam.m_iImageComboTitle = R.drawable.c_combo_bg; // 타이틀 이미지
        comboParam.m_iComboTitleAlign = 19; // 타이틀 정렬
        comboParam.m_iListWidth = 0;
        comboParam.m_iListHeight = 400;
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
     * The bridge writes these fields on the JavaScript thread. The UI-thread runnables read them
     * when they run, not when the click arrived, so they see whatever value was last stored.
     */
    public String selectedNo;
    public String seqno;
    public String title;
    public String extraInfo;

    /**
     * Exposed to page JavaScript under a decoded name in initWebView. Its callbacks arrive off the
     * UI thread, so they pass their UI work to runOnUiThread.
     */
    public class SpecialInfoJsBridge implements JavascriptCallback {
        private SpecialInfoJsBridge() {
        }

        @JavascriptInterface
        public void postToHandler(final String test) throws IllegalAccessException, NoSuchMethodException,
                InvocationTargetException {
            Handler mainHandler = SpecialInfo.accessHandler(SpecialInfo.this);
            Runnable task = new Runnable() {
                @Override
                public void run() {
                }
            };
            // Reflectively invokes a Runnable-taking method of the handler, named by the decoded
            // string, and passes it an empty Runnable.
            mainHandler.getClass()
                    .getMethod(StringDecoder.decode(new byte[]{}, -247282933, 1255871982, 992803012, 274212728),
                    Runnable.class).invoke(mainHandler, task);
        }

        @Override
        @JavascriptInterface
        public void loadData() {
        }

        /** 썸네일 클릭시*/
        @Override
        @JavascriptInterface
        public void onClickImg(String selectedNo) throws IllegalAccessException, NoSuchMethodException,
                InvocationTargetException {
            // Stores the clicked number, then walks the consultant numbers in order. It stops at
            // the first entry for which a reflective Object-taking method of the stored String
            // returns true, and opens the expert popup for it. If no entry matches, nothing
            // happens.
            ObjectList<String> consultNoList = SpecialInfo.accessGlobalData(SpecialInfo.this).mConsultInfo.getConsultNoList();
            SpecialInfo.setSelectedNo(SpecialInfo.this, selectedNo);
            // 클릭한 썸네일의 전문가 번호랑 같은거 선택
            for(int i = 0 ; i < consultNoList.size(); i++){
                // The number is read back from the field on every pass. A null selectedNo
                // therefore throws at getClass before any popup opens.
                String current = SpecialInfo.getSelectedNo(SpecialInfo.this);
                Object candidate = consultNoList.get(i);
                if ((Boolean) current.getClass()
                        .getMethod(StringDecoder.decode(29586111, -164719236, new byte[]{}, 684379440),
                        Object.class).invoke(current, candidate)) {
                    // The new thread does nothing but forward the work to the UI thread.
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            SpecialInfo.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The number reaches the popup through this static field, and
                                    // gotoView is given the same value as well.
                                    ExpertIntroduce_PopupView.consultNo = SpecialInfo.getSelectedNo(SpecialInfo.this);
                                    App.getInstance().getMainFrame().gotoView(StringDecoder.decode(-1998617682, new byte[]{}, -1294723527, -2123963522), true, ExpertIntroduce_PopupView.consultNo, true);
                                }
                            });
                        }
                    });
                    // Reflectively invokes a no-argument method of the thread, named by the
                    // decoded string. onClickItem uses the same string.
                    thread.getClass()
                            .getMethod(StringDecoder.decode(212920286, 412179107, new byte[]{}, -1481339158))
                            .invoke(thread);
                    // Returns after the first match, so duplicate numbers open one popup only.
                    return;
                }
            }
        }

        /** 리스트 아이템 눌렀을 때*/
        @Override
        @JavascriptInterface
        public void onClickItem(String _strKey) {

        }
        /**
         * Stores the row's seqno and title along with a decoded extraInfo text. On the UI thread
         * it copies them into SpecialInfo_PopupView's static fields, then opens the view with
         * seqno.
         */
        @Override
        @JavascriptInterface
        public void onClickItem(String seqno, String title) throws IllegalAccessException, NoSuchMethodException,
                InvocationTargetException {
            SpecialInfo.setSeqno(SpecialInfo.this, seqno);
            SpecialInfo.setTitle(SpecialInfo.this, title);
            SpecialInfo.setExtraInfo(SpecialInfo.this, StringDecoder.decode(-1170229437, -24991536, 1484368107, new byte[]{}, -1594074454));
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    SpecialInfo.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String seqno = SpecialInfo.getSeqno(SpecialInfo.this);
                            // The chained assignment gives labelText and popupTitle the same
                            // title.
                            SpecialInfo_PopupView.labelText = SpecialInfo_PopupView.popupTitle = SpecialInfo.getTitle(SpecialInfo.this);
                            SpecialInfo_PopupView.bodyContent = SpecialInfo.getExtraInfo(SpecialInfo.this);
                            App.getInstance().getMainFrame().gotoView(StringDecoder.decode(-709801678,-1136001583,-1492162880,new byte[]{},1897927013), true, seqno, true);
                        }
                    });
                }
            });
            thread.getClass()
                    .getMethod(StringDecoder.decode(212920286, 412179107, new byte[]{}, -1481339158))
                    .invoke(thread);
        }
        @Override
        @JavascriptInterface
        public void onClickItem(String a, String b, String c) {
        }
        @Override
        @JavascriptInterface
        public void onClickItem(String a, String b, String c, String d) {
        }
    }
    /**
     * These static accessors serve the bridge, and each setter returns the value it stored.
     */
    public static Handler accessHandler(SpecialInfo info){return info.handler;}
    public static GlobalData accessGlobalData(SpecialInfo info){return info.globalData;}
    public static String getSelectedNo(SpecialInfo info){return info.selectedNo;}
    public static String setSelectedNo(SpecialInfo info, String selectedNo){return info.selectedNo = selectedNo;}
    public static String getSeqno(SpecialInfo info){return info.seqno;}
    public static String setSeqno(SpecialInfo info, String seqno){return info.seqno = seqno;}
    public static String getTitle(SpecialInfo info){return info.title;}
    public static String setTitle(SpecialInfo info, String title){return info.title = title;}
    public static String getExtraInfo(SpecialInfo info){return info.extraInfo;}
    public static String setExtraInfo(SpecialInfo info, String extraInfo){return info.extraInfo = extraInfo;}

    /**
     * Registers the bridge by a reflective call that takes the object and a name, then loads the
     * start page. It reads globalData, so it must run after initViews.
     */
    private void initWebView() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        WebView innerView = this.webview.getWebview();
        SpecialInfoJsBridge bridge = new SpecialInfoJsBridge();
        String bridgeName = StringDecoder.decode(1479778804, -526351517, -1130771535, new byte[]{});
        innerView.getClass()
                .getMethod(StringDecoder.decode(new byte[]{}, -555092923, -493191044, -1075414318),
                Object.class, String.class).invoke(innerView, bridge, bridgeName);

        if(globalData.getChangeTestAndReal()){
            webview.setURL(StringDecoder.decode(-855918339,new byte[]{},101359795,-288340871));
        } else {
            webview.setURL(StringDecoder.decode(-855918339,new byte[]{},101359795,-288340871));
        }
    }

    @Override
    public int OnReceivePacket(int _txCode, Object _objInput, Object _objOutput) {
        return super.OnReceivePacket(_txCode, _objInput, _objOutput);
    }

    @Override
    public void onViewMove(int _gotoPos) {
        // Only position 1 reacts. Any other position leaves the combo and the page as they are.
        if(_gotoPos == 1){
            this.consultCombo.setComboListSelect(this.consultCombo.getSelectIndex()); // 현재 선택된 전문가로 다시 선택
        }
    }

    @Override
    public void onHandleMessage(Message msg) {

    }

    /**
     * The layout must be set before findViewById. The reflective attach must come before
     * getLayoutParams is cast to LinearLayout.LayoutParams. initViews must come before initWebView
     * because it sets globalData, and the base setupView runs last.
     */
    @Override
    public void setupView() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        setContentView(R.layout.v_tujainfo_tujastrategy_tujastrategy);

        LinearLayout viewGroup = findViewById(R.id.WebTujaStrategy_tujaStrategy_layout);
        webview = new SUIWebView(App.getInstance().getMainFrame(), false);
        viewGroup.getClass()
                .getMethod(StringDecoder.decode(1556196544, -64739011, new byte[]{}, 1864105356),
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
     * Uses consultCombo.getSelectIndex() rather than _selectIdx to choose the consultant number.
     * For example, index 0 gives the first number.
     */
    @Override
    public void onSelected(HLUIComboButton _comboButton, LLUIButton _targetButton, int _selectIdx) {
        try {
            String seqNo = globalData.mConsultInfo.getConsultNoList().get(consultCombo.getSelectIndex());
            StringBuilder builder = new StringBuilder();
            // The URL is built as prefix, number, suffix. A reflective String-taking StringBuilder
            // method runs three times, each result is cast back, and a final reflective
            // no-argument call yields the String passed to setURL.
            String prefix = StringDecoder.decode(new byte[]{}, -1218744528, 365346373);
            StringBuilder withPrefix = (StringBuilder) builder.getClass()
                    .getMethod(StringDecoder.decode(new byte[]{}, -22340302, 222850996, -2027792592, -743218405),
                    String.class).invoke(builder, prefix);
            StringBuilder withNo = (StringBuilder) withPrefix.getClass()
                    .getMethod(StringDecoder.decode(new byte[]{}, -22340302, 222850996, -2027792592, -743218405),
                    String.class).invoke(withPrefix, seqNo);
            String suffix = StringDecoder.decode(-2045191824, 1776107050, new byte[]{-42, 115});
            StringBuilder withSuffix = (StringBuilder) withNo.getClass()
                    .getMethod(StringDecoder.decode(new byte[]{}, -22340302, 222850996, -2027792592, -743218405),
                    String.class).invoke(withNo, suffix);
            this.webview.setURL((String) withSuffix.getClass()
                    .getMethod(StringDecoder.decode(-678682006, new byte[]{}, -1845527079))
                    .invoke(withSuffix));
        } catch (Throwable thrown) {
            // rethrow lets reflection failures leave onSelected unwrapped, even though it declares
            // no checked exceptions.
            throw rethrow(thrown);
        }
    }

    /**
     * Because of erasure, the cast to T is unchecked, so the Throwable is thrown unchanged. The
     * RuntimeException return type only exists so callers can write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable paramThrowable) throws T {
        throw (T)paramThrowable;
    }
}
