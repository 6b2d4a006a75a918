package rentebex.connectionmanager;

import android.os.Message;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.rentebex.MainStartActivity;

import privovik.popup.LUINotiPopup;

import raltavio.datamanager.MTSService;
import raltavio.ttsnet.TTSPacketReceiver;

import rentebex.connectionmanager.job.Job;

import unnamed.ExtraDataController;

/**
 * Runs the connection processes: BeginProcess picks a row of procList and runs its jobs in order.
 * A job's Begin and OnJobStateChange answer with a Job.DO_* code: the next job starts, the manager
 * waits for SetJobStateChange (host replies, popup buttons), or the process ends. When a process
 * ends well the main screen is told, and a real login goes on with the after-login process.
 */
public class ConnectionManager implements ConnectionManagerInterface, TTSPacketReceiver {
    public static String m_strMyVersionNumber = "003007008";
    public static final String PREF_CONNECTION = "CONF_CONNECTION";
    public static final String PREF_MAIN_ADDRESS = "MAIN_CONNECTION_ADDRESS";

    /**
     * -1 means no process is running. The job index starts at -1 so the first runNextJob moves it
     * to 0.
     */
    public int m_procID = -1;
    public int m_jobIndex = -1;
    public Job m_curJob;
    public int m_state = CONNMNGR_STATE_NONE;
    public int m_loginMode = LOGINMODE_DEVICE;
    public int m_loginServerMode = LOGINSERVERMODE_NORMAL;
    public int m_userIDStatus;
    public boolean m_reconnectMode;
    public boolean m_bIsShowIntro;
    public boolean m_CR;
    public boolean m_doingAppFinish;
    public boolean m_fromCertselect;

    public ExtraDataController m_EtcDC_MTSC;
    public ExtraDataController m_EtcDC_LSTC;
    public ExtraDataController m_EtcDC_ENCA;
    public ExtraDataController m_EtcDC_CRCLOG;

    public MainStartActivity getMain() {
        return App.getInstance().getMainStartActivity();
    }

    /** The trading server's address, from the connection setting. */
    public String getMainConnectionAddress() {
        return getMain().getViewSharedPreference().getViewSharedPreference(PREF_CONNECTION)
                .getStringOrDefault(PREF_MAIN_ADDRESS, "");
    }

    /** Starts process _procID; an ID that procList has no row for is refused. */
    public void BeginProcess(int _procID) {
        if (_procID < 0 || _procID >= procList.length)
            return;
        m_procID = _procID;
        m_jobIndex = -1;
        // Set on every start, so it stays true until another process begins.
        m_fromCertselect = _procID == PROC_CERT_INAPP;
        runNextJob();
    }

    public void runNextJob() {
        m_jobIndex++;
        // Past the last job the process ends as a success. A row with no jobs succeeds at once.
        if (m_jobIndex >= procList[m_procID].length) {
            endProcess(true);
            return;
        }
        int jobID = procList[m_procID][m_jobIndex];
        m_curJob = createJob(jobID);
        // Init comes before Begin, because SetJobStateChange matches replies against the ID the
        // job gets here.
        m_curJob.Init(jobID, this);
        // DO_NEXT_JOB calls back into runNextJob, so jobs that finish at once nest on the stack.
        handleJobResult(m_curJob.Begin());
    }

    public Job createJob(int _jobID) {
        try {
            // jobClassNames is indexed by job ID. Each class needs a public no-argument
            // constructor.
            return (Job) Class.forName(jobClassNames[_jobID]).newInstance();
        } catch (Throwable thrown) {
            // Checked exceptions pass on unwrapped. The throw is only for the compiler, as rethrow
            // never returns.
            throw rethrow(thrown);
        }
    }

