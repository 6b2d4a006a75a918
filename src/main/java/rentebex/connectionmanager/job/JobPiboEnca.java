/*
 * Runs the certificate login step of the connection job sequence. Begin takes the certificate DN
 * and password from the linked main-frame session when one is active, or from the service when
 * not, and checks them with MTSPacketCert.CheckCertInfo. If they match, it sends user ID, password
 * and certificate type on m_EtcDC_ENCA; if not, it opens a certificate-change popup. Results
 * return to OnJobStateChange: a rejected reply opens a popup whose close fails the job, and
 * closing the certificate-change popup routes to PostJob, which logs out.
 */
package rentebex.connectionmanager.job;

import com.telvolin.cert.MTSCertList;
import com.stealien.const_;

import kr.co.prilevio.kiwoomherosd.App;

import rentebex.connectionmanager.ConnectionManager;
import rentebex.connectionmanager.ConnectionManagerInterface;

import raltavio.datamanager.MTSPacketCert;

import unnamed.RemoteLogger;

public class JobPiboEnca extends Job
{

	/**
	 * State codes given to OnJobStateChange: 0 carries the server reply, while 1 and 2 are the
	 * states registered with the two popups this job opens.
	 */
	final public static int JOBSTATE_PIBOENCA = 0;
	final public static int JOBSTATE_WAITENCAPOPUP = 1;
	final public static int JOBSTATE_WAITCERTCHANGEPOPUP = 2;

	public MTSCertList mMTSCertList;
	public ConnectionManager mConnMngr;

	public JobPiboEnca()
	{
		mConnMngr = App.getInstance().getConnectionManager();
	}

	/**
	 * _data needs at least three entries or the array access throws, and only the entry at index 1
	 * decides the branch.
	 */
	private int handleJobEnca(String[] _data)
	{

		String mszResult = _data[1];
		String mszMessage = _data[2];

		if (mszResult.equals(const_.S5(12794))) 
		{
			// 인증서 검증통과
			mConnMngr.setLoginMode(ConnectionManagerInterface.LOGINMODE_CERT);
			if(App.flagK){
				App.getInstance().getLoginInfo().appendLog(const_.S5(12795));
			}
			return Job.DO_NEXT_JOB;
		} 
		else 
		{
			// The logon parameter is switched to password mode before the popup, and DO_WAIT keeps
			// the job alive until the popup reports back as JOBSTATE_WAITENCAPOPUP.
			App.getInstance().getService().SetLogonParam(ConnectionManagerInterface.LOGON_PARAM_PASSWD);

			mConnMngr.showPopupForUpdateJob(m_jobID, JobPiboEnca.JOBSTATE_WAITENCAPOPUP, const_.S5(12796), const_.S5(12797), const_.S5(12798), null,null);
			return Job.DO_WAIT;
		}
	}

	private String makePacketPIBOENCA(char _gubun)
	{
		String result;
		String strTemp;
		if (App.getInstance().isSessionActive()) {
			result = App.getInstance().getMainFrame().getLinkUserID();
			strTemp = App.getInstance().getMainFrame().getLinkPassword();
		} else {
			result = App.getInstance().getUserInfo().userId;
			strTemp = App.getInstance().getUserInfo().getPassword();
		}

		// Layout is ID, separator, password, separator, certificate-type character, with one
		// separator constant used for both gaps.
		result +=  const_.S5(12799) + strTemp + const_.S5(12799) + _gubun;
		return result;
	}

	private int showCertChangePopup()
	{
		mConnMngr.showPopupForJob(this.m_jobID, JobPiboEnca.JOBSTATE_WAITCERTCHANGEPOPUP, const_.S5(12800), const_.S5(12801), const_.S5(12802), null, null);
		return Job.DO_WAIT;
	}

	@Override
	public int Begin()
	{
		if(App.flagK){
			App.getInstance().getLoginInfo().appendLog(const_.S5(12803));
		}
		// 인증서 번호 확인
		String strPasswd;
		String strDN;
		int nCertIndex = -1;
		int nIndEnca;
		String logMsg = this.getClass().getName() + const_.S5(12804) + m_jobID;
		RemoteLogger.pushToRemote(false, const_.S5(12805), logMsg);
		if (App.getInstance().isSessionActive()) 
		{
			strPasswd = App.getInstance().getMainFrame().getLinkCertPasssword();
			strDN = App.getInstance().getMainFrame().getLinkCertDN();
			App.getInstance().getMainFrame().getLinkCertIndex();

			// indexOf gives -1 when the marker is absent, so the window then starts at offset 1;
			// the 9-character window must fit inside the DN or substring throws.
			int nIndOU = strDN.indexOf(const_.S5(12806));
			nIndOU += 2;
			if (strDN.substring(nIndOU, nIndOU + 9).equals(const_.S5(12807)))
				nIndEnca = 0x31; // '1'
			else
				nIndEnca = 0x32; // '2'

			// A negative index means no matching certificate; in this path it is still stored as
			// the selected certificate before Begin tests it.
			nCertIndex = MTSPacketCert.CheckCertInfo(strDN, strPasswd);
			App.getInstance().getMainFrame().setSelectedPubCert(nCertIndex);
			App.getInstance().getUserInfo().certType = (char)nIndEnca;
		}
		else 
		{
			strPasswd = App.getInstance().getService().GetCertPasswd();
			strDN = App.getInstance().getService().GetCertDN();
			App.getInstance().getService().GetCertIndex();

			nCertIndex = MTSPacketCert.CheckCertInfo(strDN, strPasswd);
		}

		// 인증서가 없는 경우.
		if (nCertIndex < 0)
			return showCertChangePopup();

		// On the non-session path certType is not set in this method, so whatever the user info
		// already holds is sent.
		char gubun = App.getInstance().getUserInfo().certType;
		mConnMngr.m_EtcDC_ENCA.sendRequest(makePacketPIBOENCA(gubun));
		return Job.DO_WAIT;

	}

	@Override
	public int OnJobStateChange(int _state, Object _data)
	{

		int ret = Job.DO_END_PROCESS_OK;
		String logMsg = this.getClass().getName() + const_.S5(12808) + _state;
		RemoteLogger.pushToRemote(false, const_.S5(12809), logMsg);
		switch(_state) {
		case JobPiboEnca.JOBSTATE_PIBOENCA:
			ret = handleJobEnca((String[])_data);
			break;

		case JobPiboEnca.JOBSTATE_WAITENCAPOPUP:
			App.getInstance().getMainFrame().runBackkeyAction(1);
			ret = Job.DO_END_PROCESS_FAIL;
			break;

		case JobPiboEnca.JOBSTATE_WAITCERTCHANGEPOPUP:
			ret = Job.DO_END_PROCESS_POSTJOB;
			break;
		}
		return ret;
	}

	@Override
	public void PostJob()
	{
		// Reached only after the certificate-change popup closes: it hides the intro view, clears
		// the view manager, then logs out.
		App.getInstance().getConnectionManager().invisibleIntroView();
		App.getInstance().getMainFrame().getHeroSViewManager().clear();
		mConnMngr.doLogout();
	}

}
