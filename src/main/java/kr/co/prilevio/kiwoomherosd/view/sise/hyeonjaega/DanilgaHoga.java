/*
 * Shows a single-price order book for the selected stock: five sell and five buy price levels,
 * their remaining and previous quantities, two info panels, a remaining-quantity panel and a
 * recent-trade list. setupView binds and styles the views, creates two data controllers and sends
 * the first requests. Replies arrive in OnReceivePacket: kind 84 goes to processNormalDC to fill
 * everything, and kind 82 real-time packets for the selected symbol update single cells through
 * processRealTime. The price arrays m_arrMaedoHoga and m_arrMaesuHoga and the current price
 * m_strCurPrice are shared state that feeds the current-price highlight and the optional percent
 * row. Symbol-change messages and view moves request the data again and recompute the layout
 * weights.
 */
package kr.co.prilevio.kiwoomherosd.view.sise.hyeonjaega;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.lang.reflect.InvocationTargetException;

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

public class DanilgaHoga extends BaseActivity implements View.OnClickListener {
	
	/**
	 * Controller for the trade-list request; setRefresh calls it without a null check, so setDC
	 * must run first.
	 */
	public DataController m_NDCContract;
	/**
	 * Controller for the order book request; processNormalDC recognises its replies by the same io
	 * name string that setDC passes when creating it.
	 */
	public DataController m_NDCHoga10;
	
	public LinearLayout m_MainTableLayout;

	public LinearLayout m_JongMokInfoLayout;
	public SUIJongmokInfo m_JmifUP;				

	public SUILabel m_LabTitleTime;
	public SUILabel m_maedo_jikjunLab;
	public SUILabel m_maedoLab;
	public SUILabel m_maesuLab;
	public SUILabel m_maesu_jikjunLab;
	/**
	 * Sell and buy price strings last loaded from a TR reply or a real-time 'd' packet; both stay
	 * null until the first one arrives. setHyunjaegaFocus strips whitespace from these arrays in
	 * place, and setDaebiPercent writes "0" into empty entries.
	 */
	public String[] m_arrMaedoHoga;
	public String[] m_arrMaesuHoga;

	// 테이블 호가 영역 정보
	// 매도 영역 테이블 정보
    public static int[] m_arrMeadohogaFid= {10045,10044,10043,10042,10041};
    /**
     * Packet positions for the same five sell rows as m_arrMeadohogaFid, in the same order. The
     * FID array feeds the table on the TR path and this index array feeds it on the real-time
     * path, so entry i of each must describe the same row.
     */
    public static int[] m_arrMeadohogaIndex= {5,4,3,2,1};
    // 매수 영역 테이블 정보
    public static int[] m_arrMeasuhogaFid= {10051,10052,10053,10054,10055};
    /**
     * Buy rows run top to bottom from position 16 to 20, while the sell rows above run from 5 down
     * to 1.
     */
    public static int[] m_arrMeasuhogaIndex= {16,17,18,19,20};
	
	public HogaTableDeungrak m_TableMaedoHoga;
	public HogaTableDeungrak m_TableMaesuHoga;
	// 테이블 매도/매수 수량 영역 정보
    // 매도 영역 테이블 정보
    public static int[] m_arrMeadoNumFid= {10065,10064,10063,10062,10061};
    /**
     * Parallel to m_arrMeadoNumFid for the real-time path, like the price index arrays.
     */
    public static int[] m_arrMeadoNumIndex= {10,9,8,7,6};
    // 매수 영역 테이블 정보
    public static int[] m_arrMeasuNumFid= {10071,10072,10073,10074,10075};
    public static int[] m_arrMeasuNumIndex= {21,22,23,24,25};
	
    // 테이블 매도/매수 직전 수량 영역 정보
    // 매도 영역 테이블 정보
    public static int[] m_arrMeadoNumBeforeFid= {10085,10084,10083,10082,10081};
    /**
     * Parallel to m_arrMeadoNumBeforeFid for the real-time path.
     */
    public static int[] m_arrMeadoNumBeforeIndex= {15,14,13,12,11};
    // 매수 영역 테이블 정보
    public static int[] m_arrMeasuNumBeforeFid= {10091,10092,10093,10094,10095};
    public static int[] m_arrMeasuNumBeforeIndex= {26,27,28,29,30};
    
	public HogaTable m_TableMaedoJanryang;
	public HogaTable m_TableMaesuJanryang;
	public HogaTable m_TableMaedoBefore;
	public HogaTable m_TableMaesuBefore;
	
	public FrameLayout m_LayoutToggle;
	
	public HogaInfo m_InfoJongmokBottomLeft;
	public HogaInfo m_InfoDanilTopRight;
	public HogaInfo m_InfoChegyeol;
	public HogaJanryang m_HogaJanryang;
	
