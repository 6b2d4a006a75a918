/*
 * Keeps app-wide UI flow state for the main activity: a wait cover, a stack of activities, a list
 * of root views, the open notice and update popups, and three numeric keypads. canAccessMenu
 * decides from the menu info table, login mode and account restrictions whether a screen id may
 * open under a check mode, and showCertificateGuidePopup uses its base check to show one of two
 * guide popups whose buttons start certificate handling or go back to the earlier menu. Activities
 * are pushed as they appear, and finishOldActivities calls restoreView on all but the last two.
 * releaseRootViews and releaseView walk view trees to drop drawables. Most list work calls methods
 * looked up by name at run time, and checked exceptions from those calls are rethrown unchecked
 * through sneakyThrow.
 */
package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.rentebex.MainStartActivity;

import privovik.popup.LUINotiPopup;
import privovik.popup.LUIUpdateNotiPopup;
import privovik.sui.SUINumberKeypad;
import privovik.sui.SUIWaitCover;

import rentebex.base.BaseActivity;
import rentebex.connectionmanager.ConnectionManagerInterface;
import rentebex.navigation.NavigationController;

/**
 * One controller holds every shared list and keypad, so all callers see the same stacks and
 * popups. The constructor reads the main activity from the App singleton, so that activity must
 * already be registered before this object is built.
 */
public class MenuFlowController {
    /**
     * Check modes passed as _checkMode to canAccessMenu; each value picks one rule in its switch,
     * and any value with no case there, such as CHECK_STEP_1, gives false.
     */
    public static final int CHECK_BASE = 0;
    public static final int CHECK_STEP_1 = 1;
    public static final int CHECK_JOOMOON = 2;
    public static final int CHECK_IPCHOOL = 3;
    public static final int CHECK_HWANJEON = 4;
    public static final int CHECK_YUSANGCHEONGYAK = 5;
    public static final int CHECK_FINANCE = 6;
    public static final int CHECK_NIGHT_FUTURE = 7;
    public static final int CHECK_NIGHT_OPTION = 8;
    public static final int CHECK_ONLY_JUSIK = 9;
    public static final int CHECK_ONLY_KIWODEURIM = 10;
    public static final int CHECK_NOT_KIWODEURIM_NO_MEMBER = 11;

    /**
     * Taken once from App at construction, and later read by canAccessMenu for its menu info
     * table; it is not refreshed if App later holds a different main activity.
     */
    public MainStartActivity mainActivity = null;
    /**
     * Set by pushActivity to the most recently pushed activity; finishOldActivities uses it and
     * does nothing while it is null.
     */
    public BaseActivity currentActivity = null;
    public SUIWaitCover waitCover = null;
    /**
     * Root views are compared by identity, not equality, in removeRootView and containsRootView.
     */
    public ArrayList<View> rootViews = null;
    public boolean busy = false;
    /**
     * Activities in the order pushActivity received them, so index 0 is the oldest;
     * finishOldActivities relies on this order to spare the last two.
     */
    public ArrayList<BaseActivity> activityStack = null;
    public ArrayList<LUINotiPopup> notiPopups = null;
    public ArrayList<LUIUpdateNotiPopup> updateNotiPopups = null;
    /**
     * Three separate keypad instances on the main activity, so a screen can use one while another
     * keeps its own state; only the first can be rebuilt by resetNumberKeypad.
     */
    public SUINumberKeypad numberKeypad = null;
    public SUINumberKeypad secondNumberKeypad = null;
    public SUINumberKeypad thirdNumberKeypad = null;
    public NavigationController navigationController;

    public MenuFlowController() {
        // The wait cover and keypads below are created on the same main activity, so a null here
        // would reach each of those constructors.
        mainActivity = App.getInstance().getMainActivity();
        waitCover = new SUIWaitCover(App.getInstance().getMainActivity());
        rootViews = new ArrayList<>();
        activityStack = new ArrayList<>();
        notiPopups = new ArrayList<>();
        updateNotiPopups = new ArrayList<>();
        numberKeypad = new SUINumberKeypad(App.getInstance().getMainActivity(), null);
        secondNumberKeypad = new SUINumberKeypad(App.getInstance().getMainActivity(), null);
        thirdNumberKeypad = new SUINumberKeypad(App.getInstance().getMainActivity(), null);
    }

