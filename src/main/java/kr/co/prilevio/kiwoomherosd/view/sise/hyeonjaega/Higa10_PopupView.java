/*
 * Shows a ten-level quote popup for the selected item and switches between a stock layout and an
 * ELW layout, where the ELW layout can show regular or LP remaining-quantity tables. setupView
 * inflates the layout. initHogaPopup10dan binds the child views and the timer, and setDC creates
 * the request controllers. onViewMove and onHandleMessage pick the layout through
 * changeInitToJongmokType, and setRefresh then requests TR data. OnReceivePacket sends TR replies
 * to processNormalDC and real-time packets to the table updaters. Both paths fill the shared
 * arrays m_arrMaedoHoga and m_arrMaesuHoga, which setHyunjaegaFocus and setDaebiPercent read. A
 * RealDataTimer replays the last real-time packet through onTick. Taps on prices go to
 * onSelectedInfo, whose action depends on the style set by setStyle.
 */
package kr.co.prilevio.kiwoomherosd.view.sise.hyeonjaega;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.R;
import kr.co.prilevio.kiwoomherosd.privovik.lui.HLUIJongmokInfo;
import kr.co.prilevio.kiwoomherosd.privovik.sui.SUIJongmokInfo;
import kr.co.prilevio.kiwoomherosd.rentebex.manager.SelectedjongmokManager;

import rentebex.base.PopupActivity;
import rentebex.navigation.NavigationSendinfo;

import raltavio.datamanager.MTSRealtimePacket;

import unnamed.DataController;
import unnamed.DisplayScale;
import unnamed.FidTable;
import unnamed.JongmokUtil;
import unnamed.RealDataTimer;

/**
 * Child tables and info views report price taps and ELW LP toggles back to this popup. The timer
 * calls onTick after real data arrives.
 */
public class Higa10_PopupView extends PopupActivity implements HogaInfo.OnHogaJumunListener3, HogaTableDeungrak.OnHogaJumunListener2, HogaELWJanryang.OnHogaELWJanryngListener, RealDataTimer.RealDataListener {

    /********* 컨트롤러 리스너 ********/
    public OnHogaSelectListener m_listener;

    /********* 10단호가 테이블 리스너 ********/
    public interface OnHogaSelectListener {
        /**
         * Receives the tapped price string. onSelectedInfo calls this only while m_iStyle is
         * STYLE_10DAN_JUMUN, and only when a listener has been set.
         */
        public void onSelectedHoga(String _price);
    }

    /**
     * The three style values are stored in m_iStyle by setStyle. A tap does nothing in
     * STYLE_10DAN_HOGA, hands the price to m_listener in STYLE_10DAN_JUMUN, and sends message 1027
     * to the main handler in STYLE_10DAN_SISEWATCH.
     */
    public static final int STYLE_10DAN_HOGA = 0;

    public static final int STYLE_10DAN_JUMUN = 1;

    public static final int STYLE_10DAN_SISEWATCH = 2;

    /**
     * onViewMove sets this to STYLE_10DAN_HOGA or STYLE_10DAN_JUMUN. processNormalDC compares it
     * with 1 to decide whether the order info view or m_InfoJongmok receives the summary.
     * setModeStock uses it to choose which of those two views is visible.
     */
    public int m_JumunPopup; //0:현재가, 1:주문
    /**
     * Only changeInitToJongmokType assigns this field, and it holds one of the JONGMOK_TYPE_*
     * values. Until the first assignment it is 0, which matches none of them. In that state
     * processNormalDC and processRealTime do nothing, and setRefresh takes its non-stock branch.
     */
    public int m_iJongmokType; //주식,ELW 등 상품타입
    /**
     * Only setStyle assigns this field. It decides what a price tap does and which background
     * drawables clearHyunjaegaFocus and setHyunjaegaFocus apply.
     */
    public int m_iStyle;

    // 매도 호가표
    public static int[] m_arrMeadohogaFid = {50, 49, 48, 47, 46, 45, 44, 43, 42, 41};
    // 매수 호가표
    public static int[] m_arrMeasuhogaFid = {51, 52, 53, 54, 55, 56, 57, 58, 59, 60};
    // 매도 호가 잔량표
    public static int[] m_arrMeadoNumFid = {70, 69, 68, 67, 66, 65, 64, 63, 62, 61};
    // 매수 호가 잔량표
    public static int[] m_arrMeasuNumFid = {71, 72, 73, 74, 75, 76, 77, 78, 79, 80};
    // 체결 정보테이블 Fid(체결가격, 체결량)
    public static int[] m_arrContractFid = {10, 15};

    /**
     * Positions in a real-time packet's FIDVal array, used by setTableRTData and the child tables'
     * OnReceivePacket. Each array has ten entries stepping by 6. The sell arrays run in descending
     * order, so row 0 of a sell table reads the highest position (55 for prices), while row 0 of a
     * buy table reads the lowest (4). The packet must hold at least 60 values for index 59 to
     * exist.
     */
    public static int[] m_arrMeadohogaIndex = {55, 49, 43, 37, 31, 25, 19, 13, 7, 1};
    public static int[] m_arrMeasuhogaIndex = {4, 10, 16, 22, 28, 34, 40, 46, 52, 58};
    public static int[] m_arrMeadoNumIndex = {56, 50, 44, 38, 32, 26, 20, 14, 8, 2};
    public static int[] m_arrMeasuNumIndex = {5, 11, 17, 23, 29, 35, 41, 47, 53, 59};

    /**
     * Fids and packet positions for the ELW LP remaining-quantity tables, ten each and stepping by
     * 2. Sell positions run 97 down to 79 and buy positions run 80 up to 98, so the two sides
     * interleave.
     */
    public static int[] m_arrMeadoNumFid_elwlp = {630, 629, 628, 627, 626, 625, 624, 623, 622, 621};
    public static int[] m_arrMeadoNumIndex_elwlp = {97, 95, 93, 91, 89, 87, 85, 83, 81, 79};
    public static int[] m_arrMeasuNumFid_elwlp = {631, 632, 633, 634, 635, 636, 637, 638, 639, 640};
    public static int[] m_arrMeasuNumIndex_elwlp = {80, 82, 84, 86, 88, 90, 92, 94, 96, 98};

    public final int[] arrInfoChyeFid = {10, 15};

    // 종목정보 Fid
    public static int[] m_arrJongmokInfo = {32, 23, 24, 304, 13, 307, 16, 17, 18, 305, 306};
    public static int[] m_arrElwInfoTopRightValue = {23, 24, 425, 670, 13, 16, 17, 18, 684};
    public static int[] m_arrElwInfoBottomLeftValue = {444, 446, 431, 445};

    /**
     * Base price read from fid 307 of each TR reply. setDaebiPercent measures every quote row
     * against it. Double.valueOf throws if the fid value is not numeric.
     */
    public double m_DaebiBasePrice;
    // 호가 테이블 position에 따른 Index Mapping
    public HashMap<Integer, Integer> m_mapJongmokInfoRealD;
    /**
     * initJongmokInfoMap builds these maps. Each key is a slot number passed to
     * HogaInfo.OnReceivePacketRight, and each value is the packet position read for that slot.
     */
    public HashMap<Integer, Integer> m_mapJongmokInfoRealB;
    public HashMap<Integer, Integer> m_mapJongmokInfoRealD_elw;
    public HashMap<Integer, Integer> m_mapJongmokInfoRealB_elw;
    /**
     * Used only to seed the four maps. Editing them changes the packet positions that both the
     * stock and ELW info views read.
     */
    public static int[] m_arrJongmokInfoIndex_Real_D = {99, 65, 66};// 종목 실시간(D) 인덱스
    public static int[] m_arrJongmokInfoIndex_Real_B = {10, 11};// 체결 실시간(B) 인덱스
    public static int[] m_arrContractIndex_Read_B = {1, 6};

    /**
     * These are plain statics rather than constants, so reassigning one would change every
     * comparison against m_iJongmokType.
     */
    public static int JONGMOK_TYPE_STOCK = 1;
    public static int JONGMOK_TYPE_ELW = 2;
    public static int JONGMOK_TYPE_NONE = 3;

    // 종목 전환 현재가 정보
    public String m_strCurPrice;

    /**
     * setDC creates these controllers. processNormalDC recognises each reply by comparing m_ioName
     * with the same request string, so a request name must change in both places together.
     */
    public DataController m_NDCHoga10; // 호가테이블
    public DataController m_NDCHoga10_elw; // 호가테이블
    public DataController m_NDCContract; // 체결정보
    public DataController m_NDCContract_elw; // 체결정보
    public DataController m_NDCElwInfo;    // elw 왼쪽볼륨

    /**
     * Chooses between the LP and the regular ELW remaining-quantity tables in setModeELW and
     * setLP. The value persists across item changes.
     */
    public boolean m_bElwLP = false;

    /**
     * Holds the last real-time packet for the selected item. onTick replays it, and the timer is
     * only restarted after this field has been assigned in OnReceivePacket.
     */
    public MTSRealtimePacket m_pPacket;
    public SelectedjongmokManager m_JongmokManager;

    /**
     * The order-mode summary. It is shown instead of m_InfoJongmok when m_JumunPopup is
     * STYLE_10DAN_JUMUN and the item is a stock.
     */
    public HogaInfo m_InfoJongmokjumun;    // 종목 요약
    public HogaInfo m_InfoJongmok;    // 종목 요약
    public HogaInfo m_InfoJongmokelw;    // 종목 요약

    public HogaInfo m_InfoChegyeol;    // 체결정보
    public HogaInfo m_InfoChegyeol2;    // 엘더블유 체결정보

    public HogaJanryang m_HogaJanryang;
    public HogaELWJanryang m_HogaJanryang_elw;

