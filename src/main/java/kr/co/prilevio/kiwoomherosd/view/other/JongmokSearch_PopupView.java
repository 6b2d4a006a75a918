package kr.co.prilevio.kiwoomherosd.view.other;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.R;

import privovik.lui.HLUIComboButton;
import privovik.lui.HLUIComboParam;
import privovik.lui.LLUIButton;
import privovik.lui.LLUICheckButton;
import privovik.lui.LLUIListView;
import privovik.lui.LLUIRadioButton;
import privovik.lui.LLUIRadioButtonParam;
import privovik.lui.LLUIScrollTable;
import privovik.lui.LLUITabBar;
import privovik.sui.SUICheckButton;
import privovik.sui.SUIComboButton;
import privovik.sui.SUIInput;
import privovik.sui.SUILabel;
import privovik.sui.SUIListView;
import privovik.sui.SUIRadioButton;
import privovik.sui.SUIScrollTable;
import privovik.sui.SUIScrollTableParam;
import privovik.sui.SUITabBar;
import privovik.sui.SUITabBarParam;
import privovik.sui.SUIToggleButton;

import rentebex.base.PopupActivity;

import unnamed.ObjectList;
import unnamed.TableData;
import unnamed.JongmokUtil;
import unnamed.FidTable;
import unnamed.FontFactory;
import unnamed.DisplayScale;
import unnamed.DataController;
import unnamed.ColorPalette;

