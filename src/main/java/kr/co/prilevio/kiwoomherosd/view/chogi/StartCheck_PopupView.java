/*
 * Gates startup on the V3 package and its real-time mode before handing control to the main
 * activity's logon process. onResume switches on mV3CheckState. The first resume runs the install
 * check, which may prompt the user, finish the app, go straight to logon or move on to the
 * real-time check. Popup buttons and the real-time step advance mV3CheckState, so a later resume,
 * such as a return from the V3 app, picks up at the next step instead of starting over.
 */
package kr.co.prilevio.kiwoomherosd.view.chogi;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.R;

import privovik.popup.LUINotiPopup;
import privovik.sui.SUILabel;

import unnamed.RemoteLogger;
import unnamed.V3MobilePlusWrapper;

public class StartCheck_PopupView extends Activity{

	/**
	 * Values of mV3CheckState: -1 means no check has run yet, and each value selects a different
	 * step in onResume.
	 */
	public static final int V3CHECK_NONE = -1;
	public static final int V3CHECK_INSTALL = 0;
	public static final int V3CHECK_STARTREALTIME = 1;
	
	public int mV3CheckState = V3CHECK_NONE;
	
	public boolean m_bShowV3InstallCheck;	
	public boolean m_bShowV3Realtime;
	/**
	 * Set once the install popup is shown, so a repeated resume returns early instead of stacking
	 * a second popup.
	 */
	public boolean m_IsPopupShowing = false;
	
	
	public StartCheck_PopupView() {
		
		m_bShowV3InstallCheck = App.getInstance().getMainActivity().getGlobalData().m_bAppSettingCheckInstallPopup;
		m_bShowV3Realtime = App.getInstance().getMainActivity().getGlobalData().m_bAppSettingCheckV3Realtime;
	}
	
	private void procV3_CheckRooting(){
	
		procV3_CheckV3();
	}

	private void procV3_CheckV3(){
		if(m_IsPopupShowing){
			return;
		}
			
		boolean bInstallV3;
		
		bInstallV3 = V3MobilePlusWrapper.isPackageMissing(App.getInstance().getMainActivity());
		
		// A missing package leads to the install prompt, or straight to logon when that prompt is
		// disabled in settings; an installed package moves on to the real-time check.
		if(bInstallV3){
			if(App.getInstance().getGlobalData().m_bAppSettingCheckInstallPopup){
				LayoutInflater inflater = (LayoutInflater)getSystemService(  Context.LAYOUT_INFLATER_SERVICE ); 
				View detailV3View = inflater.inflate(R.layout.m_mainframe_checkv3_popup, null);
				
				SUILabel msgText = (SUILabel) detailV3View.findViewById(R.id.popup_mainframe_check_v3install_msg);
				msgText.setText("\uc548\uc804\ud55c \uac70\ub798\ub97c \uc704\ud558\uc5ec V3\ubc31\uc2e0\uc744 \uc124\uce58\ud569\ub2c8\ub2e4.");

				final LUINotiPopup popupV3 = new LUINotiPopup(this, "", null, "", "");
				popupV3.addContentView(detailV3View);
				popupV3.setOnPressButtonListener(new LUINotiPopup.OnPressButtonListener() {

					@Override
					public boolean onPressButton(int _nSelKey) {

						// Keys 0 and 1 both clear the popup flag and finish the app after their
						// own step; any other key returns at once and leaves the flag set.
						switch (_nSelKey) {
						case 0:		//설치
							V3MobilePlusWrapper.stopCtl(App.getInstance().getMainActivity()); 
							mV3CheckState = V3CHECK_INSTALL;
							break;
							
						case 1:	//종료
							procV3_End();
							break;

						default:
							return false;
						}
						
						m_IsPopupShowing = false;
						App.getInstance().getMainActivity().getConnectionManager().doAppFinish();
						return false;
					}
				});
				
				popupV3.disableBackKey();
				popupV3.showDialog();
				m_IsPopupShowing = true;
			}else{
				procV3_End();
			}

		}else{
				procV3_RTimeCheck();
		}
	}
	
	private void procV3_RTimeCheck(){
		// With the real-time switch setting on, the user is not asked: V3 is started only if its
		// package is present, and logon follows. Otherwise V3 is restarted with false, and a
		// prompt is shown only when the check setting is on.
		if(App.getInstance().getGlobalData().m_bAppSettingSwtV3RealTime) {
			//v3로부터 resume호출 시 최초진입을 구분하기 위해 v3 체크 후 상태 변경
			mV3CheckState = V3CHECK_STARTREALTIME;
			if(!V3MobilePlusWrapper.isPackageMissing(App.getInstance().getMainActivity())){
				V3MobilePlusWrapper.start(App.getInstance().getMainActivity(), true);
			}
			procV3_End();
			
		}else{
			V3MobilePlusWrapper.restart(App.getInstance().getMainActivity(), false);
			
			if(App.getInstance().getGlobalData().m_bAppSettingCheckV3Realtime){
				LayoutInflater inflater = (LayoutInflater)getSystemService(  Context.LAYOUT_INFLATER_SERVICE ); 
				View detailV3View = inflater.inflate(R.layout.m_mainframe_checkv3_popup, null);
				
				SUILabel msgText = (SUILabel) detailV3View.findViewById(R.id.popup_mainframe_check_v3install_msg);
				msgText.setText("");
				final LUINotiPopup popupV3 = new LUINotiPopup(this, "", null, "", "");
				popupV3.addContentView(detailV3View);
				popupV3.setOnPressButtonListener(new LUINotiPopup.OnPressButtonListener() {

					@Override
					public boolean onPressButton(int _nSelKey) {

						// Key 0 starts real-time V3 and continues to logon; key 1 runs procV3_End
						// and then finishes the app; every key returns false.
						switch (_nSelKey) {
						case 0:
							V3MobilePlusWrapper.start(App.getInstance().getMainActivity(), true);
							mV3CheckState = V3CHECK_STARTREALTIME;
							procV3_End();
							break;
							
						case 1:
							procV3_End();
							App.getInstance().getMainActivity().getConnectionManager().doAppFinish();

							break;

						default:
							break;
						}
						return false;
					}
				});
				
				popupV3.disableBackKey();
				popupV3.showDialog();
			}else{
				procV3_End();
			}
		}
	}

	private void procV3_End(){
		App.getInstance().getMainActivity().startLogonProcess();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		RemoteLogger.pushToRemote(true,null,"onResume()'s mV3CheckState = "+mV3CheckState);
		switch (mV3CheckState) {
		//activity 실행후 최초 onResum()호출 시 V3 설치 및 루팅 여부를 확인
		case V3CHECK_NONE:
			procV3_CheckRooting();
			break;
			
		// A resume after the install step continues with the real-time check; after STARTREALTIME
		// it goes straight to logon.
		case V3CHECK_INSTALL:
			procV3_RTimeCheck();
			break;
			
		case V3CHECK_STARTREALTIME:
			procV3_End();
			break;

		default:
			break;
		}
		
	}
	
}
