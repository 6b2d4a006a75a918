/*
 * Holds app-wide state on top of a preference store. The constructor loads persisted boolean
 * settings into public cached fields, and each put method writes both the cached field and the
 * store so the two stay in step. It gives screens two in-memory channels for passing values, a
 * Bundle and a table of key/value rows, both keyed as viewID + "_" + key. It keeps a list of issue
 * records with at most one entry per code, filled from a realtime adapter or from a fixed-layout
 * notice string. It also works out fee-adjusted costs per market type and stores the index ticker
 * list and check flags as a count plus indexed keys.
 */
package kr.co.prilevio.kiwoomherosd.rentebex.storage;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import kr.co.prilevio.kiwoomherosd.App;

import unnamed.TableData;
import unnamed.PreferenceStore;
import unnamed.JongmokUtil;
import unnamed.RemoteLogger;
import unnamed.IssueData;
import unnamed.MarketRealtimeAdapter;

public class GlobalData extends PreferenceStore {
    public static final String CONF_APPSETTING_SAVELASTSCREEN = "CONF_APPSETTING_SAVELASTSCREEN";
    /**
     * 숫자 인증 키패드 사용
     */
    public static final String CONF_APPSETTING_NUMERICCERTKEYBOARD = "CONF_APPSETTING_NUMERICCERTKEYBOARD";

    public static final String CONF_APPSETTING_V3REALTIME = "CONF_APPSETTING_V3REALTIME";
    public static final String CONF_APPSETTING_LOCKAPP = "CONF_APPSETTING_LOCKAPP";
    public static final String CONF_APPSETTING_USECERTINAPPLINK = "CONF_APPSETTING_USECERTINAPPLINK";
    public static final String CONF_APPSETTING_SAVEACCOUNTPW = "CONF_APPSETTING_SAVEACCOUNTPW";
    public static final String CONF_APPSETTING_ALWAYSTURNON = "CONF_APPSETTING_ALWAYSTURNON";
    public static final String CONF_APPSETTING_LOOKATCHOGI = "CONF_APPSETTING_LOOKATCHOGI";
    public static final String CONF_APPSETTING_LOOKATJISUTICKER =  "CONF_APPSETTING_LOOKATJISUTICKER";
    public static final String CONF_APPSETTING_LOOKATHOGAFLUCTUATION = "CONF_APPSETTING_LOOKATHOGAFLUCTUATION";
    public static final String CONF_APPSETTING_AUTOTURNCHART =  "CONF_APPSETTING_AUTOTURNCHART";
    public static final String CONF_APPSETTING_TODAYSISERECONNECT = "CONF_APPSETTING_TODAYSISERECONNECT";
    public static final String CONF_GLOBAL_CHECKINSTALLPOPUP = "CONF_GLOBAL_CHECKINSTALLPOPUP";
    public static final String CONF_GLOBAL_CHECKV3REALTIME = "CONF_GLOBAL_CHECKV3REALTIME";
    public static final String CONF_APPSETTING_LOOKATJONGMOKMEMO = "CONF_APPSETTING_LOOKATJONGMOKMEMO";
    public static final String CONF_APPSETTING_AUTOELWMASTERDOWN = "CONF_APPSETTING_AUTOELWMASTERDOWN";
    public static final String CONF_APPSETTING_LOCK_HOGA_UNIT = "CONF_APPSETTING_LOCK_HOGA_UNIT";
    public static final String CONF_APPSETTING_TEXTBOLD = "CONF_APPSETTING_TEXTBOLD";
    public static final String CONF_APPSETTING_LOOKATGWANSIMFLUCTUATION =  "CONF_APPSETTING_LOOKATGWANSIMFLUCTUATION";
    public static final String CONF_APPSETTING_JISUCODELIST_SIZE =  "CONF_APPSETTING_JISUCODELIST_SIZE";
    public static final String CONF_APPSETTING_JISUCODELIST =  "CONF_APPSETTING_JISUCODELIST";
    public static final String CONF_APPSETTING_JISUCODCHECK =  "CONF_APPSETTING_JISUCODECHECK";
    public static final String CONF_APPSETTING_JISUCODCHECK_SIZE =  "CONF_APPSETTING_JISUCODECHECK_SIZE";
    public static final String CONF_GLOBAL_LAST_REALACCOUNT_INDEX = "CONF_GLOBAL_LAST_REALACCOUNT_INDEX";
    public static final String CONF_CHANGE_TEST_AND_REAL = "CONF_GLOBAL_CHANGE_TEST_AND_REAL";
    public static final String CONF_ADVERTISING_ID = "CONF_ADVERTISING_ID";
    public static final String CONF_SHARED_SETTING = "CONF_SHARED_SETTING";
    public static String mCertEnterAct;
    /**
     * Static, so it belongs to the process rather than to one instance. putTextBold sets it at
     * most once per process, as "true" or "false", to the bold setting held in memory before the
     * first change.
     */
    public static String m_AppSettingTextBoldPrevious;

