/*
 * Shows a ten-level order book for the selected item, with one layout for stock types and another
 * for ELW, chosen from JongmokUtil.getJongmokType of the requested code. onCreate creates the
 * DataControllers, binds the views, picks the mode, sizes the layout and sends an inquiry.
 * OnReceivePacket sends inquiry responses (type 84) to processNormalDC and real-time packets (type
 * 82) to the table, contract and info views, keyed on the packet's GIDC letter. The current price
 * arrays, m_strCurPrice and m_DaebiBasePrice are shared by the current-price highlight and the
 * percent row. Each bar width is a volume expressed as a percent of the largest volume in the
 * book.
 */
package kr.co.prilevio.kiwoomherosd.view.sise.hyeonjaega;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.HashMap;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.R;
import kr.co.prilevio.kiwoomherosd.privovik.lui.HLUIJongmokInfo;
import kr.co.prilevio.kiwoomherosd.privovik.sui.SUIJongmokInfo;
import kr.co.prilevio.kiwoomherosd.rentebex.manager.SelectedjongmokManager;

import rentebex.base.BaseActivity;

import raltavio.datamanager.MTSRealtimePacket;

import unnamed.RealDataTimer;
import unnamed.JongmokUtil;
import unnamed.FidTable;
import unnamed.DisplayScale;
import unnamed.DataController;

public class Hoga extends BaseActivity implements HogaTableDeungrak.OnHogaJumunListener2, HogaELWJanryang.OnHogaELWJanryngListener, RealDataTimer.RealDataListener {
	/**
	 * Current maedo prices, top row first. They are filled by an inquiry through
	 * InputTableDeungrak or by a 'D' packet through setTableRTData, and stay null until then.
	 * setHyunjaegaFocus and setDaebiPercent read them.
	 */
	public String[] m_arrMaedoHoga;
	public String[] m_arrMaesuHoga;
	/**
	 * moveScrollHogaToCenter switches on the literals 1, 2 and 3, so these three values have to
	 * stay equal to those literals.
	 */
	public static int JONGMOK_TYPE_STOCK = 1;
	public static int JONGMOK_TYPE_ELW = 2;
	public static int JONGMOK_TYPE_NONE = 3;
	
	/**
	 * Twenty volume FIDs: the ten maedo FIDs (70 down to 61) followed by the ten maesu FIDs (71 to
	 * 80). setDataWeight relies on this split and reads index i for maedo and i + 10 for maesu.
	 */
	public int[] arrData = {70, 69, 68, 67, 66, 65, 64, 63, 62, 61, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80};
	/**
	 * The same twenty-entry layout, using the LP volume FIDs from m_arrMeadoNumFid_elwlp and
	 * m_arrMeasuNumFid_elwlp.
	 */
	public int[] arrDataELW = {630, 629, 628, 627, 626, 625, 624,623,622,621, 631,632,633,634,635,636,637,638,639,640};
	
	/**
	 * Set by changeInitToJongmokType. processNormalDC, processRealTime and setRefresh use it to
	 * decide which set of tables to feed; JONGMOK_TYPE_NONE makes all three do nothing.
	 */
	public int m_iJongmokType;
	public LinearLayout m_hogaDataAreaAll;
	
	public RealDataTimer m_RealDataTimer;
	public SelectedjongmokManager m_JongmokManager;
	public LinearLayout m_LayoutJongmokinfo;
	public ScrollView m_ScrollView;
	public SUIJongmokInfo m_JmifUP;
	public HogaTableDeungrak m_TableMaedoHoga;
	public HogaTableDeungrak m_TableMaesuHoga;
	/**
	 * Last known trade price as a string. It is compared by exact string equality against the
	 * price arrays in setHyunjaegaFocus.
	 */
	public String m_strCurPrice;
	public HogaTable m_TableMaedoJanryang;
	public HogaTable m_TableMaesuJanryang;
	public HogaJanryang m_HogaJanryang;
	
	public HogaInfo m_InfoJongmok;
	public HogaInfo m_InfoChegyeol;
	
	////////////////elw////////////////
	
	public HogaInfo m_InfoChegyeol2;
	public HogaInfo m_InfoJongmok2;
	public HogaTableDeungrak m_TableMaedoHoga_elw;
	public HogaTableDeungrak m_TableMaesuHoga_elw;
	public HogaTable m_TableMaedoJanryang_elw;
	public HogaTable m_TableMaesuJanryang_elw;
	
	public HogaTable	m_TableMaedoJanryang_elwlp;
	public HogaTable 	m_TableMaesuJanryang_elwlp;
	public HogaELWJanryang m_HogaJanryangUP;
	public HogaELWJanryang m_HogaJanryangDown;
	
	public DataController m_NDCHoga10;
	public DataController m_NDCHoga10_elw;
	public DataController m_NDCContract_elw;
	
	
	/**
	 * The Fid and Index arrays are paired by position. Row 0 of the maedo table reads FID 50 in an
	 * inquiry and FIDVal[55] in a real-time packet. Both lists run from the top row down.
	 */
	public static int m_arrMeadohogaFid[] = { 50, 49, 48, 47, 46, 45, 44, 43, 42, 41};
	public static int m_arrMeadohogaIndex[] = { 55, 49, 43, 37, 31, 25, 19, 13, 7, 1};
	
	public static int m_arrMeasuhogaFid[] = { 51, 52, 53, 54, 55, 56, 57, 58, 59, 60};
	public static int m_arrMeasuhogaIndex[] = { 4, 10, 16, 22, 28, 34, 40, 46, 52, 58};
	
	public static int m_arrMeadoNumFid[] = { 70, 69, 68, 67, 66, 65, 64, 63, 62, 61};
	public static int m_arrMeadoNumIndex[] = { 56, 50, 44, 38, 32, 26, 20, 14, 8, 2};
	
	public static int m_arrMeasuNumFid[] = { 71, 72, 73, 74, 75, 76, 77, 78, 79, 80};
	public static int m_arrMeasuNumIndex[] = { 5, 11, 17, 23, 29, 35, 41, 47, 53, 59};
	
	/**
	 * Element 0 feeds the maesu total and element 1 the maedo total, for both the stock panel and
	 * the ELW panel.
	 */
	public static int m_allJanrayang[] = { 125, 121 };
	
	/**
	 * FIDs read in order by InputInfo for the ELW upper info panel. Their order must match what
	 * HogaInfo expects for STYLE_HOGAELW_UP.
	 */
	public static int m_arrElwInfoTopRightValue[] = { 23, 24, 425, 670, 13, 16, 17, 18, 684 };
	public static int m_arrElwInfoBottomLeftValue[] = {444, 446, 431, 445};
	
	/**
	 * The LP volume tables use the same pairing: FID for inquiries, FIDVal position for real-time
	 * packets.
	 */
	public static int m_arrMeadoNumFid_elwlp[] = {630, 629, 628, 627, 626, 625, 624,623,622,621};
	public static int m_arrMeadoNumIndex_elwlp[] = {97,95,93,91,89,87,85,83,81,79};
	
	public static int m_arrMeasuNumFid_elwlp[] = {631,632,633,634,635,636,637,638,639,640};
	public static int m_arrMeasuNumIndex_elwlp[] = {80,82,84,86,88,90,92,94,96,98};
	
	/**
	 * These supply the values of the four maps built in initJongmokInfoMap. Only the first three
	 * entries of the Real_D array are placed in any map.
	 */
	public static int m_arrJongmokInfoIndex_Real_B[] = {9, 10, 11};
	public static int m_arrJongmokInfoIndex_Real_D[] = {99, 65, 66, 670};
	
	public static int m_arrContractIndex_Read_B[] = {1, 6}; 
	/**
	 * Passed to FidTable.setFidList so that each contract row holds price in column 0 and amount
	 * in column 1.
	 */
	public static int m_arrContractFid[] = {10, 15};
	
