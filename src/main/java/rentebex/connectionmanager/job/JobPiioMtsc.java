/*
 * Performs the app version check at the start of a connection. Begin sends a request on
 * m_EtcDC_MTSC and shows the connection popup, and the reply goes to handleJobPIIOMTSC. That
 * handler may split the popup text into model, OS, revision and button-flag parts, classifies the
 * server version with checkVersion, and picks the popup text and buttons. checkVersion also
 * records the day of month and revision in global data, which the skip case compares afterwards. A
 * pressed button comes back as JOBSTATE_WAITMTSCPOPUP and either opens the update URL and finishes
 * the app or continues.
 */
package rentebex.connectionmanager.job;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Message;

import com.stealien.const_;

import java.util.Calendar;

import kr.co.prilevio.kiwoomherosd.App;

import rentebex.connectionmanager.ConnectionManager;

import unnamed.RemoteLogger;

public class JobPiioMtsc extends Job
{
	public final static int JOBSTATE_PIIOMTSC = 0;
	public final static int JOBSTATE_WAITMTSCPOPUP = 1;

	public static final String STR_UPDATE = "\uc5c5\ub370\uc774\ud2b8";

	public static final int UPDATE_GUBUN_NEWEST_VERSION 	= 0	; // 최신 버전.
	public static final int UPDATE_GUBUN_SKIP_POPUP		= 1	; // 스킵이 가능한 버전.
	public static final int UPDATE_GUBUN_MUST_UPDATE	 	= 2 ; // 스킵이 불가능 한 버전.
	public static final int UPDATE_GUBUN_ENABLE_UPDATE 	= 3 ;
	public static final int UPDATE_GUBUN_NOTICE			= 4 ;
	public static final int UPDATE_GUBUN_NOTICE_UPDATE 	= 5 ;
	public static final int UPDATE_GUBUN_UNKNOWNERROR		= 6 ;

	public String mRecvServerVer;
	public String m_btn1String;
	public String m_btn2String;
	public String m_rev;
	/**
	 * Holds the day stored before checkVersion overwrote it with today, so the skip case can tell
	 * whether a check already ran today.
	 */
	public int m_localToday;
	public int m_localToday2;
	
	public ConnectionManager mConnMngr;

	public JobPiioMtsc()
	{
		mConnMngr = App.getInstance().getConnectionManager();
	}
	
	/**
	 * Server newer: gubun '0' gives SKIP_POPUP in reconnect mode and ENABLE_UPDATE otherwise,
	 * while '1' and '2' give MUST_UPDATE. Not newer: '0' and '1' give SKIP_POPUP, and '2' gives
	 * NOTICE only if the day or revision changed. Other gubun values give NEWEST_VERSION. Day and
	 * revision are saved before parsing, even when parsing fails.
	 */
	private int checkVersion(int _gubun, String _ver, String _rivisoin)
	{
		boolean bUpdate = false;

		int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);


		m_localToday = App.getInstance().getGlobalData().getInt(const_.S5(12832));
		m_rev = App.getInstance().getGlobalData().getString(const_.S5(12833));
		
		if(m_localToday != today)
		{
			bUpdate = true;
			App.getInstance().getGlobalData().putInt(const_.S5(12832), today);
			App.getInstance().getGlobalData().commit();
		}
		
		if(!m_rev.equals(_rivisoin))
		{ 
			bUpdate = true;
			App.getInstance().getGlobalData().putString(const_.S5(12833), _rivisoin);
			App.getInstance().getGlobalData().commit();
		}
		
		int[] recvVersion = getServerVersionInfo(_ver);

		if(recvVersion[0] == -1 || recvVersion[1] == -1 || recvVersion[2] == -1)
			return UPDATE_GUBUN_UNKNOWNERROR;

