/*
 * Loads the Gwansim group list as one step of the connection job sequence. Begin issues
 * QueryGroupList and raises the main frame's load flag. The reply arrives as JOBSTATE_KWANSIMDATA,
 * which clears the flag and moves on to the next job.
 */
package rentebex.connectionmanager.job;

import com.stealien.const_;

import kr.co.prilevio.kiwoomherosd.App;

import rentebex.connectionmanager.ConnectionManager;

import unnamed.RemoteLogger;

public class JobPiboIntj extends Job
{
	public final static int JOBSTATE_KWANSIMDATA = 0;
	public ConnectionManager mConnMngr;

	public JobPiboIntj()
	{
		mConnMngr = App.getInstance().getConnectionManager();
	}

	@Override
	public int Begin()
	{
		if(App.flagK){
			App.getInstance().getLoginInfo().appendLog(const_.S5(12810));
		}
		// When the load is already flagged, Begin returns DO_NEXT_JOB instead of DO_WAIT, and no new query
		// is sent.
		if(App.getInstance().getMainFrame().getGwansimLoadState())
			return Job.DO_NEXT_JOB;

		App.getInstance().getGwansimManager().QueryGroupList();
		// The flag stays raised until the reply comes in, so a Begin run in the meantime skips its
		// query.
		App.getInstance().getMainFrame().setGwansimLoadState(true);
		return Job.DO_WAIT;

	}

	@Override
	public int OnJobStateChange(int _state, Object _data)
	{

		int ret = Job.DO_END_PROCESS_OK;
		String logMsg = this.getClass().getName() + const_.S5(12811) + _state;
		RemoteLogger.pushToRemote(false, const_.S5(12812), logMsg);
		switch(_state) {
		case JobPiboIntj.JOBSTATE_KWANSIMDATA:

				// Clearing the flag here lets a later Begin send a fresh query.
				App.getInstance().getMainFrame().setGwansimLoadState(false);
				ret = Job.DO_NEXT_JOB;
				if(App.flagK){
					App.getInstance().getLoginInfo().appendLog(const_.S5(12813));
				}
			break;

		}
		return ret;
	}
}