    /**
     * Twenty remaining-quantity fids, the ten sell fids followed by the ten buy fids. This order
     * lets setDataWeight treat entries 0-9 as sell rows and i + 10 as the matching buy row.
     */
    public int[] arrData = {70, 69, 68, 67, 66, 65, 64, 63, 62, 61, 71, 72, 73, 74, 75,
            76, 77, 78, 79, 80};
    /**
     * The LP counterpart of arrData, used by getGraphDataELW with the same sell-then-buy layout.
     */
    public int[] arrDataELW = {630, 629, 628, 627, 626, 625, 624, 623, 622, 621, 631, 632, 633, 634, 635,
            636, 637, 638, 639, 640};

    public String sBuf = new String();

    public SUIJongmokInfo m_JmifUP;// 상단종목정보
    public ScrollView m_ScrollView;// 하단 호가정보 테이블 뷰
    public LinearLayout m_LayoutJongmokinfo; // 상단 종목정보 컨트롤
    public LinearLayout m_tableAllLinear;// 하단 호가정보 전체 레이아웃

    // ELW LP용 테이블
    public HogaTable m_TableMaedoJanryang_elwlp; // ELW LP : 매도호가 잔량 리스트
    public HogaTable m_TableMaesuJanryang_elwlp; // ELW LP : 매수호가 잔량 리스트

    // ELW유동성 ELW테이블
    public HogaTableDeungrak m_TableMaedoHoga_elw; // 매도호가 가격 리스트
    public HogaTableDeungrak m_TableMaesuHoga_elw;// 매수호가 가격 리스트
    public HogaTable m_TableMaedoJanryang_elw;// ELW : 매도호가 잔량 리스트
    public HogaTable m_TableMaesuJanryang_elw;// ELW : 매수호가 잔량 리스트

    // 일반종목용 테이블
    public HogaTableDeungrak m_TableMaedoHoga;// 매도호가 가격 리스트
    public HogaTableDeungrak m_TableMaesuHoga;// 매수호가 가격 리스트
    public HogaTable m_TableMaedoJanryang;// 호가 잔량 리스트 매도
    public HogaTable m_TableMaesuJanryang;// 호가 잔량 리스트 매수

    // 실시간용 초기화값(매수,매도호가)
    public String[] m_arrMaedoHoga; // 매도 호가
    public String[] m_arrMaesuHoga; // 매수 호가
    // 실시간 사용 변수
    public String[] m_arrMadoRealJanryang;
    /**
     * Remaining quantities returned by the child tables on each D packet. setRealDataForGraph
     * joins sell and buy into the Total array that feeds the bar weights.
     */
    public String[] m_arrMasuRealJanryang;
    public String[] m_arrTotalRealJanrayng;
    // 실시간 ELW 잔량
    public String[] m_arrMadoRealJanryangELW;
    public String[] m_arrMasuRealJanryangELW;
    public String[] m_arrTotalRealJanrayngELW;
    // 실시간 ELW LP 잔량
    public String[] m_arrMadoRealJanryangELWLP;
    public String[] m_arrMasuRealJanryangELWLP;
    public String[] m_arrTotalRealJanrayngELWLP;

    /**
     * initHogaPopup10dan creates the timer with this popup as its listener. OnReceivePacket
     * restarts it after each handled packet for the selected item.
     */
    public RealDataTimer m_RealDataTimer;
    /**
     * Set in the viewstack 1 and 2 cases of onViewMove from the navigation send info. A later
     * viewstack 0 entry compares against this value. It starts empty, so an early viewstack 0
     * entry falls to the quote branch.
     */
    public String oldViewID = "";
    /**
     * The requested item code captured in onViewMove and onHandleMessage, used to tell whether the
     * item has changed.
     */
    public String m_CurrentJongMokCode = "";
    /**
     * Keeps the raw startParam string that onViewMove parses into a style.
     */
    public String str;
    public View view;

    /**
     * Copy of the global fluctuation setting, refreshed by setVisibleDeungRak. When it is true,
     * setDaebiPercent runs after TR replies and real-time D packets.
     */
    public boolean m_hogaTabelDeunrakNoti; // 등락 환경 변수

    /**
     * Kind 82 carries a real-time packet and kind 84 a TR reply whose param is the DataController.
     * Real-time packets for codes other than the selected item are skipped. super.OnReceivePacket
     * runs for every kind, and its result is returned.
     */
    @Override
    public int OnReceivePacket(int kind, Object packet, Object param) {
        switch (kind) {
            case 82/* RealRecv */:
                m_pPacket = (MTSRealtimePacket) packet;
                if (m_pPacket.DKEY.equals(App.getInstance().getSelectedjongmokManager().
                        getJongmokCode())) {
                    switch (m_pPacket.GIDC) {
                        // 체결정보 처리
                        case 'B':
                            // Any type other than stock, including JONGMOK_TYPE_NONE, appends the
                            // trade to the ELW contract view.
                            if (m_iJongmokType == JONGMOK_TYPE_STOCK) {
                                setChehyeol(m_pPacket);
                            }
                            else {
                                setChehyeolELW(m_pPacket);
                            }

                            String[] realData = m_pPacket.FIDVal;
                            // Real Data가 체결정보이고 현재 종목이 Real Data에 들어온 종목일 경우
                            if (m_pPacket.DKEY.equals
                                    (App.getInstance().getSelectedjongmokManager().getJongmokCode().toString())) {
                                // Position 1 is also the trade price in setChehyeol, so the
                                // current price follows the latest trade and the highlighted quote
                                // row is recomputed from it.
                                m_strCurPrice
                                        = realData[1];
                                setHyunjaegaFocus(m_arrMaedoHoga, m_arrMaesuHoga, m_strCurPrice);
                            }
                            break;
                        case 'D':
                            // The D packet writes prices into the stock price tables and caches
                            // them. processRealTime then repeats the work for the current type's
                            // tables.
                            String[] d = m_pPacket.FIDVal;
                            // 10단 호가 처리
                            m_arrMaedoHoga = setTableRTData(m_TableMaedoHoga, d,
                                    m_arrMeadohogaIndex);
                            m_arrMaesuHoga = setTableRTData(m_TableMaesuHoga, d,
                                    m_arrMeasuhogaIndex);

                            setHyunjaegaFocus(m_arrMaedoHoga, m_arrMaesuHoga, m_strCurPrice);

                            // processRealTime is called only for D packets here. B, E and m
                            // packets reach the per-type handlers only when onTick replays
                            // m_pPacket after the timer restarts.
                            processRealTime(m_pPacket);
                            break;

                    }
                    // RealData 수신 후 타이머 설정하여 내부 체결 처리로 이동
                    m_RealDataTimer.restartTimer(0);
                }
                break;
            // Sets the current price from the first cell of the reply. If the table has no rows,
            // it falls back to the manager's price. processNormalDC may later overwrite this value
            // from the contract rows.
            case 84:/*  DataRecv  */
                DataController dc = (DataController)param;
                FidTable fidTable = dc.getFidTable();
                m_strCurPrice = (fidTable.rowCount > 0 ? fidTable.cells[1] : App.getInstance().getSelectedjongmokManager().getCurrentPrice());
                processNormalDC(packet, dc);
                break;
        }
        return super.OnReceivePacket(kind, packet, param);
    }


