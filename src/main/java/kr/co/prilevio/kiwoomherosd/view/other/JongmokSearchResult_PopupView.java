/*
 * Shows detailed condition-search results as a table the user can sort and page through.
 * onViewMove takes the parameter array passed on start, shows its condition name and sends the
 * first request through sendRequest. OnReceivePacket hands replies from this screen's
 * DataController to UpdateTable, which appends the new rows. Choosing a sort re-sends the request,
 * and scrolling to the bottom fetches 20 more rows. Tapping a row either selects the stock or
 * returns its code and name to screen "00037", depending on m_seqParam[10].
 */
package kr.co.prilevio.kiwoomherosd.view.other;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import java.lang.reflect.InvocationTargetException;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.R;

import privovik.lui.HLUIComboButton;
import privovik.lui.HLUIComboParam;
import privovik.lui.LLUIButton;
import privovik.lui.LLUICheckButton;
import privovik.lui.LLUIScrollTable;
import privovik.sui.SUIComboButton;
import privovik.sui.SUILabel;
import privovik.sui.SUIScrollTable;
import privovik.sui.SUIScrollTableParam;

import rentebex.base.PopupActivity;

import unnamed.ObjectList;
import unnamed.TableData;
import unnamed.FidTable;
import unnamed.FontFactory;
import unnamed.DisplayScale;
import unnamed.DataController;

/**
 * 설명 : 상세조건검색 결과 팝업 화면
 */
public class JongmokSearchResult_PopupView extends PopupActivity {

    public View layout;

    /**
     * Values of m_seqParam[10] that onItemClick switches on: 0 and 2 select the stock and run
     * back-key action 1, while 1 hands code and name to screen "00037" and runs back-key action 0.
     */
    public final static int TYPE_JONGMOK = 0;
    public final static int TYPE_GWANSIM = 1;
    public final static int TYPE_DANILGA = 2;
    public final static int TYPE_BACKKEY = 3;

    // -- 화면 정보 조회
    public DataController m_NDCSearchResult_elw;

    // 상세조건검색 테이블
    public SUIScrollTable m_SangseSearchResultTable;

    // 해당 화면 호출시 보내지는 파라메터 검색 조건명 위치
    public static final int SEARCH_RESULT_BASE_ASSET_NAME_INDEX = 9;

    // 해당 화면 호출시 보내지는 파라메터 정렬 조건명 위치
    public static final int SEARCH_RESULT_SORT_INDEX = 7;

    // 상세조건검색 결과
    public TableData m_ElwResultData;

    // 검색조건 sort 리스트
    public SUIComboButton m_ResultSortCb;

    // 화면 mode 값
    public int m_Type;

    // 화면 value layout
    public LinearLayout m_resultValueLay;

    // 검색조건 sort layout
    public LinearLayout m_resultSortLay;

    // 검색 조건 txt
    public SUILabel m_ResultValueLbl;

    // sort index
    public int m_iSortIdx;

    // 최하단 도달 시 추가 조회(20개) 가능 여부
    public boolean m_bEnd;

    // 조회 결과가 발생한 start 태그로 부터 넘어온 파라메터 값
    public String[] m_seqParam;

    /**
     * 화면 생성자
     */
    public JongmokSearchResult_PopupView( ) {}

    /**
     * 데이터 콜백 발생시
     */
    @Override
    public int OnReceivePacket(int nKind, Object pPaket, Object pDataController) {
        // Only packet kind 84 from this screen's own controller updates the table; every packet,
        // handled or not, still goes to the superclass.
        switch (nKind) {
            case 84:
                if (pDataController.equals(m_NDCSearchResult_elw)) {
                    UpdateTable((DataController) pDataController);
                }
                break;
        }
        return super.OnReceivePacket(nKind, pPaket, pDataController);
    }

