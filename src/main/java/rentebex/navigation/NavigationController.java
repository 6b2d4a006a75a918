package rentebex.navigation;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import kr.co.prilevio.kiwoomherosd.R;
import kr.co.prilevio.kiwoomherosd.rentebex.navigation.AUTO_MenuTable;

import privovik.sui.SUIButton;

import unnamed.NavigationHistory;

/**
 * The activity group that hosts every screen of the app. Subclasses register their screens by ID in
 * AddAllActivities(); gotoView shows a registered screen in the content area, keeps the back stack
 * of full menu IDs (level 1 + level 2 + screen ID) and hands the previous screen ID and the start
 * parameter on through NavigationSendinfo.
 */
public abstract class NavigationController extends ActivityGroup {
    public static final String EXTRA_VIEW_ID = "NAV_VIEW_ID";
    public static final int CATEGORY_POPUP = 4;

    public S2MenuInfoTable mMenuInfoTable;
    public ArrayList<S2MenuInfo> mS2Menu = new ArrayList<>();
    public HashMap<String, Intent> mActivityTable = new HashMap<>();
    public NavigationSendinfo mSendInfo = new NavigationSendinfo();
    public NavigationHistory mBackStack;

    public ViewGroup mContentsLayout;
    public View mMenuBarArea;
    public View mMenu2BarArea;
    public View mTickerArea;
    public SUIButton mBtnSitemap;
    public TextView mTickerName, mTickerHyeonjaega, mTickerDaebiSign, mTickerDaebi, mTickerDeungrakryul, mTickerGeoraeryang;

    public String mCurrentId = "";
    public String mPopupID = "";
    public String mMenu2lvId = "";
    public String mOldMenu2Id = "";
    public String mOldMenu3Id = "";
    public boolean mOnSelect;
    public boolean mURLViewFlag;
    public int mMyMenuLvl2ListCnt;
    public int mFrameHeight;

    public String mGoingToViewId;
    public boolean mGoingToSaveBackkey;
    public Object mGoingToStartParam;
    public boolean mGoingToSimpleMove;
    public boolean m_bGotoInAppCert;

    // 화면 ID와 화면 클래스를 등록
    public abstract void AddAllActivities();

