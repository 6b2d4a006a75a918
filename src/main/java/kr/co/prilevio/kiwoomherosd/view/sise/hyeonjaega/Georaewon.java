/*
 * Fills a five-row, six-column table of firm names and figures for the stock shown in
 * m_JmifGeoraewon, with a total label under each half. setupView builds the labels, creates two
 * controllers and asks the text-list controller for the firm list. When that reply fills
 * m_mapFinanceFirm, a field request for the current stock is sent; setTable lays out its reply,
 * and realtime packets for the same stock rewrite the cells through setTableReal. Stock changes
 * arrive through onViewMove or onHandleMessage, which call setRefresh and then changeWeight.
 * Tapping a name cell puts that name, its firm code and the current stock into static fields of
 * SunganGeoraeryang_PopupView before switching views.
 */
package kr.co.prilevio.kiwoomherosd.view.sise.hyeonjaega;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.R;
import kr.co.prilevio.kiwoomherosd.privovik.lui.HLUIJongmokInfo;
import kr.co.prilevio.kiwoomherosd.privovik.sui.SUIJongmokInfo;

import privovik.sui.SUILabel;

import rentebex.base.BaseActivity;

import raltavio.datamanager.MTSRealtimePacket;

import unnamed.DataController;
import unnamed.FidTable;
import unnamed.FontFactory;
import unnamed.JongmokUtil;
import unnamed.TextListController;

/**
 * Acts as the click listener only for the ten name labels registered in initGeoraewon; onClick
 * ignores any other view.
 */
public class Georaewon extends BaseActivity implements View.OnClickListener {

    /**
     * Created in setDC. Its replies carry an m_ioName equal to the id string passed there, and
     * processNormalDC checks that before filling the table. It is null after releaseView, so
     * senders test it first.
     */
    public DataController m_NDCGeoraewon;
    /**
     * Fetches the firm list; ProcessEtc acts only on replies from this exact instance.
     */
    public TextListController m_EtcDataController;
    /**
     * Maps firm name to firm code and is built by initFinanceFirmCode, where a later duplicate
     * name overwrites the earlier code. onClick looks names up here and gets null for a name the
     * list did not contain.
     */
    public HashMap<String, String> m_mapFinanceFirm;
    /**
     * Becomes true only when the map holds at least one entry. Until then setRefresh repeats the
     * firm-list request instead of asking for table data.
     */
    public boolean m_bCompleteFinanceFirmInfo = false;
    /**
     * Holds, per row index, the unformatted name behind column 2, so onClick can pass the name as
     * received rather than the shortened, line-broken label text.
     */
    public String[] m_sSelectCompany0 = new String[5];
    /**
     * Same as m_sSelectCompany0 but for column 3 of each row.
     */
    public String[] m_sSelectCompany1 = new String[5];

    public SUILabel m_LabSangseungtext;
    public SUILabel m_LabSangseungtext2;
    public SUILabel m_LabSangseungtext3;
    public SUILabel m_LabMaedoTotal;
    public SUILabel m_LabMaesuTotal;
    public SUILabel m_LabMaesuSum;
    public SUILabel m_LabHagangtext;
    public SUILabel m_LabHagangtext1;
    public SUILabel m_LabHagangtext2;
    public SUILabel m_LabMaedoSum;
    /**
     * Five rows by six columns. Columns 0 to 2 come from the maedo_{row}_1..3 views and columns 3
     * to 5 from maesu_{row}_3..1, so column 5 is the _1 view. Columns 2 and 3 hold names and are
     * the only clickable cells.
     */
    public SUILabel[][] m_LabTitle;

    public SUILabel m_TitleMaedoUp;
    public SUILabel m_TitleMaedoSangwi;
    public SUILabel m_TitleMaesuSangwi;
    public SUILabel m_TitleMaesuUp;
    public SUILabel m_ForigenerSum;

    /**
     * Index 0 is the stock info area and index 1 the table area; changeWeight sizes them against
     * each other.
     */
    public LinearLayout[] m_LayoutGeoraewon;
    public LinearLayout m_listRow;
    public SUIJongmokInfo m_JmifGeoraewon;

    /**
     * The packet is cast to a String array in the layout initFinanceFirmCode parses; replies from
     * any other controller are dropped.
     */
    private void ProcessEtc(Object pPacket, TextListController pDataController){
        if (m_EtcDataController == pDataController){
            initFinanceFirmCode((String[]) pPacket);
        }

    }

    /**
     * Sends an empty request. The reply comes back as packet kind 69 and is handled by ProcessEtc.
     */
    private void SendEtcFinanceFirmInfo() {
        m_EtcDataController.sendFormatted("0", "");
    }