    private void UpdateTable(DataController dcSise) {
        FidTable pOutput = dcSise.getOutput();
        // Rows already held in m_ElwResultData are skipped: with 20 held and an output of 40 rows,
        // only output rows 20 to 39 are copied.
        int beforeSize = m_ElwResultData.size();
        int currentSize = dcSise.getOutput().size();

            for (int i = beforeSize; i < currentSize; i++) {

                // Output columns 1 to 6 become display columns 0 to 5, and output column 0 goes to
                // index 6, past the six visible columns, where onItemClick reads it as the stock
                // code.
                String[] rows = {pOutput.get(i)[1],
                        pOutput.get(i)[2],
                        pOutput.get(i)[3],
                        pOutput.get(i)[4],
                        pOutput.get(i)[5],
                        pOutput.get(i)[6],
                        pOutput.get(i)[0]};
                m_ElwResultData.appendRows(new String[][]{rows});
            }

        // Re-arms paging, so the next scroll to the bottom may request more rows.
        m_bEnd = true;
        m_SangseSearchResultTable.setTableData(m_ElwResultData);

    }

    /**
     * 화면 초기화
     */
    @Override
    public void setupView() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        super.setupView();

        // Inflates with the main frame's inflater and no parent; the view reaches the screen
        // through setPopupContents.
        LayoutInflater inflater = (LayoutInflater) App.getInstance().getMainFrame().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layout = inflater.inflate(R.layout.v_other_jongmoksearchresult_popupview, null);

        initTitle(1, null, null, null, false);
        setPopupContents(layout);

        // Runs after setPopupContents because it looks views up by id; setDC then creates the
        // controller that sendRequest and paging use.
        initJongmokSearchResult();

        setDC();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * DataController 셋팅
     *
     */
    private void setDC() {

        //-- 상세조건검색
        m_NDCSearchResult_elw = (DataController) createController(1, "M 0076 00000000");
    }

    /**
     * 화면 초기화
     *
     */
    private void initJongmokSearchResult() {

        // The default sort index 4 is "거래량순" in the combo list.
        m_bEnd = false;
        m_iSortIdx = 4;
        m_seqParam = null;
        m_ElwResultData = new TableData();

        m_resultValueLay = (LinearLayout) findViewById(R.id.elw_sangse_search_result_value_lay);
        m_resultSortLay = (LinearLayout) findViewById(R.id.elw_sangse_search_result_sort_lay);

        m_ResultValueLbl = (SUILabel) findViewById(R.id.elw_sangse_search_result_value_lbl);
        m_ResultSortCb = (SUIComboButton) findViewById(R.id.elw_sangse_search_result_sort_combo);
        m_SangseSearchResultTable = (SUIScrollTable) findViewById(R.id.elw_sangse_search_result_table);

        setConvertPaddingValue(m_resultValueLay);
        setConvertPaddingValue(m_resultSortLay);

        // combo layout 초기화
        initCombolayout();

        // table layout 초기화
        initTablelayout();
    }

    /**
     * jongmok padding 값 변환
     *
     * @param view
     */
    private void setConvertPaddingValue(LinearLayout view) {
        // Reads the four paddings set in the layout and replaces each, left and right included,
        // with its scaleYPixel value.
        int left = view.getPaddingLeft();
        int top = view.getPaddingTop();
        int right = view.getPaddingRight();
        int bottom = view.getPaddingBottom();

        int left2 = DisplayScale.scaleYPixel(left);
        int top2 = DisplayScale.scaleYPixel(top);
        int right2 = DisplayScale.scaleYPixel(right);
        int bottom2 = DisplayScale.scaleYPixel(bottom);

        view.setPadding(left2, top2, right2, bottom2);
    }

    /**
     * combo layout 초기화
     *
     */
    private void initCombolayout() {
        HLUIComboParam param = new HLUIComboParam();
        param.m_iImageComboTitle = R.drawable.c_combo_bg;
        param.m_iComboTitleAlign = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        param.m_iListWidth = 0;
        param.m_iListHeight = 300;
        param.m_iCellHeight = 60;
        param.m_iMaxList = 0;
        param.m_uifFntTitle = FontFactory.getFont(1);
        param.m_uifFntList = FontFactory.getFont(2);
        param.m_iBottomBlankHeight = 0;
        param.m_luibBlankButton = null;
        param.m_coverView = null;

        m_ResultSortCb.setInitValue(param);

        // Picking a position stores it as the sort index and re-sends the whole search at once, so
        // a new sort restarts the result list.
        m_ResultSortCb.setListener(new HLUIComboButton.OnComboListener() {
            public void onSelected(HLUIComboButton combo, LLUIButton button, int position) {
                m_iSortIdx = position;

                sendRequest();
            }
        });

        ObjectList<String> list = new ObjectList<String>();
        // Seven sort orders; a position p is sent as p + 1, so "상승률순" at 0 goes out as "1,".
        String[] lists = {"상승률순", "상승폭순", "하락률순", "하락폭순", "거래량순", "거래대금순", "잔존일순"};
        list.addItems(lists);

        m_ResultSortCb.setArrList(list);
        m_ResultSortCb.setComboSelectIndex(m_iSortIdx);
    }

