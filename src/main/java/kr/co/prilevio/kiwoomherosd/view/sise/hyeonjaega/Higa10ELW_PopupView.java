/*
 * Shows a popup with a 10-level order book for the current item, for any item the code does not
 * class as a stock. onCreate inflates the layout, binds the table views in initHoga, sorts the
 * item by type, creates three DataControllers and requests them. Incoming packets of kind 84 go to
 * processNormalDC, which picks a branch by the controller's I/O name. That branch fills the price
 * tables, the quantity tables and their bar weights, the info panel and the contract list, then
 * highlights the row that matches the current price. An item change from message 1001 or
 * onViewMove runs the type check and the requests again. The ELW toggle picks which pair of
 * quantity tables is visible.
 */
package kr.co.prilevio.kiwoomherosd.view.sise.hyeonjaega;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.R;
import kr.co.prilevio.kiwoomherosd.privovik.lui.HLUIJongmokInfo;
import kr.co.prilevio.kiwoomherosd.privovik.sui.SUIJongmokInfo;
import kr.co.prilevio.kiwoomherosd.rentebex.manager.SelectedjongmokManager;

import rentebex.base.PopupActivity;

import unnamed.JongmokUtil;
import unnamed.FidTable;
import unnamed.DisplayScale;
import unnamed.DataController;

/**
 * The popup is its own listener for order clicks on both price tables and for LP changes from the
 * quantity view. The public int arrays below are FID lists: each value is passed to
 * DataController.getValue, and the result fills one cell or slot.
 */
public class Higa10ELW_PopupView extends PopupActivity implements View.OnClickListener, HogaTableDeungrak.OnHogaJumunListener2, HogaELWJanryang.OnHogaELWJanryngListener {
    public static final int STYLE_10DAN_HOGA = 0;
    public static final int STYLE_10DAN_JUMUN = 1;

    public static int[] m_arrElwInfoTopRightValue = {
            23, 24, 425, // 전환가격
            670,         // 전환비율
            13,          // 만기일
            16,          // 행사
            17,          // 조기상환
            18,          // 손익분기율
            684          // 패리티
    };
    public static int[] m_arrElwInfoBottomLeftValue = {
            444, // 0.잔존일수
            446, // 1.이자율
            431, // 2.기초자산
            445 // 3.기초자산현재가
    };

    /**
     * Values set by changeInitToJongmokType. Only JONGMOK_TYPE_STOCK changes what setRefresh does;
     * ELW and NONE are both requested the same way.
     */
    public static int JONGMOK_TYPE_STOCK = 1;
    public static int JONGMOK_TYPE_ELW = 2;
    public static int JONGMOK_TYPE_NONE = 3;

    //메도 10단 호가
    public static int[] m_arrMeadohogaFid = {50, 49, 48, 47, 46, 45, 44, 43, 42, 41};
    public static int[] m_arrMeadohogaIndex = {55, 49, 43, 37, 31, 25, 19, 13, 7, 1};

    //매수 10단 호가
    public static int[] m_arrMeasuhogaFid = {51, 52, 53, 54, 55, 56, 57, 58, 59, 60};
    public static int[] m_arrMeasuhogaIndex = {4, 10, 16, 22, 28, 34, 40, 46, 52, 58};

    /**
     * Sell and buy quantity FIDs for the regular quantity tables, in the same row order as the
     * price FIDs above.
     */
    public static int[] m_arrMeadoNumFid = {70, 69, 68, 67, 66, 65, 64, 63, 62, 61};
    public static int[] m_arrMeadoNumIndex = {56, 50, 44, 38, 32, 26, 20, 14, 8, 2};

    public static int[] m_arrMeasuNumFid = {71, 72, 73, 74, 75, 76, 77, 78, 79, 80};
    public static int[] m_arrMeasuNumIndex = {5, 11, 17, 23, 29, 35, 41, 47, 53, 59};

    public static int[] m_arrContractFid = {10, 15};

    /**
     * These arrays hold the price strings from the last M 0069 packet. They stay null until the
     * first one arrives, and setDaebiPercent and the current-price highlight read them.
     */
    public String[] m_arrMaedoHoga;
    public String[] m_arrMaesuHoga;

    /**
     * LP quantity FIDs, laid out like the regular quantity FIDs but offset by 560. They feed the
     * _elwlp tables.
     */
    public static int[] m_arrMeadoNumFid_elwlp = {630, 629, 628, 627, 626, 625, 624, 623, 622, 621};
    public static int[] m_arrMeadoNumIndex_elwlp = {97, 95, 93, 91, 89, 87, 85, 83, 81, 79};

