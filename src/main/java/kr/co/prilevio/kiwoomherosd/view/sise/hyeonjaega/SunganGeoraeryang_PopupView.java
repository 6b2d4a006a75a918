/*
 * Shows a popup table of instant trading volume for one selected stock and one selected broker.
 * The table is filled by a query reply, extended page by page on scroll, and topped up by
 * real-time packets. setupView creates two data controllers, binds the labels and sets up an
 * eight-column scroll table. onViewMove then reloads the list for the static selection.
 * OnReceivePacket routes by group id: group 84 replies fill or extend the table, group 82 packets
 * prepend live rows, and group 87 replies rebuild a name-to-code map and re-query. The fields
 * mbEnd, m_bTREnd and m_nQueryRowCount coordinate these paths.
 */
package kr.co.prilevio.kiwoomherosd.view.sise.hyeonjaega;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.R;
import kr.co.prilevio.kiwoomherosd.rentebex.manager.WingPacketManager;

import privovik.lui.LLUICheckButton;
import privovik.lui.LLUIScrollTable;
import privovik.sui.SUILabel;
import privovik.sui.SUIPopup;
import privovik.sui.SUIScrollTable;
import privovik.sui.SUIScrollTableParam;

import rentebex.base.PopupActivity;

import raltavio.datamanager.MTSRealtimePacket;

import unnamed.TableData;
import unnamed.WingDataController;
import unnamed.FidTable;
import unnamed.FontFactory;
import unnamed.DataController;

/**
 * 순간거래량안드
 */
public class SunganGeoraeryang_PopupView extends PopupActivity implements LLUIScrollTable.OnScrollTableListener
{
	/**
	 * Caption labels; this code only sets their font to size 14.
	 */
	public SUILabel Lab_mLabjongmokName;
	public SUILabel Lab_mLabjongmokGeoraewon;
	
	/**
	 * Value labels that setRefresh fills with m_sSelectJongmok and m_sSelectCompany.
	 */
	public SUILabel mLabjongmokName;
	public SUILabel mLabjongmokGeoraewon;
	
	public SUIScrollTable mSctblSunganGeoraewon;
	
	/**
	 * Static, so the selection is shared by every instance and read again on each refresh; the two
	 * codes form the query input block, while m_sSelectCompany is matched against real-time FID 3.
	 */
	public static  String m_sSelectJongmokCode; 
	public static  String m_sSelectJongmok; 
	public static  String m_sSelectCompanyCode; 
	public static  String m_sSelectCompany; 
	
	/**
	 * Created in setDC under the same io names that OnReceivePacket checks for groups 87 and 84.
	 */
	public WingDataController m_WingDCCompany;
	public DataController m_NDCInstantTradingAmount;
	
	public View layout;
	
	public WingPacketManager m_WingPacketManager;
	/**
	 * Maps column 1 of each finance-list row to its column 0; cleared and rebuilt on each reply.
	 */
	public HashMap<String, String> m_mapFinance;
	/**
	 * Row list the table shows after a full reply; cleared before each query, and real-time rows
	 * are inserted at its front.
	 */
	public TableData m_listInstantTrading;
	/**
	 * Paging gate: onScrollEnd asks for more rows only while this is true and then clears it, and
	 * a group 84 reply sets it again, so at most one continuation is pending.
	 */
	public boolean mbEnd;
	/**
	 * Count of query rows received so far; mode 2 replies skip rows below it.
	 */
	private int m_nQueryRowCount;
	