public class JongmokSearch_PopupView extends PopupActivity implements LLUITabBar.OnTabBarListener,
		LLUIRadioButton.OnRadioButtonListener, HLUIComboButton.OnComboListener, LLUICheckButton.OnCheckButtonListener,
		LLUIListView.OnItemClick {
	public static final String C_Kosdaq150 = "150";
	public static final String C_Kospi200 = "201";
	//View
	public View layout;// 팝업 Main받아서
	public SUITabBar m_TabJongmokSearch;
	public LinearLayout m_TabBgLayout;
	public SUIListView m_ListView;

	public SUILabel m_SearchLbl,m_CallputLbl;
	public SUILabel m_JanjonLbl, m_BalhaengLbl, m_LpLbl, m_HaengsaLbl,m_GichoLbl;

	public SUIRadioButton m_TabSangseSearch;
	public LinearLayout m_ElwSearchTab;

	public SUICheckButton m_ChbtnGureExit;
	public SUIToggleButton m_toBtnHogajumun;

	public LinearLayout m_callputLay, m_janjonLay,m_balhaengLay, m_haengsaLay,m_callputRadioLay;
	
	
	//RadioButton
	public SUIRadioButton m_RabnCallput, m_RabnJanjon;
	public ListView m_ListJongmokSearch;
	public JongmokSearchListAdapter m_ListAdtJongmokSearch;
	public LinearLayout m_InputLayout;

	public SUIComboButton m_ComboBalhaeng, m_ComboLP, m_ComboHaengsa, m_ComboChoojuk;
	public SUIComboButton m_ComboManage, m_ComboAddFeeType;

	public SUICheckButton m_Boyugigan_check, m_Georaese_check, m_MigeoraeJongMok_check;
	//Resourse
	public String[] m_ComboTypeGwaseName;
	public String[] m_ComboTypeUnyoungName;
	public static final String SEPERATOR = "\t";

	//layout
	public LinearLayout m_JusikElwSearchLayout;
	public LinearLayout m_ElwDeatailSearchLayout;
	public SUIScrollTable m_SangseSearchTable;

	public LinearLayout m_EtfSerachJogeonLayout;
	public SUIInput m_EditInput;
	public SUIToggleButton m_EtfSearchJogeon;
	public LinearLayout m_EtfSearchLayoutDown;

	public LinearLayout etnSearchJogeonLayout;
	public SUIToggleButton etnSearchJogeon;
	public LinearLayout etnSearchLayoutDown;
	public SUICheckButton etnBoyugiganCheck;
	public ObjectList<String> etnTypeArray;
	public SUIComboButton etnTypeCombo;

	public TableData m_ElwData, m_ElwTableData;
	// Data
	public DataController m_NDCSearch_elw;

	public String m_ResultJusikAllData;

	public int m_continueCnt;
	public int m_iBaseAsset_selectedIdx;
	 
	public ObjectList<DataInfo> m_IssuerArray;
	public ObjectList<String> m_IssuerNameArray;	
	
	public ObjectList<DataInfo> m_lpArray;
	public ObjectList<String> m_lpNameArray;
	
	public ArrayList<DataInfo> m_baseAssetArray;
	//ELW 관련 추가
	public boolean m_bFistSendRequest;
	public ArrayList<ELWInfo> m_elwInfo;
	public ArrayList<String> m_baseAssetNameArray;
	public ArrayList<String[]> m_arrayResultData;
	public ObjectList<String> m_chujukNameArray;
	public String strChujuk = "";//추적지수
	public String strUnyoungCode = "00";//운용사 번호
	public char mChGwase = '0';		// 수익증권 부가세종류
	public char chBoyuTax = 'A';		///< A-전체, N-제외
	public char chGuraeTax = 'A';		///< A-전체, N-제외
	public char chMigurae = 'A';		///< A-전체, N-제외
	
	//화면 진입 타입 구분
	public static final int TYPE_JONGMOK = 0;
	public static final int TYPE_GWANSIM = 1;
	public static final int TYPE_DANILGA = 2;
	public static boolean TYPE_BACKKEY;
		
	public static int m_SelectedTabIdx;
	public static int m_SelectedUnderTabIdx;

	public int m_iIssuerIdx;
	public int m_iLpIdx;
	public int m_iPriceOfEventIdx;
	public int m_iSortIdx;
	public int m_iUpDownIdx;//0이면 전체, 1이면 등락률
	public int m_iDealEndIdx;//거래 종료 종목 제외" 체크
	public int m_iPutCallTabIdx;//콜풋구분
	public int m_iGiganTabIdx;//잔존기간
	public int m_iChujukIdx;//추적지수
	public int m_iManageIdx;//운용사구분
	public int m_iAddfeeIdx;//부가세종류
	public int m_iBoyuIdx;//보유기간과세제외
	public int m_iGeoraeseIdx;//거래세과세제외
	public int m_iMigeoraeIdx;//전일미거래종목제외
	
	public static final String[] PRICE_OF_EVENT_STRING = { "전 체", ">=", "<=", "=", "<", ">" };
	public final String TEXT_JONGMOKSEARCH_CALLPUT_JEONCHE = "전체";
	public final String TEXT_JONGMOKSEARCH_CALLPUT_CALL = "콜";
	public final String TEXT_JONGMOKSEARCH_CALLPUT_PUT= "풋";
	public final String TEXT_JONGMOKSEARCH_CALLPUT_JOGICALL = "조기종료콜";
	public final String TEXT_JONGMOKSEARCH_CALLPUT_JOGIPUT = "조기종료풋";
	public final String TEXT_JONGMOKSEARCH_JANJON_JEONCHE = "전체";
	public final String TEXT_JONGMOKSEARCH_JANJON_1MONTH = "1개월";
	public final String TEXT_JONGMOKSEARCH_JANJON_2MONTH = "2개월";
	public final String TEXT_JONGMOKSEARCH_JANJON_3MONTH = "3개월";
	public final String STRNG_SANGSESEARCH = "상세검색";
	public final String STRNG_SEARCH = "검색어";
	public int m_Type;
	
	public InputMethodManager inputManager;
	
	public static final int ELWSEARCH_GIRD_ID = 2001;
	public static final int[] rowfidArrayElw = new int[] {302,10,12,9001};

	//콜풋 라디오버튼 순서에 따른 분류
	public static final String CallPutRadioGroup[] = {"000","001","002","006","007"};

	public LLUIRadioButtonParam paramH1;
	public LLUIRadioButtonParam paramH2;


	@Override
	public int OnReceivePacket(int nKind, Object pPaket, Object packetDataController) {
		int nRtn = 0;
		if (lifecycleState == statePaused) {
			return super.OnReceivePacket(nKind, pPaket, packetDataController);
		}
		if(nKind == 84)
		{
			if(packetDataController.equals(m_NDCSearch_elw))
			{
				UpdateElwTable();
			}

		}
		return nRtn;
	}
	private void UpdateElwTable() {
		FidTable localTable = m_NDCSearch_elw.getFidTable();
		localTable.setFidList(rowfidArrayElw, 0);
		localTable.refresh();
		if(m_continueCnt == 1)	// 콜, 풋 테이블 첫 요청과 100종목이 넘었을 경우 콜, 풋 테이블 두번째 요청 차례를 구분짓기 위한 카운트.
		{
			m_ElwData.clearRows();
			
			for (int j = 0; j < localTable.rowCount; j++) {
				String[] temp = new String[] {	m_NDCSearch_elw.getFieldValue(j, 302),
												m_NDCSearch_elw.getFieldValue(j, 10), 
												m_NDCSearch_elw.getFieldValue(j, 12),
												"2130969783",
												m_NDCSearch_elw.getFieldValue(j, 9001) };
				
				if(!temp[4].equals(""))
					m_ElwData.appendRows(new String[][] { temp } );
					
			}
		
			sendRequest(2);		
			
			m_SangseSearchTable.setTableData(m_ElwData);
			m_SangseSearchTable.getChildAt(1).setBackgroundColor(Color.rgb(220, 227, 255));
			m_SangseSearchTable.getChildAt(2).setBackgroundColor(Color.rgb(220, 227, 255));
			if(m_continueCnt == 1)
				Collections.sort(m_elwInfo.subList(2, m_elwInfo.size()));
		}else if(m_continueCnt == 2)	{
			for (int i = 0; i < localTable.rowCount - 1; i++) {
				String[] temp = new String[] { 
						m_NDCSearch_elw.getFieldValue(i, 302),
						m_NDCSearch_elw.getFieldValue(i, 10), 
						m_NDCSearch_elw.getFieldValue(i, 12),
						"2130969783",
						m_NDCSearch_elw.getFieldValue(i, 9001) };
				if(!temp[4].equals(""))
					m_ElwData.appendRows(new String[][] { temp } );
			}
			
			m_ElwTableData.clearRows();
			m_elwInfo = new ArrayList<ELWInfo>();
			m_elwInfo.add(new ELWInfo(m_ElwData.get(0)[0], m_ElwData.get(0)[1], m_ElwData.get(0)[2], m_ElwData.get(0)[3], m_ElwData.get(0)[4]));
			m_elwInfo.add(new ELWInfo(m_ElwData.get(1)[0], m_ElwData.get(1)[1], m_ElwData.get(1)[2], m_ElwData.get(1)[3], m_ElwData.get(1)[4]));
			for (int j = 2; j < m_ElwData.size(); j++) {
				m_elwInfo.add(new ELWInfo(m_ElwData.get(j)[0], m_ElwData.get(j)[1], m_ElwData.get(j)[2], m_ElwData.get(j)[3], m_ElwData.get(j)[4]));
			}
			Collections.sort(m_elwInfo.subList(2,m_elwInfo.size()));
			for (int j = 0; j < m_elwInfo.size(); j++) {
				String[] temp = new String[] { 
						m_elwInfo.get(j).getCode(0) , 
						m_elwInfo.get(j).getCode(1) , 
						m_elwInfo.get(j).getCode(2) ,
						m_elwInfo.get(j).getCode(3) , 
						m_elwInfo.get(j).getCode(4)};
				m_ElwTableData.appendRows(new String[][] { temp });
			}
			m_SangseSearchTable.setTableData(m_ElwTableData);
		    
			m_SangseSearchTable.getChildAt(1).setBackgroundColor(Color.rgb(220, 227, 255));
			m_SangseSearchTable.getChildAt(2).setBackgroundColor(Color.rgb(220, 227, 255));
			
			if(m_bFistSendRequest)
			{
				m_iBaseAsset_selectedIdx = 0;
				m_bFistSendRequest = false;
			}
			m_continueCnt = 0;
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

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
			switch(m_Type){
			case TYPE_GWANSIM:
				if(inputManager.isAcceptingText()){
					inputManager.hideSoftInputFromWindow(m_EditInput.getWindowToken(), 0);
				}

				globalData.setInterfaceData("00037", "GwansimJongmokCode", m_arrayResultData.get(position)[0]);
				globalData.setInterfaceData("00037", "GwansimJongmokName", m_arrayResultData.get(position)[1]);
				App.getInstance().getMainFrame().runBackkeyAction(0);
				
				break;
			case TYPE_JONGMOK:

				if(inputManager.isAcceptingText()){
					inputManager.hideSoftInputFromWindow(m_EditInput.getWindowToken(), 0);
				}
				
				App.getInstance().getJongmokInfo().setSelectedJongmok(m_arrayResultData.get(position)[0]);
				App.getInstance().getMainFrame().runBackkeyAction(1);
				break;
			case TYPE_DANILGA:

				if(inputManager.isAcceptingText()){
					inputManager.hideSoftInputFromWindow(m_EditInput.getWindowToken(), 0);
				}
				App.getInstance().getJongmokInfo().setSelectedJongmok(m_arrayResultData.get(position)[0]);
				
				App.getInstance().getMainFrame().runBackkeyAction(1);
			}
	}

	@Override
	public void onViewMove(int _flagID) {
		
		if(App.getInstance().getMainFrame().getSendInfo().getOldViewId().equals("00038"))
		{
			TYPE_BACKKEY = true;
		}
		if(startParam!=null){
			m_Type = (Integer)startParam;
		}
		
		changeScreenPortrait();	
		setTabVisibleState();
	
		m_EditInput.clearFocus();
		
		
	}

	@Override
	public void onHandleMessage(Message _msg) {

		if(lifecycleState == statePaused){
			return;
		}
		

		switch(_msg.what){

		case 1017:
			
			switch(m_SelectedTabIdx){
			case 0:
				break;
			case 1:
				changeScreenPortrait();	
				
				m_EditInput.clearFocus();
				makeJusikData();
				makeETF();
				break;
			case 2:
				initComboData();
				initCombolayout();
				
				initSearchTablelayout();
				if(m_JusikElwSearchLayout != null){
					m_JusikElwSearchLayout.setVisibility(View.GONE);
				}
				if(m_ElwDeatailSearchLayout != null){
					sendRequest(0);
					
					m_ElwDeatailSearchLayout.setVisibility(View.VISIBLE);
				}

				break;
			}

			break;
		}
	}

	private void sendRequest(int _type) {
		int amount = m_baseAssetArray.size();
		m_NDCSearch_elw.resetRequest();
		String sendCode = null;
		if(_type == 0)
		{
			m_SangseSearchTable.clearTable();
			m_ElwData.clearRows();
			if(amount >= 100)
				amount = 100;
			sendCode = "201" + "\u000b" + "150" + "\u000b";
			for (int i = 2; i < amount; i++) {
				if(m_baseAssetArray.get(i) == null)
					continue;
				String strCode = m_baseAssetArray.get(i).getCode();
				 if (strCode.equals("000201") || strCode.equals("201") || strCode.equals("150") || strCode.equals("000150")) 
                     continue;
				sendCode = sendCode +strCode.substring(1);
				sendCode = sendCode + "\u000b";
			}
			
			m_continueCnt =1;
		}
		else if(_type == 2)
		{
			// 100종목을 넘는 나머지 기초자산은 두 번째로 요청
			int remain = amount - 100;
			if(amount < 100)
			{
				m_elwInfo = new ArrayList<ELWInfo>();
				m_elwInfo.add(new ELWInfo(m_ElwData.get(0)[0], m_ElwData.get(0)[1], m_ElwData.get(0)[2], m_ElwData.get(0)[3], m_ElwData.get(0)[4]));
				m_elwInfo.add(new ELWInfo(m_ElwData.get(1)[0], m_ElwData.get(1)[1], m_ElwData.get(1)[2], m_ElwData.get(1)[3], m_ElwData.get(1)[4]));
				for (int j = 2; j < m_ElwData.size(); j++) {
					m_elwInfo.add(new ELWInfo(m_ElwData.get(j)[0], m_ElwData.get(j)[1], m_ElwData.get(j)[2], m_ElwData.get(j)[3], m_ElwData.get(j)[4]));
				}
				return;
			}
			sendCode = remain+",";
			for (int i = 100; i <amount; i++) {
				sendCode = sendCode +m_baseAssetArray.get(i).getCode().substring(1);
				sendCode  =  sendCode + "\u000b";
			}
			m_continueCnt =2;
		}
		m_NDCSearch_elw.SendRtimeCls();
		m_NDCSearch_elw.requestData(new FidTable().formatRow(100), sendCode);
		m_NDCSearch_elw.setFidList(new int[] { 302, 10, 12,9001 }, 0);
	}
	
	private void initSearchTablelayout() {
		m_SangseSearchTable.setOnLUITableListener(new LLUIScrollTable.OnScrollTableListener() {
			
			@Override
			public void onScrollEnd() {
				
				
			}
			
			@Override
			public void onItemClick(AdapterView<?> _parent, View _v, int _position, long id,
					View _container) {
				m_iBaseAsset_selectedIdx = _position;
				String[] aParam = setStartParam();
				App.getInstance().getMainFrame().runBackkeyAction(1);
				App.getInstance().getMainFrame().gotoView("00038", true, aParam,true);
			}

			@Override
			public void onHeaderCheckedChanged(LLUICheckButton _checkBtn,
					boolean _isChecked, int _colIdx) {
				
				
			}
		});
		int rowHeight = 50;
		SUIScrollTableParam param = new SUIScrollTableParam();
		int[] iaHeaderWidth = new int[] { 167, 155, 155};
		Object[] obHeaderTitle = new Object[] { "기초자산", "현재가", "등락률" };
		FontFactory uifHeaderFont = FontFactory.getFontBySize((float) 14);
		Rect[] rect = param.getCellRect(iaHeaderWidth,
				param.m_iHeaderHeight);
		
		int[] iaRowWidth = new int[] { 167, 155, 120, 35 };
		FontFactory uifRowFont = FontFactory.getFontBySize((float) 14);
		Rect[] rectRow = param.getCellRect(iaRowWidth, param.m_iHeaderHeight);
		
		param.m_iHeaderTypes = new int[] { 0, 0, 0 };
		param.m_iHeaderWidths = iaHeaderWidth;
		param.m_obHeaderTitle = obHeaderTitle;
		param.m_uifHeaderFont = uifHeaderFont;
		param.m_iHeaderFontSize = new int[] { 14,14,14 };
		param.m_iHeaderGravity = new int[] { Gravity.CENTER,Gravity.CENTER,Gravity.CENTER };
		param.m_iHeaderLine = new int[] { 0,0,1 };
		param.m_rtHeaderCell = rect;
		param.m_iRowTypes = new int[] { 0, 0, 0, 1 };
		param.m_iRowHeight = rowHeight;

		param.m_iRowWidths = iaRowWidth;
		param.m_uifRowFont = uifRowFont;
		param.m_iRowFontSize = new int[] { 14,14,14,14 };

		param.m_iRowGravity = new int[] { Gravity.LEFT | Gravity.CENTER_VERTICAL, Gravity.RIGHT | Gravity.CENTER_VERTICAL, Gravity.RIGHT | Gravity.CENTER_VERTICAL, Gravity.CENTER };
		param.m_iRowFIDs = new int[] { 0, 0, 0, 0 };
		param.m_iRowLabelType = new int[] {-1, 3,3,-1};
		param.m_iRowFormats = new int[] { 0, 5,20,0 };
		param.m_iRowLine = new int[] { 0, 0, 1 ,0};
		param.m_rtRowCell = rectRow;
		
		param.m_iFixCount = 1;
		param.m_iStyle = 0;
		param.m_iRealtimeType = 0;
		param.m_iFixRowCount = 2;
		param.m_blCellClick = true;
		m_SangseSearchTable.setInitValue(param);
	}
	
	private  String[] setStartParam(){
		String[] strbParams = null;

			if(m_elwInfo != null)
			{
				String sBaseAsset = m_elwInfo.get(m_iBaseAsset_selectedIdx).getCode(4);
				if(sBaseAsset==null)
					return strbParams;
				
				if(m_IssuerArray.size() < 1 || sBaseAsset == null){
					return strbParams;
				}
				
				strbParams = new String[11];
				strbParams[0] = JongmokUtil.padIssuerCode(m_IssuerArray.get(m_iIssuerIdx).getCode(), 12) +",";// 이부분에 발행사 코드를넣어줌
				if(sBaseAsset.equals("000201")||sBaseAsset.equals("201") || sBaseAsset.equals("150") || sBaseAsset.equals("000150")){
					strbParams[1] = JongmokUtil.padCode(JongmokUtil.toStandardCode(sBaseAsset), 12) +",";// elw 현재가 요청을 위한 코드.
					}
					else
					{
						strbParams[1] = JongmokUtil.padCode("A"+sBaseAsset, 12) +",";
					}
				strbParams[2] = CallPutRadioGroup[m_iPutCallTabIdx] +",";
				strbParams[3] = JongmokUtil.padCode(m_lpArray.get(m_iLpIdx).getCode(), 12) +",";
				if(!m_toBtnHogajumun.isChecked())//전체 0 등락률 1
				{
					strbParams[4] = "0" +",";
					strbParams[5] = getDurationString(m_iGiganTabIdx)+",";// 잔존기간
				}
				else
				{
					if(m_iGiganTabIdx==0)
					strbParams[4] = "0" +",";
					else
					strbParams[4] = getDurationString(m_iGiganTabIdx)+",";
					strbParams[5] =  getDurationString(0)+",";// 잔존기간	
				}
				
				strbParams[6] = m_iPriceOfEventIdx +",";
				strbParams[7] = (m_iSortIdx+1) +",";
				strbParams[8] = m_iDealEndIdx +"";
				strbParams[9] = m_elwInfo.get(m_iBaseAsset_selectedIdx).getCode(0);
				strbParams[10] = m_Type+"";
			}
		return strbParams;
	}
	
	//잔존기간을 일수로 구하는 함수
	private String getDurationString(int _iGiganTabIdx) {

		GregorianCalendar calendar = new GregorianCalendar();
		Date today = calendar.getTime();
		String sDuration = null;

		switch (_iGiganTabIdx) {
		case 0:
			sDuration = "999";
			break;
		case 1:
			calendar.add(GregorianCalendar.MONTH, 1);
			break;
		case 2:
			calendar.add(GregorianCalendar.MONTH, 2);
			break;
		case 3:
			calendar.add(GregorianCalendar.MONTH, 3);
			break;
		default:
			calendar.add(GregorianCalendar.MONTH, 1);
			break;
		}

		Date endDate = calendar.getTime();
		if (sDuration == null)
			sDuration = String
					.valueOf((int) ((endDate.getTime() - today.getTime()) / (24 * 60 * 60 * 1000)));

		return sDuration;
	}




	private String getJusikElwAllData(){
		makeJusikElwAllData();
		return m_ResultJusikAllData;
	}
	
	
	

	private void initVariable() {
		m_baseAssetArray = new ArrayList<DataInfo>();
		m_baseAssetNameArray = new ArrayList<String>();
		m_IssuerArray = new ObjectList<DataInfo>();
		m_IssuerNameArray= new ObjectList<String>();
		m_lpArray = new ObjectList<DataInfo>();
		m_lpNameArray= new ObjectList<String>();
		m_chujukNameArray = new ObjectList<String>();
		m_ElwData = new TableData();
		m_ElwTableData = new TableData();
		
		m_continueCnt =0;
		m_bFistSendRequest = true;
		m_iBaseAsset_selectedIdx = 0;
		m_iDealEndIdx =0;//거래 종료 종목 제외" 체크
		m_iPutCallTabIdx = 0;//콜풋구분
		m_iGiganTabIdx =0;//잔존기간
		m_iUpDownIdx =0;//0이면 전체, 1이면 등락률
		m_iIssuerIdx =0 ;
		m_iLpIdx = 0 ;
		m_iPriceOfEventIdx = 0;
		m_iSortIdx = 4;
		m_iChujukIdx = 0;
		m_iManageIdx = 0;//운용사구분
		m_iAddfeeIdx = 0;//부가세종류
		m_iBoyuIdx = 0;
		m_iGeoraeseIdx = 0;
		m_iMigeoraeIdx = 0;
		initEtnTypeArray();
	}



	private int initCombolayout(){

		HLUIComboParam item = new HLUIComboParam();
		HLUIComboParam item2 = new HLUIComboParam();
		HLUIComboParam item3 = new HLUIComboParam();
		HLUIComboParam item4 = new HLUIComboParam();
		HLUIComboParam item5 = new HLUIComboParam();
		HLUIComboParam item6 = new HLUIComboParam();

		//Balhaeng Default Values
		item.m_iImageComboTitle = R.drawable.c_combo_bg;
		item.m_iComboTitleAlign = Gravity.CENTER_VERTICAL | Gravity.LEFT;
		item.m_iListWidth = 0;
		item.m_iListHeight = 300;
		item.m_iCellHeight = 60;
		item.m_iMaxList = 0;
		item.m_uifFntTitle = FontFactory.getFontByIndex(1);
		item.m_uifFntList = FontFactory.getFontByIndex(2);
		item.m_iBottomBlankHeight = 0;
		item.m_luibBlankButton = null;
		item.m_coverView = null;
		m_ComboBalhaeng.setInitValue(item);
		m_ComboBalhaeng.setListener(this);
		
		item2.m_iImageComboTitle = R.drawable.c_combo_bg;
		item2.m_iComboTitleAlign = Gravity.CENTER_VERTICAL | Gravity.LEFT;
		item2.m_iListWidth = 0;
		item2.m_iListHeight = 300;
		item2.m_iCellHeight = 60;
		item2.m_iMaxList = 0;
		item2.m_uifFntTitle = FontFactory.getFontByIndex(1);
		item2.m_uifFntList = FontFactory.getFontByIndex(2);
		item2.m_iBottomBlankHeight = 0;
		item2.m_luibBlankButton = null;
		item2.m_coverView = null;
		m_ComboLP.setInitValue(item2);
		m_ComboLP.setListener(this);
		
		item3.m_iImageComboTitle = R.drawable.c_combo_bg;
		item3.m_iComboTitleAlign = Gravity.CENTER_VERTICAL | Gravity.LEFT;
		item3.m_iListWidth = 0;
		item3.m_iListHeight = 300;
		item3.m_iCellHeight = 60;
		item3.m_iMaxList = 0;
		item3.m_uifFntTitle = FontFactory.getFontByIndex(1);
		item3.m_uifFntList = FontFactory.getFontByIndex(2);
		item3.m_iBottomBlankHeight = 0;
		item3.m_luibBlankButton = null;
		item3.m_coverView = null;
		m_ComboHaengsa.setInitValue(item3);
		m_ComboHaengsa.setListener(this);
		
		item4.m_iImageComboTitle = R.drawable.c_combo_bg;
		item4.m_iComboTitleAlign = Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL;
		item4.m_iListWidth = 0;
		item4.m_iListHeight = 480;
		item4.m_iCellHeight = 45;
		item4.m_iMaxList = 0;
		item4.m_uifFntTitle = FontFactory.getFontByIndex(1);
		item4.m_uifFntList = FontFactory.getFontByIndex(2);
		item4.m_iBottomBlankHeight = 0;
		item4.m_luibBlankButton = null;
		item4.m_coverView = null;
		m_ComboChoojuk.setInitValue(item4);
		m_ComboChoojuk.setListener(this);
		
		item5.m_iImageComboTitle = R.drawable.c_combo_bg;
		item5.m_iComboTitleAlign = Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL;
		item5.m_iListWidth = 0;
		item5.m_iListHeight = 480;
		item5.m_iCellHeight = 45;
		item5.m_iMaxList = 0;
		item5.m_uifFntTitle = FontFactory.getFontByIndex(1);
		item5.m_uifFntList = FontFactory.getFontByIndex(2);
		item5.m_iBottomBlankHeight = 0;
		item5.m_luibBlankButton = null;
		item5.m_coverView = null;
		m_ComboManage.setInitValue(item5);
		m_ComboManage.setListener(this);
		
		item6.m_iImageComboTitle = R.drawable.c_combo_bg;
		item6.m_iComboTitleAlign = Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL;
		item6.m_iListWidth = 0;
		item6.m_iListHeight = 480;
		item6.m_iCellHeight = 45;
		item6.m_iMaxList = 0;
		item6.m_uifFntTitle = FontFactory.getFontByIndex(1);
		item6.m_uifFntList = FontFactory.getFontByIndex(2);
		item6.m_iBottomBlankHeight = 0;
		item6.m_luibBlankButton = null;
		item6.m_coverView = null;

		m_ComboAddFeeType.setInitValue(item6);
		m_ComboAddFeeType.setListener(this);
		
		m_ComboBalhaeng.setArrList(m_IssuerNameArray);
		m_ComboBalhaeng.setComboSelectIndex(m_iIssuerIdx);

		m_ComboLP.setArrList(m_lpNameArray);
		m_ComboLP.setComboSelectIndex(m_iLpIdx);
		m_ComboChoojuk.setArrList(m_chujukNameArray);
		m_ComboChoojuk.setComboSelectIndex(m_iChujukIdx);
		
		ObjectList<String> comboTypeGwaseList = new ObjectList<String>();
		m_ComboTypeUnyoungName = new String[8];
		m_ComboTypeUnyoungName[0] = "전체";
		m_ComboTypeUnyoungName[1] = "KODEX(삼성)";
		m_ComboTypeUnyoungName[2] = "KOSEF(우리)";
		m_ComboTypeUnyoungName[3] = "TIGER(미래에셋)";
		m_ComboTypeUnyoungName[4] = "KINDEX(한국투자)";
		m_ComboTypeUnyoungName[5] = "KStar(KB)";
		m_ComboTypeUnyoungName[6] = "아리랑(한화)";
		m_ComboTypeUnyoungName[7] = "기타운용사";
		comboTypeGwaseList.addItems(m_ComboTypeUnyoungName);
		m_ComboManage.setArrList(comboTypeGwaseList);
		m_ComboManage.setComboListSelect(m_iManageIdx);
		
		ObjectList<String> comboTypeUnyoungList = new ObjectList<String>();
		m_ComboTypeGwaseName = new String[5];
		m_ComboTypeGwaseName[0] = "전체";
		m_ComboTypeGwaseName[1] = "수익증권형 국내주식";
		m_ComboTypeGwaseName[2] = "수익증권형";
		m_ComboTypeGwaseName[3] = "회사형";
		m_ComboTypeGwaseName[4] = "외국";
		comboTypeUnyoungList.addItems(m_ComboTypeGwaseName);
		m_ComboAddFeeType.setArrList(comboTypeUnyoungList);
		m_ComboAddFeeType.setComboSelectIndex(m_iAddfeeIdx);
		
		ObjectList<String> haengsa = new ObjectList<String>();
		for (int i = 0; i < PRICE_OF_EVENT_STRING.length; i++) {
			haengsa.add(PRICE_OF_EVENT_STRING[i]);
		}
		m_ComboHaengsa.setArrList(haengsa);
		m_ComboHaengsa.setComboSelectIndex(m_iPriceOfEventIdx);
		return 0;
	}
	private void initJongmokSearch()
	{
		initVariable();
		m_SearchLbl = (SUILabel) findViewById(R.id.jongmok_search_lbl);
		m_CallputLbl = (SUILabel) findViewById(R.id.jongmok_callput_lbl);
		m_JanjonLbl = (SUILabel) findViewById(R.id.jongmok_janjon_lbl);
		m_BalhaengLbl =   (SUILabel) findViewById(R.id.jongmok_balhaeng_lbl);//초기화
		m_LpLbl =  (SUILabel) findViewById(R.id.jongmok_lp_lbl);//초기화
		m_HaengsaLbl = (SUILabel) findViewById(R.id.jongmok_haengsa_lbl);
		m_GichoLbl = (SUILabel) findViewById(R.id.jongmok_gicho_lbl);
		
		m_callputLay = (LinearLayout) findViewById(R.id.jongmok_callput_layout);
		m_callputRadioLay = (LinearLayout) findViewById(R.id.jongmoksearch_callput_radio_layout);
		m_janjonLay = (LinearLayout) findViewById(R.id.jongmok_janjon_layout);
		m_balhaengLay = (LinearLayout) findViewById(R.id.jongmok_balhaeng_layout);
		m_haengsaLay = (LinearLayout) findViewById(R.id.jongmok_haengsa_layout);
		
		m_SearchLbl.setFont(FontFactory.getFontBySize(14.52f));
		m_SearchLbl.setBold();
		m_CallputLbl.setFont(FontFactory.getFontBySize(15));
		m_CallputLbl.setBold();
		m_CallputLbl.setTextColor(Color.GRAY);
		m_JanjonLbl.setFont(FontFactory.getFontBySize(15));
		m_JanjonLbl.setBold();
		m_JanjonLbl.setTextColor(Color.GRAY);
		m_BalhaengLbl.setFont(FontFactory.getFontBySize(15));//타이틀
		m_BalhaengLbl.setBold();
		m_BalhaengLbl.setTextColor(Color.GRAY);
		m_LpLbl.setFont(FontFactory.getFontBySize(15));
		m_LpLbl.setBold();
		m_LpLbl.setTextColor(Color.GRAY);
		m_HaengsaLbl.setFont(FontFactory.getFontBySize(15));
		m_HaengsaLbl.setBold();//타이틀
		m_HaengsaLbl.setTextColor(Color.GRAY);
		m_GichoLbl.setFont(FontFactory.getFontBySize(14.52f));
		m_GichoLbl.setBold();
		m_GichoLbl.setTextColor(Color.GRAY);
		//pixel -> dp로 변경
		setConvertPaddingValue(m_callputLay);
		setConvertPaddingValue(m_callputRadioLay);
		setConvertPaddingValue(m_janjonLay);
		setConvertPaddingValue(m_balhaengLay);
		setConvertPaddingValue(m_haengsaLay);


		m_JusikElwSearchLayout = (LinearLayout) findViewById(R.id.jusik_elw_search_layout);
		m_ElwDeatailSearchLayout = (LinearLayout) findViewById(R.id.elw_detail_search_layout);

		m_RabnCallput = (SUIRadioButton) findViewById(R.id.jongmoksearch_callput_radiobutton);//콜풋버튼
		m_RabnJanjon = (SUIRadioButton) findViewById(R.id.jongmoksearch_janjon_radiobutton);//잔존기간버튼

		m_SangseSearchTable = (SUIScrollTable) findViewById(R.id.elw_sangse_search_table);

		m_ComboBalhaeng =   (SUIComboButton) findViewById(R.id.jongmoksearch_balhaeng_combobutton);//초기화
		m_ComboLP =  (SUIComboButton) findViewById(R.id.jongmoksearch_lp_combobuttonl);//초기화
		m_ComboHaengsa =   (SUIComboButton) findViewById(R.id.jongmoksearch_haengsa_combobutton);

		m_ChbtnGureExit = (SUICheckButton) findViewById(R.id.gure_exit_checkbutton);//거래종료

		m_toBtnHogajumun = (SUIToggleButton) findViewById(R.id.ToBtnHogajumun);//호가주문
		m_EditInput = (SUIInput) findViewById(R.id.jongmoksearch_input);//Edit
		m_ListView = (SUIListView) findViewById(R.id.jongmoksearch_list);
		m_ListView.setOnItemClickListener(this);
		m_ListView.setAnimation(true);
		m_ListJongmokSearch = m_ListView.getListView();
		m_ListJongmokSearch.setHorizontalScrollBarEnabled(false);


		m_EtfSearchJogeon = (SUIToggleButton)findViewById(R.id.etf_serach_jogeon);
		m_EtfSearchJogeon.setOnClickListener(this);
		m_EtfSearchLayoutDown = (LinearLayout)findViewById(R.id.jusik_etf_search_layout_down);
		m_EtfSearchLayoutDown.setBackgroundColor(Color.rgb(220, 220, 220));
		m_ElwSearchTab = (LinearLayout)findViewById(R.id.elw_search_tab);
		m_InputLayout = (LinearLayout)findViewById(R.id.input_layout);
		m_EtfSerachJogeonLayout = (LinearLayout)findViewById(R.id.etf_serach_jogeon_layout);

		m_ComboChoojuk = (SUIComboButton)findViewById(R.id.ComChoojuk_vertical);
		m_ComboManage = (SUIComboButton)findViewById(R.id.Manage_vertical);//운용사
		m_ComboAddFeeType = (SUIComboButton)findViewById(R.id.AddFeeType_vertical);
		
		m_Boyugigan_check = (SUICheckButton)findViewById(R.id.Boyugigan_check);
		m_Georaese_check = (SUICheckButton)findViewById(R.id.Georaese_check);
		m_MigeoraeJongMok_check = (SUICheckButton)findViewById(R.id.MigeoraeJongMok_check);

		etnSearchLayoutDown = (LinearLayout)findViewById(R.id.jusik_etn_search_layout_down);
		etnSearchLayoutDown.setBackgroundColor(Color.rgb(220, 220, 220));
		etnTypeCombo = (SUIComboButton) findViewById(R.id.etnTypeCombo);
		etnBoyugiganCheck = (SUICheckButton)findViewById(R.id.etnBoyugiganCheck);
		etnSearchJogeonLayout = (LinearLayout)findViewById(R.id.etn_search_jogeon_layout);
		etnSearchJogeon = (SUIToggleButton)findViewById(R.id.etn_search_jogeon);

		m_arrayResultData = new ArrayList<String[]>();
		makeJusikElwAllData();

		m_EditInput.setOnKeyListener( new View.OnKeyListener() {
			@Override
			public boolean onKey(View _v, int _keyCode, KeyEvent _event) {
				boolean blProcessed = false;
				if(_keyCode == KeyEvent.KEYCODE_ENTER ||_keyCode == KeyEvent.KEYCODE_TAB)  {
					blProcessed = true;
				}
				
				return blProcessed;
			}
		});
		
		//검색어 텍스트필드 터치 시 IME를 불러오기 위해 텍스트뷰 터치이벤트에서 강제 처리한다
		m_EditInput.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View _v) {
				
				setKeypadShow();
				
			}
		});

		if(m_iUpDownIdx == 0) {
			m_EtfSearchJogeon.setChecked(false);
		}
		else {
			m_EtfSearchJogeon.setChecked(true);
		}
		
		m_EtfSearchJogeon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean _isChecked) {
				if(_isChecked) {
					m_iUpDownIdx = 1;
					setKeypadVisibility();
					m_EtfSearchLayoutDown.setVisibility(View.VISIBLE);
					m_EditInput.setVisibility(View.GONE);
					m_InputLayout.setVisibility(View.GONE);
					
					makeETF();
				}
				else {
					m_iUpDownIdx = 0;
					setKeypadShow();
					m_EtfSearchLayoutDown.setVisibility(View.GONE);
					m_EditInput.setVisibility(View.VISIBLE);
					m_InputLayout.setVisibility(View.VISIBLE);
					
					makeJusikData();
				}
				
				
			}
		});
		

		etnSearchJogeon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (etnSearchJogeon.isChecked()) {
					setKeypadVisibility();
					m_EditInput.setVisibility(View.GONE);
					m_InputLayout.setVisibility(View.GONE);

					etnSearchLayoutDown.setVisibility(View.VISIBLE);
				} else {
					setKeypadShow();
					m_EditInput.setVisibility(View.VISIBLE);
					m_InputLayout.setVisibility(View.VISIBLE);

					etnSearchLayoutDown.setVisibility(View.GONE);
				}
				makeETNData();
			}
		});

		TextWatcher test = new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				makeJusikData();
			}

		};
		m_EditInput.setSingleLine();
		m_EditInput.addTextChangedListener(test);
		m_EditInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		m_EditInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

		m_ListAdtJongmokSearch = new JongmokSearchListAdapter(this);
		m_ListJongmokSearch.setAdapter(m_ListAdtJongmokSearch);

		//checkbox set text
		m_ChbtnGureExit.setFont(FontFactory.getFontBySize(14.52f));
		m_ChbtnGureExit.setTextColorID(R.color.black);
		m_ChbtnGureExit.setTitleText("거래종료제외");
		m_ChbtnGureExit.setListener(this);
		m_Boyugigan_check.setFont(FontFactory.getFontBySize(14.52f));
		m_Boyugigan_check.setTextColorID(R.color.black);
		m_Boyugigan_check.setTitleText("보유기간 과세 제외");
		m_Boyugigan_check.setListener(this);
		m_Georaese_check.setFont(FontFactory.getFontBySize(14.52f));
		m_Georaese_check.setTextColorID(R.color.black);
		m_Georaese_check.setTitleText("거래세 과세 제외");
		m_Georaese_check.setListener(this);
		m_MigeoraeJongMok_check.setFont(FontFactory.getFontBySize(14.52f));
		m_MigeoraeJongMok_check.setTextColorID(R.color.black);
		m_MigeoraeJongMok_check.setTitleText("전일 기준 미거래 종목 제외");
		m_MigeoraeJongMok_check.setListener(this);

		etnBoyugiganCheck.setFont(FontFactory.getFontBySize(14.52f));
		etnBoyugiganCheck.setTextColorID(R.color.black);
		etnBoyugiganCheck.setTitleText("보유기간 과세 제외");
		etnBoyugiganCheck.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				etnBoyugiganCheck.setCheck(!etnBoyugiganCheck.isCheck());
				makeETNData();
			}
		});

		if (m_iDealEndIdx == 0) {
			m_ChbtnGureExit.setCheck(false);
		} else
			m_ChbtnGureExit.setCheck(true);
		
		if(m_iBoyuIdx == 0){
			m_Boyugigan_check.setCheck(false);
		}else{
			m_Boyugigan_check.setCheck(true);
		}
		
		if(m_iGeoraeseIdx == 0){
			m_Georaese_check.setCheck(false);
		}else{
			m_Georaese_check.setCheck(true);
		}
		
		if(m_iMigeoraeIdx ==0){
			m_MigeoraeJongMok_check.setCheck(false);
		}else{
			m_MigeoraeJongMok_check.setCheck(true);
		}

		m_toBtnHogajumun.setFont(FontFactory.getFontBySize(14.52f));
		m_toBtnHogajumun.setTextColorID(R.color.white);
		
		if(m_iUpDownIdx == 0){
			m_toBtnHogajumun.setChecked(false);
		}else{
			m_toBtnHogajumun.setChecked(true);
		}
		
		m_toBtnHogajumun.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				m_iUpDownIdx = isChecked?1:0;
				
			}
		});
		
		m_TabJongmokSearch = (SUITabBar)findViewById(R.id.jongmoksearch_tab);
		initTabBar();
		initElwTabBar();
		initRadioBtn();
		m_TabBgLayout = (LinearLayout) findViewById(R.id.jongmoksearch_tab_layout);
		m_TabJongmokSearch.setSelectButtonIndex(0);
	}
	
	private void initElwTabBar() {

		m_TabSangseSearch = (SUIRadioButton)findViewById(R.id.elw_sangse_search_tab);

		m_TabSangseSearch.setListener(this);
		LLUIRadioButtonParam param = new LLUIRadioButtonParam();
		String[] strArBtnID = new String[] {STRNG_SANGSESEARCH, STRNG_SEARCH};
		String[] strArBtnTitle = new String[] { STRNG_SANGSESEARCH, STRNG_SEARCH};
		Integer[] iArRscNormal = new Integer[] {R.drawable.c_jisoo_btn_disable, R.drawable.c_jisoo_btn_disable};
		Integer[] iArRscPress = new Integer[] {R.drawable.c_jisoo_btn_enable, R.drawable.c_jisoo_btn_enable};
		param.m_iShowingBtnCnt = 2;
		param.m_uifFont = FontFactory.getFontByIndex(1);
		param.m_narrBtnID.addItems(strArBtnID);
		param.m_narrBtnTitle.addItems(strArBtnTitle);
		param.m_arrBtnNormalImageID.addItems(iArRscNormal);
		param.m_arrBtnSelectedImageID.addItems(iArRscPress);
		param.m_iBackgroundImage = 0;
		param.m_iTextColor = R.color.gray;
		param.m_iSelectedTextColor = R.color.BLACK;
		param.m_iMarginWidth = 2;
		m_TabSangseSearch.setInitValue(param);
		m_TabSangseSearch.setSelectButtonIndex(0);
	}
	
	
	private void initRadioBtn()
	{
		
		m_RabnCallput.setListener(this);
		paramH1 = new LLUIRadioButtonParam();
		String[] strArBtnID = new String[] {"전체", "콜","풋","조기종료콜","조기종료풋"};
		String[] strArBtnTitle = new String[] {"전체", "콜","풋","조기종료콜","조기종료풋"};
		Integer[] iArRscNormal2 = new Integer[] {0,0,0,0,0};
		
		Integer[] iArRscPress2 = new Integer[] {R.drawable.c_tabbtn_enable1, R.drawable.c_tabbtn_enable1,R.drawable.c_tabbtn_enable1,R.drawable.c_tabbtn_enable1,R.drawable.c_tabbtn_enable1};
		paramH1.m_iShowingBtnCnt = 5;
		paramH1.m_uifFont = FontFactory.getFontBySize((float) 11);
		paramH1.m_uiSelFont = FontFactory.getFontBySize((float) 11);
		paramH1.m_narrBtnID.addItems(strArBtnID);
		paramH1.m_narrBtnTitle.addItems(strArBtnTitle);
		paramH1.m_arrBtnNormalImageID.addItems(iArRscNormal2);
		paramH1.m_arrBtnSelectedImageID.addItems(iArRscPress2);
		paramH1.m_iBackgroundImage = R.drawable.c_tabbtn_disable0;
		paramH1.m_iTextColor = R.color.GRAY;
		paramH1.m_iSelectedTextColor = R.color.WHITE;
		paramH1.m_iMarginWidth = 0;

		m_RabnCallput.setInitValue(paramH1);
		m_RabnCallput.setSelectButtonIndex(m_iPutCallTabIdx);
		
		m_RabnJanjon.setListener(this);
		paramH2 = new LLUIRadioButtonParam();
		String[] strArBtnID2 = new String[] {"전체", "1개월","2개월","3개월"};
		String[] strArBtnTitle2 = new String[] {"전체", "1개월","2개월","3개월"};
		Integer[] iArRscNormal3 = new Integer[] {0,0,0,0};
		Integer[] iArRscPress3 = new Integer[] {R.drawable.c_tabbtn_enable1, R.drawable.c_tabbtn_enable1,R.drawable.c_tabbtn_enable1,R.drawable.c_tabbtn_enable1};
		paramH2.m_iShowingBtnCnt = 4;
		paramH2.m_uifFont = FontFactory.getFontBySize((float) 14);
		paramH2.m_uiSelFont = FontFactory.getFontBySize((float) 14);
		paramH2.m_narrBtnID.addItems(strArBtnID2);
		paramH2.m_narrBtnTitle.addItems(strArBtnTitle2);
		paramH2.m_arrBtnNormalImageID.addItems(iArRscNormal3);
		paramH2.m_arrBtnSelectedImageID.addItems(iArRscPress3);
		paramH2.m_iBackgroundImage = R.drawable.c_tabbtn_disable0;
		paramH2.m_iTextColor = R.color.GRAY;
		paramH2.m_iSelectedTextColor = R.color.WHITE;
		paramH2.m_iMarginWidth = 0;

		m_RabnJanjon.setInitValue(paramH2);
		m_RabnJanjon.setSelectButtonIndex(m_iGiganTabIdx);
	}
	
	
	private void onSelectedUnderTabStateChange(int index)
	{
		switch(index)
		{
			case 0:
				setKeypadVisibility();
				if(initComboData() < 0)
					return;
				if(initCombolayout() < 0)
					return;
				
				initSearchTablelayout(); 
				
				if(m_JusikElwSearchLayout != null){
					m_JusikElwSearchLayout.setVisibility(View.GONE);
				}
				if(m_ElwDeatailSearchLayout != null){
					sendRequest(0);
					
					m_ElwDeatailSearchLayout.setVisibility(View.VISIBLE);
				}
				etnSearchJogeonLayout.setVisibility(View.GONE);
				etnSearchLayoutDown.setVisibility(View.GONE);
				m_EtfSerachJogeonLayout.setVisibility(View.GONE);
				m_EtfSearchJogeon.setVisibility(View.GONE);
				
				m_EtfSearchLayoutDown.setVisibility(View.GONE);
				
				break;
			case 1:
			
				if(m_ElwDeatailSearchLayout != null){
					m_ElwDeatailSearchLayout.setVisibility(View.GONE);
				}
				if(m_JusikElwSearchLayout != null){
					m_JusikElwSearchLayout.setVisibility(View.VISIBLE);
				}
				
				etnSearchJogeonLayout.setVisibility(View.GONE);
				etnSearchLayoutDown.setVisibility(View.GONE);
				m_EtfSerachJogeonLayout.setVisibility(View.GONE);
				m_EtfSearchJogeon.setVisibility(View.GONE);
				
				m_TabSangseSearch.setVisibility(View.VISIBLE);

				m_EtfSearchLayoutDown.setVisibility(View.GONE);
				m_EditInput.setVisibility(View.VISIBLE);
				m_InputLayout.setVisibility(View.VISIBLE);
				
				makeJusikData();
				setKeypadShow();
				break;
				
				
		}
	}
	
	
	
	
	public class JongmokSearchListAdapter extends BaseAdapter {
		public JongmokSearch_PopupView mContext;

		public JongmokSearchListAdapter(Context context) {
			mContext = (JongmokSearch_PopupView)context;
		
		}
		@Override
		public int getCount() {
			return mContext.m_arrayResultData.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				LayoutInflater vi;
				vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = vi.inflate(R.layout.v_other_jongmoksearch_popupview_listrow, null);
			}
			SUILabel nameLabel;
			SUILabel codeLabel;
			codeLabel =(SUILabel) convertView.findViewById(R.id.jongmoksearch_code);
			nameLabel = (SUILabel) convertView.findViewById(R.id.jongmoksearch_name);
			codeLabel.setText("(" +m_arrayResultData.get(position)[0] +")" );
			nameLabel.setText(m_arrayResultData.get(position)[1]);

			convertView.setBackgroundColor((position % 2 == 0) ? ColorPalette.WhiteEight : ColorPalette.FrostGrayAlt);
			return convertView;
		}
	}
    
	private void onSelectedTabStateChange(int index) {
		String title = null;
		if(index ==3){
			title = "ETN";
			}
		else
		title = m_TabJongmokSearch.getSelectButtonID();
		
		if (title.equals("JUSIK")) {
			m_EditInput.setText("");
			
			
			m_TabSangseSearch.setVisibility(View.GONE);
			m_EtfSearchJogeon.setVisibility(View.GONE);
			m_EtfSearchLayoutDown.setVisibility(View.GONE);
			etnSearchLayoutDown.setVisibility(View.GONE);
			m_ElwSearchTab.setVisibility(View.GONE);
			m_EditInput.setVisibility(View.VISIBLE);
			m_InputLayout.setVisibility(View.VISIBLE);
			m_EtfSerachJogeonLayout.setVisibility(View.GONE);
			etnSearchJogeonLayout.setVisibility(View.GONE);

			if(m_ElwDeatailSearchLayout != null){
				m_ElwDeatailSearchLayout.setVisibility(View.GONE);
			}
			
			if(m_JusikElwSearchLayout != null){
				m_JusikElwSearchLayout.setVisibility(View.VISIBLE);
			}
			
			makeJusikData();
			setKeypadShow();

			
		}else if (title.equals("ETF")) {

			m_EditInput.setText("");
			
			int ret =initComboData();
			if(ret < 0){
				return;
			}
			
			ret = initCombolayout();
			if(ret < 0){
				return;
			}
			
			if(m_ElwDeatailSearchLayout != null){
				
				m_ElwDeatailSearchLayout.setVisibility(View.GONE);
			}

			if(m_JusikElwSearchLayout != null){
				m_JusikElwSearchLayout.setVisibility(View.VISIBLE);
			}
			
			
    		
			if(m_iUpDownIdx == 1) {
					setKeypadVisibility();
					makeETF();
					m_EtfSearchJogeon.setChecked(true);
					m_EtfSearchLayoutDown.setVisibility(View.VISIBLE);
					m_EditInput.setVisibility(View.GONE);
					m_InputLayout.setVisibility(View.GONE);
			}
			if(m_iUpDownIdx == 0) {
					makeJusikData();
					setKeypadShow();
					m_EditInput.setVisibility(View.VISIBLE);
					m_InputLayout.setVisibility(View.VISIBLE);
			}
			
			etnSearchLayoutDown.setVisibility(View.GONE);
			etnSearchJogeonLayout.setVisibility(View.GONE);
			m_TabSangseSearch.setVisibility(View.GONE);
			m_EtfSerachJogeonLayout.setVisibility(View.VISIBLE);
			m_EtfSearchJogeon.setVisibility(View.VISIBLE);
			m_ElwSearchTab.setVisibility(View.GONE);
		}
		else if(title.equals("ELW")){
			
			m_TabSangseSearch.setVisibility(View.VISIBLE);
			m_ElwSearchTab.setVisibility(View.VISIBLE);
			if (m_TabSangseSearch.getSelectButtonID().equals("상세검색")) {
				m_SelectedUnderTabIdx = 0;
				onSelectedUnderTabStateChange(0);
			}
			else if(m_TabSangseSearch.getSelectButtonID().equals("검색어")){
				m_SelectedUnderTabIdx = 1;
				onSelectedUnderTabStateChange(1);
			}
		}else if (title.equals("ETN")) {
			initEtnTypeCombo();
			m_TabSangseSearch.setVisibility(View.GONE);
			m_EtfSearchJogeon.setVisibility(View.GONE);
			m_EtfSearchLayoutDown.setVisibility(View.GONE);
			m_ElwSearchTab.setVisibility(View.GONE);
			m_EtfSerachJogeonLayout.setVisibility(View.GONE);
			if (m_ElwDeatailSearchLayout != null) {

				m_ElwDeatailSearchLayout.setVisibility(View.GONE);
			}

			if (m_JusikElwSearchLayout != null) {
				m_JusikElwSearchLayout.setVisibility(View.VISIBLE);
			}

			if (!etnSearchJogeon.isChecked()) {
				setKeypadShow();
				etnSearchLayoutDown.setVisibility(View.GONE);
				m_EditInput.setVisibility(View.VISIBLE);
				m_InputLayout.setVisibility(View.VISIBLE);
			} else {
				setKeypadVisibility();
				etnSearchLayoutDown.setVisibility(View.VISIBLE);
				m_EditInput.setVisibility(View.GONE);
				m_InputLayout.setVisibility(View.GONE);
			}

			makeETNData();

			etnSearchJogeonLayout.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onPause() {
		setKeypadVisibility();
		m_ComboLP.setComboListClose();
		m_ComboBalhaeng.setComboListClose();
		m_ComboHaengsa.setComboListClose();
		m_ComboChoojuk.setComboListClose();
		m_ComboManage.setComboListClose();
		m_ComboAddFeeType.setComboListClose();
		super.onPause();
	}
	
	@Override
	public void onSelected(LLUITabBar tabBar, LLUIButton button, int index) {
		m_SelectedTabIdx = index;
		onSelectedTabStateChange(index);

	}


	private void initTabBar() {
		m_TabJongmokSearch.setListener(this);
		SUITabBarParam param = new SUITabBarParam();
		String[] aStrBtnIDs = new String[] {"JUSIK", "ETF","ELW","ETN" };
		String[] aStrBtnTitle = new String[] {"주식 검색", "ETF 검색","ELW 검색","ETN 검색" };
		Integer[] aIntRscNormalID = new Integer[] { R.drawable.c_jisoo_btn_disable,R.drawable.c_jisoo_btn_disable,R.drawable.c_jisoo_btn_disable,R.drawable.c_jisoo_btn_disable };
		Integer[] aIntRscPressID = new Integer[] { R.drawable.c_jisoo_btn_enable, R.drawable.c_jisoo_btn_enable,R.drawable.c_jisoo_btn_enable,R.drawable.c_jisoo_btn_enable };
		param.m_iShowingBtnCnt = 4;
		param.m_uifFont = FontFactory.getFontByIndex(1);
		param.m_narrBtnID.addItems(aStrBtnIDs);
		param.m_narrBtnTitle.addItems(aStrBtnTitle);
		param.m_arrBtnNormalImageID.addItems(aIntRscNormalID);
		param.m_arrBtnSelectedImageID.addItems(aIntRscPressID);
		param.m_iBackgroundImage = 0;
		param.m_iTextColor = R.color.gray;
		param.m_iSelectedTextColor = R.color.BLACK;
		param.m_iMarginWidth = 3;
		m_TabJongmokSearch.setInitValue(param);
	}
	
	private void initDanilTabBar() {
		m_TabJongmokSearch.setListener(this);
		SUITabBarParam param = new SUITabBarParam();
		String[] aStrBtnIDs = new String[] {"JUSIK", "ETF","ETN" };
		String[] aStrBtnTitle = new String[] {"주식 검색", "ETF 검색","ETN 검색" };
		Integer[] aIntRscNormalID = new Integer[] { R.drawable.c_jisoo_btn_disable,R.drawable.c_jisoo_btn_disable, R.drawable.c_jisoo_btn_disable };
		Integer[] aIntRscPressID = new Integer[] { R.drawable.c_jisoo_btn_enable, R.drawable.c_jisoo_btn_enable,  R.drawable.c_jisoo_btn_enable};
		param.m_iShowingBtnCnt = 3;
		param.m_uifFont = FontFactory.getFontByIndex(1);
		param.m_narrBtnID.addItems(aStrBtnIDs);
		param.m_narrBtnTitle.addItems(aStrBtnTitle);
		param.m_arrBtnNormalImageID.addItems(aIntRscNormalID);
		param.m_arrBtnSelectedImageID.addItems(aIntRscPressID);
		param.m_iBackgroundImage = 0;
		param.m_iTextColor = R.color.gray;
		param.m_iSelectedTextColor = R.color.BLACK;
		param.m_iMarginWidth = 3;
		m_TabJongmokSearch.setInitValue(param);
	}
	
	
	

	private void setKeypadShow(){
		mPadHandler = new Handler();
		mRunnable = new Runnable() {
			@Override
			public void run() {
				m_EditInput.clearFocus();
	        	m_EditInput.requestFocus();
				inputManager.showSoftInput(m_EditInput,
                	      InputMethodManager.SHOW_FORCED);
			}
		};
		mPadHandler.removeCallbacks(mRunnable);
		mPadHandler.postDelayed(mRunnable, 200);
	}
	
	private void setKeypadVisibility(){
		if(inputManager.isAcceptingText()){
			inputManager.hideSoftInputFromWindow(m_EditInput.getWindowToken(), 0);
		}
		m_EditInput.setText("");
	}
	
	private void changeScreenPortrait(){
		int iOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
		App.getInstance().getMainFrame().setRequestedOrientation(iOrientation);
		App.getInstance().getMainFrame().visibleMenuBarArea(View.GONE);
		App.getInstance().getMainFrame().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		
	}
	private int initComboData(){

		int init = getBaseassetList();
		if(init < 0)
			return -1;
		init = getBalhaengsaList();
		if(init < 0)
			return -1;
		init = getLPList();
		if(init < 0)
			return -1;
		init = getChujukList();
		if(init < 0)
			return -1;
		return 0;
	}
	private  int getBaseassetList() {

		String data = App.getInstance().getMasterManager().GetElwMastListBaseAsset();
		if(data == null)
			return -1;
		StringTokenizer st = new StringTokenizer(data, "\t");
		int ntoken = st.countTokens();

		String[] token = new String[ntoken];
		int idx=0;
		while (st.hasMoreTokens()) {
			token[idx++] = st.nextToken();
		}
		
		m_baseAssetArray.clear();
		
		DataInfo[] preData = new DataInfo[ntoken / 2];

		for (int i = 0; i < ntoken / 2; i++) {
			m_baseAssetArray.add(new DataInfo(token[i * 2 + 0], token[i * 2 + 1]));
		}
		preData[0] = m_baseAssetArray.get(m_baseAssetArray.size()-1) ;
		m_baseAssetArray.set(m_baseAssetArray.size()-1, m_baseAssetArray.get(1));//마지막 항목을 두번째로
		m_baseAssetArray.set(1, preData[0]);
		Collections.sort(m_baseAssetArray.subList(2,m_baseAssetArray.size()));
		
		m_baseAssetNameArray.clear();
		for(int i =0; i<m_baseAssetArray.size();i++){
			m_baseAssetNameArray.add(m_baseAssetArray.get(i).getName());
		}
		
		return 0;
	}
	
	private int getChujukList() {
		String data = App.getInstance().getMasterManager().GetEtfChujukList();
		if(data == null)
			return -1;
		
		StringTokenizer st = new StringTokenizer(data, "\t");
		m_chujukNameArray.clear();
		while (st.hasMoreTokens()) {
			String temp = st.nextToken();
			m_chujukNameArray.add(temp);
		}
		Collections.sort(m_chujukNameArray);
		m_chujukNameArray.add(0, "전체");
		m_chujukNameArray.add(m_chujukNameArray.size(), "기타");

		return 0;
	}
	
	
	private  int getBalhaengsaList() {

		String data = App.getInstance().getMasterManager().GetElwMastListOffice();
		if(data == null)
			return -1;
		StringTokenizer st = new StringTokenizer(data, "\t");
		int ntoken = st.countTokens();

		String[] token = new String[ntoken];
		int idx=0;
		while (st.hasMoreTokens()) {
			token[idx++] = st.nextToken();
		}
		
		m_IssuerArray.clear();
		
		DataInfo[] preData = new DataInfo[ntoken / 2];
		for (int i = 0; i < ntoken / 2; i++) {
			m_IssuerArray.add(new DataInfo(token[i * 2 + 0], token[i * 2 + 1]));
		}
		Collections.sort(m_IssuerArray.subList(1,m_IssuerArray.size()));
		
		
		m_IssuerNameArray.clear();
		for(int i =0; i<m_IssuerArray.size();i++){
			m_IssuerNameArray.add(m_IssuerArray.get(i).getName());
		}
		return 0;
	}
	
	
	private  int getLPList() {
		String data = App.getInstance().getMasterManager().GetElwMastListLP();
		if(data ==null)
			return -1;
		StringTokenizer st = new StringTokenizer(data, "\t");
		int ntoken = st.countTokens();

		String[] token = new String[ntoken];
		int idx=0;
		while (st.hasMoreTokens()) {
			token[idx++] = st.nextToken();
		}
		
		m_lpArray.clear();
		
		DataInfo[] preData = new DataInfo[ntoken / 2];
		for (int i = 0; i < ntoken / 2; i++) {
			m_lpArray.add(new DataInfo(token[i * 2 + 0], token[i * 2 + 1]));
		}
		Collections.sort(m_lpArray.subList(1,m_lpArray.size()));
		
		
		m_lpNameArray.clear();
		for(int i =0; i<m_lpArray.size();i++){
			m_lpNameArray.add(m_lpArray.get(i).getName());
		}
		
		return 0;
	}


	private void makeJusikData(){
		
		String[] list = null;
		String sResult = null;
		String title = null;
		String search = m_EditInput.getText().toString();
		if(m_TabJongmokSearch.getSelectButtonIndex() == 3){
		title = "ETN";
		}
		else
		title = m_TabJongmokSearch.getSelectButtonID();
		
		if (search.equals("")) {
			if(title.equals("JUSIK")){
				sResult = App.getInstance().getMasterManager().SearchJusikJongmokString("");
			}
			else if(title.equals("ETF")){
				sResult = App.getInstance().getMasterManager().SearchETFJongmokString("");
			}
			else if (title.equals("ETN")) {
				sResult = App.getInstance().getMasterManager().SearchETNJongmok("");
				}else {
						sResult = App.getInstance().getMasterManager().SearchELWJongmokString("");
					}
			
		}
		else
		{

			if(title.equals("JUSIK")){
				sResult = App.getInstance().getMasterManager().SearchJusikJongmokString(search);
			}
			else if(title.equals("ETF")){
				sResult = App.getInstance().getMasterManager().SearchETFJongmokString(search);
				
			}
			else if (title.equals("ETN")) {
				sResult = App.getInstance().getMasterManager().SearchETNJongmok(search);
			} else {
				sResult = App.getInstance().getMasterManager().SearchELWJongmokString(search);
			}

		}
		
		if(m_arrayResultData == null){
			m_arrayResultData = new ArrayList<String[]>();
		}
		m_arrayResultData.clear();
		
		if(sResult != null) {
			list = sResult.split("\t");
			
			if(list != null) {
				for (int i = 0; i < list.length; i+=2) {
					String[] item = { list[i],list[i + 1]};
					m_arrayResultData.add(item);
				}
			}
		}
		
		
		if(m_ListAdtJongmokSearch == null){
			m_ListAdtJongmokSearch = new JongmokSearchListAdapter(this);
			m_ListJongmokSearch.setAdapter(m_ListAdtJongmokSearch);
		}else{
			m_ListAdtJongmokSearch.notifyDataSetChanged();
		}
	}

	private void makeETF(){
		if(m_arrayResultData == null){
			m_arrayResultData = new ArrayList<String[]>();
		}
		
		m_arrayResultData.clear();
		
		String[] list = App.getInstance().getMasterManager().SearchETFJogeon(strChujuk,  strUnyoungCode,  mChGwase,  chBoyuTax,  chGuraeTax,  chMigurae);
		if(list!=null) {
			for(int i =0; i<list.length; i+=2) {
				String[] item = { list[i],list[i + 1]};
				m_arrayResultData.add(item);
				
			}
		}
		
		if(m_ListAdtJongmokSearch == null){
			m_ListAdtJongmokSearch = new JongmokSearchListAdapter(this);
			m_ListJongmokSearch.setAdapter(m_ListAdtJongmokSearch);
		}else{
			m_ListAdtJongmokSearch.notifyDataSetChanged();
		}
		
		
	}
	
	private void makeETNData() {
		String edit = m_EditInput.getText().toString();
		if (!etnSearchJogeon.isChecked()) {
			String data;
			if (edit.equals("")) {
				data = App.getInstance().getMasterManager().SearchETNJongmok("");
			} else {
				data = App.getInstance().getMasterManager().SearchETNJongmok(edit);
			}

			if (m_arrayResultData == null) {
				m_arrayResultData = new ArrayList<String[]>();
			}

			m_arrayResultData.clear();
			if (data != null) {
				String[] datas = data.split("\t");
				if (datas != null) {
					for (int i = 0; i < datas.length; i += 2) {
						String[] item = {datas[i], datas[i + 1]};
						m_arrayResultData.add(item);
					}
				}
			}
		}
		else
		{

			int selectType = etnTypeCombo.getSelectIndex();

			String strETNType = "";

			if (selectType == 1) {
				strETNType = "60";
			} else if (selectType == 2) {
				strETNType = "70";
			}

			String strHoldingTsay = etnBoyugiganCheck.isCheck() ? "1" : "0";
			String[] datas = App.getInstance().getMasterManager().SearchETNJogeon(strETNType, strHoldingTsay);

			m_arrayResultData.clear();
			if (datas != null) {
				for (int i = 0; i < datas.length; i += 2) {
					String[] item = {datas[i], datas[i + 1]};
					m_arrayResultData.add(item);
				}
			}
		}

		if(m_ListAdtJongmokSearch == null){
			m_ListAdtJongmokSearch = new JongmokSearchListAdapter(this);
			m_ListJongmokSearch.setAdapter(m_ListAdtJongmokSearch);
		}else{
			m_ListAdtJongmokSearch.notifyDataSetChanged();
		}
	}
	
	private void makeJusikElwAllData()
	{
		String sResult;
		sResult = App.getInstance().getMasterManager().SearchJusikJongmokString("");
		
		m_ResultJusikAllData = sResult;
	}

	@Override
	public void onSelected(LLUIRadioButton _raBtn, LLUIButton _btn) {
		int index = 0;
		if (_raBtn.equals(m_RabnCallput)) {
			index = m_RabnCallput.getSelectButtonIndex();
			m_iPutCallTabIdx = index;
		}
		  else if(_raBtn.equals(m_RabnJanjon))
		{
			index = m_RabnJanjon.getSelectButtonIndex();
			m_iGiganTabIdx = index;
		}
		 else if(_raBtn.equals(m_TabSangseSearch))
		{
			if (m_TabSangseSearch.getSelectButtonID().equals("상세검색")) {
				m_SelectedUnderTabIdx = 0;
				onSelectedUnderTabStateChange(0);
			}
			else if(m_TabSangseSearch.getSelectButtonID().equals("검색어")){
				m_SelectedUnderTabIdx = 1;
				onSelectedUnderTabStateChange(1);
			}
		}
		
	}
	
	/*
	 * 코드와 이름 저장 객체
	 */
	public static class DataInfo implements Comparable<Object>
	{
		public String code;
		public String name;
		public DataInfo(String _code, String _name) {
			code = _code;
			name = _name;
		}
		@Override
		public int compareTo(Object another) {
			return name.compareTo(((DataInfo)another).name);
		}
		public String getCode(){
			return code;
		}
		public String getName(){
			return name;
		}
	}
	
	@Override
	public void onSelected(HLUIComboButton _combo, LLUIButton button, int index) {
		if (_combo.equals(m_ComboBalhaeng)) {
				m_iIssuerIdx = index;
		} else if (_combo.equals(m_ComboLP)) {
			m_iLpIdx = index;
			
		} else if (_combo.equals(m_ComboHaengsa)) {
			m_iPriceOfEventIdx= index;
		}
		else if (_combo.equals(m_ComboChoojuk)) {
			m_iChujukIdx= index;
			strChujuk = index == 0 ? "" : m_chujukNameArray.get(index);
		}
		else if (_combo.equals(m_ComboManage)) {
			switch (index) {
			case 0:
				strUnyoungCode = "00";
				m_iManageIdx = index;
				break;
			case 1:
				strUnyoungCode = "01";
				m_iManageIdx = index;
				break;
			case 2:
				strUnyoungCode = "02";
				m_iManageIdx = index;
				break;
			case 3:
				strUnyoungCode = "03";
				m_iManageIdx = index;
				break;
			case 4:
				strUnyoungCode = "04";
				m_iManageIdx = index;
				break;
			case 5:
				strUnyoungCode = "05";
				m_iManageIdx = index;
				break;
			case 6:
				strUnyoungCode = "06";
				m_iManageIdx = index;
				break;
			case 7:
				strUnyoungCode = "99";
				m_iManageIdx = index;
				break;
			}
		}
		
		else if (_combo.equals(m_ComboAddFeeType)) {
			switch(index)
			{
				case 0:mChGwase = '0'; m_iAddfeeIdx = index; break;
				case 1:mChGwase = '1'; m_iAddfeeIdx = index; break;
				case 2:mChGwase = '2'; m_iAddfeeIdx = index; break;
				case 3:mChGwase = '3'; m_iAddfeeIdx = index; break;
				case 4:mChGwase = '4';m_iAddfeeIdx = index; break;
					
			}
		}
		makeETF();
	}



	@Override
	public void onCheck(LLUICheckButton _checkButton, boolean _blCheck) {
		if(_checkButton.equals(m_ChbtnGureExit))
		{
			if(m_ChbtnGureExit.isCheck())
				m_iDealEndIdx = 1;
			else
				m_iDealEndIdx = 0;
		}
		else if(_checkButton.equals(m_Boyugigan_check)){
			if(m_Boyugigan_check.isCheck()){
				chBoyuTax = 'N';
				
				m_Georaese_check.setCheck(false);
				m_MigeoraeJongMok_check.setCheck(false);
				
				chGuraeTax = 'A';
				chMigurae = 'A';
			}else{
				chBoyuTax = 'A';
			}
		}else if(_checkButton.equals(m_Georaese_check)){
			if(m_Georaese_check.isCheck()){
				chGuraeTax='N';
				
				m_Boyugigan_check.setCheck(false);
				m_MigeoraeJongMok_check.setCheck(false);
				
				chBoyuTax = 'A';
				chMigurae = 'A';
			}else{
				chGuraeTax = 'A';
			}
		}else if(_checkButton.equals(m_MigeoraeJongMok_check)){
			if(!m_MigeoraeJongMok_check.isCheck()){
				chMigurae = 'A';
			}else{
				chMigurae = 'N';
				
				m_Boyugigan_check.setCheck(false);
				m_Georaese_check.setCheck(false);
				
				chGuraeTax = 'A';
				chBoyuTax = 'A';
			}
		} 
		makeETF();
	}

	@Override
	public void onClick(View v) {
		v.getId();
	}
	
	private void setDC() {
		m_NDCSearch_elw = (DataController) createController(1, "M 0075 00000000");
	}

	public static class ELWInfo implements Comparable<Object>
	{
		public String code0; //기초자산
		public String code1; //현재가
		public String code2; //등락률
		public String code3; // Resource id
		public String code4; // 기초자산 코드
		
		public ELWInfo(String _code0, String _code1, String _code2, String _code3, String _code4) {
			code0 = _code0;
			code1 = _code1;
			code2 = _code2;
			code3 = _code3;
			code4 = _code4;
		}
		
		@Override
		public int compareTo(Object obj) {
			return code0.compareTo(((ELWInfo)obj).code0);
		}

		public String getCode(int section) {
			String data = null;
			switch(section)
			{
			case 0:
				data = code0;
				break;
			case 1:
				data = code1;
				break;
			case 2:
				data = code2;
				break;
			case 3:
				data = code3;
				break;
			case 4:
				data = code4;
				break;
			default:
				break;
			}
			return data;
		}
	}
	public void initEtnTypeArray() {
		if (etnTypeArray == null) {
			etnTypeArray = new ObjectList<>();
			etnTypeArray.add("전체");
			etnTypeArray.add("ETN(일반)");
			etnTypeArray.add("ETN(손실제한)");
		}
	}
	public void initEtnTypeCombo() {
		int comboItem = etnTypeCombo.getSelectIndex();
		if(comboItem == -1) {
			comboItem = 0;
		}
		
		HLUIComboParam item = new HLUIComboParam();
		item.m_iImageComboTitle = R.drawable.c_combo_bg;
		item.m_iComboTitleAlign = Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL;
		item.m_iListWidth = 0;
		item.m_iListHeight = 480;
		item.m_iCellHeight = 45;
		item.m_iMaxList = 0;
		item.m_uifFntTitle = FontFactory.getFontByIndex(1);
		item.m_uifFntList = FontFactory.getFontByIndex(2);
		item.m_iBottomBlankHeight = 0;
		item.m_luibBlankButton = null;
		item.m_coverView = null;
		etnTypeCombo.setInitValue(item);
		etnTypeCombo.setListener(new HLUIComboButton.OnComboListener() {
			@Override
			public void onSelected(HLUIComboButton _combo, LLUIButton button, int index) {
				makeETNData();
			}
		});

		etnTypeCombo.setArrList(etnTypeArray);
		etnTypeCombo.setComboSelectIndex(comboItem);
	}

	@Override
	public void goBack() {
		setKeypadVisibility();
	}

	//레이아웃 패딩을 화면 비율에 맞게 변환
	public void setConvertPaddingValue(LinearLayout _layout) {
		int paddingLeft = _layout.getPaddingLeft();
		int paddingTop = _layout.getPaddingTop();
		int paddingRight = _layout.getPaddingRight();
		int paddingBottom = _layout.getPaddingBottom();
		_layout.setPadding(DisplayScale.convertPixel(paddingLeft), DisplayScale.convertPixel(paddingTop),
				DisplayScale.convertPixel(paddingRight), DisplayScale.convertPixel(paddingBottom));
	}

	private void setTabVisibleState() {
		switch(m_Type)
		{
			case TYPE_DANILGA:

				initDanilTabBar();
				setTabIndex();
				break;
			case TYPE_GWANSIM:

			case TYPE_JONGMOK:
				initTabBar();
				m_TabBgLayout.setVisibility(View.VISIBLE);
				m_TabJongmokSearch.setVisibility(View.VISIBLE);
				setTabIndex();
				break;
		}
		if(TYPE_BACKKEY){
			m_SelectedTabIdx = 2;
			m_TabBgLayout.setVisibility(View.VISIBLE);
			m_TabJongmokSearch.setVisibility(View.VISIBLE);
			m_TabJongmokSearch.setSelectButtonIndex(m_SelectedTabIdx);
			onSelectedTabStateChange(m_SelectedTabIdx);
			
			TYPE_BACKKEY = false;
		}

	}
	
	private void setTabIndex() {
		String strJongmokCode = App.getInstance().getJongmokInfo().getJongmokCode();
		if (JongmokUtil.getMarketType(strJongmokCode) == 2 && m_Type != TYPE_DANILGA) {
			m_SelectedTabIdx = 2;
			m_SelectedUnderTabIdx = 0;

			m_TabSangseSearch.setSelectButtonIndex(0);

			m_TabJongmokSearch.setSelectButtonIndex(m_SelectedTabIdx);

			onSelectedTabStateChange(m_SelectedTabIdx);

			onSelectedUnderTabStateChange(m_SelectedUnderTabIdx);
		}
		else if (JongmokUtil.getMarketType(strJongmokCode) == 3) {

			m_SelectedTabIdx = 1;
			m_TabJongmokSearch.setSelectButtonIndex(1);
			onSelectedTabStateChange(m_SelectedTabIdx);
		}
		else if (JongmokUtil.getMarketType(strJongmokCode) == 4 ||
				JongmokUtil.getMarketType(strJongmokCode) == 5) {

			m_SelectedTabIdx = (m_Type == TYPE_DANILGA) ? 2 : 3;
			m_TabJongmokSearch.setSelectButtonIndex(m_SelectedTabIdx);
			onSelectedTabStateChange(m_SelectedTabIdx);
		}
		else {

			m_SelectedTabIdx = 0;
			m_TabJongmokSearch.setSelectButtonIndex(0);
			onSelectedTabStateChange(m_SelectedTabIdx);
		}

	}
	@Override
	public void setupView() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		super.setupView();
		LayoutInflater inflater = (LayoutInflater) App.getInstance().getMainFrame().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layout = inflater.inflate(R.layout.v_other_jongmoksearch_popupview, null);
		
		initTitle(1, null , null, null, false);
		setPopupContents(layout);
		
		initJongmokSearch();
		setDC();
		inputManager = (InputMethodManager) App.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
		mBtnBack = (LLUIButton)findViewById(R.id.lui_popuptitle_btn_back);
		mBtnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				goBack();
			}
		});
	
	}
	public LLUIButton mBtnBack;
	public Handler mPadHandler;
	public Runnable mRunnable;
}