	public static int[] m_arrContractFid= {10010,10015};
	public String m_strCurPrice;
	
	public double m_DaebiBasePrice;
	/**
	 * Cached copy of the global percent-display setting; setVisibleDeungRak refreshes it, and the
	 * update paths call setDaebiPercent only while it is true.
	 */
	public boolean m_hogaTabelDeunrakNoti = false;
			
	/**
	 * Last real-time packet received; OnReceivePacket reads its FIDVal and DKEY for the 'b' and
	 * 'd' cases.
	 */
	public MTSRealtimePacket m_pPacket;
	
	/**
	 * Copies the packet values at the given positions into a new array in index order. For
	 * example, with {5,4,3,2,1}, result[0] is _arrPacket[5] and result[4] is _arrPacket[1].
	 */
	private String[] setTableRTData(HogaTableDeungrak _table, String[] _arrPacket, int[] _arrRTid) {
		
		String[] arrTxt = new String[_arrRTid.length];
		
		for(int i = 0; i < _arrRTid.length; i++) {
			arrTxt[i] = _arrPacket[_arrRTid[i]];
		}
		
		return arrTxt; 
	}
	
	private void setVisibleDeungRak (){
		// The setting is read twice: once into the field that gates the percent updates, and once
		// to switch the lower label row of both price tables.
		m_hogaTabelDeunrakNoti = App.getInstance().getGlobalData().getLooAtHogaFluctuation();
		
		boolean bLookAtFluctuation = App.getInstance().getGlobalData().getLooAtHogaFluctuation();
		m_TableMaedoHoga.changeDanilgaLowLab(bLookAtFluctuation);
		m_TableMaesuHoga.changeDanilgaLowLab(bLookAtFluctuation);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
	}
	
	@Override
	public int OnReceivePacket(int nKind, Object pDataController, Object pData) {
		
		switch (nKind) {
			case 82: {
				// 실시간 시세
				MTSRealtimePacket packet = (MTSRealtimePacket) pDataController;
				m_pPacket = packet;
				
				switch(packet.GIDC) {
					case 'b': {
						// 개별 체결: 선택 종목이면 현재가 갱신
						String[] arrData = m_pPacket.FIDVal;
						
						// A price from a trade packet is taken only for the selected symbol, so
						// packets for other symbols never move the highlight.
						if (m_pPacket.DKEY.equals(App.getInstance().getSelectedjongmokManager().getJongmokCode().toString())) {
							m_strCurPrice = arrData[1];
							setHyunjaegaFocus(m_arrMaedoHoga, m_arrMaesuHoga, m_strCurPrice);
						}
					} break;
					// Only a hoga packet for the selected symbol replaces the price arrays used
					// for focus and percents.
					case 'd': {
						// 호가: 매도/매수 호가 배열 갱신
						String[] arrData = m_pPacket.FIDVal;
						
						if (m_pPacket.DKEY.equals(App.getInstance().getSelectedjongmokManager().getJongmokCode().toString())) {
							// The arrays are replaced here, before processRealTime runs, so any
							// setDaebiPercent call made there already sees the new prices.
							m_arrMaedoHoga = setTableRTData(m_TableMaedoHoga, arrData, m_arrMeadohogaIndex);
							m_arrMaesuHoga = setTableRTData(m_TableMaesuHoga, arrData, m_arrMeasuhogaIndex);
							setHyunjaegaFocus(m_arrMaedoHoga, m_arrMaesuHoga, m_strCurPrice);
						}
					} break;
				}
				
				// Runs for every real-time packet; processRealTime checks the symbol again and
				// dispatches on the same GIDC.
				processRealTime(packet);
			} break;
			case 84: {
				DataController pDC = (DataController) pData;
				
				FidTable pTable = pDC.getFidTable();
				
				// 혹시 '현재가'를 가져오지 못했다면 선택된 종목의 현재가를 사용함.
				if( pTable.rowCount > 0 )
					m_strCurPrice = pTable.cells[1];
				else
					m_strCurPrice = App.getInstance().getSelectedjongmokManager().getCurrentPrice();
				
				processNormalDC(pDataController, pDC);
			} break;
		}
		return super.OnReceivePacket(nKind, pDataController, pData);
	}

	@Override
	public void setupView() throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException,
			InvocationTargetException {
		super.setupView();
		
		// Order matters: the views must exist before initDanilgaHoga binds them, and the
		// controllers must exist before setRefresh sends requests through them.
		setContentView(R.layout.v_jusikelw_hyeonjaega_danilgahoga);


		initDanilgaHoga();
		
		setDC();
		
		setRefresh();
	}
	