    private void changeWeight() {
        boolean bTickerShow = App.getInstance().getTickerManager().getTickerShow();

        boolean bETF = false;
        int jongmokType = JongmokUtil.getJongmokType(m_JmifGeoraewon.getCurrentJongmokCode());
        // Stock types 2, 3, 4 and 5 all take the wider info area; every other type keeps the
        // narrow one.
        if (jongmokType == 5 || jongmokType == 4 || jongmokType == 3 || jongmokType == 2) {
            bETF = true;
        }

        LinearLayout.LayoutParams param_jmif = (LinearLayout.LayoutParams) m_LayoutGeoraewon[0].getLayoutParams();
        LinearLayout.LayoutParams param_sunseon = (LinearLayout.LayoutParams) m_LayoutGeoraewon[1].getLayoutParams();

		// Weights only matter relative to each other. With the ticker shown the two areas sum to
		// 600 and without it to 626, so the table gains 26 units. Types 2 to 5 give the info area
		// 100 instead of 67; for example, type 3 with no ticker yields 100 and 526.
		if (bETF && bTickerShow) {
			param_jmif.weight = 100;
			param_sunseon.weight = 500;
		} else if (bTickerShow) {
			param_jmif.weight = 67;
			param_sunseon.weight = 533;
		} else if (bETF) {
			param_jmif.weight = 100;
			param_sunseon.weight = 526;
		} else {
			param_jmif.weight = 67;
			param_sunseon.weight = 559;
		}

        // Setting the params back is what makes the layout pick up the changed weights.
        m_LayoutGeoraewon[0].setLayoutParams(param_jmif);
        m_LayoutGeoraewon[1].setLayoutParams(param_sunseon);
    }

    private void deleteArray(Object[] arrObj) {
        for (int i = 0; i < arrObj.length; i++) {
            deleteObj(arrObj[i]);
        }
    }

    private void deleteObj(Object obj) {
    }

    /**
     * Returns null for a name not in the map, and onClick passes that on as the company code.
     */
    private String getFinanceFirmCode(String sFirmName) {
        return m_mapFinanceFirm.get(sFirmName);
    }

    /**
     * Entry 0 is not read. Entry 1 is the pair count, and code/name pairs follow from entry 2. For
     * count 2 the array [x, "2", c1, n1, c2, n2] gives {n1→c1, n2→c2}. A count that is not a
     * number throws NumberFormatException, and a count larger than the pairs present runs past the
     * array end.
     */
    private void initFinanceFirmCode(String[] arrFinanceInfo) {
        int count = Integer.parseInt(arrFinanceInfo[1]);

        int index = 2;
        String code, name;
        for (int i = 0; i < count; i++) {
            code = arrFinanceInfo[index++];
            name = arrFinanceInfo[index++];
            m_mapFinanceFirm.put(name, code);
        }

        // A count of 0 leaves the map empty, so the flag stays false, no table request is sent,
        // and the next setRefresh asks for the list again.
        if (m_mapFinanceFirm.size() > 0) {
            m_bCompleteFinanceFirmInfo = true;

            FidTable ft = new FidTable();
            if (m_NDCGeoraewon != null) {
                // The first table request after the list loads goes through requestFidData with
                // row 1 of a new FidTable, while setRefresh later uses plain requestData.
                m_NDCGeoraewon.requestFidData(m_JmifGeoraewon.getCurrentJongmokCode().toString(),
                        ft.formatRow(1), null);
            }
        }
    }

