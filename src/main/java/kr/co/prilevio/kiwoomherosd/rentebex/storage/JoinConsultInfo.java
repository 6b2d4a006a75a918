/*
 * Fetches the current user's consult list as XML from a server and sorts its entries into parallel
 * string lists. loadKdreamXmlDate appends the encoded user code to the address, walks each "node"
 * start tag with a pull parser, and stores a trimmed name, cust_gb and vod_gb value plus consultno
 * for each node. Entries whose cust_gb is 1, 8, 9 or 11 are also copied into the regular lists.
 * The getters and the is...List checks read these same lists, so they hold data only after a load
 * has run.
 */
package kr.co.prilevio.kiwoomherosd.rentebex.storage;

import java.net.URL;

import kr.co.prilevio.kiwoomherosd.App;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import unnamed.JongmokUtil;
import unnamed.ObjectList;

public class JoinConsultInfo
{
   /**
    * Base address that gets the encoded user code appended; a load with App.serverFlagD set
    * replaces it with the test address for the rest of this object's life.
    */
   public String   urlJoinconsult = "https://www.securities.example/mobinv/inv/JoinKdreamApp?p=";
   
   /**
    * The name, number and cust_gb lists each get one entry per accepted node, so one index means
    * one consult in all three; vod_gb is added only when non-empty, so its indices can drift from
    * these.
    */
   public ObjectList<String>	m_arrJoinConsultNo	 = new ObjectList<String>();
   public ObjectList<String>	m_arrJoinConsultName = new ObjectList<String>();
   public ObjectList<String>	m_arrJoinConsultcust_gb = new ObjectList<String>();
   public ObjectList<String>	m_arrJoinConsultvod_gb = new ObjectList<String>();
   
   /**
    * Subset of the join lists limited to the cust_gb values checked in the load loop, kept in
    * matching name and number order.
    */
   public ObjectList<String>	m_arrRegularConsultName = new ObjectList<String>();
   public ObjectList<String>	m_arrRegularConsultNo	 = new ObjectList<String>();
	
	public static final int JOINCONSULTINFO_GB_ALL				=	0;
	public static final int JOINCONSULTINFO_GB_JEUNG			=	1;
	public static final int JOINCONSULTINFO_GB_3MONTH_UP		=	2;
	public static final int JOINCONSULTINFO_GB_6MONTH_UP		=	3;
	public static final int JOINCONSULTINFO_GB_9MONTH_UP		=	4;
	public static final int JOINCONSULTINFO_GB_12MONTH_UP		=	5;
	public static final int JOINCONSULTINFO_GB_WOOSU			=	6;
	public static final int JOINCONSULTINFO_GB_JUN				=	7;
	/**
	 * Shares value 1 with JOINCONSULTINFO_GB_JEUNG, so a cust_gb of 1 matches either name; the
	 * same overlap holds for several constants below.
	 */
	public static final int JOINCONSULTINFO_GB_1MONTH_UP		=	1;
	public static final int JOINCONSULTINFO_GB_1YEAR_DOWN		=	6;
	public static final int JOINCONSULTINFO_GB_1YEAR_UP		   =	7;
	public static final int JOINCONSULTINFO_GB_2YEAR_UP		   =	8;
	public static final int JOINCONSULTINFO_GB_NOMEMBER         = 0;      // 회원 아닌 경우 
	public static final int JOINCONSULTINFO_GB_THEDREAM_JEUNG	=	8;
	public static final int JOINCONSULTINFO_GB_THEDREAM_OFFICE	=	9;
	public static final int JOINCONSULTINFO_GB_THEDREAM_EDU		=	10;
	public static final int JOINCONSULTINFO_GB_SMART			=	11;
	
	
	public JoinConsultInfo()
	{
		
	}

	public ObjectList<String> getJoinConsultNameList() {
		return m_arrJoinConsultName;
	}
	
	public ObjectList<String> getJoinConsultNoList() {
		return m_arrJoinConsultNo;
	}
	
