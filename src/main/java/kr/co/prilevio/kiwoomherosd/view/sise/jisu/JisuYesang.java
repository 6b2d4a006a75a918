/*
 * Shows expected index data for three index codes, chosen with a three-button tab: a summary block
 * of current, start, high and low values with derived differences, plus a scrolling table of timed
 * rows. setupView builds the controller, labels, tab and table in that order, then calls
 * setRefresh, which maps the tab index to a code, clears the table and asks for 30 rows. Replies
 * come through OnReceivePacket: kind 84 goes to updateTable and kind 82 real-time packets go to
 * processRealDataStockPerDaily. Both parsers strip a leading sign character from each value and
 * cache the numbers in the tmp fields, which updateCalcData turns into the start, high and low
 * comparison cells. Scrolling to the end asks for the next 30 rows, gated by m_bEndofGrid.
 */
package kr.co.prilevio.kiwoomherosd.view.sise.jisu;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import java.lang.reflect.InvocationTargetException;

import kr.co.prilevio.kiwoomherosd.R;

import privovik.lui.LLUIButton;
import privovik.lui.LLUICheckButton;
import privovik.lui.LLUIRadioButton;
import privovik.lui.LLUIRadioButtonParam;
import privovik.lui.LLUIScrollTable;
import privovik.sui.SUIImage;
import privovik.sui.SUILabel;
import privovik.sui.SUIRadioButton;
import privovik.sui.SUIScrollTable;
import privovik.sui.SUIScrollTableParam;

import rentebex.base.BaseActivity;

import raltavio.datamanager.MTSRealtimePacket;

import unnamed.ObjectList;
import unnamed.TableData;
import unnamed.JongmokUtil;
import unnamed.FidTable;
import unnamed.FontFactory;
import unnamed.DisplayScale;
import unnamed.DataController;

/**
 * Acts as its own tab listener and table listener, so tab selections and scroll-end events come
 * back into this activity.
 */
public class JisuYesang extends BaseActivity implements LLUIRadioButton.OnRadioButtonListener, LLUIScrollTable.OnScrollTableListener {
	public ObjectList<String[]> m_ArrTableData;
	/**
	 * Each data array holds three labels per summary row: index 0 is the value, 1 the change and 2
	 * the rate; m_LabTitleJisu holds the four row titles.
	 */
	public SUILabel[] m_LabCurrentJisu, m_LabStartJisu, m_LabTopJisu, m_LabBottomJisu, m_LabTitleJisu;
	/**
	 * m_ImgBaseDaebi shows the image for the current change; the numbered images show the sign of
	 * the start, high and low differences computed in updateCalcData.
	 */
	public SUIImage m_ImgBaseDaebi,m_ImgBaseDaebi1,m_ImgBaseDaebi2,m_ImgBaseDaebi3;
	/**
	 * Index code whose data is shown; setRefresh keeps it in step with the tab, and real-time
	 * table rows for any other code are dropped.
	 */
	public String m_CurrenSelectedUpjong = UPJONGCODE_KOSPI;
	public SUIRadioButton m_TabYesang;
	public SUIScrollTable m_TableYesang;
	public DataController m_CtrlYesangJisu;
	/**
	 * Paging gate: true when another next-page request may be sent; onScrollEnd clears it and
	 * updateTable sets it again when a reply arrives.
	 */
	public boolean m_bEndofGrid = true;
	public boolean m_bCurrentMode = true;
	/**
	 * The three codes accepted by isEqualToCurJisu, in tab order 0, 1, 2.
	 */
	public static final String UPJONGCODE_KOSPI = "001";
	public static final String UPJONGCODE_KOSDAQ = "101";
	public static final String UPJONGCODE_KOSPI200 = "201";
	/**
	 * Last parsed numbers, kept across packets, so updateCalcData uses an earlier value whenever a
	 * field arrives blank.
	 */
	public double tmpCurJisu = 0, tmpCurDaebi = 0, tmpCurRAF = 0, tmpStartJisu = 0, tmpHighestJisu = 0, tmpLowestJisu = 0;
	/**
	 * Leading characters stripped from the six values; m_temp2_symbol and m_temp3_symbol decide in
	 * updateCalcData whether the current change and rate are added or subtracted.
	 */
	public String m_temp1_symbol = "", m_temp2_symbol = "", m_temp3_symbol = "", m_temp4_symbol = "",m_temp5_symbol = "", m_temp6_symbol = "";
	/**
	 * Title label ids, one per summary row; initJisuYesang sets their texts in this order.
	 */
	public int[] LABEL_TITLE_ID = {
			R.id.yesangjisu_label_title_00
			,R.id.yesangjisu_label_title_01
			,R.id.yesangjisu_label_title_02
			,R.id.yesangjisu_label_title_03
	};
	/**
	 * Value, change and rate label ids for the current row; the next three arrays do the same for
	 * the start, high and low rows.
	 */
	public int[] LABEL_DATA_ID_0 = {
			R.id.yesangjisu_label_data_0_0
			,R.id.yesangjisu_label_data_0_1
			,R.id.yesangjisu_label_data_0_2
	};
	public int[] LABEL_DATA_ID_1 = {
			R.id.yesangjisu_label_data_1_0
			,R.id.yesangjisu_label_data_1_1
			,R.id.yesangjisu_label_data_1_2
	};
	public int[] LABEL_DATA_ID_2 = {
			R.id.yesangjisu_label_data_2_0
			,R.id.yesangjisu_label_data_2_1
			,R.id.yesangjisu_label_data_2_2
	};
	public int[] LABEL_DATA_ID_3 = {
			R.id.yesangjisu_label_data_3_0
			,R.id.yesangjisu_label_data_3_1
			,R.id.yesangjisu_label_data_3_2
	};