		mRecvServerVer = String.format(const_.S5(12834),recvVersion[0],recvVersion[1],recvVersion[2]);
		if(getVersionNumber(recvVersion[0],recvVersion[1],recvVersion[2]) > getVersionNumber(Integer.parseInt(const_.S5(12835)), Integer.parseInt(const_.S5(12836)), Integer.parseInt(const_.S5(12837))))	// 서버 버전이 현재 버전보다 높은 경우
		{
			if(mConnMngr.isReconnectMode())	// 재접속
			{
				if(_gubun == '0')	return UPDATE_GUBUN_SKIP_POPUP;
				else if(_gubun == '1')	return UPDATE_GUBUN_MUST_UPDATE;
				else if(_gubun == '2')	return UPDATE_GUBUN_MUST_UPDATE;
			}
			else
			{
				if(_gubun == '0')	return UPDATE_GUBUN_ENABLE_UPDATE;
				else if(_gubun == '1')	return UPDATE_GUBUN_MUST_UPDATE;
				else if(_gubun == '2')	return UPDATE_GUBUN_MUST_UPDATE;
			}
		}
		else // 현재 버전이 같거나 높은 버전을 받았을경우
		{
			if(_gubun == '0')		return UPDATE_GUBUN_SKIP_POPUP;
			else if(_gubun == '1')	return UPDATE_GUBUN_SKIP_POPUP;
			else if(_gubun == '2')
			{
				if(bUpdate)			return UPDATE_GUBUN_NOTICE;
				else				return UPDATE_GUBUN_SKIP_POPUP;
			}
		}
		return UPDATE_GUBUN_NEWEST_VERSION;
	}

	/**
	 * Reads three-digit fields at offsets 0, 4 and 8, so "001.002.003" gives {1, 2, 3}, and the
	 * characters between them are not checked; a short or non-numeric string gives -1 for all
	 * three.
	 */
	private int[] getServerVersionInfo(String _ver)
	{
		int[]  recvVersion = new int[3];
		try {
			recvVersion[0] = Integer.parseInt(_ver.substring(0,3));
			recvVersion[1] = Integer.parseInt(_ver.substring(4,7));
			recvVersion[2] = Integer.parseInt(_ver.substring(8,11));				
		}catch(Exception e) {
			recvVersion[0] = -1;
			recvVersion[1] = -1;
			recvVersion[2] = -1;				
		}
		
		return recvVersion;
	}
	
	/**
	 * Example: 1.2.3 gives 100000 + 2000 + 3 = 102003; ordering is exact while the middle part
	 * stays below 100 and the last below 1000.
	 */
	private long getVersionNumber(int _maj, int _mid, int _min)
	{
		return _maj*100000 + _mid*1000 + _min;
	}
	
	private int handleJobPIIOMTSC(String[] _data)
	{	
		if(_data.length < 8) // 전문이 이상하다면 break;
			return Job.DO_NEXT_JOB;
		
		String recvVer 			= _data[2];
		char updateGubun 		= _data[3].charAt(0);
		String strServer 		= _data[5]; 
		String updateURL		= _data[6];
		String updateText 		= _data[7]; // 팝업창 텍스트
		String updateStringB	= const_.S5(12841);
		String strRivision;
		boolean bCheck;
		int check;
		
		// With the marker, the text must split into at least five parts: the fourth sets bCheck
		// and the fifth becomes the popup text. Without it, the revision comes from field 6 and
		// check stays 1.
		if(updateText.indexOf(updateStringB) == -1)
		{
			strRivision = getCheckRivision(updateGubun,updateURL);
			bCheck = false;
			check = 1;
		}
		else
		{
			String[] strArray 		= updateText.split(updateStringB);
			String[] strHeroModel 	= strArray[0].split(const_.S5(12842));
			String[] strOSVersion 	= strArray[1].split(const_.S5(12842));
			strRivision 		= strArray[2];
			bCheck = const_.S5(12843).equals(strArray[3]);
			updateText 			= strArray[4];

			if(checkModel(strHeroModel) && checkVersion(strOSVersion))
				check = 1;
			else
				check = 0;
		}
	
		// Kept for handleJobWaitMtscPopup, which opens it when the update button is pressed.
		App.updateUrl = _data[4];

		String strTitle = getCheckTitleString(updateGubun,updateURL);

		int ret	= checkVersion(updateGubun, recvVer, strRivision);
		String strVersionInfo = mRecvServerVer + const_.S5(12844) + strServer + const_.S5(12845);
		
		int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		String strUpdateText 	= const_.S5(12846);
		String strUpdate 		= const_.S5(12847);
		String strNewThing 		= const_.S5(12848);
		String strSkip 			= const_.S5(12849);
		String strConfirm 		= const_.S5(12850);
	
		switch(ret){
	 	case UPDATE_GUBUN_NEWEST_VERSION:
	 		return Job.DO_NEXT_JOB;
		case UPDATE_GUBUN_SKIP_POPUP: // 업데이트스킵 버전
			m_localToday2 =  App.getInstance().getGlobalData().getInt(const_.S5(12854));
			// Shows the popup at most once a day, and only when neither stored day is today; the
			// day is saved before the title test, so a skipped title still counts as shown.
			if(m_localToday2 != today && m_localToday != today)
			{
				App.getInstance().getGlobalData().putInt(const_.S5(12854), today);
				App.getInstance().getGlobalData().commit();
				
				if(strTitle.indexOf(strSkip) != -1)
				{
					return Job.DO_NEXT_JOB;
				}
				
				m_btn1String = strConfirm;
				m_btn2String = null;
				mConnMngr.showPopupForUpdateJob(m_jobID, JOBSTATE_WAITMTSCPOPUP, strTitle, updateText,m_btn1String, m_btn2String, null);
				return Job.DO_WAIT;
			}
			else
			{
				return Job.DO_NEXT_JOB;
			}
		case UPDATE_GUBUN_NOTICE_UPDATE:
			if(!bCheck)
			{
				m_btn1String = strSkip;
				m_btn2String = null;
			}
			else
			{
				m_btn1String = strConfirm;
			}
			updateText = strUpdateText + strNewThing + strVersionInfo + const_.S5(12852);
			break;
		case UPDATE_GUBUN_MUST_UPDATE:
			if(!bCheck)
				m_btn1String = strSkip;
			else
				m_btn1String = strConfirm;
			
			m_btn2String = null;
			updateText = strUpdateText + strNewThing + strVersionInfo + strUpdate + updateText;
			break;
		case UPDATE_GUBUN_ENABLE_UPDATE: // 선택적 업데이트
			m_btn1String = strConfirm;
			if(!bCheck)
				m_btn2String = strSkip;
			else
				m_btn2String = null;
			
			updateText = const_.S5(12853) + strNewThing + strVersionInfo + strUpdate + updateText;
			break;
		case UPDATE_GUBUN_NOTICE: // 업데이트 없음, 업데이트 내역있음.
			m_btn1String = strConfirm;
			m_btn2String = null;
			break;
		case UPDATE_GUBUN_UNKNOWNERROR: // 어떠한 이유로 버전 읽기에 실패했음. 일단 넘어가자.
			// A blank gubun with an unreadable version is only logged remotely, and the job moves
			// on.
			if(updateGubun == ' '){
				RemoteLogger.pushToRemote(true, null, const_.S5(12851));
				return Job.DO_NEXT_JOB;
			}else{
				updateText = null + strNewThing + strVersionInfo + strUpdate + updateText;
			}
			break;
		default:
			updateText = null;
			break;
	}

	RemoteLogger.pushToRemote(true, null, const_.S5(12855) +mConnMngr.isReconnectMode()+ const_.S5(12856) + (int) updateGubun);

		// check is 0 when the device fails the model or OS list, and then no popup is shown.
		if(check == 1) // 모델과 OS 버전이 맞는 경우에만 팝업 표시
		{
			if(strTitle.indexOf(strSkip) != -1)
			{
				mConnMngr.showPopupForJob(m_jobID, JOBSTATE_WAITMTSCPOPUP,strTitle,updateText,m_btn1String, m_btn2String, null);
			}
			else
				mConnMngr.showPopupForUpdateJob(m_jobID, JobPiioMtsc.JOBSTATE_WAITMTSCPOPUP,strTitle,updateText,m_btn1String, m_btn2String, null);
			return Job.DO_WAIT;
		}
		
		return Job.DO_NEXT_JOB;
	}

	/**
	 * Compares the trimmed OS release with each entry; an entry equal to the fixed constant
	 * matches any release.
	 */
	private boolean checkVersion(String[] _version)
	{
		String osVersion = Build.VERSION.RELEASE;
		String[] osEntryVersion = osVersion.split(const_.S5(12838));
		// Keeps only the first two parts of the OS release. A release with no separator is used
		// as it is.
		if(osEntryVersion.length > 1)
			osVersion = osEntryVersion[0] + const_.S5(12839) + osEntryVersion[1];
		for(String s : _version)
		{
			if(s.equals(const_.S5(12840)) || s.equals(osVersion))
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * Prefix match of Build.MODEL against each entry, with a fixed constant matching every model.
	 */
	private boolean checkModel(String[] _model)
	{
		String model = Build.MODEL;
		for(String s : _model)
		{
			if(s.equals(const_.S5(12831)) || model.startsWith(s))
			{
				return true;
			}
		}

		return false;
	}
	
	/**
	 * Button 0 maps to m_btn1String and button 1 to m_btn2String; the label decides the outcome,
	 * opening App.updateUrl and finishing the app, continuing with DO_NEXT_JOB, or ending with
	 * DO_END_PROCESS_OK.
	 */
	private int handleJobWaitMtscPopup(int _btnIdx)
	{
		String strURL = null;
		int ret = Job.DO_END_PROCESS_OK;
		
		switch(_btnIdx) {
		case 0:
			strURL = m_btn1String;
			break;
		case 1:
			strURL = m_btn2String;
			break;
		}
		
		if(strURL.equals(const_.S5(12857)))
		{
			Uri uri = Uri.parse(App.updateUrl);
			Intent intentWeb = new Intent(const_.S5(12858), uri);
			App.getInstance().getMainFrame().startActivity(intentWeb);
			ConnectionManager connMng = App.getInstance().getConnectionManager();
			connMng.doAppFinishForUpdateNoti();
		}
		else if(strURL.equals(const_.S5(12859)))
		{
			ret = Job.DO_NEXT_JOB;
		}
		
		return ret;
	}

	private String makePacketPIIOMTSC()
	{
		return const_.S5(12860) + App.callReflectiveNoArgs();
	}
	
	@Override
	public int Begin()
	{
		String logMsg = this.getClass().getName() + const_.S5(12861) + m_jobID;
		RemoteLogger.pushToRemote(false, const_.S5(12862), logMsg);

		mConnMngr.m_EtcDC_MTSC.sendRequest(makePacketPIIOMTSC());
		Message msg = new Message();
		msg.what = 0x1001;
		msg.arg1 = 18;
		mConnMngr.showConnectionPopup(msg, mConnMngr.isReconnectMode() ? 1 : 0);

		return Job.DO_WAIT;

	}

	@Override
	public int OnJobStateChange(int _state, Object _data)
	{
		String logMsg = this.getClass().getName() + const_.S5(12863) + _state;
		RemoteLogger.pushToRemote(false, const_.S5(12864), logMsg);
		switch(_state) {
		case JobPiioMtsc.JOBSTATE_PIIOMTSC:
			return handleJobPIIOMTSC((String[])_data);
		case JobPiioMtsc.JOBSTATE_WAITMTSCPOPUP:
			return handleJobWaitMtscPopup(((Integer)_data).intValue());
		default:
			return Job.DO_END_PROCESS_OK;
		}
	}

	/**
	 * For gubun '2' returns the text after the last underscore, so "notice_7" gives "7"; other
	 * gubun values, or no underscore past index 0, give an empty string.
	 */
	public String getCheckRivision(int _updateGubun, String _strUrl)
	{
		if(_updateGubun == '2')
		{
			int nLen = _strUrl.length();
			for(int i=nLen-1; i>0; i--)
			{
				if(_strUrl.charAt(i) == '_')
				{
					return _strUrl.substring(i+1);
				}
			}
		}
		return "";
	}

	/**
	 * Splits at the same underscore, so "notice_7" gives "notice"; without one, or for other gubun
	 * values, the whole string comes back.
	 */
	public String getCheckTitleString(int _updateGubun, String _strUrl)
	{
		if(_updateGubun == '2')
		{
			int nLen = _strUrl.length();
			for(int i=nLen-1; i>0; i--)
			{
				if(_strUrl.charAt(i) == '_')
				{
					return _strUrl.substring(0,i);
				}
			}
		}
		else
			return _strUrl;
		
		return _strUrl;
	}
}
