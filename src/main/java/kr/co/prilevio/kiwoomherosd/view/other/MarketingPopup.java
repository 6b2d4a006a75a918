/*
 * Downloads an EUC-KR, INI-style description of marketing popups on a background task and parses
 * it into a list of MarketingPopupInfo entries. For each entry whose date range covers today, it
 * stacks a MarketingPopupView in one shared cover layout added over the main activity. start()
 * checks a stored check date, so popups appear at most once per day. onPostExecute passes the text
 * to parseDescription, which sets m_bReady and calls showPopup when App.flagZ is set. showPopup
 * records today's date, hides every view and reveals the first one after a one-second timer. Each
 * close or link click removes that view and reveals the next remaining one, and clearAllData tears
 * everything down once none remain.
 */
package kr.co.prilevio.kiwoomherosd.view.other;

import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.rentebex.MainStartActivity;

import unnamed.PreferenceStore;
import unnamed.JongmokUtil;

public class MarketingPopup implements MarketingPopupView.OnCloseButtonClickListener, MarketingPopupView.OnLinkButtonClickListener
{
	public final String STR_KEY_MARKETING_POPUP	= "MarketingPopupInfos";
	/**
	 * Key in the CONF_MAINFRAME_FLAG preference store that holds the day popups were last shown;
	 * isShowPopup reads it and saveCurrentDate writes it.
	 */
	public final String STR_KEY_CHECK_DATE			= "CheckDate";
	
	public final String STR_DESC_URL				= "https://www.brokerage.example/mobinv/mts/assets/app/herosd.ini";

	/**
	 * Expected layout: a [Total Info] section with COUNT=n, then a [Popup Info] section of blocks,
	 * each opened by a USE line and followed by SIZE=w,h, START, END, URL and LINKURL; lines
	 * starting with ';' are comments.
	 */
	public final String STR_TOTAL_INFO_TAG			= "[Total Info]";
	public final String STR_POPUP_INFO_TAG			= "[Popup Info]";
	public final String STR_COUNT_TAG				= "COUNT";
	public final String STR_USE_TAG				= "USE";
	public final String STR_USE_YES_TAG			= "Y";
	public final String STR_SIZE_TAG				= "SIZE";
	public final String STR_SIZE_SEP				= ",";
	public final String STR_START_TAG				= "START";
	public final String STR_END_TAG				= "END";
	public final String STR_URL_TAG				= "URL";
	public final String STR_LINKURL_TAG			= "LINKURL";
	public final String STR_LINE_SEP				= "\n";
	public final String STR_COMMENT_PREFIX			= ";";
	
	public final int SIZE_VALUE_CNT				= 2;
	public final int BUFFER_SIZE					= 4096;

//--------------------------------------------------------------------------
	
	public class MarketingPopupInfo
	{
		public int				m_nWidth;
		public int				m_nHeight;
		public String			m_strStartDate;
		public String			m_strEndDate;
		public String			m_strURL;
		public String			m_strLinkURL;
		public MarketingPopupView m_popupView;
		
		public MarketingPopupInfo(int nWidth, int nHeight, String strStart, String strEnd, String strURL, String strLinkURL)
		{
			m_nWidth  	  = nWidth;
			m_nHeight 	  = nHeight;
			m_strStartDate = strStart;
			m_strEndDate  = strEnd;
			m_strURL 	  = strURL;
			m_strLinkURL  = strLinkURL;
		}
		
		/**
		 * Compares the date strings lexicographically with both bounds inclusive, which matches
		 * calendar order only when all three strings share one fixed-width, year-first format.
		 */
		public boolean isShowPopup()
		{
			String strDate = JongmokUtil.getToday();
			
			if ((strDate.compareTo(m_strStartDate) >= 0) && (strDate.compareTo(m_strEndDate) <= 0))
				return true;
			
			return false;
		}
	}
	
	/**
	 * The fetch runs on a worker thread, while onPostExecute runs on the UI thread, so parsing and
	 * view creation happen there.
	 */
	public class DownloadDescTask extends AsyncTask<String, Void, Void>
	{
		public String m_strDesc;
		