    /**
     * Each row is a String[2] of {viewID_key, value}. getInterfaceData removes a row when it reads
     * it, so each value can be read only once.
     */
    public TableData m_viewStateData; //화면간 공유 변수를 담기 위한 테이블 데이터

    /**
     * Unlike m_viewStateData, reading from this Bundle does not remove the entry. A value stays
     * until it is overwritten or setInitGlobalData replaces the Bundle.
     */
    public Bundle m_gift;  //화면간 공유데이터

    public boolean initHogaUnit;
    public boolean m_bAppSettingCheckInstallPopup;
    public boolean m_bAppSettingCheckV3Realtime;
    public boolean m_bAppSettingLockHogaUnit;
    public boolean m_bAppSettingJongmokMemoUnit;
    public boolean m_bAppSettingTextBold;
    /**
     * One shared instance that getJisuTickerCodeList clears and refills on each call. A caller
     * holding the returned list sees it change on the next call.
     */
    public ArrayList<String> m_TickerCodeList;
    public boolean m_bSharedSetting;

    /**
     * Fee rates as fractions, read by getCurrentCost. setSusuRateKospi sets the KOSPI rate. The
     * other two rates are public fields with no setter here.
     */
    public double m_susuRateKospi;   //수수료율
    public double m_susuRateKosdaq; //수수료율
    public double m_susuRateElw;  //수수료

    public boolean m_bAppSettingSwtAutoTurnChart;
    public boolean m_bAppSettingSwtLookatGwansimFluctuation;
    public boolean m_bAppSettingSwtAlwaysTurnOn;
    public boolean m_bAppSettingSwtLookatChogi;
    public boolean m_bAppSettingSwtLookatJisuticker;  //주요지수 틱커 표시 여부
    public boolean m_bAppSettingSwtLookatHogaFluctuation;  //호가창 필드 변동 깜빡임.
    public boolean m_bAppSettingSwtSiseReconnect;
    public boolean m_bAppSettingSwtSaveAccountPW;
    public boolean m_bAppSettingSwtSaveLastScreen;
    public boolean m_bAppSettingSwtNumericCertKeyboard;  // 숫자 인증 키패드 사용
    public boolean m_bAppSettingSwtV3RealTime;  // 실시간 버젼 2.0 / 3.0
    public boolean m_bAppSettingSwtLockApp;		//앱 잠금 사용
    /**
     * Flag kept only in memory, with no preference key behind it. It starts false for each new
     * instance.
     */
    public boolean m_GotoAccountPasswordView = false;

    public ConsultInfo mConsultInfo;
    public PersonalInfo mPersonalInfo;
    public JoinConsultInfo mJoinConsultInfo;
    public KdreamDivision mKdreamDivision;

    public boolean	getUseCertInAppLink()
    {
        // Returns true when the key has never been stored.
        return getBooleanOrDefault(CONF_APPSETTING_USECERTINAPPLINK, true);
    }

    public boolean getGotoAccountPasswordView() {
        return m_GotoAccountPasswordView;
    }

    public void setGotoAccountPasswordView(boolean _flag) {
        m_GotoAccountPasswordView = _flag;
    }

    public void setViewStateValue(String strViewID, String strKey, String strValue) {

        // The composite key keeps the same key name under different screens apart. For example,
        // view "A" and key "code" become "A_code".
        String strRealKey = strViewID + "_" + strKey;

        m_gift.putString(strRealKey, strValue);
    }
    public String getViewStateValue(String strViewID, String strKey) {

        String strRealKey = strViewID + "_" + strKey;
        // Bundle.getString returns null when nothing was stored under the composite key.
        return m_gift.getString(strRealKey);
    }

    public GlobalData(String name) {
        super(name);

        // Runs after super(name), so the preference store is already set up when the cached
        // settings are read from it.
        setInitGlobalData();
    }