    /**
     * Binds the child views from the popup contents, so it must run after setPopupContents in
     * setupView. initJongmokInfoMap must run before real data arrives, because the real-time
     * handlers read its maps. setVisibleDeungRak needs the four price tables already bound.
     */
    private void initHogaPopup10dan() {
        // 상단 제목 관련 뷰 생성
        m_JmifUP = (SUIJongmokInfo)findViewById(R.id.hoga10dan_jongmokinfo);
        // setModeStock applies this same style again, and setModeELW switches the header to 5.
        m_JmifUP.setStyle(2); // 스타일 생성
        m_JmifUP// 종목 정보 이벤트 리스너
                .setOnCloseListener(new HLUIJongmokInfo.OnCloseListener() {
                    @Override
                    public void onClickCloseButton() {
                        // The back action runs first. The market-change flag is then reset after
                        // the navigation is updated, so the navigation update runs once per
                        // change.
                        App.getInstance().
                                getFrameManager().runBackkeyAction(1);

                        // 시장 변경으로 내비게이션 갱신이 필요한 경우 처리
                        if (App.getInstance().getSelectedjongmokManager().isMarketChangeforNavi()) {
                            App.getInstance().getFrameManager().updateNavigation();
                            App.getInstance().getFrameManager().removeJusikOnlyMenuInStack();
                            App.getInstance().getSelectedjongmokManager().resetMarketChangeforNavi();
                        }
                    }
                });

        m_JmifUP// 종목 찾기 이벤트 리스너
                .setOnJongmokSearchListener(new HLUIJongmokInfo.OnJongmokSearchListener() {
                    @Override
                    public void onJongmokSearchButton() {
                        // Navigates to another view through the frame manager.
                        App.getInstance().
                                getFrameManager().gotoView("00037",
                                true, 0, true);
                    }
                });

        m_JmifUP
                .setOnELWToggleListener(new HLUIJongmokInfo.OnELWToggleListener() {

                    @Override
                    public void onClickELWToggleButton(int type) {
                        // The toggle's type goes to setBoolean: 1 selects the regular ELW tables
                        // and any other value selects the LP tables.
                        setBoolean(type);
                    }
                });
        // 현재가 설정
        m_strCurPrice = "";

        // 상단 종목정보
        m_LayoutJongmokinfo = (LinearLayout)findViewById(R.id.hoga10dan_jongmokinfo_layout);
        // Starting height for the header area. changeWeight later sets it to 67 or 100 depending
        // on the item kind.
        m_LayoutJongmokinfo.getLayoutParams().height = DisplayScale.scaleYPixel(67);

        // 하단 호가정보 테이블뷰 Group
        m_ScrollView = (ScrollView)findViewById(R.id.hogapopup_table_scrollview);
        m_tableAllLinear = (LinearLayout)findViewById(R.id.hogapopup_table_all);

        // 일반종목 테이블 세팅 - 등락률 가능 처리
        m_TableMaedoHoga = (HogaTableDeungrak)findViewById(R.id.hoga10dan_table_maedo_hoga);
        // Both stock price tables register this popup as their tap listener, so taps on either
        // side reach the same handler.
        m_TableMaedoHoga.setStyle(HogaTableDeungrak.STYLE_HOGA_MAEDO_10_HOGA);
        m_TableMaedoHoga.setOnHogaJumunListener2(this);
        m_TableMaesuHoga = (HogaTableDeungrak)findViewById(R.id.hoga10dan_table_maesu_hoga);
        m_TableMaesuHoga.setStyle(HogaTableDeungrak.STYLE_HOGA_MAESU_10_HOGA);
        m_TableMaesuHoga.setOnHogaJumunListener2(this);

        // ELW유동성 테이블 세팅
        m_TableMaedoHoga_elw = (HogaTableDeungrak)findViewById(R.id.hoga10dan_table_maedo_hoga_elw);
        // The ELW price tables use the same styles and listener as the stock ones. Only their
        // visibility differs between modes.
        m_TableMaedoHoga_elw.setStyle(HogaTableDeungrak.STYLE_HOGA_MAEDO_10_HOGA);
        m_TableMaedoHoga_elw.setOnHogaJumunListener2(this);
        m_TableMaesuHoga_elw = (HogaTableDeungrak)findViewById(R.id.hoga10dan_table_maesu_hoga_elw);
        m_TableMaesuHoga_elw.setStyle(HogaTableDeungrak.STYLE_HOGA_MAESU_10_HOGA);
        m_TableMaesuHoga_elw.setOnHogaJumunListener2(this);

        // 일반종목 잔량 테이블 세팅
        m_TableMaedoJanryang = (HogaTable)findViewById(R.id.hoga10dan_table_maedo_janryang);
        m_TableMaedoJanryang.setStyle(HogaTable.STYLE_HOGA_MAEDO_JANRYANG);
        m_TableMaesuJanryang = (HogaTable)findViewById(R.id.hoga10dan_table_maesu_janryang);
        m_TableMaesuJanryang.setStyle(HogaTable.STYLE_HOGA_MAESU_JANRYANG);

        // ELW 유동성 테이블 세팅
        m_TableMaedoJanryang_elw = (HogaTable)findViewById(R.id.hogaelw10dan_table_maedo_janryang_elw);
        m_TableMaedoJanryang_elw.setStyle(HogaTable.STYLE_HOGA_MAEDO_JANRYANG);
        m_TableMaesuJanryang_elw = (HogaTable)findViewById(R.id.hoga10dan_table_maesu_janryang_elw);
        m_TableMaesuJanryang_elw.setStyle(HogaTable.STYLE_HOGA_MAESU_JANRYANG);

        // ELW LP 잔량 테이블 세팅
        m_TableMaedoJanryang_elwlp = (HogaTable)findViewById(R.id.hogaelw10dan_table_maedo_janryang_elwlp);
        m_TableMaedoJanryang_elwlp.setStyle(HogaTable.STYLE_HOGA_MAEDO_JANRYANG);
        m_TableMaesuJanryang_elwlp = (HogaTable)findViewById(R.id.hoga10dan_table_maesu_janryang_elwlp);
        m_TableMaesuJanryang_elwlp.setStyle(HogaTable.STYLE_HOGA_MAESU_JANRYANG);

        // LEFT 일반종목 정보 / 주문정보 테이블 초기화 세팅
        m_InfoJongmok = (HogaInfo)findViewById(R.id.hoga10dan_info_jongmok);
        m_InfoJongmok.setStyle(HogaInfo.STYLE_10DAN_JONGMOK);
        // 주문용 종목 정보 설정
        m_InfoJongmokjumun = (HogaInfo)findViewById(R.id.hoga10dan_info_jongmokJumun);
        m_InfoJongmokjumun.setStyle(HogaInfo.STYLE_JUMUN_INFO);
        // The order-mode summary also reports taps to this popup.
        m_InfoJongmokjumun.setOnHogaJumunListener3(this);

        m_InfoJongmokelw = (HogaInfo)findViewById(R.id.hoga10dan_info_jongmokelw);
        m_InfoJongmokelw.setStyle(HogaInfo.STYLE_10DANELW_INFO);

        // 체결 정보 설정
        m_InfoChegyeol = (HogaInfo)findViewById(R.id.hoga10dan_info_chegyeol);
        m_InfoChegyeol.setStyle(HogaInfo.STYLE_10DAN_CHEGYEOL);

        // ELW 체결 정보 설정
        m_InfoChegyeol2 = (HogaInfo)findViewById(R.id.hoga10dan_info_chegyeol_elw);
        m_InfoChegyeol2.setStyle(HogaInfo.STYLE_10DAN_CHEGYEOL);
        // Starts hidden. setModeELW shows it and hides m_InfoChegyeol.
        m_InfoChegyeol2.setVisibility(View.GONE);

        // 호가잔량 정보 설정
        m_HogaJanryang = (HogaJanryang)findViewById(R.id.hoga10dan_janryang);
        m_HogaJanryang.setStyle(HogaJanryang.STYLE_HOGA_10DAN); // 일반 잔량 정보 설정

        // 호가잔량 정보 ELW 설정
        m_HogaJanryang_elw = (HogaELWJanryang)findViewById(R.id.hoga10dan_janryang_elw);
        m_HogaJanryang_elw.setStyle(HogaELWJanryang.STYLE_HOGAELW_10DAN);//ELW 잔량 정보 설정

        // The maps must exist before any real-time packet is handled. setELWETFLayout sizes the
        // tables from the requested item's kind.
        initJongmokInfoMap();
        setVisibleDeungRak();// 등락률 설정
        setELWETFLayout();
        // 타이머 설정
        m_RealDataTimer = new RealDataTimer();
        m_RealDataTimer.setListener(this);
        m_RealDataTimer.setInterval(2);
    }

    // 호가, ELW 호가, ELW 정보 조회용 DataController 생성
    private void setDC() {
        // Each controller is keyed by a request name that processNormalDC checks on reply.
        // setRefresh returns early while m_NDCHoga10 or m_NDCHoga10_elw is null, so it sends
        // nothing before this runs.
        m_NDCHoga10 = (DataController)createController(1, "M 0053 00100000");
        m_NDCHoga10_elw = (DataController)createController(1, "M 0069 00000000");
        m_NDCElwInfo = (DataController)createController(1, "M 0073 00000000");
    }

    private void setVisibleDeungRak() {
        // The field controls whether percentages are computed, and the local value toggles the
        // lower label row of all four price tables. Both are read from the same global setting.
        m_hogaTabelDeunrakNoti = App.getInstance().getGlobalData().getLooAtHogaFluctuation();

        boolean showFluctuation = App.getInstance().getGlobalData().getLooAtHogaFluctuation();

        m_TableMaedoHoga.changeLowLab(showFluctuation);
        m_TableMaesuHoga.changeLowLab(showFluctuation);
        m_TableMaedoHoga_elw.changeLowLab(showFluctuation);
        m_TableMaesuHoga_elw.changeLowLab(showFluctuation);
    }

