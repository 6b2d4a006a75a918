/*
 * Runs the certificate-selection step of a connection flow. Begin either shows a popup saying
 * there is no certificate or opens a certificate-selection screen, and then returns DO_WAIT.
 * OnJobStateChange later receives the outcome and turns it into the code that tells the job runner
 * what to do next. The connection manager is fetched from the App singleton in the constructor and
 * shared by both phases.
 */
package rentebex.connectionmanager.job;

import com.stealien.const_;

import java.util.ArrayList;

import kr.co.prilevio.kiwoomherosd.App;

import rentebex.connectionmanager.ConnectionManager;
import rentebex.connectionmanager.ConnectionManagerInterface;

import unnamed.RemoteLogger;

public class JobShowCertselect extends Job {
    public static final int JOBSTATE_SHOWCERTSELECT = 0;
    public static final int JOBSTATE_WAITNOCERTPOPUP = 1;
    public static final int CERTSELECT_RESULT_OK = 0;
    public static final int CERTSELECT_RESULT_FAIL = 1;
    public static final int CERTSELECT_RESULT_CANCEL = 2;
    public ConnectionManager mConnMngr;

    public JobShowCertselect() {
        this.mConnMngr = App.getInstance().getConnectionManager();
    }

    @Override
    public int Begin() {
        String _tag = getClass().getName() + const_.S5(12865) + this.m_jobID;
        RemoteLogger.pushToRemote(false, const_.S5(12866), _tag);
        this.mConnMngr.onFinsishedConnection();

        // With a count of zero or less, a popup is raised under JOBSTATE_WAITNOCERTPOPUP, so
        // closing it reaches OnJobStateChange and ends with DO_END_PROCESS_POSTJOB.
        if (App.getInstance().getService().getCertificateCount() <= 0) {
            // The popup text differs depending on whether the manager state is
            // CONNMNGR_STATE_REALLOGINCOPLETE.
            if (this.mConnMngr.getConnectionManagerState() == ConnectionManagerInterface.CONNMNGR_STATE_REALLOGINCOPLETE) {
                this.mConnMngr.showPopupForJob(this.m_jobID, JOBSTATE_WAITNOCERTPOPUP, const_.S5(12867), const_.S5(12868), const_.S5(12869), null, null);
            } else {
                this.mConnMngr.showPopupForJob(this.m_jobID, JOBSTATE_WAITNOCERTPOPUP, const_.S5(12870), "등록된 공동인증서가 없습니다.\n공동인증서 등록은 하단의 공동인증 버튼을 이용하세요.\n(시세조회 로그인은 가능합니다.)", "확인", null, null);
            }
        } else {
	        boolean sessionActive = App.getInstance().isSessionActive();
	        String screenId = const_.S5(12871);
	        // The flag is true only when there is no active session, the main frame's mStart is
	        // false, and the back stack is empty or already has this screen on top; in every other
	        // case it is false.
	        if (!sessionActive && !App.getInstance().getMainFrame().mStart && (App.getInstance().getMainFrame().getBackStack().isEmpty() || App.getInstance().getMainFrame().getBackStack().getTopScreenId().equals(screenId))) {
		        App.getInstance().getMainFrame().gotoViewJustShow(screenId, true);
	        } else {
		        App.getInstance().getMainFrame().gotoViewJustShow(screenId, false);
	        }
        }
        // The job stays pending until a popup or screen reports back through OnJobStateChange.
        return Job.DO_WAIT;
    }

    @Override
    public int OnJobStateChange(int _jobState, Object _userData) {
        String _tag = getClass().getName() + const_.S5(12872) + _jobState;
        RemoteLogger.pushToRemote(false, const_.S5(12873), _tag);
        switch (_jobState) {
            case JOBSTATE_SHOWCERTSELECT /*0*/:
                // For state 0, the user data must be an Integer result code; null would throw a
                // NullPointerException when unboxed.
                return handleJobShowCertselect(((Integer) _userData).intValue());
            case JOBSTATE_WAITNOCERTPOPUP /*1*/:
                return Job.DO_END_PROCESS_POSTJOB;
            default:
                return Job.DO_END_PROCESS_OK;
        }
    }

    private int handleJobShowCertselect(int _result) {
        switch (_result) {
            case CERTSELECT_RESULT_OK /*0*/:
                App.getInstance().getMainFrame().clearLinkValue();
                return Job.DO_NEXT_JOB;
            case CERTSELECT_RESULT_FAIL /*1*/:
                ArrayList<String> viewInfoStr;
                // Under PROC_CERT_INAPP with an active session, the last screen is restored from a
                // list whose index 0 is the top window and index 1 is the screen id; without a
                // session, the back-key action runs instead.
                if (App.getInstance().getMainFrame().getConnectionManager().getProcID() == ConnectionManagerInterface.PROC_CERT_INAPP) {
                    if (App.getInstance().isSessionActive()) {
                        App.getInstance().getMainFrame().setInitLinkAppLaunch(false);
                        App.getInstance().getMainFrame().resetTargetApp(App.getInstance().getMainFrame().getTargetApp());
                        viewInfoStr = App.getInstance().getMainFrame().getLastScreenId();
                        String topWindowId = viewInfoStr.get(0);
                        String screenId = viewInfoStr.get(1);
                        App.getInstance().getMainFrame().gotoView(topWindowId, false, screenId, true);
                    } else {
                        App.getInstance().getMainFrame().runBackkeyAction(1);
                    }
                }
                // The login mode falls back to password on every failure, whatever the procedure
                // id.
                this.mConnMngr.setLoginMode(ConnectionManagerInterface.LOGINMODE_PW);
                return Job.DO_END_PROCESS_FAIL;
            case CERTSELECT_RESULT_CANCEL /*2*/:
                // Cancelling only triggers the back-key action during the in-app certificate
                // procedure.
                if (App.getInstance().getConnectionManager().getProcID() == ConnectionManagerInterface.PROC_CERT_INAPP) {
                    App.getInstance().getMainFrame().runBackkeyAction(1);
                }
                return Job.DO_END_PROCESS_POSTJOB;
            // Result codes outside 0–2 end the job as OK.
            default:
                return Job.DO_END_PROCESS_OK;
        }
    }
}