    /**
     * Called from setupView, and again from processNormalDC when releaseView has nulled the
     * labels. Each call also replaces the firm map with an empty one and clears the completion
     * flag.
     */
    private void initGeoraewon() {
        // The red-pink is used for the right half and the blue for the left half; setTable and
        // setTableReal reapply the same two colors on every update.
        int sangseung = Color.rgb(227, 45, 115);
        int hagang = Color.rgb(45, 91, 224);

        // LinearLayout Set
        m_LayoutGeoraewon = new LinearLayout[2];
        // Both layouts are needed by changeWeight, which casts their params to
        // LinearLayout.LayoutParams.
        m_LayoutGeoraewon[0] = (LinearLayout) findViewById(R.id.hyeonjaega_georaewon_jongmokinfo_linearlayout);
        m_LayoutGeoraewon[1] = (LinearLayout) findViewById(R.id.hyeonjaega_georaewon_table_linearlayout);

        m_JmifGeoraewon = (SUIJongmokInfo) findViewById(R.id.JmifGeoraewon);
        m_JmifGeoraewon.setStyle(1);
        // The search button switches to the view with id "00037" whatever the current stock is.
        m_JmifGeoraewon.setOnJongmokSearchListener(new HLUIJongmokInfo.OnJongmokSearchListener() {
            @Override
            public void onJongmokSearchButton() {
                App.getInstance().getViewManager().gotoView("00037", true, 0, true);
            }
        });

        m_TitleMaedoUp = (SUILabel) findViewById(R.id.SUILabel1);
        m_TitleMaedoSangwi = (SUILabel) findViewById(R.id.SUILabel2);
        m_TitleMaesuSangwi = (SUILabel) findViewById(R.id.SUILabel3);
        m_TitleMaesuUp = (SUILabel) findViewById(R.id.SUILabel4);
        // Only the header labels get a font here; table cells get theirs on every data update.
        m_TitleMaedoUp.setFont(FontFactory.createFont(15.0F));
        m_TitleMaedoSangwi.setFont(FontFactory.createFont(15.0F));
        m_TitleMaesuSangwi.setFont(FontFactory.createFont(15.0F));
        m_TitleMaesuUp.setFont(FontFactory.createFont(15.0F));

        m_ForigenerSum = (SUILabel) findViewById(R.id.SUILabel6);
        m_ForigenerSum.setFont(FontFactory.createFont(15.0F));

        // These six labels are the same views as m_LabTitle row 0 columns 3 to 5 and row 3 columns
        // 0 to 2, so the colors set here are replaced once table data arrives.
        m_LabSangseungtext = (SUILabel) findViewById(R.id.georaewon_maesu_1_3);
        m_LabSangseungtext.setTextColor(sangseung);
        m_LabSangseungtext2 = (SUILabel) findViewById(R.id.georaewon_maesu_1_2);
        m_LabSangseungtext2.setTextColor(sangseung);
        m_LabSangseungtext3 = (SUILabel) findViewById(R.id.georaewon_maesu_1_1);
        m_LabSangseungtext3.setTextColor(sangseung);

        m_LabMaesuSum = (SUILabel) findViewById(R.id.georaewon_maesu_sum);
        m_LabMaesuSum.setTextColor(sangseung);

        m_LabHagangtext = (SUILabel) findViewById(R.id.georaewon_maedo_4_1);
        m_LabHagangtext.setTextColor(hagang);
        m_LabHagangtext1 = (SUILabel) findViewById(R.id.georaewon_maedo_4_2);
        m_LabHagangtext1.setTextColor(hagang);
        m_LabHagangtext2 = (SUILabel) findViewById(R.id.georaewon_maedo_4_3);
        m_LabHagangtext2.setTextColor(hagang);

        m_LabMaedoSum = (SUILabel) findViewById(R.id.georaewon_maedo_sum);
        m_LabMaedoSum.setTextColor(hagang);

        m_LabTitle = new SUILabel[5][6];

        m_LabTitle[0][0] = (SUILabel) findViewById(R.id.georaewon_maedo_1_1);
        m_LabTitle[0][1] = (SUILabel) findViewById(R.id.georaewon_maedo_1_2);
        m_LabTitle[0][2] = (SUILabel) findViewById(R.id.georaewon_maedo_1_3);
        m_LabTitle[0][3] = (SUILabel) findViewById(R.id.georaewon_maesu_1_3);
        m_LabTitle[0][4] = (SUILabel) findViewById(R.id.georaewon_maesu_1_2);
        m_LabTitle[0][5] = (SUILabel) findViewById(R.id.georaewon_maesu_1_1);

        m_LabTitle[1][0] = (SUILabel) findViewById(R.id.georaewon_maedo_2_1);
        m_LabTitle[1][1] = (SUILabel) findViewById(R.id.georaewon_maedo_2_2);
        m_LabTitle[1][2] = (SUILabel) findViewById(R.id.georaewon_maedo_2_3);
        m_LabTitle[1][3] = (SUILabel) findViewById(R.id.georaewon_maesu_2_3);
        m_LabTitle[1][4] = (SUILabel) findViewById(R.id.georaewon_maesu_2_2);
        m_LabTitle[1][5] = (SUILabel) findViewById(R.id.georaewon_maesu_2_1);

        m_LabTitle[2][0] = (SUILabel) findViewById(R.id.georaewon_maedo_3_1);
        m_LabTitle[2][1] = (SUILabel) findViewById(R.id.georaewon_maedo_3_2);
        m_LabTitle[2][2] = (SUILabel) findViewById(R.id.georaewon_maedo_3_3);
        m_LabTitle[2][3] = (SUILabel) findViewById(R.id.georaewon_maesu_3_3);
        m_LabTitle[2][4] = (SUILabel) findViewById(R.id.georaewon_maesu_3_2);
        m_LabTitle[2][5] = (SUILabel) findViewById(R.id.georaewon_maesu_3_1);

        m_LabTitle[3][0] = (SUILabel) findViewById(R.id.georaewon_maedo_4_1);
        m_LabTitle[3][1] = (SUILabel) findViewById(R.id.georaewon_maedo_4_2);
        m_LabTitle[3][2] = (SUILabel) findViewById(R.id.georaewon_maedo_4_3);
        m_LabTitle[3][3] = (SUILabel) findViewById(R.id.georaewon_maesu_4_3);
        m_LabTitle[3][4] = (SUILabel) findViewById(R.id.georaewon_maesu_4_2);
        m_LabTitle[3][5] = (SUILabel) findViewById(R.id.georaewon_maesu_4_1);

        m_LabTitle[4][0] = (SUILabel) findViewById(R.id.georaewon_maedo_5_1);
        m_LabTitle[4][1] = (SUILabel) findViewById(R.id.georaewon_maedo_5_2);
        m_LabTitle[4][2] = (SUILabel) findViewById(R.id.georaewon_maedo_5_3);
        m_LabTitle[4][3] = (SUILabel) findViewById(R.id.georaewon_maesu_5_3);
        m_LabTitle[4][4] = (SUILabel) findViewById(R.id.georaewon_maesu_5_2);
        m_LabTitle[4][5] = (SUILabel) findViewById(R.id.georaewon_maesu_5_1);

        // Only the two name columns respond to taps. onClick finds the row by comparing the tapped
        // view against these ten labels.
        for (int i = 0; i < 5; i++) {
            m_LabTitle[i][2].setOnClickListener(this);
            m_LabTitle[i][3].setOnClickListener(this);
        }

        // Resetting here means a rerun of initGeoraewon forces the firm list to be fetched again
        // before table data is requested.
        m_mapFinanceFirm = new HashMap<String, String>();
        m_bCompleteFinanceFirmInfo = false;
    }