	/**
	 * FIDs read in order for the stock info panel m_InfoJongmok.
	 */
	public static int m_arrJongmokInfoFid[] = { 32, 23, 24, 304, 13, 307, 16, 17, 18, 305, 306 };
	
	/**
	 * Each map goes from a key that HogaInfo.OnReceivePacketRight consumes to a position in the
	 * packet's FIDVal. The stock and ELW maps use different keys for the same positions.
	 */
	public HashMap<Integer, Integer> m_mapJongmokInfoRealD;
	public HashMap<Integer, Integer> m_mapJongmokInfoRealB;
	
	public HashMap<Integer, Integer> m_mapJongmokInfoRealD_elw;
	public HashMap<Integer, Integer> m_mapJongmokInfoRealB_elw;
	
	/**
	 * Base price read from FID 307 on each inquiry. setDaebiPercent measures every row's percent
	 * against it.
	 */
	public double m_DaebiBasePrice;
	/**
	 * The most recent real-time packet. It is assigned before the item check, and onTick replays
	 * it.
	 */
	public MTSRealtimePacket m_pPacket;
	
	/**
	 * Per-row volumes returned by the janryang tables on each 'D' packet. setRealDataForGraph
	 * merges them to size the bars.
	 */
	public String[] m_arrMadoRealJanryang;
	public String[] m_arrMasuRealJanryang;
	
	public String[] m_arrMadoRealJanryangELW;
	public String[] m_arrMasuRealJanryangELW;
	
	public String[] m_arrMadoRealJanryangELWLP;
	public String[] m_arrMasuRealJanryangELWLP;
	
	/**
	 * The layout params of the info area, the scroll view and the data area, taken in initHoga.
	 * changeWeight changes them in place.
	 */
	public LinearLayout.LayoutParams param1;
	public LinearLayout.LayoutParams param2;
	public LinearLayout.LayoutParams param3;
	public String[] m_arrTotalRealJanrayng;
	public String[] m_arrTotalRealJanrayngELW;
	public String[] m_arrTotalRealJanrayngELWLP;
	
	/**
	 * Copy of the global percent-row setting, refreshed by setVisibleDeungRak. When it is true,
	 * inquiries and 'D' packets recompute the percent row.
	 */
	public boolean m_hogaTabelDeunrakNoti;
	
	public LinearLayout.LayoutParams paramsJongmokInfo;
	public LinearLayout.LayoutParams paramsScrollView;
	
	/**
	 * Set through the setLP callback. setModeELW reads it to choose between the LP volume tables
	 * and the regular ELW volume tables.
	 */
	public boolean m_bElwLP = false;
	/**
	 * Filled from FID 661 by an ELW inquiry and cleared by setRefresh. Shown as the centre label
	 * of m_HogaJanryangUP while LP mode is on.
	 */
	public String m_sLPMember;
	
	public String m_CurrentJongMokCode = "";
	/**
	 * Parses each value with JongmokUtil.toInt and keeps the largest, starting from element 0, so
	 * an empty array fails on arrHoga[0]. Example: "300", "100", "450" gives a maximum of 450,
	 * which goes to setDataWeight together with all parsed values.
	 */
	private void FindMaxValue(String[] arrHoga) {
		int[] parseData = new int[arrHoga.length];
		int temp = JongmokUtil.toInt(arrHoga[0]);

		for (int i = 0; i < arrHoga.length; i++) {
			parseData[i] = JongmokUtil.toInt(arrHoga[i]);
			if (temp <= parseData[i]) {
				temp = parseData[i];
			}
		}
		setDataWeight(temp, parseData);
	}
	/**
	 * Same maximum search as FindMaxValue, but the result goes to setDataWeightELW, which sizes
	 * only the LP volume tables.
	 */
	private void FindMaxValueELW(String[] arrHoga) {
		int[] parseData = new int[arrHoga.length];
		int temp = JongmokUtil.toInt(arrHoga[0]);
		
		for (int i = 0; i < arrHoga.length; i++) {
			parseData[i] = JongmokUtil.toInt(arrHoga[i]);
			if (temp <= parseData[i]) {
				temp = parseData[i];
			}
		}
		setDataWeightELW(temp, parseData);
	}

	
	
	/**
	 * The controller's io name tells which inquiry replied: the stock one created in setDC, or the
	 * ELW one. A reply that does not match the current m_iJongmokType is ignored, so a late answer
	 * for the other layout cannot fill hidden panels.
	 */
	private void InputHogaJanyang(DataController pDataController) {
		String 	FIDVal;
		if(pDataController.m_ioName.equals("M 0053 00100000"))
		{
			if(m_iJongmokType != JONGMOK_TYPE_STOCK)
				return;
			
			FIDVal = pDataController.getValue(m_allJanrayang[0]);//전체 매수
			m_HogaJanryang.setAllMaesuData(FIDVal);
			FIDVal = pDataController.getValue(m_allJanrayang[1]);//전체 매도
			m_HogaJanryang.setAllMaedoData(FIDVal);
			
			FIDVal = pDataController.getValue(135);//시간외 매수
			m_HogaJanryang.setTimeMaesuData(FIDVal);
			FIDVal = pDataController.getValue(131);//시간외 매도
			m_HogaJanryang.setTimeMaedoData(FIDVal);
			
			// Called only after all four stock values are set, so the toggle image reflects the
			// complete update.
			m_HogaJanryang.setTogglImage();
		}
		else if(pDataController.m_ioName.equals("M 0067 00000000"))
		{
			if(m_iJongmokType != JONGMOK_TYPE_ELW)
				return;
			
			FIDVal = pDataController.getValue(m_allJanrayang[0]);//전체 매수
			m_HogaJanryangDown.setAllMaesuData(FIDVal);
			FIDVal = pDataController.getValue(m_allJanrayang[1]);//전체 매도
			m_HogaJanryangDown.setAllMaedoData(FIDVal);
			
			// Stored here and used later: setModeELW and setLP display it when LP mode is on.
			m_sLPMember = pDataController.getValue(661);
			

		}
	}
	
	/**
	 * Values are read in the order of arr. The same array goes to both the right side and the left
	 * side setters, so HogaInfo picks its own entries from each position.
	 */
	private void InputInfo(HogaInfo table, int[] arr, DataController pDataController) {
		String[] InfoArray = new String[arr.length];
		for(int i=0; i<arr.length; i++) {
			InfoArray[i] = pDataController.getValue(arr[i]);
		}		
		table.setInfoDataRight(InfoArray);
		table.setInfoDataLeft(InfoArray);
	}
	
	
	//체결정보테이블 오른쪽 세팅
	private void InputInfoChegyeol(HogaInfo table, int[] arr, DataController pDataController) {
		// Reads each FID of arr in order and passes the values to the ELW contract panel's right
		// side.
		String[] infoArray = new String[arr.length];
		for(int i=0; i<arr.length; i++) {
			infoArray[i] = pDataController.getValue(arr[i]);
		}		
		table.setInfoDataRightChegyeolELW(infoArray);
		
	}

	/**
	 * Fills the price table and also returns the values read. Callers store the result as the
	 * current price array used for the highlight and the percent row.
	 */
	private String[] InputTableDeungrak(HogaTableDeungrak table, int[] arr, DataController pDataController) {
		String[] hogaArray = new String[arr.length];
		
		for(int i=0; i<arr.length; i++) {
			hogaArray[i] = pDataController.getValue(arr[i]);
		}
		
		table.setHogaData(hogaArray);
		
		return hogaArray;
	}
	
	/**
	 * Reads one volume per row in FID order and hands them to the janryang table.
	 */
	private void InputTableJanryang(HogaTable table, int[] arr, DataController pDataController) {
		String[] hogaArray = new String[arr.length];
		for(int i=0; i<arr.length; i++)
		{
			hogaArray[i] = pDataController.getValue(arr[i]);
		}
		table.setHogaDataJanryang(hogaArray);
		
	}
	