    // TR 조회 데이터를 호가, 잔량, 체결 테이블에 적용
    public void processNormalDC(Object packet, DataController dc) {
        // A reply is handled only if its m_ioName matches a request for the current
        // m_iJongmokType. After a type switch, a late reply for the other type is ignored.
        if (m_iJongmokType == JONGMOK_TYPE_STOCK) {
            if (dc.m_ioName.equals("M 0053 00100000")) {
                // TR 호가 테이블 데이터를 호가 테이블에 적용
                InputTableDeungrak(m_TableMaedoHoga, m_arrMeadohogaFid, dc);
                InputTableDeungrak(m_TableMaesuHoga, m_arrMeasuhogaFid, dc);

                // The returned price arrays become the shared arrays used for the highlight and
                // for percentages.
                m_arrMaedoHoga = InputTableDeungrak(m_TableMaedoHoga, m_arrMeadohogaFid, dc);
                m_arrMaesuHoga = InputTableDeungrak(m_TableMaesuHoga, m_arrMeasuhogaFid, dc);

                // TR 잔양 테이블 데이터를 호가 잔량 테이블에 적용
                InputTableJanryang(m_TableMaedoJanryang, m_arrMeadoNumFid, dc);
                InputTableJanryang(m_TableMaesuJanryang, m_arrMeasuNumFid, dc);

                // Loads the total and time-based remaining quantities from fids 125, 121, 135 and
                // 131 into m_HogaJanryang.
                InputHogaJanyang(dc);
                // 잔량 그래프 데이터 적용
                getGraphData(dc);

                // 종목 요약 데이터 적용
                if (m_JumunPopup == 1) {
                    // A value of 1 is STYLE_10DAN_JUMUN, which fills the order-mode summary
                    // through setJumunInfoDataRight. Otherwise m_InfoJongmok gets
                    // setInfoDataRight.
                    InputInfoJumun(m_InfoJongmokjumun, m_arrJongmokInfo, dc);
                }
                else {
                    InputInfo(m_InfoJongmok, m_arrJongmokInfo, dc);
                }
                m_DaebiBasePrice = Double.valueOf(dc.getFidValue(307));
                if (m_hogaTabelDeunrakNoti) {
                    setDaebiPercent();
                }

                // 체결 테이블 데이터를 체결테이블에 적용
                m_InfoChegyeol.clearLabel();

                // An empty table stops the method before the contract rows are read. The price,
                // quantity and summary views above are already filled, but the highlight is not
                // recomputed.
                if (dc.getFidTable().rowCount <= 0 || dc.getFidTable().columnCount <= 0) {
                    return;
                }

                int[] pFid = m_arrContractFid;

                FidTable fidData = dc.getFidTable();
                // Restricts the table to the two contract columns, price then amount. After
                // refresh, each row reads price at [0] and amount at [1].
                fidData.setFidList(pFid, 0);
                fidData.refresh();

                m_InfoChegyeol.ClearContractData();
                // nRow runs from 1 to size and reads row nRow - 1, so every row is read once. With
                // size 3, rows 0, 1 and 2 are read.
                for (int nRow = 1; nRow < fidData.size() + 1; nRow++) {
                    ContractInfo info = new ContractInfo();

                    info.m_ContractPrice = fidData.get(nRow - 1)[0];
                    info.m_ContractAmount = fidData.get(nRow - 1)[1];

                    m_InfoChegyeol.AddContractDataFromTR(info);
                }

                m_InfoChegyeol.DisplayContract();
                // The first cell is the first contract row's price. That price becomes the current
                // price used for the highlight.
                m_strCurPrice = (fidData.rowCount > 0 ? fidData.cells[0] : App.getInstance()
                        .getSelectedjongmokManager().getCurrentPrice());
                setHyunjaegaFocus(m_arrMaedoHoga, m_arrMaesuHoga, m_strCurPrice);
            }
        }
        else if (m_iJongmokType == JONGMOK_TYPE_ELW) {
            // TR 호가 테이블 데이터를 호가 테이블에 적용
            if (dc.m_ioName.equals("M 0069 00000000")) {

                // ELW prices use the same fids as stocks. Both the regular and the LP quantity
                // tables are filled, whatever m_bElwLP is, so the LP toggle needs no new request.
                m_arrMaedoHoga = InputTableDeungrak(m_TableMaedoHoga_elw, m_arrMeadohogaFid,
                        dc);
                m_arrMaesuHoga = InputTableDeungrak(m_TableMaesuHoga_elw, m_arrMeasuhogaFid,
                        dc);

                // ElW 잔양 테이블 데이터를 호가 잔량 테이블에 적용
                InputTableJanryang(m_TableMaedoJanryang_elw, m_arrMeadoNumFid, dc);
                InputTableJanryang(m_TableMaesuJanryang_elw, m_arrMeasuNumFid, dc);

                InputTableJanryang(m_TableMaedoJanryang_elwlp, m_arrMeadoNumFid_elwlp, dc);
                InputTableJanryang(m_TableMaesuJanryang_elwlp, m_arrMeasuNumFid_elwlp, dc);

                // Only the total fids 125 and 121 are loaded here. The ELW quantity view receives
                // no time-based values.
                InputHogaJanyang_elw(dc);

                // ELW 추가 정보
                InputInfoHoga(m_InfoJongmokelw, dc);

                // ElW 차트 데이터를 호가 잔량 테이블에 적용
                getGraphDataELW(dc);
                // getGraphDataELW weights the LP tables. getGraphData weights the regular ELW
                // tables, because setDataWeight routes to them when the selected code's kind is 2.
                getGraphData(dc);

                m_DaebiBasePrice = Double.valueOf(dc.getFidValue(307));
                if (m_hogaTabelDeunrakNoti) {
                    setDaebiPercent();
                }

                // 체결 테이블 데이터를 체결테이블에 적용
                m_InfoChegyeol2.clearLabel();

                // Reuses the contract-row extraction from the stock branch, filling
                // m_InfoChegyeol2 instead.
                int[] pFid = m_arrContractFid;

                FidTable fidData = dc.getFidTable();
                fidData.setFidList(pFid, 0);
                fidData.refresh();

                m_InfoChegyeol2.ClearContractData();
                for (int nRow = 1; nRow < fidData.size() + 1; nRow++) {
                    ContractInfo info = new ContractInfo();

                    info.m_ContractPrice = fidData.get(nRow - 1)[0];
                    info.m_ContractAmount = fidData.get(nRow - 1)[1];

                    m_InfoChegyeol2.AddContractDataFromTR(info);
                }

                m_InfoChegyeol2.DisplayContract();
                m_strCurPrice = (fidData.rowCount > 0 ? fidData.cells[0] : App.getInstance()
                        .getSelectedjongmokManager().getCurrentPrice());
                setHyunjaegaFocus(m_arrMaedoHoga, m_arrMaesuHoga, m_strCurPrice);

            }
            else if (dc.m_ioName.equals("M 0073 00000000")) {
                // Fills slot 0 of the ELW summary with the trimmed fid 414. Slots 1 to 9 come from
                // InputInfoHoga in the other reply.
                String str = new String();
                str = dc.getFidValue(414).trim();
                m_InfoJongmokelw.setInfoRightUnitELW(0, str);
            }
        }
    }

    // Put real data to table
    private String[] setTableRTData(HogaTableDeungrak _table, String[] _arrPacket, int[] _arrRTid) {
        // Copies the packet values at the given positions into a new array, pushes it to the table
        // and returns it. For example, m_arrMeadohogaIndex[0] = 55, so entry 0 becomes
        // _arrPacket[55].
        String[] arrData = new String[_arrRTid.length];

        for (int i = 0; i < _arrRTid.length; i++) {
            arrData[i] = _arrPacket[_arrRTid[i]];
        }

        _table.setHogaData(arrData);
        return arrData;
    }


    /**
     * Resets every row's background on the given table. The two sell tables are recognised by
     * equals, and every other table gets the buy-side background. Quote style uses fixed RGB
     * colours, while the order and watch styles use selector drawables.
     */
    public void clearHyunjaegaFocus(HogaTableDeungrak table) {
        LinearLayout[] row;
        if (m_iStyle == STYLE_10DAN_HOGA) {
            row = table.m_LayoutRow;

            for (int i = 0; i < row.length; i++) {

                if (table.equals(m_TableMaedoHoga) || table.equals(m_TableMaedoHoga_elw)) {
                    row[i].setBackgroundColor(Color.rgb(229, 241, 255));

                }
                else {
                    row[i].setBackgroundColor(Color.rgb(255, 238, 248));
                }
            }
        }
        else {
            row = table.m_LayoutRow;
            for (int i = 0; i < row.length; i++) {

                if (table.equals(m_TableMaedoHoga) || table.equals(m_TableMaedoHoga_elw)) {
                    row[i].setBackgroundResource(R.drawable.v_selector_hogatable_label_maedo);
                }
                else {
                    row[i].setBackgroundResource(R.drawable.v_selector_hogatable_label_maesu);
                }

            }
        }
    }

    /**
     * JONGMOK_TYPE_NONE takes neither branch, so nothing is updated for such items.
     */
    private void processRealTime(MTSRealtimePacket pPacket) {
        if (m_iJongmokType == JONGMOK_TYPE_STOCK) {
            processRealTimeStock(pPacket);
        }
        else if (m_iJongmokType == JONGMOK_TYPE_ELW) {
            processRealTimeElw(pPacket);
        }
    }

    private void processRealTimeStock(MTSRealtimePacket pPacket) {
        // The code is checked again because onTick calls this without OnReceivePacket's check, and
        // the selected item may have changed since the packet was stored.
        if (pPacket.DKEY.equals(App.getInstance().getSelectedjongmokManager().getJongmokCode().toString())) {
            switch (pPacket.GIDC) {
                case 'D':
                    String[] d = pPacket.FIDVal;
                    // 10단 호가 처리
                    m_arrMaedoHoga = setTableRTData(m_TableMaedoHoga, d, m_arrMeadohogaIndex);
                    m_arrMaesuHoga = setTableRTData(m_TableMaesuHoga, d, m_arrMeasuhogaIndex);

                    // 체결 프로그래스바 처리와 등락률 처리
                    setHyunjaegaFocus(m_arrMaedoHoga, m_arrMaesuHoga, m_strCurPrice);
                    if (m_hogaTabelDeunrakNoti) {
                        setDaebiPercent();
                    }

                    // The price tables also receive the whole packet with their position arrays.
                    m_TableMaedoHoga.OnReceivePacket(m_arrMeadohogaIndex, pPacket);
                    m_TableMaesuHoga.OnReceivePacket(m_arrMeasuhogaIndex, pPacket);

                    // 잔량 처리
                    m_arrMadoRealJanryang = m_TableMaedoJanryang.OnReceivePacket(
                            m_arrMeadoNumIndex, pPacket);
                    m_arrMasuRealJanryang = m_TableMaesuJanryang.OnReceivePacket(
                            m_arrMeasuNumIndex, pPacket);

                    // Joins the ten sell and ten buy quantities into one 20-entry array.
                    // FindMaxValue then scales each to 0-100 of the largest value.
                    m_arrTotalRealJanrayng = setRealDataForGraph(m_arrMadoRealJanryang,
                            m_arrMasuRealJanryang);
                    FindMaxValue(m_arrTotalRealJanrayng);

                    // Both stock summaries are updated from the D map whichever one is visible, so
                    // switching between quote and order mode shows current values.
                    m_InfoJongmok.OnReceivePacketRight(m_mapJongmokInfoRealD, pPacket);
                    m_InfoJongmokjumun.OnReceivePacketRight(m_mapJongmokInfoRealD, pPacket);
                    m_HogaJanryang.OnReceivePacket(pPacket);
                    break;
                case 'B':
                    // 현재가 요약 처리
                    m_InfoJongmok.OnReceivePacketRight(m_mapJongmokInfoRealB, pPacket);
                    m_InfoJongmokjumun.OnReceivePacketRight(m_mapJongmokInfoRealB, pPacket);
                    break;
                // Only the after-hours remaining-quantity area is updated for E packets.
                case 'E':
                    // 시간외 호가 잔량 처리
                    m_HogaJanryang.OnReceivePacketHogaAreaOverTime(pPacket);
                    break;
            }
        }
    }