    private void processRealTimeDC(MTSRealtimePacket pPacket) {
        // Realtime packets update the labels only when they belong to the stock currently shown
        // and carry GIDC 70; all others return untouched.
        if (!pPacket.DKEY.equals(m_JmifGeoraewon.getCurrentJongmokCode().toString())) {
            return;
        }

        if (pPacket.GIDC != 70) {
            return;
        }

        // Row r reads its own block of ten entries: 10r+2, 10r+1 and 10r feed columns 0 to 2,
        // 10r+5 to 10r+7 feed columns 3 to 5, and 10r+4 and 10r+9 are the color flags. Row 2
        // therefore reads 22, 21, 20, 25, 26, 27 with flags 24 and 29. The sums use entries 50 and
        // 52, so the array needs at least 53 entries.
        String[] arrFidData = pPacket.FIDVal;
        setTableReal(0, new int[]{2, 1, 0, 5, 6, 7, 4, 9}, arrFidData);
        setTableReal(1, new int[]{12, 11, 10, 15, 16, 17, 14, 19}, arrFidData);
        setTableReal(2, new int[]{22, 21, 20, 25, 26, 27, 24, 29}, arrFidData);
        setTableReal(3, new int[]{32, 31, 30, 35, 36, 37, 34, 39}, arrFidData);
        setTableReal(4, new int[]{42, 41, 40, 45, 46, 47, 44, 49}, arrFidData);

        setSumDataReal(arrFidData);
    }

    private void setDC() {
        // The id strings given here are what processNormalDC compares against m_ioName. The casts
        // rely on createController returning these controller types for kinds 1 and 3.
        m_NDCGeoraewon = (DataController) createController(1,
                "M 0058 00100000");
        m_EtcDataController = (TextListController) createController(3,
                "M 0059 00100000");
    }

    /**
     * Runs after the shown stock changes. While the firm list is not loaded it only repeats the
     * list request, and initFinanceFirmCode sends the table request once the list arrives.
     * Otherwise it asks for the current stock's data directly.
     */
    private void setRefresh() {
        if (!m_bCompleteFinanceFirmInfo) {
            SendEtcFinanceFirmInfo();
        } else {
            FidTable ft = new FidTable();

            if (m_NDCGeoraewon != null) {
                m_NDCGeoraewon.requestData(m_JmifGeoraewon.getCurrentJongmokCode().toString());
            }
        }
    }

    /**
     * The sum labels use formatter 69 like the numeric cells. FID 261 fills the left total and 263
     * the right total, and color and formatter are reapplied on every reply.
     */
    private void setSumData(DataController pDataController) {
        int sangseung = Color.rgb(227, 45, 115);
        int hagang = Color.rgb(45, 91, 224);

        m_LabMaedoSum.setFormatter(69);
        m_LabMaedoSum.setTextColor(hagang);
        m_LabMaesuSum.setFormatter(69);
        m_LabMaesuSum.setTextColor(sangseung);

        m_LabMaedoSum.setText(pDataController.getValue(261));
        m_LabMaesuSum.setText(pDataController.getValue(263));
    }