    public void showWaitCover() {
        // A remote log entry is sent, with its first flag false, before the cover is shown, so
        // each show request leaves a trace even if the cover itself fails.
        RemoteLogger.pushToRemote(false, StringDecoder.decode(1799870384, -670670583, -1801205763, new byte[]{}), StringDecoder.decode(-683096784, 278044832, new byte[]{}, 282064844, -1909006390));
        waitCover.showWaitCover();
    }

    public void hideWaitCover() {
        // Logs in the same way as showWaitCover before hiding, so shows and hides can be paired in
        // the remote log.
        RemoteLogger.pushToRemote(false, StringDecoder.decode(1799870384, -670670583, -1801205763, new byte[]{}), StringDecoder.decode(-1944907820, 518860381, new byte[]{}, 1430425832));
        waitCover.hideWaitCover();
    }

    /**
     * Unlike hideWaitCover this sends no log entry and calls clearWaitCover on the cover.
     */
    public void clearWaitCover() {
        waitCover.clearWaitCover();
    }

    /**
     * Returns whether the screen _id may open under _checkMode; result starts false and each case
     * sets it, so an unknown mode stays false.
     */
    public boolean canAccessMenu(String _id, int _checkMode) {
        boolean result = false;

        // The login server mode is read but its value is not kept; only the login mode on the next
        // line takes part in the checks.
        App.getInstance().getConnectionManager().getLoginServerMode();
        int loginMode = App.getInstance().getConnectionManager().getLoginMode();
        switch(_checkMode) {
            default: {
                result = false;
                break;
            }
            // Opens by default, and denies only when all hold: the certificate check is not
            // skipped app-wide, the login is not an emergency id, the menu needs a certificate,
            // and the user did not log in with a certificate. For example, a certificate menu
            // after a non-certificate login with skipCertCheck false and no emergency id returns
            // false.
            case CHECK_BASE: {
                result = true;
                if(!App.skipCertCheck) {
                    if(!App.getInstance().getConnectionManager().isEmergencyID()) {
                        if(mainActivity.mMenuInfoTable.getUseCert(_id)) {
                            if(loginMode != ConnectionManagerInterface.LOGINMODE_CERT) {
                                result = false;
                            }
                        }
                    }
                }
                break;
            }
            // Each account-kind case below follows one pattern: true only when the menu allows
            // that kind of account and the account manager does not restrict it; either test
            // failing gives false.
            case CHECK_JOOMOON: {
                result = false;
                if(mainActivity.mMenuInfoTable.getbUseAccountJoomoon(_id)) {
                    if(!App.getInstance().getAccountManager().isJoomoonRestricted()) {
                        result = true;
                    }
                }

                break;
            }
            case CHECK_IPCHOOL: {
                result = false;
                if(mainActivity.mMenuInfoTable.getbUseAccountIpchool(_id)) {
                    if(!App.getInstance().getAccountManager().isIpchoolRestricted()) {
                        result = true;
                    }
                }

                break;
            }
            case CHECK_HWANJEON: {
                result = false;
                if(mainActivity.mMenuInfoTable.getbUseAccountHwanjeon(_id)) {
                    if(!App.getInstance().getAccountManager().isHwanjeonRestricted()) {
                        result = true;
                    }
                }

                break;
            }
            case CHECK_YUSANGCHEONGYAK: {
                result = false;
                if(mainActivity.mMenuInfoTable.getbUseAccountYusangcheongyak(_id)) {
                    if(!App.getInstance().getAccountManager().isYusangcheongyakRestricted()) {
                        result = true;
                    }
                }

                break;
            }
            case CHECK_FINANCE: {
                result = false;
                if(mainActivity.mMenuInfoTable.getbUseAccountFinance(_id)) {
                    if(!App.getInstance().getAccountManager().isFinanceRestricted()) {
                        result = true;
                    }
                }

                break;
            }
            case CHECK_NIGHT_FUTURE: {
                result = false;
                if(mainActivity.mMenuInfoTable.getbUseAccountNightFuture(_id)) {
                    if(!App.getInstance().getAccountManager().isNightFutureRestricted()) {
                        result = true;
                    }
                }

                break;
            }
            case CHECK_NIGHT_OPTION: {
                result = false;
                if(mainActivity.mMenuInfoTable.getbUseAccountNightOption(_id)) {
                    if(!App.getInstance().getAccountManager().isNightOptionRestricted()) {
                        result = true;
                    }
                }

                break;
            }
            // No account restriction is read here; the answer is only the menu table flag.
            case CHECK_ONLY_JUSIK: {
                result = false;
                if(mainActivity.mMenuInfoTable.getbUseOnlyJusik(_id)) {
                    result = true;
                }

                break;
            }
            // True only for a menu limited to this membership, when the user is not flagged
            // kiwodeurimNoMember and the regular consult number list is null or empty; a list
            // holding one entry or more gives false.
            case CHECK_ONLY_KIWODEURIM: {
                result = false;
                if(mainActivity.mMenuInfoTable.getbUseOnlyKiwodeurimMember(_id)) {
                    if(!App.getInstance().getUserInfo().kiwodeurimNoMember) {
                        ObjectList<String> consultnoList = App.getInstance().getGlobalData().mJoinConsultInfo.getRegularConsultnoList();
                        if(consultnoList == null) {
                            result = true;
                        } else if(consultnoList.size() == 0) {
                            result = true;
                        }
                    }
                }

                break;
            }
            // Here the user flag comes first: a user without kiwodeurimNoMember gets false, and a
            // user with it gets true unless the menu is marked as not for such users.
            case CHECK_NOT_KIWODEURIM_NO_MEMBER: {
                result = false;
                if(App.getInstance().getUserInfo().kiwodeurimNoMember) {
                    if(!mainActivity.mMenuInfoTable.getbNotUseKiwodeurimNoMember(_id)) {
                        result = true;
                    }
                }

                break;
            }
        }

        return result;
    }