	private void changeWeight() {
		
		boolean tickerShow = App.getInstance().getTickerManager().getTickerShow();
		String strCode =  App.getInstance().getSelectedjongmokManager().getJongmokCode();

		boolean bESLFlag = false;
		int nMarketType = JongmokUtil.getMarketType(strCode);
		
		// Market types 2 through 5 get the taller info area. Weights are relative: with the ticker
		// shown and type 0, info gets 67 and the table 533, so the info area gets 67 of 600 parts.
		if( nMarketType == 2 || nMarketType == 3 || nMarketType == 4 || nMarketType == 5 )
			bESLFlag = true;
		
		// The existing LayoutParams are edited and then set again so the new weights take effect.
		LinearLayout.LayoutParams plJongmokInfo = (LinearLayout.LayoutParams) m_JongMokInfoLayout.getLayoutParams();
		LinearLayout.LayoutParams plTableLayout = (LinearLayout.LayoutParams) m_MainTableLayout.getLayoutParams();
		
		if (bESLFlag && tickerShow) {
			plJongmokInfo.weight = 100;
			plTableLayout.weight = 500;
		}else if (tickerShow) {
			plJongmokInfo.weight = 67;
			plTableLayout.weight = 533;
		}else if (bESLFlag) {
			plJongmokInfo.weight = 100;
			plTableLayout.weight = 526;
		}else {
			plJongmokInfo.weight = 67;
			plTableLayout.weight = 559;
		}
		
		m_JongMokInfoLayout.setLayoutParams(plJongmokInfo);
		m_MainTableLayout.setLayoutParams(plTableLayout);
		
	}

	/**
	 * Maps market type 0 to "KOSPI" and 1 to "KOSDAQ"; any other type gives an empty string, which
	 * processNormalDC shows in info slot 6.
	 */
	private String getStringJongmokType() {
		String strMarket = new String();
		String strCode =  App.getInstance().getSelectedjongmokManager().getJongmokCode();
		
		int nMarketType = JongmokUtil.getMarketType(strCode.toString());
		
		switch(nMarketType){
			case 0:
			{
				strMarket = "KOSPI";
			}
			break;
			
			case 1:
			{
				strMarket = "KOSDAQ";
			}
			break;
			
			default:
			{
				strMarket = "";
			}
			break;
		}
		
		return strMarket;
	}
	 
	private void initDanilgaHoga(){
		m_JongMokInfoLayout = (LinearLayout) findViewById(R.id.danilhoga_jongmokinfo_layout);
		m_MainTableLayout = (LinearLayout) findViewById(R.id.danilhoga_tableMain_layout);
		
		m_JmifUP = (SUIJongmokInfo) this.findViewById(R.id.danilhoga_jongmokinfo);
		m_JmifUP.setStyle(6);
		
		// The search button on the symbol header opens screen "00037" through the screen manager.
		m_JmifUP.setOnJongmokSearchListener(new HLUIJongmokInfo.OnJongmokSearchListener() {

			@Override
			public void onJongmokSearchButton() {
				App.getInstance().getScreenManager().gotoView("00037", true, 2, true);
			}
		});
		
		// Starts as an empty string so setHyunjaegaFocus can call replaceAll on it before any
		// price arrives.
		m_strCurPrice = "";

		m_LabTitleTime = (SUILabel) findViewById(R.id.danilhoga_title_time);
		
		m_TableMaedoHoga = (HogaTableDeungrak) findViewById(R.id.danilhoga_table_maedo_hoga);
		m_TableMaedoHoga.setStyle(HogaTableDeungrak.STYLE_DANILGAHOGA_MAEDO_HOGA);
		m_TableMaesuHoga = (HogaTableDeungrak) findViewById(R.id.danilhoga_table_maesu_hoga);
		m_TableMaesuHoga.setStyle(HogaTableDeungrak.STYLE_DANILGAHOGA_MAESU_HOGA);
        
		m_TableMaedoJanryang = (HogaTable) findViewById(R.id.danilhoga_table_maedo_janryang);
		m_TableMaedoJanryang.setStyle(HogaTable.STYLE_DANIL_MAEDO_JANRYANG);
		m_TableMaesuJanryang = (HogaTable) findViewById(R.id.danilhoga_table_maesu_janryang);
		m_TableMaesuJanryang.setStyle(HogaTable.STYLE_DANIL_MAESU_JANRYANG);
		m_TableMaedoBefore = (HogaTable) findViewById(R.id.danilhoga_table_maedo_before);
		m_TableMaedoBefore.setStyle(HogaTable.STYLE_DANIL_MAEDO_BEFORE);
		m_TableMaesuBefore = (HogaTable) findViewById(R.id.danilhoga_table_maesu_before);
		m_TableMaesuBefore.setStyle(HogaTable.STYLE_DANIL_MAESU_BEFORE);
		
		m_LayoutToggle = (FrameLayout) findViewById(R.id.danilhoga_info_toggle_layout);
		m_LayoutToggle.setOnClickListener(this);
		
		m_InfoDanilTopRight = (HogaInfo)findViewById(R.id.danilhoga_info_danilinfo);
		m_InfoDanilTopRight.setStyle(HogaInfo.STYLE_DANIL_INFO);
		
		m_InfoJongmokBottomLeft = (HogaInfo)findViewById(R.id.danilhoga_info_jongmok);
		m_InfoJongmokBottomLeft.setStyle(HogaInfo.STYLE_DANIL_JONGMOK);
		
		m_InfoChegyeol = (HogaInfo)findViewById(R.id.danilhoga_info_chegyeol);
		m_InfoChegyeol.setStyle(HogaInfo.STYLE_DANIL_CHEGYEOL);
		// The trade list starts hidden; onClick on the toggle layout swaps it with the bottom-left
		// info panel.
		m_InfoChegyeol.setVisibility(View.GONE);
		
		m_HogaJanryang = (HogaJanryang)findViewById(R.id.danilhoga_janryang);
		m_HogaJanryang.setStyle(HogaJanryang.STYLE_HOGA_DANILGAHOGA);
		
		// 라벨세팅
		m_maedo_jikjunLab = (SUILabel)findViewById(R.id.maedo_jikjunLab);
		m_maedoLab = (SUILabel)findViewById(R.id.maedoLab);
		m_maesuLab = (SUILabel)findViewById(R.id.maesuLab);
		m_maesu_jikjunLab = (SUILabel)findViewById(R.id.maesu_jikjunLab);
		
		int nColor = Color.rgb(255, 255, 255);
		m_maedo_jikjunLab.setTextColor(nColor);
		m_maedoLab.setTextColor(nColor);
		m_maesuLab.setTextColor(nColor);
		m_maesu_jikjunLab.setTextColor(nColor);
		m_LabTitleTime.setTextColor(nColor);
		
		m_maedo_jikjunLab.setFont(FontFactory.createFont(14.0F));
		m_maedoLab.setFont(FontFactory.createFont(14.0F));
		m_maesuLab.setFont(FontFactory.createFont(14.0F));
		m_maesu_jikjunLab.setFont(FontFactory.createFont(14.0F));
		m_LabTitleTime.setFont(FontFactory.createFont(14.0F));
		m_LabTitleTime.setFormatter(2560);
		
		// Must run after both price tables are bound, because it calls into them.
		setVisibleDeungRak();
	}
	
