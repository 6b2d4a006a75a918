package rentebex.connectionmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rentebex.connectionmanager.job.Job;

// The process/job sequencing of ConnectionManager. Its jobs are made from jobClassNames, hidden
// names that stop at run time, so each job here is a test job answering a given DO_* code.
@RunWith(RobolectricTestRunner.class)
public class ConnectionManagerTest implements ConnectionManagerInterface {

    /**
     * Answers begin from Begin and onState from every state change, and records that PostJob ran.
     */
    static class StepJob extends Job {
        final int begin;
        final int onState;
        boolean postJobRan;

        StepJob(int begin, int onState) {
            this.begin = begin;
            this.onState = onState;
        }

        @Override
        public int Begin() {
            return begin;
        }

        @Override
        public int OnJobStateChange(int jobState, Object inParam) {
            return onState;
        }

        @Override
        public void PostJob() {
            postJobRan = true;
        }
    }

    /**
     * Shared by every manager made in one test, in creation order.
     */
    final ArrayList<Integer> begun = new ArrayList<>();
    final ArrayList<StepJob> jobs = new ArrayList<>();

    ConnectionManager managerAnswering(final int begin, final int onState) {
        // createJob is overridden, so no real job is built and each job answers with the given
        // codes.
        return new ConnectionManager() {
            @Override
            public Job createJob(int _jobID) {
                begun.add(_jobID);
                StepJob job = new StepJob(begin, onState);
                jobs.add(job);
                return job;
            }
        };
    }

    @Test
    public void jobsRunInProcessOrderAndWaitForTheirOwnState() {
        // DO_WAIT keeps a job current until a reply comes, and DO_NEXT_JOB then moves on.
        ConnectionManager cm = managerAnswering(Job.DO_WAIT, Job.DO_NEXT_JOB);
        cm.BeginProcess(PROC_REALLOGIN_CERT);
        assertEquals(PROC_REALLOGIN_CERT, cm.getProcID());
        assertEquals(procList[PROC_REALLOGIN_CERT][0], cm.m_curJob.GetJobID());

        // a reply for a job that is not running changes nothing
        cm.SetJobStateChange(JOB_PIBOENCA, 0, null);
        assertEquals(1, begun.size());

        // One reply for the current job advances one step. The loop runs length minus 1 times, so
        // the last job stays current.
        for (int i = 1; i < procList[PROC_REALLOGIN_CERT].length; i++) {
            cm.SetJobStateChange(cm.m_curJob.GetJobID(), 0, null);
            assertEquals(procList[PROC_REALLOGIN_CERT][i], cm.m_curJob.GetJobID());
        }
        // Each job of the process is created exactly once.
        assertEquals(procList[PROC_REALLOGIN_CERT].length, begun.size());
    }

    @Test
    public void unknownProcessIsRefused() {
        ConnectionManager cm = managerAnswering(Job.DO_WAIT, Job.DO_NEXT_JOB);
        // procList.length is one past the last process and -1 is below the first. Both are
        // refused, no job is made, and the id stays -1.
        cm.BeginProcess(procList.length);
        cm.BeginProcess(-1);
        assertEquals(-1, cm.getProcID());
        assertTrue(begun.isEmpty());
    }

    @Test
    public void failedOrPostJobEndStopsTheProcess() {
        // DO_END_PROCESS_FAIL from a reply ends the process without starting the next job.
        ConnectionManager cm = managerAnswering(Job.DO_WAIT, Job.DO_END_PROCESS_FAIL);
        cm.BeginProcess(PROC_PRELOGIN);
        cm.SetJobStateChange(cm.m_curJob.GetJobID(), 0, null);
        assertEquals(-1, cm.getProcID());
        assertEquals(1, begun.size());

        // Returned from Begin, DO_END_PROCESS_POSTJOB ends the process at once and runs PostJob.
        // jobs is shared, so its last entry is this manager's job.
        ConnectionManager post = managerAnswering(Job.DO_END_PROCESS_POSTJOB, Job.DO_NEXT_JOB);
        post.BeginProcess(PROC_AFTER_REALLOGIN_RECONNECT);
        assertEquals(-1, post.getProcID());
        assertTrue(jobs.get(jobs.size() - 1).postJobRan);
    }
}
