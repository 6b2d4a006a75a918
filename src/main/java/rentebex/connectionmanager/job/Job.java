package rentebex.connectionmanager.job;

import rentebex.connectionmanager.ConnectionManager;

/**
 * One step of a connection process. Begin starts it, and OnJobStateChange handles each host
 * response; both return a DO_* code telling the manager what to do next.
 */
public abstract class Job {

    public static final int DO_NEXT_JOB = 0;
    public static final int DO_WAIT = 1;
    public static final int DO_END_PROCESS_OK = 2;
    public static final int DO_END_PROCESS_FAIL = 3;
    public static final int DO_END_PROCESS_POSTJOB = 4;

    /**
     * Stays -1 until Init assigns the ID from the process list.
     */
    public int m_jobID = -1;
    public ConnectionManager m_connMgr;

    public int GetJobID() {
        return m_jobID;
    }

    public void Init(int jobID, ConnectionManager connMgr) {
        this.m_jobID       = jobID;
        this.m_connMgr     = connMgr;
    }

    // job 시작
    public abstract int Begin();

    // 호스트로 부터 응답이 왔을 때 job 이 할 일이 없다면 리턴값을 정한다.
    public abstract int OnJobStateChange(int jobState, Object inParam);
    /**
     * Runs once the process owning this job ends, for example after a job returns
     * DO_END_PROCESS_POSTJOB.
     */
    public void         PostJob()
    {
        // Job 이 정의된 node ( configuration 내부 ) 이 끝났을 때 최종적으로 실행할 작업을 정의
    }
}