    //인증서가 없을때와 있을때 나오는 안내 팝업이 다름
    public boolean showCertificateGuidePopup(String screen_id) {
        // The check runs on the view manager held by App, not on this instance, with CHECK_BASE;
        // when it allows the menu no popup appears and false is returned.
        if(false == App.getInstance().getHeroSViewManager().canAccessMenu(screen_id, MenuFlowController.CHECK_BASE)) {

            int certcount = App.getInstance().getService().getCertificateCount();
            LUINotiPopup popup = null;
            // A count of zero or below means the device has no certificate, so the popup offers
            // guidance instead of starting certificate handling.
            if(certcount <= 0) {
                popup = new LUINotiPopup(App.getInstance().getMainActivity(), StringDecoder.decode(-958317578, 262165092, new byte[]{}),
                        StringDecoder.decode(1964760737, new byte[]{}, 1345469788, 1883648849),
                        StringDecoder.decode(-1350979682, -2045945224, new byte[]{}, 1475014870),
                        StringDecoder.decode(-939985255, new byte[]{}, -358528987));
                popup.setOnPressButtonListener(new LUINotiPopup.OnPressButtonListener() {
                    @Override
                    public boolean onPressButton(int _key) {
                        // Key 0 sets both App flags before gotoView, so the target screen can see
                        // that the guide was asked for; key 1 returns to the earlier tab, using
                        // the third-level id when a selection is active and the second-level id
                        // otherwise. Any other key does nothing, and true is returned in every
                        // case.
                        switch(_key) {
                            case 0: {
                                App.certGuideRequested = true;
                                App.certGuidePending = true;
                                App.getInstance().getMainActivity().gotoView(StringDecoder.decode(new byte[]{}, -1464472995, -544633817), true, null, true);
                                break;
                            }
                            case 1: {
                                if(App.getInstance().getMainActivity().getOnSelect()) {
                                    App.getInstance().getMainActivity().setMenu3TabBarIndex(App.getInstance().getMainActivity().getOldMenu3Id());
                                } else {
                                    App.getInstance().getMainActivity().goBackMenu(App.getInstance().getMainActivity().getOldMenu2Id());
                                    App.getInstance().getMainActivity().setMenu2TabBarIndex(App.getInstance().getMainActivity().getOldMenu2Id());
                                }
                                break;
                            }
                        }

                        return true;
                    }
                });
            } else {
                popup = new LUINotiPopup(App.getInstance().getMainActivity(), StringDecoder.decode(-958317578, 262165092, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, 1229244348, -473804706, -1942185148, -1397182338),
                        StringDecoder.decode(new byte[]{}, 1314205596, 1885552519, 791534184, -1147349202),
                        StringDecoder.decode(new byte[]{}, -1614542964, -1996451522));
                popup.setOnPressButtonListener(new LUINotiPopup.OnPressButtonListener() {
                    @Override
                    public boolean onPressButton(int _key) {
                        // Checked exceptions from the calls below cannot leave onPressButton as
                        // declared, so they are caught and rethrown unchecked through sneakyThrow.
                        try {
                            switch(_key) {
                                case 0: {
                                    App.getInstance().getConnectionManager().invisibleIntroView();
                                    // Key 0 hides the intro view and then starts the in-app
                                    // certificate process through the connection manager.
                                    App.getInstance().getConnectionManager().BeginProcess(ConnectionManagerInterface.PROC_CERT_INAPP);
                                    break;
                                }
                                case 1: {
                                    // The full menu id is reverted before either branch, so both
                                    // the active-session path and the fallback start from the
                                    // earlier menu.
                                    App.getInstance().getMainActivity().revertFullMenuId();

                                    // With a session active, the link value is cleared and the
                                    // target app reset before going back to the last screen;
                                    // without one, the user is sent back to the previous tab as in
                                    // the first popup.
                                    if (App.getInstance().isSessionActive()) {
                                        App.getInstance().getMainActivity().clearLinkValue();
                                        App.getInstance().getConnectionManager().invisibleIntroView();

                                        App.getInstance().getMainActivity().resetTargetApp(App.getInstance().getMainActivity().getTargetApp());

                                        ArrayList<String> screenIds = App.getInstance().getMainActivity().getLastScreenId();
                                        // A method looked up by name is called on the last-screen
                                        // list with 0 and then 1, and the two strings are handed
                                        // to gotoView as screen id and menu id; a list holding
                                        // fewer entries than needed would make these calls throw.
                                        String nScrNo = (String) screenIds.getClass().getMethod(StringDecoder.decode(-708976787, new byte[]{}, 685062914), int.class).invoke(screenIds, 0);
                                        String nMenuID = (String) screenIds.getClass().getMethod(StringDecoder.decode(-708976787, new byte[]{}, 685062914), int.class).invoke(screenIds, 1);
                                        App.getInstance().getMainActivity().gotoView(nScrNo, false, nMenuID, true);
                                    } else {
                                        if(App.getInstance().getMainActivity().getOnSelect()) {
                                            App.getInstance().getMainActivity().setMenu3TabBarIndex(App.getInstance().getMainActivity().getOldMenu3Id());
                                        } else {
                                            App.getInstance().getMainActivity().goBackMenu(App.getInstance().getMainActivity().getOldMenu2Id());
                                            App.getInstance().getMainActivity().setMenu2TabBarIndex(App.getInstance().getMainActivity().getOldMenu2Id());
                                        }
                                    }
                                    break;
                                }
                            }
                            return true;
                        } catch (Throwable e) {
                            throw sneakyThrow(e);
                        }
                    }
                });
            }
            // The popup is shown in both cases and true tells the caller that the menu was
            // blocked.
            popup.showDialog();
            return true;
        }

        return false;
    }

