/*
 * Sends the user ID on m_EtcDC_LSTC and, when the reply arrives, picks which login popup to show
 * before continuing. If logon-info slot 19 equals a fixed value and the per-user time check in
 * mSharedPreference3 passes, showIllegalPopup runs. Otherwise a dynamic popup is shown only when
 * sendMarketingPush(true) returns false, the keyword is set and the per-popup flag in
 * mSharedPreference is not true. The reply is then handed to a system popup when it has more than
 * two entries, and the job always continues with DO_NEXT_JOB.
 */
package rentebex.connectionmanager.job;

import com.stealien.const_;

import java.util.Calendar;

import kr.co.prilevio.kiwoomherosd.App;

import privovik.popup.LUISystemPopup;

import rentebex.connectionmanager.ConnectionManager;

import unnamed.JongmokUtil;
import unnamed.PreferenceStore;
import unnamed.RemoteLogger;

public class JobPihoLstc extends Job
{
	public final static int JOBSTATE_PIHOLSTC = 0;
	public ConnectionManager mConnMngr;
	public PreferenceStore mSharedPreference;
	public PreferenceStore mSharedPreference3;
	/**
	 * Starts as a fixed prefix; checkDataDynamicPopup appends the current popup ID on each call,
	 * so the key keeps growing if it runs twice on one instance.
	 */
	public String mStrGlobalKey;
	
	public JobPihoLstc()
	{
		mConnMngr = App.getInstance().getConnectionManager();
		mSharedPreference = 
				App.getInstance().getMainFrame().getViewSharedPreference().getViewSharedPreference(const_.S5(12814));
 		mSharedPreference3 = App.getInstance().getMainFrame().getViewSharedPreference().getViewSharedPreference(const_.S5(12815));
		mStrGlobalKey = const_.S5(12816);
	}

	/**
	 * A flag already stored under the combined key is returned unchanged. Otherwise the day flag
	 * counts only when the stored popup ID equals the current one; a new ID is saved and resets
	 * the day flag to false. The key is then written as false, or as true only in the
	 * matching-ID-with-day-flag case.
	 */
	private boolean checkDataDynamicPopup()
	{
		mStrGlobalKey += App.getInstance().getMainFrame().getDynamicLoginPopupParser().getResourceData(const_.S5(12817)); 

		
		if (this.mSharedPreference.prefs.getAll().containsKey(mStrGlobalKey))
		{
			if (mSharedPreference.getBooleanOrDefault(mStrGlobalKey, false))
				return true;
			else return false;

		}
		else 
		{
			boolean isToDay = mSharedPreference.getBooleanOrDefault(const_.S5(12818), false);
			String strPopupID = App.getInstance().getMainFrame().getDynamicLoginPopupParser().getResourceData(const_.S5(12817));
			String strPopupEIDTemp = mSharedPreference.getStringOrDefault(const_.S5(12819), const_.S5(12820));
			if (strPopupEIDTemp.equals(strPopupID))
			{
				if (isToDay)
				{
					mSharedPreference.putBoolean(mStrGlobalKey, true);
					mSharedPreference.commit();
					return true;
				}
			}
			else 
			{
				mSharedPreference.putString(const_.S5(12819), strPopupID);
				mSharedPreference.putBoolean(const_.S5(12818), false);
			}
			mSharedPreference.putBoolean(mStrGlobalKey, false);
			mSharedPreference.commit();

			return false;
		}
	}

	private boolean checkDateforIllegalLogin()
	{
		String UserId = const_.S5(12821) + App.getInstance().getUserInfo().userId;

		boolean bWashingPopup;

		// The stored value must parse as a long or Long.valueOf throws; when the current time is
		// later, it is replaced with now and the popup is wanted.
		if (JongmokUtil.getCurrentTimeMillis() > Long.valueOf(mSharedPreference3.getStringOrDefault(UserId, const_.S5(12822))))
		{
			mSharedPreference3.putString(UserId, String.valueOf(Calendar.getInstance().getTimeInMillis()));
			mSharedPreference3.commit();

			bWashingPopup = true;
		}
		else 
			bWashingPopup = false;

		return bWashingPopup;
	}

	private int handleJobLstc(String[] _data)
	{
		int len = _data.length;

		if (len > 2) 
		{
			LUISystemPopup mPopup = new LUISystemPopup();
			int nPopupType = LUISystemPopup.MSG_KIND_E_PACKET_PIHOLSTC;
			mPopup.showPopup(nPopupType, _data);
			if(App.flagK){
				App.getInstance().getLoginInfo().appendLog(const_.S5(12823));
			}
			return 0;
		} 
	
		return 2;
	}
	
	private String makePacketLSTC()
	{
		return App.getInstance().getUserInfo().userId;
	}

	@Override
	public int Begin()
	{
		if(App.flagK){
			App.getInstance().getLoginInfo().appendLog(const_.S5(12824));
		}
		mConnMngr.m_EtcDC_LSTC.sendRequest(makePacketLSTC());
		

		return Job.DO_WAIT;

	}

	@Override
	public int OnJobStateChange(int _state, Object _data)
	{

		int ret = Job.DO_END_PROCESS_OK;

		switch(_state) {
			case JobPihoLstc.JOBSTATE_PIHOLSTC:
				String strMarketingKeyword = App.getInstance().getMainFrame().getDynamicLoginPopupParser().getResourceData(const_.S5(12825));
				String strMarketingUrl = const_.S5(12826) + App.getInstance().getService().GetLogonInfo()[19];
				RemoteLogger.pushToRemote(true, const_.S5(12827), strMarketingUrl);
				String strTempPswd = App.getInstance().getService().GetLogonInfo()[19];
				// Short-circuit order matters: the timestamp is written only when slot 19 matches,
				// and checkDataDynamicPopup writes preferences only when every earlier test
				// passes.
				if (const_.S5(12828).equals(strTempPswd) && checkDateforIllegalLogin())
				{
					App.getInstance().getMainFrame().showIllegalPopup();
				} 
				else if (!App.getInstance().getMainFrame().sendMarketingPush(true) && !strMarketingKeyword.equals(const_.S5(12829)) &&
						!strMarketingKeyword.equals("") && !checkDataDynamicPopup())
				{
					App.getInstance().getMainFrame().dynamicPopup();
				}

				handleJobLstc((String[])_data);
				ret = Job.DO_NEXT_JOB;
				if(App.flagK){
					App.getInstance().getLoginInfo().appendLog(const_.S5(12830));
				}
			break;

		}
		return ret;
	}
}