    /**
     * Replaces both view-state containers with empty ones, which discards anything screens had
     * passed. It then reloads every cached setting from the store and empties the ticker list.
     * Calling it again at runtime resets all of that shared state.
     */
    public void setInitGlobalData(){

        m_viewStateData = new TableData();
        m_gift = new Bundle();
        m_bAppSettingSwtSiseReconnect = getTodaySiseReconnect();
        m_bAppSettingSwtSaveAccountPW = getSaveAccountPW();
        m_bAppSettingSwtNumericCertKeyboard = getNumericCertKyeboard();
        m_bAppSettingSwtV3RealTime = getV3Realtime();
        m_bAppSettingSwtLockApp =  getLockApp();
        m_bAppSettingSwtSaveLastScreen = getSaveLastScreen();

        m_bAppSettingSwtAlwaysTurnOn = getAlwaysTurnOn();
        m_bAppSettingSwtLookatChogi = getLookAtChogi();
        m_bAppSettingSwtLookatJisuticker = getLookAtJisuticker();

        m_bAppSettingSwtLookatHogaFluctuation = getLooAtHogaFluctuation();
        m_bAppSettingSwtAutoTurnChart = getAutoTurnChart();

        m_bAppSettingSwtLookatGwansimFluctuation = getLookAtGwansimDaebiFluctuation();

        m_bAppSettingCheckInstallPopup = getCheckInstallPopup();

        m_bAppSettingCheckV3Realtime = getCheckV3Realtime();

        // getCheckLockHogaUnit returns true without reading the store, so this field always starts
        // as true here.
        m_bAppSettingLockHogaUnit =  getCheckLockHogaUnit();

        m_bAppSettingJongmokMemoUnit =  getLooAtJonmokMemo();

        m_bAppSettingTextBold = getTextBold();

        m_TickerCodeList  = new ArrayList<String>();

        m_bSharedSetting = getSharedSetting();

    }

    /**
     * Each call replaces mConsultInfo with a new empty object, so earlier contents are not
     * returned. The same holds for getPersonalInfo and getJoinConsultInfo.
     */
    public ConsultInfo getConsultInfo() {
        mConsultInfo = new ConsultInfo();
        return mConsultInfo;
    }
    public PersonalInfo getPersonalInfo() {
        mPersonalInfo = new PersonalInfo();
        return mPersonalInfo;
    }
    public JoinConsultInfo getJoinConsultInfo() {
        mJoinConsultInfo = new JoinConsultInfo();
        return mJoinConsultInfo;
    }

    public void initKdreamData() {
        mKdreamDivision = new KdreamDivision();
    }

    /**
     * Drops the reference so that a later read of mJoinConsultInfo sees null.
     */
    public void setFreeJoinConsultInfo() {

        if(mJoinConsultInfo != null) {
            mJoinConsultInfo = null;
        }
    }

    /**
     * Created lazily by the first add method that runs. It stays null until then, and
     * searchIssueJomokDataIndex handles that by returning -1.
     */
    public ArrayList<IssueData> m_issuesJongmokData;