	/**
	 * Real-time packets apply only while true; setRefresh clears it and a query reply sets it, so
	 * live rows wait for the base list.
	 */
	public boolean m_bTREnd;
		
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);		
	}

	@Override
	public void onViewMove(int state)
	{
		// Each move re-reads the static selection and reloads the list.
		setRefresh();
	}

	@Override
	public void onHandleMessage(Message _msg)
	{
	}

	@Override
	public void setupView() throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException,
			InvocationTargetException
	{
		super.setupView();
		// Controllers must exist before any query, since QueryInstantTradingAmount and onScrollEnd
		// use m_NDCInstantTradingAmount.
		setDC();
		
		LayoutInflater inflater = (LayoutInflater) App.getInstance().getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layout = inflater.inflate(R.layout.v_jusikelw_hyeonjaega_georaewon_sungan, null);		
		//title을 set
		initTitle(1, "순간거래량", null, null, true);
		setPopupContents(layout);
		// initSunganGerae binds the table that initSctblParam then configures, so this order is
		// required.
		initSunganGerae();
		initSctblParam();			
	}	

	@Override
	public int OnReceivePacket(int nGID, Object pData, Object pNDC)
	{
		if(nGID == 87)
		{
			WingDataController wingNdc = ((WingDataController) pNDC);
			if (wingNdc.m_ioName.equals("M 0218 20000000"))
			{
				setFinanceList(wingNdc);
			}
		}
		else if(nGID == 84)
		{
			DataController ndc = ((DataController) pNDC);
			if (ndc.m_ioName.equals("M 0060 00100000"))
			{
				m_bTREnd = true;				
				setInstantTradingAmount(ndc);				
			}
			// Set for any group 84 reply, even one under another io name, which re-enables paging.
			this.mbEnd = true;
		}
		else if (nGID == 82)
		{
			MTSRealtimePacket packet = (MTSRealtimePacket) pData;
			// Only GIDC 0x51 packets for the selected stock pass, and only after the base list has
			// arrived.
			if( packet.DKEY.equals(m_sSelectJongmokCode) && packet.GIDC == 0x51 && m_bTREnd)
				processRealTime(packet);
		}
		// Every packet is still passed to the superclass after local handling.
		return super.OnReceivePacket(nGID, pData, pNDC);
	}
	private void processRealTime(MTSRealtimePacket pPacket) 
	{
	
		String strFIDs[] = pPacket.FIDVal;
		String[] realChejanInfo = new String[8];
		// Packets for other brokers are dropped; the name m_sSelectCompany is compared, not the
		// code.
		if (!m_sSelectCompany.equals(strFIDs[3]))
			return;

		// Real-time FIDs 4, 9, 8, 7, 11, 14, 12 and 13 are reordered into the eight table columns.
		realChejanInfo[0] = strFIDs[4];
		realChejanInfo[1] = strFIDs[9];
		realChejanInfo[2] = strFIDs[8];
		realChejanInfo[3] = strFIDs[7];
		realChejanInfo[4] = strFIDs[11];
		realChejanInfo[5] = strFIDs[14];
		realChejanInfo[6] = strFIDs[12];
		realChejanInfo[7] = strFIDs[13];
		// FID 14 sets the sign of the last column: "2" adds "+", "1" adds "-", and any other value
		// leaves it as is; for example, FID 13 "0.52" with FID 14 "1" becomes "-0.52".
		if (realChejanInfo[5].equals("2"))
		realChejanInfo[7] = "+" + realChejanInfo[7];
		else if(realChejanInfo[5].equals("1"))
		realChejanInfo[7] = "-" + realChejanInfo[7];

		// The newest trade goes to the top row.
		m_listInstantTrading.insertRow(0, realChejanInfo);
		mSctblSunganGeoraewon.notifyDataSetChanged();
	}
	private void setDC()
	{
		m_WingDCCompany = (WingDataController) createController(2, "M 0218 20000000");
		m_NDCInstantTradingAmount= (DataController) createController(1, "M 0060 00100000");	
	}

	private void setFinanceList(WingDataController ndc)
	{
		// On error a popup shows the message, and neither the map nor the query is touched.
		if (ndc.hasError())
		{
			Toast(ndc.getErrorMessage());			
			return;
		}		
		TableData TD = ndc.getTableData();
		int rowCount= ndc.getTableData().size();
		m_mapFinance.clear();
		for(int i=0; i<rowCount; i++)
		{ 
			// When column-1 keys repeat, the last row's column 0 wins.
			m_mapFinance.put(TD.get(i)[1], TD.get(i)[0]);
		}
		// Every successful finance reply starts a fresh volume query.
		QueryInstantTradingAmount();
	}	

	private void setInstantTradingAmount(DataController _ndc)
	{
		// A null or empty reply leaves the table and the row count unchanged.
		if (_ndc == null) return;
		if (_ndc.getFidTable().rowCount <= 0 || _ndc.getFidTable().columnCount <= 0) return;
		FidTable fidTable = _ndc.getFidTable();
		// In mode 2 (the only mode treated as a continuation), rows before
		// m_nQueryRowCount (query rows already received) are skipped so they are not added twice; the
		// new rows go to the table through setNextRequestData, not into m_listInstantTrading.
		if (fidTable.mode == 2)
		{
			// 이어받기: 이미 받은 행 이후만 추가
			TableData TD = new TableData();
			// If the reply holds no more rows than were already received, the loop adds nothing and
			// an empty TableData is still handed to the table.
			int nStart = m_nQueryRowCount;
			// Example: with 30 rows held and a reply of 60, the loop covers rows 30 to 59 and the
			// count becomes 60.
			m_nQueryRowCount = Math.max(m_nQueryRowCount, fidTable.rowCount);
			for(int i= nStart; i<fidTable.rowCount; i++)
			{
				String[]info = new String[8];
				info[0] = fidTable.get(i)[0];
				info[1] = fidTable.get(i)[4];
				info[2] = fidTable.get(i)[5];
				// Column 6 gets "+" unless it starts with "-" or "0": "1500" becomes "+1500",
				// while "-200" and "0" stay unchanged.
				if (fidTable.get(i)[6].substring(0, 1).equals("-") ||
						fidTable.get(i)[6].substring(0, 1).equals("0"))
					info[3] = fidTable.get(i)[6];
				else
					info[3] = "+" + fidTable.get(i)[6];
				
				info[4] = fidTable.get(i)[7];
				info[5] = fidTable.get(i)[8];
				info[6] = fidTable.get(i)[9];
				info[7] = fidTable.get(i)[10];
				TD.add(info);
			}
			mSctblSunganGeoraewon.setNextRequestData(TD);				
						
		}
		else
		{
			// A non-continuation reply resets the received count to this reply's size.
			m_nQueryRowCount = fidTable.rowCount;
			for(int i=0; i<fidTable.rowCount; i++)
			{
				String[]info = new String[8];
				info[0] = fidTable.get(i)[0];
				info[1] = fidTable.get(i)[4];
				info[2] = fidTable.get(i)[5];
				if (fidTable.get(i)[6].substring(0, 1).equals("-") ||
						fidTable.get(i)[6].substring(0, 1).equals("0"))
					info[3] = fidTable.get(i)[6];
				else
					info[3] = "+" + fidTable.get(i)[6];
				info[4] = fidTable.get(i)[7];
				info[5] = fidTable.get(i)[8];
				info[6] = fidTable.get(i)[9];
				info[7] = fidTable.get(i)[10];			
				m_listInstantTrading.add(info);	
			}
			// The list was cleared when the query was sent, so it is rebuilt from this reply and
			// handed to the table as its data.
			mSctblSunganGeoraewon.setTableData(m_listInstantTrading);
		}
		mSctblSunganGeoraewon.notifyDataSetChanged();	
	}
	
	private String getFinanceCode(String keyName)	
	{
		// Reverse lookup in the map built by setFinanceList; HashMap gives null for an unknown
		// key.
		return m_mapFinance.get(keyName);
	}
	private void Toast(String Msg)
	{
		// Messages appear in a simple-style popup, not an Android toast.
		SUIPopup alertDialog = new SUIPopup(App.getInstance().getContext());
		alertDialog.setStyle(SUIPopup.POPUP_STYLE_SIMPLE_COMMON);
		alertDialog.setTitle(Msg);
		alertDialog.show();  
	}	
	
	private void setRefresh()
	{
		// Clearing this before the query blocks real-time rows until the new reply arrives.
		m_bTREnd = false;
		mSctblSunganGeoraewon.clearTable();
		mLabjongmokName.setText(m_sSelectJongmok);
		mLabjongmokGeoraewon.setText(m_sSelectCompany);
		QueryInstantTradingAmount();
		
		
	}
	
	private void setRefreshMaintain()
	{
		// Re-queries without clearing the flag, the table or the labels.
		QueryInstantTradingAmount();
	}
	
	private void initSunganGerae()
	{
		mLabjongmokName = (SUILabel) findViewById(R.id.mLabjongmokName);
		mLabjongmokGeoraewon = (SUILabel) findViewById(R.id.mLabjongmokGeoraewon);
		
		this.mSctblSunganGeoraewon = (SUIScrollTable) findViewById(R.id.SctblSunganGeoraewon);
		
		this.Lab_mLabjongmokName = (SUILabel) findViewById(R.id.jonmokmyeong);
		this.Lab_mLabjongmokGeoraewon = (SUILabel) findViewById(R.id.Georaewonmyeong);
		this.Lab_mLabjongmokName.setFont(FontFactory.createFont(14.0F));
		this.Lab_mLabjongmokGeoraewon.setFont(FontFactory.createFont(14.0F));
		
		m_WingPacketManager = new WingPacketManager();
		m_mapFinance = new HashMap<String, String>(); 
		m_listInstantTrading= new TableData(); 
		mbEnd = false;
	}
	private void QueryFinanceList() 
			throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException
	{
		this.m_listInstantTrading.clearRows();		
		mSctblSunganGeoraewon.notifyDataSetChanged();
		// The finance list is requested through the wing manager with argument "2"; the reply
		// comes back as group 87.
		m_WingPacketManager.makeWingForOnlineWithdrawSelectInst(m_WingDCCompany,"2");		
	}
	private void QueryInstantTradingAmount() 
	{
		this.m_listInstantTrading.clearRows();
		
		FidTable fidTable = new FidTable();
		// The input block is the stock code and broker code joined by a comma; 30 matches the page
		// size that onScrollEnd requests.
		String inBlock = m_sSelectJongmokCode+","+m_sSelectCompanyCode;
		this.m_NDCInstantTradingAmount.requestData(inBlock, fidTable.formatRow(30), null);
		// mbEnd is set here, so scroll paging is allowed even before the first reply.
		this.mbEnd = true;
	}
	
	public void initSctblParam() 
	{
		SUIScrollTableParam sctblParam = new SUIScrollTableParam();
		// Eight columns; the sixth header is blank and has zero width.
		Object[] obHeaderTitle = { "시간", "구분", "순간거래량","누적순매수", "추정가격", "", "전일대비", "등락률" };
		FontFactory font = FontFactory.createFont(14.0F);
		int[] iHeaderTypes = { 0, 0, 0, 0, 0, 0, 0, 0 };			
		int[] iHeaderWidths = { 118, 85, 138, 138, 138, 0, 138, 138 };
		int[] iHeaderFontSize = { 14, 14, 14, 14, 14, 0, 14, 14 };
		int[] iHeaderGravity = { Gravity.CENTER, Gravity.CENTER, Gravity.CENTER, Gravity.CENTER, Gravity.CENTER, Gravity.CENTER, Gravity.CENTER, Gravity.CENTER };
		int[] iHeaderLine = { 0, 0, 0, 0, 0, 1, 0, 1 };
		// Header cells run edge to edge from 0 to 893, each 44 high; the sixth is empty at x 617,
		// so the seventh header spans 617 to 755, over both row columns 5 and 6.
		Rect[] rtHeaderCell = { new Rect(0, 0, 118, 44), new Rect(118, 0, 203, 44), new Rect(203, 0, 341, 44), new Rect(341, 0, 479, 44), new Rect(479, 0, 617, 44), new Rect(617, 0, 617,44), new Rect(617, 0, 755, 44), new Rect(755, 0, 893, 44) };
		
	      // Row column 5 takes 40 of the 138 the seventh header spans, which leaves 98 for column
	      // 6.
	      int[] RowWidths = {118,85,138,138,138,40,98,138};
	      FontFactory RowFont = FontFactory.createFont(14.0F);
	      int[] RowTypes={0,0,0,0,0,2,0,0};			
	      
	      int[] RowFontSize = {14,14,14,14,14,0,14,14};
	      int[] RowGravity= { Gravity.CENTER,Gravity.CENTER,Gravity.RIGHT|Gravity.CENTER,Gravity.RIGHT|Gravity.CENTER, Gravity.CENTER,
	              Gravity.CENTER,Gravity.RIGHT|Gravity.CENTER,Gravity.RIGHT|Gravity.CENTER};	      
	      // All FIDs are 0; row data arrives through setTableData, insertRow and
	      // setNextRequestData in column order.
	      int[] RowFIDs = {0,0,0,0,0,0,0,0,};
	      int[] RowLabelType = {-1,5,3,3,3,1,3,3};
	      int[] RowFormats = {2560, 4, 5, 1, 5, 0, 5, 16};
	      int[] RowLine = {0,0,0,0,0,1,0,1};
	      Rect[] rtRowCell = { new Rect(0, 0, 118, 55), new Rect(118, 0, 203, 55), new Rect(203, 0, 341, 55), new Rect(341, 0, 479, 55), new Rect(479, 0, 617, 55), new Rect(617, 0, 657,55), new Rect(657, 0, 755, 55), new Rect(755, 0, 893, 55) };
	
		  sctblParam.m_iHeaderTypes = iHeaderTypes;
		  sctblParam.m_iHeaderWidths = iHeaderWidths;
		  sctblParam.m_obHeaderTitle = obHeaderTitle;
		  sctblParam.m_uifHeaderFont = font;
		  sctblParam.m_iHeaderFontSize = iHeaderFontSize;
		  sctblParam.m_iHeaderGravity = iHeaderGravity;
		  sctblParam.m_iHeaderLine = iHeaderLine;
		  sctblParam.m_rtHeaderCell = rtHeaderCell;
		  sctblParam.m_iRowTypes = RowTypes;
		  sctblParam.m_iRowHeight = 55;
		  sctblParam.m_iRowWidths = RowWidths;
		  sctblParam.m_uifRowFont = RowFont;
		  sctblParam.m_iRowFontSize = RowFontSize;
		  sctblParam.m_iRowGravity = RowGravity;
		  sctblParam.m_iRowFIDs = RowFIDs;
		  sctblParam.m_iRowLabelType = RowLabelType;
		  sctblParam.m_iRowFormats = RowFormats;
		  sctblParam.m_iRowLine = RowLine;
		  sctblParam.m_rtRowCell = rtRowCell;
		  sctblParam.m_iFixCount=1;		
		  sctblParam.m_iStyle = 0;		
		  sctblParam.m_iRealtimeType = 0;		  
		  sctblParam.m_blCellClick = false;		
		  mSctblSunganGeoraewon.setInitValue(sctblParam);
		  // Registering this listener is what lets onScrollEnd drive paging.
		  mSctblSunganGeoraewon.setOnLUITableListener(this);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int rowPos, long colPos, View cell)
	{
		
	}
	
	@Override
	public void onHeaderCheckedChanged(LLUICheckButton chkbox, boolean isChecked, int colPos)
	{
	}
	@Override
	public void onScrollEnd()
	{		
		// Example: a first reply sets mbEnd; scrolling to the end requests 30 more rows and clears
		// it, and further scrolls do nothing until the next group 84 reply.
		if (this.mbEnd)
		{
			this.m_NDCInstantTradingAmount.requestNext(30);
			this.mbEnd=false;			
		}
	}
	@Override
	public void onPause() 
	{
		// The table is emptied on pause; setRefresh reloads it on the next view move.
		mSctblSunganGeoraewon.clearTable();		
		super.onPause();
	}	

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}
}