	/**
	 * Types 0, 1, 3, 4 and 5 select the stock layout and type 2 selects ELW. Any other type sets
	 * NONE and leaves the views as they were, because neither setMode method runs.
	 */
	private void changeInitToJongmokType() {
		
		String m_RQStkcd = App.getInstance().getSelectedjongmokManager().getResqJongmokCode();
		int JusikType = JongmokUtil.getJongmokType(m_RQStkcd);
		// 2는 ELW, 0,1,3,4,5는 주식 화면으로 표시
		switch (JusikType) {
		case 0:
		case 1:
		case 3:
		case 4:
		case 5:
			m_iJongmokType = JONGMOK_TYPE_STOCK;
			setModeStock();
			break;
		case 2:
			m_iJongmokType = JONGMOK_TYPE_ELW;
			setModeELW();
			break;
		default:
			m_iJongmokType = JONGMOK_TYPE_NONE;
			break;
		}
		
	}
	
	private void changeWeight() {
		boolean bShowTicker = App.getInstance().getTickerManager().getTickerShow(); //시세 ticker
		String m_RQStkcd = App.getInstance().getSelectedjongmokManager().getResqJongmokCode();
		int JusikType = JongmokUtil.getJongmokType(m_RQStkcd);
		boolean bElw = false;
		boolean bFuture = false;
		if( JusikType == 2 )
			bElw = true;
		
		if( JusikType == 3 ||
				JusikType == 4 ||
				JusikType == 5 )
			bFuture = true;
		
		
		// Only the first matching branch applies. bElw and bFuture cannot both be true, so ELW
		// with the ticker shown takes 100/420/830 before the ticker branch below can catch it.
		// Types 0 and 1 with the ticker shown take 67/488/965. Types 0 and 1 without the ticker
		// fall through to 67/514/1000.
		if( bElw == true && bShowTicker == true )
		{
			param1.weight = 100;
			param2.weight = 420;
			param3.height =  DisplayScale.scaleYPixel(830);
		}
		else if( bShowTicker == true && bFuture == false )  //시세 ticker 패널
		{
			param1.weight = 67;
			param2.weight = 488;
			param3.height =  DisplayScale.scaleYPixel(965);
		}
		else if( bElw == true && bFuture == false && bShowTicker == false )
		{
			param1.weight = 100;
			param2.weight = 446;
			param3.height =  DisplayScale.scaleYPixel(860);
		}
		else if( bFuture == true && bElw == false && bShowTicker == false )
		{
			param1.weight = 100;
			param2.weight = 481;
			param3.height =  DisplayScale.scaleYPixel(965);
		}
		else if( bFuture == true  && bShowTicker == true && bElw == false )
		{
			param1.weight = 100;
			param2.weight = 455;
			param3.height =  DisplayScale.scaleYPixel(940);
		}
		else 
		{
			param1.weight = 67;
			param2.weight = 514;
			param3.height =  DisplayScale.scaleYPixel(1000);
		}
		
		
		// The changed param objects are applied again so that each view lays itself out with the
		// new weight or height.
		m_LayoutJongmokinfo.setLayoutParams(param1);
		m_ScrollView.setLayoutParams(param2);
		m_hogaDataAreaAll.setLayoutParams(param3);
	}
	
	/**
	 * Reads the twenty stock volume FIDs in arrData order and passes them to FindMaxValue to size
	 * the bars.
	 */
	private void getGraphData(DataController pDataController) {
		String[] strData = new String[arrData.length];
		
		for (int i = 0; i < arrData.length; i++) {
			strData[i] = pDataController.getValue(arrData[i]);
		}
		
		FindMaxValue(strData);
	}
	private void getGraphDataELW(DataController pDataController) {//ELW에 대한 갯수.
		String[] strData = new String[arrDataELW.length];
		
		for (int i = 0; i < arrDataELW.length; i++) {
			strData[i] = pDataController.getValue(arrDataELW[i]);
		}
		
		FindMaxValueELW(strData);
	}
	
	/**
	 * Needs setContentView to have run first, because every view is looked up by id. Each panel
	 * receives a style constant and, where it fires callbacks, this screen as its listener.
	 */
	private void initHoga() {
		m_JmifUP = (SUIJongmokInfo)findViewById(R.id.hoga_jongmokinfo);
		m_JmifUP.setHogaBtn("10단\n호가", 10);
		m_JmifUP.setStyle(3);
		
		m_JmifUP.setOnHogaListener(new HLUIJongmokInfo.OnHogaListener() {
			@Override
			public void onClickHogaButton() {
				App.getInstance().getWizardBox().gotoView("00003", true, "0", true);
			}
		});
		
		m_JmifUP.setOnJongmokSearchListener(new HLUIJongmokInfo.OnJongmokSearchListener() {
			@Override
			public void onJongmokSearchButton() {
				App.getInstance().getWizardBox().gotoView("00037", true,0, true );
			}
		});
		App.getInstance().getSelectedjongmokManager().setJongmokInfoControl(m_JmifUP);
		
		m_strCurPrice = "";
		m_LayoutJongmokinfo = (LinearLayout)findViewById(R.id.hoga_jongmokinfo_layout);
		m_ScrollView = (ScrollView)findViewById(R.id.hoga_table_scrollview);
		
		m_hogaDataAreaAll = (LinearLayout) findViewById(R.id.hoga_DataArea_all);
		
		m_TableMaedoHoga = (HogaTableDeungrak) findViewById(R.id.hoga_table_maedo_hoga);
		m_TableMaedoHoga.setStyle(HogaTableDeungrak.STYLE_HOGA_MAEDO_HOGA);
		
		m_TableMaesuHoga = (HogaTableDeungrak) findViewById(R.id.hoga_table_maesu_hoga);
		m_TableMaesuHoga.setStyle(HogaTableDeungrak.STYLE_HOGA_MAESU_HOGA);
		
		m_TableMaedoHoga_elw = (HogaTableDeungrak) findViewById(R.id.hoga_table_maedo_hoga_elw);
		m_TableMaedoHoga_elw.setStyle(HogaTableDeungrak.STYLE_HOGA_MAEDO_HOGA);
		
		m_TableMaesuHoga_elw = (HogaTableDeungrak) findViewById(R.id.hoga_table_maesu_hoga_elw);
		m_TableMaesuHoga_elw.setStyle(HogaTableDeungrak.STYLE_HOGA_MAESU_HOGA);
		
		m_TableMaedoJanryang = (HogaTable) findViewById(R.id.hoga_table_maedo_janryang);
		m_TableMaedoJanryang.setStyle(HogaTable.STYLE_HOGA_MAEDO_JANRYANG);
		
		m_TableMaesuJanryang = (HogaTable) findViewById(R.id.hoga_table_maesu_janryang);
		m_TableMaesuJanryang.setStyle(HogaTable.STYLE_HOGA_MAESU_JANRYANG);
		
		m_TableMaedoJanryang_elw = (HogaTable) findViewById(R.id.hoga_table_maedo_janryang_elw);
		m_TableMaedoJanryang_elw.setStyle(HogaTable.STYLE_HOGA_MAEDO_JANRYANG);
		
		m_TableMaesuJanryang_elw = (HogaTable) findViewById(R.id.hoga_table_maesu_janryang_elw);
		m_TableMaesuJanryang_elw.setStyle(HogaTable.STYLE_HOGA_MAESU_JANRYANG);
		
		m_TableMaedoJanryang_elwlp = (HogaTable) findViewById(R.id.hoga_table_maedo_janryang_elwlp);
		m_TableMaedoJanryang_elwlp.setStyle(HogaTable.STYLE_HOGA_MAEDO_JANRYANG);
		
		m_TableMaesuJanryang_elwlp = (HogaTable) findViewById(R.id.hoga_table_maesu_janryang_elwlp);
		m_TableMaesuJanryang_elwlp.setStyle(HogaTable.STYLE_HOGA_MAESU_JANRYANG);
		
		
		m_HogaJanryang = (HogaJanryang) findViewById(R.id.hoga_janryang);
		m_HogaJanryang.setStyle(HogaJanryang.STYLE_HOGA_MAINHOGA);
		
		m_HogaJanryangUP= (HogaELWJanryang) findViewById(R.id.hogaelw_janryang_up);
		m_HogaJanryangUP.setStyle(HogaELWJanryang.STYLE_HOGAELW_UP);
		m_HogaJanryangUP.setOnHogaELWJanryngListener(this);
		
		m_HogaJanryangDown= (HogaELWJanryang) findViewById(R.id.hogaelw_janryang_down);
		m_HogaJanryangDown.setOnHogaELWJanryngListener(this);
		m_HogaJanryangDown.setStyle(HogaELWJanryang.STYLE_HOGAELW_MAINHOGA);
		
		
		
		m_InfoJongmok = (HogaInfo) findViewById(R.id.hoga_info_jongmok);
		m_InfoJongmok.setStyle(HogaInfo.STYLE_MAINHOGA_JONGMOK);
		
		m_InfoJongmok2 = (HogaInfo) findViewById(R.id.hoga_info_jongmok2); //ELW 2
		m_InfoJongmok2.setStyle(HogaInfo.STYLE_HOGAELW_UP); //ELW 2
		m_InfoJongmok2.setVisibility(View.GONE); //ELW 2
		
		m_InfoChegyeol = (HogaInfo) findViewById(R.id.hoga_info_chegyeol);
		m_InfoChegyeol.setStyle(HogaInfo.STYLE_MAINHOGA_CHEGYEOL);
		////////////////////////////////////////////ELWINFO
		m_InfoChegyeol2 = (HogaInfo) findViewById(R.id.hoga_info_chegyeol2);
		m_InfoChegyeol2.setStyle(HogaInfo.STYLE_HOGAELW_DOWN);
		m_InfoChegyeol2.setVisibility(View.GONE);
		////////////////////////////////////////////ELWINFO
		
		m_ScrollView.post(new Runnable() {
			
			@Override
			public void run() {
				// Runs through the view's post queue, after this setup pass, so the scroll view
				// has content to scroll by the time the scroll happens.
				moveScrollHogaToCenter();
			}
		});
		
		initJongmokInfoMap();
		// Must run after the views are bound. changeWeight changes these objects and applies them
		// again.
		param1 =  (LinearLayout.LayoutParams)m_LayoutJongmokinfo.getLayoutParams();
		param2 =  (LinearLayout.LayoutParams)m_ScrollView.getLayoutParams();
		param3 =  (LinearLayout.LayoutParams)m_hogaDataAreaAll.getLayoutParams();
		
		m_TableMaedoHoga.setOnHogaJumunListener2(this);
		m_TableMaesuHoga.setOnHogaJumunListener2(this);
		m_TableMaedoHoga_elw.setOnHogaJumunListener2(this);
		m_TableMaesuHoga_elw.setOnHogaJumunListener2(this);
		
		m_sLPMember= new String();
		setVisibleDeungRak();
		
		// The timer calls onTick. OnReceivePacket restarts it after each packet it accepts.
		m_RealDataTimer = new RealDataTimer();
		m_RealDataTimer.setListener(this);
		m_RealDataTimer.setInterval(2);
	}
	