	private void setDC(){
		// Each controller is tied to an io name; the same strings are matched in processNormalDC
		// to route the replies.
		m_NDCHoga10 = (DataController)createController(1, "M 0114 00100000");
		//체결
		m_NDCContract = (DataController)createController(1, "M 0115 00100000");
	}
	
	private void setRefresh(){
		
		FidTable ft = new FidTable();
		String strQuerytItem = new String();
		String strCurrentJongmok = App.getInstance().getSelectedjongmokManager().getJongmokCode();

		// The book request is skipped if its controller is null.
		if (m_NDCHoga10 != null) {
			strQuerytItem = strCurrentJongmok;
			m_NDCHoga10.requestData(strQuerytItem);
		}

		// 체결 데이터 요청 시 코드를 두 번 넣어준다.
		m_NDCContract.requestContract(strCurrentJongmok,  ft.formatRow(10), strCurrentJongmok);
	}
	
	/**
	 * Routes a TR reply by the io name of its controller: the book reply fills all six tables, the
	 * panels and the title time, and the trade reply rebuilds the trade list. Each branch ends by
	 * redrawing the current-price highlight.
	 */
	public void processNormalDC(Object pResp, DataController mDataListController) {
		DataController dc = mDataListController;

		if (dc.m_ioName.equals("M 0114 00100000")) {
			// 기준가
			DataController hoga10 = dc;
			hoga10.getFidTable();
			
			InputTableDeungrak(m_TableMaedoHoga, m_arrMeadohogaFid, hoga10);
			InputTableDeungrak(m_TableMaesuHoga, m_arrMeasuhogaFid, hoga10);
			
			InputTableJanryang(m_TableMaedoJanryang, m_arrMeadoNumFid, hoga10);
			InputTableJanryang(m_TableMaesuJanryang, m_arrMeasuNumFid, hoga10);
			InputTable(m_TableMaedoBefore, m_arrMeadoNumBeforeFid, hoga10);
			InputTable(m_TableMaesuBefore, m_arrMeasuNumBeforeFid, hoga10);
			
			// The price arrays keep the values returned by this second fill of the price tables,
			// so focus and percents use the same data that is shown.
			m_arrMaedoHoga = InputTableDeungrak(m_TableMaedoHoga, m_arrMeadohogaFid, hoga10);
			m_arrMaesuHoga = InputTableDeungrak(m_TableMaesuHoga, m_arrMeasuhogaFid, hoga10);
			
			InputHogaJanyang(hoga10);
			InputInfoTopRight(hoga10);
			InputInfoBottomLeft(hoga10);

			m_InfoJongmokBottomLeft.setInfoRightUnit_NoFormat(6, getStringJongmokType(), 5);
			
			// An empty time and "00000000" both end up showing "00000000".
			if (!hoga10.getValue(10021).equals("")
					&& !hoga10.getValue(10021).equals("00000000")) {
				m_LabTitleTime.setText(hoga10.getValue(10021));
			} else {
				m_LabTitleTime.setText("00000000");
			}
			
			// Percents are computed only while the setting is on and after the price arrays have
			// been filled above.
			if(m_hogaTabelDeunrakNoti){
				setDaebiPercent();
			}
			setHyunjaegaFocus(m_arrMaedoHoga,m_arrMaesuHoga,m_strCurPrice);
			
		} else if (dc.m_ioName.equals("M 0115 00100000")) {
			// 체결
			m_InfoChegyeol.clearLabel();
			
			// Replies with no rows or no columns leave the list cleared by clearLabel and skip the
			// rebuild.
			if (dc.getFidTable().rowCount > 0 && dc.getFidTable().columnCount > 0) {
				FidTable ftContract = dc.getFidTable();
				int nDir = 0;

				// 리스트를 비우고 새롭게 갱신.
				ContractInfo newInfo = null;
				m_InfoChegyeol.ClearContractData();
				// Rows are read as blocks of five cells: price at offset 1 and amount at offset 4.
				// Row 1 reads cells 1 and 4, then nDir becomes 5, so row 2 reads cells 6 and 9.
				// The loop runs once for each row.
				for (int i = 1; i < ftContract.rowCount + 1; i++) {
					newInfo = new ContractInfo();
					newInfo.m_ContractPrice = ftContract.cells[nDir + 1];
					newInfo.m_ContractAmount = ftContract.cells[nDir + 4];
					m_InfoChegyeol.AddContractDataFromTR(newInfo);
					nDir = i * 5;
				}

				// 현재가 위치 표시 갱신.
				setHyunjaegaFocus(m_arrMaedoHoga,m_arrMaesuHoga,m_strCurPrice);
				
				// The rows are added first and drawn in one step here.
				m_InfoChegyeol.DisplayContract();
			}
		}
	}
	