    /**
     * Pins the activity to its current orientation: Android's portrait configuration maps to the
     * requested portrait value 1, landscape to 0, and any other configuration leaves the request
     * unchanged.
     */
    public void toggleOrientation() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Resources resources = App.getInstance().getMainActivity().getResources();
        // The Configuration comes from a method looked up by name on the Resources object, so
        // lookup failures surface as the declared reflection exceptions.
        Configuration configuration = (Configuration) resources.getClass().getMethod(StringDecoder.decode(new byte[]{}, 1550469185, 560900653, 1682392941, -1859668218)).invoke(resources);
        int orientation = configuration.orientation;
        switch(orientation) {
            case Configuration.ORIENTATION_PORTRAIT: {
                App.getInstance().getMainActivity().setRequestedOrientation(1);
                break;
            }
            case Configuration.ORIENTATION_LANDSCAPE: {
                App.getInstance().getMainActivity().setRequestedOrientation(0);
                break;
            }
        }
    }

    public void unlockOrientation() {
        // Android's value -1 removes any requested orientation, undoing toggleOrientation and
        // letting the system choose again.
        App.getInstance().getMainActivity().setRequestedOrientation(-1);
    }

    /**
     * The activity becomes currentActivity before the list call, so currentActivity is set even if
     * that call throws; the list call's Boolean result is dropped.
     */
    public void pushActivity(BaseActivity _Context) throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        currentActivity = _Context;
        ((Boolean) activityStack.getClass().getMethod(StringDecoder.decode(1222361366, -34602501, 1355577826, new byte[]{}), Object.class).invoke(activityStack, _Context)).booleanValue();
    }

    /**
     * Searches the stack by identity for _Context and, when found, calls an int-argument method
     * with its index; if no entry matches, the loop returns with the stack unchanged.
     */
    public void removeActivity(BaseActivity _Context) throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        int i = 0;
        while(true) {
            // The count is read again on every pass because it comes from a method called at run
            // time rather than a stored value.
            if(i >= (Integer) activityStack.getClass().getMethod(StringDecoder.decode(1767742615, new byte[]{}, 176882122, 1564527579)).invoke(activityStack))
                return;

            Object activity = activityStack.getClass().getMethod(StringDecoder.decode(new byte[]{}, -1817575238, -801096419, -997066277), int.class).invoke(activityStack, i);
            if(activity == _Context) {
                break;
            }

            i++;
        }

        activityStack.getClass().getMethod(StringDecoder.decode(345644952, new byte[]{}, 920939867), int.class).invoke(activityStack, i);
    }

    /**
     * Every path that passes the null check and the two id comparisons ends in the same sequence:
     * when the stack holds more than two activities, restoreView runs on every entry except the
     * last two, then a no-argument list method is called and currentActivity is passed to a
     * one-argument list method. With five entries, indices 0, 1 and 2 get restoreView.
     */
    public void finishOldActivities() {
        try {
            // With no current activity there is nothing to keep, so the stack is left as is.
            if(currentActivity == null)
                return;

            String activityId = currentActivity.getCurrentActivityId();
            String firstActivityId = StringDecoder.decode(-1410964121, 809460968, new byte[]{}, 590001427, -50680584);
            // The current activity id is compared with a fixed id through a one-argument method
            // that returns a Boolean; a second comparison with another fixed id follows only when
            // this one is false.
            if(!(Boolean) activityId.getClass().getMethod(StringDecoder.decode(255911640, 1446781504, new byte[]{}, 1381595558, -2034516398), Object.class).invoke(activityId, firstActivityId))
            {
                String currentActivityId = currentActivity.getCurrentActivityId();
                String secondActivityId = StringDecoder.decode(new byte[]{}, 2144243917, -112178524, 108862410, -1338747054);
                if(!(Boolean) currentActivityId.getClass().getMethod(StringDecoder.decode(255911640, 1446781504, new byte[]{}, 1381595558, -2034516398), Object.class).invoke(currentActivityId, secondActivityId))
                {
                    if((Integer) activityStack.getClass().getMethod(StringDecoder.decode(1767742615, new byte[]{}, 176882122, 1564527579)).invoke(activityStack) > 2)
                    {
                        // The loop bound reads the count on each pass, so it stays count minus two
                        // as long as restoreView leaves the stack size unchanged.
                        for(int i = 0; i < (Integer) activityStack.getClass().getMethod(StringDecoder.decode(1767742615, new byte[]{}, 176882122, 1564527579)).invoke(activityStack) - 2; i++)
                        {
                            ((BaseActivity) activityStack.getClass().getMethod(StringDecoder.decode(new byte[]{}, -1817575238, -801096419, -997066277), int.class).invoke(activityStack, i)).restoreView();
                        }

                        activityStack.getClass().getMethod(StringDecoder.decode(-215446000, -2022631928, new byte[]{}, 1546196855, 1343830080)).invoke(activityStack);
                        ((Boolean) activityStack.getClass().getMethod(StringDecoder.decode(1222361366, -34602501, 1355577826, new byte[]{}), Object.class).invoke(activityStack, currentActivity)).booleanValue();
                    }
                    return;
                }
            }

            if((Integer) activityStack.getClass().getMethod(StringDecoder.decode(1767742615, new byte[]{}, 176882122, 1564527579)).invoke(activityStack) > 2)
            {
                for(int i = 0; i < (Integer) activityStack.getClass().getMethod(StringDecoder.decode(1767742615, new byte[]{}, 176882122, 1564527579)).invoke(activityStack) - 2; i++)
                {
                    ((BaseActivity) activityStack.getClass().getMethod(StringDecoder.decode(new byte[]{}, -1817575238, -801096419, -997066277), int.class).invoke(activityStack, i)).restoreView();
                }

                activityStack.getClass().getMethod(StringDecoder.decode(-215446000, -2022631928, new byte[]{}, 1546196855, 1343830080)).invoke(activityStack);
                ((Boolean) activityStack.getClass().getMethod(StringDecoder.decode(1222361366, -34602501, 1355577826, new byte[]{}), Object.class).invoke(activityStack, currentActivity)).booleanValue();
            }
        } catch (Throwable e) {
            // Any checked exception from the reflective calls leaves this method undeclared and
            // unchecked.
            throw sneakyThrow(e);
        }
    }

    /**
     * Null and non-ViewGroup views are ignored; for a ViewGroup every identical entry found is
     * passed by index to an int-argument method, and then the view itself is passed to a
     * one-argument method.
     */
    public void removeRootView(View _rootView) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        if(_rootView == null)
            return;

        if(_rootView instanceof ViewGroup) {
            // The count is read on each pass, and i still advances after a match, so after an
            // index call the next check uses whatever entry is now at i plus one.
            for(int i = 0; i < (Integer) rootViews.getClass().getMethod(StringDecoder.decode(1767742615, new byte[]{}, 176882122, 1564527579)).invoke(rootViews); i++) {
                Object rootView = rootViews.getClass().getMethod(StringDecoder.decode(new byte[]{}, -1817575238, -801096419, -997066277), int.class).invoke(rootViews, i);
                if(rootView == _rootView) {
                    rootViews.getClass().getMethod(StringDecoder.decode(345644952, new byte[]{}, 920939867), int.class).invoke(rootViews, i);
                }
            }

            ((Boolean) rootViews.getClass().getMethod(StringDecoder.decode(1222361366, -34602501, 1355577826, new byte[]{}), Object.class).invoke(rootViews, _rootView)).booleanValue();
        }
    }

    /**
     * Reports only ViewGroup roots; null or any other view type gives false without searching, and
     * a match needs the same object, not an equal one.
     */
    public boolean containsRootView(View _rootView) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        if(_rootView == null)
            return false;

        if(_rootView instanceof ViewGroup) {
            for(int i = 0; i < (Integer) rootViews.getClass().getMethod(StringDecoder.decode(1767742615, new byte[]{}, 176882122, 1564527579)).invoke(rootViews); i++) {
                Object rootView = rootViews.getClass().getMethod(StringDecoder.decode(new byte[]{}, -1817575238, -801096419, -997066277), int.class).invoke(rootViews, i);
                if(rootView == _rootView) {
                    return true;
                }
            }

            return false;
        }

        return false;
    }

    public void releaseRootViews() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        // While the gotoV3 flag reads true, nothing is released and the flag is instead set from a
        // static method on a class loaded by name, called with false.
        Boolean gotoV3 = V3MobilePlusWrapper.getGotoV3();
        if((Boolean) gotoV3.getClass().getMethod(StringDecoder.decode(-2139318962, -1474699817, new byte[]{})).invoke(gotoV3)) {
            V3MobilePlusWrapper.setGotoV3((Boolean) Class.forName(StringDecoder.decode(-830672029, new byte[]{}, -1014525483))
                    .getMethod(StringDecoder.decode(-192679706, new byte[]{}, 1121462102, 1185772781, 691770762), boolean.class).invoke(null, false));
        } else {
            // 마지막 루트뷰는 해제하지 않는다
            for(int i = 0; i < (Integer) rootViews.getClass().getMethod(StringDecoder.decode(1767742615, new byte[]{}, 176882122, 1564527579)).invoke(rootViews) - 1; i++) {
                View rootView = (View) rootViews.getClass().getMethod(StringDecoder.decode(new byte[]{}, -1817575238, -801096419, -997066277), int.class).invoke(rootViews, i);
                releaseView(rootView);
            }

            // After the releases a no-argument method is called on the list itself, which applies
            // to the whole list including the unreleased last entry.
            rootViews.getClass().getMethod(StringDecoder.decode(-215446000, -2022631928, new byte[]{}, 1546196855, 1343830080)).invoke(rootViews);
        }
    }

    /**
     * Walks the view tree depth first: a Drawable-argument method is called with null on each
     * view, children are handled before their parent's own no-argument call, and ImageViews get a
     * second Drawable call with null. Null views are skipped.
     */
    public void releaseView(View _rootView) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        if(_rootView == null) {
            return;
        }

        // The null is wrapped in an Object array so it is passed as one null argument rather than
        // as a null argument array.
        _rootView.getClass().getMethod(StringDecoder.decode(-1549324421, new byte[]{}, -491788184), Drawable.class).invoke(_rootView, new Object[]{null});
        if(_rootView instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup)_rootView;
            // The child count is read once before the loop, so the walk visits the children that
            // existed when it started; recursion depth equals the depth of the view tree.
            for(int i = 0, count = (Integer) viewGroup.getClass().getMethod(StringDecoder.decode(1949862459, new byte[]{}, 1406308534, -1262700488, -1031258525)).invoke(viewGroup); i < count; i++) {
                View childView = (View) viewGroup.getClass().getMethod(StringDecoder.decode(2138024744, 259893847, new byte[]{}, 127479874, 1735334465), int.class).invoke(viewGroup, i);
                releaseView(childView);
            }

            // AdapterView subclasses are left out of this no-argument call, so adapter-backed
            // lists keep what that call would change.
            if(!(_rootView instanceof AdapterView)) {
                viewGroup.getClass().getMethod(StringDecoder.decode(1970499814, new byte[]{}, -1255439444, 226493550)).invoke(viewGroup);
            }
        }

        if(_rootView instanceof ImageView) {
            ImageView imageView = (ImageView)_rootView;
            imageView.getClass().getMethod(StringDecoder.decode(new byte[]{}, 1393236633, 1159858690, 605473277, -268578263), Drawable.class).invoke(imageView, new Object[]{null});
        }
    }

    /**
     * The same popup may be added more than once, since nothing checks for an entry already in the
     * list.
     */
    public void addNotiPopup(LUINotiPopup _popup) {
        try {
            ((Boolean) notiPopups.getClass().getMethod(StringDecoder.decode(1222361366, -34602501, 1355577826, new byte[]{}), Object.class).invoke(notiPopups, _popup)).booleanValue();
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * dismissDialog is called on each popup in list order and the list itself is not changed here;
     * checked exceptions are rethrown unchecked.
     */
    public void dismissAllNotiPopups() {
        try {
            for(int i = 0; i < (Integer) notiPopups.getClass().getMethod(StringDecoder.decode(1767742615, new byte[]{}, 176882122, 1564527579)).invoke(notiPopups); i++) {
                LUINotiPopup popup = (LUINotiPopup) notiPopups.getClass().getMethod(StringDecoder.decode(new byte[]{}, -1817575238, -801096419, -997066277), int.class).invoke(notiPopups, i);
                popup.dismissDialog();
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Compares by identity and passes each matching index to an int-argument method; a popup never
     * added leaves the list unchanged.
     */
    public void removeNotiPopup(LUINotiPopup _popup) {
        try {
            for(int i = 0; i < (Integer) notiPopups.getClass().getMethod(StringDecoder.decode(1767742615, new byte[]{}, 176882122, 1564527579)).invoke(notiPopups); i++) {
                Object popup = notiPopups.getClass().getMethod(StringDecoder.decode(new byte[]{}, -1817575238, -801096419, -997066277), int.class).invoke(notiPopups, i);
                if(popup == _popup)
                    notiPopups.getClass().getMethod(StringDecoder.decode(345644952, new byte[]{}, 920939867), int.class).invoke(notiPopups, i);
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public void addUpdateNotiPopup(LUIUpdateNotiPopup _popup) {
        try {
            ((Boolean) updateNotiPopups.getClass().getMethod(StringDecoder.decode(1222361366, -34602501, 1355577826, new byte[]{}), Object.class).invoke(updateNotiPopups, _popup)).booleanValue();
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Works like dismissAllNotiPopups on the update popup list, but declares the reflection
     * exceptions instead of rethrowing them unchecked.
     */
    public void dismissAllUpdateNotiPopups() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        for(int i = 0; i < (Integer) updateNotiPopups.getClass().getMethod(StringDecoder.decode(1767742615, new byte[]{}, 176882122, 1564527579)).invoke(updateNotiPopups); i++) {
            LUIUpdateNotiPopup popup = (LUIUpdateNotiPopup) updateNotiPopups.getClass().getMethod(StringDecoder.decode(new byte[]{}, -1817575238, -801096419, -997066277), int.class).invoke(updateNotiPopups, i);
            popup.dismissDialog();
        }
    }

    /**
     * Same identity search as removeNotiPopup, applied to the update popup list.
     */
    public void removeUpdateNotiPopup(LUIUpdateNotiPopup _popup) {
        try {
            for(int i = 0; i < (Integer) updateNotiPopups.getClass().getMethod(StringDecoder.decode(1767742615, new byte[]{}, 176882122, 1564527579)).invoke(updateNotiPopups); i++) {
                Object popup = updateNotiPopups.getClass().getMethod(StringDecoder.decode(new byte[]{}, -1817575238, -801096419, -997066277), int.class).invoke(updateNotiPopups, i);
                if(popup == _popup)
                    updateNotiPopups.getClass().getMethod(StringDecoder.decode(345644952, new byte[]{}, 920939867), int.class).invoke(updateNotiPopups, i);
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Returns the field itself, so a caller holding it shares the list this controller changes.
     */
    public ArrayList<LUINotiPopup> getNotiPopups() {
        return notiPopups;
    }

    public ArrayList<LUIUpdateNotiPopup> getUpdateNotiPopups() {
        return updateNotiPopups;
    }

    public SUINumberKeypad getNumberKeypad() {
        return numberKeypad;
    }

    /**
     * Only the first keypad is rebuilt; code holding the old instance from getNumberKeypad keeps
     * the old object, and the second and third keypads stay as they were.
     */
    public void resetNumberKeypad() {
        numberKeypad = new SUINumberKeypad(App.getInstance().getMainActivity(), null);
    }

    public SUINumberKeypad getSecondNumberKeypad() {
        return secondNumberKeypad;
    }

    public SUINumberKeypad getThirdNumberKeypad() {
        return thirdNumberKeypad;
    }

    // The same members under the names the popups, keypads and jobs call them by.
    public void showCoverView() { showWaitCover(); }
    public void hideCoverView() { hideWaitCover(); }
    public void registerPopup(LUINotiPopup _popup) { addNotiPopup(_popup); }
    public void unregisterPopup(LUINotiPopup _popup) { removeNotiPopup(_popup); }
    public void addPopup(LUIUpdateNotiPopup _popup) { addUpdateNotiPopup(_popup); }
    public void removePopup(LUIUpdateNotiPopup _popup) { removeUpdateNotiPopup(_popup); }
    /**
     * Both the stock and order keypad names return the first keypad, getKeypad returns the second,
     * and no alias here returns the third.
     */
    public SUINumberKeypad getStockKeypad() { return getNumberKeypad(); }
    public SUINumberKeypad getJumunKeypad() { return getNumberKeypad(); }
    public SUINumberKeypad getKeypad() { return getSecondNumberKeypad(); }
    public void refreshKeypad() { resetNumberKeypad(); }
    /**
     * A sent request shows the wait cover, and both refreshView and hideProgress hide it, so every
     * request needs one of them to remove the cover.
     */
    public void onRequestSent() { showWaitCover(); }
    public void refreshView() { hideWaitCover(); }
    public void hideProgress() { hideWaitCover(); }
    public void clear() { clearWaitCover(); }
    /**
     * attach and reattach both push, so a reattached activity is pushed again as a new stack
     * entry.
     */
    public void attach(BaseActivity _Context) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException { pushActivity(_Context); }
    public void reattach(BaseActivity _Context) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException { pushActivity(_Context); }
    /**
     * Releases the view tree's drawables only; the view stays in rootViews and no activity is
     * popped.
     */
    public void detach(View _rootView) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException { releaseView(_rootView); }
    /**
     * Wraps releaseRootViews so callers need not handle its checked reflection exceptions.
     */
    public void resetViews() {
        try {
            releaseRootViews();
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // 검사 예외를 선언 없이 다시 던진다
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable leaves unchanged; the
        // RuntimeException return type lets call sites write throw sneakyThrow(e), and the method
        // never returns normally.
        throw (T) thrown;
    }
}
