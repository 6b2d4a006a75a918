/*
 * Keeps one PreferenceStore per settings key and finds a store by its key. The constructor calls
 * setInitViewSharedPreference, which makes a fresh list and registers each of the 29 CONF_ keys
 * and the two GLOBAL_ keys through setViewSharedPreference. getViewSharedPreference then searches
 * that list.
 */
package kr.co.prilevio.kiwoomherosd.rentebex.storage;

import java.util.ArrayList;

import unnamed.PreferenceStore;

public class ViewSharedPreference
{
    /**
     * Each key is registered in setInitViewSharedPreference, so a new key added here also needs a
     * line there before a lookup can find it.
     */
    public static final String CONF_MAINFRAME_FLAG = "CONF_MAINFRAME_FLAG",
            CONF_RESERVEJUMUN = "CONF_RESERVEJUMUN",
            CONF_JONGMOKHISTORY = "CONF_JONGMOKHISTORY",
            CONF_MYMENULIST = "CONF_MYMENULIST",
            CONF_ACCOUNT_INDEX = "CONF_ACCOUNT_INDEX",
            CONF_GWANSIM_INDEX = "CONF_GWANSIM_INDEX",
            CONF_JUMUN_SETTING = "CONF_JUMUN_SETTING",
            CONF_HOGAJUMUN_SETTING = "CONF_HOGAJUMUN_SETTING",
            CONF_FASTJUMUN_BTN_SETTING = "CONF_FASTJUMUN_BTN_SETTING",
            CONF_YUSANGCHEONGYAK_SETTING = "CONF_YUSANGCHEONGYAK_SETTING",
            CONF_GWANSIM_CHOGI = "CONF_GWANSIM_CHOGI",
            CONF_JONGHAPCHART = "CONF_JONGHAPCHART",
            CONF_JISOOCHART = "CONF_JISOOCHART",
            CONF_JONGMOKNEWS = "CONF_JONGMOKNEWS",
            CONF_JONHAPNEWS = "CONF_JONHAPNEWS",
            CONF_TUJAJATODAY_SETTING = "CONF_TUJAJATODAY_SETTING",
            CONF_TUJAJATODAY_SETTING_CHK = "CONF_TUJAJATODAY_SETTING_CHK",
            CONF_YUSANGCHEONGYAK_NAEYEOK_JONGMOK_SETTING = "CONF_YUSANGCHEONGYAK_NAEYEOK_JONGMOK_SETTING",
            CONF_LOGIN_POPUPVIEW = "CONF_LOGIN_POPUPVIEW",
            CONF_SECURE_LOCK_POPUPVIEW = "CONF_SECURE_LOCK_POPUPVIEW",
            CONF_DISPLAY_SETTING = "CONF_DISPLAY_SETTING",
            CONF_JISU_CHART_SETTING = "CONF_JISU_CHART_SETTING",
            CONF_TUJAJA_FOREIGNERCOMPANY = "CONF_TUJAJA_FOREIGNERCOMPANY",
            CONF_MAEMAE_JONGHAP = "CONF_MAEMAE_JONGHAP",
            CONF_KDREAM_VOD = "CONF_KDREAM_VOD",
            CONF_DYANMICPOPUP = "CONF_DYANMICPOPUP",
            CONF_MARKETINGPOPUP = "CONF_MARKETINGPOPUP",
            CONF_ILLEGALPOPUP = "CONF_ILLEGALPOPUP",
            CONF_YUSANGCHEONGYAK_JONGMOK_SETTING = "CONF_YUSANGCHEONGYAK_JONGMOK_SETTING";

    /**
     * Registered after the CONF_ keys and looked up the same way.
     */
    public static final String GLOBAL_JOB_KAKAOTALK_INFO = "GLOBAL_JOB_KAKAOTALK_INFO",
            GLOBAL_PERMISSION_INFOO = "GLOBAL_PERMISSION_INFOO";


    /**
     * Holds the stores in registration order; being public, outside code can add or remove
     * entries.
     */
    public ArrayList<PreferenceStore> mSharedPreference;

    public ViewSharedPreference() {
        setInitViewSharedPreference();
    }

    /**
     * Linear search comparing each store's getPrefName() to the key with equals; it returns the
     * first match, so if a key were registered twice the earlier store would win. A key with no
     * store gives null, so callers must check before use.
     */
    public PreferenceStore getViewSharedPreference(String _Key){
        PreferenceStore pSharedPreference = null;
        if(mSharedPreference.size() > 0){
            for(int i = 0; i < mSharedPreference.size(); i++){
                if(mSharedPreference.get(i).getPrefName().equals(_Key)){
                    return  mSharedPreference.get(i);
                }
            }
        }
        return pSharedPreference;
    }

    /**
     * Replaces the list with a new one instead of clearing it, so calling this again drops every
     * existing store and builds new ones; code holding a reference to an old store keeps the old
     * one.
     */
    public void setInitViewSharedPreference(){
        mSharedPreference = new ArrayList<PreferenceStore>();
        setViewSharedPreference(CONF_MAINFRAME_FLAG);
        setViewSharedPreference(CONF_JONGMOKHISTORY);
        setViewSharedPreference(CONF_MYMENULIST);
        setViewSharedPreference(CONF_ACCOUNT_INDEX);
        setViewSharedPreference(CONF_GWANSIM_INDEX);
        setViewSharedPreference(CONF_JUMUN_SETTING);
        setViewSharedPreference(CONF_HOGAJUMUN_SETTING);
        setViewSharedPreference(CONF_FASTJUMUN_BTN_SETTING);
        setViewSharedPreference(CONF_YUSANGCHEONGYAK_SETTING);
        setViewSharedPreference(CONF_GWANSIM_CHOGI);
        setViewSharedPreference(CONF_JONGHAPCHART);
        setViewSharedPreference(CONF_JISOOCHART);
        setViewSharedPreference(CONF_JONGMOKNEWS);
        setViewSharedPreference(CONF_JONHAPNEWS);
        setViewSharedPreference(CONF_RESERVEJUMUN);
        setViewSharedPreference(CONF_TUJAJATODAY_SETTING);
        setViewSharedPreference(CONF_TUJAJA_FOREIGNERCOMPANY);
        setViewSharedPreference(CONF_LOGIN_POPUPVIEW);
        setViewSharedPreference(CONF_SECURE_LOCK_POPUPVIEW);
        setViewSharedPreference(CONF_YUSANGCHEONGYAK_JONGMOK_SETTING);
        setViewSharedPreference(CONF_TUJAJATODAY_SETTING_CHK);
        setViewSharedPreference(CONF_YUSANGCHEONGYAK_NAEYEOK_JONGMOK_SETTING);
        setViewSharedPreference(CONF_DISPLAY_SETTING);
        setViewSharedPreference(CONF_JISU_CHART_SETTING);
        setViewSharedPreference(CONF_MAEMAE_JONGHAP);
        setViewSharedPreference(CONF_KDREAM_VOD);
        setViewSharedPreference(CONF_DYANMICPOPUP);
        setViewSharedPreference(CONF_ILLEGALPOPUP);
        setViewSharedPreference(CONF_MARKETINGPOPUP);

        setViewSharedPreference(GLOBAL_JOB_KAKAOTALK_INFO);
        setViewSharedPreference(GLOBAL_PERMISSION_INFOO);
    }

    /**
     * Appends without checking for an existing store with the same key, and needs
     * mSharedPreference already set, which setInitViewSharedPreference does first.
     */
    public void setViewSharedPreference(String _Key){
        PreferenceStore preferenceStore = new PreferenceStore(_Key);
        mSharedPreference.add(preferenceStore);
    }
}