	/*
	 * 일일호가 TR을 받았을 경우, 
	 * 테이블 입력.
	 */
	private void InputTable(HogaTable pTable, int[] arrList, DataController dc){
		// Builds one value per FID in array order, so table row i gets the value of arrList[i].
		String[] arrData = new String[arrList.length];
		
		for(int i = 0; i < arrList.length; i++){
			arrData[i] = dc.getValue(arrList[i]);
		}
		
		// 테이블에 데이터 추가.
		pTable.setHogaData(arrData);
	}
	
	/*
	 * 일일호가 TR을 받았을 경우, 
	 * 테이블 입력.
	 */
	private void InputTableJanryang(HogaTable pTable, int[] arrList, DataController dc){
		// Same gathering as InputTable, but passed to the table's remaining-quantity setter.
		String[] arrData = new String[arrList.length];
		
		for(int i = 0; i < arrList.length; i++){
			arrData[i] = dc.getValue(arrList[i]);
		}
		
		// 테이블에 데이터 추가.
		pTable.setHogaDataJanryang(arrData);
	}
	
	/**
	 * Fills the table and also returns the gathered prices, which the caller keeps as the shared
	 * price arrays.
	 */
	private String[] InputTableDeungrak(HogaTableDeungrak pTable, int[] arrList, DataController dc){
		String[] arrData = new String[arrList.length];

		for (int i = 0; i < arrList.length; i++) {
			arrData[i] = dc.getValue(arrList[i]);
		}

		// 테이블에 데이터 추가.
		pTable.setHogaData(arrData);
		
		return arrData;
	}
	
	/*
	 * 호가 TR을 받았을 경우, 
	 * 창 정보 '잔량' 입력
	 */
	private void InputHogaJanyang(DataController hoga) {
		// 정규시장 잔량
		m_HogaJanryang.setDanilRegularJanData(
				hoga.getValue(125),
				hoga.getValue(121),
				hoga.getValue(126),
				hoga.getValue(122));

		// 시간 외 단일가 상세
		m_HogaJanryang.setDanilOverTimeJanData(
				hoga.getValue(135), 
				hoga.getValue(131),
				hoga.getValue(136), 
				hoga.getValue(132));
		
		// Both regular and overtime values are stored first, then the regular set is applied. This
		// matches the toggle label that symbol changes and view moves reset to the regular market.
		m_HogaJanryang.ApplyDanilRegularJanData(0);
	}
	