    /**
     * Realtime counterpart of setSumData, reading positions 50 and 52 of the realtime array
     * instead of FIDs 261 and 263.
     */
    private void setSumDataReal(String arrFidData[]) {
        int sangseung = Color.rgb(227, 45, 115);
        int hagang = Color.rgb(45, 91, 224);

        m_LabMaedoSum.setFormatter(69);
        m_LabMaedoSum.setTextColor(hagang);
        m_LabMaesuSum.setFormatter(69);
        m_LabMaesuSum.setTextColor(sangseung);

        m_LabMaedoSum.setText(arrFidData[50]);
        m_LabMaesuSum.setText(arrFidData[52]);
    }

    /**
     * arrFid holds eight FIDs for one row. The first six feed columns 0 to 5, and the last two are
     * color flags for the left and right halves. The first loop styles cells and picks colors, and
     * the second fills text for the six columns only (length minus 2).
     */
    private void setTable(int nArrIndex, int[] arrFid, DataController pDataController) {
        int hagang = Color.rgb(45, 91, 224);
        int sangseung = Color.rgb(227, 45, 115);
        int nodata = Color.rgb(44, 44, 44);

        for (int i = 0; i < arrFid.length; i++) {
            switch (i) {
                // Numeric columns 0, 1, 4 and 5 get a 15-point font and formatter 69; the name
                // columns 2 and 3 get a 14-point font with auto-fit instead.
                case 0:
                    m_LabTitle[nArrIndex][i].setFont(FontFactory.createFont(15.0F));
                    m_LabTitle[nArrIndex][i].setFormatter(69);
                    break;

                case 1:
                    m_LabTitle[nArrIndex][i].setFont(FontFactory.createFont(15.0F));
                    m_LabTitle[nArrIndex][i].setFormatter(69);
                    break;

                case 2:
                    m_LabTitle[nArrIndex][i].setTextAutoFit(true);
                    m_LabTitle[nArrIndex][i].setFont(FontFactory.createFont(14.0F));
                    break;

                case 3:
                    m_LabTitle[nArrIndex][i].setTextAutoFit(true);
                    m_LabTitle[nArrIndex][i].setFont(FontFactory.createFont(14.0F));
                    break;

                case 4:
                    m_LabTitle[nArrIndex][i].setFont(FontFactory.createFont(15.0F));
                    m_LabTitle[nArrIndex][i].setFormatter(69);
                    break;

                case 5:
                    m_LabTitle[nArrIndex][i].setFont(FontFactory.createFont(15.0F));
                    m_LabTitle[nArrIndex][i].setFormatter(69);
                    break;

                // A flag value of "!!!!" turns the three left cells to the dark gray nodata color;
                // any other value gives them the blue. Case 7 does the same for the right three
                // cells with the red.
                case 6:
                    if (pDataController.getValue(arrFid[i]).equals("!!!!")) {
                        m_LabTitle[nArrIndex][2].setTextColor(nodata);
                        m_LabTitle[nArrIndex][0].setTextColor(nodata);
                        m_LabTitle[nArrIndex][1].setTextColor(nodata);
                    } else {
                        m_LabTitle[nArrIndex][2].setTextColor(hagang);
                        m_LabTitle[nArrIndex][0].setTextColor(hagang);
                        m_LabTitle[nArrIndex][1].setTextColor(hagang);
                    }
                    break;

                case 7:
                    if (pDataController.getValue(arrFid[i]).equals("!!!!")) {
                        m_LabTitle[nArrIndex][3].setTextColor(nodata);
                        m_LabTitle[nArrIndex][4].setTextColor(nodata);
                        m_LabTitle[nArrIndex][5].setTextColor(nodata);
                    } else {
                        m_LabTitle[nArrIndex][3].setTextColor(sangseung);
                        m_LabTitle[nArrIndex][4].setTextColor(sangseung);
                        m_LabTitle[nArrIndex][5].setTextColor(sangseung);
                    }
                    break;
            }
        }

        String sData;
        String sViewData;

        // Columns 0, 1, 4 and 5 show the value unchanged. Columns 2 and 3 are names that are
        // shortened and wrapped before display.
        for (int i = 0; i < arrFid.length - 2; i++) {
            sData = pDataController.getValue(arrFid[i]);

            // An empty name here sets no text and leaves this row's stored name unchanged;
            // processNormalDC has already blanked the label.
            if (i == 2) {
                if (!sData.equals("")) {

                    // A trailing 증권 is stripped, so a six-character name with that suffix becomes
                    // four characters. Two specific two-character results are then spaced out, so
                    // "AB" becomes "A B". Names without the suffix are shown whole.
                    if (sData.substring(sData.length() - 2, sData.length()).equals("증권")) {
                        sViewData = sData.substring(0, sData.length() - 2);

                        if (sViewData.equals("키움") || sViewData.equals("한국")) {
                            sViewData = sViewData.substring(0, 1) + " " + sViewData.substring(1, 2);
                        }

                    } else {
                        sViewData = pDataController.getValue(arrFid[i]);
                    }

                    // The raw value, suffix included, is kept because onClick looks up the firm
                    // code by this exact name.
                    m_sSelectCompany0[nArrIndex] = pDataController.getValue(arrFid[i]);

                    // Names of five or more characters break after the fourth, so "ABCDEFG" shows
                    // as "ABCD" over "EFG"; shorter ones stay on one line.
                    if (sViewData.length() >= 5) {
                        m_LabTitle[nArrIndex][i].setText(sViewData.substring(0, 4) + "\n" + sViewData.substring(4, sViewData.length()));
                    } else {
                        m_LabTitle[nArrIndex][i].setText(sViewData);
                    }
                }
            } else if (i == 3) {
                // An empty name moves straight to the next column, leaving the blanked label and
                // the previously stored name for this row.
                if (sData.equals("")) {
                    continue;
                }

                if (sData.substring(sData.length() - 2, sData.length()).equals("증권")) {
                    sViewData = sData.substring(0, sData.length() - 2);

                    if (sViewData.equals("키움") || sViewData.equals("한국")) {
                        sViewData = sViewData.substring(0, 1) + " " + sViewData.substring(1, 2);
                    }
                } else {
                    sViewData = pDataController.getValue(arrFid[i]);
                }

                m_sSelectCompany1[nArrIndex] = pDataController.getValue(arrFid[i]);

                if (sViewData.length() >= 5) {
                    m_LabTitle[nArrIndex][i].setText(sViewData.substring(0, 4) + "\n" + sViewData.substring(4, sViewData.length()));
                } else {
                    m_LabTitle[nArrIndex][i].setText(sViewData);
                }
            } else {
                m_LabTitle[nArrIndex][i].setText(sData);
            }
        }
    }