    /**
     * Builds an IssueData from the adapter's field values and upserts it into m_issuesJongmokData.
     * It appends when the code is new and replaces the existing entry otherwise.
     */
    public void addIssuesJongmokRtmData(MarketRealtimeAdapter _ADT)
    {
        if( m_issuesJongmokData == null)
            m_issuesJongmokData = new ArrayList<IssueData>();

        IssueData issuedata = new IssueData();

        String fid297 = _ADT.getFidValue(297);                            //		[주식등문구]		297 	C	1	등락, 하락
        String fid592First = _ADT.getFidValue(592);                    //		[상한종목수]		592	N	3	비어있으면 - / 상한 종목수가 있으면 상한종목수
        String fid592Second = _ADT.getFidValue(592);                    //		[상한표시]			592	N	3	비어있으면 - / 상한 종목수가 있으면 / - 표시
        String fid592Third = _ADT.getFidValue(592);                    //		[상한]					592	N	3	비어있으면 0 / 상한 종목수가 있으면 상한
        String fid306 = _ADT.getFidValue(306);                            //		[하한종목수]		306 	N	3	비어있으면 - / 하한 종목수가 있으면 하한종목수
        String fid307 = _ADT.getFidValue(307);                            //		[하한표시]			307	N	3	비어있으면 - / 하한 종목수가 있으면 / - 표시
        String fid689 = _ADT.getFidValue(689);                            //		[하한]					689	N	3	비어있으면 0 / 하한 종목수가 있으면 하한
        String fid594 = _ADT.getFidValue(594);                           //		[보합]                  594 N  3 비어있으면 0 / 보합 종목수가 있으면 보합
        String fid382 = _ADT.getFidValue(382);                            //		[공포심리] 	 		382  DOUBLE 4 	-100~+100

        String fid370 = _ADT.getFidValue(370);                           	//		[기세]                  370 N  3 비어있으면 0 / 스크롤값
        String fid330 = _ADT.getFidValue(330);                           	//		[종목]                  330 N  3



        // The record's key comes from the app's currently selected code, not from the adapter.
        // Adapter data that arrives after the selection changes is therefore stored under the new
        // code.
        String jongmokCode = App.getInstance().getSelectedjongmokManager().getJongmokCode();


        // Sends the values of fields 594 and 382 to the remote logger each time this runs. The
        // first argument is false on both calls.
        RemoteLogger.pushToRemote(false, "Honeycomb",
                "addIssuesJongmokRtmData(): fid594 ="+fid594);
        RemoteLogger.pushToRemote(false, "Honeycomb",
                "addIssuesJongmokRtmData(): fid382 ="+fid382);

        issuedata.jongmokCode = jongmokCode;
        issuedata.fid297 = fid297;
        issuedata.fid592First = fid592First;
        issuedata.fid592Second = fid592Second;
        issuedata.fid592Third = fid592Third;
        issuedata.fid306 = fid306;
        issuedata.fid307 = fid307;
        issuedata.fid689 = fid689;
        issuedata.fid594 = fid594;
        issuedata.fid382 = fid382;
        issuedata.fid370 = fid370;
        issuedata.fid330 = fid330;

        // The lookup runs after the new record is fully built, so the entry being replaced is
        // swapped out for a complete object in one step.
        int i =  searchIssueJomokDataIndex(jongmokCode);

        if(i == -1)
        {
            m_issuesJongmokData.add(issuedata);
        }
        else
        {
            // set(i, ...) replaces the matching entry, so each code keeps a single record.
            m_issuesJongmokData.set(i, issuedata);
        }
    }

    /**
     * Parses a fixed-position notice string. It needs at least 15 characters, otherwise substring
     * throws StringIndexOutOfBoundsException.
     */
    public void addIssuesJongmokNoticeData(String _rData)
    {
        if( m_issuesJongmokData == null)
            m_issuesJongmokData = new ArrayList<IssueData>();

        IssueData issuedata = new IssueData();
        // Characters 0 to 5 form the six-character code. The next substring takes the two
        // characters at positions 13 and 14 as the 594 value.
        issuedata.jongmokCode = _rData.substring(0, 6);
        RemoteLogger.pushToRemote(false, "Honeycomb",
                "addIssuesJongmokNoticeData(): issuedata.jongmokCode="+issuedata.jongmokCode);
        //[594] 보합
        issuedata.fid594 = _rData.substring(13, 15);
        RemoteLogger.pushToRemote(false, "Honeycomb",
                "addIssuesJongmokNoticeData(): issuedata.fid594="+issuedata.fid594);
        // A notice sets only the code and fields 594 and 382. Replacing an existing entry
        // therefore drops any other fields that realtime data had filled in.
        issuedata.fid382 = "100%";//[382] 100%로 고정
        RemoteLogger.pushToRemote(false, "Honeycomb",
                "addIssuesJongmokNoticeData(): issuedata.fid382="+issuedata.fid382);
        int i =  searchIssueJomokDataIndex(issuedata.jongmokCode);

        if(i == -1)
        {
            m_issuesJongmokData.add(issuedata);
        }
        else
        {
            // As in the realtime path, this replaces the existing entry for the same code.
            m_issuesJongmokData.set(i, issuedata);
        }
    }

    /**
     * Linear search that returns the position of the first record whose code equals findJongmok,
     * or -1 when the list is null or has no match. i is incremented only on a mismatch, so at the
     * break it equals the matching index. findJongmok must not be null, since equals is called on
     * it.
     */
    public int searchIssueJomokDataIndex(String findJongmok)
    {
        if(m_issuesJongmokData == null)
            return -1;

        boolean bFind = false;
        int i = 0;

        for(IssueData idata : m_issuesJongmokData)
        {
            if(!findJongmok.equals(idata.jongmokCode))
            {
                i++;
            }
            else
            {
                bFind = true;
                break;
            }
        }
        if(bFind == true)
        {
            return i;
        }
        else
        {
            return -1;
        }
    }

    public void setSusuRateKospi(double _m_susuRateKospi)
    {
        m_susuRateKospi = _m_susuRateKospi;
    }

    public double getSusuRateKospi() { return m_susuRateKospi; }


