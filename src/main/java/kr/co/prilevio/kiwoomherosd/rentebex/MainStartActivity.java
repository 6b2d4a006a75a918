/*
 * Runs the app's single navigation frame. onCreate checks permissions, then startMain builds the
 * shared managers and starts MTSService. Later the connection manager calls one of the
 * login-complete methods, which picks the first screen from a link request, a push message or the
 * saved last screen. Service messages reach ObvatroHandler, which splits them between
 * ConnectionManager and the handler of the current screen. Pausing schedules a service suspend
 * after ten seconds that resuming cancels. Static link fields and flags such as
 * m_nPermissionCheck, isCreateView, isFromCert and mStart decide what each lifecycle step does.
 */
package kr.co.prilevio.kiwoomherosd.rentebex;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telvolin.cert.MTSCertCopy;
import com.telvolin.cert.MTSCertLogon;
import com.telvolin.cert.MTSCertMain;
import com.telvolin.cert.MTSCertMgmt;
import com.telvolin.cert.MTSCertPasswd;
import com.telvolin.push.MTSNotiPopupView;
import com.telvolin.push.MTSReceiverSD;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.ConnectionService;
import kr.co.prilevio.kiwoomherosd.R;
import kr.co.prilevio.kiwoomherosd.rentebex.manager.GwansimManager;
import kr.co.prilevio.kiwoomherosd.rentebex.manager.HistoryManager;
import kr.co.prilevio.kiwoomherosd.rentebex.manager.JangoManager;
import kr.co.prilevio.kiwoomherosd.rentebex.manager.JongmokMemoManager;
import kr.co.prilevio.kiwoomherosd.rentebex.manager.SelectedjongmokManager;
import kr.co.prilevio.kiwoomherosd.rentebex.manager.TickerManager;
import kr.co.prilevio.kiwoomherosd.rentebex.storage.GlobalData;
import kr.co.prilevio.kiwoomherosd.rentebex.storage.ViewSharedPreference;
import kr.co.prilevio.kiwoomherosd.view.chogi.Chogi_PopupView;
import kr.co.prilevio.kiwoomherosd.view.chogi.Customer_PopupView;
import kr.co.prilevio.kiwoomherosd.view.chogi.JisuJonghap;
import kr.co.prilevio.kiwoomherosd.view.chogi.Login_PopupView;
import kr.co.prilevio.kiwoomherosd.view.chogi.PermissionCheckView;
import kr.co.prilevio.kiwoomherosd.view.chogi.SecureLock_PopupView;
import kr.co.prilevio.kiwoomherosd.view.chogi.StartCheck_PopupView;
import kr.co.prilevio.kiwoomherosd.view.chogi.Warning_PopupView;
import kr.co.prilevio.kiwoomherosd.view.job.smartalrimi.SmartAlrimiSetting_PopupView;
import kr.co.prilevio.kiwoomherosd.view.kiwodeurim.kiwodeurimguide.ExpertIntroduce;
import kr.co.prilevio.kiwoomherosd.view.kiwodeurim.kiwodeurimguide.ExpertIntroduce_PopupView;
import kr.co.prilevio.kiwoomherosd.view.kiwodeurim.kiwodeurimguide.KiwodeurimIS;
import kr.co.prilevio.kiwoomherosd.view.kiwodeurim.kiwodeurimguide.SmartAnne;
import kr.co.prilevio.kiwoomherosd.view.kiwodeurim.kiwodeurimguide.SmartExpertIntroduce;
import kr.co.prilevio.kiwoomherosd.view.kiwodeurim.servicechange.ServiceChange;
import kr.co.prilevio.kiwoomherosd.view.kiwodeurim.servicechange.SmartSinchung;
import kr.co.prilevio.kiwoomherosd.view.other.AppSetting_PopupView;
import kr.co.prilevio.kiwoomherosd.view.other.CommonWebview_PopupView;
import kr.co.prilevio.kiwoomherosd.view.other.DynamicLoginPopupParser;
import kr.co.prilevio.kiwoomherosd.view.other.DynamicPopup;
import kr.co.prilevio.kiwoomherosd.view.other.JongmokSearchResult_PopupView;
import kr.co.prilevio.kiwoomherosd.view.other.JongmokSearch_PopupView;
import kr.co.prilevio.kiwoomherosd.view.other.MarketingPopup;
import kr.co.prilevio.kiwoomherosd.view.other.MarketingPushPopup;
import kr.co.prilevio.kiwoomherosd.view.other.MobileChatting_PopupView;
import kr.co.prilevio.kiwoomherosd.view.other.SystemAlrimPopup;
import kr.co.prilevio.kiwoomherosd.view.sise.chart.JisuChartSetting_PopupView;
import kr.co.prilevio.kiwoomherosd.view.sise.chart.JisuJonghapChart;
import kr.co.prilevio.kiwoomherosd.view.sise.chart.JonghapChart;
import kr.co.prilevio.kiwoomherosd.view.sise.chart.JonghapChartSetting_PopupView;
import kr.co.prilevio.kiwoomherosd.view.sise.gwansim.GwanGroupEdit_PopupView;
import kr.co.prilevio.kiwoomherosd.view.sise.gwansim.GwanJongEdit_PopupView;
import kr.co.prilevio.kiwoomherosd.view.sise.gwansim.Gwansim;
import kr.co.prilevio.kiwoomherosd.view.sise.hyeonjaega.Chegyeol;
import kr.co.prilevio.kiwoomherosd.view.sise.hyeonjaega.DanilgaHoga;
import kr.co.prilevio.kiwoomherosd.view.sise.hyeonjaega.Georaewon;
import kr.co.prilevio.kiwoomherosd.view.sise.hyeonjaega.Higa10ELW_PopupView;
import kr.co.prilevio.kiwoomherosd.view.sise.hyeonjaega.Higa10_PopupView;
import kr.co.prilevio.kiwoomherosd.view.sise.hyeonjaega.Hoga;
import kr.co.prilevio.kiwoomherosd.view.sise.hyeonjaega.JongmokJeongbo;
import kr.co.prilevio.kiwoomherosd.view.sise.hyeonjaega.JongmokNews;
import kr.co.prilevio.kiwoomherosd.view.sise.hyeonjaega.JongmokNewsSangse_PopupView;
import kr.co.prilevio.kiwoomherosd.view.sise.hyeonjaega.JongmokNewsSetting_PopupView;
import kr.co.prilevio.kiwoomherosd.view.sise.hyeonjaega.SunganGeoraeryang_PopupView;
import kr.co.prilevio.kiwoomherosd.view.sise.hyeonjaega.TujajaByeol;
import kr.co.prilevio.kiwoomherosd.view.sise.jisu.JisuAmerica;
import kr.co.prilevio.kiwoomherosd.view.sise.jisu.JisuAsia;
import kr.co.prilevio.kiwoomherosd.view.sise.jisu.JisuEU;
import kr.co.prilevio.kiwoomherosd.view.sise.jisu.JisuKorea;
import kr.co.prilevio.kiwoomherosd.view.sise.jisu.JisuYesang;
import kr.co.prilevio.kiwoomherosd.view.tujainfo.education.SpecializedEduCourse;
import kr.co.prilevio.kiwoomherosd.view.tujainfo.education.StockEdu;
import kr.co.prilevio.kiwoomherosd.view.tujainfo.livebroadcast.LiveBroadcast;
import kr.co.prilevio.kiwoomherosd.view.tujainfo.message.MembershipSMS;
import kr.co.prilevio.kiwoomherosd.view.tujainfo.message.SpecialInfo;
import kr.co.prilevio.kiwoomherosd.view.tujainfo.message.SpecialInfo_PopupView;
import kr.co.prilevio.kiwoomherosd.view.tujainfo.message.Tujasockbo;
import kr.co.prilevio.kiwoomherosd.view.tujainfo.portfolio.ExceptJongmok;
import kr.co.prilevio.kiwoomherosd.view.tujainfo.portfolio.PortfolioAS;
import kr.co.prilevio.kiwoomherosd.view.tujainfo.portfolio.PortfolioSMS;
import kr.co.prilevio.kiwoomherosd.view.tujainfo.portfolio.RecommandPortfolio;
import kr.co.prilevio.kiwoomherosd.view.tujainfo.tujastrategy.SpotSihwang;
import kr.co.prilevio.kiwoomherosd.view.tujainfo.tujastrategy.TujaStrategy;
import kr.co.prilevio.kiwoomherosd.view.tujainfo.tujastrategy.TujaStrategySangse_PopupView;

import privovik.lui.LLUIPopup;
import privovik.popup.LUICustomDialog;
import privovik.popup.LUINotiPopup;
import privovik.popup.LUIPushMsgPopup;
import privovik.sui.SUIListModal;
import privovik.sui.SUIPopup;

import rentebex.AppLinkConfirm;
import rentebex.base.BaseActivity;
import rentebex.connectionmanager.ConnectionManager;
import rentebex.connectionmanager.ConnectionManagerInterface;
import rentebex.navigation.MainframeSitemapPopup;
import rentebex.navigation.MyMenu;
import rentebex.navigation.NavigationController;

import raltavio.datamanager.MTSService;
import raltavio.ttsnet.TTSNetDataController;
import raltavio.ttsnet.TTSNetRealtimeDataController;
import raltavio.ttsnet.TTSPacketReceiver;

import unnamed.AccountManager;
import unnamed.TextCodec;
import unnamed.MenuFlowController;
import unnamed.LoginNotifier;
import unnamed.FileStorage;
import unnamed.PreferenceStore;
import unnamed.WingDataController;
import unnamed.ExtraDataController;
import unnamed.JongmokUtil;
import unnamed.TextListController;
import unnamed.RemoteLogger;
import unnamed.PushServiceHelper;
import unnamed.DisplayScale;
import unnamed.CommandStatusChecker;
import unnamed.V3MobilePlusWrapper;
import unnamed.UserInfo;
import unnamed.DataController;
import unnamed.IoSpec;
import unnamed.PermissionChecker;
import unnamed.DeviceInfo;

/**
 * gotoView, the back stack, popup ids, the menu table and the ticker views are all inherited
 * rather than declared here. Other screens reach this instance through
 * App.getInstance().getMainStartActivity(), which only works after onCreate has registered it.
 */
public class MainStartActivity extends NavigationController {
    public static final String TAG = "MainStartActivity";
    /**
     * Preference key holding the last screen as three ';'-separated parts, written by
     * saveCurrentActivityID and parsed by getLastScreenId. initMainframe also reads it, with
     * "0129" as the fallback when nothing was saved.
     */
    public static final String MAINPREF_LASTSCREEN = "LAST_SCREEN";

    /**
     * Preference key for the chosen certificate index. getSelectedPubCert falls back to 0 when the
     * key was never written.
     */
    public static final String MAINPREF_PUBCERT_INDEX = "PUBCERT_INDEX";
    /**
     * Request codes for startActivityForResult. onActivityResult acts only on
     * ACTION_APPLICATION_DETAILS_SETTINGS, REQUEST_PERMISSION_RESULT and
     * EXTERNAL_ACTIVITY_ACCOUNTPASSWORD. Any other code only gets the isFromCert flag that every
     * result sets.
     */
    public static final int EXTERNAL_ACTIVITY_ACCOUNTPASSWORD = 2000;
    public static final int EXTERNAL_ACTIVITY_PUBLICCERT_PWD = 2001;
    public static final int EXTERNAL_ACTIVITY_ACCOUNTPASSWORD_SISE = 2002;
    public static final int ACTION_APPLICATION_DETAILS_SETTINGS = 2021;
    public static final int REQUEST_PERMISSION_RESULT = 9999;

    public static final int EXTERNAL_ACTIVITY_WITHDRAW_PRICE = 2007;
    public static final int EXTERNAL_ACTIVITY_WITHDRAW_ACCOUNT = 2008;
    public static final int EXTERNAL_ACTIVITY_WITHDRAW_OTP = 2009;
    public static final int EXTERNAL_ACTIVITY_WITHDRAW_CERT = 2010;

    /**
     * Set through setGwansimLoadState. When true, a restored last screen starting with "0129" is
     * opened as "0130" instead in onRealLoginComplete.
     */
    public boolean m_ChogiGwansimLoadFail = false;
    /**
     * Set by every onActivityResult and cleared again in afterResume. While true, onResume does
     * not redirect to the lock screen "00042", so returning from a child activity does not lock
     * the app.
     */
    public boolean isFromCert;
    /**
     * True after ConnectionServiceDisconnect has dropped the connection. onCreate and
     * onDisconnectTimerStart clear it.
     */
    public boolean m_bDiconnectFlag = false;

    public AppLinkConfirm mAppLinkUserConfirm;
    public SelectedjongmokManager mHyunjongmokManager;
    public GwansimManager mGwansimManager;
    public JangoManager mJangoManager;
    public TickerManager mTickerManager;
    public HistoryManager mHistoryManager;
    public JongmokMemoManager mJongmokMemoManager;

    public RelativeLayout mIntroView;
    public DynamicLoginPopupParser m_DynamicPopupParser;

    /**
     * The link fields are static, so every instance shares them. setLinkValue fills them from
     * intent extras and clearLinkValue resets them. initLinkValue, startLogonProcess and
     * onRealLoginComplete read them to decide how to log in and which menu to open.
     */
    public static String mLinkCode;
    public static String mLinkDeviceID;
    public static String mLinkUserID;
    public static String mLinkPasssword;
    public static String mLinkCertPasssword;
    public static String mLinkCertDN;
    public static int mLinkLoginState;
    public static int mLinkCertIndex;
    public static String mLinkMenuID;

    /**
     * Also receives the decoded PSWD extra in setLinkValue, next to mLinkPasssword.
     */
    public static String mNGReconnectLoginPassword = "";

    /**
     * In-flight IO requests registered by addWingIOName. ReconnectCheckWingNotiPopup reads them
     * after a reconnect to warn about interrupted orders or transfers, and IoListClean empties the
     * list once a login has completed.
     */
    public ArrayList<IoSpec> mWingIOList = null;

    /**
     * Handler of the screen currently shown, installed through setActivityHandler.
     * sendMessageToActivity drops every message while it is null, ticker codes included.
     */
    public Handler mActivityHandler;
    /**
     * mRunnable and mHandler drive the ticker rotation started by onStartTimer. onStopTimer
     * removes the runnable from mHandler.
     */
    public Runnable mRunnable;
    public Handler mHandler;

    /**
     * When true at the end of a fresh login with the saved-screen setting on, onRealLoginComplete
     * only resets the popup id, clears this flag and returns.
     */
    public boolean mNotiFlag;
    /**
     * Id of the last push message already routed. onResume compares it with the intent's MsgID so
     * the same push does not open its screen twice. onCreate sets it to "0" when push is enabled.
     */
    public String saveMsgID;
    public String PushDeviceID;
    public SUIPopup mPushRegPopup;

    public CommandStatusChecker mCPUInfo;
    public ConnectionManager mConnectionManager;
    public DeviceInfo mDeviceManager;
    public MenuFlowController mHeroSViewManager;
    public MarketingPopup mMarketingPopup;
    public MarketingPushPopup mMarketingPushPopup;
    public PreferenceStore mSharedPreference;
    public Intent mTargetApp;
    public UserInfo mUserInfo;
    public boolean initLinkAppLaunch;

