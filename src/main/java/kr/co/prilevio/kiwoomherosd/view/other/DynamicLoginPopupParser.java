/*
 * Downloads an XML configuration in the background and keeps the values of one ITEM element in a
 * map for later lookup. The address is chosen by App.serverFlagD. Child values are stored by their
 * position inside the ITEM, mapped through key_first, so the names of the child tags are ignored.
 * Until an ITEM has been fully parsed, m_hashFile stays empty and every getResourceData call
 * returns "".
 */
package kr.co.prilevio.kiwoomherosd.view.other;

import android.os.AsyncTask;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;

import kr.co.prilevio.kiwoomherosd.App;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class DynamicLoginPopupParser extends AsyncTask<Void, Void, Void>
{
	public HashMap<String, String> m_hashFile;
	/**
	 * Position n of the text values inside an ITEM is stored under key_first[n]. DynamicPopup
	 * reads the map with keys in this same order.
	 */
	public static String[] key_first = { "noti-id", "popup_isgenarate", 
								  "popup_height_ios", "popup_widthweigth_android",
								  "popup_heightweigth_android", "popup_title",
								  "img_webvielink", "detailview_isbutton",
								  "detailview_title", "detailview_button_link",
								  "close_button_title", "close_button_menuid",
								  "not_see_ischeck_button", "change_app_menu_id" };
	/**
	 * Equals the number of keys in key_first and marks an ITEM as complete.
	 */
	public static final int ELEMENT_ACCOUNT = 14;
	
	public DynamicLoginPopupParser() {
		m_hashFile = new HashMap<String, String>();
	}
	
	@Override
	public Void doInBackground(Void... params) {
		// Any exception, whether from the network or from parsing, ends the task with no result.
		// m_hashFile then keeps what was last published, which is empty if no ITEM closed.
		try {
			URL url = null;
			
			if(App.serverFlagD) 
				url = new URL("https://dev.broker.example/mobinv/mts/assets/app/mts_chogipopup_conf_heroSD.xml");
			else
				url = new URL("https://www.broker.example/mobinv/mts/assets/app/mts_chogipopup_conf_heroSD.xml");
			
			XmlPullParserFactory xmlPullParserFactory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = xmlPullParserFactory.newPullParser();

			InputStream is = url.openStream();
			parser.setInput(is, null);

			boolean parsing = false;
			int receivedDataCount = 0;
			int parseEventType = parser.getEventType();
			
			HashMap<String, String> field = new HashMap<String, String>();
			while (parseEventType != XmlPullParser.END_DOCUMENT)
			{
				switch (parseEventType)
				{
				    case XmlPullParser.START_TAG:
				    	// Each ITEM starts with a fresh map and counter, so values never carry
				    	// over from a previous item.
				    	if(parser.getName().equalsIgnoreCase("ITEM")){
							field = new HashMap<String, String>();
							receivedDataCount = 0;
							parsing = true;
						}
				        break;
				    case XmlPullParser.END_TAG:
				    	if(parser.getName().equalsIgnoreCase("ITEM"))
				    	{
				    		parsing = false;
				    		// The finished map is published when the ITEM closes. With several
				    		// ITEMs, the last one wins.
				    		m_hashFile = field;
				    	}
				        break;
				    case XmlPullParser.TEXT:			
				    	if(parsing)
				    	{
				    		// Text that starts with a newline, such as the whitespace between
				    		// child tags, is skipped. For example, "<a>5</a>\n<b>x</b>" stores "5"
				    		// under noti-id and "x" under popup_isgenarate.
				    		if(!parser.getText().startsWith("\n"))
				    		{
				    			field.put(key_first[receivedDataCount], parser.getText());
					    		++receivedDataCount;
				    		}
				    	}
				        break;
				}
				parseEventType = parser.next();
			}
			
			// When the last ITEM held fewer than 14 values, noti-id is forced to "0". For example,
			// 12 values give a count of 12, so noti-id becomes "0". If that ITEM closed, field is
			// the same map object as m_hashFile, so the change is visible there.
			if(receivedDataCount<ELEMENT_ACCOUNT) 
			{
				field.put(key_first[0], "0");
			}
		} catch (Exception e) {
		} 
		

		return null;		
	}


	public String getResourceData(String _key) 
	{
		// A missing key and an empty value both come back as "", so callers cannot tell them
		// apart.
		String sRet = m_hashFile.get(_key);
		
		if(sRet == null || sRet.equals("")) 
			return "";
		
		return sRet;
	}
}