    /**
     * table layout 초기화
     *
     */
    private void initTablelayout(){

        m_SangseSearchResultTable.setOnLUITableListener(new LLUIScrollTable.OnScrollTableListener() {
            // Requests the next 20 rows only when the last reply has arrived. The flag is cleared
            // at once, so repeated scroll-end events send nothing until UpdateTable sets it again.
            public void onScrollEnd() {
                if (m_bEnd) {
                    m_NDCSearchResult_elw.requestNext(20);
                    m_bEnd = false;
                }
            }

            public void onHeaderCheckedChanged(
                    LLUICheckButton buttonView,
                    boolean isChecked,
                    int columnID) {

            }

            public void onItemClick(AdapterView<?> parent,
                    View view, int position, long id, View selectedView) {
                // Index 6 holds the code that UpdateTable moved from output column 0; the name in
                // column 0 is trimmed of surrounding spaces.
                String code = m_SangseSearchResultTable.getTableData().get(position)[6];
                String name = m_SangseSearchResultTable.getTableData().get(position)[0].trim();

                // Rows whose code is null or shorter than 6 characters are ignored.
                if (code != null && code.length() >= 6) {
                    // The mode comes from element 10 of the start parameters, so m_seqParam must
                    // be set, hold at least 11 entries and have a number there.
                    int type = Integer.parseInt(m_seqParam[10]);

                    switch (type) {
                        case TYPE_JONGMOK:
                        case TYPE_DANILGA: // 단일가
                            App.getInstance().getSelectedjongmokManager().setSelectedJongmok(code);

                            App.getInstance().getMainFrame().runBackkeyAction(1);

                            break;
                        case TYPE_GWANSIM: // 관심

                            // Stores code and name as interface data under screen "00037" before
                            // going back.
                            globalData.setInterfaceData("00037", "GwansimJongmokCode", code);
                            globalData.setInterfaceData("00037", "GwansimJongmokName", name);

                            App.getInstance().getMainFrame().runBackkeyAction(0);
                            break;
                        default:
                            break;

                    }
                }
            }

        });

        /* 테이블 설정값을 모두 입력한다. */
        SUIScrollTableParam param = new SUIScrollTableParam();
        // Six column widths summing to 720, matched by six titles; row cells reuse the same
        // widths.
        int[] TBL_COL_WIDTHS = {180, 90, 90, 120, 120, 120};
        Object[] TBL_COL_TITLES = {"종목명", "현재가", "등락률", "거래량", "행사가", "잔존일수"};

        FontFactory headerFont = FontFactory.fromSize(14f);
        Rect[] headerCells = param.getCellRect(TBL_COL_WIDTHS, param.m_iHeaderHeight);

        int[] TBL_ROW_WIDTHS = {180, 90, 90, 120, 120, 120};
        FontFactory rowFont = FontFactory.fromSize(14f);
        Rect[] rowCells = param.getCellRect(TBL_ROW_WIDTHS, param.m_iHeaderHeight);
        param.m_iHeaderTypes = new int[]{0, 0, 0, 0, 0, 0};

        param.m_iHeaderWidths = TBL_COL_WIDTHS;
        param.m_obHeaderTitle = TBL_COL_TITLES;
        param.m_uifHeaderFont = headerFont;
        param.m_iHeaderFontSize = new int[]{14, 14, 14, 14, 14, 14};
        param.m_iHeaderGravity = new int[]{Gravity.CENTER, Gravity.CENTER, Gravity.CENTER, Gravity.CENTER,
                Gravity.CENTER, Gravity.CENTER};
        param.m_iHeaderLine = new int[]{0, 0, 0, 0, 0, 1};
        param.m_rtHeaderCell = headerCells;

        /* row data */
        param.m_iRowTypes = new int[]{0, 0, 0, 0, 0, 0};

        param.m_iRowHeight = 50;
        param.m_iRowWidths = TBL_ROW_WIDTHS;
        param.m_uifRowFont = rowFont;
        param.m_iRowFontSize = new int[]{14, 14, 14, 14, 14, 14};
        param.m_iRowGravity = new int[]{Gravity.CENTER_VERTICAL | Gravity.LEFT, Gravity.CENTER_VERTICAL | Gravity.RIGHT,
                Gravity.CENTER_VERTICAL | Gravity.RIGHT, Gravity.CENTER_VERTICAL | Gravity.RIGHT,
                Gravity.CENTER_VERTICAL | Gravity.RIGHT, Gravity.CENTER_VERTICAL | Gravity.RIGHT};

        param.m_iRowFIDs = new int[]{
                0, 0, 0,
                0, 0, 0};

        param.m_iRowLabelType = new int[]{-1,
                3,
                3,
                -1,
                3,
                -1};

        param.m_iRowFormats = new int[]{0,
                133,
                148,
                129,
                129,
                0,
                0};

        param.m_iRowLine = new int[]{0, 0, 0, 0, 0, 0};
        param.m_rtRowCell = rowCells;
        param.m_iFixCount = 1;
        param.m_iStyle = 0;
        param.m_iRealtimeType = 0;
        param.m_blCellClick = true;
        m_SangseSearchResultTable.setInitValue(param);
    }

