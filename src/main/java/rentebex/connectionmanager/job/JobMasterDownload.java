/*
 * Runs the master-file download. Begin passes the automatic ELW download setting to the service
 * and starts the download, then waits. Each JOBSTATE_MASTERDOWNLOAD update goes to
 * handleJobDownload, which refreshes the connection popup and the intro progress text. It keeps
 * waiting until the update carries error code 2, and then advances.
 */
package rentebex.connectionmanager.job;

import android.os.Message;

import com.stealien.const_;

import kr.co.prilevio.kiwoomherosd.App;

import rentebex.connectionmanager.ConnectionManager;

import unnamed.RemoteLogger;

public class JobMasterDownload extends Job {

    //*********************************************************
    // Begin() 을 수행하면서 발생하는 서브스테이트
    //*********************************************************
    public static final int          JOBSTATE_MASTERDOWNLOAD = 0;

    public ConnectionManager mConnMngr = App.getInstance().getConnectionManager();

    @Override
    public int Begin() {

        if (App.debugLogEnabled)        App.getInstance().getLoginInfo().appendDebugLog(const_.S5(12789));

        String log = getClass().getName() + const_.S5(12790) + m_jobID;
        RemoteLogger.pushToRemote(false, const_.S5(12791), log);

        // The automatic ELW download setting becomes 1 or 0 in the second SetAppStartParam
        // argument.
        int elwDn = App.getInstance().getGlobalData().getAutoELWMasterDown() ? 1 : 0;
        App.getInstance().getService().SetAppStartParam(0, elwDn);
        App.getInstance().getService().PostProcBeginDownload();

        return Job.DO_WAIT;
    }

    @Override
    public int OnJobStateChange(int jobState, Object inParam) {
        String log = getClass().getName() + const_.S5(12792) + jobState;
        RemoteLogger.pushToRemote(false, const_.S5(12793), log);

        int jobResult = Job.DO_NEXT_JOB;

        switch(jobState) {
            case JOBSTATE_MASTERDOWNLOAD:
                jobResult = handleJobDownload(inParam);
                break;
            default:
                jobResult = Job.DO_END_PROCESS_OK;
                break;
        }

        return jobResult;
    }

    private int handleJobDownload(Object inParam) {

        int pos = 0;
        int jobResult = Job.DO_WAIT;
        String resultMessage = "";

        Message info = (Message)inParam;
        // inParam must be an android Message whose obj is an int[] with at least four elements, or
        // the casts and indexing here throw.
        int[] param = (int[])info.obj;

        int errCode = info.arg1;

        // For example, param[0]=30 and param[1]=120 give 25. A zero param[1] gives 100 instead of
        // dividing by zero.
        pos = param[1] != 0 ? (int)((float)param[0]/(float)param[1] * 100) : 100;

        mConnMngr.showConnectionPopup(info, mConnMngr.isReconnectMode() ? 1 : 0);

        // A zero param[3] selects the fixed no-download text; otherwise the text is built from
        // param[2], param[3] and the percentage.
        if (param[3] == 0) {
            // 다운로드가 필요없는 경우
            resultMessage = const_.S5(12782);
        } else {
            resultMessage = const_.S5(12783) + param[2] + const_.S5(12784) + param[3] + const_.S5(12785) + pos + const_.S5(12786);
        }
        // Error code 2 is the only value that replaces the text and returns DO_NEXT_JOB. Any other
        // code keeps DO_WAIT, so the job stays current and waits for the next update.
        if(errCode == 2) {
            resultMessage = const_.S5(12787);
            App.getInstance().getMainActivity().setIntroDnloadState(resultMessage);
            if (App.debugLogEnabled)        App.getInstance().getLoginInfo().appendDebugLog(const_.S5(12788));
            jobResult = Job.DO_NEXT_JOB;
        } else {
            App.getInstance().getMainActivity().setIntroDnloadState(resultMessage);
        }

        return jobResult;
    }
}
