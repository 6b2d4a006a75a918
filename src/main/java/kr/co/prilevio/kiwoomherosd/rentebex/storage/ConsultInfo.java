/*
 * Downloads an XML list of advisory firms and spreads each entry across nine parallel ObjectLists,
 * one per attribute, so one index across all lists describes one firm. loadKdreamXmlDate picks the
 * URL, adds a placeholder at index 0, then streams the document with XmlPullParser on the calling
 * thread. It appends one value per list for each node element. The getters return these same
 * lists, so callers see the results once loading ends.
 */
package kr.co.prilevio.kiwoomherosd.rentebex.storage;

import android.os.StrictMode;

import java.net.URL;

import kr.co.prilevio.kiwoomherosd.App;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import unnamed.ObjectList;

public class ConsultInfo {

    /**
     * The default address. loadKdreamXmlDate replaces it when App.serverFlagD is set.
     */
    public String urlConsult = "https://www.brokerage.example/mobinv/inv/ConsultInfo";

    /**
     * All nine lists grow together, one element per node. Index 0 always holds the "전문가 전체"
     * placeholder, so the first firm sits at index 1.
     */
    public ObjectList<String> m_arrConsultNo = new ObjectList<String>();        // 투자자문사 번호 리스트
    public ObjectList<String> m_arrConsultName = new ObjectList<String>();      // 투자자문사명 리스트
    public ObjectList<String> m_arrConsultstocksusu = new ObjectList<String>();
    public ObjectList<String> m_arrConsultAliasName = new ObjectList<String>();      // 투자자문사 별칭 리스트
    public ObjectList<String> m_arrConsultSlogan = new ObjectList<String>();         // 투자자문사 슬로건 리스트
    public ObjectList<String> m_arrConsultSlogan2 = new ObjectList<String>();        // 투자자문사 슬로건2 리스트
    public ObjectList<String> m_arrConsultIvstprpn = new ObjectList<String>();       // 투자자문사 투자성향 리스트
    public ObjectList<String> m_arrConsultetcoper = new ObjectList<String>();
    public ObjectList<String> m_arrConsultLevel = new ObjectList<String>();


    /**
     * Appends to the lists without clearing them, so a second call adds another placeholder and a
     * second copy of every entry. Returns false on any exception and true once END_DOCUMENT is
     * reached.
     */
    public boolean loadKdreamXmlDate() {

        if (App.serverFlagD) {
            urlConsult = "https://nkw.brokerage.example/mobinv/inv/ConsultInfo";
        }

        // 목록 맨 앞의 "전체" 항목
        m_arrConsultNo.add("");
        m_arrConsultName.add("전문가 전체");      // 투자자문사명 리스트
        m_arrConsultAliasName.add("");      // 투자자문사 별칭 리스트
        m_arrConsultSlogan.add("");         // 투자자문사 슬로건 리스트
        m_arrConsultSlogan2.add("");        // 투자자문사 슬로건2 리스트
        m_arrConsultIvstprpn.add("");       // 투자자문사 투자성향 리스트
        m_arrConsultstocksusu.add("");
        m_arrConsultetcoper.add("");
        m_arrConsultLevel.add("");


        try {
            // Lifts the StrictMode checks for this thread, so opening the URL stream here does not
            // throw NetworkOnMainThreadException if the caller is the UI thread.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);

            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser xpp = factory.newPullParser();
            // With a null encoding the parser takes the character set from the stream itself.
            xpp.setInput( new URL(urlConsult).openStream(), null );

            int eventType = xpp.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {

                if(eventType == XmlPullParser.START_TAG) {

                    String strTag = xpp.getName();
                    // Only elements named node, matched case-insensitively, are read. All other
                    // events just advance the parser.
                    if (strTag != null && strTag.equalsIgnoreCase("node")) {

                        String strLabel = xpp.getAttributeValue(null, "consultno");
                        m_arrConsultNo.add(strLabel);

                        // 텍스트 속성은 앞 7자와 뒤 2자를 잘라낸다
                        strLabel = xpp.getAttributeValue(null, "name");
                        // For example, a 12-character value keeps characters 7 to 9. A value
                        // shorter than 9 characters, or a missing attribute, throws and ends the
                        // load with false. Lists already appended for that node then have one more
                        // element than the rest.
                        strLabel = strLabel.substring(7, strLabel.length() - 2);

                        m_arrConsultName.add(strLabel);

                        strLabel = xpp.getAttributeValue(null, "aliasname");
                        strLabel = strLabel.substring(7, strLabel.length() - 2);

                        m_arrConsultAliasName.add(strLabel);

                        strLabel = xpp.getAttributeValue(null, "slogan");
                        strLabel = strLabel.substring(7, strLabel.length() - 2);

                        m_arrConsultSlogan.add(strLabel);

                        strLabel = xpp.getAttributeValue(null, "slogan2");
                        strLabel = strLabel.substring(7, strLabel.length() - 2);

                        m_arrConsultSlogan2.add(strLabel);

                        strLabel = xpp.getAttributeValue(null, "ivstprpn");
                        strLabel = strLabel.substring(7, strLabel.length() - 2);

                        m_arrConsultIvstprpn.add(strLabel);

                        // stocksusu and etcoper1 are stored unchanged and may be null if the
                        // attribute is absent.
                        strLabel = xpp.getAttributeValue(null, "stocksusu");
                        m_arrConsultstocksusu.add(strLabel);

                        strLabel = xpp.getAttributeValue(null, "etcoper1");
                        m_arrConsultetcoper.add(strLabel);

                        strLabel = xpp.getAttributeValue(null, "consultlevel");

                        // consultlevel is the only attribute defaulted to "", so a missing value
                        // cannot leave null in this list.
                        if(strLabel == null) {
                            strLabel = "";
                        }

                        m_arrConsultLevel.add(strLabel);

                    }
                }

                eventType = xpp.next();
            }
        } catch (Exception e) {
            // Any failure, whether network, parsing or substring, lands here. Entries added before
            // the failure stay in the lists.
            return false;
        }
        return true;
    }


    /**
     * Each getter returns the live field itself, so changes made by a caller are seen by every
     * other holder of this object.
     */
    public ObjectList<String> getConsultNoList() {
        return m_arrConsultNo;
    }


    public ObjectList<String> getConsultNameList() {
        return m_arrConsultName;
    }


    public ObjectList<String> getConsultAliasNameList() {
        return m_arrConsultAliasName;
    }


    public ObjectList<String> getConsultSloganList() {
        return m_arrConsultSlogan;
    }


    public ObjectList<String> getConsultSlogan2List() {
        return m_arrConsultSlogan2;
    }


    public ObjectList<String> getConsultIvstprpnList() {
        return m_arrConsultIvstprpn;
    }


    public ObjectList<String> getConsultLevelList() {
        return m_arrConsultLevel;
    }


    public ObjectList<String> getConsultStocksusuList() {
        return m_arrConsultstocksusu;
    }


    public ObjectList<String> getConsultetcoperList() {
        return m_arrConsultetcoper;
    }

}