    /**
      * 리퀘스트 send
      *
     */
    private void sendRequest() {

        // Stays null, and nothing is sent, when no start parameters have been received.
        String requestStr = null;

        // seq param 값이 있는 경우에만 request
        if (m_seqParam != null) {

            // Concatenates elements 0 up to the second-to-last, leaving the last out and adding no
            // separator. Slot 7 is replaced by the 1-based sort index plus a comma, so index 4
            // gives "5,".
            for (int i = 0; i < m_seqParam.length - 1; i++) {
                if (i==0) requestStr = m_seqParam[i];
                else if (i==SEARCH_RESULT_SORT_INDEX) requestStr += (m_iSortIdx + 1) + ",";
                else requestStr += m_seqParam[i];
            }

            // Clears the controller output and the table before asking again, so the reply isn't
            // added onto the previous result set.
            m_NDCSearchResult_elw.clearData();
            m_SangseSearchResultTable.clearTable();
            m_NDCSearchResult_elw.setRequestData(requestStr, new FidTable().formatRow(100), null);
            // Seven FIDs, the same count as the output columns 0 to 6 that UpdateTable reads.
            m_NDCSearchResult_elw.requestFids(new int[]{9001, 302, 10, 12, 13, 425, 445}, 0);
        }
    }

    /**
     * 화면 이동시
     *
     */
    @Override
    public void onViewMove(int movefrom) {
        // Only move sources 0 and 1 load parameters; other sources leave the screen as it was.
        if ((movefrom == 0 || movefrom == 1)) {

                // onstart 태그에서 넘어온 sequence param 값을 저장
                if (startParam != null) {
                    // Replaces any earlier parameters with the start parameter cast to a String
                    // array; element 9 is shown as the search condition name.
                    m_seqParam = null;
                    m_seqParam = (String[]) startParam;

                    if (m_seqParam != null) {
                        // The combo shows the sort index kept from earlier choices, since
                        // initJongmokSearchResult runs only at setup.
                        m_ResultSortCb.setComboSelectIndex(m_iSortIdx);
                        m_ResultValueLbl.setText(m_seqParam[SEARCH_RESULT_BASE_ASSET_NAME_INDEX]);

                        sendRequest();
                    }
                }
            }
    }

    @Override
    public void onHandleMessage(Message _msg) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 화면 비활성화시 데이터를 리셋해준다.
     *
     */
    @Override
    public void onPause() {
        m_ResultSortCb.setComboListClose();
        m_SangseSearchResultTable.clearTable();
        super.onPause();
    }

    @Override
    public void goBack() {
        App.getInstance().getMainFrame().gotoView("00037", true, null, true);
    }

    /**
     * 화면 종료시
     *
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back runs back-key action 1, then opens screen "00037", and the key is consumed; other
        // keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            App.getInstance().getMainFrame().runBackkeyAction(1);
            App.getInstance().getMainFrame().gotoView("00037", true, null, true);

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