    public void handleJobResult(int _result) {
        switch (_result) {
            case Job.DO_NEXT_JOB:
                runNextJob();
                break;
            case Job.DO_WAIT:
                break;
            case Job.DO_END_PROCESS_OK:
                endProcess(true);
                break;
            case Job.DO_END_PROCESS_POSTJOB:
                // The job is kept before endProcess clears m_curJob. PostJob runs after the
                // process has ended without a completion callback, so it can begin another
                // process.
                Job job = m_curJob;
                endProcess(false);
                job.PostJob();
                break;
            default:
                // Any other code ends the process as a failure: no callback, and m_state is
                // unchanged.
                endProcess(false);
                break;
        }
    }

    /** A host reply or popup answer for job _jobID; ignored unless that job is the one running. */
    public void SetJobStateChange(int _jobID, int _jobState, Object _param) {
        // Drops late answers, such as a popup pressed after its job was replaced.
        if (m_curJob == null || m_curJob.GetJobID() != _jobID)
            return;
        handleJobResult(m_curJob.OnJobStateChange(_jobState, _param));
    }

    public void endProcess(boolean _ok) {
        int procID = m_procID;
        // Cleared before the callbacks, so a callback or the default branch begins a new process
        // on a clean state.
        m_curJob = null;
        m_procID = -1;
        m_jobIndex = -1;
        if (!_ok)
            return;
        switch (procID) {
            case PROC_PRELOGIN:
            case PROC_PRELOGIN_RECONNECT:
                m_state = CONNMNGR_STATE_PRELOGINCOMPLETE;
                getMain().onPreLoginComplete();
                break;
            case PROC_AFTER_REALLOGIN:
            case PROC_AFTER_REALLOGIN_RECONNECT:
                getMain().onRealLoginComplete(procID);
                // Cleared only after onRealLoginComplete, so the callback still sees reconnect
                // mode set.
                m_reconnectMode = false;
                break;
            case PROC_NON_MEMBER_LOGON:
                m_state = CONNMNGR_STATE_REALLOGINCOPLETE;
                getMain().onNotMemberLoginComplete(procID);
                break;
            case PROC_CERT_INAPP:
                getMain().onInAppCertComplete();
                break;
            case PROC_SIMPLE_RECONNECT_SISE:
            case PROC_SIMPLE_RECONNECT_CERT:
                m_state = CONNMNGR_STATE_REALLOGINCOPLETE;
                m_reconnectMode = false;
                getMain().onRealLoginCompleteBySimpleReconnect();
                break;
            default:
                m_state = CONNMNGR_STATE_REALLOGINCOPLETE;
                // Any other process goes on with the after-login process, picked by reconnect
                // mode.
                BeginProcess(m_reconnectMode ? PROC_AFTER_REALLOGIN_RECONNECT : PROC_AFTER_REALLOGIN);
                break;
        }
    }

    /** MTSService notices: connect, logon, download and key exchange go to the running job. */
    public void msgHandler(Message _msg) {
        switch (_msg.what) {
            case MTSService.ID_ON_CONNECT:
                initSystemDC();
                forwardToJob(_msg);
                break;
            case MTSService.ID_ON_LOGON_STATE:
                if (_msg.arg1 > 0)
                    forwardToJob(_msg);
                break;
            case MTSService.ID_ON_DOWNLOAD_STATE:
            case MTSService.ID_ON_KEY_EXCHANGE:
                forwardToJob(_msg);
                break;
            default:
                // The popup itself ignores every kind except error, reconnect and receive.
                showConnectionPopup(_msg, m_reconnectMode ? 1 : 0);
                break;
        }
    }

    public void forwardToJob(Message _msg) {
        // Uses the running job's own ID, so the match in SetJobStateChange passes. The state is 0
        // and the param is the Message.
        if (m_curJob != null)
            SetJobStateChange(m_curJob.GetJobID(), 0, _msg);
    }