	/*
	 * 호가 TR을 받았을 경우,
	 * 창 정보 '시세' 입력
	 */
	private void InputInfoTopRight(DataController hoga) {
		// On the TR path slots 0, 2, 3 and 4 are filled. The real-time 'd' path later refreshes 2,
		// 3 and 4, and the 'b' path refreshes 0.
		m_InfoDanilTopRight.setInfoRightUnitDanilgaHoga(0, hoga.getValue(10013));
		m_InfoDanilTopRight.setInfoRightUnitDanilgaHoga(2, hoga.getValue(10023));
		m_InfoDanilTopRight.setInfoRightUnitDanilgaHoga(3, hoga.getValue(10034));
		m_InfoDanilTopRight.setInfoRightUnitDanilgaHoga(4, hoga.getValue(10024));
	}
	
	/*
	 * 호가 실시간 d를 받았을 경우, 
	 * 창 정보 '시세' 입력
	 */
	private void InputInfoTopRight_Real_d(MTSRealtimePacket MTSRealtimePacket) {
		String[] arrData = MTSRealtimePacket.FIDVal;
		
		// Slot order differs from packet order: packet position 39 goes to slot 3 and position 36
		// to slot 4.
		m_InfoDanilTopRight.setInfoRightUnitDanilgaHoga(2, arrData[35]);	// 고가
		m_InfoDanilTopRight.setInfoRightUnitDanilgaHoga(4, arrData[36]);	// 거래량
		m_InfoDanilTopRight.setInfoRightUnitDanilgaHoga(3, arrData[39]);	// 전거대비
		
		// Packet position 0 replaces the title time that the TR reply set.
		m_LabTitleTime.setText(arrData[0]);	// 시간
	}
	
	/*
	 * 실시간 b를 받았을 경우, 
	 * 창 정보 '시세' 입력
	 */
	private void InputInfoTopRight_Real_b(MTSRealtimePacket MTSRealtimePacket) {
		String[] arrData = MTSRealtimePacket.FIDVal;
		
		// Only slot 0 is refreshed by trade packets; the other slots keep the values from the 'd'
		// packets or the TR reply.
		m_InfoDanilTopRight.setInfoRightUnitDanilgaHoga(0, arrData[7]);	// 현재가
	}
	
	/*
	 * 일일호가 TR을 받았을 경우, 
	 * 창 정보 '정보' 입력
	 */
	private void InputInfoBottomLeft(DataController hoga) {
		// 시간 외 거래량
		m_InfoJongmokBottomLeft.setInfoRightUnit_Danilga(0, hoga.getValue(10305));
		// 시간 외 거래대금
		m_InfoJongmokBottomLeft.setInfoRightUnit_Danilga(1, hoga.getValue(10306));
		// 시간 외 전일대비
		m_InfoJongmokBottomLeft.setInfoRightUnit_Danilga(2,hoga.getValue(10016));
		// 시간 외 거래회전율
		m_InfoJongmokBottomLeft.setInfoRightUnit_Danilga(3, hoga.getValue(10017));
		// 시간 외 거래대금회전율
		m_InfoJongmokBottomLeft.setInfoRightUnit_Danilga(4, hoga.getValue(10018));
		// 대비율
		m_InfoJongmokBottomLeft.setInfoRightUnit_Danilga(5, hoga.getValue(32));
	}
	
	/*
	 * '시간 외 단일가' 실시간 a를 받았을 경우,
	 * 창 정보 '종목' 입력
	 */
	private void InputInfoBottomLeft_Real_a(MTSRealtimePacket MTSRealtimePacket) {
		String[] arrData = MTSRealtimePacket.FIDVal;
		
		// Only slots 3 to 5 follow real-time 'a' packets, and they use setInfoRightUnit instead of
		// the Danilga setter used on the TR path. Slots 0 to 2 keep their TR values.
		m_InfoJongmokBottomLeft.setInfoRightUnit(3, arrData[7]);		// 시간 외 거래회전율
		m_InfoJongmokBottomLeft.setInfoRightUnit(4, arrData[8]);		// 시간 외 거래대금회전율
		m_InfoJongmokBottomLeft.setInfoRightUnit(5, arrData[9]);		// 대비율
	}

