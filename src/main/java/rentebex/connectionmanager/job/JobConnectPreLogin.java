/*
 * Opens the pre-login connection. Begin selects the normal login-server mode, applies the default
 * server address, sets the manager state to CONNMNGR_STATE_PRELOGIN, calls ConnectPreLogon and
 * returns DO_WAIT. When the reply arrives, JOBSTATE_CONNECTPRELOGIN advances to the next job, and
 * any other state ends the procedure with DO_END_PROCESS_OK.
 */
package rentebex.connectionmanager.job;

import com.stealien.const_;

import kr.co.prilevio.kiwoomherosd.App;

import rentebex.connectionmanager.ConnectionManager;
import rentebex.connectionmanager.ConnectionManagerInterface;

import unnamed.RemoteLogger;

public class JobConnectPreLogin extends Job {

    //*********************************************************
    // Begin() 을 수행하면서 발생하는 서브스테이트
    //*********************************************************
    public static final int          JOBSTATE_CONNECTPRELOGIN = 0;				// Tr 서버와 연결이 완료되고 사전로그인 절차가 진행됨

    public ConnectionManager mConnMngr = App.getInstance().getConnectionManager();

    @Override
    public int  Begin()
    {
        if (App.debugLogEnabled)        App.getInstance().getLoginInfo().appendDebugLog(const_.S5(12764));

        String log = getClass().getName() + const_.S5(12765) + m_jobID;
        RemoteLogger.pushToRemote(false, const_.S5(12766), log);

        App.getInstance().getService().SetLoginSeverGubn(ConnectionManagerInterface.LOGINSERVERMODE_NORMAL);
        App.getInstance().getService().setDefServerAddress();

        // connect 하기 전에 ConnectionManager 의 State 를 바꿔놓는다.
        mConnMngr.setConnectionManagerState(ConnectionManagerInterface.CONNMNGR_STATE_PRELOGIN);
        App.getInstance().getService().ConnectPreLogon();

        return Job.DO_WAIT;
    }

    @Override
    public int OnJobStateChange(int jobState, Object inParam )
    {
        String log = getClass().getName() + const_.S5(12767) + jobState;
        RemoteLogger.pushToRemote(false, const_.S5(12768), log);

        switch (jobState)
        {
            // Only JOBSTATE_CONNECTPRELOGIN advances; every other state falls out of the switch to
            // DO_END_PROCESS_OK.
            case JOBSTATE_CONNECTPRELOGIN:
                if (App.debugLogEnabled)        App.getInstance().getLoginInfo().appendDebugLog(const_.S5(12769));
                return Job.DO_NEXT_JOB;

            default:
                break;
        }
        return Job.DO_END_PROCESS_OK;
    }
}