    public void initSystemDC() {
        // Made once. OnReceivePacket tells replies apart by these references, so they must not be
        // replaced.
        if (m_EtcDC_MTSC != null)
            return;
        m_EtcDC_MTSC = (ExtraDataController) getMain().setSystemDC(this, 5, "PIIOMTSC");
        m_EtcDC_LSTC = (ExtraDataController) getMain().setSystemDC(this, 5, "PIHOLSTC");
        m_EtcDC_ENCA = (ExtraDataController) getMain().setSystemDC(this, 5, "PIBOENCA");
        m_EtcDC_CRCLOG = (ExtraDataController) getMain().setSystemDC(this, 5, "CRCLOG");
    }

    /** Replies of the system requests go to the job that sent them. */
    @Override
    public int OnReceivePacket(int nKind, Object pPacket, Object pDataController) {
        // Compared by reference. A CRCLOG reply ends the running process as a failure.
        if (pDataController == m_EtcDC_MTSC)
            SetJobStateChange(JOB_PIIOMTSC, 0, pPacket);
        else if (pDataController == m_EtcDC_LSTC)
            SetJobStateChange(JOB_PIHOLSTC, 0, pPacket);
        else if (pDataController == m_EtcDC_ENCA)
            SetJobStateChange(JOB_PIBOENCA, 0, pPacket);
        else if (pDataController == m_EtcDC_CRCLOG)
            endProcess(false);
        return 0;
    }

    /** Errors and lost connections: a message popup; its first button reconnects in reconnect mode. */
    public void showConnectionPopup(Message _msg, final int _mode) {
        if (_msg.what != MTSService.ID_ON_ERROR && _msg.what != MTSService.ID_ON_RECONNECT
                && _msg.what != MTSService.ID_ON_RECEIVE)
            return;
        // Ending first makes later replies to the old job fall through in SetJobStateChange.
        endProcess(false);
        String text = _msg.obj instanceof String ? (String) _msg.obj : "서버와의 연결이 끊어졌습니다.";
        LUINotiPopup popup = new LUINotiPopup(getMain(), "알림", text, _mode == 1 ? "재접속" : "확인", "종료");
        popup.setOnPressButtonListener(new LUINotiPopup.OnPressButtonListener() {
            @Override
            public boolean onPressButton(int _key) {
                // Only the first button in reconnect mode reconnects. Every other button,
                // including the first in mode 0, ends the app.
                if (_key == 0 && _mode == 1) {
                    // Set before the process starts, so a real login begun later goes on with
                    // PROC_AFTER_REALLOGIN_RECONNECT.
                    setReconnectMode(true);
                    BeginProcess(PROC_PRELOGIN_RECONNECT);
                } else {
                    doAppFinish();
                }
                return true;
            }
        });
        popup.showDialog();
    }

    /** A popup whose pressed button index comes back to job _jobID as state _jobState. */
    public void showPopupForJob(final int _jobID, final int _jobState, String _title, String _text, String _btn1, String _btn2, Object _userData) {
        LUINotiPopup popup = _btn2 == null ? new LUINotiPopup(getMain(), _title, _text, _btn1)
                : new LUINotiPopup(getMain(), _title, _text, _btn1, _btn2);
        popup.setOnPressButtonListener(new LUINotiPopup.OnPressButtonListener() {
            @Override
            public boolean onPressButton(int _key) {
                SetJobStateChange(_jobID, _jobState, Integer.valueOf(_key));
                return true;
            }
        });
        popup.showDialog();
    }

    /** As showPopupForJob, with the back key off so that the update choice must be made. */
    public void showPopupForUpdateJob(final int _jobID, final int _jobState, String _title, String _text, String _btn1, String _btn2, Object _userData) {
        LUINotiPopup popup = _btn2 == null ? new LUINotiPopup(getMain(), _title, _text, _btn1)
                : new LUINotiPopup(getMain(), _title, _text, _btn1, _btn2);
        popup.setOnPressButtonListener(new LUINotiPopup.OnPressButtonListener() {
            @Override
            public boolean onPressButton(int _key) {
                SetJobStateChange(_jobID, _jobState, Integer.valueOf(_key));
                return true;
            }
        });
        popup.disableBackKey();
        popup.showDialog();
    }

