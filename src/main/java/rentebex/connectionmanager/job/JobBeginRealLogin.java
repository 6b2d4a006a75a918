/*
 * Sends the real-login logon packet and, once the host accepts it, stores the login details in the
 * app. Begin picks the packet type from the manager's current procedure ID, shows the cover view
 * and waits. On JOBSTATE_BEGINREALLOGIN it runs the same index-12 session check as the pre-login
 * job. It then saves the password and an encoded user ID, records the ID status, hides the cover
 * view and advances. The update-notice state ends the procedure through DO_END_PROCESS_POSTJOB.
 */
package rentebex.connectionmanager.job;

import android.content.Intent;
import android.net.Uri;

import com.stealien.const_;

import kr.co.prilevio.kiwoomherosd.App;

import privovik.popup.LUINotiPopup;

import rentebex.connectionmanager.ConnectionManager;
import rentebex.connectionmanager.ConnectionManagerInterface;

import unnamed.JongmokUtil;
import unnamed.PreferenceStore;
import unnamed.RemoteLogger;
import unnamed.TextCodec;

public class JobBeginRealLogin extends Job {
    public static final int          JOBSTATE_BEGINREALLOGIN = 0;
    public static final int          JOBSTATE_APPWIBYENJORECEIVE = 1;
    public ConnectionManager mConnMngr = App.getInstance().getConnectionManager();


    @Override
    public int Begin() {

        if (App.debugLogEnabled)  App.getInstance().getLoginInfo().appendDebugLog(const_.S5(12748));

        String log = getClass().getName() + const_.S5(12749) + m_jobID;
        RemoteLogger.pushToRemote(false, const_.S5(12750), log);

        // For example, procedure 8 (PROC_SIMPLE_RECONNECT_SISE) sends packet type 2, procedure 9
        // sends type 3, and any other procedure, such as 3, sends type 1.
        if(App.getInstance().getConnectionManager().getProcID() == ConnectionManagerInterface.PROC_SIMPLE_RECONNECT_SISE) {
            App.getInstance().getService().PostProcSendLogonPacket(ConnectionManagerInterface.MTSLOGON_TYPE_REAL_SIMPLE_SISE);
        } else if(App.getInstance().getConnectionManager().getProcID() == ConnectionManagerInterface.PROC_SIMPLE_RECONNECT_CERT) {
            App.getInstance().getService().PostProcSendLogonPacket(ConnectionManagerInterface.MTSLOGON_TYPE_REAL_SIMPLE_CERT);
        } else {
            App.getInstance().getService().PostProcSendLogonPacket(ConnectionManagerInterface.MTSLOGON_TYPE_REAL);
        }

        // The cover view stays up until the JOBSTATE_BEGINREALLOGIN reply is fully handled or the
        // update notice is shown.
        App.getInstance().getMainActivity().getHeroSViewManager().showCoverView();

        return Job.DO_WAIT;
    }