    // RealData가 들어오면 Real조건을 사용하여 ElW테이블 적용
    private void processRealTimeElw(MTSRealtimePacket pPacket) {
        // This is the ELW counterpart of processRealTimeStock, with the same check against the
        // current selected code.
        if (pPacket.DKEY.equals(App.getInstance().getSelectedjongmokManager().getJongmokCode().toString())) {
            switch (pPacket.GIDC) {
                case 'D':
                    // 현재가 - ElW 정보
                    String[] d = pPacket.FIDVal;

                    m_arrMaedoHoga = setTableRTData(m_TableMaedoHoga_elw, d, m_arrMeadohogaIndex);
                    m_arrMaesuHoga = setTableRTData(m_TableMaesuHoga_elw, d, m_arrMeasuhogaIndex);

                    // 체결 프로그래스바 처리와 등락률 처리
                    setHyunjaegaFocus(m_arrMaedoHoga, m_arrMaesuHoga, m_strCurPrice);
                    if (m_hogaTabelDeunrakNoti) {
                        setDaebiPercent();
                    }
                    // 10단 호가 처리
                    m_TableMaedoHoga_elw.OnReceivePacket(m_arrMeadohogaIndex, pPacket);
                    m_TableMaesuHoga_elw.OnReceivePacket(m_arrMeasuhogaIndex, pPacket);

                    // ELW&ELWLP 잔량 처리
                    m_arrMadoRealJanryangELW = m_TableMaedoJanryang_elw.OnReceivePacket(
                            m_arrMeadoNumIndex, pPacket);
                    m_arrMasuRealJanryangELW = m_TableMaesuJanryang_elw.OnReceivePacket(
                            m_arrMeasuNumIndex, pPacket);
                    // The LP tables are updated even while hidden, so toggling to LP shows current
                    // values.
                    m_arrMadoRealJanryangELWLP = m_TableMaedoJanryang_elwlp.OnReceivePacket(
                            m_arrMeadoNumIndex_elwlp, pPacket);
                    m_arrMasuRealJanryangELWLP = m_TableMaesuJanryang_elwlp.OnReceivePacket(
                            m_arrMeasuNumIndex_elwlp, pPacket);

                    // ElW Graph처리
                    m_arrTotalRealJanrayngELW = setRealDataForGraph(m_arrMadoRealJanryangELW,
                            m_arrMasuRealJanryangELW);
                    m_arrTotalRealJanrayngELWLP = setRealDataForGraph(m_arrMadoRealJanryangELWLP,
                            m_arrMasuRealJanryangELWLP);

                    // FindMaxValue writes the regular ELW weights through setDataWeight's kind-2
                    // branch, and FindMaxValueELW writes the LP weights.
                    FindMaxValue(m_arrTotalRealJanrayngELW);
                    FindMaxValueELW(m_arrTotalRealJanrayngELWLP);

                    m_InfoJongmokelw.OnReceivePacketRight(m_mapJongmokInfoRealD_elw, pPacket);
                    break;
                case 'B':
                    // 현재가 요약 처리
                    m_InfoJongmokelw.OnReceivePacketRight(m_mapJongmokInfoRealB_elw, pPacket);
                    break;
                // The whole m packet value array goes to the ELW summary.
                case 'm':
                    m_InfoJongmokelw.set5DanHogaEronGaRTData(pPacket.FIDVal);
                    break;
            }

        }
    }

    // ELW 토글 버튼 값에 따라 LP 잔량 표시 여부 설정
    private void setBoolean(int type) {
        // Only type 1 turns LP off. Any other value, including 0, turns it on.
        if (type == 1) {
            m_bElwLP = false;
        }
        else {
            m_bElwLP = true;
        }
        setLP(m_bElwLP);
    }

    /**
     * Position 1 of a B packet is the trade price and position 6 is the amount. The trade is
     * appended to the stock contract list.
     */
    private void setChehyeol(MTSRealtimePacket pPacket) {
        String[] realData = pPacket.FIDVal;
        ContractInfo info = new ContractInfo();
        info.m_ContractPrice = realData[1];
        info.m_ContractAmount = realData[6];
        m_InfoChegyeol.AddContractDataFromRT(info);
    }

    private void setChehyeolELW(MTSRealtimePacket pPacket) {
        String[] realData = pPacket.FIDVal;
        ContractInfo info = new ContractInfo();
        info.m_ContractPrice = realData[1];
        info.m_ContractAmount = realData[6];
        m_InfoChegyeol2.AddContractDataFromRT(info);
    }

    // 기준가 대비 호가 등락률 계산 후 테이블에 적용
    private void setDaebiPercent() {
        // Computes a percentage for each row from the base price through
        // HogaTableDeungrak.getPersent. The result arrays are sized 10, so each price array must
        // have at most ten entries. The tables are chosen by the kind of the selected code, and a
        // kind of 2 writes to the ELW price tables.
        double basePrice = m_DaebiBasePrice;
        double[] maedoPercent = new double[10];
        double[] maesuPercent = new double[10];
        for (int i = 0; i < m_arrMaedoHoga.length; i++) {
            maedoPercent[i] = HogaTableDeungrak.getPersent(basePrice, Double.valueOf(m_arrMaedoHoga[i]));
        }
        for (int i = 0; i < m_arrMaesuHoga.length; i++) {
            maesuPercent[i] = HogaTableDeungrak.getPersent(basePrice, Double.valueOf(m_arrMaesuHoga[i]));
        }
        if (JongmokUtil.getJongmokKind(App.getInstance().getSelectedjongmokManager().getJongmokCode()) == 2) {
            m_TableMaedoHoga_elw.setLowData(maedoPercent);
            m_TableMaesuHoga_elw.setLowData(maesuPercent);
        }
        else {
            m_TableMaedoHoga.setLowData(maedoPercent);
            m_TableMaesuHoga.setLowData(maesuPercent);
        }
    }

    @Override
    public void setLP(boolean bLp) {
        // Hides the stock quantity tables in both branches, so calling this makes sense only in
        // the ELW layout.
        m_bElwLP = bLp;
        if (bLp) {
            m_TableMaedoJanryang_elwlp.setVisibility(View.VISIBLE);
            m_TableMaesuJanryang_elwlp.setVisibility(View.VISIBLE);
            m_TableMaedoJanryang_elw.setVisibility(View.GONE);
            m_TableMaesuJanryang_elw.setVisibility(View.GONE);
        }
        else {
            m_TableMaedoJanryang_elwlp.setVisibility(View.GONE);
            m_TableMaesuJanryang_elwlp.setVisibility(View.GONE);
            m_TableMaedoJanryang_elw.setVisibility(View.VISIBLE);
            m_TableMaesuJanryang_elw.setVisibility(View.VISIBLE);
        }
        m_TableMaedoJanryang.setVisibility(View.GONE);
        m_TableMaesuJanryang.setVisibility(View.GONE);
    }

    /**
     * ELW 그래프 데이터 적용 세팅
     *
     * @param pDataController
     */
    private void getGraphDataELW(DataController pDataController) {
        // Reads the twenty LP quantity fids, sell then buy, and scales them through
        // FindMaxValueELW.
        final String[] arrData1 = new String[arrDataELW.length];
        for (int i = 0; i < arrDataELW.length; i++) {
            arrData1[i] = pDataController.getFidValue(arrDataELW[i]);
        }
        FindMaxValueELW(arrData1);
    }

    /**
     * Graph 세팅용 ELW Data Find
     *
     * @param arr
     */
    private void FindMaxValueELW(String[] arr) {
        // The maximum starts at arr[0], and every entry is parsed with Integer.parseInt, which
        // throws on an empty or non-integer string. Equal values keep the same maximum.
        int[] intarr = new int[arr.length];
        int max = Integer.parseInt(arr[0]);
        for (int i = 0; i < arr.length; i++) {
            intarr[i] = Integer.parseInt(arr[i]);
            if (max <= intarr[i]) {
                max = intarr[i];
            }
        }
        setDataWeightELW(max, intarr);
    }

    /**
     * Graph 세팅용 ELW Data Find를 ELW LP 잔량 테이블에 세팅
     *
     * @param temp
     * @param arr
     */
    private void setDataWeightELW(final int temp, final int[] arr) {
        // Each weight is the share of the maximum scaled to 0-100. For example, 250 against a
        // maximum of 1000 gives 25. A maximum of 0 gives all-zero weights, which avoids division
        // by zero. Buy rows read arr[i + 10], so arr must hold 20 entries. Integer multiplication
        // wraps when a quantity exceeds 21,474,836.
        final int[] bodyMadoWeight = new int[arr.length / 2];
        final int[] bodyMasuWeight = new int[arr.length / 2];

        if (temp == 0) {
            for (int i = 0; i < bodyMadoWeight.length; i++) {
                bodyMadoWeight[i] = 0;
            }
            for (int i = 0; i < bodyMasuWeight.length; i++) {
                bodyMasuWeight[i] = 0;
            }
        }
        else {
            for (int i = 0; i < bodyMadoWeight.length; i++) {
                bodyMadoWeight[i] = arr[i] * 100 / temp;
            }
            for (int i = 0; i < bodyMasuWeight.length; i++) {
                bodyMasuWeight[i] = arr[i + 10] * 100 / temp;
            }
        }

        m_TableMaedoJanryang_elwlp.setWeight(bodyMadoWeight);
        m_TableMaesuJanryang_elwlp.setWeight(bodyMasuWeight);
    }

    /**
     * TR 호가 잔량 데이터를 호가잔량 테이블에 적용
     *
     * @param table
     * @param arrList
     * @param dc
     */
    private void InputTableJanryang(HogaTable table, int[] arrList, DataController dc) {
        // Reads one fid per row in the order of arrList and sends the values to the table as
        // remaining quantities.
        String[] arrData = new String[arrList.length];
        for (int i = 0; i < arrList.length; i++)
            arrData[i] = dc.getFidValue(arrList[i]);

        table.setHogaDataJanryang(arrData);
    }

    /**
     * TR 호가 테이블 데이터를 호가 테이블에 적용
     *
     * @param table
     * @param arrList
     * @param dc
     */
    private String[] InputTable(HogaTable table, int[] arrList, DataController dc) {
        String[] arrData = new String[arrList.length];
        for (int i = 0; i < arrList.length; i++)
            arrData[i] = dc.getFidValue(arrList[i]);
        table.setHogaData(arrData);

        return arrData;
    }

