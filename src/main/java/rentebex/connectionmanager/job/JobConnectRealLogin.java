/*
 * Opens the real-login connection. Begin sets the manager state to CONNMNGR_STATE_REALLOGIN, then
 * calls ConnectRealLogon with a user ID, a password and a login mode taken either from the main
 * activity's link values or from the user info, shows the cover view and waits.
 * JOBSTATE_CONNECTREALLOGIN hides the cover view and advances.
 */
package rentebex.connectionmanager.job;

import com.stealien.const_;

import kr.co.prilevio.kiwoomherosd.App;

import rentebex.connectionmanager.ConnectionManager;
import rentebex.connectionmanager.ConnectionManagerInterface;

import unnamed.RemoteLogger;

public class JobConnectRealLogin extends Job {

    //*********************************************************
    // Begin() 을 수행하면서 발생하는 서브스테이트
    //*********************************************************
    public static final int          JOBSTATE_CONNECTREALLOGIN = 0;				// Tr 서버와 연결이 완료되고 정식로그인 절차가 진행됨
    public ConnectionManager mConnMngr = App.getInstance().getConnectionManager();


    @Override
    public int  Begin()
    {
        if (App.debugLogEnabled)        App.getInstance().getLoginInfo().appendDebugLog(const_.S5(12770));

        String log = getClass().getName() + const_.S5(12771) + m_jobID;
        RemoteLogger.pushToRemote(false, const_.S5(12772), log);

        // connect 하기 전에 ConnectionManager 의 State 를 바꿔놓는다.
        mConnMngr.setConnectionManagerState(ConnectionManagerInterface.CONNMNGR_STATE_REALLOGIN );

        // When a session is active, link states 2 and 0 connect with an empty password and mode 2,
        // and the login mode is forced to LOGINMODE_DEVICE. Any other link state sends the link
        // password and becomes the login mode itself; for example, state 3 connects and sets
        // LOGINMODE_PW.
        if(App.getInstance().isSessionActive() == true) {
            if (App.getInstance().getMainActivity().getLinkLoginState() == 2 || App.getInstance().getMainActivity().getLinkLoginState() == 0) {
                App.getInstance().getService().ConnectRealLogon(App.getInstance().getMainActivity().getLinkUserID(), "", "", 2);
                App.getInstance().getConnectionManager().setLoginMode(ConnectionManagerInterface.LOGINMODE_DEVICE);
            } else {
                App.getInstance().getService().ConnectRealLogon(App.getInstance().getMainActivity().getLinkUserID(), App.getInstance().getMainActivity().getLinkPassword(), "", App.getInstance().getMainActivity().getLinkLoginState());
                App.getInstance().getConnectionManager().setLoginMode(App.getInstance().getMainActivity().getLinkLoginState());
            }
        } else {
            // Without a session, the device mode sends an empty password with the literal 2, and
            // every other mode sends the typed password with that mode.
            if (mConnMngr.getLoginMode() == ConnectionManagerInterface.LOGINMODE_DEVICE) {
                App.getInstance().getService().ConnectRealLogon(App.getInstance().getUserInfo().userId, "", "", 2);
            } else {
                App.getInstance().getService().ConnectRealLogon(App.getInstance().getUserInfo().userId, App.getInstance().getUserInfo().getInputPassword(), "", mConnMngr.getLoginMode());
            }
        }
        // Shown after the connect call and hidden again in OnJobStateChange for
        // JOBSTATE_CONNECTREALLOGIN.
        App.getInstance().getMainActivity().getHeroSViewManager().showCoverView();
        return Job.DO_WAIT;

    }

    @Override
    public int OnJobStateChange(int jobState, Object inParam )
    {
        String log = getClass().getName() + const_.S5(12773) + jobState;
        RemoteLogger.pushToRemote(false, const_.S5(12774), log);

        int result = Job.DO_NEXT_JOB;

        switch (jobState) {
            case JOBSTATE_CONNECTREALLOGIN:
                // 덮여있는 뷰를 치워준다.
                App.getInstance().getMainActivity().getHeroSViewManager().hideCoverView();
                if (App.debugLogEnabled)        App.getInstance().getLoginInfo().appendDebugLog(const_.S5(12775));

                break;

            default:
                // Any state other than JOBSTATE_CONNECTREALLOGIN ends the procedure with
                // DO_END_PROCESS_OK.
                result = Job.DO_END_PROCESS_OK;
                break;
        }
        return result;
    }
}