    public abstract MyMenu getMyMenu();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMenuInfoTable = new S2MenuInfoTable();
        setContentView(R.layout.m_mainframe_navigation);
        mContentsLayout = (ViewGroup) findViewById(R.id.nav_contents);
        mMenuBarArea = findViewById(R.id.nav_menubar_area);
        mMenu2BarArea = findViewById(R.id.nav_menu2bar_area);
        mTickerArea = findViewById(R.id.nav_ticker_area);
        mBtnSitemap = (SUIButton) findViewById(R.id.nav_btn_sitemap);
        mTickerName = (TextView) findViewById(R.id.nav_ticker_name);
        mTickerHyeonjaega = (TextView) findViewById(R.id.nav_ticker_hyeonjaega);
        mTickerDaebiSign = (TextView) findViewById(R.id.nav_ticker_daebisign);
        mTickerDaebi = (TextView) findViewById(R.id.nav_ticker_daebi);
        mTickerDeungrakryul = (TextView) findViewById(R.id.nav_ticker_deungrakryul);
        mTickerGeoraeryang = (TextView) findViewById(R.id.nav_ticker_georaeryang);
        mBackStack = new NavigationHistory((SUIButton) findViewById(R.id.nav_btn_back));
        AddAllActivities();
    }

    public void addActivity(String _id, Intent _intent) {
        _intent.putExtra(EXTRA_VIEW_ID, _id);
        mActivityTable.put(_id, _intent);
    }

    public Intent getActivityIntent(String _id) {
        return _id == null ? null : mActivityTable.get(_id);
    }

    public String getActivityId(Intent _intent) {
        return _intent == null ? null : _intent.getStringExtra(EXTRA_VIEW_ID);
    }

    public NavigationSendinfo getSendInfo() {
        return mSendInfo;
    }

    public S2MenuInfoTable getMenuInfoTable() {
        return mMenuInfoTable;
    }

    public NavigationHistory getBackStack() {
        return mBackStack;
    }

    public SUIButton getBtnSitemap() {
        return mBtnSitemap;
    }

    public String[] getFullMenuTable() {
        return AUTO_MenuTable.MENU_LIST;
    }

    /**
     * Shows the registered screen _id. An ID nothing registered is refused: nothing changes and
     * false is returned. With _saveBackkey the screen being left goes on the back stack.
     */
    public boolean gotoView(String _id, boolean _saveBackkey, Object _startParam, boolean _simpleMove) {
        Intent intent = getActivityIntent(_id);
        if (intent == null)
            return false;
        if (_saveBackkey && mCurrentId.length() > 0)
            mBackStack.push(getFullMenuId());
        mSendInfo.setOldViewId(mCurrentId);
        mSendInfo.setStartParam(_startParam);
        mSendInfo.setSimpleMoveFlag(_simpleMove);
        showView(_id, intent);
        return true;
    }

    /** Shows a registered screen without touching the back stack or the send info. */
    public boolean gotoViewJustShow(String _id, boolean _clearTop) {
        Intent intent = getActivityIntent(_id);
        if (intent == null)
            return false;
        if (_clearTop)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        showView(_id, intent);
        return true;
    }

    public void showView(String _id, Intent _intent) {
        if (mMenuInfoTable.getCategory(_id) == CATEGORY_POPUP) {
            mPopupID = _id;
        } else {
            mPopupID = "";
            String fullId = getFullMenuId(_id, null);
            if (fullId != null)
                mMenu2lvId = fullId.substring(2, 5);
        }
        mCurrentId = _id;
        Window window = getLocalActivityManager().startActivity(_id, _intent);
        mContentsLayout.removeAllViews();
        mContentsLayout.addView(window.getDecorView(), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * _type 1 goes back to the screen on top of the back stack (or stays when it is empty); any
     * other type only closes the popup being shown and returns to the screen under it.
     */
    public void runBackkeyAction(int _type) {
        if (_type == 1 && !mBackStack.isEmpty()) {
            String fullId = mBackStack.pop();
            String viewId = fullId.substring(5);
            mSendInfo.setOldViewId(mCurrentId);
            mSendInfo.setStartParam(fullId.length() > 9 ? fullId.substring(2, 5) : null);
            mSendInfo.setSimpleMoveFlag(true);
            Intent intent = getActivityIntent(viewId.length() > 5 ? viewId.substring(0, 4) : viewId);
            if (intent != null)
                showView(viewId.length() > 5 ? viewId.substring(0, 4) : viewId, intent);
        } else if (mPopupID.length() > 0) {
            String under = mSendInfo.getOldViewId();
            resetPopupID();
            gotoViewJustShow(under, false);
        }
    }

    public String getPopupID() {
        return mPopupID;
    }

    public void resetPopupID() {
        mPopupID = "";
    }

    public String getCurrentActivityId() {
        return mCurrentId;
    }

    public void setCurrentActivityId(String _id) {
        mCurrentId = _id == null ? "" : _id;
    }

    public android.app.Activity getCurrentActivity() {
        return getLocalActivityManager().getCurrentActivity();
    }

    /** The full menu ID (level 1 + level 2 + screen) of the screen shown now. */
    public String getFullMenuId() {
        String fullId = getFullMenuId(mCurrentId, null);
        return fullId == null ? "" : fullId;
    }

    /**
     * The full menu ID of screen _id: under level 2 menu _menu2Id when given, else under the level
     * 2 menu shown now, else the first entry of the table. Null when the table has no such screen.
     */
    public String getFullMenuId(String _id, String _menu2Id) {
        String found = null;
        for (String full : getFullMenuTable()) {
            if (!full.substring(5).equals(_id))
                continue;
            if (_menu2Id != null ? full.substring(2, 5).equals(_menu2Id) : full.substring(2, 5).equals(mMenu2lvId))
                return full;
            if (found == null)
                found = full;
        }
        return found;
    }

    /** Returns to the level 2 menu held before the last menu change. */
    public void revertFullMenuId() {
        mMenu2lvId = mOldMenu2Id;
    }

    public String getMenu2lvId() {
        return mMenu2lvId;
    }

    public String getOldMenu2Id() {
        return mOldMenu2Id;
    }

    public String getOldMenu3Id() {
        return mOldMenu3Id;
    }

    public boolean getOnSelect() {
        return mOnSelect;
    }

    public void setMenu2TabBarIndex(String _menu2Id) {
        mOldMenu2Id = mMenu2lvId;
        mMenu2lvId = _menu2Id;
        mOnSelect = false;
    }

    public void setMenu3TabBarIndex(String _menu3Id) {
        mOldMenu3Id = mCurrentId;
        mOnSelect = true;
        String fullId = getFullMenuId(_menu3Id, mMenu2lvId);
        if (fullId != null)
            gotoView(_menu3Id, false, null, true);
    }

    /** Shows the first screen of level 2 menu _menu2Id. */
    public void goBackMenu(String _menu2Id) {
        for (String full : getFullMenuTable()) {
            if (full.substring(2, 5).equals(_menu2Id)) {
                gotoView(full.substring(5), false, _menu2Id, true);
                return;
            }
        }
    }

    /**
     * Goes to screen _id under level 2 menu _menu2Id; a level 2 menu that is not in the full menu
     * table is the my-menu, shown under the level 2 menu held now.
     */
    public void checkDoGoingToMyMenuAndGotoView(String _id, String _menu2Id) {
        String fullId = getFullMenuId(_id, _menu2Id);
        if (fullId != null && _menu2Id != null && _menu2Id.length() == 3 && fullId.substring(2, 5).equals(_menu2Id)) {
            mOldMenu2Id = mMenu2lvId;
            mMenu2lvId = _menu2Id;
        }
        gotoView(_id, false, _menu2Id, true);
    }

    public String getViewIDFromLinkMenuID(String _linkMenuId) {
        if (_linkMenuId == null || _linkMenuId.length() == 0)
            return "0129";
        String id = MyMenu.getNewIDfromOldID(_linkMenuId);
        return getActivityIntent(id) != null ? id : "0129";
    }

    /** Level 2 menus of the full menu table in table order, each holding its screens. */
    public void parseMenuTable() {
        mS2Menu = new ArrayList<>();
        S2MenuInfo lv2 = null;
        for (String full : getFullMenuTable()) {
            String lv2Id = full.substring(2, 5);
            if (lv2 == null || !lv2.mId.equals(lv2Id)) {
                lv2 = new S2MenuInfo();
                lv2.mId = lv2Id;
                lv2.mParentId = full.substring(0, 2);
                lv2.mTitle = mMenuInfoTable.getShortTitle(lv2Id);
                mS2Menu.add(lv2);
            }
            S2MenuInfo lv3 = new S2MenuInfo();
            lv3.mId = full.substring(5);
            lv3.mParentId = lv2Id;
            lv3.mTitle = mMenuInfoTable.getShortTitle(lv3.mId);
            lv3.mIdIdx = full;
            lv2.mArrChild.add(lv3);
        }
    }

    public ArrayList<String> get2LvMenuName() {
        ArrayList<String> names = new ArrayList<>();
        for (S2MenuInfo lv2 : mS2Menu)
            names.add(lv2.mTitle);
        return names;
    }

    public ArrayList<String> getMyMenuLvl2List() {
        return getMyMenu().getMyMenuNameList();
    }

    /** Each call hands out the next position of the my-menu level 2 names. */
    public int getMyMenuLvl2ListCnt() {
        return mMyMenuLvl2ListCnt++;
    }

    public void resetMyMenuLvl2ListCnt() {
        mMyMenuLvl2ListCnt = 0;
    }

    public boolean checkViewMemoryClear(String _id) {
        return mMenuInfoTable.getCategory(_id) != CATEGORY_POPUP;
    }

    public boolean checkUseMenu2Bar(String _id) {
        return mMenuInfoTable.getCategory(_id) == 3;
    }

    public boolean checkViewOnlyUseJusik(String _id) {
        return mMenuInfoTable.getbUseOnlyJusik(_id);
    }

    /** Drops the back stack entries of screens that serve stocks only. */
    public void removeJusikOnlyMenuInStack() {
        for (int i = mBackStack.size() - 1; i >= 0; i--) {
            String full = mBackStack.getAt(i);
            if (checkViewOnlyUseJusik(full.substring(5)))
                mBackStack.removeAt(i);
        }
    }

    public void updateNavigation() {
        mBackStack.updateButton();
    }

    public void visibleMenuBarArea(int _visibility) {
        mMenuBarArea.setVisibility(_visibility);
    }

    public void visibleMenu2BarArea(int _visibility) {
        mMenu2BarArea.setVisibility(_visibility);
    }

    public void setTickerShow(boolean _show) {
        mTickerArea.setVisibility(_show ? View.VISIBLE : View.GONE);
    }

    /** Before the start the intro covers the contents; afterwards the contents show. */
    public void setContentsView(boolean _start) {
        mContentsLayout.setVisibility(_start ? View.GONE : View.VISIBLE);
    }

    public void setURLViewFlag(boolean _flag) {
        mURLViewFlag = _flag;
    }

    public boolean getURLViewFlag() {
        return mURLViewFlag;
    }

    public void setGoingToViewID(String _viewID) {
        mGoingToViewId = _viewID;
    }

    public void initHeight() {
        mFrameHeight = getWindowManager().getDefaultDisplay().getHeight();
    }
}