    /**
     * TR 호가 테이블 데이터를 등락률이 있는 호가 테이블에 적용
     *
     * @param _table
     * @param _arrTRid
     * @param _dc
     */
    private String[] InputTableDeungrak(HogaTableDeungrak _table, int[] _arrTRid, DataController _dc) {
        // Reads one fid per row, passes the values to the price table and returns the same array,
        // which callers keep as the row prices.
        String[] arrData = new String[_arrTRid.length];
        for (int i = 0; i < _arrTRid.length; i++)
            arrData[i] = _dc.getFidValue(_arrTRid[i]);
        _table.setHogaData(arrData);

        return arrData;
    }

    /**
     * TR 호가 잔량 데이터를 호가잔량 테이블에 적용
     *
     * @param dc
     */
    private void InputHogaJanyang(DataController dc) {
        // Fids 125 and 121 feed the total buy and sell quantities, and fids 135 and 131 feed the
        // time-based ones.
        String data = new String();

        data = dc.getFidValue(125);
        m_HogaJanryang.setAllMaesuData(data);

        data = dc.getFidValue(121);
        m_HogaJanryang.setAllMaedoData(data);

        data = dc.getFidValue(135);
        m_HogaJanryang.setTimeMaesuData(data);

        data = dc.getFidValue(131);
        m_HogaJanryang.setTimeMaedoData(data);
    }

    /**
     * TR 호가 잔량 데이터를 호가잔량 ELW 테이블에 적용
     *
     * @param dc
     */
    private void InputHogaJanyang_elw(DataController dc) {
        // Loads only the total buy and sell quantities into the ELW quantity view.
        String data = new String();
        data = dc.getFidValue(125);
        m_HogaJanryang_elw.setAllMaesuData(data);
        data = dc.getFidValue(121);
        m_HogaJanryang_elw.setAllMaedoData(data);
    }

    /**
     * TR 호가 종목 데이터를 ElW 테이블에 적용
     *
     * @param table
     * @param dc
     */
    private void InputInfoHoga(HogaInfo table, DataController dc) {

        // Writes slots 1 to 9 of m_InfoJongmokelw from fixed fids. Slot 0 is filled separately
        // from the other ELW reply.
        m_InfoJongmokelw.setInfoRightUnitELW(1, dc.getFidValue(431)); // bottomLeft
        m_InfoJongmokelw.setInfoRightUnitELW(2, dc.getFidValue(445)); // bottomLeft
        m_InfoJongmokelw.setInfoRightUnitELW(3, dc.getFidValue(13)); // top
        m_InfoJongmokelw.setInfoRightUnitELW(4, dc.getFidValue(16)); // top
        m_InfoJongmokelw.setInfoRightUnitELW(5, dc.getFidValue(17)); // top
        m_InfoJongmokelw.setInfoRightUnitELW(6, dc.getFidValue(18)); // top
        m_InfoJongmokelw.setInfoRightUnitELW(7, dc.getFidValue(425)); // top
        m_InfoJongmokelw.setInfoRightUnitELW(8, dc.getFidValue(684)); // top
        m_InfoJongmokelw.setInfoRightUnitELW(9, dc.getFidValue(670)); // top
    }

    /**
     * TR 종목 데이터를 종목 요약 테이블에 적용
     *
     * @param table
     * @param arrList
     * @param dc
     */
    private void InputInfo(HogaInfo table, int[] arrList, DataController dc) {
        // Sends the same value array to both the right and left parts of the summary.
        String[] strData = new String[arrList.length];
        for (int i = 0; i < arrList.length; i++)
            strData[i] = dc.getFidValue(arrList[i]);
        table.setInfoDataRight(strData);
        table.setInfoDataLeft(strData);
    }

    private void InputInfoJumun(HogaInfo table, int[] arrList, DataController dc) {
        // Like InputInfo, but the right part uses the order-mode setter.
        String[] strData = new String[arrList.length];
        for (int i = 0; i < arrList.length; i++)
            strData[i] = dc.getFidValue(arrList[i]);
        table.setJumunInfoDataRight(strData);
        table.setInfoDataLeft(strData);
    }

    /**
     * Paint - Scale Tick 0 - 100 표시를 위한 일반 종목 그래프 처리
     *
     * @param pDataController
     */
    private void getGraphData(DataController pDataController) {
        // 매도(70,69,68,67,66,65,64,63,62,61) 매수(71,72,73,74,75,76,77,78,79,80)잔량
        final String[] arrData1 = new String[arrData.length];
        // The twenty fids in arrData give sell quantities in entries 0-9 and buy quantities in
        // entries 10-19.
        for (int i = 0; i < arrData.length; i++) {
            arrData1[i] = pDataController.getFidValue(arrData[i]);
        }
        FindMaxValue(arrData1);
    }

    /**
     * Graph 세팅용 Data Find
     *
     * @param arr
     */
    private void FindMaxValue(String[] arr) {
        // Parses every entry and tracks the maximum starting from arr[0]. Integer.parseInt throws
        // on a non-integer string.
        int[] intarr = new int[arr.length];
        int max = Integer.parseInt(arr[0]);
        for (int i = 0; i < arr.length; i++) {
            intarr[i] = Integer.parseInt(arr[i]);
            if (max <= intarr[i]) {
                max = intarr[i];
            }
        }
        setDataWeight(max, intarr);
    }

    /**
     * Graph 세팅용 Graph Data Find를 호가 테이블에 세팅
     *
     * @param temp
     * @param arr
     */
    private void setDataWeight(final int temp, final int[] arr) {
        // Weights are computed as in setDataWeightELW: a share of the maximum scaled to 0-100,
        // with a zero maximum giving zeros. The target tables depend on the selected code's kind:
        // 2 writes the regular ELW tables, and anything else writes the stock tables.
        final int[] bodyMadoWeight = new int[arr.length / 2];
        final int[] bodyMasuWeight = new int[arr.length / 2];

        if (temp == 0) {
            for (int i = 0; i < bodyMadoWeight.length; i++) {
                bodyMadoWeight[i] = 0;
            }

            for (int i = 0; i < bodyMasuWeight.length; i++) {
                bodyMasuWeight[i] = 0;
            }
        }
        else {

            // Graph Scale Tick 0 ~ 100 사용
            for (int i = 0; i < bodyMadoWeight.length; i++) {
                bodyMadoWeight[i] = (arr[i] * 100) / temp;
            }
            for (int i = 0; i < bodyMasuWeight.length; i++) {
                bodyMasuWeight[i] = (arr[i + 10] * 100) / temp;
            }

        }
        int kind = JongmokUtil.getJongmokKind(App.getInstance().getSelectedjongmokManager().getJongmokCode());
        if (kind == 2) {
            m_TableMaedoJanryang_elw.setWeight(bodyMadoWeight);
            m_TableMaesuJanryang_elw.setWeight(bodyMasuWeight);
        }
        else {
            m_TableMaedoJanryang.setWeight(bodyMadoWeight);
            m_TableMaesuJanryang.setWeight(bodyMasuWeight);
        }
    }

    // 화면 진입 시 이전 화면에 따라 현재가/주문 모드 설정
    @Override
    public void onViewMove(int viewstack) {

        // Refreshes the header, then branches on viewstack. Case 0 reuses the oldViewID stored
        // earlier, case 1 sets the style from startParam, and case 2 continues only for one source
        // view. Every case except the early returns ends with setRefresh.
        m_JmifUP.showHideMemo();
        m_JmifUP.onChangedCurJongmok();

        NavigationSendinfo sendInfo = App.getInstance().getFrameManager().getSendInfo();
        App.getInstance().getSelectedjongmokManager()
                .setJongmokInfoControl(m_JmifUP);
        m_JmifUP.setEnableControls(true);
        setVisibleDeungRak();
        m_JmifUP.onChangeJongmokMemo();
        // The requested code's kind is passed to the header whenever it is told the item changed.
        int temp = JongmokUtil.getJongmokKind(
                App.getInstance().getSelectedjongmokManager().getResqJongmokCode());
        switch (viewstack) {
            case 0:
                // Both the first and second branches select order mode, and the second also
                // disables the header controls. Otherwise the popup enters quote mode.
                if ((oldViewID.compareTo("0013") == 0 || oldViewID.compareTo("0008") == 0)) {
                    m_JumunPopup = STYLE_10DAN_JUMUN;
                    if (m_iJongmokType == JONGMOK_TYPE_STOCK) {
                        m_InfoJongmokjumun.setVisibility(View.VISIBLE);
                        m_InfoJongmok.setVisibility(View.GONE);
                        m_InfoJongmokelw.setVisibility(View.GONE);
                    }
                    changeInitToJongmokType();
                    m_JmifUP.onChangedCurJongmok(temp);
                }
                else if (oldViewID.compareTo("00028") == 0) {
                    m_JmifUP.setEnableControls(false);
                    m_JumunPopup = STYLE_10DAN_JUMUN;
                    if (m_iJongmokType == JONGMOK_TYPE_STOCK) {
                        m_InfoJongmokjumun.setVisibility(View.VISIBLE);
                        m_InfoJongmok.setVisibility(View.GONE);
                        m_InfoJongmokelw.setVisibility(View.GONE);
                    }
                    changeInitToJongmokType();
                    m_JmifUP.onChangedCurJongmok(temp);
                }
                else {
                    // Quote mode rebuilds the layout only when the requested code differs from the
                    // selected one.
                    m_JumunPopup = STYLE_10DAN_HOGA; // 현재가

                    m_CurrentJongMokCode = App.getInstance().getSelectedjongmokManager().getResqJongmokCode();
                    if (!m_CurrentJongMokCode.equals(App.getInstance().getSelectedjongmokManager().
                            getJongmokCode())) {
                        changeInitToJongmokType();
                        m_JmifUP.onChangedCurJongmok(temp);
                        setRefresh();
                    }
                }
                changeWeight();
                break;

            case 1:
                m_JmifUP.onChangeJongmokMemo();
                // Integer.valueOf throws if startParam is not a numeric string. The raw text is
                // kept in str.
                setStyle(Integer.valueOf(str = (String)startParam));

                // Stored so that a later viewstack 0 entry can repeat the same mode choice.
                oldViewID = sendInfo.getOldViewId();
                if (oldViewID.compareTo("0013") == 0 || oldViewID.compareTo("0008") == 0) {
                    m_JumunPopup = STYLE_10DAN_JUMUN;
                }
                else {
                    m_JumunPopup = STYLE_10DAN_HOGA; // 현재가
                }
                changeInitToJongmokType();
                changeWeight();

                break;

            case 2:
                oldViewID = sendInfo.getOldViewId();
                // Any other source view returns without setting the style or sending a request.
                if (oldViewID.compareTo("00028") != 0) {
                    return;
                }
                m_JmifUP.setEnableControls(false);
                setStyle(Integer.valueOf(str = (String)startParam));
                m_JumunPopup = STYLE_10DAN_JUMUN;
                changeInitToJongmokType();
                break;

            default:
                return;
        }

        setRefresh();
    }