    /**
     * Same styling and layout as setTable, but each value is read directly from the realtime array
     * at the index in arrFid, so a row is rewritten without a new request.
     */
    private void setTableReal(int nArrIndex, int[] arrFid, String[] arrReal) {
        int hagang = Color.rgb(45, 91, 224);
        int sangseung = Color.rgb(227, 45, 115);
        int nodata = Color.rgb(44, 44, 44);

        for (int i = 0; i < arrFid.length; i++) {
            switch (i) {
                case 0:
                    m_LabTitle[nArrIndex][i].setFont(FontFactory.createFont(15.0F));
                    m_LabTitle[nArrIndex][i].setFormatter(69);
                    break;

                case 1:
                    m_LabTitle[nArrIndex][i].setFont(FontFactory.createFont(15.0F));
                    m_LabTitle[nArrIndex][i].setFormatter(69);
                    break;

                case 2:
                    m_LabTitle[nArrIndex][i].setTextAutoFit(true);
                    m_LabTitle[nArrIndex][i].setFont(FontFactory.createFont(14.0F));
                    break;

                case 3:
                    m_LabTitle[nArrIndex][i].setTextAutoFit(true);
                    m_LabTitle[nArrIndex][i].setFont(FontFactory.createFont(14.0F));
                    break;

                case 4:
                    m_LabTitle[nArrIndex][i].setFont(FontFactory.createFont(15.0F));
                    m_LabTitle[nArrIndex][i].setFormatter(69);
                    break;

                case 5:
                    m_LabTitle[nArrIndex][i].setFont(FontFactory.createFont(15.0F));
                    m_LabTitle[nArrIndex][i].setFormatter(69);
                    break;

                case 6:
                    if (arrReal[arrFid[i]].equals("!!!!")) {
                        m_LabTitle[nArrIndex][2].setTextColor(nodata);
                        m_LabTitle[nArrIndex][0].setTextColor(nodata);
                        m_LabTitle[nArrIndex][1].setTextColor(nodata);
                    } else {
                        m_LabTitle[nArrIndex][2].setTextColor(hagang);
                        m_LabTitle[nArrIndex][0].setTextColor(hagang);
                        m_LabTitle[nArrIndex][1].setTextColor(hagang);
                    }
                    break;

                case 7:
                    if (arrReal[arrFid[i]].equals("!!!!")) {
                        m_LabTitle[nArrIndex][3].setTextColor(nodata);
                        m_LabTitle[nArrIndex][4].setTextColor(nodata);
                        m_LabTitle[nArrIndex][5].setTextColor(nodata);
                    } else {
                        m_LabTitle[nArrIndex][3].setTextColor(sangseung);
                        m_LabTitle[nArrIndex][4].setTextColor(sangseung);
                        m_LabTitle[nArrIndex][5].setTextColor(sangseung);
                    }
                    break;
            }
        }

        String sData;
        String sViewData;

        // No blanking happens before this loop, so an empty name in a realtime packet leaves the
        // label text from the last update in place.
        for (int i = 0; i < arrFid.length - 2; i++) {
            sData = arrReal[arrFid[i]];

            if (i == 2) {
                if (sData.equals("")) {
                    continue;
                }

                // Here only one specific stripped name is replaced by a spaced form; other
                // stripped names, two-character ones included, are shown as they are.
                if (sData.substring(sData.length() - 2, sData.length()).equals("증권")) {
                    sViewData = sData.substring(0, sData.length() - 2);

                    if (sViewData.equals("키움")) {
                        sViewData = "키 움";
                    }

                } else {
                    sViewData = arrReal[arrFid[i]];
                }

                // As in setTable, the unformatted value is stored for onClick's firm-code lookup.
                m_sSelectCompany0[nArrIndex] = arrReal[arrFid[i]];

                if (sViewData.length() >= 5) {
                    m_LabTitle[nArrIndex][i].setText(sViewData.substring(0, 4) + "\n" + sViewData.substring(4, sViewData.length()));
                } else {
                    m_LabTitle[nArrIndex][i].setText(sViewData);
                }
            } else if (i == 3) {
                if (sData.equals("")) {
                    continue;
                }

                if (sData.substring(sData.length() - 2, sData.length()).equals("증권")) {
                    sViewData = sData.substring(0, sData.length() - 2);

                    if (sViewData.equals("키움")) {
                        sViewData = "키 움";
                    }
                } else {
                    sViewData = arrReal[arrFid[i]];
                }

                m_sSelectCompany1[nArrIndex] = arrReal[arrFid[i]];

                if (sViewData.length() >= 5) {
                    m_LabTitle[nArrIndex][i].setText(sViewData.substring(0, 4) + "\n" + sViewData.substring(4, sViewData.length()));
                } else {
                    m_LabTitle[nArrIndex][i].setText(sViewData);
                }
            } else {
                m_LabTitle[nArrIndex][i].setText(sData);
            }
        }
    }