    public static int[] m_arrMeasuNumFid_elwlp = {631, 632, 633, 634, 635, 636, 637, 638, 639, 640};
    public static int[] m_arrMeasuNumIndex_elwlp = {80, 82, 84, 86, 88, 90, 92, 94, 96, 98};

    /**
     * When true, the regular quantity tables are shown and the LP tables are hidden; when false,
     * the reverse. setLP is the only place that applies it to the views.
     */
    public boolean m_bElwLP = false;

    public String str;
    public String m_strCurPrice;
    /**
     * Chooses the row background scheme in the focus methods. It is set only through setStyle,
     * which onViewMove mode 1 calls with the start parameter.
     */
    public int m_iStyle;

    public SelectedjongmokManager m_JongmokManager;// 종목정보

    public HogaTableDeungrak m_TableMaedoHoga;
    public HogaTableDeungrak m_TableMaesuHoga;

    public HogaTable m_TableMaedoJanryang;
    public HogaTable m_TableMaesuJanryang;

    public HogaTable m_TableMaedoJanryang_elwlp;
    public HogaTable m_TableMaesuJanryang_elwlp;

    public LinearLayout m_tableAllLinear;

    public ScrollView m_ScrollView;


    public HogaInfo m_InfoJongmok;
    public HogaInfo m_InfoChegyeol; // 체결 정보 HogaInfo
    public HogaELWJanryang m_HogaJanryang;

    public SUIJongmokInfo m_JmifUP;
    public LinearLayout m_LayoutJongmokinfo;

    public DataController m_NDCHoga10_elw;
    public DataController m_NDCContract_elw;
    public DataController m_NDCElwInfo;
    public int m_iJongmokType;
    /**
     * Null until changeWeight first runs. It then keeps the unscaled height from the layout, so
     * later calls scale from that value and not from an already scaled one.
     */
    private Integer m_TableAllBaseHeight;

    public View view;

    /**
     * Holds the same 20 FIDs as m_arrMeadoNumFid followed by m_arrMeasuNumFid. setDataWeight
     * depends on this order: the first 10 are sell, and the buy side starts at index 10.
     */
    public int[] arrData = { // 잔량 그래프 데이터 배열
            70, 69, 68, 67, 66, 65, 64, 63, 62, 61, //매도 잔량 데이터
            71, 72, 73, 74, 75, 76, 77, 78, 79, 80 //매수 잔량 데이터
    };

    /**
     * Holds the LP FIDs in the same 10 sell + 10 buy layout that setDataWeightELW splits at index
     * 10.
     */
    public int[] arrDataELW = { // ELW LP 잔량 그래프 데이터 배열
            630, 629, 628, 627, 626, 625, 624, 623, 622, 621, //매도 잔량 데이터
            631, 632, 633, 634, 635, 636, 637, 638, 639, 640 // 매수 잔량 데이터
    };

    public String sBuf = new String();

    public interface OnHogaSelectListener {
        void onSelectedHoga(String data);
    }