    /**
     * Shows the stock price and quantity tables and hides every ELW table. In order mode the
     * summary switches only when m_iJongmokType is already stock, which changeInitToJongmokType
     * sets just before calling this.
     */
    private void setModeStock() {

        m_JmifUP.setStyle(2);
        m_TableMaedoHoga.setVisibility(View.VISIBLE);
        m_TableMaesuHoga.setVisibility(View.VISIBLE);

        m_TableMaedoHoga_elw.setVisibility(View.GONE);
        m_TableMaesuHoga_elw.setVisibility(View.GONE);
        m_TableMaedoJanryang_elwlp.setVisibility(View.GONE);
        m_TableMaesuJanryang_elwlp.setVisibility(View.GONE);
        m_TableMaedoJanryang_elw.setVisibility(View.GONE);
        m_TableMaesuJanryang_elw.setVisibility(View.GONE);
        m_TableMaedoJanryang.setVisibility(View.VISIBLE);
        m_TableMaesuJanryang.setVisibility(View.VISIBLE);

        m_HogaJanryang.setVisibility(View.VISIBLE);
        m_HogaJanryang_elw.setVisibility(View.GONE);

        if (m_JumunPopup == Higa10_PopupView.STYLE_10DAN_HOGA) {
            m_InfoJongmok.setVisibility(View.VISIBLE);
            m_InfoJongmokjumun.setVisibility(View.GONE);
        }
        else {
            if (m_JumunPopup == Higa10_PopupView.STYLE_10DAN_JUMUN && m_iJongmokType == Higa10_PopupView.JONGMOK_TYPE_STOCK) {
                m_InfoJongmok.setVisibility(View.GONE);
                m_InfoJongmokjumun.setVisibility(View.VISIBLE);
            }
        }
        m_InfoJongmokelw.setVisibility(View.GONE);

        m_InfoChegyeol.setVisibility(View.VISIBLE);
        m_InfoChegyeol2.setVisibility(View.GONE);
    }

    // ELW ETF 변경을 위한 레이아웃 설정 변경
    private void setELWETFLayout() {
        // Sizes the whole table area and the quantity view by the requested item's kind. Kind 0-1
        // gives 700 and 66, kind 2 gives 668 and 33 on the ELW view, and kinds 3-5 give 663 and
        // 66. Other kinds leave the sizes unchanged.
        LinearLayout.LayoutParams layoutParamsAll = (LinearLayout.LayoutParams)m_tableAllLinear
                .getLayoutParams();
        final int nJongmokType = JongmokUtil.getJongmokKind(App.getInstance().
                getSelectedjongmokManager().getResqJongmokCode());

        switch (nJongmokType) {

            case 0:
            case 1:
                // 전체 뷰가 세로로 길 경우를 대비하여 적용
                layoutParamsAll.height = DisplayScale.scaleYPixel(700);
                m_tableAllLinear.setLayoutParams(layoutParamsAll);

                ViewGroup.LayoutParams layoutParams_panryang_stock1 = m_HogaJanryang.getLayoutParams();
                layoutParams_panryang_stock1.height = DisplayScale.scaleYPixel(66);
                break;
            case 2:

                // 전체 뷰가 세로로 길 경우를 대비하여 적용
                layoutParamsAll.height = DisplayScale.scaleYPixel(668);
                m_tableAllLinear.setLayoutParams(layoutParamsAll);

                ViewGroup.LayoutParams layoutParams_panryang_elw = m_HogaJanryang_elw.getLayoutParams();
                layoutParams_panryang_elw.height = DisplayScale.scaleYPixel(33);
                break;
            case 3:
            case 4:
            case 5:
                // 전체 뷰가 세로로 길 경우를 대비하여 적용
                layoutParamsAll.height = DisplayScale.scaleYPixel(663);
                m_tableAllLinear.setLayoutParams(layoutParamsAll);

                ViewGroup.LayoutParams layoutParams_panryang_spac = m_HogaJanryang.getLayoutParams();
                layoutParams_panryang_spac.height = DisplayScale.scaleYPixel(66);
                break;
        }
    }

    /**
     * Shows the ELW tables and picks LP or regular quantity tables from m_bElwLP. It hides all
     * stock tables and summaries.
     */
    private void setModeELW() {
        m_JmifUP.setStyle(5);

        m_TableMaedoHoga.setVisibility(View.GONE);
        m_TableMaesuHoga.setVisibility(View.GONE);

        m_TableMaedoHoga_elw.setVisibility(View.VISIBLE);
        m_TableMaesuHoga_elw.setVisibility(View.VISIBLE);

        if (m_bElwLP) {// ELW LP , ELW 구분
            m_TableMaedoJanryang_elwlp.setVisibility(View.VISIBLE);
            m_TableMaesuJanryang_elwlp.setVisibility(View.VISIBLE);
            m_TableMaedoJanryang_elw.setVisibility(View.GONE);
            m_TableMaesuJanryang_elw.setVisibility(View.GONE);
        }
        else {
            m_TableMaedoJanryang_elwlp.setVisibility(View.GONE);
            m_TableMaesuJanryang_elwlp.setVisibility(View.GONE);
            m_TableMaedoJanryang_elw.setVisibility(View.VISIBLE);
            m_TableMaesuJanryang_elw.setVisibility(View.VISIBLE);
        }
        m_TableMaedoJanryang.setVisibility(View.GONE);
        m_TableMaesuJanryang.setVisibility(View.GONE);

        m_HogaJanryang.setVisibility(View.GONE);
        m_HogaJanryang_elw.setVisibility(View.VISIBLE);

        m_InfoJongmok.setVisibility(View.GONE);
        m_InfoJongmokjumun.setVisibility(View.GONE);
        m_InfoJongmokelw.setVisibility(View.VISIBLE);

        m_InfoChegyeol.setVisibility(View.GONE);
        m_InfoChegyeol2.setVisibility(View.VISIBLE);
    }

    // 종목 종류에 따라 화면 모드 전환
    private void changeInitToJongmokType() {
        // Clears the stock highlights before the check, so they are cleared even when the
        // requested code is empty. An empty code returns early and leaves m_iJongmokType and the
        // layout unchanged. Kinds 0, 1 and 3-5 use the stock layout, kind 2 uses ELW, and any
        // other kind sets NONE without changing views.
        clearHyunjaegaFocus(m_TableMaedoHoga);
        clearHyunjaegaFocus(m_TableMaesuHoga);

        if ("".equals(App.getInstance().getSelectedjongmokManager().getResqJongmokCode())) {
            return;
        }

        switch (JongmokUtil.getJongmokKind(App.getInstance().
                getSelectedjongmokManager().getResqJongmokCode())) {

            case 0:
            case 1:
                m_iJongmokType = JONGMOK_TYPE_STOCK;

                setModeStock();
                break;
            case 2:
                m_iJongmokType = JONGMOK_TYPE_ELW;
                setModeELW();
                break;
            case 3:
            case 4:
            case 5:
                m_iJongmokType = JONGMOK_TYPE_STOCK;
                setModeStock();
                break;
            default:
                m_iJongmokType = JONGMOK_TYPE_NONE;
                break;
        }
    }

    // 종목별 조회 요청
    private void setRefresh() {
        // Stock items request the quote TR with formatRow(30). Every other type requests the ELW
        // quote with formatRow(30) and the ELW info with formatRow(0), all for the requested code.
        FidTable pFidTable = new FidTable();
        App.getInstance().getSelectedjongmokManager().getJongmokCode();
        int nSend = 30;
        if (m_iJongmokType == JONGMOK_TYPE_STOCK) {
            if (m_NDCHoga10 == null) {
                return;
            }
            m_NDCHoga10.requestData(App.getInstance().getSelectedjongmokManager().
                            getResqJongmokCode(), pFidTable.formatRow(nSend),
                    null);
        }
        else {
            if (m_NDCHoga10_elw == null) {
                return;
            }

            m_NDCHoga10_elw.requestData(App.getInstance().getSelectedjongmokManager().
                    getResqJongmokCode(), pFidTable.formatRow(nSend), null);
            m_NDCElwInfo.requestData(App.getInstance().getSelectedjongmokManager().
                            getResqJongmokCode(), pFidTable.formatRow(0),
                    null);
        }

    }

    // 메인 메시지 처리
    @Override
    public void onHandleMessage(Message msg) {
        // Message 1000 rebuilds the layout only when the requested code differs from the header's
        // code, and always sends a new request.
        if (msg.what == 1000) {

            m_CurrentJongMokCode = App.getInstance().getSelectedjongmokManager().getResqJongmokCode();
            int temp = JongmokUtil.getJongmokKind(
                    App.getInstance().getSelectedjongmokManager().getResqJongmokCode());
            if (!m_CurrentJongMokCode.equals(m_JmifUP.getCurrentJongmokCode())) {
                changeInitToJongmokType();
                m_JmifUP.onChangedCurJongmok(temp);
                changeWeight();
            }
            setRefresh();
        }
        // Each code is checked with its own if, so these branches are independent of the 1000
        // case.
        if (msg.what == 1001
                || msg.what == 1021) {
            m_JmifUP.onChangedCurJongmok();
        }
        if (msg.what == 1014) {
            setVisibleDeungRak();
        }
        if (msg.what == 1016) {
            m_JmifUP.onChangeJongmokMemo();
        }
        if (msg.what == 1024) {
            m_JmifUP.onChangeManagementJongmok();
        }
        if (msg.what == 1018
                || msg.what == 1028) {
            m_JmifUP.setJongmokInfoGwansimGroupList();
        }
    }