    /**
     * Built on the thread that creates the activity, so the popup is always made on that thread
     * even when a background thread posts the text. If the sitemap popup is up, show() is called
     * on it first. String.valueOf turns a null obj into the text "null".
     */
    public Handler mNotiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (App.getInstance().getMainStartActivity().getSitemap().isShowSitemapPopup()) {
                App.getInstance().getMainStartActivity().getSitemap().show();
            }
            LUIPushMsgPopup pushMsgPopup = new LUIPushMsgPopup();
            pushMsgPopup.show(String.valueOf(msg.obj));
        }
    };

    public String m_pushParam = "";

    /**
     * Wraps the text in a Message so showing the popup is deferred to mNotiHandler's thread.
     */
    public void showNotificationPushMsg(String msg) {
        Message mg = Message.obtain(mNotiHandler, 0, msg);
        mNotiHandler.sendMessage(mg);
    }

    public void showPopupPushMsg(String msg) {
        // NO_HISTORY keeps the popup activity out of the back stack once it is left. SINGLE_TOP
        // delivers a new message to an instance already on top instead of stacking a second one.
        Intent intent = new Intent(this, MTSNotiPopupView.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("Msg", msg);
        startActivity(intent);
    }

    public String getPushDeviceID() {
        return PushDeviceID;
    }

    public void setPushDeviceID(String d_id) {
        PushDeviceID = d_id;
    }


    public MyMenu mMyMenu;
    public MTSService mService;
    public ObvatroHandler mObvatroHandler;
    public GlobalData mGlobalData;
    public MainframeSitemapPopup mPopupSitemap;
    public ViewSharedPreference mViewSharedPreference;
    public LoginNotifier m_pNoticeDC;
    public AccountManager mAccountManager;

    public JongmokMemoManager getJongmokMemoManager(){
        return mJongmokMemoManager;
    }
    public SelectedjongmokManager getHyunjongmokManager(){
        return mHyunjongmokManager;
    }
    public GwansimManager getGwansimManager(){
        return mGwansimManager;
    }
    public HistoryManager getHistoryManager(){
        return mHistoryManager;
    }

    public DynamicLoginPopupParser getDynamicLoginPopupParser(){
        return m_DynamicPopupParser;
    }

    public GlobalData getGlobalData(){
        return mGlobalData;
    }

    public JangoManager getJangoManager(){
        return mJangoManager;
    }

    public LoginNotifier getNoticeDC(){
        return m_pNoticeDC;
    }

    public MTSService getService(){
        return mService;
    }

    public UserInfo getUserInfo(){
        return mUserInfo;
    }

    public DeviceInfo getDeviceManager(){
        return mDeviceManager;
    }

    public AccountManager getAccountManager(){
        return mAccountManager;
    }

    public TickerManager getTickerManager(){
        return mTickerManager;
    }

    public void setActivityHandler(Handler _Handler){
        mActivityHandler = _Handler;
    }

    public MainframeSitemapPopup getSitemap(){
        return mPopupSitemap;
    }

    public ViewSharedPreference getViewSharedPreference(){
        return mViewSharedPreference;
    }

    public MenuFlowController getHeroSViewManager(){
        return mHeroSViewManager;
    }

    public ObvatroHandler getObvatroFXHandler(){
        return mObvatroHandler;
    }

    /**
     * Casts whatever embedded activity is current, so it throws ClassCastException if that
     * activity is not a BaseActivity.
     */
    public BaseActivity getBaseActivity(){
        return (BaseActivity)App.getInstance().getMainStartActivity().getCurrentActivity();
    }

    public CommandStatusChecker getCPUInfo() {
        return mCPUInfo;
    }

    public ConnectionManager getConnectionManager() {
        return mConnectionManager;
    }

    public String getLinkCertDN() {
        return mLinkCertDN;
    }

    public int getLinkCertIndex() {
        return mLinkCertIndex;
    }

    public String getLinkCertPasssword() {
        return mLinkCertPasssword;
    }

    public int getLinkLoginState() {
        return mLinkLoginState;
    }

    public String getLinkPassword() {
        return mLinkPasssword;
    }

    public String getLinkUserID() {
        return mLinkUserID;
    }

    public MyMenu getMyMenu() {
        return mMyMenu;
    }

    public String getNGReconnectLoginPassword() {
        return mNGReconnectLoginPassword;
    }

    public void setNGReconnectLoginPassword(String strTmpPassword) {
        mNGReconnectLoginPassword = strTmpPassword;
    }

    public int getSelectedPubCert() {
        return mSharedPreference.getIntOrDefault(MAINPREF_PUBCERT_INDEX, 0);
    }

    public void setSelectedPubCert(int _idx) {
        // Committed right away so the index survives even if the process is killed before the next
        // preference write.
        mSharedPreference.putInt(MAINPREF_PUBCERT_INDEX, _idx);
        mSharedPreference.commit();
    }

    public Intent getTargetApp() {
        return mTargetApp;
    }

    public String mExpCode = "";
    public String mExpName = "";

    /**
     * Receives the result of the polling task in setPushBindService. It dismisses the "connecting"
     * popup first, so the popup closes on both outcomes. "Complete" calls setPushBindService
     * again, which now finds the service and binds. "Fail" shows a toast and steps back one
     * screen, or opens "0001" when the back stack is empty.
     */
    public Handler mTimerHandler = new Handler(){
        @Override
        public void handleMessage(Message msg)
        {
            if(mPushBindPopup != null && mPushBindPopup.isShowing()){
                mPushBindPopup.dismiss();
                mPushBindPopup = null;
            }
            if(String.valueOf(msg.obj).equals("Complete")){
                setPushBindService();
            }
            else if(String.valueOf(msg.obj).equals("Fail"))
            {
                Toast.makeText(App.getInstance().getMainStartActivity(), "푸시를 초기화 할수 없어 이전으로 돌아갑니다.", Toast.LENGTH_SHORT).show();
                if (App.getInstance().getMainStartActivity().getBackStack().isEmpty()) {
                    App.getInstance().getMainStartActivity().gotoView("0001", false, null, true);
                } else {
                    App.getInstance().getMainStartActivity().runBackkeyAction(1);
                }

            }
        }
    };

    /**
     * 0 means PermissionChecker.check found nothing missing. onActivityResult can store 5 (missing
     * permissions after the check view returned) or the result code 6. onStart starts services
     * only for 0 or 4, and onResume's non-zero branch rechecks only when the value is neither 5
     * nor 4.
     */
    public int m_nPermissionCheck = 0;
    /**
     * True from onCreate until the first onResume. It stops startPermissionCheck from calling
     * startMain a second time, because onCreate does that itself after setting up preferences. It
     * also stops the first onResume from rechecking permissions.
     */
    public boolean isCreateView = false;
    /**
     * These four flags gate the remote-app warning in onScanResultProcess. isRootCheckPopup and
     * isRootCheckPopupShown also stop the delayed root check in startLogonProcess.
     */
    public boolean isRootCheckPopup = false;
    public boolean isRootCheckPopupShown = false;
    public boolean isCallSettings = false;
    public boolean isOnPause = true;
    /**
     * onResume shows this popup again whenever it exists and is not showing. A mMultiLogin_Home of
     * "D" makes onPause finish the app through the connection manager.
     */
    public LUINotiPopup mMultiLogin_Popup = null;
    public String mMultiLogin_Home = "";

    public PermissionChecker m_pCheck;
    public ArrayList<String> getPermissionList(){
        return m_pCheck.getPermissions();
    }
    public boolean getNotiFlag() {
        return mNotiFlag;
    }

    public void setNotiFlag(boolean flag) {
        mNotiFlag = flag;
    }

    /**
     * The checker is created lazily because onActivityResult may also need it first. A non-zero
     * state opens PermissionCheckView, and the answer comes back through onActivityResult with
     * REQUEST_PERMISSION_RESULT. With nothing missing outside of onCreate, startMain and onStart
     * run here, because the earlier lifecycle onStart skipped starting services while permissions
     * were missing.
     */
    public void startPermissionCheck(){
        if(m_pCheck == null){
            m_pCheck = new PermissionChecker(this);
        }
        m_nPermissionCheck = m_pCheck.check();
        if(m_nPermissionCheck != 0){
            Intent intent = new Intent(this, PermissionCheckView.class);
            intent.putExtra("PermissionState", m_nPermissionCheck);
            startActivityForResult(intent, REQUEST_PERMISSION_RESULT);
        }else {
            if(!isCreateView){
                startMain();
                onStart();
            }
        }

    }


    // MTSService 메시지를 연결 관리자 또는 현재 화면으로 전달
    public class ObvatroHandler extends Handler {
        @Override
        public void handleMessage(final Message msg) {
            // The codes are not interpreted here. 4097 shows the connection popup with mode 1 in
            // reconnect mode and 0 otherwise. The six listed connection codes go to
            // ConnectionManager.msgHandler. 1025 to 1027 go to the current screen with arg1 and
            // obj, with arg2 forced to 0. Other codes are ignored. Messages from sendMessageToMain
            // take the same path.
            switch (msg.what) {
                case 4097:
                    mConnectionManager.showConnectionPopup(msg, mConnectionManager.isReconnectMode() ? 1 : 0);
                    break;
                case 4099:
                case 4100:
                case 4101:
                case 4225:
                case 4226:
                case 4353:
                    mConnectionManager.msgHandler(msg);
                    break;
                case 1025:
                case 1026:
                case 1027:
                    sendMessageToActivity(msg.what, msg.arg1, 0, msg.obj);
                    break;
            }
        }
    }

    /**
     * Reads HeroS1.txt in the given folder with a single read sized by available(), decoding the
     * bytes with the platform default charset. It returns null for an empty file, and also on any
     * IOException, which includes a missing file because FileNotFoundException is an IOException.
     */
    public String ReadSettingFile(File _filepath) {
        FileInputStream inFs;
        try {
            inFs = new FileInputStream(_filepath + "/HeroS1.txt");
            int nFileSize = inFs.available();
            if (nFileSize == 0)
                return null;

            byte[] buffer = new byte[nFileSize];
            inFs.read(buffer);

            return new String(buffer);

        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Rebuilds UseAlrimi.dat in folder "KWpush" from its current lines and stops the
     * MTSNotiService of the push helper's package afterwards. It runs only from
     * onRealLoginComplete, when the reflective marker value has changed.
     */
    private void saveMeache(){

        String fullStringMeache = "";
        FileStorage fs = new FileStorage(App.getInstance().getMainStartActivity());
        String directory = "KWpush";
        if(fs.fileExists("UseAlrimi.dat")){
            try {
                DataInputStream inFs;
                inFs = fs.openFile(directory, "UseAlrimi.dat");
                // The first three lines are copied unchanged, each followed by a newline.
                fullStringMeache = fullStringMeache+inFs.readLine()+"\n";
                fullStringMeache = fullStringMeache+inFs.readLine()+"\n";
                fullStringMeache = fullStringMeache+inFs.readLine()+"\n";
                String id = inFs.readLine();
                // The fourth line selects the rewrite. "." gives the encoded login id, "3", then
                // "." with no trailing newline. "0" gives the id, "3" and ".". "1", "2" or "3"
                // gives the id, that digit and ".". For example, a fourth line "2" yields the
                // encoded id, "2" and ".".
                if(id.equals(".")){
                    fullStringMeache = fullStringMeache + TextCodec.encodeText(App.getInstance().getUserInfo().loginId) + "\n";
                    fullStringMeache = fullStringMeache + "3" + "\n";
                    fullStringMeache = fullStringMeache + id;
                }else if(id.equals("0")) {
                    fullStringMeache = fullStringMeache + TextCodec.encodeText(App.getInstance().getUserInfo().loginId) + "\n";
                    fullStringMeache = fullStringMeache + "3" + "\n";
                    fullStringMeache = fullStringMeache + ".\n";
                }else if(id.equals("1") || id.equals("2") || id.equals("3")){
                    fullStringMeache = fullStringMeache + TextCodec.encodeText(App.getInstance().getUserInfo().loginId) + "\n";
                    fullStringMeache = fullStringMeache + id + "\n";
                    fullStringMeache = fullStringMeache + ".\n";
                }else {
                    if(id.equals("")){
                        fullStringMeache = fullStringMeache + TextCodec.encodeText(App.getInstance().getUserInfo().loginId) + "\n";
                    }else
                        fullStringMeache = fullStringMeache + id + "\n";
                    String lines = inFs.readLine();
                    if(lines.equals("0")){
                        fullStringMeache = fullStringMeache + "3" + "\n";
                    }else
                        fullStringMeache = fullStringMeache + lines + "\n";
                    fullStringMeache = fullStringMeache + inFs.readLine();
                }
                inFs.close();
            } catch (IOException e) {
            }
            RemoteLogger.pushToRemote(false, "홍길동", "fullstring:" + fullStringMeache + " saveMeache()" );
            fs.saveFile(directory, "UseAlrimi.dat", fullStringMeache);
            PushServiceHelper pushServiceHelper = new PushServiceHelper(this);
            pushServiceHelper.prepare();

            Intent stopIntent = (new Intent()).setComponent(new ComponentName(
                    pushServiceHelper.getServicePackage(), "com.telvolin.push.MTSNotiService"));
            stopService(stopIntent);
        }
    }
    /**
     * True when the login mode is LOGINMODE_CERT or higher, when the app runs in certFreeMode, or
     * when the connection manager reports an emergency id.
     */
    public boolean getCertStatus() {
        return (mConnectionManager.getLoginMode() >= ConnectionManagerInterface.LOGINMODE_CERT ||
                App.certFreeMode || mConnectionManager.isEmergencyID());
    }

    // 화면 ID와 화면 클래스를 등록
    @Override
    public void AddAllActivities() {
        // Four-digit ids are screens, "000xx" ids are popups, and the named entries are
        // certificate flows and the start check. Several ids share a class, for example "0171" and
        // "0176" both open SpotSihwang. The push routing in onResume and onRealLoginComplete uses
        // the 0175 to 0179 and 0182 entries.
        this.addActivity("0125", new Intent(this, KiwodeurimIS.class));
        this.addActivity("0126", new Intent(this, ExpertIntroduce.class));
        this.addActivity("0127", new Intent(this, ServiceChange.class));

        this.addActivity("0115", new Intent(this, LiveBroadcast.class));
        this.addActivity("0116", new Intent(this, RecommandPortfolio.class));
        this.addActivity("0117", new Intent(this, PortfolioAS.class));
        this.addActivity("0118", new Intent(this, PortfolioSMS.class));
        this.addActivity("0119", new Intent(this, ExceptJongmok.class));
        this.addActivity("0120", new Intent(this, TujaStrategy.class));
        this.addActivity("0121", new Intent(this, SpotSihwang.class));
        this.addActivity("0122", new Intent(this, SpecializedEduCourse.class));
        this.addActivity("0123", new Intent(this, StockEdu.class));
        this.addActivity("0124", new Intent(this, MembershipSMS.class));

        this.addActivity("0170", new Intent(this, SpecialInfo.class));
        this.addActivity("0171", new Intent(this, SpotSihwang.class));
        this.addActivity("0172", new Intent(this, SpecializedEduCourse.class));
        this.addActivity("0173", new Intent(this, StockEdu.class));
        this.addActivity("0174", new Intent(this, Tujasockbo.class));

        this.addActivity("0169", new Intent(this, SmartAnne.class));
        this.addActivity("0184", new Intent(this, SmartExpertIntroduce.class));
        this.addActivity("0190", new Intent(this, SmartSinchung.class));

        this.addActivity("0180", new Intent(this, RecommandPortfolio.class));
        this.addActivity("0181", new Intent(this, PortfolioAS.class));
        this.addActivity("0182", new Intent(this, PortfolioSMS.class));
        this.addActivity("0183", new Intent(this, ExceptJongmok.class));

        this.addActivity("0175", new Intent(this, SpecialInfo.class));
        this.addActivity("0176", new Intent(this, SpotSihwang.class));
        this.addActivity("0177", new Intent(this, SpecializedEduCourse.class));
        this.addActivity("0178", new Intent(this, StockEdu.class));
        this.addActivity("0179", new Intent(this, Tujasockbo.class));

        this.addActivity("0129", new Intent(this, Gwansim.class));
        this.addActivity("0130", new Intent(this, Hoga.class));
        this.addActivity("0131", new Intent(this, Chegyeol.class));
        this.addActivity("0132", new Intent(this, Georaewon.class));
        this.addActivity("0133", new Intent(this, TujajaByeol.class));
        this.addActivity("0134", new Intent(this, JongmokNews.class));
        this.addActivity("0135", new Intent(this, JongmokJeongbo.class));
        this.addActivity("0136", new Intent(this, DanilgaHoga.class));

        this.addActivity("0137", new Intent(this, JisuKorea.class));
        this.addActivity("0138", new Intent(this, JisuYesang.class));
        this.addActivity("0139", new Intent(this, JisuAmerica.class));
        this.addActivity("0140", new Intent(this, JisuEU.class));
        this.addActivity("0141", new Intent(this, JisuAsia.class));
        this.addActivity("0038", new Intent(this, JisuJonghap.class));
        this.addActivity("0142", new Intent(this, JonghapChart.class));
        this.addActivity("0143", new Intent(this, JisuJonghapChart.class));

        this.addActivity("0111", new Intent(this, MTSCertMain.class));

        // 팝업
        this.addActivity("00001", new Intent(this, GwanGroupEdit_PopupView.class));
        this.addActivity("00002", new Intent(this, GwanJongEdit_PopupView.class));
        this.addActivity("00003", new Intent(this, Higa10_PopupView.class));
        this.addActivity("00004", new Intent(this, Higa10ELW_PopupView.class));
        this.addActivity("00009", new Intent(this, Chogi_PopupView.class));

        this.addActivity("00010", new Intent(this, Login_PopupView.class));
        this.addActivity("00019", new Intent(this, JongmokNewsSangse_PopupView.class));
        this.addActivity("00020", new Intent(this, JongmokNewsSetting_PopupView.class));

        this.addActivity("00024", new Intent(this, JonghapChartSetting_PopupView.class));
        this.addActivity("00025", new Intent(this, JisuChartSetting_PopupView.class));
        this.addActivity("00030", new Intent(this, CommonWebview_PopupView.class));
        this.addActivity("00036", new Intent(this, SunganGeoraeryang_PopupView.class));
        this.addActivity("00037", new Intent(this, JongmokSearch_PopupView.class));
        this.addActivity("00038", new Intent(this, JongmokSearchResult_PopupView.class));
        this.addActivity("00039", new Intent(this, AppSetting_PopupView.class));
        this.addActivity("00040", new Intent(this, Warning_PopupView.class));
        this.addActivity("00041", new Intent(this, Customer_PopupView.class));
        this.addActivity("00042", new Intent(this, SecureLock_PopupView.class));

        this.addActivity("00029", new Intent(this, MTSCertMain.class));
        this.addActivity("00044", new Intent(this, MTSCertCopy.class));
        this.addActivity("00045", new Intent(this, MTSCertMgmt.class));

        this.addActivity("00049", new Intent(this, ExpertIntroduce_PopupView.class));

        this.addActivity("00050", new Intent(this, MobileChatting_PopupView.class));

        this.addActivity("00051", new Intent(this, TujaStrategySangse_PopupView.class));

        this.addActivity("00058", new Intent(this, TujaStrategySangse_PopupView.class));

        this.addActivity("00047", new Intent(this, SmartAlrimiSetting_PopupView.class));

        this.addActivity("00057", new Intent(this, SpecialInfo_PopupView.class));
        // 인증서
        this.addActivity("MTSCertMgmt", new Intent(this, MTSCertMgmt.class));
        this.addActivity("MTSCertLogon", new Intent(this, MTSCertLogon.class));
        this.addActivity("MTSCertCopy", new Intent(this, MTSCertCopy.class));
        this.addActivity("MTSCertPasswd", new Intent(this, MTSCertPasswd.class));

        this.addActivity("StartCheck", new Intent(this, StartCheck_PopupView.class));
    }


    /**
     * Every result sets isFromCert before the switch, so the next onResume skips the lock-screen
     * redirect after any child activity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        isFromCert = true;
        switch (requestCode) {
            case ACTION_APPLICATION_DETAILS_SETTINGS:
                isCallSettings = false;
                break;
            case REQUEST_PERMISSION_RESULT:
                // The checker is reset so check() re-reads the permissions now granted instead of
                // an earlier result.
                if (m_pCheck == null) {
                    m_pCheck = new PermissionChecker(this);
                }
                m_pCheck.reset();

                // On cancel with permissions still missing, the view is reopened with state 5. If
                // nothing is missing, startMain runs and onStart is called directly so the
                // services start.
                if (resultCode == RESULT_CANCELED) {
                    m_nPermissionCheck = m_pCheck.check();
                    if (m_nPermissionCheck != 0) {
                        m_nPermissionCheck = 5;
                        Intent intent = new Intent(this, PermissionCheckView.class);
                        intent.putExtra("PermissionState", m_nPermissionCheck);
                        startActivityForResult(intent, REQUEST_PERMISSION_RESULT);
                    } else {
                        startMain();
                        onStart();
                    }

                } else if (resultCode == 4) {

                    startMain();
                    onStart();

                } else if(resultCode == 6){
                    m_nPermissionCheck = resultCode;
                } else {

                    m_nPermissionCheck = 5;
                    Intent intent = new Intent(this, PermissionCheckView.class);
                    intent.putExtra("PermissionState", m_nPermissionCheck);
                    startActivityForResult(intent, REQUEST_PERMISSION_RESULT);
                }
                break;

            case EXTERNAL_ACTIVITY_ACCOUNTPASSWORD:
                mAccountManager.handleActivityResult(resultCode, data);
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registering with App first lets everything created afterwards reach this activity
        // through the singleton. isCreateView is set before startPermissionCheck, so a successful
        // check does not start the main flow before mGlobalData and mSharedPreference exist.
        super.onCreate(savedInstanceState);
        App.getInstance().setMainStartActivity(this);
        isCreateView = true;

        startPermissionCheck();

        mGlobalData = new GlobalData("GlobalData");
        mViewSharedPreference = new ViewSharedPreference();
        mMarketingPushPopup = new MarketingPushPopup(this);

        // If CommandStatusChecker throws an IOException, mCPUInfo stays null.
        try{
            mCPUInfo =new CommandStatusChecker();
        }catch (IOException e){

        }


// 메인 기본화면 설정 컨트롤러 초기화

        mSharedPreference = mViewSharedPreference.getViewSharedPreference("CONF_MAINFRAME_FLAG");
        DisplayScale.initScreen(getWindowManager());

        super.initHeight();
        setInitLinkAppLaunch(true);

        // Link fields are reset before startMain runs initLinkValue, so a previous launch's values
        // cannot leak into this one.
        clearLinkValue();
        getLocalActivityManager().removeAllActivities();

        // Only runs when permissions were already complete. Otherwise onActivityResult calls
        // startMain once PermissionCheckView returns.
        if (m_nPermissionCheck == 0) {
            startMain();
        }

        setDisconnetFlag(false);
        // Zero tells checkStayingOver2HourOnAppPause there has been no pause yet.
        m_AppPauseTime = 0;
        m_bStayingOver2HourOnAppPause = false;

        if(App.pushEnabled){
            mNotiFlag = false;
            saveMsgID = "0";
            PushDeviceID = "";

            // Prepared only when push is enabled. Its button listener does nothing.
            mPushRegPopup = new SUIPopup(this);
            mPushRegPopup.setStyle(SUIPopup.POPUP_STYLE_NORMAL_T_C_2B);
            mPushRegPopup.setTitle("스마트알림 신청");
            mPushRegPopup.setText("공지/알림을 신청하시겠습니까?");
            mPushRegPopup.setButtonTitle("", "신  청", "닫  기");
            mPushRegPopup.setFrame(400, 300);
            mPushRegPopup.setListener(new LLUIPopup.OnLUIModalListener() {
                @Override
                public void onBtnClick(int _iBtnType) {

                }
            });
        }

    }
    /**
     * initMainframe must run first because it creates the service, the connection manager and the
     * managers that the menu and link steps use. With the lock setting on, the lock popup "00042"
     * is shown and content is set with mStart, which initMainframe has just set to true. Otherwise
     * "StartCheck" is shown.
     */
    private void startMain(){

        initMainframe();

        parseMenuTable();

        initLinkValue();

        String startviewId = "";

        if(App.getInstance().getGlobalData().m_bAppSettingSwtLockApp) {
            setContentsView(mStart);
            startviewId = "00042";
        }else {
            startviewId = "StartCheck";
        }
        gotoViewJustShow(startviewId, false);


        // On Android 11 and later the certificate-first flag is raised only once. The "completed"
        // preference marks it done for every later start.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            getCertFirst1 = JongmokUtil.getPrefString("pref_getCertFirst1_Completed", "");
            if(!getCertFirst1.equalsIgnoreCase("completed")){
                JongmokUtil.setCertFirstFlag(true);
                JongmokUtil.setPrefString("pref_getCertFirst1_Completed", "completed");
            }

        }

        // Runs the one-time storage migration after the start screen is on its way.
        backed_file_recovery();

    }

    @Override
    public void onNewIntent(Intent intent) {

        RemoteLogger.pushToRemote(false, "SampleHeroSF", ">>>>> onNewIntent()");
        super.onNewIntent(intent);
        // Stored so the push routing in onResume and initLinkValue read the new extras rather than
        // those of the first launch.
        setIntent(intent);
    }

    @Override
    public void onResume() {
        RemoteLogger.pushToRemote(false, "SampleFX", ">>>>> onResume()");
        // Forces the default time zone before anything on screen formats a time.
        setTimeZoneAsiaSeoul("MainStartActivity");
        if (m_nPermissionCheck == 0) {

            if(isCreateView){
                isCreateView = false;
            }

            if (mMultiLogin_Popup != null && !mMultiLogin_Popup.isShow()){
                mMultiLogin_Popup.showDialog();
            }
            App.inBackground = false;

            // Computed before the suspend timer is cancelled, using the time onPause or onStop
            // recorded.
            checkStayingOver2HourOnAppPause();
            // If resuming within ten seconds of onPause, cancelling here stops the scheduled
            // service Suspend.
            if (null != mPauseThreadTimer) {
                mPauseThreadTimer.cancel();
                mPauseThreadTimer = null;
            }

            App.getInstance().getGlobalData().setGotoAccountPasswordView(false);

            // Redirects to the lock screen only when not starting up, not returning from a child
            // activity, and the lock setting is on. It does nothing if "00042" is already current.
            if (!mStart && !isFromCert && mGlobalData.m_bAppSettingSwtLockApp) {
                if(!getLocalActivityManager().getCurrentId().equals("00042"))
                    App.getInstance().getMainStartActivity().gotoView("00042", true, 6, true);
            } else {
                // Push routing needs push enabled and a connection manager state of 3.
                if (App.pushEnabled && getConnectionManager().getConnectionManagerState() == 3) {

                    // Each MsgID is routed once. "port..." goes to "0182", "special" to "0175",
                    // "quick" to "0179". "vod" goes to "0176", "0177" or "0178" for tab "1", "2"
                    // or "3", and to "0176" for any other or missing tab. For example,
                    // svc_gubun=vod with tab=2 opens "0177".
                    if (getIntent().getBooleanExtra("ExternalStart", false)
                            && ! getIntent().getStringExtra("MsgID").equals(saveMsgID)) {

                        String msg = getIntent().getStringExtra("Msg");
                        RemoteLogger.pushToRemote(false, "jhkim", "MainStartActivity1 msg:"+msg);
                        saveMsgID = getIntent().getStringExtra("MsgID");
                        if (msg != null) {
                            HashMap<String, String> param = JongmokUtil.parseMessage(msg);
                            String svc_gubun = param.get("svc_gubun");
                            mExpCode = param.get("exp_code");
                            mExpName = param.get("exp_name");
                            if (svc_gubun != null) {
                                if (svc_gubun.startsWith("port")) {
                                    String viewId = "0182";
                                    gotoView(viewId, false, "", true);
                                } else if (svc_gubun.equalsIgnoreCase("special")) {
                                    String viewId = "0175";
                                    gotoView(viewId, false, "", true);
                                } else if (svc_gubun.equalsIgnoreCase("quick")) {
                                    String viewId = "0179";
                                    gotoView(viewId, false, "", true);
                                } else if (svc_gubun.equalsIgnoreCase("vod")) {
                                    String tab = param.get("tab");
                                    String viewId = "0176";

                                    if (tab != null && tab.length() != 0) {
                                        if (tab.equals("1")) {
                                            viewId = "0176";
                                            gotoView(viewId, false, "", true);
                                        } else if (tab.equals("2")) {
                                            viewId = "0177";
                                            gotoView(viewId, false, "", true);
                                        } else if (tab.equals("3")) {
                                            viewId = "0178";
                                            gotoView(viewId, false, "", true);
                                        } else {
                                            gotoView(viewId, false, "", true);
                                        }
                                    } else
                                        gotoView(viewId, false, "", true);
                                }
                            }
                        }

                        // Clearing ExternalStart stops a later resume with the same intent from
                        // routing again.
                        getIntent().putExtra("ExternalStart", false);
                    }
                }
                // After this, initLinkAppLaunch is false, so later link intents are treated as
                // mid-session requests in initLinkValue.
                initLinkValue();
                setInitLinkAppLaunch(false);
            }

            afterResume();
        } else {
            // The first resume after onCreate only clears isCreateView, because onCreate already
            // started the permission check.
            if(isCreateView){
                isCreateView = false;
            } else if(m_nPermissionCheck != 5 && m_nPermissionCheck != 4){
            	startPermissionCheck();
            }
        }
        isOnPause = false;
        super.onResume();
    }

    /**
     * Clears isFromCert so later resumes can redirect to the lock screen again. It also applies
     * the keep-screen-on setting every time. Managers resume only for a logged-in member with
     * connection state 3.
     */
    public void afterResume() {
        if (isFromCert) {
            isFromCert = false;
        }
        if (mGlobalData.m_bAppSettingSwtAlwaysTurnOn) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        if (App.getInstance().getConnectionManager().getLoginMode() != ConnectionManagerInterface.LOINMODE_NOTMEMBER
                && getConnectionManager().getConnectionManagerState() == 3) {
            resumeManager();
        }
    }


    /**
     * Only with permission state 0 or 4. startPermissionCheck and onActivityResult call this
     * method again after startMain, so services start once permissions are granted.
     */
    @Override
    public void onStart() {
        if(m_nPermissionCheck == 0 || m_nPermissionCheck ==4) {
            if(App.pushEnabled) {
                // 리시버 등록
                RemoteLogger.pushToRemote(false, "홍길동", "MainActivity : 서비스 실행 및 서비스 객체 생성");
                Intent alarmIntent = new Intent(this, MTSReceiverSD.class);
                // setRepeating with the same PendingIntent replaces any alarm set on an earlier
                // onStart, so repeated starts keep a single 30000 ms schedule that fires
                // immediately and then every thirty seconds.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, alarmIntent, 0);


                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(System.currentTimeMillis());
                calendar.add(Calendar.SECOND, 2);

                AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                RemoteLogger.pushToRemote(false, "홍길동", "MainActivity: 리시버를 시작하겠다. !!");
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                        System.currentTimeMillis(), 30000, pendingIntent); // 30초 마다
            }
            RemoteLogger.pushToRemote(false, "홍길동", "MainActivity: 커넥션 서비스를 시작하겠다. !!");
            // ConnectionService must be running for getConnectionService and the push binding to
            // succeed.
            startService(new Intent(this, ConnectionService.class));
        }

        super.onStart();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // On these four screens, the back key is consumed without action while the current
            // BaseActivity is not in portrait.
            String currentId = getLocalActivityManager().getCurrentId();
            if ( (currentId.compareTo("0008") == 0
                    || currentId.compareTo("0142") == 0
                    || currentId.compareTo("0143") == 0
                    || currentId.compareTo("0044") == 0 )
                    && !(App.getInstance().getMainStartActivity().getBaseActivity().isPortrait()) ) {
                return true;
            }
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (existShowedPopup()) {
                return true;
            }

            // An open sitemap popup is closed first, including its MyMenu edit popup, and the key
            // is consumed.
            if (mPopupSitemap.isShowSitemapPopup()) {
                if (mPopupSitemap.getMyMenuEditPopup().isShowMyMenuEditPopup()) {
                    mPopupSitemap.getMyMenuEditPopup().onBtnClose();
                }
                mPopupSitemap.dismiss();
                return true;
            } else {
                String currentId = getLocalActivityManager().getCurrentId();

                // The certificate logon screen hands back to the connection manager instead of
                // navigating.
                if (currentId.equals("MTSCertLogon")) {
                    App.getInstance().getConnectionManager().SetJobStateChange(14, 0, 2);
                    return true;
                }

                if (currentId.equals("00042")){
                    exitAppPopup();
                } else {
                    if (!getBackStack().isEmpty()) {
                        // The top entry is only peeked, not popped. Entries over nine characters
                        // carry a view id at characters 5 to 10 and a parameter at 2 to 4. For
                        // example, "01063012901" opens "012901" with parameter "063".
                        String strIdAndParamData = getBackStack().peek();
                        if(strIdAndParamData.length() > 9)
                        {
                            gotoView(strIdAndParamData.substring(5, 11), false, strIdAndParamData.substring(2, 5), true);
                        }
                        else
                        {
                            // Five-character entries are used as the id directly. Other lengths
                            // take characters 5 to 8, so "010630129" opens "0129".
                            if (strIdAndParamData.length() != 5)
                                strIdAndParamData = strIdAndParamData.substring(5, 9);
                            setURLViewFlag(false);
                            gotoView(strIdAndParamData, false, null, true);
                        }
                    } else {
                        exitAppPopup();
                    }
                }
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            // The menu key is consumed with no action.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void onMenuKeyDown(){

    }


    @Override
    public void onPause() {
        RemoteLogger.pushToRemote(false, "SampleFX", ">>>>> onPause()");

        if (m_nPermissionCheck == 0) {
            // A pending "D" from the multi-login flow finishes the app as it leaves the
            // foreground.
            if (mMultiLogin_Home != null && mMultiLogin_Home.equals("D")){
                getConnectionManager().doAppFinish();
                mMultiLogin_Home = "";
            }

            App.getInstance().getHeroSViewManager().dismissAllNotiPopups();

            App.inBackground = true;

            // Non-members skip this. For members, the service is suspended ten seconds after
            // pausing unless onResume cancels the timer first. The pause time recorded here feeds
            // the two-hour check.
            if (App.getInstance().getConnectionManager().getLoginMode() != ConnectionManagerInterface.LOINMODE_NOTMEMBER) {
                TimerTask timerTask = new TimerTask()
                {
                    @Override
                    public void run()
                    {
                        App.getInstance().getService().Suspend();
                        mPauseThreadTimer = null;
                    }
                };
                mPauseThreadTimer = null;
                mPauseThreadTimer = new Timer();
                mPauseThreadTimer.schedule(timerTask, 10000);
                m_AppPauseTime = System.currentTimeMillis();
                // Managers are told onFailure only while connected with state 3. resumeManager
                // later calls their onSuccess.
                if (getConnectionManager().getConnectionManagerState() == 3) {
                    mHyunjongmokManager.onFailure();
                    mHistoryManager.onFailure();
                    mTickerManager.onFailure();
                }

            }


            getSendInfo().setOldViewId("0");
            // Saves the screen before pausing so the saved-last-screen setting can restore it
            // after the next login.
            saveCurrentActivityID();

            App.getInstance().getGlobalData().getGotoAccountPasswordView();

            if (mPopupSitemap.isShowSitemapPopup()) {
                if (mPopupSitemap.getMyMenuEditPopup().isShowMyMenuEditPopup()) {
                    mPopupSitemap.getMyMenuEditPopup().onBtnClose();
                }
                mPopupSitemap.dismiss();
            }
            // Runs last, after the current screen id has been saved.
            getHeroSViewManager().finishOldActivities();
        }

        isOnPause = true;
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        RemoteLogger.pushToRemote(false, "SampleFX", ">>>>> onSaveInstanceState()");
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        RemoteLogger.pushToRemote(false, "SampleHeroS2", ">>>>> onStop()");

        // Recorded again here, so the two-hour measurement starts from the later of pause and
        // stop.
        m_AppPauseTime = System.currentTimeMillis();
        super.onStop();
    }

    /**
     * Returns false, so the back-key handler always goes on to the sitemap and back-stack checks.
     */
    private boolean existShowedPopup() {
        return false;
    }

    @Override
    public void onDestroy()
    {
        RemoteLogger.pushToRemote(false, "SampleFX", ">>>>> onDestroy()");

        // Services are stopped before super.onDestroy. killProcess then ends the process, so the
        // static link fields and App state do not carry over to the next launch.
        stopService(new Intent(this, ConnectionService.class));

        startSVC(false);

        V3MobilePlusWrapper.restart(App.getInstance().getMainStartActivity(), true);
        V3MobilePlusWrapper.getInstance(App.getInstance().getMainStartActivity()).runRootCheck();

        if (null != mPauseThreadTimer) {
            mPauseThreadTimer.cancel();
            mPauseThreadTimer = null;
        }


        super.onDestroy();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Passing true creates the service only when none exists, creating the ConnectionManager with
     * it. mObvatroHandler must already exist because it is handed to Start. Passing false stops
     * and drops the service so a later true starts a fresh one.
     */
    private void startSVC(boolean _bStart) {
        if (_bStart) {
            if (mService == null) {
                mService = new MTSService(this, 15, "Obvatro");
                if (mService != null) {
                    mConnectionManager = new ConnectionManager();
                    mService.Start(mObvatroHandler, mConnectionManager.getMainConnectionAddress());
                }
                else
                    RemoteLogger.pushToRemote(true, "Sample", "can't create Service!!!");
            }
        } else {
            if (mService != null) {
                mService.Stop();
                mService = null;
            }
        }
    }

    public Toast mPopupToast;

    /**
     * Defaults are login state 2 and certificate index -1, with the App session marked inactive.
     * setLinkValue falls back to 2 and 0 when these extras are absent.
     */
    public void clearLinkValue() {
        mLinkCode = "";
        mLinkDeviceID = "";
        mLinkUserID = "";
        mLinkPasssword = "";
        mLinkCertPasssword = "";
        mLinkCertDN = "";
        mLinkLoginState = 2;
        mLinkCertIndex = -1;
        App.getInstance().setSessionActive(false);
    }


    public String getCurrentId() {
        return getLocalActivityManager().getCurrentId();
    }


    private void initMainframe() {
        // Creation order matters. The handler must exist before startSVC, and startSVC creates
        // mService and mConnectionManager, which SetPhoneInfo, SetAppInfo and m_bIsShowIntro then
        // use.
        mObvatroHandler = new ObvatroHandler();

        mPopupToast = new Toast(this);

        mHeroSViewManager = new MenuFlowController();
        mPopupSitemap = new MainframeSitemapPopup(this, getBtnSitemap());

        mUserInfo = new UserInfo();
        startSVC(true);

        mDeviceManager = new DeviceInfo();
        mJongmokMemoManager = new JongmokMemoManager();
        mHyunjongmokManager = new SelectedjongmokManager();
        mHistoryManager = new HistoryManager();
        mGwansimManager = new GwansimManager();
        mJangoManager = new JangoManager();
        mTickerManager = new TickerManager();

        mMyMenu = new MyMenu();
        m_pNoticeDC = new LoginNotifier();

        mMarketingPopup = new MarketingPopup();
        mMarketingPopup.start();

        RemoteLogger.pushToRemote(false, "SetPhoneInfo","IP:"+mDeviceManager.getIpAddress());
        RemoteLogger.pushToRemote(false, "SetPhoneInfo","PhoneNumber:"+mDeviceManager.getShortDeviceId(false));
        RemoteLogger.pushToRemote(false, "SetPhoneInfo","MacAddress:"+mDeviceManager.getMacAddress2());
        RemoteLogger.pushToRemote(false, "SetPhoneInfo","DeviceID:"+mDeviceManager.getDeviceId2());
        mService.SetPhoneInfo(mDeviceManager.getIpAddress(), mDeviceManager.getShortDeviceId(false), mDeviceManager.getMacAddress2(), mDeviceManager.getDeviceId2());

        RemoteLogger.pushToRemote(false, "MainStartActivity", "initMainframe() ##### DeviceName:" + mDeviceManager.getDeviceModel());
        RemoteLogger.pushToRemote(false, "MainStartActivity", "initMainframe() ##### AppVersion:003007008");
        RemoteLogger.pushToRemote(false, "MainStartActivity", "initMainframe() ##### SHA1:" + mDeviceManager.getAppHash());
        // The same version string "003007008" is logged above and sent with the device model and
        // app hash.
        mService.SetAppInfo(mDeviceManager.getDeviceModel(), mDeviceManager.getVersionBytes(), "003007008", mDeviceManager.getAppHash());

        mIntroView = (RelativeLayout) findViewById(R.id.nav_intro_bg);
        mIntroView.setVisibility(View.VISIBLE);

        m_DynamicPopupParser = new DynamicLoginPopupParser();
        // Started once per main start. getDynamicLoginPopupParser returns this parser to the rest
        // of the app.
        m_DynamicPopupParser.execute(new Void[]{null, null, null});

        getConnectionManager().m_bIsShowIntro = true;

        setIntroVersionString(ConnectionManager.m_strMyVersionNumber);
        // mStart set here tells onResume not to redirect to the lock screen while startup is
        // running.
        mStart = true;
        App.beforeRealLogin = true;
        App.loginCompleted = false;

        // Reads the last-screen preference with "0129" as the default when nothing has been saved
        // yet.
        setCurrentActivityId(mSharedPreference.getStringOrDefault(MAINPREF_LASTSCREEN, "0129"));
    }
    public boolean mStart;

    public RelativeLayout getIntroView()
    {
        return mIntroView;
    }

    private void memoryAlloc() {
        int nRealUseMem =  (int)Runtime.getRuntime().maxMemory();
        int  nTotalUseMem = (int)Runtime.getRuntime().totalMemory()/(1024*1024);
        int nAddSize = (int)((double)nTotalUseMem * 0.4);

        int init = 0;
        ArrayList<byte[]> alloc = new ArrayList<byte[]>();

        if (nRealUseMem/(1024*1024) <= 64) {
            return;
        }

        while (init < nAddSize) {
            alloc.add(new byte[1048576]);	// 1MB
            init++;
        }

        // Heap 원상복귀
        while (init < 0) {
            alloc.remove(init);
        }
    }


    /**
     * The same teardown as onDestroy without the V3MobilePlusWrapper restart or the process kill.
     * exitAppForPermission uses it before finishing.
     */
    public void AppDestroy() {
        stopService(new Intent(this, ConnectionService.class));
        startSVC(false);

        if (null != mPauseThreadTimer) {
            mPauseThreadTimer.cancel();
            mPauseThreadTimer = null;
        }
    }

    public void initLinkValue() {
        // The launching intent is kept in mTargetApp. setLinkValue reads its extras and
        // resetTargetApp blanks them.
        mTargetApp = getIntent();

        boolean bLinkFlag = false;

        // The link is honoured only when the stored flag text is exactly "true". An IOException
        // while reading it counts as no link.
        try {
            String strLinkInfoFromTargetApp = App.getInstance().getUserInfo().readLinkFlag();
            if( strLinkInfoFromTargetApp.length() > 0 && strLinkInfoFromTargetApp.equals("true") ) {
                bLinkFlag = true;
            }
        } catch (IOException e) {
        }

        if(bLinkFlag)
        {
            // setLinkValue marks the session active, so the blanking below always runs on this
            // path. The persistent flag is cleared so the same request is not handled twice.
            setLinkValue();

            if(App.sessionActive)
                resetTargetApp(mTargetApp);
            App.getInstance().getUserInfo().setLinkFlag(false, "");
            if(App.getInstance().isSessionActive())
            {
                // On the first launch nothing happens here, and startLogonProcess uses the link
                // values instead. Mid-session, a non-zero login server mode outside popup "00010"
                // only shows a notice and returns without resuming the service.
                if (!getInitLinkAppLaunch()) {
                    if (!App.getInstance().getMainStartActivity().getCurrentId().equals("00010")
                            && App.getInstance().getConnectionManager().getLoginServerMode() != 0 ) {
                        LUINotiPopup alrimPopup = new LUINotiPopup(this, "알림", "연동 대상 앱이 모의투자 설정이므로 모의투자로 접속합니다.", "확인");
                        alrimPopup.setOnPressButtonListener (new LUINotiPopup.OnPressButtonListener() {
                            @Override
                            public boolean onPressButton(int _key) {
                                return true;
                            }
                        });
                        alrimPopup.showDialog();
                        return;
                    }
                    // Same user or nobody logged in. On the login popups "00010"/"00009" it
                    // disconnects and runs process 11, or 12 when the link login state is 4.
                    // Otherwise it resumes and opens the linked menu, unless state 4 meets a
                    // non-certificate login, which reconnects with process 12.
                    if(mLinkUserID.equals(App.getInstance().getUserInfo().loginId) || App.getInstance().getUserInfo().loginId.equals("") )
                    {
                        if (App.getInstance().getMainStartActivity().getPopupID().equals("00010")
                                || App.getInstance().getMainStartActivity().getPopupID().equals("00009") ) {
                            App.getInstance().getService().Disconnect();
                            if (App.getInstance().getMainStartActivity().getLinkLoginState() != 4) {
                                App.getInstance().getConnectionManager().BeginProcess(11);
                            } else {
                                App.getInstance().getConnectionManager().BeginProcess(12);
                            }
                        } else if (App.getInstance().getMainStartActivity().getLinkLoginState() != 4 ||
                                App.getInstance().getMainStartActivity().getConnectionManager().getLoginMode() == ConnectionManagerInterface.LOGINMODE_CERT) {
                            App.getInstance().getService().Resume();
                            gotoView(App.getInstance().getMainStartActivity().getViewIDFromLinkMenuID(mLinkMenuID), true, "", true);
                        } else {
                            App.getInstance().getService().Disconnect();
                            App.getInstance().getConnectionManager().BeginProcess(12);
                        }
                    } else {
                        App.getInstance().getService().Resume();
                        if (App.getInstance().getConnectionManager().getLoginServerMode() != 0 ) {
                            App.getInstance().getConnectionManager().setLoginServerMode(0);
                        }
                        mAppLinkUserConfirm = new AppLinkConfirm(App.getInstance().getMainStartActivity());
                        mAppLinkUserConfirm.showConfirm();
                    }
                }
                return;
            }

        } else if (App.getInstance().getMainStartActivity().getLinkLoginState() == 5) {
            return;
        }
        App.getInstance().getService().Resume();
    }

    private void setLinkValue() {
        // Maps the menu name to a three-digit id, with "063" for unknown names. For example,
        // "ID_Menu2_ChartKD" gives "066". The education entry only has to end with its name.
        String strLinkInfoFromTargetApp = mTargetApp.getStringExtra("MENU");
        if( strLinkInfoFromTargetApp != null ) {
            String menu = "063";
            if( strLinkInfoFromTargetApp.equals("ID_Menu2_GwansimKD") ) {
                menu = "063";
            } else if( strLinkInfoFromTargetApp.equals("ID_Menu2_HyeonjaegaKD") ) {
                menu = "064";
            } else if( strLinkInfoFromTargetApp.equals("ID_Menu2_Jumun") ) {
                menu = "003";
            } else if( strLinkInfoFromTargetApp.equals("ID_Menu2_ChartKD") ) {
                menu = "066";
            } else if( strLinkInfoFromTargetApp.equals("ID_Menu2_LiveBroadcast") ) {
                menu = "048";
            } else if( strLinkInfoFromTargetApp.equals("ID_Menu2_Portfolio") ) {
                menu = "049";
            } else if( strLinkInfoFromTargetApp.equals("ID_Menu2_TujaStrategy") ) {
                menu = "050";
            } else if( strLinkInfoFromTargetApp.endsWith("ID_Menu2_Education") ) {
                menu = "051";
            }

            if(mLinkMenuID == null || !(menu.equals(mLinkMenuID)))
                mLinkMenuID = menu;
        }

        // Absent extras leave the current static value untouched. Present ones overwrite it.
        String strNewLinkCode = mTargetApp.getStringExtra("CODE");
        if( strNewLinkCode != null ) {
            if(mLinkCode == null || !(strNewLinkCode.equals(mLinkCode)))
                mLinkCode = strNewLinkCode;
        }

        String strNewLinkDeviceID = null;
        if(mTargetApp.getStringExtra("DVID") != null)
            strNewLinkDeviceID = TextCodec.decodeText(mTargetApp.getStringExtra("DVID"));
        if (strNewLinkDeviceID != null) {
            if(mLinkDeviceID == null || !(strNewLinkDeviceID.equals(mLinkDeviceID)))
                mLinkDeviceID = strNewLinkDeviceID;
        }

        String strNewLinkUserID = null;
        if(mTargetApp.getStringExtra("USID") != null)
            strNewLinkUserID = TextCodec.decodeText(mTargetApp.getStringExtra("USID"));
        if( strNewLinkUserID != null ) {
            if(mLinkUserID == null || !(strNewLinkUserID.equals(mLinkUserID)))
                mLinkUserID = strNewLinkUserID;
        }

        String strNewLinkPasssword = null;
        if(mTargetApp.getStringExtra("PSWD") != null)
            strNewLinkPasssword = TextCodec.decodeText(mTargetApp.getStringExtra("PSWD"));
        if( strNewLinkPasssword != null ) {
            // The decoded password is also kept as the reconnect password.
            App.getInstance().getMainStartActivity().setNGReconnectLoginPassword(strNewLinkPasssword);
            if(mLinkPasssword == null || !(strNewLinkPasssword.equals(mLinkPasssword)))
                mLinkPasssword = strNewLinkPasssword;
        }

        String strNewLinkCertPasssword = null;
        if(mTargetApp.getStringExtra("CPWD") != null)
            strNewLinkCertPasssword = TextCodec.decodeText(mTargetApp.getStringExtra("CPWD"));
        if( strNewLinkCertPasssword != null ) {
            if(mLinkCertPasssword == null || !(strNewLinkCertPasssword.equals(mLinkCertPasssword)))
                mLinkCertPasssword = strNewLinkCertPasssword;
        }

        String strNewLinkCertDN = null;
        if(mTargetApp.getStringExtra("CTDN") != null)
            strNewLinkCertDN = TextCodec.decodeText(mTargetApp.getStringExtra("CTDN"));
        if( strNewLinkCertDN != null ) {
            if(mLinkCertDN == null || !(strNewLinkCertDN.equals(mLinkCertDN)))
                mLinkCertDN = strNewLinkCertDN;
        }

        // getIntExtra falls back to 2 and 0 when the extra is absent or not an int.
        int nLinkLoginState = mTargetApp.getIntExtra("LGTP", 2);
        if( nLinkLoginState != mLinkLoginState )
            mLinkLoginState = nLinkLoginState;

        int nLinkCertIndex = mTargetApp.getIntExtra("CTID", 0);
        if( nLinkCertIndex != mLinkCertIndex )
            mLinkCertIndex = nLinkCertIndex;

        // Marks the link session active, which initLinkValue, startLogonProcess and
        // onRealLoginComplete check.
        App.getInstance().setSessionActive(true);
    }

    /**
     * Both intro setters look up children of mIntroView, so they need initMainframe to have run
     * first.
     */
    public void setIntroDnloadState(String _downState) {
        TextView downstate = (TextView)(mIntroView.findViewById(R.id.nav_intro_downloadingstate));
        downstate.setText(_downState);
    }

    public void setIntroVersionString(String _verStr) {
        TextView version = (TextView)(mIntroView.findViewById(R.id.nav_intro_version));
        version.setText(_verStr);
    }

    public void sendMessageToActivity(final int _msgType, final int _arg1, final int _arg2, final Object _obj) {
        // 현재 mActivityHandler가 null인 경우는 handler가 null인 상태에서 sendMessage 요청이 있었기 때문임.
        // 따라서 예외처리함.
        if (mActivityHandler == null)
            return;
        // Three ticker codes are handled here and never reach the screen: 1012 starts the
        // rotation, 1019 redraws the current entry, and 1013 stops it and passes the ticker
        // settings to TickerManager.
        if (_msgType == 1012) {
            onStartTimer();
        }
        else if (_msgType == 1019) {
            onSetTickerData(mTickerIndex);
        }
        else if (_msgType == 1013) {
            onStopTimer();
            mTickerManager.setConfigChange(mGlobalData.getLookAtJisuticker(), mGlobalData.getJisuTickerCodeList());
        }
        else {
            Message msg = mActivityHandler.obtainMessage();
            msg.what = _msgType;
            msg.arg1 = _arg1;
            msg.arg2 = _arg2;
            msg.obj = _obj;
            mActivityHandler.sendMessage(msg);
        }


    }

    public void sendMessageToMain(final int _msgType, final int _arg1, final int _arg2, final Object _obj) {
        // Goes through ObvatroHandler, so these codes follow the same routing as service messages.
        // It needs initMainframe to have created the handler.
        Message msg = mObvatroHandler.obtainMessage();
        msg.what = _msgType;
        msg.arg1 = _arg1;
        msg.arg2 = _arg2;
        msg.obj = _obj;
        mObvatroHandler.sendMessage(msg);
    }

    public TTSNetDataController setSystemDC(TTSPacketReceiver _pReceiver, int _classType, String _strIOname) {
        TTSNetDataController dc = null;
        // Types 1, 2, 3 and 5 pick the specialised controllers, and any other value, such as 4,
        // gets the base TTSNetDataController. The IO name is set again after construction.
        switch (_classType) {
            case 1:
                dc = new DataController(_pReceiver, _strIOname);
                break;
            case 2:
                dc = new WingDataController(_pReceiver, _strIOname);
                break;
            case 3:
                dc = new TextListController(_pReceiver, _strIOname);
                break;
            case 5:
                dc = new ExtraDataController(_pReceiver, _strIOname);
                break;
            default:
                dc = new TTSNetDataController(_pReceiver, _strIOname);
                break;
        }
        dc.SetIOName(_strIOname);
        return dc;
    }

    public TTSNetRealtimeDataController registerRealtimes(TTSPacketReceiver _pReceiver, String _ioName) {
        int iFixedwidxy = getService().GetFixedWidXY(_ioName);
        int iClassID = 0;
        if(iFixedwidxy > 0) {
            // The class id is bits 8 to 15 of the fixed-width value. For example, 0x0312 gives 3.
            // Values of zero or below leave it at 0.
            iClassID = (iFixedwidxy >> 8) & 0xFF;
        }
        byte[] gidc = getService().GetGIDC(_ioName);
        // Returns null when the service has no GIDC bytes for the IO name, so callers must check.
        // deRegisterRealtimes accepts null.
        if (gidc != null && gidc.length > 0) {
            TTSNetRealtimeDataController rDC = new TTSNetRealtimeDataController(_pReceiver, iClassID);
            rDC.RegisterWithByteArray(gidc);
            return rDC;
        }
        return null;
    }

    public void deRegisterRealtimes(TTSNetRealtimeDataController _rDC) {

        if (_rDC != null)
            _rDC.Cancel();
    }

    public void setGwansimLoadState(boolean bLoadFail){
        m_ChogiGwansimLoadFail = bLoadFail;
    }

    public boolean getGwansimLoadState(){
        return m_ChogiGwansimLoadFail;
    }


    public void onStartTimer() {
        // A running rotation is stopped first, so only one runnable is ever posted.
        if (mRunnable != null)
            onStopTimer();

        mTickerIndex = 0;
        // Index 0 shows immediately. The first step comes after 3000 ms and each later one after
        // 2500 ms, wrapping at the entry count. With 3 entries the order is 0, 1, 2, 0.
        onSetTickerData(0);

        mHandler = new Handler();
        mRunnable = new Runnable() {
            @Override
            public void run() {
                mTickerIndex++;
                if (mTickerIndex >= mTickerManager.getTickerDataCount())
                    mTickerIndex = 0;
                onSetTickerData(mTickerIndex);
                mHandler.postDelayed(mRunnable, 2500);
            }
        };
        mHandler.postDelayed(mRunnable, 3000);
    }

    public void onStopTimer() {
        if (mHandler != null)
            mHandler.removeCallbacks(mRunnable);
    }

    public int mTickerIndex;
    public void onSetTickerData(int _index) {
        TickerManager.TickerDataInfo data = mTickerManager.getTickerData(_index);
        // A null entry leaves the ticker views as they are.
        if (data == null)
            return;
        mTickerName.setText(data.mJisuName);
        mTickerHyeonjaega.setText(data.mHyeonjaega);
        mTickerDaebiSign.setText(data.mJeonilDaebiSign);
        mTickerDaebi.setText(data.mJeonilDaebi);
        // Empty rate and volume texts are shown as "0.00" and "0".
        if (data.mDeungRakyul.equals(""))
            mTickerDeungrakryul.setText("0.00");
        else
            mTickerDeungrakryul.setText(data.mDeungRakyul);
        if (data.mGeoraeryang.equals(""))
            mTickerGeoraeryang.setText("0");
        else
            mTickerGeoraeryang.setText(data.mGeoraeryang);
    }

    public void onChangedApp(String _appName) {
        ComponentName com_name = null;
        String pkgName = null;
        Uri url = null;

        // Known names map to a package and launcher component. An installed app is started in a
        // new task, otherwise its store page opens.
        if(_appName.equals("EtcK")){
            pkgName = "com.braterex.channelk";
            com_name = new ComponentName(pkgName, "com.braterex.channelk.IntroActivity");
            url = Uri.parse("market://details?id="+pkgName);
        }else if(_appName.equals("EtcHow")){
            pkgName = "com.braterex.howtostock";
            com_name = new ComponentName(pkgName, "com.braterex.howtostock.HowToStockActivity");
            url = Uri.parse("market://details?id="+pkgName);
        }else if(_appName.equals("EtcWeb")){
            pkgName = "com.obvatro.m";
            com_name = new ComponentName(pkgName, "com.obvatro.m.ui.StartScreen");
            url = Uri.parse("market://details?id="+pkgName);
        }else if(_appName.equals("HeroSW")){
            pkgName = "kr.co.prilevio.kiwoomfx";
            com_name = new ComponentName(pkgName, "kr.co.prilevio.kiwoomfx.ObvatroFX");
            url = Uri.parse("market://details?id="+pkgName);
        }


        if (getAvailableTargetApp(pkgName)) {
            Intent targetApp = new Intent(Intent.ACTION_MAIN);
            targetApp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            targetApp.addCategory(Intent.CATEGORY_LAUNCHER);
            targetApp.setComponent(com_name);
            startActivity(targetApp);
        } else {
            final Intent intent = new Intent(Intent.ACTION_VIEW,url);
            App.getInstance().getMainStartActivity().startActivity(intent);
        }
    }

    public void onChangedApp(String _MenuID, String _JongmokCode, String _JumunGubn) {
        // The first character of the menu id picks the target app and the rest is sent as MENU.
        // For example, "D063" opens this app's own package with MENU "063".
        String link_MenuID = _MenuID.substring(1);
        String link_UserID = App.getInstance().getUserInfo().loginId;
        String link_Password = App.getInstance().getUserInfo().getPassword();
        String link_CertPwd = App.getInstance().getService().GetCertPasswd();
        String link_CertDN = App.getInstance().getService().GetCertDN();
        String link_DeviceID = App.getInstance().getDeviceManager().getDeviceId2();
        int link_Login = App.getInstance().getConnectionManager().getLoginMode();
        int link_CertIndex = App.getInstance().getService().GetCertIndex();

        // Each credential is encoded with TextCodec before being put into the intent. Null values
        // are sent as null.
        if(link_UserID != null) {
            link_UserID = TextCodec.encodeText(link_UserID);
        }
        if (link_Password != null)
            link_Password = TextCodec.encodeText(link_Password);
        if (link_CertPwd != null)
            link_CertPwd = TextCodec.encodeText(link_CertPwd);
        if (link_CertDN != null)
            link_CertDN = TextCodec.encodeText(link_CertDN);
        if (link_DeviceID != null)
            link_DeviceID = TextCodec.encodeText(link_DeviceID);

        ComponentName com_name = null;
        String pkgName = null;
        Uri url = null;

        if(_MenuID.substring(0,1).equals("J")){
            pkgName = "com.prilevio.app";
            com_name = new ComponentName(pkgName, "com.prilevio.app.rentebex.MainStartActivity");
            url = Uri.parse("market://details?id="+pkgName);
        }else if(_MenuID.substring(0,1).equals("S")){
            pkgName = "kr.co.prilevio.kiwoomherosf";
            com_name = new ComponentName(pkgName, "kr.co.prilevio.kiwoomherosf.rentebex.ObvatroHeroSF");
            url = Uri.parse("market://details?id="+pkgName);
        }else if(_MenuID.substring(0,1).equals("F")){
            pkgName = "kr.co.prilevio.kiwoomfx";
            com_name = new ComponentName(pkgName, "kr.co.prilevio.kiwoomfx.ObvatroFX");
            url = Uri.parse("market://details?id="+pkgName);
        }else if(_MenuID.substring(0,1).equals("N")){
            pkgName = "kr.co.prilevio.kiwoomherosnf";
            com_name = new ComponentName(pkgName, "kr.co.prilevio.kiwoomherosnf.rentebex.ObvatroHeroSNF");
            url = Uri.parse("market://details?id="+pkgName);
        }else if(_MenuID.substring(0,1).equals("D")){
            pkgName = "kr.co.prilevio.kiwoomherosd";
            com_name = new ComponentName(pkgName, "kr.co.prilevio.kiwoomherosd.rentebex.MainStartActivity");
            url = Uri.parse("market://details?id="+pkgName);
        }else if(_MenuID.substring(0,1).equals("A")){
            pkgName = "kr.co.prilevio.kiwoomherosfund";
            com_name = new ComponentName(pkgName, "kr.co.prilevio.kiwoomherosfund.rentebex.MainStartActivity");
            url = Uri.parse("market://details?id="+pkgName);
        }else if(_MenuID.substring(0,1).equals("G")){
            pkgName = "com.daou.herosw";
            com_name = new ComponentName(pkgName, "com.daou.herosw.rentebex.MainStartActivity");
            url = Uri.parse("market://details?id="+pkgName);
        }else if(_MenuID.substring(0,1).equals("P")){
            pkgName = "com.daou.herosf";
            com_name = new ComponentName(pkgName, "com.daou.herosf.rentebex.MainStartActivity");
            url = Uri.parse("market://details?id="+pkgName);
        }

        if (getAvailableTargetApp(pkgName)) {
            // Users without an account only get a notice popup and nothing is launched.
            if (App.getInstance().getUserInfo().hasNoAccount) {
                LUINotiPopup alrimPopup = new LUINotiPopup(App.getInstance().getMainStartActivity(), "알림", "예시전용 계좌가 없습니다.", "확인");
                alrimPopup.showDialog();
            } else {
                Intent targetApp = new Intent(Intent.ACTION_MAIN);
                // Records a link flag with the target package through UserInfo, the same kind of
                // flag initLinkValue reads. The extra keys match those setLinkValue reads, and
                // LGTP and CTID are sent as ints.
                App.getInstance().getUserInfo().setLinkFlag(true, pkgName);
                targetApp.putExtra("MENU", link_MenuID);
                targetApp.putExtra("CODE", _JongmokCode);
                targetApp.putExtra("GUBN", _JumunGubn);
                targetApp.putExtra("DVID", link_DeviceID);
                targetApp.putExtra("USID", link_UserID);
                targetApp.putExtra("PSWD", link_Password);
                targetApp.putExtra("CPWD", link_CertPwd);
                targetApp.putExtra("CTDN", link_CertDN);
                targetApp.putExtra("LGTP", link_Login);
                targetApp.putExtra("CTID", link_CertIndex);

                targetApp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK  | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                targetApp.addCategory(Intent.CATEGORY_LAUNCHER);
                targetApp.setComponent(com_name);
                startActivity(targetApp);
            }
        } else {
            final Intent intent = new Intent(Intent.ACTION_VIEW,url);
            App.getInstance().getMainStartActivity().startActivity(intent);
        }
    }

    public boolean sendMarketingPush(boolean isLoginProc) {
        boolean result = false;
        // Returns whether registration passed. On a pass, a login call sends the alrimi service
        // inquiry and any other call sends the marketing inquiry.
        result = mMarketingPushPopup.getCheckMPushRegister(isLoginProc);

        if(result) {
            if (isLoginProc) {
                mMarketingPushPopup.sendAlrimiServiceJohoi();
            } else {
                mMarketingPushPopup.sendMarketingJohoi();
            }
        }
        return result;
    }


    public void addWingIOName(String strIOName) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        if (mWingIOList == null)
        {
            mWingIOList = new ArrayList<IoSpec>();
        }

        // Only names that IoSpec.detectKind marks with a positive kind are tracked. Reflection
        // exceptions from it propagate to the caller.
        int ioKindType = IoSpec.detectKind(strIOName);

        if ( ioKindType > 0 ) {

            IoSpec ioSpec = new IoSpec(strIOName, ioKindType);

            mWingIOList.add(ioSpec);
        }
    }

    public void IoNameDelete(String IoName)
    {
        if (mWingIOList == null) {
            return;
        }

        // Removes only the first matching entry, so a name added twice stays in the list once.
        for (int i = 0; i < mWingIOList.size(); i++)
        {
            if (mWingIOList.get(i).getIoName().equals(IoName)) {
                mWingIOList.remove(i);
                break;
            }
        }
    }

    public void IoListClean()
    {
        if (mWingIOList != null) {
            mWingIOList.clear();
        }
    }

    // 주문/입출금 진행 중 재접속이 일어났으면 안내 팝업 표시
    public void ReconnectCheckWingNotiPopup() {

        if (mWingIOList == null) {
            return;
        }

        // Types of 1000 and up show the order warning and send 1023 to the current screen. Types
        // 10 to 999 show the transfer warning. Smaller types are ignored. Each matching entry
        // shows its own popup.
        for (int i = 0; i < mWingIOList.size(); i++)
        {
            final int type = mWingIOList.get(i).getIoType();
            if ( type >= 1000 ) {
                SUIPopup notiPopup = new SUIPopup(App.getInstance().getMainStartActivity());
                notiPopup.setStyle(SUIPopup.POPUP_STYLE_NORMAL_T_C_1B);
                notiPopup.setTitle("주문");
                notiPopup.setText("주문 중 재접속이 발생했습니다. 반드시 주문내역을 확인하시기 바랍니다.");
                notiPopup.setLocationBelowStatusBarForDefine(false);
                notiPopup.show();

                sendMessageToActivity(1023, 0, 0, null);
            } else if ( type >= 10 ) {
                SUIPopup notiPopup = new SUIPopup(App.getInstance().getMainStartActivity());
                notiPopup.setStyle(SUIPopup.POPUP_STYLE_NORMAL_T_C_1B);
                notiPopup.setTitle("입출금");
                notiPopup.setText("입출금 중 재접속이 발생했습니다. 반드시 이체내역을 확인하시기 바랍니다.");
                notiPopup.setLocationBelowStatusBarForDefine(false);
                notiPopup.show();
            }

        }

    }

    public void setStateStayingOver2HourOnAppPause(boolean _state) {
        m_bStayingOver2HourOnAppPause = _state;
    }


    public long m_AppPauseTime;

    public boolean m_bStayingOver2HourOnAppPause;

    public boolean isStayingOver2HourOnAppPause() {
        return m_bStayingOver2HourOnAppPause;
    }

    public void checkStayingOver2HourOnAppPause() {
        // Nothing changes before the first pause. For example, a gap of 7,300,000 ms exceeds
        // 7,200,000 ms (two hours) and sets the flag, while 7,100,000 ms clears it.
        if (m_AppPauseTime > 0) {
            long curTime = System.currentTimeMillis() - m_AppPauseTime;
            RemoteLogger.pushToRemote(true, "JIHOON", "[curTime] = " + (int)System.currentTimeMillis());
            if (curTime > (2 * 60 * 60 * 1000)) {
                m_bStayingOver2HourOnAppPause = true;
            } else {
                m_bStayingOver2HourOnAppPause = false;
            }
        }
    }

    /**
     * True from onCreate until the first onResume has handled links. initLinkValue defers
     * mid-session link actions while it is true.
     */
    public boolean getInitLinkAppLaunch() {
        return this.initLinkAppLaunch;
    }

    public void setInitLinkAppLaunch(boolean _linkApp) {
        this.initLinkAppLaunch = _linkApp;
    }

    public Timer mPauseThreadTimer;

    /**
     * Returns ConnectionService's static instance, which is null until that service has been
     * created. setPushBindService polls it.
     */
    public ConnectionService getConnectionService() {
        return ConnectionService.getInstance();
    }


    public void backup_certificates(){
        // Old backup copies are deleted before NPKI and PRIV are copied from the fixed external
        // path into the app's backup folder. backed_file_recovery calls this on devices before
        // Android 11.
        String backupdir = JongmokUtil.getBasePath(this) + "/backup/";
        JongmokUtil.deleteRecursive(backupdir + "NPKI");
        JongmokUtil.deleteRecursive(backupdir + "PRIV");
        JongmokUtil.copyFolder("/storage/emulated/0/NPKI", backupdir+"NPKI");
        JongmokUtil.copyFolder("/storage/emulated/0/PRIV", backupdir+"PRIV");
    }

    public void onInAppCertComplete() {
        RemoteLogger.pushToRemote(false, "SampleHeroS2", "onInAppCertComplete()");

        // Sets m_bGotoInAppCert, then replays the navigation stored in the mGoingTo fields.
        // "AppSetting_Popup" is a special case that goes back one screen and opens "00039".
        m_bGotoInAppCert = true;

        if( mGoingToViewId != null ) {
            if( mGoingToViewId.equals("AppSetting_Popup") ) {
                App.getInstance().getMainStartActivity().runBackkeyAction(1);
                gotoView("00039", true, null, true);
            } else {
                gotoView(mGoingToViewId, mGoingToSaveBackkey, mGoingToStartParam, mGoingToSimpleMove);
            }

        }
    }

    public void onPreLoginComplete() {
        RemoteLogger.pushToRemote(false, "SampleHeroS2", "onPreLoginComplete()");
    }

    public void onNotMemberLoginComplete(int _processID)
    {
        RemoteLogger.pushToRemote(false, "SampleHeroS2", "onRealLoginComplete()");
        // Non-members get no ticker, but the same login preferences as a real login are saved.
        App.getInstance().getMainStartActivity().setTickerShow(false);

        App.loginCompleted = true;
        mGlobalData.initKdreamData();
        mSharedPreference.putBoolean("HEROS2_DEVICE_LOGIN", true);
        mSharedPreference.commit();
        mSharedPreference.putBoolean("HEROS_REAL_LOGIN", true);
        mSharedPreference.commit();

        // A reconnect keeps the screens and only resumes managers, notifies the screen with 1022
        // and checks interrupted IO.
        if (getConnectionManager().isReconnectMode()) {

            resumeManager();
            sendMessageToActivity(1022, 0, 0, null);
            ReconnectCheckWingNotiPopup();
        } else {
            // A fresh login clears embedded screens and the back stack and creates a new
            // AccountManager before the first screen opens.
            getLocalActivityManager().removeAllActivities();
            App.getInstance().getBackStack().clear();

            mAccountManager = new AccountManager(mService);

            getHistoryManager().loadHistoryFromPref();

            RemoteLogger.pushToRemote(true, "SampleHeroS2", "$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$ ");
            RemoteLogger.pushToRemote(true, "SampleHeroS2", "App.getInstance().getLinkState() = " + App.getInstance().isSessionActive());
            RemoteLogger.pushToRemote(true, "SampleHeroS2", "$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$ ");

            if (mGlobalData.m_bAppSettingSwtSaveLastScreen) {

                ArrayList<String> arlastSceen = App.getInstance().getMainStartActivity().getLastScreenId();
                String viewId = arlastSceen.get(0);
                String prevViewID = arlastSceen.get(1);

                if(viewId.length() == 6) {
                    viewId.substring(0, 4);
                }

                // certFreeMode restores the saved screen directly. Otherwise a saved level-2 menu
                // goes through checkDoGoingToMyMenuAndGotoView with "0125", and with nothing saved
                // "0125" opens.
                if (App.certFreeMode) {
                    gotoView(viewId, false, prevViewID, true);
                } else if( prevViewID.equals("") == false ) {
                    App.getInstance().getMainStartActivity().checkDoGoingToMyMenuAndGotoView("0125", prevViewID);
                } else {
                    gotoView("0125", false, "", true);
                }
                App.getInstance().getMainStartActivity().resetPopupID();
            } else {
                gotoView("0125", false, "", true);
                App.getInstance().getMainStartActivity().resetPopupID();
            }

        }
    }

    public void onRealLoginComplete(int _processID)
    {
        RemoteLogger.pushToRemote(false, "SampleHeroS2", "onRealLoginComplete()");
        App.beforeRealLogin = false;
        App.loginCompleted = true;
        // The ticker appears only when the index ticker setting is on.
        if( getGlobalData().getLookAtJisuticker() ) {
            App.getInstance().getMainStartActivity().setTickerShow(true);
        }

        mGlobalData.initKdreamData();
        mSharedPreference.putBoolean("HEROS2_DEVICE_LOGIN", true);
        mSharedPreference.commit();
        mSharedPreference.putBoolean("HEROS_REAL_LOGIN", true);
        mSharedPreference.commit();

        mMarketingPopup.showPopup();
        if (getConnectionManager().isReconnectMode()) {
            // On reconnect, a saved account password is cleared unless the save-password setting
            // is on.
            if( !App.getInstance().getGlobalData().m_bAppSettingSwtSaveAccountPW ) {
                mAccountManager.clearSavedPassword();
            }

            resumeManager();

            // After process 13, the two menu checks run one after the other, so either can call
            // gotoView("0129"). A screen passing level 0 then re-opens certificate screens when
            // coming from certificate selection, or refreshes.
            if( _processID == 13 ) {
                String currentId = App.getInstance().getMainStartActivity().getCurrentId();

                if (App.getInstance().getHeroSViewManager().canAccessMenu(currentId, 2)
                        || App.getInstance().getHeroSViewManager().canAccessMenu(currentId, 3)
                        || App.getInstance().getHeroSViewManager().canAccessMenu(currentId, 4)) {
                    gotoView("0129", false, "", true);
                }

                if (!App.getInstance().getHeroSViewManager().canAccessMenu(currentId, 0)) {
                    gotoView("0129", false, "", true);
                } else if (App.getInstance().getConnectionManager().m_fromCertselect) {
                    if (App.getInstance().getMainStartActivity().getCurrentId().equals("0111"))
                        gotoView("0111", false, null, true);
                    else if (App.getInstance().getMainStartActivity().getCurrentId().equals("00044"))
                        gotoView("00044", false, null, true);
                    else if (App.getInstance().getMainStartActivity().getCurrentId().equals("00045"))
                        gotoView("00045", false, null, true);
                    else if (App.getInstance().getMainStartActivity().getCurrentId().equals("MTSCertPasswd"))
                        App.getInstance().getMainStartActivity().gotoViewJustShow("MTSCertPasswd", false);
                    else
                        App.getInstance().getConnectionManager().BeginProcess(10);
                } else {
                    ((BaseActivity) App.getInstance().getMainStartActivity().getCurrentActivity()).refresh();
                }
            } else {
                // Other reconnects reopen the current certificate screen ("0111", "00044", "00045"
                // or "MTSCertPasswd") when coming from certificate selection. A different screen
                // starts process 10, and without certificate selection the current screen just
                // refreshes.
                if (App.getInstance().getConnectionManager().m_fromCertselect) {
                    if (App.getInstance().getMainStartActivity().getCurrentId().equals("0111"))
                        gotoView("0111", false, null, true);
                    else if (App.getInstance().getMainStartActivity().getCurrentId().equals("00044"))
                        gotoView("00044", false, null, true);
                    else if (App.getInstance().getMainStartActivity().getCurrentId().equals("00045"))
                        gotoView("00045", false, null, true);
                    else if (App.getInstance().getMainStartActivity().getCurrentId().equals("MTSCertPasswd"))
                        App.getInstance().getMainStartActivity().gotoViewJustShow("MTSCertPasswd", false);
                    else
                        App.getInstance().getConnectionManager().BeginProcess(10);
                } else {
                    ((BaseActivity) App.getInstance().getMainStartActivity().getCurrentActivity()).refresh();
                }
            }
            sendMessageToActivity(1022, 0, 0, null);
            ReconnectCheckWingNotiPopup();
        } else {

            getLocalActivityManager().removeAllActivities();
            App.getInstance().getBackStack().clear();

            mAccountManager = new AccountManager(mService);


            getHistoryManager().loadHistoryFromPref();

            resumeManager();


            RemoteLogger.pushToRemote(true, "SampleHeroS2", "$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$ ");
            RemoteLogger.pushToRemote(true, "SampleHeroS2", "App.getInstance().getLinkState() = "+App.getInstance().isSessionActive());
            RemoteLogger.pushToRemote(true, "SampleHeroS2", "$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$ ");

            // A link session opens the linked menu without saving a back key. The intro view is
            // hidden first when the target needs no certificate, or needs one but the id is an
            // emergency id or the link login state is 4.
            if (App.getInstance().isSessionActive()) {
                String targetID = App.getInstance().getMainStartActivity().getViewIDFromLinkMenuID(mLinkMenuID);
                boolean needToSaveBackkey = false;

                if( getMenuInfoTable().getUseCert(targetID) == false
                        || (getMenuInfoTable().getUseCert(targetID) == true && App.getInstance().getConnectionManager().isEmergencyID())
                        || (getMenuInfoTable().getUseCert(targetID) == true && App.getInstance().getMainStartActivity().getLinkLoginState() == 4 ))
                    App.getInstance().getConnectionManager().invisibleIntroView();

                gotoView(App.getInstance().getMainStartActivity().getViewIDFromLinkMenuID(mLinkMenuID), needToSaveBackkey, "", true);
            } else {
                if (mGlobalData.m_bAppSettingSwtSaveLastScreen) {

                    ArrayList<String> arlastSceen = App.getInstance().getMainStartActivity().getLastScreenId();
                    String viewId = arlastSceen.get(0);
                    String prevViewID = arlastSceen.get(1);
                    String menuViewId;

                    // Six-character ids carry a two-character suffix that is dropped for menu
                    // checks. For example, "013001" is checked as "0130".
                    if(viewId.length() == 6) {
                        menuViewId = viewId.substring(0, 4);
                    } else {
                        menuViewId = viewId;
                    }


                    if (App.pushEnabled) {
                        // In this branch, "port", "special" and "quick" pushes navigate only when
                        // canAccessMenu(id, 10) is false, while "vod" always picks its tab screen.
                        // Returning here also skips the push data rewrite and IoListClean at the
                        // end.
                        if (getIntent().getBooleanExtra("ExternalStart", false)) {
                            String msg = getIntent().getStringExtra("Msg");
                            RemoteLogger.pushToRemote(false,"jhkim", "MainStartActivity2 msg:"+msg);
                            saveMsgID = getIntent().getStringExtra("MsgID");

                            if(msg != null) {
                                HashMap<String, String> param = JongmokUtil.parseMessage(msg);
                                String svc_gubun = param.get("svc_gubun");
                                mExpCode = param.get("exp_code");
                                mExpName = param.get("exp_name");
                                if(svc_gubun != null) {
                                    if(svc_gubun.startsWith("port")){
                                        if(!App.getInstance().getHeroSViewManager().canAccessMenu("0182", 10)) {
                                            String strGotoID = "0182";
                                            gotoView(strGotoID, false, "", true);
                                        }
                                    } else if(svc_gubun.equalsIgnoreCase("special")){
                                        if(!App.getInstance().getHeroSViewManager().canAccessMenu("0175", 10)) {
                                            String strGotoID = "0175";
                                            gotoView(strGotoID, false, "", true);
                                        }
                                    } else if(svc_gubun.equalsIgnoreCase("quick")){
                                        if(!App.getInstance().getHeroSViewManager().canAccessMenu("0179", 10)) {
                                            String strGotoID = "0179";
                                            gotoView(strGotoID, false, "", true);
                                        }
                                    } else if(svc_gubun.equalsIgnoreCase("vod")){
                                        String tab = param.get("tab");
                                        String strGotoID = "0176";
                                        if(tab != null && tab.length() != 0) {
                                            if (tab.equals("1")) {
                                                strGotoID = "0176";
                                                gotoView(strGotoID, false, "", true);
                                            } else if (tab.equals("2")) {
                                                strGotoID = "0177";
                                                gotoView(strGotoID, false, "", true);
                                            } else if (tab.equals("3")) {
                                                strGotoID = "0178";
                                                gotoView(strGotoID, false, "", true);
                                            } else{
                                                gotoView(strGotoID, false, "", true);
                                            }
                                        } else
                                            gotoView(strGotoID, false, "", true);
                                    }
                                }
                            }

                            App.getInstance().getMainStartActivity().resetPopupID();
                            getIntent().removeExtra("ExternalStart");
                            return;
                        } else if(mNotiFlag) {
                            RemoteLogger.pushToRemote(false,"jhkim", "MainStartActivity22 ");
                            App.getInstance().getMainStartActivity().resetPopupID();
                            mNotiFlag = false;
                            return;
                        }
                    }


                    // certFreeMode restores the saved screen with its level-2 menu as the
                    // parameter.
                    if (App.certFreeMode) {
                        gotoView(viewId, false, prevViewID, true);
                        App.getInstance().getMainStartActivity().resetPopupID();
                        return;
                    }

                    // 회원 전용 유효 계좌가 아닐 경우 접속후 팝업 노출
                    int idStatus = getConnectionManager().getUserIDStatus();
                    if (idStatus > 0 && getConnectionManager().getLoginServerMode() == 0 ) {
                        if( mMenuInfoTable.getUseCert(menuViewId) ) {
                            gotoView("0129", false, "", true);
                        } else {
                            gotoView(viewId, false, prevViewID, true);
                            App.getInstance().getMainStartActivity().resetPopupID();
                        }
                        getConnectionManager().showPopupForTempID(idStatus);
                        return;
                    }

                    // Restricted screens fall back to "0129", through the saved level-2 menu when
                    // there is one. Level 0 failures do the same without resetting the popup id.
                    if (App.getInstance().getHeroSViewManager().canAccessMenu(menuViewId, 2)
                            || App.getInstance().getHeroSViewManager().canAccessMenu(menuViewId, 3)
                            || App.getInstance().getHeroSViewManager().canAccessMenu(menuViewId, 4)
                            || App.getInstance().getHeroSViewManager().canAccessMenu(menuViewId, 6)
                            || App.getInstance().getHeroSViewManager().canAccessMenu(menuViewId, 5)
                            || App.getInstance().getHeroSViewManager().canAccessMenu(menuViewId, 7)
                            || App.getInstance().getHeroSViewManager().canAccessMenu(menuViewId, 8)) {
                        String gotoId = "0129";

                        if( prevViewID.equals("") == false ) {
                            App.getInstance().getMainStartActivity().checkDoGoingToMyMenuAndGotoView(gotoId, prevViewID);
                        } else {
                            gotoView(gotoId, false, "", true);
                        }
                        App.getInstance().getMainStartActivity().resetPopupID();
                        return;
                    } else if (!App.getInstance().getHeroSViewManager().canAccessMenu(menuViewId, 0)) {
                        String gotoId = "0129";

                        if( prevViewID.equals("") == false ) {
                            App.getInstance().getMainStartActivity().checkDoGoingToMyMenuAndGotoView(gotoId, prevViewID);
                        } else {
                            gotoView(gotoId, false, "", true);
                        }
                    } else {
                        // Level 10 screens fall back to "0125". After a failed interest-list load,
                        // a saved "0129" screen opens as "0130". Everything else restores the
                        // saved screen.
                        if (App.getInstance().getHeroSViewManager().canAccessMenu(menuViewId, 10)) {
                            String gotoId = "0125";

                            if( prevViewID.equals("") == false ) {
                                App.getInstance().getMainStartActivity().checkDoGoingToMyMenuAndGotoView(gotoId, prevViewID);
                            } else {
                                gotoView(gotoId, false, "", true);
                            }
                            App.getInstance().getMainStartActivity().resetPopupID();
                            return;
                        } else if (App.getInstance().getMainStartActivity().getGwansimLoadState()
                                && viewId.substring(0, 4).equals("0129")){
                            gotoView("0130", false, prevViewID, true);
                        } else {
                            gotoView(viewId, false, prevViewID, true);
                        }
                    }

                } else {


                    // Without the saved-screen setting, a push routes without any access check. If
                    // there is no push, "0125" opens.
                    if (App.pushEnabled) {
                        if (getIntent().getBooleanExtra("ExternalStart", false)) {
                            String msg = getIntent().getStringExtra("Msg");
                            RemoteLogger.pushToRemote(false, "jhkim", "MainStartActivity3 msg:" + msg);
                            saveMsgID = getIntent().getStringExtra("MsgID");

                            if (msg != null) {
                                HashMap<String, String> param = JongmokUtil.parseMessage(msg);
                                String svc_gubun = param.get("svc_gubun");
                                mExpCode = param.get("exp_code");
                                mExpName = param.get("exp_name");

                                if (svc_gubun != null) {
                                    if (svc_gubun.startsWith("port")) {
                                        String strGotoID = "0182";
                                        gotoView(strGotoID, false, "", true);
                                    } else if (svc_gubun.equalsIgnoreCase("special")) {
                                        String strGotoID = "0175";
                                        gotoView(strGotoID, false, "", true);
                                    } else if (svc_gubun.equalsIgnoreCase("quick")) {
                                        String strGotoID = "0179";
                                        gotoView(strGotoID, false, "", true);
                                    } else if (svc_gubun.equalsIgnoreCase("vod")) {
                                        String tab = param.get("tab");
                                        String strGotoID = "0176";
                                        if (tab != null && tab.length() != 0) {
                                            if (tab.equals("1")) {
                                                strGotoID = "0176";
                                                gotoView(strGotoID, false, "", true);
                                            } else if (tab.equals("2")) {
                                                strGotoID = "0177";
                                                gotoView(strGotoID, false, "", true);
                                            } else if (tab.equals("3")) {
                                                strGotoID = "0178";
                                                gotoView(strGotoID, false, "", true);
                                            } else {
                                                gotoView(strGotoID, false, "", true);
                                            }
                                        } else
                                            gotoView(strGotoID, false, "", true);
                                    }
                                }
                            }

                            App.getInstance().getMainStartActivity().resetPopupID();
                            getIntent().removeExtra("ExternalStart");
                            return;
                        } else if (mNotiFlag) {
                            RemoteLogger.pushToRemote(false, "jhkim", "MainStartActivity33");
                            App.getInstance().getMainStartActivity().resetPopupID();
                            mNotiFlag = false;
                            return;
                        }
                    }
                    gotoView("0125", false, "", true);
                }
                App.getInstance().getMainStartActivity().resetPopupID();
            }
        }

        //PushService 데이터 직렬화
        if(App.pushEnabled) {
            // saveMeache runs only when App.callReflectiveWithParams() differs from the stored
            // value, whose default "1" makes it run at least once. The new value is then stored,
            // so the rewrite happens once per change.
            String str = App.callReflectiveWithParams();
            String firstSaveMeache = mSharedPreference.getStringOrDefault("FirstsaveMeche", "1");


            if (!firstSaveMeache.equals(str))
            {
                saveMeache();
                mSharedPreference.putString("FirstsaveMeche",App.callReflectiveWithParams());
                mSharedPreference.commit();
            }
        }
        // Clearing the IO list here means interrupted-request warnings from earlier sessions are
        // not repeated.
        IoListClean();
    }

    public void resetTargetApp(Intent _target) {
        // Blanks every link extra. LGTP and CTID are stored as strings, so a later getIntExtra on
        // them returns its default, 2 and 0 in setLinkValue.
        _target.putExtra("LINK", false);
        _target.putExtra("MENU", "");               	// 메뉴값
        _target.putExtra("CODE", "");               	// 종목코드
        _target.putExtra("DVID",  "");                  // 단말 아이디
        _target.putExtra("USID", "");               	// 사용자 아이디
        _target.putExtra("PSWD", ""); 					// 사용자 비밀번호
        _target.putExtra("CPWD", "");					// 인증서 비밀번호
        _target.putExtra("CTDN", "");					// 인증서 DN
        _target.putExtra("LGTP", "");
        _target.putExtra("CTID", "");					// 인증서 인덱스
    }

    public void onRealLoginCompleteBySimpleReconnect() {
        RemoteLogger.pushToRemote(false, "SampleHeroS2", "onRealLoginCompleteBySimpleReconnect()");
        // Resumes managers, then refreshes the current screen or reopens the certificate flow, as
        // the reconnect branch of onRealLoginComplete does.
        resumeManager();

        if (!App.getInstance().getConnectionManager().m_fromCertselect) {
            ((BaseActivity) App.getInstance().getMainStartActivity().getCurrentActivity()).refresh();
        } else {
            if (App.getInstance().getMainStartActivity().getCurrentId().equals("0111"))
                gotoView("0111", false, null, true);
            else if (App.getInstance().getMainStartActivity().getCurrentId().equals("00044"))
                gotoView("00044", false, null, true);
            else if (App.getInstance().getMainStartActivity().getCurrentId().equals("00045"))
                gotoView("00045", false, null, true);
            else if (App.getInstance().getMainStartActivity().getCurrentId().equals("MTSCertPasswd"))
                App.getInstance().getMainStartActivity().gotoViewJustShow("MTSCertPasswd", false);
            else
                App.getInstance().getConnectionManager().BeginProcess(10);
        }
        sendMessageToActivity(1022, 0, 0, null);
        ReconnectCheckWingNotiPopup();
        IoListClean();
    }

    private void resumeManager() {
        // Managers are not resumed while "00050" is the current screen.
        if (!App.getInstance().getMainStartActivity().getCurrentId().equals("00050")) {
            getHyunjongmokManager().onSuccess();
            getHistoryManager().onSuccess();
            getTickerManager().onSuccess();
        }
    }


    @Deprecated
    public void saveAppLinkCurrentActivityID() {
        // Writes a bare view id with no ';'. getLastScreenId then finds one part instead of three
        // and falls back to "0129".
        mSharedPreference.putString(MAINPREF_LASTSCREEN, App.getInstance().getMainStartActivity().getViewIDFromLinkMenuID(mLinkMenuID));
        mSharedPreference.commit();
    }

    public void saveCurrentActivityID() {
        String fullMenuId = getFullMenuId();
        String toSaveString;
        // Does nothing when there is no menu id.
        if (fullMenuId == null || fullMenuId.length() <= 0)	// 예외처리
            return;

        // The full id splits into 2, 3 and the remaining characters, each turned into a stored
        // name with MyMenu.getVNfromID. A six-character tail keeps its last two characters
        // unconverted. For example, "01063013001" is saved as VN("01");VN("063");VN("0130")+"01".
        String keepID = fullMenuId.substring(0, 2);
        String earlyID = fullMenuId.substring(2, 5);
        String laterID = fullMenuId.substring(5);
        if (laterID.length() == 6) {
            laterID = MyMenu.getVNfromID(laterID.substring(0, 4)) + laterID.substring(4);
        } else {
            laterID = MyMenu.getVNfromID(laterID);
        }

        toSaveString = MyMenu.getVNfromID(keepID) + ";" + MyMenu.getVNfromID(earlyID) + ";" + laterID;
        mSharedPreference.putString(MAINPREF_LASTSCREEN, toSaveString);
        mSharedPreference.commit();
    }

    /** The screen saved by saveCurrentActivityID: [screen ID, level 2 menu ID]. */
    public ArrayList<String> getLastScreenId() {
        ArrayList<String> ids = new ArrayList<>();
        String[] saved = mSharedPreference.getStringOrDefault(MAINPREF_LASTSCREEN, "").split(";");
        String viewId = null;
        String menu2Id = null;
        // Needs exactly three parts. The third part is first looked up whole, then retried without
        // a two-character suffix that is added back afterwards, which undoes
        // saveCurrentActivityID. Missing values become "0129" and "".
        if (saved.length == 3) {
            viewId = MyMenu.getIDfromVN(saved[2]);
            if (viewId == null && saved[2].length() > 2) {
                String later = saved[2];
                viewId = MyMenu.getIDfromVN(later.substring(0, later.length() - 2));
                if (viewId != null)
                    viewId += later.substring(later.length() - 2);
            }
            menu2Id = MyMenu.getIDfromVN(saved[1]);
        }
        ids.add(viewId == null ? "0129" : viewId);
        ids.add(menu2Id == null ? "" : menu2Id);
        return ids;
    }

    public boolean getDisconnetFlag(){
        return m_bDiconnectFlag;
    }

    public void setDisconnetFlag(boolean flag){
        m_bDiconnectFlag = flag;
    }


    public void setTimeZoneAsiaSeoul(String activityName) {
        TimeZone asiaSeoul = TimeZone.getTimeZone("Asia/Seoul");
        TimeZone defaultTz = TimeZone.getDefault();

        String stBefore = (defaultTz==null? "[TimeZone_Before] TimeZone.getDefault() is null" :
                "[TimeZone_Before] " + defaultTz.getID() + ", " + defaultTz.getDisplayName(false, TimeZone.SHORT)+", "+activityName);
        RemoteLogger.pushToRemote(false, "TimeZone", stBefore);

        // The JVM default zone is replaced only when it differs from Asia/Seoul, and the zone is
        // logged before and after.
        if (defaultTz == null || !asiaSeoul.equals(defaultTz))
            TimeZone.setDefault(asiaSeoul);

        defaultTz = TimeZone.getDefault();
        String stAfter = (defaultTz==null? "[TimeZone_After ] TimeZone.getDefault() is null" :
                "[TimeZone_After ] " + defaultTz.getID() + ", " + defaultTz.getDisplayName(false, TimeZone.SHORT)+", "+activityName);
        RemoteLogger.pushToRemote(false, "TimeZone", stAfter);
    }

    public String getCertFirst1;
    public String certificates_Completed;
    public String kwpush_Completed;
    public String linkInfo_Completed;
    public Handler mHandlerDisconnect;
    public Runnable mRunnableDisconnect;

    public void ConnectionServiceDisconnect(){
        // Does nothing when there is no service. Otherwise it disconnects and raises the flag that
        // getDisconnetFlag reports.
        if(getService() != null) {
            getService().Disconnect();
            setDisconnetFlag(true);
        }
    }

    public void onDisconnectTimerStop()
    {
        if (mHandlerDisconnect != null)
            mHandlerDisconnect.removeCallbacks(mRunnableDisconnect);
    }

    public void onDisconnectTimerStart()
    {
        // Restarting cancels the pending runnable first, so only the latest five-minute countdown
        // can fire. The disconnect flag is cleared as the countdown starts.
        if (mRunnableDisconnect != null)
            onDisconnectTimerStop();


        // 5분 후 자동 접속 해제
        mHandlerDisconnect = new Handler();
        mRunnableDisconnect = new Runnable(){

            @Override
            public void run() {
                if(App.getInstance().getService() != null) {
                    RemoteLogger.pushToRemote(true, "JIHOON", "AUTO DISCONNECT");
                    App.getInstance().getMainStartActivity().ConnectionServiceDisconnect();
                }
            }
        };

        mHandlerDisconnect.postDelayed(mRunnableDisconnect, 300000L);
        setDisconnetFlag(false);

    }

    public void SystemAlrimPopup(String _title, String _url) {
        new SystemAlrimPopup(this).show(_title, _url);
    }

    private Boolean getAvailableTargetApp(String _TargetAppName) {

        // Scans the full installed list and reports a match on the exact package name. A null name
        // never matches.
        PackageManager pm = this.getPackageManager();
        List<ApplicationInfo> installedApps = pm.getInstalledApplications(0);
        boolean bChkExistApp = false;

        for (ApplicationInfo appInfo : installedApps) {

            if (appInfo.packageName.equals(_TargetAppName)) {

                bChkExistApp = true;
            }
        }
        return bChkExistApp;
    }

    public void exitAppForPermission(){
        // The wrapper restart and root check run before the task moves back. AppDestroy stops the
        // services, and System.exit then ends the process.
        V3MobilePlusWrapper.restart(App.getInstance().getMainStartActivity(), false);
        App.getInstance().getMainStartActivity().setURLViewFlag(false);
        V3MobilePlusWrapper.getInstance(App.getInstance().getMainStartActivity()).runRootCheck();
        moveTaskToBack(true);
        AppDestroy();
        finish();
        System.exit(0);
    }

    public void deleteFolder(File targetFolder) {
        // Files are deleted and subfolders recursed into before the folder itself, because
        // File.delete fails on a non-empty directory.
        File[] files = targetFolder.listFiles();
        int length = files.length;
        if (length > 0) {
            for (int i = 0; i < length; i++) {
                if (files[i].isFile()) {
                    files[i].delete();
                } else {
                    deleteFolder(files[i]);
                }
            }
        }
        targetFolder.delete();
    }

    public void dynamicPopup() {
        new DynamicPopup(this).show();
    }

    public void showIllegalPopup() {
        View view = new View(this);
        view.setBackgroundResource(R.drawable.img_logininfopopup);
        // Shows a 420 by 360 modal with the login-info image and a single confirm button.
        SUIListModal modal = new SUIListModal(App.getInstance().getMainStartActivity(), view, 420, 360, 3);
        modal.setCloseBtnText("확인");
        modal.showAtLocation(App.getInstance().getMainStartActivity().getWindow().getDecorView(), "ID비밀번호 재설정");
    }

    public class PushBindPopup extends LUICustomDialog {
        public TextView mSeverInfoTv;
        public TextView mTitleTv;
        public TextView mDetailTv;
        public DialogInterface.OnCancelListener mListener;

        public PushBindPopup(Context context,
                             DialogInterface.OnCancelListener cancelListener) {
            super(context, R.style.Theme_CustomDialog);
            setContentView(R.layout.c_popup_mainframe_connectionstatus);

            mDetailTv = (TextView) findViewById(R.id.connection_popup_detail);
            mTitleTv = (TextView) findViewById(R.id.connection_popup_title);
            mSeverInfoTv = (TextView) findViewById(R.id.connection_popup_serverinfo);

            mListener = cancelListener;
        }

        /**
         * Overridden without calling super, so cancelling, for example with back, only notifies
         * the listener and leaves the dialog open. mTimerHandler dismisses it.
         */
        @Override
        public void cancel() {
            mListener.onCancel(null);
        }

        public void setCustomDetailInfo(String _msg) {
            // Text is replaced only when it has a visible character, so an empty string keeps the
            // layout's current text.
            if (TextUtils.isGraphic(_msg))
                mDetailTv.setText(_msg);
        }

        public void setCustomServerInfo(String _info) {
            if (TextUtils.isGraphic(_info))
                mSeverInfoTv.setText(_info);
        }

        public void setCustomTitle(String _title)
        {
            if(TextUtils.isGraphic(_title))
                mTitleTv.setText(_title);
        }
    }

    public void setPushBindService() {
        // With no ConnectionService instance yet, the service is started and polled. A found
        // instance sends "Complete" to mTimerHandler, which calls this method again and takes the
        // bind branch.
        if(App.getInstance().getMainStartActivity().getConnectionService() == null) {

            if(mPushBindPopup == null || mPushBindPopup.isShowing() != true) {
                mPushBindPopup = new PushBindPopup(App.getInstance().getMainStartActivity(), new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                    }
                });
            }
            mPushBindPopup.setCustomTitle("연결중");
            mPushBindPopup.setCustomDetailInfo("푸쉬 서비스와 연결중입니다.");
            mPushBindPopup.setCustomServerInfo("");
            if (mPushBindPopup.isShowing() != true)
                mPushBindPopup.show();
            // Each miss raises the counter, and a miss with the counter at 5 fails. Runs start at
            // 800 ms and repeat every 200 ms, so failure comes at about 1800 ms.
            m_iPushReTryCnt = 0;
            startService(new Intent(App.getInstance().getMainStartActivity(), ConnectionService.class));
            // 서비스 연결을 주기적으로 확인하고 5회 초과 시 실패 처리
            m_tPushTimerTask = new TimerTask() {
                @Override
                public void run() {
                    if (App.getInstance().getMainStartActivity().getConnectionService() != null) {
                        if(m_tPushTimer != null){
                            m_tPushTimer.cancel();
                            m_tPushTimer = null;
                        }
                        if(m_tPushTimerTask != null){
                            m_tPushTimerTask.cancel();
                            m_tPushTimerTask = null;
                        }
                        // The task runs on the Timer thread, so results go through mTimerHandler
                        // to reach the UI thread.
                        Message mg = Message.obtain(mNotiHandler, 0, "Complete");
                        mTimerHandler.sendMessage(mg);
                    } else {
                        if (m_iPushReTryCnt >= 5) {
                            if(m_tPushTimer != null){
                                m_tPushTimer.cancel();
                                m_tPushTimer = null;
                            }
                            if(m_tPushTimerTask != null){
                                m_tPushTimerTask.cancel();
                                m_tPushTimerTask = null;
                            }
                            Message mg = Message.obtain(mNotiHandler, 0, "Fail");
                            mTimerHandler.sendMessage(mg);
                        } else {
                            m_iPushReTryCnt++;
                        }
                    }
                }
            };
            m_tPushTimer = new Timer();
            m_tPushTimer.schedule(m_tPushTimerTask, 800, 200);
        }else{
            App.getInstance().getMainStartActivity().getConnectionService().bindPushService();
        }
    }


    public void setPushUnBindService() {
        if(App.getInstance().getMainStartActivity().getConnectionService() != null) {
            App.getInstance().getMainStartActivity().getConnectionService().unbindPushService();
        }
    }

    public TimerTask m_tPushTimerTask = null;
    public Timer       m_tPushTimer = null;
    public int m_iPushReTryCnt = 0;
    public PushBindPopup mPushBindPopup = null;

    public void setGoingToViewIDtoMain(String _viewID) {
        setGoingToViewID(_viewID);
    }

    public void exitAppPopup() {
        LUINotiPopup alrimPopup = new LUINotiPopup(this, "알림", "키워드림이 종료됩니다.", "종료","취소");
        alrimPopup.setOnPressButtonListener(new LUINotiPopup.OnPressButtonListener() {
            @Override
            public boolean onPressButton(int _key) {
                // Button 0 finishes the app through the connection manager. Any other button only
                // closes the popup.
                if (_key == 0) {
                    getConnectionManager().doAppFinish();
                }
                return true;
            }
        });
        alrimPopup.showDialog();
    }


    public LUINotiPopup beforePopup = null;
    public void onScanResultProcess(final String packageName){
        Log.d("V3Interface", "onScanResultProcess() onScanResult(packageName) : " + packageName);
        PackageManager pm = getApplicationContext().getPackageManager();
        StringBuilder appNames = new StringBuilder();
        // packageName holds names separated by ';'. Each name is shown by its label, or by the raw
        // name when the lookup throws.
        String[] sPackageInstall = packageName.split(";");
        for (String name : sPackageInstall) {
            try {
                if (name != null && !name.isEmpty()) {
                    ApplicationInfo ai = pm.getApplicationInfo(name, 0);
                    Log.d("V3Interface", "onScanResultProcess() Label = " + pm.getApplicationLabel(ai));
                    appNames.append(pm.getApplicationLabel(ai)).append("\n");
                }
            } catch (Exception e) {
                appNames.append(name).append("\n");
                e.printStackTrace();
            }
        }
        final String viewString =  appNames.toString();
        if(!packageName.isEmpty()) {
            runOnUiThread(() -> {
                // The count comes from splitting the joined labels. For example, "a;b" gives
                // "A\nB\n", split drops the trailing empty piece, and the count is 2.
                String message = String.format("고객님의 스마트폰에서 실행중인 원격 앱을 탐지 하였습니다.\n\n실행중인 원격 앱: %d 건\n%s\n안전한 거래를 위해 원격 앱을 종료 및 삭제 후 예시증권 앱을 이용해 주시기 바랍니다.", viewString.split("\n").length, viewString);
                final LUINotiPopup alrimPopup = new LUINotiPopup(App.getInstance().getMainStartActivity(), "전자금융사기 예방 안내", message, "삭제 바로가기", "종료");
                alrimPopup.setOnPressButtonListener(new LUINotiPopup.OnPressButtonListener() {
                    @Override
                    public boolean onPressButton(int _key) {

                        isRootCheckPopupShown = false;
                        // Button 0 opens the settings page of the first package and sets
                        // isCallSettings, which the settings result clears. Button 1 marks
                        // isRootCheckPopup and runs the root check again. Both then finish the
                        // app, and any other key returns without finishing.
                        switch (_key) {
                            case 0:
                                Intent uninstallIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                String pkg = packageName.split(";")[0];
                                uninstallIntent.setData(Uri.parse("package:" + pkg));
                                startActivityForResult(uninstallIntent, ACTION_APPLICATION_DETAILS_SETTINGS);
                                isCallSettings = true;
                                break;
                            case 1:
                                isRootCheckPopup = true;
                                V3MobilePlusWrapper.getInstance(getApplicationContext()).runRootCheck();
                                break;
                            default:
                                return true;
                        }
                        App.getInstance().getMainStartActivity().getConnectionManager().doAppFinish();
                        return true;
                    }
                });

                alrimPopup.disableBackKey();
                if (beforePopup != null) {
                    isRootCheckPopupShown = beforePopup.isShow();
                } else {
                    isRootCheckPopupShown = false;
                }
                // Shown only while active and when no earlier warning is still open. The popup is
                // remembered so the next scan result can check that.
                if (isRootCheckPopup == false && isRootCheckPopupShown == false && isCallSettings == false && isOnPause == false) {
                    isRootCheckPopupShown = true;
                    alrimPopup.showDialog();
                    beforePopup = alrimPopup;
                }
            });
        }
    }

    public void openWebUrl(String _url){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(_url));
        startActivity(intent);
    }

    public void startLogonProcess(){

        // A link session with link accounts enabled asks for confirmation when another user is
        // already logged in. Otherwise it starts process 11, or 12 for link login state 4. Without
        // a link, process 0 starts.
        if (App.getInstance().isSessionActive()) {
            if (App.getInstance().getUserInfo().useLinkAccount) {
                if (!(mLinkUserID.equals(App.getInstance().getUserInfo().loginId)) && !App.getInstance().getUserInfo().loginId.equals("")) {
                    mAppLinkUserConfirm = new AppLinkConfirm(App.getInstance().getMainStartActivity());
                    mAppLinkUserConfirm.showConfirm();
                } else {
                    if(mLinkLoginState != 4)
                        App.getInstance().getConnectionManager().BeginProcess(11);
                    else
                        App.getInstance().getConnectionManager().BeginProcess(12);
                }
            } else {
                if(mLinkLoginState != 4)
                    App.getInstance().getConnectionManager().BeginProcess(11);
                else
                    App.getInstance().getConnectionManager().BeginProcess(12);
            }
        } else {
            App.getInstance().getConnectionManager().BeginProcess(0);
        }

        android.util.Log.d("V3Interface", "Timer() before:");
        // After two seconds, on the Timer thread, the root check runs unless a remote-app warning
        // is active or showing.
        new java.util.Timer().schedule(
                new java.util.TimerTask() {
                    @Override
                    public void run() {
                        // 2 초 후
                        android.util.Log.d("V3Interface", "Timer() after:");
                        if (!isRootCheckPopup) {
                            if (!isRootCheckPopupShown) {
                                V3MobilePlusWrapper.getInstance(getApplicationContext()).performRootCheck(1056);
                            }
                        }

                    }
                },
                2000
        );
    }


    public void restore_KWPush(){
        String backupdir = JongmokUtil.getBasePath(this) + "/backup/";
        // On Android 11 and later, copies the backed-up push data into the base path's "KWpush"
        // folder.
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            JongmokUtil.copyFolder(backupdir + "KWPush", JongmokUtil.getBasePath(this) + "/KWpush");
        }
    }

    public void restore_NPKI_PRIV(){
        String backupdir = JongmokUtil.getBasePath(this) + "/backup/";
        // On Android 11 and later, copies the NPKI and PRIV backups into the App data directory.
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            JongmokUtil.copyFolder(backupdir + "NPKI", App.getInstance().getDataDir() + "/NPKI");
            JongmokUtil.copyFolder(backupdir + "PRIV", App.getInstance().getDataDir() + "/PRIV");
        }
    }

    // 저장소 정책 변경에 따라 백업된 인증서, 푸시, 연동 정보를 복원
    public void backed_file_recovery(){

        String basePath = JongmokUtil.getBasePath(this);

        String backupdir;

        // Three preference markers record finished steps, and when all say "completed" nothing
        // runs. Each step rereads the other markers before deleting the shared backup folder, so
        // it is removed only after the last step.
        certificates_Completed = JongmokUtil.getPrefString("pref_certificates_Completed", "");
        linkInfo_Completed = JongmokUtil.getPrefString("pref_linkInfo_Completed", "");
        kwpush_Completed = JongmokUtil.getPrefString("pref_kwpush_Completed", "");

        if(certificates_Completed.equalsIgnoreCase("completed") && linkInfo_Completed.equalsIgnoreCase("completed") && kwpush_Completed.equalsIgnoreCase("completed")){
            return;
        }

        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            String targetdir;

            // Certificates are restored only if the backup folder exists, and the step is then
            // marked done either way. If the other two steps are already done, the whole backup is
            // deleted and the method returns.
            if(!certificates_Completed.equalsIgnoreCase("completed")){
                backupdir = JongmokUtil.getBasePath(this) + "/backup/";

                if(new File(backupdir).exists()){
                    restore_NPKI_PRIV();
                    targetdir = basePath + "/backup/NPKI";
                    JongmokUtil.deleteRecursive(targetdir);
                    targetdir = basePath + "/backup/PRIV";
                    JongmokUtil.deleteRecursive(targetdir);
                }

                JongmokUtil.setPrefString("pref_certificates_Completed", "completed");

                linkInfo_Completed = JongmokUtil.getPrefString("pref_linkInfo_Completed", "");
                kwpush_Completed = JongmokUtil.getPrefString("pref_kwpush_Completed", "");

                if(linkInfo_Completed.equalsIgnoreCase("completed") && kwpush_Completed.equalsIgnoreCase("completed")) {
                    targetdir = basePath + "/backup";
                    JongmokUtil.deleteRecursive(targetdir);
                    return;
                }
            }

        } else {
            // Before Android 11, certificates are copied into the backup on every start, because
            // this branch sets no marker.
            backup_certificates();
        }

         if(!kwpush_Completed.equalsIgnoreCase("completed")){
        	 // On Android 11 and later, push data comes back from the backup. Earlier versions
        	 // move the external "KWpush" folder into the base path.
        	 if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                 String targetdir = "";
                 backupdir = JongmokUtil.getBasePath(this) + "/backup/";

                 if(new File(backupdir).exists()){
                     restore_KWPush();
                     targetdir = basePath + "/backup/KWPush";
                     JongmokUtil.deleteRecursive(targetdir);
                 }
                 JongmokUtil.setPrefString("pref_kwpush_Completed", "completed");

             } else {
            	 String targetdir = basePath + "/backup/KWPush";
            	 JongmokUtil.deleteRecursive(targetdir);

                 String sourcedir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/KWpush";
                 targetdir = JongmokUtil.getBasePath(this) + "/KWpush";

                 JongmokUtil.copyFolder(sourcedir, targetdir);
                 JongmokUtil.deleteRecursive(sourcedir);
             }

             certificates_Completed = JongmokUtil.getPrefString("pref_certificates_Completed", "");
             linkInfo_Completed = JongmokUtil.getPrefString("pref_linkInfo_Completed", "");

             if(certificates_Completed.equalsIgnoreCase("completed") && linkInfo_Completed.equalsIgnoreCase("completed")) {
                 String targetdir = basePath + "/backup";
                 JongmokUtil.deleteRecursive(targetdir);
             }

             JongmokUtil.setPrefString("kwpush_Completed", "completed");
        }

        if(!linkInfo_Completed.equalsIgnoreCase("completed")){
        	// On Android 11 and later, linkinfo.dat moves from the backup into the app data "data"
        	// folder and its step is marked done. Earlier versions move it from the fixed external
        	// path into the files folder's backup without setting a marker.
        	if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                String targetFile = "";
                File sourceFile = null;
                String file = basePath + "/backup/linkinfo.dat";
                sourceFile = new File(file);

                targetFile = App.getInstance().getUserInfo().getAppDataPath() + "/data";
                if (sourceFile.exists()) {
                    JongmokUtil.moveFile(sourceFile, targetFile, "linkinfo.dat");
                    JongmokUtil.deleteFile(file);
                }

                certificates_Completed = JongmokUtil.getPrefString("pref_certificates_Completed", "");

                if(certificates_Completed.equalsIgnoreCase("completed")) {
                    targetFile = basePath + "/backup";
                    JongmokUtil.deleteRecursive(targetFile);
                }

                JongmokUtil.setPrefString("pref_linkInfo_Completed", "completed");

            } else {
            	File sourceFile = new File("/storage/emulated/0/Obvatro/data/linkinfo.dat");
                String targetInfo_path = getFilesDir().getPath() + "/backup/";

                if (sourceFile.exists()) {
                    JongmokUtil.moveFile(sourceFile, targetInfo_path, "linkinfo.dat");
                }
            }
        }

    }
}