    /**
     * Routes by packet kind: 84 carries field replies, 82 realtime packets and 69 the firm list.
     * While paused nothing is processed, but super still receives every packet and its result is
     * returned in all cases.
     */
    @Override
    public int OnReceivePacket(int nKind, Object pPacket, Object pDataController) {
        if (lifecycleState == statePaused) {
            return super.OnReceivePacket(nKind, pPacket, pDataController);
        }

        switch (nKind) {
            case 84:
                processNormalDC(pPacket, (DataController) pDataController);

                break;

            case 82:
                processRealTimeDC((MTSRealtimePacket) pPacket);

                break;

            case 69:
                ProcessEtc(pPacket, (TextListController) pDataController);

                break;
        }

        return super.OnReceivePacket(nKind, pPacket, pDataController);
    }

    /**
     * Codes 0 and 1 reload the stock info and memo, and 2 only the memo. Both then register the
     * info control with the selected-stock manager, refresh data and resize. Any other code
     * returns before that.
     */
    @Override
    public void onViewMove(int nRetCode) {
        m_JmifGeoraewon.showHideMemo();

        switch (nRetCode) {
            case 0:
            case 1:
                m_JmifGeoraewon.onChangedCurJongmok();
                m_JmifGeoraewon.onChangeJongmokMemo();
                m_JmifGeoraewon.getCurrentJongmokCode();
                break;

            case 2:
                m_JmifGeoraewon.onChangeJongmokMemo();
                break;

            default:
                return;
        }

        App.getInstance().getSelectedjongmokManager().setJongmokInfoControl(m_JmifGeoraewon);

        setRefresh();
        changeWeight();
    }

    /**
     * Ignored while paused. Codes 1001 and 1021 reload the current stock, refresh the table and
     * resize; the remaining codes only update parts of the info control.
     */
    @Override
    public void onHandleMessage(Message _msg) {
        if (lifecycleState == statePaused) {
            return;
        }

        if (_msg.what == 1001
                || _msg.what == 1021) {
            m_JmifGeoraewon.onChangedCurJongmok();
            setRefresh();
            changeWeight();
        }

        if (_msg.what == 1016) {
            m_JmifGeoraewon.onChangeJongmokMemo();
        }

        if (_msg.what == 1024) {
            m_JmifGeoraewon.onChangeManagementJongmok();
        }

        if (_msg.what == 1018
                || _msg.what == 1028) {
            m_JmifGeoraewon.setJongmokInfoGwansimGroupList();
        }
    }

    /**
     * Order matters: the layout must be set before initGeoraewon looks up views, and setDC must
     * create the controllers before the firm-list request goes through m_EtcDataController.
     */
    @Override
    public void setupView() throws ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        super.setupView();

        setContentView(R.layout.v_jusikelw_hyeonjaega_georaewon);