	/**
	 * For example, in the stock 'D' map key 4 points to FIDVal[99], while in the ELW 'D' map key 0
	 * points to FIDVal[65].
	 */
	private void initJongmokInfoMap() {
		m_mapJongmokInfoRealD = new HashMap<Integer, Integer>();
		m_mapJongmokInfoRealB = new HashMap<Integer, Integer>();
		
		m_mapJongmokInfoRealD.put(4, m_arrJongmokInfoIndex_Real_D[0]);
		m_mapJongmokInfoRealD.put(1, m_arrJongmokInfoIndex_Real_D[1]);
		m_mapJongmokInfoRealD.put(2, m_arrJongmokInfoIndex_Real_D[2]);
		
		m_mapJongmokInfoRealB.put(6, m_arrJongmokInfoIndex_Real_B[0]);
		m_mapJongmokInfoRealB.put(7, m_arrJongmokInfoIndex_Real_B[1]);
		m_mapJongmokInfoRealB.put(8, m_arrJongmokInfoIndex_Real_B[2]);
		
		m_mapJongmokInfoRealD_elw = new HashMap<Integer, Integer>();
		m_mapJongmokInfoRealB_elw = new HashMap<Integer, Integer>();
		
		m_mapJongmokInfoRealD_elw.put(0, m_arrJongmokInfoIndex_Real_D[1]);
		m_mapJongmokInfoRealD_elw.put(1, m_arrJongmokInfoIndex_Real_D[2]);
		m_mapJongmokInfoRealD_elw.put(4, m_arrJongmokInfoIndex_Real_D[0]);
		
		m_mapJongmokInfoRealB_elw.put(5, m_arrJongmokInfoIndex_Real_B[0]);
		m_mapJongmokInfoRealB_elw.put(6, m_arrJongmokInfoIndex_Real_B[1]);
		m_mapJongmokInfoRealB_elw.put(7, m_arrJongmokInfoIndex_Real_B[2]);
		
		
	}
	/**
	 * Type 84 is an inquiry reply and type 82 is a real-time packet; other types go straight to
	 * super. Every path returns super's result. The price is taken from cells[1] of the reply's
	 * FidTable, or from the selected item manager when the table has no rows.
	 */
	@Override
	public int OnReceivePacket(int _packetType, Object _packetInfo, Object _paramInfo) {
		switch (_packetType) {
		case 84: // 조회 응답
			DataController dataController = (DataController)_paramInfo;
			FidTable fid = dataController.getFidTable();
			m_strCurPrice = fid.rowCount > 0 ? fid.cells[1] : App.getInstance().getSelectedjongmokManager().getCurrentPrice();
			processNormalDC(_packetInfo, dataController);
			break;
		case 82: // 실시간 수신
			String[] strResult;
			
			// Packets for other items stop at the check below, so neither the tables nor the timer
			// restart react to them.
			m_pPacket = (MTSRealtimePacket) _packetInfo;
			if (!m_pPacket.DKEY.equals(App.getInstance().getSelectedjongmokManager().getJongmokCode())) { //현재 조회화면이 실시간 요청한 종목이 아닐때
				break;
			}
			
			// A 'B' packet updates the contract panel and the price, then moves the highlight
			// within the price rows already shown.
			if(m_pPacket.GIDC == 'B') {
				setChehyeol(m_pPacket);
				strResult = m_pPacket.FIDVal;
			
				if (m_pPacket.DKEY.equals(App.getInstance().getSelectedjongmokManager().getJongmokCode().toString())) {
					m_strCurPrice = strResult[1];//실시간 체결가 추출
					setHyunjaegaFocus(m_arrMaedoHoga, m_arrMaesuHoga, m_strCurPrice);
				}
			} else if(m_pPacket.GIDC == 'D') {
				strResult = m_pPacket.FIDVal;
				
				// setTableRTData writes into the stock price tables for either type. The ELW price
				// tables receive their rows later, in processRealTimeElw.
				m_arrMaedoHoga = setTableRTData(m_TableMaedoHoga, strResult, m_arrMeadohogaIndex);
				m_arrMaesuHoga = setTableRTData(m_TableMaesuHoga, strResult, m_arrMeasuhogaIndex);
				setHyunjaegaFocus(m_arrMaedoHoga, m_arrMaesuHoga, m_strCurPrice);
				processRealTime(m_pPacket);
			}
			// A restart after every accepted packet means onTick replays the last packet
			// through processRealTime once the interval passes.
			m_RealDataTimer.start(0);
			break;
		}
		return super.OnReceivePacket(_packetType, _packetInfo, _paramInfo);
	}
	/**
	 * Only the reply matching the current type is processed. The price tables are filled first
	 * because setHyunjaegaFocus and setDaebiPercent read the arrays they return.
	 */
	private void processNormalDC(Object _packetInfo, DataController pDataController) {
		if (m_iJongmokType == JONGMOK_TYPE_ELW) {
			
			if(pDataController.m_ioName.equals("M 0067 00000000")) {
				FidTable fid = pDataController.getFidTable();
				
				m_arrMaedoHoga = InputTableDeungrak(m_TableMaedoHoga_elw, m_arrMeadohogaFid, pDataController);
				m_arrMaesuHoga = InputTableDeungrak(m_TableMaesuHoga_elw, m_arrMeasuhogaFid, pDataController);
				
				InputTableJanryang(m_TableMaedoJanryang_elw, m_arrMeadoNumFid, pDataController);
				InputTableJanryang(m_TableMaesuJanryang_elw, m_arrMeasuNumFid, pDataController);
				InputTableJanryang(m_TableMaedoJanryang_elwlp, m_arrMeadoNumFid_elwlp, pDataController);
				InputTableJanryang(m_TableMaesuJanryang_elwlp, m_arrMeasuNumFid_elwlp, pDataController);
				
				InputHogaJanyang(pDataController);
				
				InputInfo(m_InfoJongmok2, m_arrElwInfoTopRightValue, pDataController);
				InputInfoChegyeol(m_InfoChegyeol2, m_arrElwInfoBottomLeftValue, pDataController);
				
				// getGraphDataELW sizes the LP tables. getGraphData goes through setDataWeight,
				// which writes to the regular ELW volume tables when the requested code is type 2.
				getGraphDataELW(pDataController);
				getGraphData(pDataController);
				
				m_strCurPrice = fid.rowCount > 0 ? fid.cells[1] : App.getInstance().getSelectedjongmokManager().getCurrentPrice();
				setHyunjaegaFocus(m_arrMaedoHoga, m_arrMaesuHoga, m_strCurPrice);
				
				// Double.valueOf throws NumberFormatException if FID 307 is not numeric. The base
				// price is set before setDaebiPercent so that it uses this reply's value.
				m_DaebiBasePrice = Double.valueOf(pDataController.getValue(307));
				// 맨 처음 기준가가 0일 경우에도 등락을 보여줌
				if (m_hogaTabelDeunrakNoti) {
					setDaebiPercent();
				}
			}
			
		} else if (m_iJongmokType == JONGMOK_TYPE_STOCK) {
			
			
			if(pDataController.m_ioName.equals("M 0053 00100000")) {
				ContractInfo contractInfo;
				int[] arrContractFid;
				FidTable m_contractFid;
				
				m_arrMaedoHoga = InputTableDeungrak(m_TableMaedoHoga, m_arrMeadohogaFid, pDataController);
				m_arrMaesuHoga = InputTableDeungrak(m_TableMaesuHoga, m_arrMeasuhogaFid, pDataController);
				
				InputTableJanryang(m_TableMaedoJanryang, m_arrMeadoNumFid, pDataController);
				InputTableJanryang(m_TableMaesuJanryang, m_arrMeasuNumFid, pDataController);
				
				InputHogaJanyang(pDataController);
				getGraphData(pDataController);
				
				InputInfo(m_InfoJongmok, m_arrJongmokInfoFid, pDataController);
				m_DaebiBasePrice = Double.valueOf(pDataController.getValue(307));
				// 맨 처음 기준가가 0일 경우에도 등락을 보여줌
				if (m_hogaTabelDeunrakNoti) {
					setDaebiPercent();
				}
	
				// The contract list is cleared and filled again only when the reply has at least
				// one row and one column. An empty reply leaves the panel cleared and the price
				// unchanged.
				m_InfoChegyeol.clearLabel();
				arrContractFid = m_arrContractFid;
				m_contractFid = pDataController.getFidTable();
				
				if (m_contractFid.rowCount > 0 && m_contractFid.columnCount > 0) {
					// Reshapes the same FidTable to the two contract FIDs, so each get(row)
					// returns {price, amount}.
					m_contractFid.setFidList(arrContractFid, 0);
					m_contractFid.refresh();
					
					m_InfoChegyeol.ClearContractData();
					
					// j runs from 1 to size, so rows 0 to size - 1 are read in order.
					for (int j = 1; j < m_contractFid.size() + 1; j++) {
						
						contractInfo = new ContractInfo();
						contractInfo.m_ContractPrice = m_contractFid.get(j-1)[0];
						contractInfo.m_ContractAmount = m_contractFid.get(j-1)[1];
						m_InfoChegyeol.AddContractDataFromTR(contractInfo);
					}
					
					m_InfoChegyeol.DisplayContract();
					
					// After the reshape, cells[0] is the price of the first contract row. It
					// replaces the value set in OnReceivePacket.
					m_strCurPrice = m_contractFid.rowCount > 0 ? m_contractFid.cells[0] : App.getInstance().getSelectedjongmokManager().getCurrentPrice();
					setHyunjaegaFocus(m_arrMaedoHoga, m_arrMaesuHoga, m_strCurPrice);
				}
				
			}
		}
	}