	public ObjectList<String> getJoinConsultcustgbList() {
      return m_arrJoinConsultcust_gb;
   }
	
	public ObjectList<String> getJoinConsultvodgbList() {
	      return m_arrJoinConsultvod_gb;
	   }
	
	public ObjectList<String> getRegularConsultnameList() {
		return m_arrRegularConsultName;
	}
	
	public ObjectList<String> getRegularConsultnoList() {
		return m_arrRegularConsultNo;
	}
	
	/**
	 * True only when the number list exists and has at least one entry, so it returns false before
	 * any load has added a node.
	 */
	public boolean isJoinConsultNoList() {
   		
   		if(m_arrJoinConsultNo != null)
   		{
   			if(m_arrJoinConsultNo.size() > 0)
   				return true;
   			else
   				return false;
   		}
   		else
   			return false;
   	}
	public boolean isRegularConsultNoList() {
   		
   		if(m_arrRegularConsultNo != null)
   		{
   			if(m_arrRegularConsultNo.size() > 0)
   				return true;
   			else
   				return false;
   		}
   		else
   			return false;
   	}
	
	
	/**
	 * Returns false if any step throws, from the network read to number parsing, and entries added
	 * before the failure stay in the lists. The lists are never cleared here, so a second call
	 * appends a second copy.
	 */
	public boolean loadKdreamXmlDate()
	{
		try {

			XmlPullParser parser = null;

			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			parser = factory.newPullParser();

			String userID = App.getInstance().getUserInfo().userCode;
			

			if( App.serverFlagD )
				urlJoinconsult = "https://test.securities.example/mobinv/inv/JoinKdreamApp?p=";

			String strEncParam = JongmokUtil.encodeParam(null, userID);
			// The parameter is appended to a local copy, so the field keeps the base URL for later calls.
			String strUrl = urlJoinconsult + strEncParam;

			parser.setInput(new URL(strUrl).openStream(), null);
			int eventType = parser.getEventType();
			String nName;
			while (eventType != XmlPullParser.END_DOCUMENT) {

				if (eventType == XmlPullParser.START_TAG)
				{
					nName = parser.getName();

					if(nName!=null && nName.equalsIgnoreCase("node"))
					{
						String value = parser.getAttributeValue(null, "name");
						if(value != null && !value.equals(""))
							value = value.substring(7,  value.length()-2);
						String custGb = parser.getAttributeValue(null, "cust_gb");
						if(custGb != null && !custGb.equals(""))
							custGb = custGb.substring(7,  custGb.length()-2);
						
						String vodGb = parser.getAttributeValue(null, "vod_gb");
						if(vodGb != null && !vodGb.equals(""))
						   vodGb = vodGb.substring(7,  vodGb.length()-2);
						
						if (value.length() != 0)
						{
							String consultNo = parser.getAttributeValue(null, "consultno");
								m_arrJoinConsultNo.add(consultNo);
								m_arrJoinConsultName.add(value);
								m_arrJoinConsultcust_gb.add(custGb);
								
								if (vodGb != null && vodGb.length() >0)
								{
								m_arrJoinConsultvod_gb.add(vodGb);
								}

							// cust_gb must be a whole number; otherwise parseInt throws and the
							// catch returns false after this entry is already in the join lists.
							int nGb = Integer.parseInt(custGb);

							if (nGb == JOINCONSULTINFO_GB_JEUNG
									|| nGb == JOINCONSULTINFO_GB_THEDREAM_JEUNG
									|| nGb == JOINCONSULTINFO_GB_THEDREAM_OFFICE
									|| nGb == JOINCONSULTINFO_GB_SMART)
							{
								m_arrRegularConsultName.add(value);
								m_arrRegularConsultNo.add(consultNo);
							}
						}
					}
				}
				eventType = parser.next();
			}
		} catch (Exception e) {
			return false;
		}

		return true;
	}
}