	@Override
	public void onHandleMessage(Message msg) {
		// The codes handled as a symbol change reset the toggle label, send the requests again and
		// recompute the weights for the new symbol's market type.
		if (msg.what == 1001 || msg.what == 1021) {		
			// 종목 변경
			m_JmifUP.onChangedCurJongmok();
			// 정규시장 보기 라벨 setText
			m_HogaJanryang.m_LabDanilgahogaToggle.setText("정규시장");
			
			setRefresh();
			
			changeWeight();
		}
		
		if (msg.what == 1016) {	
			// 종목메모 변경
			m_JmifUP.onChangeJongmokMemo();
		}
		
		if (msg.what == 1014) {
			
			// Message 1014 reads the display setting first and recomputes the percents only when
			// they are shown and hoga data has arrived.
			setVisibleDeungRak();
			// The null checks keep setDaebiPercent from running before any book data has arrived.
			if (m_hogaTabelDeunrakNoti && m_arrMaedoHoga != null && m_arrMaesuHoga != null)
				setDaebiPercent();
		}
		
		if (msg.what == 1024) {	
			m_JmifUP.onChangeManagementJongmok();
		}
		
		// Both codes refresh the header's group list.
		if(msg.what == 1018 || msg.what == 1028) {
			
			m_JmifUP.setJongmokInfoGwansimGroupList();
		}
	}