	/**
	 * Updates the upper info panel with the type-specific 'B' map. The contract entry, price from
	 * FIDVal[1] and amount from FIDVal[6], goes to the stock contract panel whatever the type.
	 */
	private void setChehyeol(MTSRealtimePacket pPacket) {
		String[] strResult;
		ContractInfo contractInfo;
		
		strResult = pPacket.FIDVal;
		
		//현재가 데이터
		if (m_iJongmokType == JONGMOK_TYPE_ELW) {
			m_InfoJongmok2.OnReceivePacketRight(m_mapJongmokInfoRealB_elw, pPacket);
		} else {
			m_InfoJongmok.OnReceivePacketRight(m_mapJongmokInfoRealB, pPacket);
		}
		
		contractInfo = new ContractInfo();
		contractInfo.m_ContractPrice = strResult[1];
		contractInfo.m_ContractAmount = strResult[6];
		m_InfoChegyeol.AddContractDataFromRT(contractInfo);
	
	}
	/**
	 * Dispatches on m_iJongmokType. Under JONGMOK_TYPE_NONE the packet is dropped.
	 */
	private void processRealTime(MTSRealtimePacket pPacket) {
		
		if (m_iJongmokType == JONGMOK_TYPE_STOCK) {
			processRealTimeStock(pPacket);
		} else if (m_iJongmokType == JONGMOK_TYPE_ELW) {
			processRealTimeElw(pPacket);
		}
	}
	
