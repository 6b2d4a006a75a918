/*
 * Runs the key-exchange step. Begin posts PostProcBeginKeyExchange, shows the cover view and
 * returns DO_WAIT. JOBSTATE_KEYEXCHANGE hides the cover view and advances, and any other state
 * ends the procedure with DO_END_PROCESS_OK.
 */
package rentebex.connectionmanager.job;

import com.stealien.const_;

import kr.co.prilevio.kiwoomherosd.App;

import unnamed.RemoteLogger;

public class JobKeyExchange extends Job {
    public static final int          JOBSTATE_KEYEXCHANGE = 0;

    @Override
    public int Begin() {

        if (App.debugLogEnabled)        App.getInstance().getLoginInfo().appendDebugLog(const_.S5(12776));

        String log = getClass().getName() + const_.S5(12777) + m_jobID;
        RemoteLogger.pushToRemote(false, const_.S5(12778), log);

        App.getInstance().getService().PostProcBeginKeyExchange();
        App.getInstance().getMainActivity().getHeroSViewManager().showCoverView();

        return Job.DO_WAIT;
    }

    @Override
    public int OnJobStateChange(int jobState, Object inParam) {
        String log = getClass().getName() + const_.S5(12779) + jobState;
        RemoteLogger.pushToRemote(false, const_.S5(12780), log);

        int jobResult = Job.DO_NEXT_JOB;

        switch(jobState) {
            case JOBSTATE_KEYEXCHANGE:
                // 덮여있는 뷰를 치워준다.
                App.getInstance().getMainActivity().getHeroSViewManager().hideCoverView();
                if (App.debugLogEnabled)
                    App.getInstance().getLoginInfo().appendDebugLog(const_.S5(12781));
                break;

            default:
                // Any state other than JOBSTATE_KEYEXCHANGE ends the procedure.
                jobResult = Job.DO_END_PROCESS_OK;
                break;
        }

        return jobResult;

    }
}
