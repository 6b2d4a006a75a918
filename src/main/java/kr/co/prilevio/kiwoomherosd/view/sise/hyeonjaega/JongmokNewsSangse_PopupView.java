/*
 * Popup screen that shows one news article. setupView builds the layout and a data controller, and
 * onViewMove with move type 1 requests the article described by the shared static m_NewsInfo. The
 * reply comes back through OnReceivePacket with code 69. ProcessEtc then shows the stored title
 * and loads the article body into the WebView, after newsHtml has turned it into HTML.
 */
package kr.co.prilevio.kiwoomherosd.view.sise.hyeonjaega;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import java.lang.reflect.InvocationTargetException;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.R;

import privovik.sui.SUILabel;

import rentebex.base.PopupActivity;

import unnamed.JongmokUtil;
import unnamed.TextListController;

public class JongmokNewsSangse_PopupView extends PopupActivity 
{
	//Public Variables
	public View layout;
	public SUILabel m_LabNewsTitle;
	public LinearLayout m_LayoutNewsTitle;
	public WebView m_WebView;
	
	//Controllers
	public TextListController m_EtcDataController;
	
	// 종목 정보 
	public  static final String INFOSTOCKGUBUNCODE = "04";
	
	// 뉴스 정보	
	public static NewsInfo m_NewsInfo;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void setupView() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
		InvocationTargetException
	{
		
		super.setupView();
		
		LayoutInflater inflater = (LayoutInflater) App.getInstance().getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layout = inflater.inflate(R.layout.v_jusikelw_hyeonjaega_jongmoknews_sangse_popup, null);
		
		initTitle(1, "뉴스상세", "목록", null, true);
		
		setPopupContents(layout);
		
		// initView runs after setPopupContents because it looks its views up in the attached
		// layout.
		initView();
		setDC();
		
	}

	@Override
	public void releaseView() throws IllegalAccessException, NoSuchMethodException,InvocationTargetException 
	{ 
		m_LabNewsTitle = null;
		// Child views are removed before the reference is dropped.
		if(m_LayoutNewsTitle != null) m_LayoutNewsTitle.removeAllViews();
		m_LayoutNewsTitle = null;
		
		layout = null;
		m_WebView = null;
		
		m_EtcDataController = null;
		
		super.releaseView();
	}
	@Override
	public void onViewMove(int moveType) {
		
		// Views and the controller are rebuilt on every move, so each request uses a new
		// controller and ProcessEtc ignores replies meant for earlier ones.
		initView();
		setDC();
		
		switch(moveType){
		case 1:
			sendDetailNewRequest ();
			
			break;
		}
	}
	@Override
	public void onHandleMessage(Message _msg) 
	{
		
	}
	
	//Private Methods
	private void initView()
	{
		m_LayoutNewsTitle = (LinearLayout) findViewById(R.id.LayoutNewsTitle);
		LinearLayout.LayoutParams Layparam = (LinearLayout.LayoutParams) m_LayoutNewsTitle.getLayoutParams();
		
		// The title bar is 80 pixels high on screens wider than 800 and 50 otherwise.
		if(JongmokUtil.getScreenWidth() > 800)
			Layparam.height = 80;
		else
			Layparam.height = 50;
		
		m_LayoutNewsTitle.setLayoutParams(Layparam);
		
		m_LabNewsTitle = (SUILabel) findViewById(R.id.LabNewsTitle);			
		m_LabNewsTitle.setTextSize(15);
		
		
		m_WebView = (WebView) findViewById(R.id.WebJongmoknews_sangse_webView);
		
	}
	
    public static String newsHtml(String strString)
    {
    	String strTemp = "";
    	try
    	{
	    	StringBuffer strResult = new StringBuffer("");

	    	int iStrLength = strString.length();

	    	char charChar;
	    
	    	
	    	// Text with an HTML tag after its first character is kept as it is; ProcessEtc puts a
	    	// META tag first, so a tag at the start of the body still counts.
	    	if(strString.indexOf("<HTML") > 0 || strString.indexOf("<html") > 0)
	    	{
	    	}
	    	else
	    	{
		    	
		    	for(int i=0; i < iStrLength; i++)
		    	{
		    		charChar = strString.charAt(i);
		    		
		    		if (charChar == '\n')
		    		{
		    			// Example: "a\nb" becomes "a<br>b", or "ab" when Gbja is 04.
		    			if(m_NewsInfo.Gbja.equals(INFOSTOCKGUBUNCODE))
		    			{
		    				strResult.append("");
		    			}
		    			else
		    			{
		    				strResult.append("<br>");
		    			}
		    			
		    		}
		    		else
		    		{
		    			strResult.append(charChar);
		    		}
		    	}
		        strString = strResult.toString();
	    	}
	    	strTemp = strString;
    	}
    	catch(Exception e)
    	{
    		
    	}    	
    	// Any exception, such as a null input or an unset m_NewsInfo, leaves the result as an
    	// empty string.
    	return strTemp;
    	
    }
	
	private void sendDetailNewRequest ()
	{
		m_EtcDataController.sendFormatted("1", m_NewsInfo.date, m_NewsInfo.Gbja, m_NewsInfo.gubun, m_NewsInfo.Seqn);
	}
	
	
	
	//PRIVATE 
	private void setDC()
	{
		// Each call builds a new controller and replaces the stored one.
		m_EtcDataController = (TextListController) createController(3, "M 0057 00100000");
				
	}
	
	@Override
	public int OnReceivePacket(int _Gubun, Object _obj, Object _controller)
	{
		// While paused, the packet is passed only to the superclass.
		if (lifecycleState == statePaused)
			return super.OnReceivePacket(_Gubun, _obj, _controller);

		switch (_Gubun)
		{
			case 69 :
				ProcessEtc(_obj, (TextListController)_controller);				
				break;
		}
		
		return super.OnReceivePacket(_Gubun, _obj, _controller);
	}
	
	private void ProcessEtc(Object _obj, TextListController _TextListController)
	{
		// Replies from any controller other than the current one are ignored.
		if (m_EtcDataController == _TextListController)
		{
			String[] arData = (String[]) _obj;
			
			m_LabNewsTitle.setText(m_NewsInfo.title);
			String head = "<META content=\"text/html; charset=utf-8\" http-equiv=\"Content-Type\"/>";
			// Index 3 of the reply is used as the article body, and the META header declares UTF-8
			// to the WebView.
			String source = head+arData[3];				
				String html = newsHtml(source);
				
				m_WebView.loadDataWithBaseURL("a",html, "text/html", "utf-8",null);	
			
		}	
	}
	
}