	/**
	 * Handles the ELW layout. A 'D' packet refreshes the price, volume and LP tables; an 'm'
	 * packet updates the upper info panel. Other GIDC letters, including a replayed 'B', do
	 * nothing here.
	 */
	private void processRealTimeElw(MTSRealtimePacket pPacket) {
		String[] strResult = pPacket.FIDVal;

		if (!pPacket.DKEY.equals(App.getInstance().getSelectedjongmokManager().getJongmokCode())) {
			return;
		}
		
		switch (pPacket.GIDC) {
		case 'D':
			
			// Runs before the tables take the new packet, using the arrays that OnReceivePacket
			// has just replaced.
			if (m_hogaTabelDeunrakNoti) {
				setDaebiPercent();
			}
			
			m_TableMaedoHoga_elw.OnReceivePacket(m_arrMeadohogaIndex, pPacket);
			m_TableMaesuHoga_elw.OnReceivePacket(m_arrMeasuhogaIndex, pPacket);
			m_arrMadoRealJanryangELW = m_TableMaedoJanryang_elw.OnReceivePacket(m_arrMeadoNumIndex, pPacket);
			m_arrMasuRealJanryangELW = m_TableMaesuJanryang_elw.OnReceivePacket(m_arrMeasuNumIndex, pPacket);
			
			m_arrMadoRealJanryangELWLP = m_TableMaedoJanryang_elwlp.OnReceivePacket(m_arrMeadoNumIndex_elwlp, pPacket);
			m_arrMasuRealJanryangELWLP = m_TableMaesuJanryang_elwlp.OnReceivePacket(m_arrMeasuNumIndex_elwlp, pPacket);
			
			// The regular ELW volumes go through FindMaxValue and the LP volumes through
			// FindMaxValueELW. Each group is scaled against its own maximum.
			m_arrTotalRealJanrayngELW = setRealDataForGraph(m_arrMadoRealJanryangELW, m_arrMasuRealJanryangELW);
			m_arrTotalRealJanrayngELWLP = setRealDataForGraph(m_arrMadoRealJanryangELWLP, m_arrMasuRealJanryangELWLP);
			FindMaxValue(m_arrTotalRealJanrayngELW);
			FindMaxValueELW(m_arrTotalRealJanrayngELWLP);
			
			m_InfoJongmok2.OnReceivePacketRight(m_mapJongmokInfoRealD_elw, pPacket);
			

			break;
		// Only the upper info panel takes this packet, as raw FIDVal.
		case 'm':
			m_InfoJongmok2.set5DanHogaEronGaRTData(strResult);
			break;
		default:
			break;
		}
	}
	private void processRealTimeStock(MTSRealtimePacket pPacket) {
		// The same item check as OnReceivePacket is repeated because onTick enters here
		// without it.
		if (!pPacket.DKEY.equals(App.getInstance().getSelectedjongmokManager().getJongmokCode())) {
			return;
		}
		
		switch (pPacket.GIDC) {
		// Fills the stock tables from the packet. The merged twenty volumes are then scaled for
		// the bars, and the info panel and total panel are updated.
		case 'D': 

			if (m_hogaTabelDeunrakNoti) {
				setDaebiPercent();
			}
			
			m_TableMaedoHoga.OnReceivePacket(m_arrMeadohogaIndex, pPacket);
			m_TableMaesuHoga.OnReceivePacket(m_arrMeasuhogaIndex, pPacket);
			m_arrMadoRealJanryang = m_TableMaedoJanryang.OnReceivePacket(m_arrMeadoNumIndex, pPacket);
			m_arrMasuRealJanryang = m_TableMaesuJanryang.OnReceivePacket(m_arrMeasuNumIndex, pPacket);
			
			m_arrTotalRealJanrayng = setRealDataForGraph(m_arrMadoRealJanryang, m_arrMasuRealJanryang);
			FindMaxValue(m_arrTotalRealJanrayng);
			//현재가 데이터
			m_InfoJongmok.OnReceivePacketRight(m_mapJongmokInfoRealD, pPacket);
			m_HogaJanryang.OnReceivePacket(pPacket);
			break;
		// An 'E' packet touches only the total panel.
		case 'E' :
			m_HogaJanryang.OnReceivePacketHogaAreaOverTime(pPacket);
			break;
		default:
			break;
		}
	}
	/**
	 * Copies maedo and then maesu into one array in the layout that setDataWeight expects. maedo
	 * must hold exactly 10 entries, because maesu is read at k - 10. Example: with 10 and 10
	 * entries, merged[10] is maesu[0] and merged[19] is maesu[9].
	 */
	private String[] setRealDataForGraph(String[] maedo, String[] maesu) {
		String[] merged = new String[maedo.length + maesu.length]; 
		
		for (int i = 0; i < maedo.length; i++) {
			merged[i] = maedo[i];
		}
		for (int k = maedo.length; k < maesu.length + maedo.length; k++) {
			merged[k] = maesu[k - 10];
		}
		
		return merged;
	}
	
	/**
	 * Picks _arrPacket[_arrRTid[i]] for each row. Every index must be below the packet's FIDVal
	 * length.
	 */
	private String[] setTableRTData(final HogaTableDeungrak _table, String[] _arrPacket, int[] _arrRTid) {
		String[] strArray = new String[_arrRTid.length];
		
		for(int i=0; i<_arrRTid.length; i++) {
			strArray[i] = _arrPacket[_arrRTid[i]];
		}
		
		_table.setHogaData(strArray);
		
		return strArray;
	}
	
	/**
	 * Turns each volume into a percent of temp, the largest value, using integer division.
	 * Example: temp 500 and volume 123 give 12300 / 500 = 24. The values must number twenty (ten
	 * maedo, then ten maesu), and a volume times 100 must fit in an int.
	 */
	private void setDataWeight(int temp, int[] parseData) {
		int maedo = parseData.length / 2;
		int[] maedoResult = new int[maedo];
		int[] maesuResult = new int[maedo];
		
		// A maximum of zero means every volume is zero, so all widths are set to 0 and no division
		// by zero happens.
		if (temp == 0) {
			for (int i = 0; i < maedo; i++) {
				maedoResult[i] = 0;
			}
			for (int i = 0; i < maedo; i++) {
				maesuResult[i] = 0;
			}
		} else {
			for (int i = 0; i < maedo; i++) {
				maedoResult[i] = parseData[i] * 100 / temp;
			}
			for (int i = 0; i < maedo; i++) {
				maesuResult[i] = parseData[i + 10] * 100 / temp;
			}
		}
		
		// The target tables depend on the requested code's type, not on m_iJongmokType.
		if(JongmokUtil.getJongmokType(App.getInstance().getSelectedjongmokManager().getResqJongmokCode()) == 2){ // ELW
			m_TableMaedoJanryang_elw.setWeight(maedoResult);
			m_TableMaesuJanryang_elw.setWeight(maesuResult);
		}
		else{
			m_TableMaedoJanryang.setWeight(maedoResult);
			m_TableMaesuJanryang.setWeight(maesuResult);
		}
		
	}
	/**
	 * Same scaling as setDataWeight, but the results always go to the LP volume tables.
	 */
	private void setDataWeightELW(int temp, int[] parseData) {
		int maedo = parseData.length / 2;
		int[] maedoResult = new int[maedo];
		int[] maesuResult = new int[maedo];
		
		if (temp == 0) {
			for (int i = 0; i < maedo; i++) {
				maedoResult[i] = 0;
			}
			for (int i = 0; i < maedo; i++) {
				maesuResult[i] = 0;
			}
		} else {
			for (int i = 0; i < maedo; i++) {
				maedoResult[i] = parseData[i] * 100 / temp;
			}
			for (int i = 0; i < maedo; i++) {
				maesuResult[i] = parseData[i + 10] * 100 / temp;
			}
		}
		
		m_TableMaedoJanryang_elwlp.setWeight(maedoResult);
		m_TableMaesuJanryang_elwlp.setWeight(maesuResult);
		
	}
	