	/**
	 * Asks the same controller for the next 30 rows; the reply comes back as kind 84 through
	 * updateTable.
	 */
	private void NextQuery() {
		m_bCurrentMode = false;
		m_CtrlYesangJisu.requestNext(30);
	}
	private void deleteArray(Object[] arrObj) {
		for (int i = 0; i < arrObj.length; i++) {
			deleteObj(arrObj[i]);
		}
	}
	private void deleteObj(Object obj) {
	}
	/**
	 * Needs the layout set first, since every view comes from findViewById; the label arrays are
	 * sized here before setLabel fills them, so that order must stay.
	 */
	private void initJisuYesang() {
		m_LabTitleJisu = new SUILabel[LABEL_TITLE_ID.length];
		m_LabCurrentJisu = new SUILabel[LABEL_DATA_ID_0.length];
		m_LabStartJisu = new SUILabel[LABEL_DATA_ID_1.length];
		m_LabTopJisu = new SUILabel[LABEL_DATA_ID_2.length];
		m_LabBottomJisu = new SUILabel[LABEL_DATA_ID_3.length];
		for (int i = 0; i < LABEL_TITLE_ID.length; i++) {
			m_LabTitleJisu[i] = (SUILabel) findViewById(LABEL_TITLE_ID[i]);
		}
		m_LabTitleJisu[0].setText("현재지수");
		m_LabTitleJisu[1].setText("시작지수");
		m_LabTitleJisu[2].setText("최고지수");
		m_LabTitleJisu[3].setText("최저지수");
		setLabel();
		m_ImgBaseDaebi = (SUIImage) findViewById(R.id.yesangjisu_label_daebi_img);
		// Each change image is scaled to 12 by 12 through DisplayScale.
		m_ImgBaseDaebi.getLayoutParams().height = DisplayScale.scaleHeight(12);
		m_ImgBaseDaebi.getLayoutParams().width = DisplayScale.scaleWidth(12);
		m_ImgBaseDaebi1 = (SUIImage)findViewById(R.id.yesangjisu_label_daebi_img1);
		m_ImgBaseDaebi1.getLayoutParams().height = DisplayScale.scaleHeight(12);
		m_ImgBaseDaebi1.getLayoutParams().width = DisplayScale.scaleWidth(12);
		m_ImgBaseDaebi2 = (SUIImage)findViewById(R.id.yesangjisu_label_daebi_img2);
		m_ImgBaseDaebi2.getLayoutParams().height = DisplayScale.scaleHeight(12);
		m_ImgBaseDaebi2.getLayoutParams().width = DisplayScale.scaleWidth(12);
		m_ImgBaseDaebi3 = (SUIImage)findViewById(R.id.yesangjisu_label_daebi_img3);
		m_ImgBaseDaebi3.getLayoutParams().height = DisplayScale.scaleHeight(12);
		m_ImgBaseDaebi3.getLayoutParams().width = DisplayScale.scaleWidth(12);
		m_ArrTableData = new ObjectList<String[]>();
		// Starts on the first code, matching button 0, which initTabYesang selects.
		m_CurrenSelectedUpjong = UPJONGCODE_KOSPI;
	}
	/**
	 * Binds each id in cell to the matching slot of label, so label must be at least as long as
	 * cell; the third cell (i == 2) gets formatter 17, the others 1, and all start empty.
	 */
	private void initLabel(SUILabel[] label, int[] cell){
		for (int i = 0; i < cell.length; i++) {
			label[i] = (SUILabel) findViewById(cell[i]);
			label[i].setColorType(SUILabel.LUILABEL_TYPE_COLOR_CC);
			label[i].setFormatter((i==2)?17:1);
			label[i].setText("");
		}
	}
	/**
	 * Configures five header cells over six row cells. Both width sets total 477 (100+90+90+90+107
	 * and 100+90+30+60+90+107), so the third header spans the 30 and 60 row cells.
	 */
	private void initSctblYesang() {
		m_TableYesang = (SUIScrollTable) findViewById(R.id.yesangjisu_table);
		m_TableYesang.setOnLUITableListener(JisuYesang.this);
		SUIScrollTableParam param = new SUIScrollTableParam();
		int[] hwidths = { 100, 90, 90, 90, 107 };
		Object[] htitles = { "시간", "예상지수", "예상대비", "예상등락률", "예상체결량" };
		FontFactory hfnt = FontFactory.fromSize(14.0F);
		Rect[] hRect = param.getCellRect(hwidths, param.m_iHeaderHeight);

		int[] rwidths = { 100, 90,30, 60, 90, 107};
		FontFactory fnt = FontFactory.fromSize(14.0F);
		// Row cells use a height of 55, the same value given to m_iRowHeight below.
		Rect[] rRect = param.getCellRect(rwidths, 55);
		int[] htypes = { 0, 0, 0, 0, 0 };
		int[] hfnsize = { 14,14,14,14,14 };
		int[] hgravities = { 17, 17, 17, 17, 17 };
		int[] hlines = { 0, 0, 0, 0, 0 };

		int[] rtype = { 0, 0, 2, 0, 0, 0 };
		int[] rfnsize = {14,14,14,14,14,14};
		int[] rgravities = { 17, 21, 17, 21, 21, 21 };
		int[] rfids = { 0, 0, 0, 0, 0, 0 };
		// Per-cell values for m_iRowLabelType; position i matches row cell i, like the other row
		// arrays.
		int[] index = { -1,4,-1,4,3,-1 };
		int[] rfms = { 2560, 5 , 0 , 5 , 17 , 1 };
		int[] rllines = {0,0,1,0,0,0};
		int fixcount = 0;
		int type = 0;
		int realType = 0;
		
		param.m_iHeaderTypes = htypes;
		param.m_iHeaderWidths = hwidths;
		param.m_obHeaderTitle = htitles;
		param.m_uifHeaderFont = hfnt;
		param.m_iHeaderFontSize = hfnsize;
		param.m_iHeaderGravity = hgravities;
		param.m_iHeaderLine = hlines;
		param.m_rtHeaderCell = hRect;
		param.m_iRowTypes = rtype;
		param.m_iRowHeight = 55;
		param.m_iRowWidths = rwidths;
		param.m_uifRowFont = fnt;
		param.m_iRowFontSize = rfnsize;
		param.m_iRowGravity = rgravities;
		param.m_iRowFIDs = rfids;
		param.m_iRowLabelType = index;
		param.m_iRowFormats = rfms;
		param.m_iRowLine = rllines;
		param.m_rtRowCell = rRect;
		param.m_iFixCount = fixcount;
		param.m_iStyle = type;
		param.m_iRealtimeType = realType;
		// Every field above must be set on param before this call applies it to the table.
		m_TableYesang.setInitValue(param);
	}
	/**
	 * Three buttons, one per index code; the order of btnTitle must match the index-to-code
	 * mapping in setRefresh.
	 */
	private void initTabYesang() {
		m_TabYesang = (SUIRadioButton) findViewById(R.id.yesangjisu_tab);
		m_TabYesang.setListener(this);
		LLUIRadioButtonParam param = new LLUIRadioButtonParam();
		param.m_iShowingBtnCnt = 3;
		param.m_uifFont = FontFactory.fromSize(14.0F);
		String[] btnId = {};
		String[] btnTitle = { "코스피", "코스닥","코스피200"	};
		Integer[] btnimageNormal = { R.drawable.c_jisoo_btn_disable, R.drawable.c_jisoo_btn_disable,R.drawable.c_jisoo_btn_disable };
		Integer[] btnimageSelected = { R.drawable.c_jisoo_btn_enable, R.drawable.c_jisoo_btn_enable,R.drawable.c_jisoo_btn_enable };

		param.m_narrBtnID.addItems(btnId);
		param.m_narrBtnTitle.addItems(btnTitle);
		param.m_arrBtnNormalImageID.addItems(btnimageNormal);
		param.m_arrBtnSelectedImageID.addItems(btnimageSelected);
		param.m_iBackgroundImage = 0;
		param.m_iTextColor = R.color.gray;
		param.m_iSelectedTextColor = R.color.BLACK;
		param.m_iMarginWidth = 5;
		m_TabYesang.setInitValue(param);
		// Selecting button 0 makes setRefresh's first request use UPJONGCODE_KOSPI.
		m_TabYesang.setSelectButtonIndex(0);
	}
	/**
	 * True only for the three known codes; the real-time handler ignores any other DKEY.
	 */
	private boolean isEqualToCurJisu(String dkey){
		if(dkey.equals(UPJONGCODE_KOSPI)  || dkey.equals(UPJONGCODE_KOSDAQ) || dkey.equals(UPJONGCODE_KOSPI200) ) return true;
		return false;
	}
	/**
	 * Handles real-time packets by GIDC: 74 refreshes the summary block and 120 adds a table row.
	 * FIDVal is read at fixed positions, so a packet must carry values up to index 10 for GIDC 74
	 * and up to index 5 for GIDC 120.
	 */
	private void processRealDataStockPerDaily(MTSRealtimePacket realPacket) {
		String CurJisu = "", Daebi = "", RAF = "", StartJisu = "", HighestJisu = "";
		String LowestJisu = ""; 
		String[] FIDValue = null;
		if (realPacket.GIDC == 74) {
			if(!isEqualToCurJisu(realPacket.DKEY)) return;
			// Drops packets whose code does not match the selected button, e.g. code 101 while
			// button 0 is selected.
			int select = m_TabYesang.getSelectButtonIndex();
			if(realPacket.DKEY.equals(UPJONGCODE_KOSPI) && select != 0) return; 
			if(realPacket.DKEY.equals(UPJONGCODE_KOSDAQ) && select != 1) return;
			if(realPacket.DKEY.equals(UPJONGCODE_KOSPI200) && select != 2) return;
			
			FIDValue = realPacket.FIDVal;
			CurJisu = FIDValue[1];
			// A leading space on the current value counts as a plus sign; the first character is
			// removed either way before parsing.
			m_temp1_symbol = CurJisu.substring(0, 1);
			if(m_temp1_symbol.equals(" "))
				m_temp1_symbol = "+";
			CurJisu = CurJisu.substring(1, CurJisu.length());
			Daebi = FIDValue[2];
			// For the change, rate, high and low values, a leading '0' blanks the value so the
			// cached tmp field keeps its earlier number; otherwise the sign is stripped, e.g.
			// '-12.34' becomes '12.34' with m_temp2_symbol set to '-'.
			if(!(Daebi.length() == 0 || Daebi.equals(""))){
				m_temp2_symbol = Daebi.substring(0, 1);
				if(m_temp2_symbol.equals("0")) 
					Daebi = "";
				else
					Daebi = Daebi.substring(1, Daebi.length());
			}
			RAF = FIDValue[3];
			if(!(RAF.length() == 0 || RAF.equals(""))){
				m_temp3_symbol = RAF.substring(0, 1);
				if(m_temp3_symbol.equals("0")) 
					RAF = "";
				else
					RAF = RAF.substring(1, RAF.length());
			}
			// Unlike the others, a leading '0' on the start value becomes '0.00', which still
			// parses and so triggers updateCalcData with a start of zero.
			StartJisu = FIDValue[7];
			if(!(StartJisu.length() == 0 || StartJisu.equals(""))){
				m_temp4_symbol = StartJisu.substring(0, 1);
				if(m_temp4_symbol.equals("0"))
					StartJisu = "0.00";
				else
					StartJisu = StartJisu.substring(1, StartJisu.length());
			}
			HighestJisu = FIDValue[8];
			if(!(HighestJisu.length() == 0 || HighestJisu.equals(""))){
				m_temp5_symbol = HighestJisu.substring(0, 1);
				if(m_temp5_symbol.equals("0")) 
					HighestJisu = "";
				else
					HighestJisu = HighestJisu.substring(1, HighestJisu.length());
			}
			LowestJisu = FIDValue[9];
			if(!(LowestJisu.length() == 0 || LowestJisu.equals(""))){
				m_temp6_symbol = LowestJisu.substring(0, 1);
				if(m_temp6_symbol.equals("0")) 
					LowestJisu = "";
				else
					LowestJisu = LowestJisu.substring(1, LowestJisu.length());
			}
			
			// Only non-blank values are parsed, so a blank field leaves the previous tmp value in
			// place.
			if(!CurJisu.equals(""))
				tmpCurJisu = Double.parseDouble(CurJisu);
			if(!Daebi.equals(""))
				tmpCurDaebi = Double.parseDouble(Daebi);
			if(!RAF.equals(""))
				tmpCurRAF = Double.parseDouble(RAF);
			if(!StartJisu.equals(""))
				tmpStartJisu = Double.parseDouble(StartJisu);
			if(!HighestJisu.equals(""))
				tmpHighestJisu = Double.parseDouble(HighestJisu);
			if(!LowestJisu.equals(""))
				tmpLowestJisu = Double.parseDouble(LowestJisu);
			
			// The derived cells are recomputed only when a start value is present.
			if( !StartJisu.equals("") )
				updateCalcData();

			// The labels get the raw FID strings, sign characters included; only the numbers
			// parsed above feed updateCalcData.
			m_LabCurrentJisu[0].setFormatter(5);
			m_LabCurrentJisu[0].setText(FIDValue[1]);
			// FIDValue[10] is passed unchanged as the code that picks the current change image.
			m_ImgBaseDaebi.setImageResource(JongmokUtil.getDaebiImageResource(FIDValue[10]));
			
			m_LabCurrentJisu[1].setFormatter(5);
			m_LabCurrentJisu[1].setText(FIDValue[2]);
			
			// The rate label's formatter follows the sign of the change: 16 when it is '-', 20
			// otherwise.
			m_LabCurrentJisu[2].setFormatter((m_temp2_symbol.equals("-")? 16:20));
			
			m_LabCurrentJisu[2].setText(FIDValue[3]);
			
			m_LabStartJisu[0].setFormatter(5);
			m_LabStartJisu[0].setText(FIDValue[7]);
			
			m_LabTopJisu[0].setFormatter(5);
			m_LabTopJisu[0].setText(FIDValue[8]);
			
			m_LabBottomJisu[0].setFormatter(5);
			m_LabBottomJisu[0].setText(FIDValue[9]);	
		} else
			if (realPacket.GIDC == 120){
				if(!isEqualToCurJisu(realPacket.DKEY)) return;
				if(!realPacket.DKEY.equals(m_CurrenSelectedUpjong)) return;
				TableData pTable = m_TableYesang.getTableData();
				if (pTable != null){
						String[] arrTmp = new String[8];
						FIDValue = realPacket.FIDVal;
						// The row cells are filled from FID positions 0, 1, 5, 3, 4, 2, in that
						// order.
						arrTmp[0] = FIDValue[0];
						arrTmp[1] = FIDValue[1];
						arrTmp[2] = FIDValue[5];
						arrTmp[3] = FIDValue[3];
						arrTmp[4] = FIDValue[4];
						arrTmp[5] = FIDValue[2];
						pTable.insertRow(0, arrTmp);
						m_TableYesang.notifyDataSetChanged();
				}else{
						// With no table yet, a new one is created holding just this row.
						String[] arrTmp = new String[6];
						FIDValue = realPacket.FIDVal;
						pTable = new TableData();
						arrTmp[0] = FIDValue[0];
						arrTmp[1] = FIDValue[1];
						arrTmp[2] = FIDValue[5];
						arrTmp[3] = FIDValue[3];
						arrTmp[4] = FIDValue[4];
						arrTmp[5] = FIDValue[2];
						pTable.add(arrTmp);
						m_TableYesang.setTableData(pTable);
				}
				pTable = null;
			}
	}
	/**
	 * Creates the controller used by setRefresh and NextQuery; setupView calls this before
	 * setRefresh so the request has a target.
	 */
	private void setDC() {
		m_CtrlYesangJisu = (DataController) createController(1, "M 0202 00100000");
	}
	private void setLabel() {
		initLabel(m_LabCurrentJisu, LABEL_DATA_ID_0);
		initLabel(m_LabStartJisu, LABEL_DATA_ID_1);
		initLabel(m_LabTopJisu, LABEL_DATA_ID_2);
		initLabel(m_LabBottomJisu, LABEL_DATA_ID_3);
	}
	/**
	 * Maps the tab index to a code (0 to 001, 1 to 101, 2 to 201; any other index keeps the
	 * previous code), clears the table and requests the first 30 rows. It runs on setup, on each
	 * tab press and on view modes 0 and 1.
	 */
	private void setRefresh() {
		FidTable rData = new FidTable();
		int upjong = m_TabYesang.getSelectButtonIndex();
		if(upjong == 0)
			m_CurrenSelectedUpjong = UPJONGCODE_KOSPI;
		else if(upjong == 1)
			m_CurrenSelectedUpjong = UPJONGCODE_KOSDAQ;
		else if(upjong == 2)
			m_CurrenSelectedUpjong = UPJONGCODE_KOSPI200;
		m_bCurrentMode = true;
		m_TableYesang.clearTable();
		m_CtrlYesangJisu.requestData(m_CurrenSelectedUpjong, (rData.formatRow(30) ), null);
	}
	/**
	 * For start, high and low, derives the difference and percentage from the current value, then
	 * adjusts each by the current change and rate according to their sign characters. Example with
	 * current 2500, start 2510, change 5 and rate 0.2, both signed '+': difference 10, shown as 10
	 * + 5 = 15.00; percentage 10 * 100 / 2500 = 0.4, shown as 0.4 + 0.2 = 0.60. tmpCurJisu is the
	 * divisor, so the percentages assume a nonzero current value.
	 */
	private void updateCalcData() {
		double tmpPerStartRAF = 0, tmpPerHighestRAF = 0, tmpPerLowestRAF = 0, tmpPerStartDaebi = 0, tmpPerHighestDaebi = 0, tmpPerLowestDaebi = 0;
		tmpPerStartDaebi = tmpStartJisu - tmpCurJisu;
		tmpPerStartRAF = (tmpStartJisu - tmpCurJisu) * 100 / tmpCurJisu;
		tmpPerHighestDaebi = tmpHighestJisu - tmpCurJisu;
		tmpPerLowestDaebi = tmpLowestJisu - tmpCurJisu;
		tmpPerLowestRAF = (tmpLowestJisu - tmpCurJisu) * 100 / tmpCurJisu;
		tmpPerHighestRAF = (tmpHighestJisu - tmpCurJisu) * 100 / tmpCurJisu;
		
		// A start of zero counts as missing: the change cell is blanked, the rate shows 0.00 and
		// the image is left as it was.
		if (tmpStartJisu != 0) {
			if (m_temp2_symbol.equals("-")) {
				m_LabStartJisu[1].setText(String.format("%.2f", (tmpPerStartDaebi - tmpCurDaebi)));
				// The image code follows the sign of the shown difference: '5' below zero, '2'
				// above, '3' at exactly zero.
				if( (tmpPerStartDaebi - tmpCurDaebi) < 0 ){
					m_ImgBaseDaebi1.setImageResource(JongmokUtil.getDaebiImageResource("5"));
				}else if( (tmpPerStartDaebi - tmpCurDaebi) > 0 ){
					m_ImgBaseDaebi1.setImageResource(JongmokUtil.getDaebiImageResource("2"));
				}else{
					m_ImgBaseDaebi1.setImageResource(JongmokUtil.getDaebiImageResource("3"));				
				}
				// The rate adjustment follows m_temp3_symbol alone, whichever change sign was
				// chosen above.
				if (m_temp3_symbol.equals("-"))
					m_LabStartJisu[2].setText(String.format("%.2f", (tmpPerStartRAF - tmpCurRAF)));
				else
					m_LabStartJisu[2].setText(String.format("%.2f", (tmpPerStartRAF + tmpCurRAF)));
			} else {
				m_LabStartJisu[1].setText(String.format("%.2f", (tmpPerStartDaebi + tmpCurDaebi)));
				if( (tmpPerStartDaebi + tmpCurDaebi) < 0 ){
					m_ImgBaseDaebi1.setImageResource(JongmokUtil.getDaebiImageResource("5"));
				}else if( (tmpPerStartDaebi + tmpCurDaebi) > 0 ){
					m_ImgBaseDaebi1.setImageResource(JongmokUtil.getDaebiImageResource("2"));
				}else{
					m_ImgBaseDaebi1.setImageResource(JongmokUtil.getDaebiImageResource("3"));				
				}
				if (m_temp3_symbol.equals("-"))
					m_LabStartJisu[2].setText(String.format("%.2f", (tmpPerStartRAF - tmpCurRAF)));
				else
					m_LabStartJisu[2].setText(String.format("%.2f", (tmpPerStartRAF + tmpCurRAF)));
			}
		} else {
			m_LabStartJisu[1].setText("");
			m_LabStartJisu[2].setText("0.00");
		}
		
		// The high row repeats the start logic with its own cached value and image.
		if (tmpHighestJisu != 0) {
			if (m_temp2_symbol.equals("-")) {
				m_LabTopJisu[1].setText(String.format("%.2f", (tmpPerHighestDaebi - tmpCurDaebi)));
				if( (tmpPerHighestDaebi - tmpCurDaebi) < 0 ){
					m_ImgBaseDaebi2.setImageResource(JongmokUtil.getDaebiImageResource("5"));
				}else if( (tmpPerHighestDaebi - tmpCurDaebi) > 0 ){
					m_ImgBaseDaebi2.setImageResource(JongmokUtil.getDaebiImageResource("2"));
				}else{
					m_ImgBaseDaebi2.setImageResource(JongmokUtil.getDaebiImageResource("3"));				
				}
				if (m_temp3_symbol.equals("-"))
					m_LabTopJisu[2].setText(String.format("%.2f", (tmpPerHighestRAF - tmpCurRAF)));
				else
					m_LabTopJisu[2].setText(String.format("%.2f", (tmpPerHighestRAF + tmpCurRAF)));
			} else {
				m_LabTopJisu[1].setText(String.format("%.2f", (tmpPerHighestDaebi + tmpCurDaebi)));
				if( (tmpPerHighestDaebi + tmpCurDaebi) < 0 ){
					m_ImgBaseDaebi2.setImageResource(JongmokUtil.getDaebiImageResource("5"));
				}else if( (tmpPerHighestDaebi + tmpCurDaebi) > 0 ){
					m_ImgBaseDaebi2.setImageResource(JongmokUtil.getDaebiImageResource("2"));
				}else{
					m_ImgBaseDaebi2.setImageResource(JongmokUtil.getDaebiImageResource("3"));				
				}
				if (m_temp3_symbol.equals("-"))
					m_LabTopJisu[2].setText(String.format("%.2f", (tmpPerHighestRAF - tmpCurRAF)));
				else
					m_LabTopJisu[2].setText(String.format("%.2f", (tmpPerHighestRAF + tmpCurRAF)));
			}
		} else {
			m_LabTopJisu[1].setText("");
			m_LabTopJisu[2].setText("0.00");
		}
		
		// The low row follows the same rules; a zero low blanks its change cell and shows 0.00 for
		// the rate.
		if (tmpLowestJisu != 0) {
			if (m_temp2_symbol.equals("-")) {
				m_LabBottomJisu[1].setText(String.format("%.2f", (tmpPerLowestDaebi - tmpCurDaebi)));
				if( (tmpPerLowestDaebi - tmpCurDaebi) < 0 ){
					m_ImgBaseDaebi3.setImageResource(JongmokUtil.getDaebiImageResource("5"));
				}else if( (tmpPerLowestDaebi - tmpCurDaebi) > 0 ){
					m_ImgBaseDaebi3.setImageResource(JongmokUtil.getDaebiImageResource("2"));
				}else{
					m_ImgBaseDaebi3.setImageResource(JongmokUtil.getDaebiImageResource("3"));				
				}
				
				if (m_temp3_symbol.equals("-"))
					m_LabBottomJisu[2].setText(String.format("%.2f", (tmpPerLowestRAF - tmpCurRAF)));
				else
					m_LabBottomJisu[2].setText(String.format("%.2f", (tmpPerLowestRAF + tmpCurRAF)));

			} else {
				m_LabBottomJisu[1].setText(String.format("%.2f", (tmpPerLowestDaebi + tmpCurDaebi)));
				if( (tmpPerLowestDaebi + tmpCurDaebi) < 0 ){
					m_ImgBaseDaebi3.setImageResource(JongmokUtil.getDaebiImageResource("5"));
				}else if( (tmpPerLowestDaebi + tmpCurDaebi) > 0 ){
					m_ImgBaseDaebi3.setImageResource(JongmokUtil.getDaebiImageResource("2"));
				}else{
					m_ImgBaseDaebi3.setImageResource(JongmokUtil.getDaebiImageResource("3"));				
				}
				if (m_temp3_symbol.equals("-"))
					m_LabBottomJisu[2].setText(String.format("%.2f", (tmpPerLowestRAF - tmpCurRAF)));
				else
					m_LabBottomJisu[2].setText(String.format("%.2f", (tmpPerLowestRAF + tmpCurRAF)));
			}
		} else {
			m_LabBottomJisu[1].setText("");
			m_LabBottomJisu[2].setText("0.00");
		}
	}
	/**
	 * Handles a query reply: reads summary fields 10, 11, 12 and 16, 17, 18 from the controller,
	 * updates labels and cached numbers, recomputes the derived cells and installs the result
	 * rows.
	 */
	private void updateTable(int nKind, DataController pDataController) {
		String CurJisu = "", Daebi = "", RAF = "", StartJisu = "", HighestJisu = "";
		String LowestJisu = ""; 
		CurJisu = pDataController.getFieldValue(10);
		// Same sign handling as the real-time path: a leading space means plus and the first
		// character is dropped.
		m_temp1_symbol = CurJisu.substring(0, 1);
		if(m_temp1_symbol.equals(" "))
			m_temp1_symbol = "+";
		CurJisu = CurJisu.substring(1, CurJisu.length());
		Daebi = pDataController.getFieldValue(11);
		if(!(Daebi.length() == 0 || Daebi.equals(""))){
		m_temp2_symbol = Daebi.substring(0, 1);
			if(m_temp2_symbol.equals("0")) 
				Daebi = "";
			else
				Daebi = Daebi.substring(1, Daebi.length());
		}
		RAF = pDataController.getFieldValue(12);
		// The rate differs from the real-time path: with a leading '0' the value is kept only if
		// it is exactly '0.00', and an empty rate stays blank.
		if(!(RAF.length() == 0 || RAF.equals(""))){
			m_temp3_symbol = RAF.substring(0, 1);
			if(!m_temp3_symbol.equals("0")){ 
				RAF = RAF.substring(1, RAF.length());
			}else{
				if(!RAF.equals("0.00")){
					RAF = "";
				}
			}
		}
		else{
			RAF = "";
			
		}
		
		// Here a leading '0' on the start value blanks it, so updateCalcData is skipped; the
		// real-time path turns it into '0.00' instead.
		StartJisu = pDataController.getFieldValue(16);
		if(!(StartJisu.length() == 0 || StartJisu.equals(""))){
			m_temp4_symbol = StartJisu.substring(0, 1);
			if(m_temp4_symbol.equals("0")) 
				StartJisu = "";
			else
				StartJisu = StartJisu.substring(1, StartJisu.length());
		}
		HighestJisu = pDataController.getFieldValue(17);
		if(!(HighestJisu.length() == 0 || HighestJisu.equals(""))){
			m_temp5_symbol = HighestJisu.substring(0, 1);
			if(m_temp5_symbol.equals("0")) 
				HighestJisu = "";
			else
				HighestJisu = HighestJisu.substring(1, HighestJisu.length());
		}
		LowestJisu = pDataController.getFieldValue(18);
		if(!(LowestJisu.length() == 0 || LowestJisu.equals(""))){
			m_temp6_symbol = LowestJisu.substring(0, 1);
			if(m_temp6_symbol.equals("0")) 
				LowestJisu = "";
			else
				LowestJisu = LowestJisu.substring(1, LowestJisu.length());	
		}
		
		// Labels change only when their value parsed, so a blank field keeps the previous text;
		// the rate label is the exception and is always set.
		if(CurJisu.length() != 0){
			tmpCurJisu = Double.parseDouble(CurJisu);
			m_LabCurrentJisu[0].setFormatter(5);
			m_LabCurrentJisu[0].setText(pDataController.getFieldValue(10));
		}
		if(!Daebi.equals(""))
		{
			// Field 25 supplies the code for the current change image.
			m_ImgBaseDaebi.setImageResource(JongmokUtil.getDaebiImageResource(pDataController.getFieldValue(25)));
			tmpCurDaebi = Double.parseDouble(Daebi);
			m_LabCurrentJisu[1].setFormatter(5);
			m_LabCurrentJisu[1].setText(pDataController.getFieldValue(11));
		}
		if(!RAF.equals("")){
			tmpCurRAF = Double.parseDouble(RAF);
			m_LabCurrentJisu[2].setFormatter((m_temp2_symbol.equals("-")? 16:20));
		}else{
			// A blank rate gets formatter 16 whatever the change sign.
			m_LabCurrentJisu[2].setFormatter(16);
		}
		m_LabCurrentJisu[2].setText(pDataController.getFieldValue(12));
		if(!StartJisu.equals("")){
			tmpStartJisu = Double.parseDouble(StartJisu);
			m_LabStartJisu[0].setFormatter(5);
			// A stripped value of exactly 0.00, e.g. from '+0.00', is shown as that literal; other
			// values show the raw field with its sign.
			if(StartJisu.equals("0.00"))
				m_LabStartJisu[0].setText("0.00");
			else
				m_LabStartJisu[0].setText(pDataController.getFieldValue(16));
		}
		if(!HighestJisu.equals("")){
			tmpHighestJisu = Double.parseDouble(HighestJisu);
			m_LabTopJisu[0].setFormatter(5);
			if(HighestJisu.equals("0.00"))
				m_LabTopJisu[0].setText("0.00");
			else
				m_LabTopJisu[0].setText(pDataController.getFieldValue(17));
		}
		if(!LowestJisu.equals("")){
			tmpLowestJisu = Double.parseDouble(LowestJisu);
			m_LabBottomJisu[0].setFormatter(5);
			if(LowestJisu.equals("0.00"))
				m_LabBottomJisu[0].setText("0.00");
			else
				m_LabBottomJisu[0].setText(pDataController.getFieldValue(18));
		}
			if( !StartJisu.equals("") )
				updateCalcData();
			
		// Result rows replace the table only when the reply has any; an empty reply keeps the rows
		// already shown.
		FidTable pRData = pDataController.getResultTable();
		if ( pRData.rowCount > 0) {
			m_TableYesang.setTableData(pRData);
		}
		// Re-arms paging so the next onScrollEnd can request more rows.
		m_bEndofGrid = true;
	}
	/**
	 * While paused, packets skip this screen's handlers but still reach the base class.
	 */
	@Override
	public int OnReceivePacket(int nKind, Object pPacket,Object pDataController) {
		if( lifecycleState == statePaused )
			return super.OnReceivePacket(nKind, pPacket, pDataController);
		switch (nKind) {
		case 84:
			updateTable(nKind, (DataController) pDataController);
			break;
		case 82:
			processRealDataStockPerDaily((MTSRealtimePacket) pPacket);
			break;
		default:
			break;
		}
		return super.OnReceivePacket(nKind, pPacket, pDataController);
	}
	/**
	 * Only view modes 0 and 1 reload the data.
	 */
	@Override
	public void onViewMove(int aViewMode) {
		if (aViewMode == 0 || aViewMode == 1)
			setRefresh();
	}
	@Override
	public void onHandleMessage(Message _msg) {

	}
	/**
	 * The order matters: layout first, then controller, labels, tab and table, with setRefresh
	 * last because it reads the tab, clears the table and uses the controller.
	 */
	@Override
	public void setupView() throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException,
			InvocationTargetException {
		super.setupView();
		setContentView(R.layout.v_market_jisoo_yesangjisu);
		
		setDC();
		initJisuYesang();
		initTabYesang();
		initSctblYesang();
		setRefresh();
	}
	/**
	 * Drops the screen's references before the base release; fields set to null here, such as
	 * m_CtrlYesangJisu, cannot be used afterwards.
	 */
	@Override
	public void releaseView() throws IllegalAccessException,
			NoSuchMethodException, InvocationTargetException {
		deleteObj(m_TabYesang);
		deleteObj(m_TableYesang);
		deleteArray(m_LabTitleJisu);
		deleteArray(m_LabCurrentJisu);
		deleteArray(m_LabStartJisu);
		deleteArray(m_LabTopJisu);
		deleteArray(m_LabBottomJisu);
		deleteObj(m_ImgBaseDaebi);
		m_CtrlYesangJisu = null;
		m_CurrenSelectedUpjong = null;
		m_ArrTableData.clear();
		m_ArrTableData = null;
		m_temp1_symbol = null;
		m_temp2_symbol = null;
		m_temp3_symbol = null;
		m_temp4_symbol = null;
		m_temp5_symbol = null;
		m_temp6_symbol = null;
		super.releaseView();
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id, View selView) {
		
	}
	/**
	 * Sends at most one next-page request until updateTable answers and sets m_bEndofGrid again.
	 */
	@Override
	public void onScrollEnd() {
		if(m_bEndofGrid){
			NextQuery();
			m_bEndofGrid = false;
		}
	}
	/**
	 * Any tab press reloads from the first page for the newly selected code.
	 */
	@Override
	public void onSelected(LLUIRadioButton _radioButton, LLUIButton _button) {
		setRefresh();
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
	public void onHeaderCheckedChanged(LLUICheckButton buttonView,
			boolean isChecked, int position) {
		
	}
	/**
	 * The table is emptied on pause and refills only from later real-time rows or a refresh.
	 */
	@Override
	public void onPause() {
		m_TableYesang.clearTable();
		super.onPause();
	}
}