    @Override
    public int OnJobStateChange(int jobState, Object inParam) {
        // Every state change is logged with its state number before it is handled.
        String log = getClass().getName() + const_.S5(12751) + jobState;
        RemoteLogger.pushToRemote(false, const_.S5(12752), log);

        int jobResult = Job.DO_NEXT_JOB;

        switch(jobState) {
            case JOBSTATE_BEGINREALLOGIN:
                {
                    String[] result = App.getInstance().getService().GetLogonInfo();
                    // result[11] is logged only on the blank-message path, where the length test
                    // above already guarantees that the index exists.
                    if(result.length > 12) {
                        String singleMessage = result[12].trim();
                        if (singleMessage.length() == 0) {
                            log = const_.S5(12757) + result[11];
                            RemoteLogger.pushToRemote(false, const_.S5(12756), log);
                        } else {
                            String sessionId = App.getInstance().getDeviceManager().getSessionId();
                            int availableSession = App.getInstance().getMainActivity().getService().functionA(sessionId);
                            // An unavailable session sends the log and returns DO_WAIT, which
                            // skips credential storage and the ID status and leaves the cover view
                            // shown.
                            if (availableSession <= 0) {
                                String crcIdenNo = JongmokUtil.fitLength(App.getInstance().getUserInfo().userId, 8);
                                if (App.getInstance().getUserInfo().userId.length() <= 0) {
                                    crcIdenNo = JongmokUtil.fitLength(const_.S5(12759), 8);
                                }
                                mConnMngr.m_EtcDC_CRCLOG
                                        .sendCrcLog(const_.S5(12760), JongmokUtil.fitLength(crcIdenNo, 8), JongmokUtil
                                                .fitLength(App.getInstance().getDeviceManager().getDeviceId(), 16), JongmokUtil
                                                .fitLength(singleMessage, 40), JongmokUtil.fitLength(sessionId, 40));

                                return Job.DO_WAIT;
                            }

                            // An available session is logged and then falls through to the storage
                            // step below.
                            log = const_.S5(12758);
                            RemoteLogger.pushToRemote(false, const_.S5(12756), log);
                        }
                    }
                }
                // 로그온 정보를 앱 쪽에 보관 해 놓는다.
                boolean isMogi = App.getInstance().isSessionActive();
                // Both storage branches below use this same key and preference name, so the saved
                // ID lands in one place.
                String StringValueName = const_.S5(12761);
                String strPrefName = const_.S5(12762);

                // When a session is active, the password and user ID come from the main activity's
                // link values, and the link ID is stored encoded, with no check of saveUserId.
                if(isMogi == true) {
                    App.getInstance().getUserInfo().setLoginPassword(App.getInstance().getMainActivity().getLinkPassword());
                    App.getInstance().getUserInfo().setLoginUserId(App.getInstance().getMainActivity().getLinkUserID());

                    PreferenceStore sharedPreference = App.getInstance().getMainActivity().getViewSharedPreference().getViewSharedPreference(strPrefName);
                    sharedPreference.putString(StringValueName, TextCodec.encodeText(App.getInstance().getMainActivity().getLinkUserID()));
                    sharedPreference.commit();
                } else {
                    // Otherwise it stores only when saveUserId is set, the manager is not in
                    // reconnect mode and the login mode is not LOGINMODE_DEVICE, so device logins
                    // and reconnects save nothing.
                    if (App.getInstance().getUserInfo().saveUserId && mConnMngr.isReconnectMode() == false && mConnMngr.getLoginMode() != ConnectionManagerInterface.LOGINMODE_DEVICE) {
                        App.getInstance().getUserInfo().setLoginPassword(App.getInstance().getUserInfo().getInputPassword());

                        PreferenceStore sharedPreference = App.getInstance().getMainActivity().getViewSharedPreference().getViewSharedPreference(strPrefName);
                        sharedPreference.putString(StringValueName, TextCodec.encodeText(App.getInstance().getUserInfo().userId));
                        sharedPreference.commit();
                    }
                }

                // 사용자의 ID 상태를 설정
                int userid_status = App.getInstance().getService().GetLogonIDStatusParam();
                mConnMngr.setUserIDStatus(userid_status);

                // 로그인이 완료되면 덮여있는 뷰를 치워준다.
                App.getInstance().getMainActivity().getHeroSViewManager().hideCoverView();

                if (App.debugLogEnabled)  App.getInstance().getLoginInfo().appendDebugLog(const_.S5(12763));
                break;

            case JOBSTATE_APPWIBYENJORECEIVE:
                final LUINotiPopup popup = new LUINotiPopup(App.getInstance().getMainActivity(),
                        const_.S5(12753),
                        const_.S5(12754),
                        const_.S5(12755));
                popup.setOnPressButtonListener(new LUINotiPopup.OnPressButtonListener() {
                    @Override public boolean onPressButton(int key) {
                        if (key == 0) {
                            Uri uri = Uri.parse(const_.S5(12746));
                            Intent intent = new Intent(const_.S5(12747), uri);
                            App.getInstance().getMainActivity().startActivity(intent);
                            App.getInstance().getConnectionManager().doAppFinishForUpdateNoti();
                        }
                        return true;
                    }
                });
                popup.showDialog();
                // As in the pre-login job, the connection is finished and the cover view hidden
                // without waiting for a button press.
                App.getInstance().getConnectionManager().onFinsishedConnection();
                // 화면을 처음 상태로 돌린다.
                App.getInstance().getMainActivity().getHeroSViewManager().hideCoverView();
                jobResult = Job.DO_END_PROCESS_POSTJOB;
                break;
            default:
                jobResult = Job.DO_END_PROCESS_OK;
                break;
        }

        return jobResult;
    }
}