		@Override
		public Void doInBackground(String... urls ) 
		{
			InputStream 		 is  = null;
			ByteArrayOutputStream os  = null;
			
			try
			{
				URL url = new URL(urls[0]);
				is = url.openStream();
				
				os = new ByteArrayOutputStream();
				
				byte[] buffer = new byte[BUFFER_SIZE];
	
				int n	   = 0;
				
				// Copies chunks until read returns -1 at end of stream.
				while ((n = is.read(buffer)) > 0) 
				{
					os.write(buffer, 0, n);
				}
				
				byte[] data  = os.toByteArray();
				// On any IOException m_strDesc stays null, and onPostExecute then does nothing.
				m_strDesc	 = new String(data, "EUC-KR");
			}
			catch (IOException e) 
			{
				/* Ignore */
			}
			finally
			{
				if ( os != null )
				{
					try
					{
						os.close();
					}
					catch (IOException e) 
					{ /* Ignore */ }
				}
				
				if ( is != null )
				{
					try
					{
						is.close();
					}
					catch (IOException e) 
					{ /* Ignore */ }
				}
			}
				
			return null;
		}
		
		@Override
		public void onPostExecute(Void v) 
		{
			if ( m_strDesc != null )
				parseDescription(m_strDesc);
		}
	}
	
//--------------------------------------------------------------------------
	
	public MainStartActivity m_Context;
	/**
	 * Entries in file order; an entry's list index is also the index its view passes back to the
	 * click handlers.
	 */
	public ArrayList<MarketingPopupInfo> m_arrPopupInfo;
	/**
	 * Full-screen overlay that holds all popup views; while it is non-null, showPopup does
	 * nothing, so repeated calls do not stack views.
	 */
	public FrameLayout m_coverLayout;
	/**
	 * Index of the first entry that received a view; the timer reveals that entry.
	 */
	public int m_nCurrAniIndex;
	
	/**
	 * Set only when parsing produced at least one entry; clearAllData resets it.
	 */
	public boolean m_bReady = false;
	
//--------------------------------------------------------------------------
		
	public MarketingPopup()
	{
		m_Context = App.getInstance().getMainActivity();
	}
	
	/**
	 * Detaches the overlay from its parent and drops the parsed list, so showPopup does nothing
	 * until a new parse fills it again.
	 */
	private void clearAllData()
	{
		if ( m_coverLayout != null )
		{
			m_coverLayout.removeAllViews();
			FrameLayout parent = (FrameLayout)m_coverLayout.getParent();
			parent.removeView(m_coverLayout);
			m_coverLayout = null;
		}
		
		if ( m_arrPopupInfo != null )
		{
			m_arrPopupInfo.clear();
			m_arrPopupInfo = null;
		}
		
		m_bReady = false;
	}
	
	private String getValue(String strLine)
	{
		if ( strLine == null )
			return null;
		
		String strValue = null;
		
		// Splits on the first '='; a line with no '=', or one that starts with '=', yields null.
		// For example, 'COUNT = 3' gives '3'.
		int nIndex = strLine.indexOf("=");
		
		if ( nIndex > 0 )
		{
			strValue = strLine.substring(nIndex + "=".length());
			
			if ( strValue != null )
				strValue = strValue.trim();
		}
		
		return strValue;
	}
	
	/**
	 * Any stored value other than today's date allows the popups to show.
	 */
	private boolean isShowPopup()
	{
		PreferenceStore prefs = App.getInstance().getMainActivity().getViewSharedPreference().getViewSharedPreference("CONF_MAINFRAME_FLAG");
		String strCheckDate = prefs.getString(STR_KEY_CHECK_DATE);
		
		// 오늘 이미 노출했다면 다시 노출하지 않음
		return !JongmokUtil.getToday().equals(strCheckDate);
	}
	
