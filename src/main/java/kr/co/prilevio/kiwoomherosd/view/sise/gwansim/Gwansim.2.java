package kr.co.prilevio.kiwoomherosd.view.sise.gwansim;
import android.gesture.GestureOverlayView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import java.util.ArrayList;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.privovik.lui.HLUIJongmokSangse;
import kr.co.prilevio.kiwoomherosd.privovik.lui.HLUIMiniChart;
import kr.co.prilevio.kiwoomherosd.rentebex.manager.GwansimManager;

import privovik.lui.HLUIComboButton;
import privovik.lui.LLUICheckButton;
import privovik.lui.LLUIPageMove;
import privovik.sui.SUICheckButton;
import privovik.sui.SUIComboButton;
import privovik.sui.SUIMiniChart;

import rentebex.base.BaseActivity;

import raltavio.datamanager.MTSRealtimePacket;

import unnamed.ObjectList;
import unnamed.RealDataTimer;
import unnamed.FidTable;
import unnamed.DataController;

// 관심종목
public class Gwansim extends BaseActivity  implements
        LLUICheckButton.OnCheckButtonListener, View.OnClickListener, AdapterView.OnItemClickListener,
        CompoundButton.OnCheckedChangeListener, HLUIMiniChart.OnLUIMiniChartListener, HLUIComboButton.OnComboListener,
        HLUIJongmokSangse.OnJongmokSangseListener, LLUIPageMove.OnLUIPageMoveViewListener, GestureOverlayView.OnGesturePerformedListener,
        RealDataTimer.RealDataListener, AbsListView.OnScrollListener, LLUIPageMove.OnLUIButtonStatusListener {

    public SUIComboButton m_CoBtnChartSetting1, m_CoBtnChartSetting2;
    public ObjectList<String> m_arrCombo2;
    public SUIMiniChart m_MiniCart_01, m_MiniCart_02, m_MiniCart_03, m_MiniCart_04;
    public ArrayList<GwansimFieldInfo> m_GwansimList;
    public GwansimListAdt m_GwansimListAdt;
    public GwansimListSangseAdt m_GwansimListSangseAdt;

    public SUICheckButton m_ChBtnSangse;

    public ArrayList<GwansimListInfo> mJongmokInfoList;
    public ArrayList<String> mChogiList;
    public ArrayList<String> mChogiMarkgetGBList;
    public int[] mJongFidList = new int[]{9001, 302, 10, 25, 11, 12, 13, 291, 293, 294, 295, 292, 337,
            311, 307, 305, 306, 16, 17, 18, 228, 354};   //관심종목 FID

    public int mGroupIndex;
    public int[] GRID_PARAM = new int[]{3, 2, 1, 4, 0};

    public int mDate;
    public int mTime;
    public String[] MINUTE_VALUE = {"1", "3", "5", "10", "15", "30", "45", "60"};
    public String[] TICK_VALUE = {"1", "3", "5", "10", "15", "30", "45", "80"};

    public DataController mJongDC;
	public GwansimManager mGwanMngr;

   
    private void changeComboSetting() {
        // Only the tick and minute kinds have a second interval setting. The other kinds turn the
        // combo off and clear its text. mDate must stay within 0 to 4 for GRID_PARAM.
        switch (GRID_PARAM[mDate]) {
            case 0:
                m_arrCombo2.clear();
                m_arrCombo2.addItems(TICK_VALUE);
                m_CoBtnChartSetting2.setArrList(m_arrCombo2);
                m_CoBtnChartSetting2.setEnable(true);
                // The list is rebuilt before the index is set, so mTime is applied to the tick or
                // minute values just loaded.
                m_CoBtnChartSetting2.setComboSelectIndex(mTime);
                break;
            case 4:
                m_arrCombo2.clear();
                m_arrCombo2.addItems(MINUTE_VALUE);
                m_CoBtnChartSetting2.setArrList(m_arrCombo2);
                m_CoBtnChartSetting2.setEnable(true);
                m_CoBtnChartSetting2.setComboSelectIndex(mTime);
                break;

            case 1:
            case 2:
            case 3:
                m_CoBtnChartSetting2.setEnable(false);
                m_CoBtnChartSetting2.onclearText();
                break;
        }
    }

    //미니차트 묻고 답하기 후
    private void QueryMiniChart(int _PageIndex) {
        String[] JongmokCode;
        String[] JongmokName;
        int[] _MarketGB;

        JongmokCode = new String[4];
        JongmokName = new String[4];
        _MarketGB = new int[4];
        for (int i = 0; i < JongmokCode.length; i++) {
            JongmokCode[i] = "";
            JongmokName[i] = "";
            _MarketGB[i] = 0;
        }

        // The list is split into pages of 4. For example, 10 items give k = 2 full pages and j = 2
        // leftovers, so page 2 fills slots 0 and 1 and leaves slots 2 and 3 empty.
        int j = mJongmokInfoList.size() % 4;
        int k = mJongmokInfoList.size() / 4;
        if (mJongmokInfoList.size() == 0) {
            // 종목이 0일 경우 콤보 비활성화
            m_CoBtnChartSetting1.setEnable(false);
            m_CoBtnChartSetting2.setEnable(false);
        } else {
            // Only the last, partial page reads fewer than 4 items. Any other page reads 4 items
            // from _PageIndex*4, so _PageIndex must not be past k or get() throws.
            if (_PageIndex == k && j > 0) {
                for (int i2 = 0; i2 < 4; i2++) {
                    if (i2 < j) {
                        JongmokCode[i2] = mJongmokInfoList.get((_PageIndex * 4) + i2).JongmokCode;

                        // Checking "J" first keeps these codes out of the length rules below.
                        // substring(0, 1) throws on an empty code, so codes must be non-empty
                        // here.
                        if (JongmokCode[i2].substring(0, 1).equals("J") == true) {
                            _MarketGB[i2] = 0;
                            JongmokName[i2] = getJongmokNameForChartUpjongName(JongmokCode[i2]);  //업종코드의 경우는 업종명으로 다시 검색한다.
                        } else {
                            // Codes longer than 7 characters are classed by their first character.
                            // Any other first character leaves _MarketGB at 0, but still goes
                            // through getJongmokName.
                            if (JongmokCode[i2].length() > 7
                                    && JongmokCode[i2].charAt(0) != '_') {
                                if (JongmokCode[i2].charAt(0) == '1'
                                        || JongmokCode[i2].charAt(0) == '4') {

                                    if (mGwanMngr.IsFOBaseJisu(JongmokCode[i2])) {
                                        _MarketGB[i2] = 1;
                                    } else {
                                        _MarketGB[i2] = 5;
                                    }
                                } else if (JongmokCode[i2].charAt(0) == '2'
                                        || JongmokCode[i2].charAt(0) == '3') {
                                    _MarketGB[i2] = 4;
                                }
                            } else if (JongmokCode[i2].length() > 0
                                    && JongmokCode[i2].charAt(0) == '_') {
                                _MarketGB[i2] = 3;
                            } else if (JongmokCode[i2].length() > 0
                                    && JongmokCode[i2].length() <= 3) {
                                _MarketGB[i2] = 2;
                            } else {
                                _MarketGB[i2] = 0;
                            }

                            // The name lookup depends on the market value decided just above, so
                            // the order of these steps must stay.
                            JongmokName[i2] = getJongmokName(_MarketGB[i2],
                                    JongmokCode[i2]);
                        }
                    }
                }
            } else {
                for (int i3 = 0; i3 < 4; i3++) {
                    JongmokCode[i3] = mJongmokInfoList.get((_PageIndex * 4) + i3).JongmokCode;

                    if (JongmokCode[i3].substring(0, 1).equals("J") == true) {
                        _MarketGB[i3] = 0;
                        JongmokName[i3] = getJongmokNameForChartUpjongName(JongmokCode[i3]);  //업종코드의 경우는 업종명으로 다시 검색한다.
                    } else {
                        if (JongmokCode[i3].length() > 7
                                && JongmokCode[i3].charAt(0) != '_') {
                            if (JongmokCode[i3].charAt(0) == '1'
                                    || JongmokCode[i3].charAt(0) == '4') {

                                if (mGwanMngr.IsFOBaseJisu(JongmokCode[i3])) {
                                    _MarketGB[i3] = 1;
                                } else {
                                    _MarketGB[i3] = 5;
                                }
                            } else if (JongmokCode[i3].charAt(0) == '2'
                                    || JongmokCode[i3].charAt(0) == '3') {
                                _MarketGB[i3] = 4;
                            }
                        } else if (JongmokCode[i3].length() > 0
                                && JongmokCode[i3].charAt(0) == '_') {
                            _MarketGB[i3] = 3;
                        } else if (JongmokCode[i3].length() > 0
                                && JongmokCode[i3].length() <= 3) {
                            _MarketGB[i3] = 2;
                        } else {
                            _MarketGB[i3] = 0;
                        }

                        JongmokName[i3] = getJongmokName(_MarketGB[i3],
                                JongmokCode[i3]);
                    }
                }
            }
            m_CoBtnChartSetting1.setEnable(true);
            // The second combo is turned back on only when mDate is 3 or 4, which GRID_PARAM maps
            // to 4 and 0, the minute and tick modes that use it.
            if (mDate > 2)
                m_CoBtnChartSetting2.setEnable(true);
        }

        // GRID_PARAM maps mDate to a chart kind: 0 is tick, 4 is minute, and 1 to 3 use today's
        // date. mTime must be a valid index into the 8-entry value arrays.
        switch (GRID_PARAM[mDate]) {
            case 0:
                // Empty slots still send a query, with code "", name "" and market 0, so a chart
                // with no item is cleared as well.
                m_MiniCart_01.Query(_MarketGB[0], JongmokCode[0], JongmokName[0], GRID_PARAM[mDate], TICK_VALUE[mTime]);
                m_MiniCart_02.Query(_MarketGB[1], JongmokCode[1], JongmokName[1], GRID_PARAM[mDate], TICK_VALUE[mTime]);
                m_MiniCart_03.Query(_MarketGB[2], JongmokCode[2], JongmokName[2], GRID_PARAM[mDate], TICK_VALUE[mTime]);
                m_MiniCart_04.Query(_MarketGB[3], JongmokCode[3], JongmokName[3], GRID_PARAM[mDate], TICK_VALUE[mTime]);
                break;
            case 4:
                m_MiniCart_01.Query(_MarketGB[0], JongmokCode[0], JongmokName[0], GRID_PARAM[mDate], MINUTE_VALUE[mTime]);
                m_MiniCart_02.Query(_MarketGB[1], JongmokCode[1], JongmokName[1], GRID_PARAM[mDate], MINUTE_VALUE[mTime]);
                m_MiniCart_03.Query(_MarketGB[2], JongmokCode[2], JongmokName[2], GRID_PARAM[mDate], MINUTE_VALUE[mTime]);
                m_MiniCart_04.Query(_MarketGB[3], JongmokCode[3], JongmokName[3], GRID_PARAM[mDate], MINUTE_VALUE[mTime]);
                break;
            case 1:
            case 2:
            case 3:
                m_MiniCart_01.Query(_MarketGB[0], JongmokCode[0], JongmokName[0], GRID_PARAM[mDate], getTodayDate());
                m_MiniCart_02.Query(_MarketGB[1], JongmokCode[1], JongmokName[1], GRID_PARAM[mDate], getTodayDate());
                m_MiniCart_03.Query(_MarketGB[2], JongmokCode[2], JongmokName[2],  GRID_PARAM[mDate], getTodayDate());
                m_MiniCart_04.Query(_MarketGB[3], JongmokCode[3], JongmokName[3],  GRID_PARAM[mDate], getTodayDate());
                break;
        }
    }

    //미니차트 초기
    private void QueryMiniChartChogi(int _PageIndex) {
        String[] JongmokCode;
        String[] JongmokName;
        int[] _MarketGB;

        JongmokCode = new String[4];
        JongmokName = new String[4];
        _MarketGB = new int[4];
        for (int i = 0; i < JongmokCode.length; i++) {
            JongmokCode[i] = "";
            JongmokName[i] = "";
            _MarketGB[i] = 0;
        }

        // This uses the same 4-per-page split as QueryMiniChart, but the count comes from
        // mChogiList.
        int j = mChogiList.size() % 4;
        int k = mChogiList.size() / 4;
        if (mChogiList.size() == 0) {
            // 초기가 0일 경우 콤보 비활성화
            m_CoBtnChartSetting1.setEnable(false);
            m_CoBtnChartSetting2.setEnable(false);
        } else {
            if (_PageIndex == k && j > 0) {
                for (int i2 = 0; i2 < 4; i2++) {
                    if (i2 < j) {
                        // Here the codes come from mChogiList, while J-code names come from
                        // m_GwansimList at the same position. Both lists must keep the same order
                        // and length.
                        JongmokCode[i2] = mChogiList.get((_PageIndex * 4) + i2);

                        if (JongmokCode[i2].substring(0, 1).equals("J") == true) {
                            _MarketGB[i2] = 0;
                            JongmokName[i2] = m_GwansimList.get((_PageIndex * 4) + i2).JongmokName;  //업종코드의 경우는 목록의 종목명을 그대로 쓴다.
                        } else {
                            if (JongmokCode[i2].length() > 7
                                    && JongmokCode[i2].charAt(0) != '_') {
                                if (JongmokCode[i2].charAt(0) == '1'
                                        || JongmokCode[i2].charAt(0) == '4') {

                                    if (mGwanMngr.IsFOBaseJisu(JongmokCode[i2])) {
                                        _MarketGB[i2] = 1;
                                    } else {
                                        _MarketGB[i2] = 5;
                                    }
                                } else if (JongmokCode[i2].charAt(0) == '2'
                                        || JongmokCode[i2].charAt(0) == '3') {
                                    _MarketGB[i2] = 4;
                                }
                            } else if (JongmokCode[i2].length() > 0
                                    && JongmokCode[i2].charAt(0) == '_') {
                                _MarketGB[i2] = 3;
                            } else if (JongmokCode[i2].length() > 0
                                    && JongmokCode[i2].length() <= 3) {
                                _MarketGB[i2] = 2;
                            } else {
                                _MarketGB[i2] = 0;
                            }

                            JongmokName[i2] = getJongmokName(_MarketGB[i2],
                                    JongmokCode[i2]);

                        }
                    }
                }
            } else {
                for (int i3 = 0; i3 < 4; i3++) {
                    JongmokCode[i3] = mChogiList.get((_PageIndex * 4) + i3);

                    if (JongmokCode[i3].substring(0, 1).equals("J") == true) {
                        _MarketGB[i3] = 0;
                        JongmokName[i3] = m_GwansimList.get((_PageIndex * 4) + i3).JongmokName;  //업종코드의 경우는 목록의 종목명을 그대로 쓴다.
                    } else {
                        if (JongmokCode[i3].length() > 7
                                && JongmokCode[i3].charAt(0) != '_') {
                            if (JongmokCode[i3].charAt(0) == '1'
                                    || JongmokCode[i3].charAt(0) == '4') {

                                if (mGwanMngr.IsFOBaseJisu(JongmokCode[i3])) {
                                    _MarketGB[i3] = 1;
                                } else {
                                    _MarketGB[i3] = 5;
                                }
                            } else if (JongmokCode[i3].charAt(0) == '2'
                                    || JongmokCode[i3].charAt(0) == '3') {
                                _MarketGB[i3] = 4;
                            }
                        } else if (JongmokCode[i3].length() > 0
                                && JongmokCode[i3].charAt(0) == '_') {
                            _MarketGB[i3] = 3;
                        } else if (JongmokCode[i3].length() > 0
                                && JongmokCode[i3].length() <= 3) {
                            _MarketGB[i3] = 2;
                        } else {
                            _MarketGB[i3] = 0;
                        }

                        JongmokName[i3] = getJongmokName(_MarketGB[i3],
                                JongmokCode[i3]);

                    }
                }
            }
            m_CoBtnChartSetting1.setEnable(true);
            // As in QueryMiniChart, the second combo is turned on only for the tick and minute
            // kinds.
            if (mDate > 2)
                m_CoBtnChartSetting2.setEnable(true);
        }

        switch (GRID_PARAM[mDate]) {
            case 0:
                m_MiniCart_01.Query(_MarketGB[0], JongmokCode[0], JongmokName[0], GRID_PARAM[mDate], TICK_VALUE[mTime]);
                m_MiniCart_02.Query(_MarketGB[1], JongmokCode[1], JongmokName[1], GRID_PARAM[mDate], TICK_VALUE[mTime]);
                m_MiniCart_03.Query(_MarketGB[2], JongmokCode[2], JongmokName[2], GRID_PARAM[mDate], TICK_VALUE[mTime]);
                m_MiniCart_04.Query(_MarketGB[3], JongmokCode[3], JongmokName[3], GRID_PARAM[mDate], TICK_VALUE[mTime]);
                break;
            case 4:
                m_MiniCart_01.Query(_MarketGB[0], JongmokCode[0], JongmokName[0], GRID_PARAM[mDate], MINUTE_VALUE[mTime]);
                m_MiniCart_02.Query(_MarketGB[1], JongmokCode[1], JongmokName[1], GRID_PARAM[mDate], MINUTE_VALUE[mTime]);
                m_MiniCart_03.Query(_MarketGB[2], JongmokCode[2], JongmokName[2], GRID_PARAM[mDate], MINUTE_VALUE[mTime]);
                m_MiniCart_04.Query(_MarketGB[3], JongmokCode[3], JongmokName[3], GRID_PARAM[mDate], MINUTE_VALUE[mTime]);
                break;
            case 1:
            case 2:
            case 3:
                m_MiniCart_01.Query(_MarketGB[0], JongmokCode[0], JongmokName[0], GRID_PARAM[mDate], getTodayDate());
                m_MiniCart_02.Query(_MarketGB[1], JongmokCode[1], JongmokName[1],  GRID_PARAM[mDate],  getTodayDate());
                m_MiniCart_03.Query(_MarketGB[2], JongmokCode[2], JongmokName[2],  GRID_PARAM[mDate],  getTodayDate());
                m_MiniCart_04.Query(_MarketGB[3], JongmokCode[3], JongmokName[3],  GRID_PARAM[mDate],  getTodayDate());
                break;
        }
    }

    private void UpdateScreen(DataController pDataController) {

        m_GwansimList.clear();
        FidTable pFidTable = pDataController.getFidTable();
        // The FID order here fixes the value[] positions read below, so value[0] is field 9001.
        // Reordering mJongFidList shifts every field.
        pFidTable.setFidList(mJongFidList, mJongFidList.length);

        // In this mode the market value comes from mChogiMarkgetGBList. Rows past that list are
        // skipped, and each entry must be non-empty for charAt(0).
        if (App.flagY)
        {
            for (int i = 0; i < pFidTable.rowCount; i++) {
                if (i < mChogiMarkgetGBList.size()) {
                    String[] value = pFidTable.get(i);

                    Boolean bBlankData;
                    // This mode treats only "" as blank, while the other branch also treats
                    // "BLANK" as blank. Even blank rows are built from value[].
                    if(mJongDC.getFieldData(i ,9001).equals(""))
                        bBlankData = true;
                    else
                        bBlankData = false;

                    // value[14] to value[19] are stored as integers after their sign is removed,
                    // and value[2] is stored as a string with its sign removed.
                    GwansimFieldInfo temp = new GwansimFieldInfo(value[0], null, null,
                            value[1], getStringByRemoveSign(value[2]), value[3], value[4], value[5],
                            value[6], value[7], value[8], value[9], value[10], value[11], value[12], value[13],
                            getIntegerByRemoveSign(value[14]), getIntegerByRemoveSign(value[15]), getIntegerByRemoveSign(value[16]),
                            getIntegerByRemoveSign(value[17]), getIntegerByRemoveSign(value[18]), getIntegerByRemoveSign(value[19]),
                            value[20], value[21], mChogiMarkgetGBList.get(i).charAt(0), bBlankData); //블랭크 데이터가 오면 마켓구분자는 이미 알고 있어 그것으로 그대로 돌려준다.
                    m_GwansimList.add(temp);
                }
            }
        } else {
            boolean bBlankData = false;
            // With no group table at this index, m_GwansimList stays empty after clear(), yet the
            // adapter is still notified and the chart query still runs.
            GwansimManager.GSGroupTable groupTable = mGwanMngr.getGroupTableInfo(mGroupIndex);
            if (groupTable != null) {
                ArrayList<GwansimManager.GSJongmok> jongList = mGwanMngr.getGroupInfo(groupTable.getGroupCode())
                        .getJongmokInfo();

                // The FID table rows are taken to line up one-to-one with mJongmokInfoList and the
                // group's jongList, by index.
                for (int i = 0; i < pFidTable.rowCount; i++) {

                    if (i < mJongmokInfoList.size()) {
                        String[] value = pFidTable.get(i);

                        // A row is blank when 9001 is empty or "BLANK". A blank row is built from
                        // the known code and market with zeroed fields, so the list still has one
                        // entry per item.
                        if(!mJongDC.getFieldData(i ,9001).equals("") && !mJongDC.getFieldData(i ,9001).equals("BLANK"))
                            bBlankData = false;
                        else
                            bBlankData = true;

                        GwansimFieldInfo temp = null;
                        if(!bBlankData) {
                            temp = new GwansimFieldInfo(value[0], null, null,
                                    value[1], getStringByRemoveSign(value[2]), value[3], value[4], value[5],
                                    value[6], value[7], value[8], value[9], value[10], value[11], value[12], value[13],
                                    getIntegerByRemoveSign(value[14]), getIntegerByRemoveSign(value[15]), getIntegerByRemoveSign(value[16]),
                                    getIntegerByRemoveSign(value[17]), getIntegerByRemoveSign(value[18]), getIntegerByRemoveSign(value[19]),
                                    value[20], value[21], mJongmokInfoList.get(i).MarketGB, bBlankData);
                        }else{
                            temp = new GwansimFieldInfo(mJongmokInfoList.get(i).JongmokCode, null, null,
                                    "", "", "", "", "", "", "", "",
                                    "", "", "", "", "", 0, 0, 0,
                                    0, 0, 0, "", "", mJongmokInfoList.get(i).MarketGB, bBlankData);  //데이터가 아직 수신되지 않았을 때는 알고 있는 종목코드와 마켓구분자로 빈 항목을 만든다.
                        }

                        m_GwansimList.add(temp);
                        // The group's stored name is set from value[1] even for blank rows.
                        // jongList must be at least as long as the handled rows.
                        jongList.get(i).setName(value[1]);
                    }
                }
            }
        }

        // Only the adapter for the view on screen is notified, so switching views relies on the
        // other adapter being refreshed then.
        if (m_ChBtnSangse.isCheck() == true) {
            m_GwansimListSangseAdt.notifyDataSetChanged();
        } else {
            m_GwansimListAdt.notifyDataSetChanged();
        }

        // Charts are requested only after the list is rebuilt, so they read the updated entries.
        QueryForChartAfterRevList();
    }

    private void UpdateScreenRealtimeList(Object pPacket) {
        MTSRealtimePacket mPacket = (MTSRealtimePacket) pPacket;
        String[] pFIDValue = mPacket.FIDVal;
        // One DKEY can match several rows, for example the same code listed twice, and each
        // matching row is updated.
        ArrayList<Integer> indexList = getIndexArrayByDkey(mPacket.DKEY);
        if (indexList.size() > 0) {
            for (int i = 0; i < indexList.size(); i++) {
                int idx = indexList.get(i);
                // GIDC picks which positions of FIDVal hold each field, so the same field is read
                // from a different index per packet type: the sign is at 12 for 66, 21 for 79 and
                // 19 for 75.
                if (mPacket.GIDC == 66) {
                    m_GwansimList.get(idx).Hyunjaega = pFIDValue[1];
                    m_GwansimList.get(idx).DaebiSign = pFIDValue[12];
                    m_GwansimList.get(idx).Daebi = pFIDValue[2];
                    m_GwansimList.get(idx).Deungrak = pFIDValue[3];
                    m_GwansimList.get(idx).NujeokGeoraeryang = pFIDValue[7];
                    m_GwansimList.get(idx).ChegyeolGangdo = pFIDValue[18];
                } else if (mPacket.GIDC == 68) {
                    // Packet 68 fills only the expected-execution fields. It reads up to index 78,
                    // so FIDVal must hold at least 79 entries.
                    m_GwansimList.get(idx).YesangChegyeolga = pFIDValue[74];
                    m_GwansimList.get(idx).YesangChegyeolRyang = pFIDValue[75];
                    m_GwansimList.get(idx).YesangDaebiSign = pFIDValue[76];
                    m_GwansimList.get(idx).YesangDaebi = pFIDValue[77];
                    m_GwansimList.get(idx).YesangDeungrak = pFIDValue[78];
                } else if (mPacket.GIDC == 79) {
                    // This reads charAt(1), so the value needs at least two characters or it
                    // throws. The first character is dropped whenever the second one is a sign, so
                    // "0+123" becomes "+123".
                    if (pFIDValue[1].charAt(1) == '+' || pFIDValue[1].charAt(1) == '-') {
                        pFIDValue[1] = pFIDValue[1].substring(1);
                    }
                    m_GwansimList.get(idx).Hyunjaega = pFIDValue[1];
                    m_GwansimList.get(idx).DaebiSign = pFIDValue[21];
                    m_GwansimList.get(idx).Daebi = pFIDValue[2];
                    m_GwansimList.get(idx).Deungrak = pFIDValue[3];
                    m_GwansimList.get(idx).NujeokGeoraeryang = pFIDValue[7];
                    // Packets 79 and 75 carry no execution-strength value, so the field is emptied
                    // rather than left holding an older value from packet 66.
                    m_GwansimList.get(idx).ChegyeolGangdo = "";
                } else if (mPacket.GIDC == 75) {
                    if (pFIDValue[1].charAt(1) == '+' || pFIDValue[1].charAt(1) == '-') {
                        pFIDValue[1] = pFIDValue[1].substring(1);
                    }
                    m_GwansimList.get(idx).Hyunjaega = pFIDValue[1];
                    m_GwansimList.get(idx).DaebiSign = pFIDValue[19];
                    m_GwansimList.get(idx).Daebi = pFIDValue[2];
                    m_GwansimList.get(idx).Deungrak = pFIDValue[3];
                    m_GwansimList.get(idx).NujeokGeoraeryang = pFIDValue[7];
                    m_GwansimList.get(idx).ChegyeolGangdo = "";
                }
            }
        }
    }



}