    public void showPopupForTempID(int _idStatus) {
        // Status 1 gets the temporary-ID text. Any other value gets the second text.
        String text = _idStatus == 1 ? "임시 ID로 접속하였습니다." : "회원 전용 유효 계좌가 없는 ID로 접속하였습니다.";
        new LUINotiPopup(getMain(), "알림", text, "확인").showDialog();
    }

    /** Rooted device: the message, and the app ends when it is closed. */
    public void showErrorRootingPopup(String _code, String _text) {
        LUINotiPopup popup = new LUINotiPopup(getMain(), "알림", _text + " (" + _code + ")", "확인");
        popup.setOnPressButtonListener(new LUINotiPopup.OnPressButtonListener() {
            @Override
            public boolean onPressButton(int _key) {
                doAppFinish();
                return true;
            }
        });
        popup.disableBackKey();
        popup.showDialog();
    }

    public void requestRealLogin(String _userId, String _passwd, boolean _isVirtual, boolean _requestedLoginInfo, boolean _saveId) {
        // The logon parameters are in place before the login process starts and its jobs read
        // them.
        App.getInstance().getService().SetLogonParam(LOGON_PARAM_PASSWD, _userId, _passwd);
        // the login jobs (JobConnectRealLogin, JobBeginRealLogin) read the typed ID, password and save flag here
        App.getInstance().getUserInfo().setLoginUserId(_userId);
        App.getInstance().getUserInfo().inputPassword = _passwd;
        App.getInstance().getUserInfo().saveUserId = _saveId;
        setLoginMode(LOGINMODE_PW);
        BeginProcess(_isVirtual ? PROC_REALLOGIN_SIMUL : PROC_REALLOGIN_SISE);
    }

    public void invisibleIntroView() {
        m_bIsShowIntro = false;
        getMain().getIntroView().setVisibility(android.view.View.GONE);
    }

    public void onFinsishedConnection() {
        getMain().getHeroSViewManager().hideWaitCover();
    }

    public void doLogout() {
        App.getInstance().getService().Disconnect();
        m_state = CONNMNGR_STATE_NONE;
        m_loginMode = LOGINMODE_DEVICE;
        App.loginCompleted = false;
        BeginProcess(PROC_PRELOGIN);
    }

    /**
     * Unlike doLogout, this keeps the login mode and begins no pre-login.
     */
    public void doLinkAppLogout() {
        App.getInstance().getService().Disconnect();
        m_state = CONNMNGR_STATE_NONE;
        App.loginCompleted = false;
    }

    public void doAppFinish() {
        // Set first, so it is already true while AppDestroy and finish run.
        m_doingAppFinish = true;
        getMain().AppDestroy();
        getMain().finish();
    }

    public void doAppFinishForUpdateNoti() {
        doAppFinish();
    }

    public int getProcID() {
        return m_procID;
    }

    public int getLoginMode() {
        return m_loginMode;
    }

    public void setLoginMode(int _mode) {
        m_loginMode = _mode;
    }

    public int getLoginServerMode() {
        return m_loginServerMode;
    }

    public void setLoginServerMode(int _mode) {
        m_loginServerMode = _mode;
    }

    public boolean isReconnectMode() {
        return m_reconnectMode;
    }

    public void setReconnectMode(boolean _reconnect) {
        m_reconnectMode = _reconnect;
    }

    public int getConnectionManagerState() {
        return m_state;
    }

    public void setConnectionManagerState(int _state) {
        m_state = _state;
    }

    public int getUserIDStatus() {
        return m_userIDStatus;
    }

    public void setUserIDStatus(int _status) {
        m_userIDStatus = _status;
    }

    /** An emergency ID is one the host marked with status 3 (neither member, temporary nor guest). */
    public boolean isEmergencyID() {
        return m_userIDStatus == 3;
    }

    /**
     * T is inferred as RuntimeException at the call site, so a checked exception leaves
     * undeclared. The cast is erased and checks nothing.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