	/**
	 * Computes each row's percent against m_DaebiBasePrice with HogaTableDeungrak.getPersent.
	 * Double.valueOf fails on a non-numeric price string.
	 */
	private void setDaebiPercent() {
		double basePrice = m_DaebiBasePrice;
		double[] arrDaeBiPer = new double[10];
		double[] arrDaeBiPer1 = new double[10];

		// Both arrays must be filled by an inquiry or a 'D' packet before this runs, and each may
		// hold at most 10 entries. Before that, a view-move call reaches here with null arrays
		// and fails.
		for (int i = 0; i < m_arrMaedoHoga.length; i++) {
			arrDaeBiPer[i] = HogaTableDeungrak.getPersent(basePrice, Double.valueOf(m_arrMaedoHoga[i]));
		}
		for (int i = 0; i < m_arrMaesuHoga.length; i++) {
			arrDaeBiPer1[i] = HogaTableDeungrak.getPersent(basePrice, Double.valueOf(m_arrMaesuHoga[i]));
		}
		// The target here depends on the type of the current code, while setDataWeight uses the
		// requested code.
		if(JongmokUtil.getJongmokType(App.getInstance().getSelectedjongmokManager().getJongmokCode()) == 2){ // ELW
			m_TableMaedoHoga_elw.setLowData(arrDaeBiPer);
			m_TableMaesuHoga_elw.setLowData(arrDaeBiPer1);
		}else{
			m_TableMaedoHoga.setLowData(arrDaeBiPer);
			m_TableMaesuHoga.setLowData(arrDaeBiPer1);
		}
			
		
	}
	/**
	 * Highlights the row whose price string equals _price, separately in each table. A table with
	 * no match has its highlight cleared.
	 */
	private void setHyunjaegaFocus(String[] hoga1, String[] hoga2, String _price) {
		int maedo = 0;
		int maesu = 0;
		
		// The check returns only when both arrays are null.
		if (hoga1 == null && hoga2 == null) return;
		
		// A price of exactly " 0", with the leading space, clears the highlight in all four price
		// tables, whatever the type.
		if (_price.toString().equals(" 0")) {
			m_TableMaedoHoga.clearHyunjaegaFocus();
			m_TableMaesuHoga.clearHyunjaegaFocus();
			m_TableMaedoHoga_elw.clearHyunjaegaFocus();
			m_TableMaesuHoga_elw.clearHyunjaegaFocus();
			return;
		}
		
		// Returns the first matching index, or -1 once the last row has been checked. Example:
		// when _price equals hoga1[3], maedo is 3. An empty array skips the loop and leaves the
		// index at 0.
		for (int i = 0; i < hoga1.length; i++) {
			if (_price.equals(hoga1[i])) {
				maedo = i;
				break;
			}
			
			if (i == hoga1.length - 1) {
				maedo = -1;
				break;
			}
		}
		
		for (int j = 0; j < hoga2.length; j++) {
			if (_price.equals(hoga2[j])) {
				maesu = j;
				break;
			}
			
			if (j == hoga2.length - 1) {
				maesu = -1;
				break;
			}
		}
		if(JongmokUtil.getJongmokType(App.getInstance().getSelectedjongmokManager().getJongmokCode()) == 2){ // ELW
			if (maedo < 0) {
				m_TableMaedoHoga_elw.clearHyunjaegaFocus();
				
			} else {
				m_TableMaedoHoga_elw.setHyunjaegaFocus(maedo);
			}
			
			if (maesu < 0) {
				m_TableMaesuHoga_elw.clearHyunjaegaFocus();
			} else {
				m_TableMaesuHoga_elw.setHyunjaegaFocus(maesu);
			}
		}else{
			if (maedo < 0) {
				m_TableMaedoHoga.clearHyunjaegaFocus();
				
			} else {
				m_TableMaedoHoga.setHyunjaegaFocus(maedo);
			}
			
			if (maesu < 0) {
				m_TableMaesuHoga.clearHyunjaegaFocus();
			} else {
				m_TableMaesuHoga.setHyunjaegaFocus(maesu);
			}
		}
	}
	
	
	/**
	 * Shows only the stock tables and panels and hides every ELW and LP view.
	 */
	private void setModeStock() {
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
		m_HogaJanryangUP.setVisibility(View.GONE);
		m_HogaJanryangDown.setVisibility(View.GONE);
		m_InfoJongmok.setVisibility(View.VISIBLE);
		m_InfoJongmok2.setVisibility(View.GONE);
		m_InfoChegyeol.setVisibility(View.VISIBLE);
		m_InfoChegyeol2.setVisibility(View.GONE);
	}
	/**
	 * Shows the ELW price tables and panels. m_bElwLP decides whether the LP volume tables or the
	 * regular ELW volume tables are visible, and which centre label is shown.
	 */
	private void setModeELW() {
		m_TableMaedoHoga.setVisibility(View.GONE);
		m_TableMaesuHoga.setVisibility(View.GONE);
		m_TableMaedoHoga_elw.setVisibility(View.VISIBLE);
		m_TableMaesuHoga_elw.setVisibility(View.VISIBLE);
		if(m_bElwLP){
			m_TableMaedoJanryang_elwlp.setVisibility(View.VISIBLE);
			m_TableMaesuJanryang_elwlp.setVisibility(View.VISIBLE);
			m_TableMaedoJanryang_elw.setVisibility(View.GONE);
			m_TableMaesuJanryang_elw.setVisibility(View.GONE);
			m_TableMaedoJanryang.setVisibility(View.GONE);
			m_TableMaesuJanryang.setVisibility(View.GONE);
			m_HogaJanryangUP.setCenterLabel(m_sLPMember);
		}else{
			m_TableMaedoJanryang_elwlp.setVisibility(View.GONE);
			m_TableMaesuJanryang_elwlp.setVisibility(View.GONE);
			m_TableMaedoJanryang_elw.setVisibility(View.VISIBLE);
			m_TableMaesuJanryang_elw.setVisibility(View.VISIBLE);
			m_TableMaedoJanryang.setVisibility(View.GONE);
			m_TableMaesuJanryang.setVisibility(View.GONE);
			m_HogaJanryangUP.setCenterLabel("");
		}
		m_HogaJanryang.setVisibility(View.GONE);
		m_HogaJanryangUP.setVisibility(View.VISIBLE);
		m_HogaJanryangDown.setVisibility(View.VISIBLE);
		m_InfoJongmok.setVisibility(View.GONE);
		m_InfoJongmok2.setVisibility(View.VISIBLE); //ELW 2
		m_InfoChegyeol.setVisibility(View.GONE);
		m_InfoChegyeol2.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Reads the global setting and passes it on to both the flag and all four price tables.
	 */
	private void setVisibleDeungRak() {
		m_hogaTabelDeunrakNoti = App.getInstance().getGlobalData().getLooAtHogaFluctuation();
		boolean bShowDeungrak = App.getInstance().getGlobalData().getLooAtHogaFluctuation();
		m_TableMaedoHoga.changeLowLab(bShowDeungrak);
		m_TableMaesuHoga.changeLowLab(bShowDeungrak);
		m_TableMaedoHoga_elw.changeLowLab(bShowDeungrak);
		m_TableMaesuHoga_elw.changeLowLab(bShowDeungrak);
		
	}
	
	/**
	 * Sends the inquiry for the current type. It uses the requested code, or the current code when
	 * the requested one is null or empty. The stock request passes fid.formatRow(30) and the ELW
	 * request fid.formatRow(1); under NONE nothing is sent.
	 */
	private void setRefresh() {
		FidTable fid = new FidTable();
		if (m_iJongmokType == JONGMOK_TYPE_STOCK) {
			
			if (m_NDCHoga10 != null) {
				String m_strResqToolCd = App.getInstance().getSelectedjongmokManager().getResqJongmokCode();
				if (m_strResqToolCd == null || m_strResqToolCd.length() == 0 ) {
					m_NDCHoga10.request(App.getInstance().getSelectedjongmokManager().getJongmokCode(), fid.formatRow(30), null);
				}else
				{
					m_NDCHoga10.request(m_strResqToolCd, fid.formatRow(30), null);
				}
			}
		} else if (m_iJongmokType == JONGMOK_TYPE_ELW) {
			
			if (m_NDCHoga10_elw != null) {
				String m_strResqToolCd =  App.getInstance().getSelectedjongmokManager().getResqJongmokCode();
				if ( m_strResqToolCd == null || m_strResqToolCd.length() == 0 ) {
					m_NDCHoga10_elw.request(App.getInstance().getSelectedjongmokManager().getJongmokCode(), fid.formatRow(1), null);
				}else
				{
					m_NDCHoga10_elw.request(m_strResqToolCd, fid.formatRow(1), null);
				}
			}
		}
		// The LP member is cleared so that an ELW reply can fill it in again.
		m_sLPMember= "";
		m_HogaJanryangUP.setCenterLabel("");
	}
	
	/**
	 * Each controller is created with the io name that InputHogaJanyang and processNormalDC
	 * compare against to tell replies apart.
	 */
	private void setDC() {
		m_NDCHoga10 = (DataController) createController(1, "M 0053 00100000");
		m_NDCHoga10_elw = (DataController) createController(1, "M 0067 00000000");
		
		m_NDCContract_elw = (DataController) createController(1, "M 0070 00000000");
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.v_jusikelw_hyeonjaega_hoga);
		
		// The order matters. The controllers must exist before setRefresh, because it skips null
		// ones. The views and layout params must exist before the mode and weight are set.
		setDC();
		initHoga();
		changeInitToJongmokType();
		changeWeight();
		setRefresh();
	}
	