    /**
     * 시장 구분별 수수료율을 적용한 비용 계산.
     * @param _code
     * @param _curr
     * @return
     */
    public int getCurrentCost(String _code, int _curr){
        double sooryangRate;

        // The KOSPI rate is the fallback, so a market type that is none of the three branches
        // below is charged at the KOSPI rate.
        sooryangRate = getSusuRateKospi();
        int marketType  = JongmokUtil.getMarketType(_code);

        if (marketType == JongmokUtil.MARKET_KOSPI )				//kospi
            sooryangRate = m_susuRateKospi;
        else if (marketType == JongmokUtil.MARKET_KOSDAQ)				//kosdaq
            sooryangRate = m_susuRateKosdaq;
        else if (marketType == JongmokUtil.MARKET_ELW)				//elw
            sooryangRate = m_susuRateElw;

        // The sign of _curr is dropped, so for example -5000 and 5000 give the same cost.
        int res = Math.abs(_curr);
        if( marketType == JongmokUtil.MARKET_ELW) {
            // ELW doubles the rate and divides by (1 - rate). Adding 0.99999999 and truncating
            // rounds up. For example, rate 0.001 and price 10000 give 10000 × 0.002 / 0.999 =
            // 20.02, which truncates to 21.
            res =(int) (res * (( sooryangRate + sooryangRate ) / (1.0 - sooryangRate )) + 0.99999999);
        } else {
            // Other markets add 0.003 to the rate before computing. For example, rate 0.001 gives
            // addedRate 0.004, and price 10000 gives 10000 × 0.005 / 0.996 = 50.20, then
            // +0.99999999 makes 51.20, which truncates to 51.
            double addedRate = sooryangRate + 0.00300;
            res =(int) (res * (( sooryangRate + addedRate ) / (1.0 - addedRate)) + 0.99999999);
        }
        return res;
    }



    /**
     * Returns "" when no row matches. On a match it returns the value and deletes the row, so a
     * second read of the same key also returns "".
     */
    public String getInterfaceData(String strViewID, String strKey) {

        String strReturn = "";
        String strRealKey = strViewID + "_" + strKey;

        for(int i = 0; i < m_viewStateData.size(); i++) {

            if(m_viewStateData.get(i)[0].equals(strRealKey) == true) {

                strReturn = m_viewStateData.get(i)[1];

                // Removing the row is safe here because the loop breaks right after, so no shifted
                // index is visited.
                m_viewStateData.remove(i);

                break;
            }
        }

        return strReturn;

    }

    /**
     * Upsert: removes the first row with the same composite key, then appends the new row. The
     * updated entry therefore moves to the end of the table.
     */
    public void setInterfaceData(String strViewID, String strKey, String strValue) {

        String strRealKey = strViewID + "_" + strKey;

        String[] fieldData = new String[2];

        fieldData[0] = strRealKey;
        fieldData[1] = strValue;

        for(int i = 0; i < m_viewStateData.size(); i++) {

            if(m_viewStateData.get(i)[0].equals(strRealKey) == true) {

                m_viewStateData.remove(i);

                break;
            }
        }

        m_viewStateData.add(fieldData);
    }

    /**
     * Clears only the table rows. Values in m_gift are left in place.
     */
    public void DeletAllInterfaceData() {
        m_viewStateData.clearRows();
    }

    /**
     * Removes rows with the composite key without stopping at the first match.
     */
    public void DeletInterfaceData(String strViewID, String strKey) {

        String strRealKey = strViewID + "_" + strKey;

        for(int i = 0; i < m_viewStateData.size(); i++) {

            if(m_viewStateData.get(i)[0].equals(strRealKey) == true) {

                m_viewStateData.remove(i);
            }
        }
    }

    public void commitGlobalData() {
        // Delegates to the store's commit. The put methods below only call the store's put
        // operations.
        commit();
    }

    /**
     * Thin pass-throughs to the store's typed getters and setters, for callers that work with raw
     * keys such as the CONF_ constants.
     */
    public boolean getGlobalDataBoolean(String _key) {
        return getBoolean(_key);
    }

    public boolean getGlobalDataBoolean(String _key, boolean _default) {
        return getBooleanOrDefault(_key, _default);
    }

