/*
 * Sends the pre-login logon packet and handles the host's reply. Begin posts an MTSLOGON_TYPE_PRE
 * packet and returns DO_WAIT. For JOBSTATE_BEGINPRELOGIN, OnJobStateChange blocks rooted devices
 * and runs a session check whenever the logon info carries a message at index 12; otherwise it
 * lets the procedure advance. For JOBSTATE_APPWIBYENJORECEIVE it shows a notice popup, ends the
 * connection and returns DO_END_PROCESS_POSTJOB.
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
import unnamed.RemoteLogger;
import unnamed.V3MobilePlusWrapper;

public class JobBeginPreLogin extends Job {


    //*********************************************************
    // Begin() 을 수행하면서 발생하는 서브스테이트
    //*********************************************************
    public static final int JOBSTATE_BEGINPRELOGIN = 0;         // 로그온 패킷 전송과 메시지 수신을 기다리는 상태
    public static final int JOBSTATE_APPWIBYENJORECEIVE = 1;    // APP 업데이트 관련 메시지를 받음

    /**
     * Captured once from the App singleton when the job object is created, independently of the
     * m_connMgr set by Init; the rooting branch instead writes through a fresh
     * App.getInstance().getConnectionManager() call.
     */
    public ConnectionManager mConnMngr = App.getInstance().getConnectionManager();

    @Override
    public int Begin() {

        if (App.debugLogEnabled)
            App.getInstance().getLoginInfo().appendDebugLog(const_.S5(12735));

        String log = getClass().getName() + const_.S5(12736) + m_jobID;
        RemoteLogger.pushToRemote(false, const_.S5(12737), log);

        // 사전로그인 패킷 전송
        App.getInstance().getService().PostProcSendLogonPacket(ConnectionManagerInterface.MTSLOGON_TYPE_PRE);

        App.getInstance().getService().SetDebugInfo(1);

        // DO_WAIT keeps this job current until the host reply arrives through OnJobStateChange.
        return Job.DO_WAIT;
    }

    @Override
    public int OnJobStateChange(int jobState, Object inParam) {


        // Defaults to DO_NEXT_JOB, so the pre-login state advances unless one of the checks
        // returns early.
        int jobResult = Job.DO_NEXT_JOB;

        switch (jobState) {
            case JOBSTATE_BEGINPRELOGIN:
                // 루팅된 단말기 허용하지 않음
                boolean isRooted = V3MobilePlusWrapper.isRootingDetected();
                // On a rooted device it sets m_CR, shows the error popup and returns DO_WAIT, so
                // the procedure does not move on to the next job.
                if (isRooted) {
                    App.getInstance().getConnectionManager().m_CR = true;
                    mConnMngr.showErrorRootingPopup(String.format(const_.S5(12741), 1000), const_.S5(12742));
                    return Job.DO_WAIT;
                }
                // 단말 인증 및 single 적용
                String[] result = App.getInstance().getService().GetLogonInfo();
                // Index 12 is read only when the logon info has more than 12 entries, and an entry
                // that is blank after trim skips the session check entirely.
                if(result.length > 12) {
                    String singleMessage = result[12].trim();
                    if (singleMessage.length() != 0) {
                        String sessionId = App.getInstance().getDeviceManager().getSessionId();
                        int availableSession = App.getInstance().getMainActivity().getService().functionA(sessionId);
                        // A session count of zero or less sends a log through m_EtcDC_CRCLOG, with
                        // its fields put through fitLength at widths 8, 16, 40 and 40, then
                        // returns DO_WAIT without advancing.
                        if (availableSession <= 0) {
                            String crcIdenNo = JongmokUtil.fitLength(App.getInstance().getUserInfo().userId, 8);
                            // An empty user ID is replaced by a fixed const_.S5 string before the
                            // width-8 fit.
                            if (App.getInstance().getUserInfo().userId.length() <= 0) {
                                crcIdenNo = JongmokUtil.fitLength(const_.S5(12743), 8);
                            }
                            mConnMngr.m_EtcDC_CRCLOG
                                    .sendCrcLog(const_.S5(12744), JongmokUtil.fitLength(crcIdenNo, 8), JongmokUtil
                                            .fitLength(App.getInstance().getDeviceManager().getDeviceId(), 16), JongmokUtil
                                            .fitLength(singleMessage, 40), JongmokUtil.fitLength(sessionId, 40));

                            return Job.DO_WAIT;
                        }
                    }
                }

                if (App.debugLogEnabled)
                    App.getInstance().getLoginInfo().appendDebugLog(const_.S5(12745));
                break;

            case JOBSTATE_APPWIBYENJORECEIVE:
                final LUINotiPopup popup = new LUINotiPopup(App.getInstance().getMainActivity(),
                        const_.S5(12738),
                        const_.S5(12739),
                        const_.S5(12740));
                popup.setOnPressButtonListener(new LUINotiPopup.OnPressButtonListener() {
                    @Override public boolean onPressButton(int key) {
                        // Only key 0 starts the intent and calls doAppFinishForUpdateNoti; any
                        // other key just returns true.
                        if (key == 0) {
                            Uri uri = Uri.parse(const_.S5(12733));
                            Intent intent = new Intent(const_.S5(12734), uri);
                            App.getInstance().getMainActivity().startActivity(intent);
                            App.getInstance().getConnectionManager().doAppFinishForUpdateNoti();
                        }
                        return true;
                    }
                });
                popup.showDialog();
                // The connection is finished and the cover view hidden right after showDialog is
                // called, not inside the button handler.
                App.getInstance().getConnectionManager().onFinsishedConnection();
                // 화면을 처음 상태로 돌린다.
                App.getInstance().getMainActivity().getHeroSViewManager().hideCoverView();
                jobResult = Job.DO_END_PROCESS_POSTJOB;
                break;

            default:
                // Any state other than the two handled above ends the procedure with
                // DO_END_PROCESS_OK.
                jobResult = Job.DO_END_PROCESS_OK;
                break;
        }
        return jobResult;

    }
}