	@Override
	public void onViewMove(int aniType) {
		// Each move resets the toggle label and re-reads the percent setting before handling the
		// move type.
		m_JmifUP.showHideMemo();
		String strOldID = App.getInstance().getScreenManager().getSendInfo().getOldViewId(); 
		
		m_HogaJanryang.m_LabDanilgahogaToggle.setText("정규시장");
		setVisibleDeungRak();
		
		switch (aniType) {
		case 0:
		case 1:
		{	
			// Types 0 and 1 treat the screen as newly shown: the header, its memo, the
			// registration with the selected-symbol manager, the data requests and the weights are
			// all refreshed.
			m_JmifUP.onChangedCurJongmok();
			// 종목메모 갱신
			m_JmifUP.onChangeJongmokMemo();
			App.getInstance().getSelectedjongmokManager().setJongmokInfoControl(m_JmifUP);
			
			setRefresh();
			
			changeWeight();
		}
		break;
		
		case 2:
		{
			// Type 2 only registers the header again and requests no new data. The percents are
			// redrawn only when coming back from screen "00039" with the setting on.
			App.getInstance().getSelectedjongmokManager().setJongmokInfoControl(m_JmifUP);
			
			// 이전 화면이 00039이면 대비율 표기 설정값에 따라 대비율 표시
			if (strOldID.compareTo("00039") == 0) {
				
				if(App.getInstance().getGlobalData().getLooAtHogaFluctuation()){
					setDaebiPercent();
				}
			}
		}
		break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.danilhoga_info_toggle_layout: {
				// Exactly one of the two bottom panels is visible after each click.
				if (m_InfoChegyeol.getVisibility() == View.GONE) {
					m_InfoJongmokBottomLeft.setVisibility(View.GONE);
					m_InfoChegyeol.setVisibility(View.VISIBLE);
				} else {
					m_InfoJongmokBottomLeft.setVisibility(View.VISIBLE);
					m_InfoChegyeol.setVisibility(View.GONE);
				}
			}
			break;
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		m_JmifUP.setListClose();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	private void setDaebiPercent(){
		// The base price is the parsed ETF base price from the header's manager, not
		// m_strCurPrice. It requires both price arrays to be non-null; the 1014 message path
		// checks this, and the other callers depend on data having arrived.
		double dbCurPrice = JongmokUtil.parseRate(m_JmifUP.m_JongmokManager.getETFBasePrice());
		double[] drPercent = new double[5];
		double[] dsPercent = new double[5];
		String maePrice = "0";
		String maesuPrice = "0";
	
		for (int i = 0; i < m_arrMaedoHoga.length; i++) {
			// An empty level is written back into the shared array as "0" before parsing, so
			// Double.valueOf never gets an empty string and later focus matching sees "0".
			if(m_arrMaedoHoga[i].equals("")){
				m_arrMaedoHoga[i] = maePrice;
				drPercent[i] = HogaTableDeungrak.getPersent(dbCurPrice, Double.valueOf(m_arrMaedoHoga[i]));
			}else{
				drPercent[i] = HogaTableDeungrak.getPersent(dbCurPrice, Double.valueOf(m_arrMaedoHoga[i]));
			}
		}
		
		for (int i = 0; i < m_arrMaesuHoga.length; i++) {
			if(m_arrMaesuHoga[i].equals("")){
				m_arrMaesuHoga[i] = maesuPrice;
				dsPercent[i] = HogaTableDeungrak.getPersent(dbCurPrice, Double.valueOf(m_arrMaesuHoga[i]));
			}else{
				dsPercent[i] = HogaTableDeungrak.getPersent(dbCurPrice, Double.valueOf(m_arrMaesuHoga[i]));
			}
		}
	
		// Each percent array has five entries, one for each price row, in the same order as the
		// shared price arrays.
		m_TableMaedoHoga.setDanilgaHogaLowData(drPercent);
		m_TableMaesuHoga.setDanilgaHogaLowData(dsPercent);
	}
	
	private void processRealTime(MTSRealtimePacket d) {
		String strCurItem = App.getInstance().getSelectedjongmokManager().getJongmokCode().toString();
		
		// Packets for any symbol other than the selected one are ignored here.
		if(d.DKEY.equals(strCurItem)) {
			switch(d.GIDC) {
			
				case 'D':
					{
						m_HogaJanryang.OnReceivePacketDanilgaHoga(d);
					}
					break;
				
				case 'E':
					{
						m_HogaJanryang.OnReceivePacketOvertimeDanilgaHoga(d);
					}
					break;
					
				case 'a':	
					// [+] 실시간
					{
						InputInfoBottomLeft_Real_a(d);
					}
					break;
					
				case 'b': 
					// 실시간 체결
					{
						String[] arrData = d.FIDVal;
						
						// 실시간 체결 데이터 형식에 따라 정리.
						ContractInfo newInfo = new ContractInfo();

						// Real-time trades use packet positions 1 and 6 for price and amount,
						// unlike the five-cell row layout of the TR reply.
						newInfo.m_ContractPrice = arrData[1];
						newInfo.m_ContractAmount = arrData[6];
						m_InfoChegyeol.AddContractDataFromRT(newInfo);
							
						InputInfoTopRight_Real_b(d);
					}
			
					break;
				
				case 'd':	
					{
						// [+] 테이블 매도/매수 호가 개별
						m_TableMaedoHoga.OnReceivePacket(m_arrMeadohogaIndex, d);
						m_TableMaesuHoga.OnReceivePacket(m_arrMeasuhogaIndex, d);
						
						// The shared price arrays were already refreshed from this packet in
						// OnReceivePacket, so these percents match the new table values.
						if(m_hogaTabelDeunrakNoti)
							setDaebiPercent();
						
						m_TableMaedoJanryang.OnReceivePacket(m_arrMeadoNumIndex, d);
						m_TableMaesuJanryang.OnReceivePacket(m_arrMeasuNumIndex, d);
						
						m_TableMaedoBefore.OnReceivePacket(m_arrMeadoNumBeforeIndex, d);
						m_TableMaesuBefore.OnReceivePacket(m_arrMeasuNumBeforeIndex, d);
						
						InputInfoTopRight_Real_d(d);
					}
					break;
			}
		}
	}
	
	/*
	 * 현재가와 같은 호가 위치에 포커스 표시
	 */
	private void setHyunjaegaFocus(String[] maedoData, String[] maesuData, String _price) {
		
		String strPrice = _price;
		// The price and every level are compared after all whitespace is removed, so padding
		// differences do not block a match.
		strPrice = strPrice.replaceAll("\\p{Space}", "");
		boolean mTable = false;
		boolean sTable = false;
		
		// Returns early only when both arrays are null, which happens before any book data
		// arrives.
		if (maedoData == null && maesuData == null)
			return;
		
		if (strPrice.toString().equals(" 0")) {
			m_TableMaedoHoga.clearHyunjaegaFocus();
			m_TableMaesuHoga.clearHyunjaegaFocus();

			return;
		}
		
		int me_idx = -1;
		int ma_idx = -1;

		// Finds the first sell level equal to the price. With price "1500" and levels
		// {"1600","1550","1500",...}, me_idx becomes 2. Levels before the match are stripped in
		// place in the shared array.
		for (int m = 0; m < maedoData.length; m++) {
			maedoData[m] = maedoData[m].replaceAll("\\p{Space}", "");
			
			
			if (!mTable && strPrice.equals(maedoData[m])) {
				me_idx = m;	
				mTable =true;
				break;
			}
			
			// With no match after the last level, the index stays -1 and the focus is cleared
			// below.
			if (m == maedoData.length - 1 && !mTable) {
				me_idx = -1;
			}
		}
		
		for (int s = 0; s < maesuData.length; s++) {
			maesuData[s] = maesuData[s].replaceAll("\\p{Space}", "");
			
			if (!sTable && strPrice.equals(maesuData[s])) {
				ma_idx = s;
				sTable =true;
				break;
			}

			if (s == maesuData.length - 1 && !sTable) {
				ma_idx = -1;	
			}
		}
		
		// 매수, 매도 리스트 하이라이트 대상 위치 지정
		if (me_idx < 0) {
			m_TableMaedoHoga.clearHyunjaegaFocus();
		} else {
			m_TableMaedoHoga.setHyunjaegaFocus( me_idx );
		}

		if (ma_idx < 0) {
			m_TableMaesuHoga.clearHyunjaegaFocus();
		} else {
			m_TableMaesuHoga.setHyunjaegaFocus( ma_idx );
		}
	}
}