    /**
     * FID list given to setChyeData. The first column of its first row becomes m_strCurPrice.
     */
    public final int[] arrInfoChyeFid = {
            10,
            15,
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflater is taken from the app navigator's context, not from this popup.
        LayoutInflater li = (LayoutInflater) App.getInstance().getNavigator().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = li.inflate(
                R.layout.v_jusikelw_hyeonjaega_hogaelw10dan_popup, null);
        initTitle(0, null, null, null, false);
        setPopupContents(view);
        // The steps must run in this order. initHoga binds m_JmifUP, which the type check reads.
        // setDC creates the controllers that setRefresh requests; if setDC came later, the null
        // check in setRefresh would skip the request.
        initHoga();
        changeInitToJongmokType();
        setDC();
        setRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHandleMessage(Message _msg) {
        switch (_msg.what) {
            // After an item change, the info view is refreshed first, so the code, type and
            // requests all use the new item.
            case 1001: // 종목 변경
                m_JmifUP.onChangedCurJongmok();
                changeInitToJongmokType();
                setRefresh();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Binds every table view by id and gives each its style. The ELW toggle goes through
     * setBoolean to setLP. The LP quantity tables use the same sell and buy styles as the regular
     * ones.
     */
    private void initHoga() {
        m_JmifUP = (SUIJongmokInfo) findViewById(R.id.hogaelw10dan_jongmokinfo);
        m_JmifUP.setStyle(5);
        m_JmifUP.setOnCloseListener(new HLUIJongmokInfo.OnCloseListener() {
            @Override
            public void onClickCloseButton() {
                // After the back action, navigation is rebuilt only when the manager has flagged a
                // market change, and the flag is then reset so this runs once per change.
                App.getInstance().getNavigator().runBackkeyAction(1);
                if (App.getInstance().getSelectedjongmokManager().isMarketChangeforNavi()) {
                    App.getInstance().getNavigator().updateNavigation();
                    App.getInstance().getNavigator().removeJusikOnlyMenuInStack();
                    App.getInstance().getSelectedjongmokManager().resetMarketChangeforNavi();
                }
            }
        });
        m_JmifUP.setOnELWToggleListener(new HLUIJongmokInfo.OnELWToggleListener() {
            @Override
            public void onClickELWToggleButton(int _sep) {
                setBoolean(_sep);
            }
        });
        m_JmifUP.setOnJongmokSearchListener(new HLUIJongmokInfo.OnJongmokSearchListener() {
            @Override
            public void onJongmokSearchButton() {
                // The search button opens view "00037" and does not change the item here; the new
                // item comes back through the item-change paths.
                App.getInstance().getNavigator().gotoView("00037", true, 0, true);
            }
        });
        m_TableMaedoHoga = (HogaTableDeungrak) findViewById(R.id.hogaelw10dan_table_maedo_hoga);
        m_TableMaedoHoga.setOnHogaJumunListener2(this);
        m_TableMaedoHoga.setStyle(HogaTableDeungrak.STYLE_HOGA_MAEDO_10_HOGA);
        m_TableMaesuHoga = (HogaTableDeungrak) findViewById(R.id.hogaelw10dan_table_maesu_hoga);
        m_TableMaesuHoga.setOnHogaJumunListener2(this);
        m_TableMaesuHoga.setStyle(HogaTableDeungrak.STYLE_HOGA_MAESU_10_HOGA);

        m_TableMaedoJanryang = (HogaTable) findViewById(R.id.hogaelw10dan_table_maedo_janryang);
        m_TableMaedoJanryang.setStyle(HogaTable.STYLE_HOGA_MAEDO_JANRYANG);
        m_TableMaesuJanryang = (HogaTable) findViewById(R.id.hogaelw10dan_table_maesu_janryang);
        m_TableMaesuJanryang.setStyle(HogaTable.STYLE_HOGA_MAESU_JANRYANG);

        m_InfoJongmok = (HogaInfo) findViewById(R.id.hogaelw10dan_info_jongmok);
        m_InfoJongmok.setStyle(HogaInfo.STYLE_10DANELW_INFO);
        m_InfoChegyeol = (HogaInfo) findViewById(R.id.hogaelw10dan_info_chegyeol);
        m_InfoChegyeol.setStyle(HogaInfo.STYLE_10DAN_CHEGYEOL);
        m_HogaJanryang = (HogaELWJanryang) findViewById(R.id.hogaelw10dan_janryang);
        m_HogaJanryang.setStyle(HogaELWJanryang.STYLE_HOGAELW_10DAN);

        m_TableMaedoJanryang_elwlp = (HogaTable) findViewById(R.id.hogaelw10dan_table_maedo_janryang_elwlp);
        m_TableMaedoJanryang_elwlp.setStyle(HogaTable.STYLE_HOGA_MAEDO_JANRYANG);
        m_TableMaesuJanryang_elwlp = (HogaTable) findViewById(R.id.hogaelw10dan_table_maesu_janryang_elwlp);
        m_TableMaesuJanryang_elwlp.setStyle(HogaTable.STYLE_HOGA_MAESU_JANRYANG);

        m_strCurPrice = "";

        m_LayoutJongmokinfo = (LinearLayout) findViewById(R.id.hogaelw10dan_jongmokinfo_layout);
        m_ScrollView = (ScrollView) findViewById(R.id.hogaelw10dan_table_scrollview);
        m_tableAllLinear = (LinearLayout) findViewById(R.id.hogapopupElw_table_all);
    }

    @Override
    public int OnReceivePacket(int _nKind, Object _pDataBuffer, Object _dataController) {
        switch (_nKind) {
            case 84:
                processNormalDC(_pDataBuffer, (DataController) _dataController);
                break;
        }
        return super.OnReceivePacket(_nKind, _pDataBuffer, _dataController);
    }

    public void setStyle(int _style) {
        this.m_iStyle = _style;
    }

    /**
     * Double.valueOf throws NumberFormatException for a non-numeric base price. Both result arrays
     * have fixed length 10, which matches the 10-entry FID arrays that fill m_arrMaedoHoga and
     * m_arrMaesuHoga.
     */
    private void setDaebiPercent(String _basePrice) {
        double basePrice = Double.valueOf(_basePrice);
        double[] persent = new double[10];
        double[] persent2 = new double[10];
        for (int i = 0; i < m_arrMaedoHoga.length; i++) {
            persent[i] = HogaTableDeungrak.getPersent(basePrice, Double.valueOf(m_arrMaedoHoga[i]));
        }
        for (int i = 0; i < m_arrMaesuHoga.length; i++) {
            persent2[i] = HogaTableDeungrak.getPersent(basePrice, Double.valueOf(m_arrMaesuHoga[i]));
        }
        m_TableMaedoHoga.setLowData(persent);
        m_TableMaesuHoga.setLowData(persent2);
    }

    /**
     * Each branch matches one of the three I/O names created in setDC.
     */
    public void processNormalDC(Object _pDataBuffer, DataController _dc) {
        if (_dc.m_ioName.equals("M 0069 00000000")) {
            // 기존 FID값으로 호가 배열 초기화.
            InputTableDeungrak(m_TableMaedoHoga, m_arrMeadohogaFid, _dc);
            InputTableDeungrak(m_TableMaesuHoga, m_arrMeasuhogaFid, _dc);

            // The returned arrays are kept, because the highlight and the percentage step below
            // compare against them.
            m_arrMaedoHoga = InputTableDeungrak(m_TableMaedoHoga, m_arrMeadohogaFid, _dc);
            m_arrMaesuHoga = InputTableDeungrak(m_TableMaesuHoga, m_arrMeasuhogaFid, _dc);

            // Both quantity table pairs are always filled, whether or not they are visible, so a
            // later LP toggle shows current data without a new request.
            InputTableJanryang(m_TableMaedoJanryang, m_arrMeadoNumFid, _dc);
            InputTableJanryang(m_TableMaesuJanryang, m_arrMeasuNumFid, _dc);

            InputTableJanryang(m_TableMaedoJanryang_elwlp, m_arrMeadoNumFid_elwlp, _dc);
            InputTableJanryang(m_TableMaesuJanryang_elwlp, m_arrMeasuNumFid_elwlp, _dc);

            InputHogaJanyang(_dc);
            InputInfoHoga(m_InfoJongmok, _dc);

            // The current price must be read before the highlight step; if the contract table is
            // empty, it falls back to the selected-item manager's price.
            m_strCurPrice = setChyeData(m_InfoChegyeol, _dc, arrInfoChyeFid);

            // Each graph call sets weights only on its own pair of tables: LP first, then regular.
            getGraphDataELW(_dc);
            getGraphData(_dc);

            setHyunjaegaFocus(m_arrMaedoHoga, m_arrMaesuHoga, m_strCurPrice);

            // Percentages are computed against the value of FID 307 for every price row on both
            // sides.
            setDaebiPercent(_dc.getValue(307));
        } else if (_dc.m_ioName.equals("M 0070 00000000")) {
            // A table with no rows or no columns leaves the previous contract list unchanged.
            if (_dc.getFidTable().rowCount > 0 && _dc.getFidTable().columnCount > 0) {
                FidTable fidTable = _dc.getFidTable();
                m_InfoChegyeol.ClearContractData();
                // 한 행당 8칸: 가격은 1번째, 수량은 4번째 칸
                for (int i = 1; i < fidTable.rowCount + 1; i++) {

                    ContractInfo info = new ContractInfo();
                    // Each row takes 8 cells. For 1-based row i, the index (8i-1)-6 gives cell
                    // 8(i-1)+1 and (8i-1)-3 gives cell 8(i-1)+4. So row 1 reads cells 1 and 4, and
                    // row 2 reads cells 9 and 12.
                    info.m_ContractPrice = fidTable.cells[(8 * i - 1) - 6];
                    info.m_ContractAmount = fidTable.cells[(8 * i - 1) - 3];
                    m_InfoChegyeol.AddContractDataFromTR(info);
                }
                m_InfoChegyeol.DisplayContract();
            }
        } else if (_dc.m_ioName.equals("M 0073 00000000")) { // 기초자산 코드
            String temp = new String();
            // The value of FID 414 goes to info slot 0.
            temp = _dc.getValue(414);

            temp.trim();
            // The suffix from j equals "," only when j is the last index and that character is a
            // comma. In that case every comma in the value is removed.
            for (int j = 0; j <= temp.length(); j++) {
                if (temp.substring(j, temp.length()).equals(",")) {
                    temp = temp.replaceAll(",", "");
                }
            }
            m_InfoJongmok.setInfoRightUnitELW(0, temp);
        }
    }

    /**
     * Reads the 20 regular quantity values in arrData order and scales them into bar weights for
     * the regular tables.
     */
    private void getGraphData(DataController _dc) {
        String[] arrInput = new String[arrData.length];
        for (int i = 0; i < arrData.length; i++) {
            arrInput[i] = _dc.getValue(arrData[i]);
        }
        FindMaxValue(arrInput);
    }

    private void getGraphDataELW(DataController _dc) {
        String[] arrInput = new String[arrDataELW.length];
        for (int i = 0; i < arrDataELW.length; i++) {
            arrInput[i] = _dc.getValue(arrDataELW[i]);
        }
        FindMaxValueELW(arrInput);
    }

    /**
     * Sets the table's prices and also returns them, so the caller can keep them for the highlight
     * and percentage steps.
     */
    private String[] InputTableDeungrak(HogaTableDeungrak _table, int[] FidList, DataController _dc) {
        String[] arrInput = new String[FidList.length];
        for (int i = 0; i < FidList.length; i++) {
            arrInput[i] = _dc.getValue(FidList[i]);
        }
        _table.setHogaData(arrInput);
        return arrInput;
    }

    private void InputTableJanryang(HogaTable _table, int[] FidList, DataController _dc) {
        String[] arrInput = new String[FidList.length];
        for (int i = 0; i < FidList.length; i++) {
            arrInput[i] = _dc.getValue(FidList[i]);
        }
        _table.setHogaDataJanryang(arrInput);
    }

    private void InputHogaJanyang(DataController _dc) {
        String temp = new String();
        temp = _dc.getValue(125); // 총매수잔량
        m_HogaJanryang.setAllMaesuData(temp);

        temp = _dc.getValue(121); // 총매도잔량
        m_HogaJanryang.setAllMaedoData(temp);
    }

    /**
     * Fills info slots 1 through 9 from the M 0069 packet; slot 0 is filled only by the M 0073
     * branch.
     */
    private void InputInfoHoga(HogaInfo _info, DataController _dc) {
        m_InfoJongmok.setInfoRightUnitELW(1, _dc.getValue(431));     // 기초자산 텍스트 코드
        m_InfoJongmok.setInfoRightUnitELW(2, _dc.getValue(445)); // 기초자산 현재가
        m_InfoJongmok.setInfoRightUnitELW(3, _dc.getValue(13)); // 만기일
        m_InfoJongmok.setInfoRightUnitELW(4, _dc.getValue(16)); // 행사
        m_InfoJongmok.setInfoRightUnitELW(5, _dc.getValue(17)); // 조기상환
        m_InfoJongmok.setInfoRightUnitELW(6, _dc.getValue(18)); // 손익분기율
        m_InfoJongmok.setInfoRightUnitELW(7, _dc.getValue(425)); // 전환가격
        m_InfoJongmok.setInfoRightUnitELW(8, _dc.getValue(684)); // 패리티
        m_InfoJongmok.setInfoRightUnitELW(9, _dc.getValue(670)); // 전환비율
    }

    private void InputInfo(HogaInfo _info, int[] FidList, DataController _dc) {
        String[] arrInput = new String[FidList.length];
        for (int i = 0; i < FidList.length; i++) {
            arrInput[i] = _dc.getValue(FidList[i]);
        }
        _info.setInfoDataRight(arrInput);
        _info.setInfoDataLeft(arrInput);
    }

    private void InputInfoChegyeol(HogaInfo _info, int[] FidList, DataController _dc) {
        String[] arrInput = new String[FidList.length];
        for (int i = 0; i < FidList.length; i++) {
            arrInput[i] = _dc.getValue(FidList[i]);
        }
        _info.setInfoDataRightChegyeol(arrInput);
        _info.setInfoDataLeftChegyeol(arrInput);
    }

    /**
     * The largest of all 20 values, sell and buy together, is the scale for both sides.
     * Integer.parseInt throws NumberFormatException for any entry that is not a plain integer.
     */
    private void FindMaxValue(String[] _arrHoga) {
        int[] arrParseDate = new int[_arrHoga.length];
        int temp = Integer.parseInt(_arrHoga[0]);
        for (int i = 0; i < _arrHoga.length; i++) {
            arrParseDate[i] = Integer.parseInt(_arrHoga[i]);
            if (temp <= arrParseDate[i]) {
                temp = arrParseDate[i];
            }
        }
        setDataWeight(temp, arrParseDate);
    }

    private void FindMaxValueELW(String[] _arrHoga) {
        int[] arrParseDate = new int[_arrHoga.length];
        int temp = Integer.parseInt(_arrHoga[0]);
        for (int i = 0; i < _arrHoga.length; i++) {
            arrParseDate[i] = Integer.parseInt(_arrHoga[i]);
            if (temp <= arrParseDate[i]) {
                temp = arrParseDate[i];
            }
        }
        setDataWeightELW(temp, arrParseDate);
    }

    /**
     * Each weight is a whole-number percentage of the maximum. For example, with a maximum of 500,
     * a quantity of 125 gives 125*100/500 = 25. A zero maximum gives all zeros, which avoids
     * dividing by zero.
     */
    private void setDataWeight(int temp, int[] _parseData) {
        int[] arrWeightMeado = new int[_parseData.length / 2];
        int[] arrWeightMesu = new int[_parseData.length / 2];
        if (temp == 0) {
            for (int i = 0; i < _parseData.length / 2; i++) {
                arrWeightMeado[i] = 0;
            }
            for (int i = 0; i < _parseData.length / 2; i++) {
                arrWeightMesu[i] = 0;
            }
        } else {
            for (int i = 0; i < _parseData.length / 2; i++) { // 매도
                arrWeightMeado[i] = _parseData[i] * 100 / temp;
            }
            for (int i = 0; i < _parseData.length / 2; i++) { // 매수
                arrWeightMesu[i] = _parseData[i + 10] * 100 / temp;
            }
        }
        m_TableMaedoJanryang.setWeight(arrWeightMeado);
        m_TableMaesuJanryang.setWeight(arrWeightMesu);

    }

    /**
     * Same scaling as setDataWeight, applied to the LP quantity tables.
     */
    private void setDataWeightELW(int temp, int[] _parseData) {
        int[] arrWeightMeado = new int[_parseData.length / 2];
        int[] arrWeightMesu = new int[_parseData.length / 2];
        if (temp == 0) {
            for (int i = 0; i < _parseData.length / 2; i++) {
                arrWeightMeado[i] = 0;
            }
            for (int i = 0; i < _parseData.length / 2; i++) {
                arrWeightMesu[i] = 0;
            }
        } else {
            for (int i = 0; i < _parseData.length / 2; i++) { // 매도
                arrWeightMeado[i] = _parseData[i] * 100 / temp;
            }
            for (int i = 0; i < _parseData.length / 2; i++) { // 매수
                arrWeightMesu[i] = _parseData[i + 10] * 100 / temp;
            }
        }
        m_TableMaedoJanryang_elwlp.setWeight(arrWeightMeado);
        m_TableMaesuJanryang_elwlp.setWeight(arrWeightMesu);

    }

    /**
     * Resets every row of the table: the STYLE_10DAN_HOGA style uses a flat color, and any other
     * style uses the selector drawable.
     */
    public void clearHyunjaegaFocus(HogaTableDeungrak _table) {
        if (m_iStyle == STYLE_10DAN_HOGA) {
            for (int i = 0; i < _table.m_LayoutRow.length; i++) {
                _table.m_LayoutRow[i].setBackgroundColor(Color.rgb(229, 241, 255));
            }
        } else {
            for (int i = 0; i < _table.m_LayoutRow.length; i++) {
                _table.m_LayoutRow[i].setBackgroundResource(R.drawable.v_selector_hogatable_label_maedo);
            }
        }
    }

    /**
     * Clears the table first, so at most one row per table is highlighted.
     */
    public void setHyunjaegaFocus(HogaTableDeungrak _table, int _index) {
        clearHyunjaegaFocus(_table);
        if (m_iStyle == STYLE_10DAN_HOGA) {
            _table.m_LayoutRow[_index].setBackgroundResource(R.drawable.v_hoga_label1);
        } else {
            _table.m_LayoutRow[_index].setBackgroundResource(R.drawable.v_selector_hogatable_label_focus_img);
        }
    }

    /**
     * Finds the row whose price string exactly matches the current price, separately on each side.
     * A side with no match has its highlight cleared. For example, if the current price equals buy
     * row 2 and no sell row, only buy row 2 is highlighted.
     */
    private void setHyunjaegaFocus(String[] arrHogaMeado, String[] arrHogaMesu, String _currentPrice) {

        String[] arrStrTemp = null;

        int nFocusPriceIndex = -1;
        int nFocusMesuIndex = -1;

        if (arrHogaMeado == null && arrHogaMesu == null) {
            return;
        }

        // 현재가가 0인 경우.
        if (_currentPrice.toString().equals(" 0")) {
            clearHyunjaegaFocus(m_TableMaedoHoga);
            clearHyunjaegaFocus(m_TableMaesuHoga);
        } else {
            arrStrTemp = arrHogaMeado;
            for (int i = 0; i < arrStrTemp.length; i++) {
                //현재가랑 같은 값 찾아야 함
                if (_currentPrice.equals(arrStrTemp[i])) {
                    nFocusPriceIndex = i;
                    break;
                }
                // arrStrTemp의 현재가가 없으면 종료
                if (i == arrStrTemp.length - 1) {
                    break;
                }
            }
            arrStrTemp = arrHogaMesu;
            for (int i = 0; i < arrStrTemp.length; i++) {
                //현재가랑 같은 값 찾아야 함
                if (_currentPrice.equals(arrStrTemp[i])) {
                    nFocusMesuIndex = i;
                    break;
                }
                // arrStrTemp의 현재가가 없으면 종료
                if (i == arrStrTemp.length - 1) {
                    break;
                }
            }

            if (nFocusPriceIndex < 0) {
                clearHyunjaegaFocus(m_TableMaedoHoga);
            } else {
                setHyunjaegaFocus(m_TableMaedoHoga, nFocusPriceIndex);
            }

            if (nFocusMesuIndex < 0) {
                clearHyunjaegaFocus(m_TableMaesuHoga);
            } else {
                setHyunjaegaFocus(m_TableMaesuHoga, nFocusMesuIndex);
            }
        }
    }

    /**
     * Creates the three controllers whose I/O names processNormalDC checks. Their replies arrive
     * as packets through OnReceivePacket.
     */
    private void setDC() {
        m_NDCHoga10_elw = (DataController) createController(1, "M 0069 00000000");
        m_NDCContract_elw = (DataController) createController(1, "M 0070 00000000");
        m_NDCElwInfo = (DataController) createController(1, "M 0073 00000000");
    }

    /**
     * A stock item is not requested; the navigator goes to view "00003" instead. For any other
     * type, all three controllers are requested for the current code with row formats 1, 10 and 0.
     */
    private void setRefresh() {
        FidTable table = new FidTable();
        sBuf = m_JmifUP.getCurrentJongmokCode();

        if (m_iJongmokType == JONGMOK_TYPE_STOCK) {
            App.getInstance().getNavigator().gotoView("00003", true, "0", true);
        } else {
            if (m_NDCHoga10_elw != null) {
                m_NDCHoga10_elw.request(m_JmifUP.getCurrentJongmokCode().toString(), table.formatRow(1), null);
                m_NDCContract_elw.request(m_JmifUP.getCurrentJongmokCode().toString(), table.formatRow(10), null);
                m_NDCElwInfo.request(m_JmifUP.getCurrentJongmokCode().toString(), table.formatRow(0), null);
            }
        }
    }

    /**
     * Maps JongmokUtil types 0 and 1 to stock and types 2 through 5 to ELW. Every other type
     * becomes NONE, which setRefresh still requests like ELW.
     */
    private void changeInitToJongmokType() {
        String jmcode = m_JmifUP.getCurrentJongmokCode().toString();
        switch (JongmokUtil.getJongmokType(jmcode)) {
            case 0:
            case 1:
                m_iJongmokType = JONGMOK_TYPE_STOCK;
                break;
            case 2:
            case 3:
            case 4:
            case 5:
                m_iJongmokType = JONGMOK_TYPE_ELW;
                break;
            default:
                m_iJongmokType = JONGMOK_TYPE_NONE;
                break;
        }
    }

    /**
     * Sets the given FIDs on the controller's table and returns the first column of row 0. When
     * the table has no rows, it returns the selected-item manager's current price instead.
     */
    private String setChyeData(HogaInfo _info, DataController _pDC, int[] _fidArray) {
        FidTable table = _pDC.getFidTable();
        table.setFidList(_fidArray, 0);
        String[] s1, s2;
        s1 = new String[table.size()];
        s2 = new String[table.size()];
        for (int i = 0; i < table.size(); i++) {
            s1[i] = table.get(i)[0];
            s2[i] = table.get(i)[1];
        }
        if (table.size() > 0) {
            return s1[0];
        } else {
            return App.getInstance().getSelectedjongmokManager().getCurrentPrice();
        }
    }

    /**
     * Sets the title and scroll weights from ticker visibility and item type; only type 2 counts
     * as ELW here. Ticker shown with type 2 gives 100/420, ticker shown otherwise gives 67/488.
     * Without the ticker, types 2 through 5 give 100/562 and any other type gives 67/695. The
     * scroll weight is then scaled and reused as the height of every table.
     */
    private void changeWeight() {
        boolean tickerShow = App.getInstance().getTickerManager().getTickerShow();
        int jongmokType = JongmokUtil.getJongmokType(m_JmifUP.getCurrentJongmokCode());
        boolean typeElw = jongmokType == 2;
        boolean typeNone = jongmokType == 3
                || jongmokType == 4
                || jongmokType == 5;
        float titleWeight;
        float ScrollWeight;

        LinearLayout.LayoutParams titleLayoutParams = (LinearLayout.LayoutParams) m_LayoutJongmokinfo.getLayoutParams();
        LinearLayout.LayoutParams ScrollLayoutParams = (LinearLayout.LayoutParams) m_ScrollView.getLayoutParams();
        LinearLayout.LayoutParams tableAllLinearLayoutParams = (LinearLayout.LayoutParams) m_tableAllLinear.getLayoutParams();
        if(typeElw && tickerShow) {
            titleWeight = 100;
            ScrollWeight = 420;
        }else if(tickerShow) {
            titleWeight = 67;
            ScrollWeight = 488;
        }else {
            if (typeElw || typeNone) {
                titleWeight = 100;
                ScrollWeight = 562;
            } else {
                titleWeight = 67;
                ScrollWeight = 695;
            }
        }

        titleLayoutParams.weight = titleWeight;
        ScrollLayoutParams.weight = ScrollWeight;

        // Both heights are passed through DisplayScale, so the layout values must be unscaled
        // units; the table-all height is always scaled from the unscaled height kept on the first call.
        if (m_TableAllBaseHeight == null) {
            m_TableAllBaseHeight = tableAllLinearLayoutParams.height;
        }
        int tableHeight = DisplayScale.scaleYPixel((int) ScrollLayoutParams.weight);
        int tableAllHeight = DisplayScale.scaleYPixel(m_TableAllBaseHeight);

        m_tableAllLinear.getLayoutParams().height = tableAllHeight;
        initConversion(tableHeight);

        m_LayoutJongmokinfo.setLayoutParams(titleLayoutParams);
        m_ScrollView.setLayoutParams(ScrollLayoutParams);
        m_tableAllLinear.setLayoutParams(tableAllLinearLayoutParams);
    }

    /**
     * Gives all eight table and info views the same pixel height, so their rows stay aligned
     * across the columns.
     */
    private void initConversion(int _height) { // 테이블 높이 변경
        m_TableMaedoJanryang.getLayoutParams().height = _height;
        m_TableMaedoJanryang_elwlp.getLayoutParams().height = _height;

        m_InfoChegyeol.getLayoutParams().height = _height;

        m_TableMaedoHoga.getLayoutParams().height = _height;
        m_TableMaesuHoga.getLayoutParams().height = _height;

        m_InfoJongmok.getLayoutParams().height = _height;

        m_TableMaesuJanryang.getLayoutParams().height = _height;
        m_TableMaesuJanryang_elwlp.getLayoutParams().height = _height;
    }

    @Override
    public void onSelectedInfo(View _v, int _x, int _y, int _width, int _height, String _price) {

    }

    /**
     * Every mode reads the type and requests data first. Modes 0 and 1 then refresh the info view,
     * register it with the selected-item manager and recompute the layout; mode 1 also reads the
     * style from startParam, which must be a numeric String.
     */
    @Override
    public void onViewMove(int _mode) { // 조회하는 부분
        m_JmifUP.showHideMemo();
        changeInitToJongmokType();
        setRefresh();
        switch (_mode) {
            case 1:
                m_JmifUP.onChangedCurJongmok();
                setStyle(Integer.valueOf(str = (String)startParam));
                App.getInstance().getSelectedjongmokManager().setJongmokInfoControl(m_JmifUP);
                changeWeight();
                break;

            case 0:
                m_JmifUP.onChangedCurJongmok();
                App.getInstance().getSelectedjongmokManager().setJongmokInfoControl(m_JmifUP);
                changeWeight();
                break;

            case 2:
                break;

            default:
                // Unknown modes return after the first request, without the second type check and
                // request below.
                return;

        }
        changeInitToJongmokType();
        setRefresh();
    }

    /**
     * A toggle value of 1 turns m_bElwLP off, which shows the LP quantity tables; any other value
     * shows the regular ones.
     */
    private void setBoolean(int temp) {
        if (temp == 1) {
            m_bElwLP = false;
        } else {
            m_bElwLP = true;
        }

        setLP(m_bElwLP);
    }

    @Override
    public void setLP(boolean bLp) {
        m_bElwLP = bLp;
        if (bLp) {
            m_TableMaedoJanryang_elwlp.setVisibility(View.GONE);
            m_TableMaesuJanryang_elwlp.setVisibility(View.GONE);

            m_TableMaedoJanryang.setVisibility(View.VISIBLE);
            m_TableMaedoJanryang.setStyle(HogaTable.STYLE_HOGA_MAEDO_JANRYANG);
            m_TableMaesuJanryang.setVisibility(View.VISIBLE);
            m_TableMaesuJanryang.setStyle(HogaTable.STYLE_HOGA_MAESU_JANRYANG);

        } else {
            m_TableMaedoJanryang_elwlp.setVisibility(View.VISIBLE);
            m_TableMaedoJanryang_elwlp.setStyle(HogaTable.STYLE_HOGA_MAEDO_JANRYANG);
            m_TableMaesuJanryang_elwlp.setVisibility(View.VISIBLE);
            m_TableMaesuJanryang_elwlp.setStyle(HogaTable.STYLE_HOGA_MAESU_JANRYANG);

            m_TableMaedoJanryang.setVisibility(View.GONE);
            m_TableMaesuJanryang.setVisibility(View.GONE);
        }
    }
}