        initGeoraewon();
        setDC();

        SendEtcFinanceFirmInfo();
    }

    /**
     * Drops references to labels, layouts, controllers and the firm map. Because m_LabTitle[0][0]
     * becomes null, a later field reply rebuilds the labels through initGeoraewon.
     */
    @Override
    public void releaseView() throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {

        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 6; j++) {
                if (m_LabTitle[i][j] != null) {
                    m_LabTitle[i][j] = null;
                }
            }
        }

        deleteObj(m_LabMaedoTotal);
        deleteObj(m_LabMaesuTotal);

        if (m_listRow != null) {
            m_listRow.removeAllViews();
        }

        m_listRow = null;

        // Each layout is emptied before its slot is cleared, detaching its child views.
        if (m_LayoutGeoraewon != null) {
            for (int i = 0; i < m_LayoutGeoraewon.length; i++) {
                m_LayoutGeoraewon[i].removeAllViews();
                m_LayoutGeoraewon[i] = null;
            }
        }

        deleteObj(m_LabSangseungtext);
        deleteObj(m_LabSangseungtext2);
        deleteObj(m_LabSangseungtext3);
        deleteObj(m_LabMaesuSum);

        deleteObj(m_LabHagangtext);
        deleteObj(m_LabHagangtext1);
        deleteObj(m_LabHagangtext2);
        deleteObj(m_LabMaedoSum);

        deleteObj(m_TitleMaedoUp);
        deleteObj(m_TitleMaedoSangwi);
        deleteObj(m_TitleMaesuSangwi);
        deleteObj(m_TitleMaesuUp);

        deleteObj(m_ForigenerSum);

        m_NDCGeoraewon = null;
        m_EtcDataController = null;

        if (m_mapFinanceFirm != null) {
            m_mapFinanceFirm.clear();
        }
        m_mapFinanceFirm = null;

        deleteArray(m_sSelectCompany0);
        deleteArray(m_sSelectCompany1);

        // The base class release runs last, after this screen's own references are cleared.
        super.releaseView();
    }

    /**
     * Scans the five rows for the tapped label, and a name cell with no text ends the method
     * without navigating. The stored raw name, its code from m_mapFinanceFirm and the current
     * stock's name and code are written to static fields of SunganGeoraeryang_PopupView before
     * gotoView switches to view "00036".
     */
    @Override
    public void onClick(View v) {
        String Company = "";

        for (int i = 0; i < 5; i++) {
            if (v.equals(m_LabTitle[i][2])) {
                if (m_LabTitle[i][2].getText().toString().equals("")) {
                    return;
                }
                Company = m_sSelectCompany0[i];
            } else if (v.equals(m_LabTitle[i][3])) {
                if (m_LabTitle[i][3].getText().toString().equals("")) {
                    return;
                }
                Company = m_sSelectCompany1[i];
            } else {
                continue;
            }

            SunganGeoraeryang_PopupView.m_sSelectCompany = Company;
            SunganGeoraeryang_PopupView.m_sSelectJongmok = m_JmifGeoraewon.getCurrentJongmokName();
            SunganGeoraeryang_PopupView.m_sSelectJongmokCode = m_JmifGeoraewon.getCurrentJongmokCode();
            SunganGeoraeryang_PopupView.m_sSelectCompanyCode = getFinanceFirmCode(SunganGeoraeryang_PopupView.m_sSelectCompany);
            App.getInstance().getViewManager().gotoView("00036", true, null, true);
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Closes the info control's list before the base class pause handling runs.
     */
    @Override
    public void onPause() {
        m_JmifGeoraewon.setListClose();

        super.onPause();
    }

    /**
     * Acts only on replies whose m_ioName matches the id given to m_NDCGeoraewon in setDC. All
     * thirty cells are blanked first, so rows whose names come back empty do not keep old text.
     */
    public void processNormalDC(Object pPacket, DataController pDataController) {

        if (pDataController.m_ioName.equals("M 0058 00100000")) {
            if (m_LabTitle[0][0] == null) {
                initGeoraewon();
            }

            for (int i = 0; i < 5; i++) {
                for (int j = 0; j < 6; j++) {
                    m_LabTitle[i][j].setText("");
                }
            }

            // Row i uses FIDs offset by i from fixed bases: 166 and 161 for the left numbers, 141
            // and 151 for the names, 171 and 176 for the right numbers, and 271 and 281 for the
            // flags. Row 3 therefore reads 169, 164, 144, 154, 174, 179, 274, 284.
            for (int i = 0; i < 5; i++) {
                setTable(i, new int[]{166 + i,
                        161 + i, 141 + i,
                        151 + i, 171 + i,
                        176 + i, 271 + i,
                        281 + i}, pDataController);
            }

            setSumData(pDataController);
        }
    }
}