	/**
	 * Feeds the last stored packet back through processRealTime. Before any packet has arrived,
	 * m_pPacket is null.
	 */
	@Override
	public void onTick() {
		processRealTime(m_pPacket);
	}
	
	/**
	 * With showAction 0 the screen is shown again: the item selection is synced, the layout is
	 * rebuilt and data is requested. With 1 only the memo is refreshed. With 2 the percent row is
	 * recomputed when coming back from view "00039".
	 */
	@Override
	public void onViewMove(int showAction) {
		m_JmifUP.showHideMemo();//아래메모팝업 출력차단.
		setVisibleDeungRak();
		
		m_JmifUP.onChangedCurJongmok();
		
		App.getInstance().getSelectedjongmokManager().setJongmokInfoControl(m_JmifUP);
		
		String oldView = App.getInstance().getWizardBox().getSendInfo().getOldViewId();
		
		switch (showAction)
		{
		case 0:
			// When returning from view "00037" or "00038" and the requested code equals the
			// current code, the method returns early, so no relayout or inquiry takes place.
			if ( (oldView.compareTo("00038") == 0) || (oldView.compareTo("00037") == 0) )
			{
				m_CurrentJongMokCode = App.getInstance().getSelectedjongmokManager().getResqJongmokCode();
				int JusikType = JongmokUtil.getJongmokType(App.getInstance().getSelectedjongmokManager().getResqJongmokCode());
				if ( m_CurrentJongMokCode.equals(App.getInstance().getSelectedjongmokManager().getJongmokCode()) )
					return;
				m_JmifUP.onChangedCurJongmok(JusikType);				
			}
			else
			{
				// For any other previous view, a requested code that differs from the current one
				// becomes the selected item before the inquiry.
				String m_CurSrchJongMokCode = App.getInstance().getSelectedjongmokManager().getJongmokCode();
				String m_CurResqJongMokCode = App.getInstance().getSelectedjongmokManager().getResqJongmokCode();
				
				if ( m_CurResqJongMokCode != null ) {
					if ( !m_CurSrchJongMokCode.equals(m_CurResqJongMokCode)) {
						App.getInstance().getSelectedjongmokManager().setSelectedJongmok(m_CurResqJongMokCode);
						
						int JusikType = JongmokUtil.getJongmokType(m_CurResqJongMokCode);
						m_JmifUP.onChangedCurJongmok(JusikType);						
					}
				}
				m_JmifUP.onChangeJongmokMemo();
			}
			
			// The type is decided first because changeWeight and moveScrollHogaToCenter depend on
			// the mode it sets.
			changeInitToJongmokType();
			changeWeight();
			moveScrollHogaToCenter();

			setRefresh();
			
			break;
		case 1:
			m_JmifUP.onChangeJongmokMemo();
			break;
			  
		case 2:
			// This path runs setDaebiPercent without checking that the price arrays are already
			// set.
			if ( (oldView.compareTo("00039") == 0) )
			{
				if (App.getInstance().getGlobalData().getLooAtHogaFluctuation())//호가창 등락 설정에 따른 등락값 표현. 
				{
					setDaebiPercent();
				}
			}
			break;
		}

	}

	/**
	 * Each message code triggers a separate refresh, and several codes can share one branch.
	 */
	@Override
	public void onHandleMessage(Message _msg) {
		// Message 1000 always sends an inquiry. The layout is rebuilt only when the requested code
		// differs from the current code.
		if (_msg.what == 1000)
		{
			m_CurrentJongMokCode = App.getInstance().getSelectedjongmokManager().getResqJongmokCode();
			int type = JongmokUtil.getJongmokType(App.getInstance().getSelectedjongmokManager().getResqJongmokCode());
			if ( !m_CurrentJongMokCode.equals(App.getInstance().getSelectedjongmokManager().getJongmokCode()) )
			{
				m_JmifUP.onChangedCurJongmok(type);
				
				changeInitToJongmokType();
				changeWeight();
				moveScrollHogaToCenter();
			}
			setRefresh();
		}
		
		if (_msg.what == 1001 || _msg.what == 1021)
			m_JmifUP.onChangedCurJongmok();
		
		// 등락 설정.
		if (_msg.what == 1014) {
			// The null check makes sure the percent row is computed only after prices have
			// arrived.
			if (m_arrMaedoHoga != null && m_arrMaesuHoga != null)
				setDaebiPercent();
			setVisibleDeungRak();
		}
		if (_msg.what == 1016)
		{
			m_JmifUP.onChangeJongmokMemo();	//종목명 메모
		}
		
		if (_msg.what == 1024)
		{
			m_JmifUP.onChangeManagementJongmok();
		}
		
		if (_msg.what == 1018 || _msg.what == 1028)
		{
			// 종목관심 등록, 변경, 지움
			m_JmifUP.setJongmokInfoGwansimGroupList();
		}
		
		
	}
	

	/**
	 * Scrolls by five scaled rows minus 3 pixels. At a scale of 1 this gives 49 * 5 - 3 = 242 for
	 * stock and NONE, and 40 * 5 - 3 = 197 for ELW. Any other type value leaves goScroll at 0 and
	 * the view does not scroll.
	 */
	public void moveScrollHogaToCenter() {
		int goScroll = 0;
		switch ( m_iJongmokType )
		{
			case 1: // JONGMOK_TYPE_STOCK
				goScroll = DisplayScale.scaleYPixel(49);
				break;
			case 2: // JONGMOK_TYPE_ELW
				goScroll = DisplayScale.scaleYPixel(40);
				break;
			case 3: // JONGMOK_TYPE_NONE
				goScroll = DisplayScale.scaleYPixel(49);
				break;
		}
		if (goScroll > 0)
			m_ScrollView.scrollTo(0, goScroll * 5 - 3);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		
	}
	
	/**
	 * Closes the info panel's list when the screen is paused.
	 */
	@Override
	public void onPause() {
		super.onPause();
		
		m_JmifUP.setListClose();
	}

	@Override
	public void onSelectedInfo(View view, int _x, int _y, int _width, int _height, String _price) {
		if("".equals(_price) == true)
			return;
	}
	
	/**
	 * Called back by HogaELWJanryang. It switches only the volume tables and the centre label,
	 * leaving the rest of the ELW layout untouched.
	 */
	@Override
	public void setLP(boolean _bLp) {
		m_bElwLP = _bLp;
		String m_CurMember;
		
		if(_bLp){//LP
			m_TableMaedoJanryang_elwlp.setVisibility(View.VISIBLE);
			m_TableMaesuJanryang_elwlp.setVisibility(View.VISIBLE);
			
			m_TableMaedoJanryang_elw.setVisibility(View.GONE);
			m_TableMaesuJanryang_elw.setVisibility(View.GONE);
			m_TableMaedoJanryang.setVisibility(View.GONE);
			m_TableMaesuJanryang.setVisibility(View.GONE);
			m_CurMember = m_sLPMember;
		}
		else
		{
			m_TableMaedoJanryang_elwlp.setVisibility(View.GONE);
			m_TableMaesuJanryang_elwlp.setVisibility(View.GONE);
			
			m_TableMaedoJanryang_elw.setVisibility(View.VISIBLE);
			m_TableMaesuJanryang_elw.setVisibility(View.VISIBLE);
			m_TableMaedoJanryang.setVisibility(View.GONE);
			m_TableMaesuJanryang.setVisibility(View.GONE);
			m_CurMember = "";
			
		}
		m_HogaJanryangUP.setCenterLabel(m_CurMember);
	}

}
