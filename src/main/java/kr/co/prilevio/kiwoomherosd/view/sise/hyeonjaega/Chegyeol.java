/*
 * Shows trades for the current stock code in two tabs, one table by time and one by day, each
 * filled by its own data controller and kept live by its own realtime adapter. setupView loads the
 * layout, builds the tab bar and both tables, and then creates the two controllers. setRefresh
 * moves realtime registration to the current code and asks the selected tab's controller for 30
 * rows. OnReceivePacket sends query responses to the matching table and realtime packets to the
 * visible tab's adapter, and onScrollEnd asks for more rows one page at a time. The selected tab
 * and the last code are static, so every instance of this screen shares them.
 */
package kr.co.prilevio.kiwoomherosd.view.sise.hyeonjaega;

import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import java.lang.reflect.InvocationTargetException;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.R;
import kr.co.prilevio.kiwoomherosd.privovik.lui.HLUIJongmokInfo;
import kr.co.prilevio.kiwoomherosd.privovik.sui.SUIJongmokInfo;

import privovik.lui.LLUIButton;
import privovik.lui.LLUICheckButton;
import privovik.lui.LLUIRadioButton;
import privovik.lui.LLUIRadioButtonParam;
import privovik.lui.LLUIScrollTable;
import privovik.lui.LLUITabBar;
import privovik.sui.SUIRadioButton;
import privovik.sui.SUIScrollTable;
import privovik.sui.SUIScrollTableParam;

import rentebex.base.BaseActivity;

import raltavio.datamanager.MTSRealtimePacket;

import unnamed.TableData;
import unnamed.JongmokUtil;
import unnamed.FidTable;
import unnamed.FontFactory;
import unnamed.DataController;
import unnamed.MarketRealtimeAdapter;

/**
 * @breif 체결
 */
public class Chegyeol extends BaseActivity implements View.OnClickListener, LLUIScrollTable.OnScrollTableListener, LLUIRadioButton.OnRadioButtonListener, LLUITabBar.OnTabBarListener {
    // *************************************************************************************************
    // 표준 매소드
    // *************************************************************************************************
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Closes the stock-info list and empties both tables before the base class pauses; only
     * setRefresh fills them again.
     */
    @Override
    public void onPause() {
        m_JmifChegyeol.setListClose();

        m_SctblTime.clearTable();
        m_SctblDate.clearTable();

        super.onPause();
    }

    // *************************************************************************************************
    // Method
    // *************************************************************************************************
    /** Handler */
    @Override
    public void onHandleMessage(Message _msg) {
        // 일시정지 상태이면 처리하지 않음
        if (lifecycleState == statePaused) {
            return;
        }
        // Each code is tested on its own, so a message runs only its matching branch; 1001 and
        // 1021 take the same path of re-reading the current code, re-querying and recomputing the
        // layout weights.
        if (_msg.what == 1001) {
            m_JmifChegyeol.onChangedCurJongmok();
            setRefresh();
            changeWeight();
        }
        if (_msg.what == 1016) {
            m_JmifChegyeol.onChangeJongmokMemo();
        }
        if (_msg.what == 1024) {
            m_JmifChegyeol.onChangeManagementJongmok();
        }
        if (_msg.what == 1021) {
            m_JmifChegyeol.onChangedCurJongmok();
            setRefresh();
            changeWeight();
        } // 관심그룹 목록 갱신
        // 1018 and 1028 both reload the interest-group list on the stock-info widget.
        if (_msg.what == 1018) {
            m_JmifChegyeol.setJongmokInfoGwansimGroupList();
        } else if (_msg.what == 1028) {
            m_JmifChegyeol.setJongmokInfoGwansimGroupList();
        }

    }

    /**
     * The layout must be set before initHyunjaegaChegyul looks up views by id, and the controllers
     * are created only after the tables are configured.
     */
    @Override
    public void setupView() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        setContentView(R.layout.v_jusikelw_hyeonjaega_chegyul);
        initHyunjaegaChegyul();
        setDC();