	private void parseDescription(String strDesc)
	{
		// Splits only on \n; the trim below removes any trailing \r.
		String[] arrString = strDesc.split(STR_LINE_SEP);
		
		boolean bTotalInfo 	 = false;
		int 	nTotalCount = 0;
		int		nIndex		= 0;
		
		// [Total Info] 이후의 COUNT 라인 찾기
		for (nIndex=0; nIndex<arrString.length; nIndex++)
		{
			String strLine = arrString[nIndex].trim();
			
			// 공백, 주석 라인 스킵
			if (strLine.length() == 0 || strLine.startsWith(STR_COMMENT_PREFIX) )
				continue;
			
			if (STR_TOTAL_INFO_TAG.equals(strLine))
			{
				bTotalInfo = true;
			}
			else if ( bTotalInfo && strLine.startsWith(STR_COUNT_TAG) )
			{
				String strCount = getValue(strLine);
				
				if (strCount != null && strCount.length() > 0)
				{
					try
					{
						nTotalCount = Integer.parseInt(strCount);
					}
					catch(Exception e)
					{
						// A non-numeric COUNT abandons the parse, so m_bReady stays false and
						// showPopup is not called.
						return;
					}
				}
				else
					nTotalCount = 0;
				
				// 개수가 0이면 끝냄
				if ( nTotalCount == 0 )
					return;
				
				break;
			}
		}
		
		// COUNT only gates the second pass and does not limit how many entries are read.
		if ( nTotalCount > 0 )
		{
			// 팝업지 정보 확인
			boolean bPopupInfo	   = false;
			boolean bCheckFinished = false;
			int 	nWidth	 	   = 0;
			int 	nHeight 	   = 0;
			String	strStart	   = null;
			String	strEnd		   = null;
			String	strURL 		   = null;
			String	strLinkURL 	   = null;
			
			for (nIndex = nIndex + 1; nIndex<arrString.length; nIndex++)		// COUNT 다음 라인부터
			{
				String strLine = arrString[nIndex].trim();
				
				// 공백, 주석 라인 스킵
				if (strLine.length() == 0 || strLine.startsWith(STR_COMMENT_PREFIX) )
					continue;
				
				// [Popup Info] 여는 태그 확인
				if ( !bPopupInfo )
				{
					if ( STR_POPUP_INFO_TAG.equals(strLine) )
					{
						bPopupInfo = true;
					}
					
					continue;
				}
				
				if ( strLine.startsWith(STR_USE_TAG) )
				{
					String strValue = getValue(strLine);
					
					// 사용 플래그가 Y 이면 새 팝업 정보를 받기 위해 초기화
					if ( STR_USE_YES_TAG.equalsIgnoreCase(strValue) )	// 대소문자 구분 안함
					{
						bCheckFinished = false;

						nWidth	 	   = 0;
						nHeight 	   = 0;
						strStart	   = null;
						strEnd		   = null;
						strURL		   = null;
						strLinkURL	   = null;
						
						continue;
					}
					
					// 사용하지 않으면 이하 정보 무시
					bCheckFinished = true;
					continue;
				}
				
				// 이미 등록했거나 사용하지 않는 팝업이면 스킵
				if ( bCheckFinished )
					continue;
				
				// SIZE 처리
				if ( strLine.startsWith(STR_SIZE_TAG) )
				{
					String strValue = getValue(strLine);
					
					if ( strValue == null )
						return;
					
					String[] arrSize = strValue.split(STR_SIZE_SEP);
					
					// For example, SIZE=300,400 gives width 300 and height 400. A malformed SIZE
					// aborts the rest of the parse and skips showPopup, but entries already added
					// stay in the list.
					if ( arrSize.length != SIZE_VALUE_CNT )
						return;
					
					try
					{
						nWidth  = Integer.parseInt(arrSize[0].trim());
						nHeight = Integer.parseInt(arrSize[1].trim());
					}
					catch(Exception e)
					{
						return;
					}
				}
				else if ( strLine.startsWith(STR_START_TAG) )
				{
					strStart = getValue(strLine);
				}
				else if ( strLine.startsWith(STR_END_TAG) )
				{
					strEnd = getValue(strLine);
				}
				else if ( strLine.startsWith(STR_URL_TAG) )
				{
					strURL = getValue(strLine);
				}
				else if ( strLine.startsWith(STR_LINKURL_TAG) )
				{
					strLinkURL = getValue(strLine);
				}
				
				// An entry is added as soon as the last of the six values arrives, in any order,
				// and later keys are then ignored until the next USE. A zero width or height keeps
				// the entry from being added.
				if (nWidth  == 0 || nHeight == 0 || 
					strStart == null || strEnd == null || strURL == null || strLinkURL == null)
					continue;
				
				if ( m_arrPopupInfo == null )
					m_arrPopupInfo = new ArrayList<MarketingPopupInfo>();
				
				m_arrPopupInfo.add(new MarketingPopupInfo(nWidth, nHeight, strStart, strEnd, strURL, strLinkURL));
				
				bCheckFinished = true;
			}
		}
		
		if (m_arrPopupInfo != null && m_arrPopupInfo.size() > 0)
			m_bReady = true;
		
		// When App.flagZ is false, the data stays ready for a later showPopup call.
		if ( App.flagZ )
			showPopup();
	}
	
	private void saveCurrentDate()
	{
		// Once today is stored, start() skips the download for the rest of the day.
		PreferenceStore prefs = App.getInstance().getMainActivity().getViewSharedPreference().getViewSharedPreference("CONF_MAINFRAME_FLAG");
		prefs.putString(STR_KEY_CHECK_DATE, JongmokUtil.getToday());
		prefs.commit();
	}
	
