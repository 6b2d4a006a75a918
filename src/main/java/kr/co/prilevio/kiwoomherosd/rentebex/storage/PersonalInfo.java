/*
 * Looks up the current user's alias from a server and keeps the result in two fields.
 * loadKdreamXmlDate appends the encoded user code to the address and reads the XML reply with a
 * pull parser. For each "node" tag it stores a trimmed aliasname and sets the flag when alias_gb
 * is "0"; the getters return the fields as last set.
 */
package kr.co.prilevio.kiwoomherosd.rentebex.storage;

import java.net.URL;

import kr.co.prilevio.kiwoomherosd.App;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import unnamed.JongmokUtil;

public class PersonalInfo
{
   public String   url = "https://www.securities.example/mobinv/inv/GetAliasname?p=";
   /**
    * Starts false and is only ever set to true, so a later load cannot turn it back off.
    */
   public boolean   m_bNickNameYN = false;
   /**
    * Stays null until a load finds a non-empty aliasname.
    */
   public String      m_strNickName = null;
   
   
   public PersonalInfo()
   {
      
   }
   public String getNickName() {
      return m_strNickName;
   }
   
   public boolean getNickNameYN() {
      return m_bNickNameYN;
   }
   
   public boolean loadKdreamXmlDate()
   {
      try {

         XmlPullParser parser = null;

         XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
         factory.setNamespaceAware(true);
         parser = factory.newPullParser();

         if( App.serverFlagD )
             url = "https://test.securities.example/mobinv/inv/GetAliasname?p=";

         // 사용자 아이디를 읽어오는 부분
         String userID = App.getInstance().getUserInfo().userCode;

         // 사용자 아이디를 변환해 URL 파라미터로 붙이는 부분
         String strEncParam = JongmokUtil.encodeParam(null, userID);
         String strURL = url + strEncParam;

         parser.setInput(new URL(strURL).openStream(), null);
         int eventType = parser.getEventType();
         String nName;
         while (eventType != XmlPullParser.END_DOCUMENT) {

            if (eventType == XmlPullParser.START_TAG)
            {
               nName = parser.getName();

               if(nName!=null && nName.equalsIgnoreCase("node"))
               {
                  String value = parser.getAttributeValue(null, "aliasname");
                  // Cuts seven characters off the front and two off the end; with several nodes
                  // the last one wins.
                  if(value != null && !value.equals(""))
                     m_strNickName = value.substring(7,  value.length()-2);
                  
                  value = parser.getAttributeValue(null, "alias_gb");
                  if( value.equals("0"))
                     m_bNickNameYN = true;
                     
               }
            }
            eventType = parser.next();
         }
      } catch (Exception e) {
         // Fields keep whatever values were set before the failure.
         return false;
      }

      return true;
   }
}