    /**
     * For stocks, D packets fill slot 4 from position 99 and slots 1 and 2 from 65 and 66, while B
     * packets fill slots 7 and 8 from 10 and 11. For ELW, D fills slot 3 from 99, and B fills
     * slots 5 and 6 from 10 and 11.
     */
    private void initJongmokInfoMap() {
        m_mapJongmokInfoRealD = new HashMap<Integer, Integer>();
        m_mapJongmokInfoRealB = new HashMap<Integer, Integer>();
        m_mapJongmokInfoRealD.put(4, m_arrJongmokInfoIndex_Real_D[0]);

        m_mapJongmokInfoRealD.put(1, m_arrJongmokInfoIndex_Real_D[1]);
        m_mapJongmokInfoRealD.put(2, m_arrJongmokInfoIndex_Real_D[2]);

        m_mapJongmokInfoRealB.put(7, m_arrJongmokInfoIndex_Real_B[0]);
        m_mapJongmokInfoRealB.put(8, m_arrJongmokInfoIndex_Real_B[1]);

        m_mapJongmokInfoRealD_elw = new HashMap<Integer, Integer>();
        m_mapJongmokInfoRealB_elw = new HashMap<Integer, Integer>();
        m_mapJongmokInfoRealD_elw.put(3, m_arrJongmokInfoIndex_Real_D[0]);
        m_mapJongmokInfoRealB_elw.put(5, m_arrJongmokInfoIndex_Real_B[0]);
        m_mapJongmokInfoRealB_elw.put(6, m_arrJongmokInfoIndex_Real_B[1]);
    }

    @Override
    public void onSelectedInfo(View v, int _x, int _y, int _width, int _height, String price) {

        // An empty price, such as from a blank row, is ignored. The order style returns the price
        // to m_listener and then runs back action 0, while the watch style sends message 1027 with
        // the price and runs back action 1.
        if ("".equals(price)) {
            return;
        }
        switch (m_iStyle) {
            case STYLE_10DAN_HOGA:

                break;

            case STYLE_10DAN_JUMUN:
                if (m_listener != null) {
                    m_listener.onSelectedHoga(price);
                }
                App.getInstance().getFrameManager().
                        runBackkeyAction(0);
                break;

            case STYLE_10DAN_SISEWATCH:
                App.getInstance().getFrameManager().sendMessageToMain(
                        1027, 0, 0, price);
                App.getInstance().getFrameManager().
                        runBackkeyAction(1);
                break;
        }
    }

    /**
     * Only one listener is kept, and each call replaces the previous one.
     */
    public void setOnHogaJumunListener(OnHogaSelectListener _listener) {
        m_listener = _listener;
    }

    // 호가표의 현재가 행 Focus 표시
    public void setHyunjaegaFocus(HogaTableDeungrak table, int _index) {
        // Clears every row first, so at most one row per table is highlighted. _index must be
        // within the table's rows.
        clearHyunjaegaFocus(table);

        LinearLayout[] row = table.m_LayoutRow;

        // Quote mode gets a fixed label background, while the order and watch styles get
        // a selector drawable, matching the non-highlighted rows set in clearHyunjaegaFocus.
        if (m_iStyle == STYLE_10DAN_HOGA) {
            row[_index].setBackgroundResource(R.drawable.v_hoga_label1);
        }
        else {
            row[_index].setBackgroundResource(R.drawable.v_selector_hogatable_label_focus_img);
        }

    }

    // 매도, 매수 호가 중 현재가와 같은 행에 Focus 처리
    private void setHyunjaegaFocus(String[] maedo, String[] maesu, String _price) {
        // Returns only when both arrays are null. The literal " 0" clears the highlight on all
        // four price tables. Matching uses exact string equality, so the current price must be
        // formatted the same way as the row values to be highlighted.
        if (maedo == null && maesu == null) {
            return;
        }

        int hyunjaegaMadoIndex = -1;
        int hyunjaegaMesuIndex = -1;

        if (_price.toString().equals(" 0")) {
            clearHyunjaegaFocus(m_TableMaedoHoga);
            clearHyunjaegaFocus(m_TableMaesuHoga);
            clearHyunjaegaFocus(m_TableMaedoHoga_elw);
            clearHyunjaegaFocus(m_TableMaesuHoga_elw);
            return;
        }

        hyunjaegaMadoIndex = -1;
        // Keeps the first matching row, or -1 if none matches. The else-if break on the last index
        // ends the loop at the same point the loop condition would.
        for (int i = 0; i < maedo.length; i++) {
            if (_price.equals(maedo[i])) {
                hyunjaegaMadoIndex = i;
                break;
            }
            else if (i == maedo.length - 1) {
                break;
            }
        }

        hyunjaegaMesuIndex = -1;
        for (int j = 0; j < maesu.length; j++) {
            if (_price.equals(maesu[j])) {
                hyunjaegaMesuIndex = j;
                break;
            }
            else if (j == maesu.length - 1) {
                break;
            }
        }
        // The selected code's kind chooses the table: kind 2 highlights the ELW tables, and any
        // other kind the stock tables. A side with no match has its highlight cleared.
        if (JongmokUtil.getJongmokKind(App.getInstance().getSelectedjongmokManager().
                getJongmokCode()) == 2) {
            if (hyunjaegaMadoIndex < 0) {
                clearHyunjaegaFocus(m_TableMaedoHoga_elw);
            }
            else {
                setHyunjaegaFocus(m_TableMaedoHoga_elw, hyunjaegaMadoIndex);
            }

            if (hyunjaegaMesuIndex < 0) {
                clearHyunjaegaFocus(m_TableMaesuHoga_elw);
            }
            else {
                setHyunjaegaFocus(m_TableMaesuHoga_elw, hyunjaegaMesuIndex);
            }
        }
        else {
            if (hyunjaegaMadoIndex < 0) {
                clearHyunjaegaFocus(m_TableMaedoHoga);
            }
            else {
                setHyunjaegaFocus(m_TableMaedoHoga, hyunjaegaMadoIndex);
            }

            if (hyunjaegaMesuIndex < 0) {
                clearHyunjaegaFocus(m_TableMaesuHoga);
            }
            else {
                setHyunjaegaFocus(m_TableMaesuHoga, hyunjaegaMesuIndex);
            }
        }

    }

    // 매도, 매수 실시간 잔량을 그래프용 배열로 합침
    private String[] setRealDataForGraph(String[] arr1, String[] arr2) {
        // The second array is copied from position j - 10, so the joined layout is correct only
        // when arr1 holds ten entries. With two ten-entry arrays, j runs from 10 to 19 and reads
        // arr2[0..9].
        String[] arrTotal = new String[arr1.length + arr2.length];

        for (int i = 0; i < arr1.length; i++) {
            arrTotal[i] = arr1[i];
        }
        for (int j = arr1.length; j < arr2.length + arr1.length; j++) {
            arrTotal[j] = arr2[j - 10];
        }
        return arrTotal;
    }

    // 변경을 위한 Resize용 함수 추가
    private void changeWeight() {

        // ELW and kinds 3-5 get a 100-high header with a 662-high scroll area, and other kinds get
        // 67 and 695. Both combinations total 762 scaled pixels.
        boolean isElw = false, isETF = false;
        // 기본형의 최소 호가정보 부분의 길이를 67로 설정
        switch (JongmokUtil.getJongmokKind(App.getInstance().
                getSelectedjongmokManager().getResqJongmokCode())) {
            case 2:
                // ELW타입, ELW LP타입
                isElw = true;
                break;
            case 3:
            case 4:
            case 5:
                isETF = true;
                break;
        }
        setELWETFLayout();

        // 최소 종목요약 정보에 따른 종목 정보영역 설정
        if (isElw || isETF) {
            m_LayoutJongmokinfo.getLayoutParams().height = DisplayScale.scaleYPixel(100);
            m_ScrollView.getLayoutParams().height = DisplayScale.scaleYPixel(662);
        }
        else {
            m_LayoutJongmokinfo.getLayoutParams().height = DisplayScale.scaleYPixel(67);
            m_ScrollView.getLayoutParams().height = DisplayScale.scaleYPixel(695);
        }
    }

    // 실시간 Timer
    @Override
    public void onTick() {
        // Replays the last stored packet. The per-type handlers check again that it belongs to the
        // selected code.
        processRealTime(m_pPacket);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the header's open list when the popup pauses.
        m_JmifUP.setListClose(); // 종목 메뉴 처리
    }

    @Override
    public void setupView() throws ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        // Order matters: the view is inflated and set as popup contents before initHogaPopup10dan
        // looks up children, and the controllers are created before any refresh.
        super.setupView();
        LayoutInflater mInflater = (LayoutInflater)App.getInstance().getFrameManager()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        view = mInflater.inflate(
                R.layout.v_jusikelw_hyeonjaega_hoga10dan_popup, null);
        m_JongmokManager = App.getInstance().getSelectedjongmokManager();

        initTitle(0, null, null, null, false);

        setPopupContents(view);

        initHogaPopup10dan();
        setDC();
        changeWeight();
    }

    public void setStyle(int _style) {
        // Order and watch styles turn on click animation for the stock price tables only. Quote
        // style leaves any earlier setting in place.
        m_iStyle = _style;
        switch (_style) {
            case STYLE_10DAN_HOGA:
                break;
            case STYLE_10DAN_JUMUN:
            case STYLE_10DAN_SISEWATCH:
                m_TableMaedoHoga.setClickAni(true);
                m_TableMaesuHoga.setClickAni(true);
                break;
        }
    }
}