	@Override
	public void onCloseButtonClick(int nIndex)
	{
		if (m_arrPopupInfo == null || nIndex >= m_arrPopupInfo.size() )
			return;
		
		// 해당 인덱스 데이터의 팝업뷰 삭제
		MarketingPopupInfo info = m_arrPopupInfo.get(nIndex);
		m_coverLayout.removeView(info.m_popupView);
		info.m_popupView = null;
		
		// 선택된 팝업 외에 모두 팝업뷰가 null 이면 데이터 클리어
		boolean bAllClosed =true;
		
		// Reveals the first remaining view in list order, so the popups appear one at a time.
		for (MarketingPopupInfo i : m_arrPopupInfo)
		{
			if ( i.m_popupView != null )
			{
				i.m_popupView.setVisibility(View.VISIBLE);
				bAllClosed = false;
				break;
			}
		}
		
		if ( bAllClosed )
			clearAllData();
	}
	
	@Override
	public void onLinkButtonClick(int nIndex)
	{
		if (m_arrPopupInfo == null || nIndex >= m_arrPopupInfo.size() )
			return;
		
		MarketingPopupInfo info = m_arrPopupInfo.get(nIndex);
		m_coverLayout.removeView(info.m_popupView);
		info.m_popupView = null;
		
		// 선택된 팝업 외에 모두 팝업뷰가 null 이면 데이터 클리어
		boolean bAllClosed =true;
		
		for (MarketingPopupInfo i : m_arrPopupInfo)
		{
			if ( i.m_popupView != null )
			{
				i.m_popupView.setVisibility(View.VISIBLE);
				bAllClosed = false;
				break;
			}
		}
		
		// The list and overlay may already be gone here; the navigation uses the info captured
		// above, with parameters built from the user key appended to the link URL.
		if ( bAllClosed )
			clearAllData();
		m_Context.gotoView("00030", true, info.m_strLinkURL + JongmokUtil.makeLinkParam(App.getInstance().getUserInfo().userKey), true);
	}
	
	public void showPopup()
	{
		if ( !m_bReady || !App.flagZ || m_arrPopupInfo == null || m_arrPopupInfo.size() == 0)
			return;

		if ( m_coverLayout == null )
		{
			for (int i=0; i<m_arrPopupInfo.size(); i++)
			{
				MarketingPopupInfo info = m_arrPopupInfo.get(i);
				
				// Entries outside their date range get no view, and their m_popupView stays null.
				if ( !info.isShowPopup() )
					continue;
				
				if ( m_coverLayout == null )
				{
					m_coverLayout = new FrameLayout(App.getInstance());
					FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
					m_coverLayout.setBackgroundColor(0x333333FF);
					// setOnClickListener makes the view clickable even with a null listener, so
					// the overlay absorbs touches meant for the screen underneath.
					m_coverLayout.setOnClickListener(null);
					m_Context.addContentView(m_coverLayout, params);
				}
				
				// Passing the list index i lets the click callbacks locate this entry.
				MarketingPopupView popupView = new MarketingPopupView(m_Context, i, this, this, info.m_nWidth, info.m_nHeight, info.m_strURL);
				info.m_popupView = popupView;
				popupView.setVisibility(View.GONE);
				m_coverLayout.addView(popupView);
			}
			
			// 한개도 없다면 전혀 노출시키지 말자
			if ( m_coverLayout == null )
				return;
			
			// The date is saved only after at least one view exists, so a day with no in-range
			// popup still downloads on the next start().
			saveCurrentDate();
			
			m_nCurrAniIndex = 0;
			
			// 팝업뷰가 생성된 첫 번째 항목부터 노출
			while ( m_arrPopupInfo.get(m_nCurrAniIndex).m_popupView == null )
				m_nCurrAniIndex++;

			// A single one-second delay, after which the first view is shown; onTick does nothing.
			new CountDownTimer(1000, 1000)
			{
			     public void onTick(long milSec) 
			     {
			     }

			     public void onFinish() 
			     {
			    	 MarketingPopupInfo info = m_arrPopupInfo.get(m_nCurrAniIndex);
			    	 info.m_popupView.setVisibility(View.VISIBLE);
			     }
			  }.start();
		}
	}
	
	public void start()
	{
		// Returns without downloading if popups were already shown today; App.serverFlagD chooses
		// which description URL is fetched.
		if ( !isShowPopup() )
			return;
		
		DownloadDescTask downloadDesc = new DownloadDescTask();
		String strDescUrl = App.serverFlagD ? "https://nkw.brokerage.example/mobinv/mts/assets/app/herosd.ini" : STR_DESC_URL;
		downloadDesc.execute(strDescUrl);
	}
}