    public float getGlobalDataFloat(String _key) throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        return getFloat(_key);
    }

    public int getGlobalDataInt(String _key) {
        return getInt(_key);
    }

    public long getGlobalDataLong(String _key) throws ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        return getLong(_key);
    }

    public long getGlobalDataLong(String _key, int _default) throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        return getLongOrDefault(_key, _default);
    }

    public String getGlobalDataString(String _key) {
        return getString(_key);
    }

    public String getGlobalDataString(String _key, String _default) {
        return getStringOrDefault(_key, _default);
    }

    public void setGlobalData(String _key, float _val) {
        putFloat(_key, _val);
    }

    public void setGlobalData(String _key, int _val) {
        putInt(_key, _val);
    }

    public void setGlobalData(String _key, long _val) throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        putLong(_key, _val);
    }

    public void setGlobalData(String _key, String _val) {
        putString(_key, _val);
    }

    public void setGlobalData(String _key, boolean _val) {
        putBoolean(_key, _val);
    }

    //! 공동 사용되는 GlobalData 설정
    public boolean	getAlwaysTurnOn()
    {
        // Defaults to false when never stored. Each setting getter below supplies its own default,
        // either true or false.
        return getBooleanOrDefault(CONF_APPSETTING_ALWAYSTURNON, false);
    }

    public void		putAlwaysTurnOn(boolean turnon)
    {
        // The cached field is updated before the store write, so code reading the public field
        // sees the new value at once. Every put method for a cached setting follows this order.
        m_bAppSettingSwtAlwaysTurnOn = turnon;
        putBoolean(CONF_APPSETTING_ALWAYSTURNON,turnon);
    }


    public boolean	getLookAtChogi()
    {
        return getBooleanOrDefault(CONF_APPSETTING_LOOKATCHOGI, false);
    }

    public void		putLookAtChogi(boolean lookon)
    {
        m_bAppSettingSwtLookatChogi = lookon;
        putBoolean(CONF_APPSETTING_LOOKATCHOGI,lookon);
    }


    public boolean	getLookAtJisuticker()
    {
        return getBooleanOrDefault(CONF_APPSETTING_LOOKATJISUTICKER, true);
    }

    public void		putLookAtJisuticker(boolean lookon)
    {
        m_bAppSettingSwtLookatJisuticker = lookon;
        putBoolean(CONF_APPSETTING_LOOKATJISUTICKER,lookon);
    }

    public boolean	getLooAtHogaFluctuation()
    {
        return getBooleanOrDefault(CONF_APPSETTING_LOOKATHOGAFLUCTUATION, false);
    }

    public void		putLookAtHogaFluctuation(boolean lookon)
    {
        m_bAppSettingSwtLookatHogaFluctuation = lookon;
        putBoolean(CONF_APPSETTING_LOOKATHOGAFLUCTUATION,lookon);
    }

    public boolean	getAutoTurnChart()
    {
        return getBooleanOrDefault(CONF_APPSETTING_AUTOTURNCHART, true);
    }

    public void		putAutoTurnChart(boolean autoturn)
    {
        m_bAppSettingSwtAutoTurnChart = autoturn;
        putBoolean(CONF_APPSETTING_AUTOTURNCHART,autoturn);
    }



    public boolean	getTodaySiseReconnect()
    {
        return getBooleanOrDefault(CONF_APPSETTING_TODAYSISERECONNECT, true);
    }

    public void		putTodaySiseReconnect(boolean autoturn)
    {
        m_bAppSettingSwtSiseReconnect = autoturn;
        putBoolean(CONF_APPSETTING_TODAYSISERECONNECT,autoturn);
    }

    public boolean getSharedSetting()
    {
        return getBooleanOrDefault(CONF_SHARED_SETTING, true);
    }

    public void putSharedSetting(boolean sharedsetting)
    {
        // Writes only the store. m_bSharedSetting keeps the value loaded in setInitGlobalData
        // until that method runs again.
        putBoolean(CONF_SHARED_SETTING,sharedsetting);
    }

    public boolean	getCheckInstallPopup()
    {
        return getBooleanOrDefault(CONF_GLOBAL_CHECKINSTALLPOPUP, true);
    }

    public void		putCheckInstallPopup(boolean autoturn)
    {
        m_bAppSettingCheckInstallPopup = autoturn;
        putBoolean(CONF_GLOBAL_CHECKINSTALLPOPUP,autoturn);
    }



    public boolean	getCheckV3Realtime()
    {
        return getBooleanOrDefault(CONF_GLOBAL_CHECKV3REALTIME, true);
    }

    public void		putCheckV3Realtime(boolean autoturn)
    {
        m_bAppSettingCheckV3Realtime = autoturn;
        putBoolean(CONF_GLOBAL_CHECKV3REALTIME,autoturn);
    }


    public boolean	getChangeTestAndReal()
    {
        // Not cached in a field. Callers read the store directly each time and get true when the
        // key is absent.
        return getBooleanOrDefault(CONF_CHANGE_TEST_AND_REAL, true);
    }

    public void		putChangeTestAndReal(boolean turnon)
    {
        putBoolean(CONF_CHANGE_TEST_AND_REAL,turnon);
    }

    /**
     * Returns true whatever putCheckLockHogaUnit stored under CONF_APPSETTING_LOCK_HOGA_UNIT.
     */
    public boolean	getCheckLockHogaUnit()
    {
        return true;
    }

    public void		putCheckLockHogaUnit(boolean autoturn)
    {
        m_bAppSettingLockHogaUnit = autoturn;
        putBoolean(CONF_APPSETTING_LOCK_HOGA_UNIT,autoturn);
    }


    public boolean	getTextBold()
    {
        // Default value: true below Android 9 (API 28), false otherwise.
        return getBooleanOrDefault(CONF_APPSETTING_TEXTBOLD, Build.VERSION.SDK_INT < 28);
    }

    /**
     * The first call in a process records the in-memory value as it was before the change, so
     * m_AppSettingTextBoldPrevious can be compared with the current value later.
     */
    public void		putTextBold(boolean autoturn)
    {
        if (TextUtils.isEmpty(m_AppSettingTextBoldPrevious)) {
            // Retain only original value and never reset it.
            m_AppSettingTextBoldPrevious = Boolean.toString(m_bAppSettingTextBold);
        }

        m_bAppSettingTextBold = autoturn;
        putBoolean(CONF_APPSETTING_TEXTBOLD,autoturn);
    }

    public boolean	getLookAtGwansimDaebiFluctuation()
    {
        return getBooleanOrDefault(CONF_APPSETTING_LOOKATGWANSIMFLUCTUATION, true);
    }

    public void		putLookAtGwansimFluctuation(boolean lookon)
    {
        m_bAppSettingSwtLookatGwansimFluctuation = lookon;
        putBoolean(CONF_APPSETTING_LOOKATGWANSIMFLUCTUATION,lookon);
    }

    public boolean	getLooAtJonmokMemo()
    {
        return getBooleanOrDefault(CONF_APPSETTING_LOOKATJONGMOKMEMO, true);
    }

    public void		putLookAtJongmokMemo(boolean autoturn)
    {
        m_bAppSettingJongmokMemoUnit = autoturn;
        putBoolean(CONF_APPSETTING_LOOKATJONGMOKMEMO,autoturn);
    }

    public boolean	getAutoELWMasterDown()
    {
        return getBooleanOrDefault(CONF_APPSETTING_AUTOELWMASTERDOWN, false);
    }

    /**
     * Returns 16 flags. When the stored count is missing (-1) or 0, the defaults are used: the
     * first two flags are 1 and the rest 0.
     */
    public int[] getJisuTickerCheck (){
    	int tickerSize = getSooryangPercentage(CONF_APPSETTING_JISUCODCHECK_SIZE, -1);
    	int tickerCheck[] = new int[16];
		tickerCheck[0] = 1;
		tickerCheck[1] = 1;
		tickerCheck[2] = 0;
		tickerCheck[3] = 0;
		tickerCheck[4] = 0;
		tickerCheck[5] = 0;
		tickerCheck[6] = 0;
		tickerCheck[7] = 0;
		tickerCheck[8] = 0;
		tickerCheck[9] = 0;
		tickerCheck[10] = 0;
		tickerCheck[11] = 0;
		tickerCheck[12] = 0;
		tickerCheck[13] = 0;
		tickerCheck[14] = 0;
		tickerCheck[15] = 0;
    	// When a count is stored, all 16 indexed keys are read no matter how large the count is.
    	// Any key that was never written reads as 0. For example, a stored count of 4 gives flags
    	// 0 to 3 from the store and flags 4 to 15 as 0.
    	if (tickerSize > 0){
    		for (int i = 0; i < 16; i++){
    			// The key is the base constant with the index appended, for example
    			// CONF_APPSETTING_JISUCODECHECK0. This matches the keys written by
    			// putJisuTickeCheck.
    			tickerCheck[i] =getSooryangPercentage(CONF_APPSETTING_JISUCODCHECK+i, 0);
    		}
    	}
    	return tickerCheck;
    }

    /**
     * Returns the stored count, or -1 when putJisuTickeCheck has never run.
     */
    public int getJisuTickerCheckSize (){
    	int tickerSize = getSooryangPercentage(CONF_APPSETTING_JISUCODCHECK_SIZE, -1);

		return tickerSize;
    }
    public ArrayList<String> getJisuTickerCodeList(){

		// Clearing first makes sure the result has only the entries from this read.
		m_TickerCodeList.clear();
    	int tickerSize = getSooryangPercentage(CONF_APPSETTING_JISUCODELIST_SIZE, -1);

    	// A missing count (-1) gives the two built-in codes. A stored count of 0 skips both
    	// branches and returns an empty list.
    	if (tickerSize < 0){
    			m_TickerCodeList.add("01001");
    			m_TickerCodeList.add("03101");
    	}else{
    		for (int i = 0; i < tickerSize; i++){
    			// A missing indexed entry falls back to "01001", so a count larger than the number
    			// of stored codes fills the gaps with that value.
    			m_TickerCodeList.add(i,getGlobalDataString(CONF_APPSETTING_JISUCODELIST+i, "01001"));
    		}
    	}
    	return m_TickerCodeList;
    }

    /**
     * Writes the count first and then one int per index. Longer arrays written earlier leave their
     * higher keys in the store. getJisuTickerCheck reads indices 0 to 15 only.
     */
    public void putJisuTickeCheck (int [] _Check){
    	putInt(CONF_APPSETTING_JISUCODCHECK_SIZE, _Check.length);
    	for (int i = 0; i < _Check.length; i++){
    		putInt(CONF_APPSETTING_JISUCODCHECK+i, _Check[i]);
    	}
    }
    /**
     * Same count-plus-indexed-keys layout as the check flags. Only the first count entries are
     * read back by getJisuTickerCodeList, so leftover higher keys are ignored.
     */
    public void putJisuTickerCodeList (ArrayList<String> _CodeList){
    	putInt(CONF_APPSETTING_JISUCODELIST_SIZE, _CodeList.size());
    	for (int i = 0; i < _CodeList.size(); i++){
    		putString(CONF_APPSETTING_JISUCODELIST+i, _CodeList.get(i));
    	}
    }


    public int getRealAccountIndex (){
    	// Returns 0 when no index has been saved.
    	return getIntOrDefault(CONF_GLOBAL_LAST_REALACCOUNT_INDEX, 0);
    }
    public void putRealAccountIndex (int _idx){
    	putInt(CONF_GLOBAL_LAST_REALACCOUNT_INDEX, _idx);
    }

    public boolean getSaveLastScreen(){
        return getBooleanOrDefault(CONF_APPSETTING_SAVELASTSCREEN, true);
    }
    public void putSaveLastScreen(boolean _flag){
    	m_bAppSettingSwtSaveLastScreen = _flag;
        putBoolean(CONF_APPSETTING_SAVELASTSCREEN, _flag);
    }

    public boolean getNumericCertKyeboard(){
        return getBooleanOrDefault(CONF_APPSETTING_NUMERICCERTKEYBOARD, false);
    }
    public void putNumericCertKyeboard(boolean _flag){
    	m_bAppSettingSwtNumericCertKeyboard = _flag;
        putBoolean(CONF_APPSETTING_NUMERICCERTKEYBOARD, _flag);
    }

    public boolean getV3Realtime(){
        return getBooleanOrDefault(CONF_APPSETTING_V3REALTIME, true);
    }
    public void putV3Realtime(boolean _flag){
    	m_bAppSettingSwtV3RealTime =_flag;
        putBoolean(CONF_APPSETTING_V3REALTIME, _flag);
    }

    public boolean getLockApp(){
        return getBooleanOrDefault(CONF_APPSETTING_LOCKAPP, false);
    }

    /**
     * A general int read with a default. It is used here for the ticker count and flag keys, not
     * only for percentages.
     */
    public int getSooryangPercentage( String name, int defaultValue ) {
        return getIntOrDefault(name,defaultValue);
    }
    public void putLockApp( boolean _flag ) {
    	m_bAppSettingSwtLockApp = _flag;
        putBoolean(CONF_APPSETTING_LOCKAPP, _flag);
    }

    public boolean getSaveAccountPW(){
        return getBooleanOrDefault(CONF_APPSETTING_SAVEACCOUNTPW, true);
    }
    public void putSaveAccountPW(boolean _flag){
    	m_bAppSettingSwtSaveAccountPW =_flag;
        putBoolean(CONF_APPSETTING_SAVEACCOUNTPW, _flag);
    }

}