        super.setupView();
    }

    @Override
    public void releaseView() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        deleteObj(m_JmifChegyeol);
        deleteObj(m_RabtnMenu);
        deleteObj(m_SctblTime);
        deleteObj(m_SctblDate);
        deleteObj(mNDCChegyeolTime);
        deleteObj(mNDCChegyeolDate);
        deleteObj(m_RDC_Time);
        deleteObj(m_RDC_Date);

        // The null checks let a second release pass without throwing; the child views are removed
        // before the references are dropped.
        if (m_LLayoutTime != null) {
            m_LLayoutTime.removeAllViews();
        }
        m_LLayoutTime = null;
        if (m_LLayoutDate != null) {
            m_LLayoutDate.removeAllViews();
        }
        m_LLayoutDate = null;

        super.releaseView();
    }

    private void deleteObj(Object obj) {
    }

    /**
     * While paused, packets of every kind skip this screen's handling but are still passed to the
     * base class.
     */
    @Override
    public int OnReceivePacket(int nKind, Object pPaket, Object pDataController) {
        // 일시정지 상태이면 처리하지 않음
        if (lifecycleState == statePaused) {
            return super.OnReceivePacket(nKind, pPaket, pDataController);
        }

        // Kind 84 is a query response; the sending controller is matched by equals against the two
        // controllers from setDC. mbEnd is set for either tab, which re-enables paging in
        // onScrollEnd.
        if (84 == nKind) {
            DataController controller = (DataController) pDataController;
            if (controller.equals(mNDCChegyeolTime)) {
                updateTimeTable(controller);
            } else if (controller.equals(mNDCChegyeolDate)) {
                updateDateTable(controller);
            }

            mbEnd = true;
        }
        // 실시간 데이터이면...
        else if (82 == nKind) {
            MTSRealtimePacket packet = (MTSRealtimePacket) pPaket;
            // 탭에 현재 표시되고 있는 그리드만 업데이트해야함
            if (m_RabtnMenu.getSelectButtonIndex() == TAB_BAR_IDX_TIME) {
                if (packet != null && m_RDC_Time != null) {
                    m_RDC_Time.onRealtimePacket(packet);
                }
            } else if (m_RabtnMenu.getSelectButtonIndex() == TAB_BAR_IDX_DATE) {
                if (packet != null && m_RDC_Date != null) {
                    m_RDC_Date.onRealtimePacket(packet);
                }
            }
        }

        return super.OnReceivePacket(nKind, pPaket, pDataController);
    }

    /**
     * The memo is toggled on every move, but only directions 0, 1 and 2 re-sync the code, the memo
     * and the selected-stock manager, and then re-query and recompute the weights.
     */
    @Override
    public void onViewMove(int dir) {
        m_JmifChegyeol.showHideMemo();

        if (dir == 0 || dir == 1 || dir == 2) {
            m_JmifChegyeol.onChangedCurJongmok();
            m_JmifChegyeol.onChangeJongmokMemo();
            App.getInstance().getSelectedjongmokManager().setJongmokInfoControl(m_JmifChegyeol);

            setRefresh();
            changeWeight();
        }
    }

    @Override
    public void onScrollEnd() {
        // mbEnd keeps one next-page request of 30 rows in flight at a time; it is cleared here
        // and set again when a response arrives.
        if (m_RabtnMenu.getSelectButtonIndex() == TAB_BAR_IDX_TIME) {
            // If the previous page's response has not arrived, this scroll end is dropped, not
            // queued; mbEnd is shared by both tabs.
            if (mbEnd) {
                mNDCChegyeolTime.requestNext(30);
                mbEnd = false;
            }
        } else if (m_RabtnMenu.getSelectButtonIndex() == TAB_BAR_IDX_DATE) {
            if (mbEnd) {
                mNDCChegyeolDate.requestNext(30);
                mbEnd = false;
            }
        }
    }

    /**
     * Codes whose type is 2, 3, 4 or 5 take the isFuture branch. The three weights add up to 600
     * with the ticker shown and 626 without it. An isFuture code moves 33 units from layout 3 to
     * layout 1, for example 67 to 100 and 473 to 440 with the ticker on.
     */
    private void changeWeight() {

        boolean bTickerShow = App.getInstance().getTickerManager().getTickerShow();

        int jmType = JongmokUtil.getJongmokType(m_JmifChegyeol.getCurrentJongmokCode());
        boolean isFuture = false;
        if (jmType == 2 || jmType == 3
                || jmType == 4 || jmType == 5) {
            isFuture = true;
        }

        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) m_Layout1.getLayoutParams();
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) m_Layout2.getLayoutParams();
        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) m_Layout3.getLayoutParams();

        // Sets the weights for both flags first, then for the ticker alone, then for isFuture
        // alone, then for neither.
        if (isFuture && bTickerShow == true) {
            layoutParams1.weight = 100;
            layoutParams2.weight = 60;
            layoutParams3.weight = 440;
        } else if (bTickerShow == true) { // 티커 on
            layoutParams1.weight = 67;
            layoutParams2.weight = 60;
            layoutParams3.weight = 473;
        } else if (isFuture) {
            layoutParams1.weight = 100;
            layoutParams2.weight = 60;
            layoutParams3.weight = 466;
        } else {
            layoutParams1.weight = 67;
            layoutParams2.weight = 60;
            layoutParams3.weight = 499;
        }

        m_Layout1.setLayoutParams(layoutParams1);
        m_Layout2.setLayoutParams(layoutParams2);
        m_Layout3.setLayoutParams(layoutParams3);
    }

    private void setRefresh() {
        // Realtime registration moves to the new code when the code changes or this instance has
        // no adapters yet; m_JongmokCode is static, so the last code is shared by every instance of this screen.
        if (m_RDC_Time == null || !m_JongmokCode.equals(m_JmifChegyeol.getCurrentJongmokCode())) {
            // Called before m_JongmokCode is overwritten, so the old code reaches
            // changeRealTimeRegister as the code to unregister.
            changeRealTimeRegister(m_JongmokCode, m_JmifChegyeol.getCurrentJongmokCode());
            m_JongmokCode = m_JmifChegyeol.getCurrentJongmokCode();
        }

        // Used only to build the 30-row request argument.
        FidTable mgdSubRequet = new FidTable();
        // Only the selected tab is cleared and re-queried; the other tab's table keeps its rows,
        // and its layout is made INVISIBLE.
        if (m_RabtnMenu.getSelectButtonIndex() == TAB_BAR_IDX_TIME) {
            m_SctblTime.clearTable();
            mNDCChegyeolTime.setFidList(gridFidArrayTime, 0);
            mNDCChegyeolTime.requestData(m_JongmokCode, mgdSubRequet.formatRow(30), null);
            m_LLayoutTime.setVisibility(View.VISIBLE);
            m_LLayoutDate.setVisibility(View.INVISIBLE);
        } else if (m_RabtnMenu.getSelectButtonIndex() == TAB_BAR_IDX_DATE) {
            m_SctblDate.clearTable();
            mNDCChegyeolDate.setFidList(gridFidArrayDate, 0);
            mNDCChegyeolDate.requestData(m_JongmokCode, mgdSubRequet.formatRow(30), null);
            m_LLayoutTime.setVisibility(View.INVISIBLE);
            m_LLayoutDate.setVisibility(View.VISIBLE);
        }
    }

    // **********************************************************************************************
    // 초기화
    // **********************************************************************************************
    private void initHyunjaegaChegyul() {
        m_JmifChegyeol = findViewById(R.id.JmifChegyeol);
        m_JmifChegyeol.setStyle(1);
        m_JmifChegyeol.setOnJongmokSearchListener(new HLUIJongmokInfo.OnJongmokSearchListener() {
            // The search button opens view "00037" through the app's view controller.
            @Override
            public void onJongmokSearchButton() {
                // 응용조회화면 전환

                App.getInstance().getViewController().gotoView("00037", true, 0, true);
            }
        });

        m_RabtnMenu = findViewById(R.id.ChegyulTabButton);
        m_RabtnMenu.setListener(this);

        m_LLayoutTime = findViewById(R.id.layoutTime);
        m_LLayoutDate = findViewById(R.id.layoutDay);

        m_SctblTime = findViewById(R.id.ChegyulscrollTable_Times);
        m_SctblDate = findViewById(R.id.ChegyulscrollTable_Days);

        m_LLayoutTime.setVisibility(View.VISIBLE);
        m_LLayoutDate.setVisibility(View.INVISIBLE);

        m_Layout1 = findViewById(R.id.chegyeol_layout1);
        m_Layout2 = findViewById(R.id.chegyeol_layout2);
        m_Layout3 = findViewById(R.id.chegyeol_layout3);

        mbEnd = false;

        initTabBar();
        initSctblTime();
        initSctblDate();
    }

    /**
     * Builds two buttons with ids "time" and "date", which give indices 0 and 1. Both use normal
     * image 0 and the same selected drawable.
     */
    private void initTabBar() {
        m_RabtnMenu.setListener(this);

        LLUIRadioButtonParam lDefaultParam = new LLUIRadioButtonParam();

        Integer[] intBTNdef = new Integer[2];
        intBTNdef[0] = 0;
        intBTNdef[1] = 0;

        Integer[] intBTNSel = new Integer[]{R.drawable.c_tabbtn_enable1, R.drawable.c_tabbtn_enable1};
        String[] itemstr = new String[]{"time", "date"};

        String[] itemtitle = new String[]{"시간별", "일별"};

        lDefaultParam.m_iShowingBtnCnt = 2;
        lDefaultParam.m_uifFont = FontFactory.createFontStyle(Typeface.BOLD);
        lDefaultParam.m_narrBtnID.addItems(itemstr);
        lDefaultParam.m_narrBtnTitle.addItems(itemtitle);
        lDefaultParam.m_arrBtnNormalImageID.addItems(intBTNdef);
        lDefaultParam.m_arrBtnSelectedImageID.addItems(intBTNSel);
        lDefaultParam.m_iBackgroundImage = R.drawable.c_tabbtn_disable0;
        lDefaultParam.m_iTextColor = R.color.gray;
        lDefaultParam.m_iSelectedTextColor = R.color.WHITE;
        lDefaultParam.m_iMarginWidth = 0;

        m_RabtnMenu.setInitValue(lDefaultParam);

        // Restores the static tab state; any value other than TAB_BAR_IDX_TIME selects the date
        // tab.
        if (m_iTabState == TAB_BAR_IDX_TIME) {
            m_RabtnMenu.setSelectButtonID(itemstr[0]);
        } else {
            m_RabtnMenu.setSelectButtonID(itemstr[1]);
        }
    }

    private void initSctblDate() {
        SUIScrollTableParam sSuiScrollTableParam = new SUIScrollTableParam();

        // 열 너비 설정
        int[] columnWidth = new int[]{138, 116, 124, 99, 140, 120, 120, 120, 120, 120, 120, 119};

        FontFactory headFont = null;
        int[] headerFontSize = null;

        // 픽셀 환경영역(Header)
        headFont = FontFactory.createFontSize(14);

        headerFontSize = new int[]{14, 14, 14, 14, 14, 14, 14, 14, 14, 14, 14, 14};

        int[] headerLine = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

        int[] headerGravity = new int[]{Gravity.CENTER, Gravity.CENTER, Gravity.CENTER, Gravity.CENTER, Gravity.CENTER, Gravity.CENTER, Gravity.CENTER, Gravity.CENTER, Gravity.CENTER, Gravity.CENTER, Gravity.CENTER, Gravity.CENTER};
        int[] headType = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        Object[] headStr = new Object[]{"일자", "종가", "전일비", "등락률", "거래량", "금액(백만)", "시가", "고가", "저가", "외국계", "외국비중", "프로그램"};

        Rect[] arHeaderCellRect = null;
        arHeaderCellRect = sSuiScrollTableParam.getCellRect(columnWidth, sSuiScrollTableParam.m_iHeaderHeight);

        // 픽셀 데이타영역(Row)
        FontFactory ff = FontFactory.createFontSize(14);

        // Every row array is indexed by the 13 FIDs in gridFidArrayDate, so a column added or
        // removed there must be matched in each of these arrays and in the rectangles.
        int[] rowTypes = new int[]{0, 0, 2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

        int rowHeight = 56;// 행 높이 설정
        int[] rowWidths = new int[]{138, 116, 24, 100, 99, 140, 120, 120, 120, 120, 120, 120, 120};
        int[] rowFontSize = new int[]{14, 14, 14, 14, 14, 14, 14, 14, 14, 14, 14, 14, 14};
        int[] rowGravity = new int[]{Gravity.CENTER, Gravity.CENTER | Gravity.RIGHT, Gravity.CENTER, Gravity.CENTER | Gravity.RIGHT, Gravity.CENTER | Gravity.RIGHT, Gravity.CENTER | Gravity.RIGHT,
                Gravity.CENTER | Gravity.RIGHT, Gravity.CENTER | Gravity.RIGHT, Gravity.CENTER | Gravity.RIGHT, Gravity.CENTER | Gravity.RIGHT, Gravity.CENTER | Gravity.RIGHT, Gravity.CENTER | Gravity.RIGHT,
                Gravity.CENTER | Gravity.RIGHT};

        int[] rowLabelType = new int[]{-1, 3, -1, 3, 3, -1, -1,
                -1, -1, -1, 3, -1, 3};

        int[] rowFormats = new int[]{0x2000, 0x05, 0, 0x05, 0x14, 0x01, 0x01, 0x05, 0x05, 0x05, 0x01, 0x14, 0x01};
        int[] rowFIDs = gridFidArrayDate;
        int[] rowLine = new int[]{0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

        Rect[] arRowCellRect = null;
        // Each rectangle starts where the one before it ends, for example 138 + 116 = 254 and 254
        // + 24 = 278, following rowWidths.
        arRowCellRect = new Rect[]{new Rect(0, 0, 138, 56), new Rect(138, 0, 254, 56), new Rect(254, 0, 278, 56), new Rect(278, 0, 378, 56), new Rect(378, 0, 477, 56),
                new Rect(477, 0, 617, 56), new Rect(617, 0, 737, 56), new Rect(737, 0, 857, 56), new Rect(857, 0, 977, 56), new Rect(977, 0, 1097, 56), new Rect(1097, 0, 1217, 56),
                new Rect(1217, 0, 1337, 56), new Rect(1337, 0, 1457, 56)};

        sSuiScrollTableParam.m_iHeaderTypes = headType;
        sSuiScrollTableParam.m_iHeaderWidths = columnWidth;
        sSuiScrollTableParam.m_obHeaderTitle = headStr;
        sSuiScrollTableParam.m_uifHeaderFont = headFont;
        sSuiScrollTableParam.m_iHeaderFontSize = headerFontSize;
        sSuiScrollTableParam.m_iHeaderGravity = headerGravity;
        sSuiScrollTableParam.m_iHeaderLine = headerLine;
        sSuiScrollTableParam.m_rtHeaderCell = arHeaderCellRect;

        sSuiScrollTableParam.m_iRowTypes = rowTypes;
        sSuiScrollTableParam.m_iRowHeight = rowHeight;
        sSuiScrollTableParam.m_iRowWidths = rowWidths;
        sSuiScrollTableParam.m_uifRowFont = ff;
        sSuiScrollTableParam.m_iRowFontSize = rowFontSize;
        sSuiScrollTableParam.m_iRowGravity = rowGravity;
        sSuiScrollTableParam.m_iRowFIDs = rowFIDs;
        sSuiScrollTableParam.m_iRowLabelType = rowLabelType;
        sSuiScrollTableParam.m_iRowFormats = rowFormats;
        sSuiScrollTableParam.m_iRowLine = rowLine;
        sSuiScrollTableParam.m_rtRowCell = arRowCellRect;

        sSuiScrollTableParam.m_iFixCount = 1;
        sSuiScrollTableParam.m_iStyle = 0;
        sSuiScrollTableParam.m_iRealtimeType = 3;

        m_SctblDate.setInitValue(sSuiScrollTableParam);
        m_SctblDate.setOnLUITableListener(this);
    }

    private void initSctblTime() {
        SUIScrollTableParam sSuiScrollTableParam = new SUIScrollTableParam();

        // 열 너비 설정
        int[] columnWidth = new int[]{118, 116, 124, 119, 120, 120, 120};

        FontFactory headFont = null;
        int[] headerFontSize = null;

        // 픽셀 환경영역(Header)
        headFont = FontFactory.createFontSize(14);
        headerFontSize = new int[]{14, 14, 14, 14, 14, 14, 14};

        int[] headerLine = new int[]{0, 0, 0, 0, 0, 0, 0};
        int[] headerGravity = new int[]{Gravity.CENTER, Gravity.CENTER, Gravity.CENTER, Gravity.CENTER, Gravity.CENTER, Gravity.CENTER, Gravity.CENTER};
        int[] headType = new int[]{0, 0, 0, 0, 0, 0, 0};
        Object[] headStr = new Object[]{"시간", "체결가", "체결량", "누적체결", "전일비", "등락률", "체결강도"};
        Rect[] arHeaderCellRect = null;
        arHeaderCellRect = sSuiScrollTableParam.getCellRect(columnWidth, sSuiScrollTableParam.m_iHeaderHeight);

        // 픽셀 데이타영역(Row)
        FontFactory ff = FontFactory.createFontSize(14);

        // These arrays are indexed by the eight FIDs in gridFidArrayTime and must keep that
        // length.
        int[] rowTypes = new int[]{0, 0, 0, 0, 2, 0, 0, 0};

        int rowHeight = 56;// 행 높이 설정
        int[] rowWidths = new int[]{118, 116, 124, 119, 30, 90, 120, 120};
        int[] rowFontSize = new int[]{14, 14, 14, 14, 14, 14, 14, 14};
        int[] rowGravity = new int[]{Gravity.CENTER, Gravity.CENTER | Gravity.RIGHT, Gravity.CENTER | Gravity.RIGHT, Gravity.CENTER | Gravity.RIGHT, Gravity.CENTER, Gravity.CENTER | Gravity.RIGHT,
                Gravity.CENTER | Gravity.RIGHT, Gravity.CENTER | Gravity.RIGHT};

        int[] rowLabelType = new int[]{-1, 4, 4, -1, -1, 4, 4, -1};

        int[] rowFormats = new int[]{0xa00, 0x05, 0x05, 0x01, 0, 0x05, 0x14, 0x10};

        int[] rowFIDs = gridFidArrayTime;
        int[] rowLine = new int[]{0, 0, 0, 0, 1, 0, 0, 0};

        Rect[] arRowCellRect = null;
        arRowCellRect = new Rect[]{new Rect(0, 0, 118, 56), new Rect(118, 0, 234, 56), new Rect(234, 0, 358, 56), new Rect(358, 0, 477, 56), new Rect(477, 0, 507, 56),
                new Rect(507, 0, 597, 56), new Rect(597, 0, 717, 56), new Rect(717, 0, 837, 56)};

        sSuiScrollTableParam.m_iHeaderTypes = headType;
        sSuiScrollTableParam.m_iHeaderWidths = columnWidth;
        sSuiScrollTableParam.m_obHeaderTitle = headStr;
        sSuiScrollTableParam.m_uifHeaderFont = headFont;
        sSuiScrollTableParam.m_iHeaderFontSize = headerFontSize;
        sSuiScrollTableParam.m_iHeaderGravity = headerGravity;
        sSuiScrollTableParam.m_iHeaderLine = headerLine;
        sSuiScrollTableParam.m_rtHeaderCell = arHeaderCellRect;

        sSuiScrollTableParam.m_iRowTypes = rowTypes;
        sSuiScrollTableParam.m_iRowHeight = rowHeight;
        sSuiScrollTableParam.m_iRowWidths = rowWidths;
        sSuiScrollTableParam.m_uifRowFont = ff;
        sSuiScrollTableParam.m_iRowFontSize = rowFontSize;
        sSuiScrollTableParam.m_iRowGravity = rowGravity;
        sSuiScrollTableParam.m_iRowFIDs = rowFIDs;
        sSuiScrollTableParam.m_iRowLabelType = rowLabelType;
        sSuiScrollTableParam.m_iRowFormats = rowFormats;
        sSuiScrollTableParam.m_iRowLine = rowLine;
        sSuiScrollTableParam.m_rtRowCell = arRowCellRect;

        sSuiScrollTableParam.m_iFixCount = 1;
        sSuiScrollTableParam.m_iStyle = 0;
        sSuiScrollTableParam.m_iRealtimeType = 4;

        m_SctblTime.setInitValue(sSuiScrollTableParam);
        m_SctblTime.setOnLUITableListener(this);
    }

    // **********************************************************************************************
    // Data Controller
    // **********************************************************************************************
    private void setDC() {
        // Both controllers are created with the same first argument. OnReceivePacket tells their
        // responses apart only by which controller object is passed back.
        mNDCChegyeolTime = (DataController) createController(1, "M 0054 00100000");
        mNDCChegyeolDate = (DataController) createController(1, "M 0055 00100000");
    }

    // **********************************************************************************************
    // UI Events
    // **********************************************************************************************
    @Override
    public void onClick(View v) {
    }

    // 테이블 클릭이벤트
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3, View arg4) {
    }

    @Override
    public void onHeaderCheckedChanged(LLUICheckButton arg0, boolean arg1, int arg2) {
    }

    /**
     * Stores the index in the static tab state, which initTabBar reads back, and then re-queries
     * the newly shown tab from its first row.
     */
    @Override
    public void onSelected(LLUIRadioButton _radioButton, LLUIButton _button) {
        m_iTabState = _radioButton.getSelectButtonIndex();

        setRefresh();
    }

    @Override
    public void onSelected(LLUITabBar _tabBar, LLUIButton _button, int _index) {
    }

    // **********************************************************************************************
    // Data
    // **********************************************************************************************
    private void updateTimeTable(DataController _receivedData) {
        // An empty response, with no rows or no columns, leaves the table as it was.
        if (_receivedData.getFidTable().rowCount > 0 && _receivedData.getFidTable().columnCount > 0) {
            FidTable subData = _receivedData.getFidTable();
            subData.setFidList(gridFidArrayTime, 0);

            // 값 세팅
            m_SctblTime.setTableData(subData);
        }
    }

    /**
     * Unlike the time table, the day table also calls notifyDataSetChanged after its data is set.
     */
    private void updateDateTable(DataController _receivedData) {
        if (_receivedData == null) {
            return;
        }
        if (_receivedData.getFidTable().rowCount > 0 && _receivedData.getFidTable().columnCount > 0) {
            FidTable subData = _receivedData.getFidTable();
            subData.setFidList(gridFidArrayDate, 0);

            // 중복된 "--" 부호를 하나로 정리
            for (int i = 0; i < subData.rowCount; i++) {
                String sEtfNavChg = subData.get(i)[10];
                String sEtfNavDev = subData.get(i)[12];

                if (sEtfNavChg.startsWith("--")) {
                    subData.get(i)[10] = sEtfNavChg.substring(1, sEtfNavChg.length());
                }

                if (sEtfNavDev.startsWith("--")) {
                    subData.get(i)[12] = sEtfNavDev.substring(1, sEtfNavDev.length());
                }
            }

            // 값 세팅
            m_SctblDate.setTableData(subData);
            m_SctblDate.notifyDataSetChanged();

        }
    }

    /**
     * Each adapter is created on the first call and registered for the current code with its own
     * table. Later calls unregister the previous code if it is not empty, then register the new
     * one. Both adapters always follow the same code.
     */
    private void changeRealTimeRegister(String _preCode, String _curCode) {
        if (m_RDC_Time == null) {
            m_RDC_Time = new MarketRealtimeAdapter();
            m_RDC_Time.register(_curCode, m_SctblTime);
        } else {
            if (_preCode.length() > 0) {
                m_RDC_Time.unregister(_preCode, m_SctblTime);
            }
            m_RDC_Time.register(_curCode, m_SctblTime);
        }

        if (m_RDC_Date == null) {
            m_RDC_Date = new MarketRealtimeAdapter();
            m_RDC_Date.register(_curCode, m_SctblDate);
        } else {
            if (_preCode.length() > 0) {
                m_RDC_Date.unregister(_preCode, m_SctblDate);
            }
            m_RDC_Date.register(_curCode, m_SctblDate);
        }
    }

    // **********************************************************************************************
    // Constant
    // **********************************************************************************************
    private static final int TAB_BAR_IDX_TIME = 0;
    private static final int TAB_BAR_IDX_DATE = 1;

    /**
     * Static fields, so the last tab and the last code carry over to any later instance in the
     * same process. The empty initial code is never unregistered, because of the length check in
     * changeRealTimeRegister.
     */
    public static int m_iTabState = TAB_BAR_IDX_TIME;
    public static String m_JongmokCode = new String();

    // **********************************************************************************************
    // Data
    // **********************************************************************************************
    public FidTable TimeGridData = new FidTable();
    public FidTable DateGridData = new FidTable();

    // 시간별 Fid
    public int[] gridFidArrayTime = new int[]{20, 10, 15, 13, 25, 11, 12, 228};

    // 일별 Fid
    public int[] gridFidArrayDate = new int[]{22, 10, 25, 11, 12, 13, 14, 16, 17, 18, 1138, 1066, 1139};

    // 조회 응답을 받으면 true, 다음 조회 요청 후 false 로 설정한다.
    public boolean mbEnd;

    // 화면요소
    public SUIJongmokInfo m_JmifChegyeol; // 종목정보
    public SUIRadioButton m_RabtnMenu; // 시간별, 일별
    public LinearLayout m_LLayoutTime; // 시간별 화면
    public LinearLayout m_LLayoutDate; // 일별 화면
    /**
     * changeWeight sets the weights of these three layouts.
     */
    public LinearLayout m_Layout1;
    public LinearLayout m_Layout2;
    public LinearLayout m_Layout3;

    //// TR
    public DataController mNDCChegyeolTime;
    /**
     * Compared by equals against the packet's controller in OnReceivePacket.
     */
    public DataController mNDCChegyeolDate;
    public MarketRealtimeAdapter m_RDC_Time; //시간별 체결 실시간
    public MarketRealtimeAdapter m_RDC_Date; //일별 체결 실시간
    public SUIScrollTable m_SctblTime; // 시간별
    public SUIScrollTable m_SctblDate; // 일별

    public TableData m_tableData;
    // *************************************************************************************************

}
