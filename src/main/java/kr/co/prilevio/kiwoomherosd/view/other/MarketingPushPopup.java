/*
 * Shows a popup that asks the current user to allow or deny marketing push notices, and runs the
 * server queries that decide whether the popup appears. sendAlrimiServiceJohoi starts the chain.
 * OnReceivePacket then sends each type-69 reply to the branch for the controller that delivered
 * it. The service-notice reply either triggers sendMarketingJohoi or stores "N". The marketing
 * reply either calls show (value "X") or stores "Y". The register reply shows a notice and stores
 * "Y". getCheckMPushRegister reads the stored per-user value together with m_bReSend to tell
 * callers whether to start a new query. A button click sends the register request and dismisses
 * the window, so show must have run before any click.
 */
package kr.co.prilevio.kiwoomherosd.view.other;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.R;

import privovik.lui.LLUIPopup;
import privovik.popup.LUINotiPopup;
import privovik.sui.SUIButton;
import privovik.sui.SUILabel;
import privovik.sui.SUIPopup;

import rentebex.connectionmanager.ConnectionManager;

import raltavio.ttsnet.TTSPacketReceiver;

import unnamed.DeviceFingerprint;
import unnamed.DisplayScale;
import unnamed.JongmokUtil;
import unnamed.PreferenceStore;
import unnamed.TextListController;

public class MarketingPushPopup extends LinearLayout implements TTSPacketReceiver, View.OnClickListener
{
	public ConnectionManager mConnMngr;
	
	public SUILabel m_labelTitle;
	public TextView m_infoText;
	public SUIButton m_allowBtn;
	public SUIButton m_denyBtn;

	/**
	 * Created only in show; onClick dismisses it, so the buttons work only after show has run.
	 */
	public PopupWindow m_popupView;
	
	// 사용자별 마케팅 수신 여부(Y/N)를 저장하고, 저장된 값에 따라 팝업 호출 여부를 정한다.
	public TextListController mDC_MarketingJohoi, mDC_MarketingRegister, mDC_AlrimiServiceJohoi;
	
	/**
	 * Preference store "CONF_MARKETINGPOPUP", holding "Y" or "N" under a per-user key.
	 */
	public PreferenceStore mMarketingSharedPreference; 
	
	/**
	 * The current user id is appended to this prefix, so each user id has its own stored answer.
	 */
	public String mStrMarketingKey = "MARKETINGPOPUP_USERID_";
	
	// 타임아웃 중복 요청 방지 
	// 패킷 전송이 정상적으로 연결된상태에서 데이터가 들어오지 않았을경우 중복 요청 하지 않도록 조건을 둔다.
	public boolean m_bReSend = true;

	public MarketingPushPopup(Context context)
	{
		super(context);
		mConnMngr = App.getInstance().getConnectionManager();
		// Reads the store through the main activity, so the main activity must exist before this
		// popup is built.
		mMarketingSharedPreference = App.getInstance().getMainActivity().getViewSharedPreference().getViewSharedPreference("CONF_MARKETINGPOPUP");
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this view as root attaches the layout as children, which initUI's
		// findViewById calls depend on.
		inflater.inflate(R.layout.v_popup_marketing_push, this);
		
		// 패킷 재 요청보낼 수 있는 상태로 초기화
		m_bReSend = true;
		
		// The controllers must exist before any send method or reply can use them.
		setDC();

		initUI();

	}
	
	private void initUI(){
		this.m_labelTitle = (SUILabel) findViewById(R.id.MarketingPushPopup_TitleLabel);
		// -1 is the ARGB int 0xFFFFFFFF, opaque white.
		m_labelTitle.setTextColor(-1);
		m_labelTitle.setGravity(Gravity.CENTER);
		m_labelTitle.setTextSize(DisplayScale.scaleFontX(16));
		
		
		this.m_infoText = (TextView) findViewById(R.id.MarketingPushPopup_info_textview);
		m_infoText.setTextSize(DisplayScale.scaleFontX(13));
		m_infoText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		m_infoText.setTextColor(Color.BLACK);
		m_infoText.setBackgroundColor(Color.WHITE);
		m_infoText.setPadding(DisplayScale.scaleYPixel(15), 0, DisplayScale.scaleYPixel(15), 0);
		m_infoText.setText("(샘플투자)\n현재 스마트폰으로 영웅문SA 앱을 통해 이벤트, 서비스 안내 등의 정보를 스마트알림(push)으로 안내 받으시겠습니까?\n\n*추후 변경 시에는\n하단메뉴 > 업무 > 스마트알림 > 신청/해지 > 마케팅 동의 설정을 클릭하여 변경 가능합니다.");
		
		m_allowBtn = (SUIButton) findViewById(R.id.MarketingPushPopup_AllowBtn);
		m_allowBtn.setTextSize(DisplayScale.scaleFontX(14));
		// Both buttons share onClick, which tells them apart by comparing the clicked view.
		m_allowBtn.setOnClickListener(this);
		
		m_denyBtn = (SUIButton) findViewById(R.id.MarketingPushPopup_DenyBtn);
		m_denyBtn.setTextSize(DisplayScale.scaleFontX(14));
		m_denyBtn.setOnClickListener(this);
	}

	private void setDC()
	{
		// Two controllers share one IO name but are separate instances, so OnReceivePacket can
		// tell their replies apart by reference.
		mDC_AlrimiServiceJohoi = new TextListController(this, 0, 0);
		mDC_AlrimiServiceJohoi.SetIOName("M 0344 20000000");
		
		mDC_MarketingJohoi = new TextListController(this, 0, 0);
		mDC_MarketingJohoi.SetIOName("M 0344 20000000");
		
		mDC_MarketingRegister = new TextListController(this, 0, 0);
		mDC_MarketingRegister.SetIOName("M 0345 20000000");
	}

	// 수신 종류 69 인 응답만 처리하고, 처리가 끝나면 재요청을 다시 허용한다.
	@Override
	public int OnReceivePacket(int nType, Object _pPacket, Object _pDataController)
	{
		// Any other packet type is ignored, and m_bReSend is left unchanged.
		if (nType == 69) 
		{
			TextListController dataController = (TextListController)_pDataController;
			if(dataController == mDC_AlrimiServiceJohoi)
			{
				String[] strItem = (String[])_pPacket;
				// Only a reply whose field 2 is exactly "1" is processed.
				String strNumOfRecord = strItem[2];	
				String strNextData = strItem[12];
				if(strNumOfRecord.equals("1"))
				{
					// A non-numeric field 13 throws NumberFormatException out of this method.
					int num = Integer.parseInt(strItem[13]);	
					if(num > 0)
					{
						String svcCode = strItem[14]; 	
	
						String smartPopSetup = strItem[17];	
						// The leading space matches the " P" option sent by
						// sendAlrimiServiceJohoi.
						if(svcCode.equals(" P"))
						{
							if(smartPopSetup.equals("1"))
							{
								// 서비스안내를 받음
								// 마케팅 수신 여부 조회
								sendMarketingJohoi();
							}
							else
							{
								// 서비스안내 미수신
								
								mMarketingSharedPreference.putString(mStrMarketingKey + App.getInstance().getUserInfo().userId, "N");
								// With "N" stored, getCheckMPushRegister(true) returns false, but
								// getCheckMPushRegister(false) still returns true.
								mMarketingSharedPreference.commit();
							}
						}
					}
				}
			}
			else if(dataController == mDC_MarketingJohoi)
			{
				String[] strItem = (String[])_pPacket;
				String strNumOfRecord = strItem[2];	
				String strNextData = strItem[12];
				if(strNumOfRecord.equals("1"))
				{
					{
						String svcCode = strItem[14]; 
						// 마케팅
						String smartPopSetup = strItem[17];	
						// Matches the " M" option sent by sendMarketingJohoi.
						if(svcCode.equals(" M"))
						{
							// Only "X" shows the popup; any other value stores "Y".
							if(smartPopSetup.equals("X"))
							{
								// 마케팅 수신 동의 안함			팝업 show		
								show();
							}
							else
							{
								// 마케팅 수신 동의 함				팝업 미호출
								
								
								// SharedPrefernces 저장
								mMarketingSharedPreference.putString(mStrMarketingKey + App.getInstance().getUserInfo().userId, "Y");
								mMarketingSharedPreference.commit();
								
							}
						}
					}
				}
			}
			else if(dataController == mDC_MarketingRegister)
			{
				// This branch reads the fields from the controller's stored packets, not from
				// _pPacket.
				String[] strItem = dataController.getPackets();
				String strNumOfRecord = strItem[2];	
		
				if(strNumOfRecord.equals("1"))
				{
					String strMarketingRegOpt = strItem[9];	//마케팅 서비스제공동의여부
					String strMarketingRegDate = strItem[13];	//마케팅 서비스제공동의 처리일자
					StringBuilder date_info = new StringBuilder();
					// An eight-character value splits into four, two and two characters joined by
					// dots; a shorter value is shown unchanged.
					if(strMarketingRegDate.length() >= 8)
					{
						date_info.append(strMarketingRegDate.substring(0, 4)).append(".").append(strMarketingRegDate.substring(4, 6)).append(".").append(strMarketingRegDate.substring(6, 8));
					}else
					{
						date_info.append(strMarketingRegDate);
					}
					
					String strMarketingRegStatus = "";
					// A value other than "1" or "0" leaves the status empty in the message.
					if(strMarketingRegOpt.equals("1"))
					{
						// 동의
						strMarketingRegStatus = "동의";
					}
					else if(strMarketingRegOpt.equals("0"))
					{
						// 거부
						strMarketingRegStatus = "거부";
					}
					
					String strFormat = "(샘플투자)\n%s에 영웅문SA 앱 스마트알림(push) 마케팅제공동의 수신%s 처리가 되었습니다.";
					
					// The first %s takes the formatted date and the second takes the status word.
					String str = String.format(strFormat, date_info.toString(), strMarketingRegStatus);
					
					LUINotiPopup noti = new LUINotiPopup(App.getInstance().getMainActivity(), "알림", str, "확인");
					noti.showDialog();
					
					// SharedPrefernces 저장
					mMarketingSharedPreference.putString(mStrMarketingKey + App.getInstance().getUserInfo().userId, "Y");
					// "Y" is stored whether the user allowed or denied, so later
					// getCheckMPushRegister calls return false.
					mMarketingSharedPreference.commit();
				}
				else
				{
					// Returns before the reset below, so m_bReSend stays false.
					return 0;
				}
			}
			else
			{
				return 0;
			}
			// Reached after any of the three branches finishes without an early return, which lets
			// requests be sent again.
			m_bReSend = true;
		}
		return 0;
	}
		
		
	/**
	 * Stored "Y" gives false in both modes, and an empty value gives true in both. Stored "N"
	 * gives false when timerFire is true and true when it is false. Any result becomes false while
	 * a request is pending.
	 */
	public boolean getCheckMPushRegister(boolean timerFire){
		String preyn = mMarketingSharedPreference.getStringOrDefault(mStrMarketingKey + App.getInstance().getUserInfo().userId, "");
		
		boolean ret = false;
		if(timerFire )
		{
			if(!preyn.equals("Y") && !preyn.equals("N"))
			{
				ret = true;
			}
		}else
		{
			if(!preyn.equals("Y"))
			{
				ret = true;
			}
		}
		
		if(m_bReSend == false)
		{
			return false;
		}
		
		return ret;
	}
		
	@Override
	public void onClick(View v) 
	{
		boolean bAccept = true;
		if(v.equals(m_allowBtn))
			bAccept = true;
		else if(v.equals(m_denyBtn))
			bAccept = false;
		else
			return;
		
		sendMarketingRegister(bAccept);
		// m_popupView is set by show, which must have run before this click.
		m_popupView.dismiss();
	}
	
	// 서비스안내 조회(패킷 전송)
	public void sendAlrimiServiceJohoi()
	{
		// Blocks getCheckMPushRegister until a reply resets the flag.
		m_bReSend = false;
		String strUserId = JongmokUtil.fixLength(App.getInstance().getUserInfo().userId, 8);
		String strReqCnt = "00001";		//	조회행수
		String strReqOpt = " P";		//	조회옵션
		String strSubSvcOpt = "10";	// 세부서비스옵션
		// The fields are sent in order: user id fitted to 8 characters, row count, option " P" and
		// sub-option "10".
		mDC_AlrimiServiceJohoi.sendFormatted("1", strUserId, strReqCnt, strReqOpt, strSubSvcOpt);	
	}
	
	// 마케팅 수신 여부 조회(패킷 전송)
	public void sendMarketingJohoi()
	{
		// Blocks getCheckMPushRegister until the marketing reply resets the flag.
		m_bReSend = false;
		String strUserId = JongmokUtil.fixLength(App.getInstance().getUserInfo().userId, 8);
		String strReqCnt = "00001";		//	조회행수
		String strReqOpt = " M";		//	조회옵션
		String strSubSvcOpt = "00";	// 세부서비스옵션
		
		mDC_MarketingJohoi.sendFormatted("1", strUserId, strReqCnt, strReqOpt, strSubSvcOpt);	
	}
	
	// 마케팅 수신 동의 등록(패킷 전송)
	public void sendMarketingRegister( boolean bAccept)
	{
		// Blocks getCheckMPushRegister until the register reply resets the flag.
		m_bReSend = false;
		String strUserId = JongmokUtil.fixLength(App.getInstance().getUserInfo().userId, 8);
		String strDeviceModel = JongmokUtil.fixLength(Build.MODEL, 15);	//	장치모델
		String strOsVersion = JongmokUtil.fixLength(Build.VERSION.RELEASE, 10);	//	OS버전
		String strDeviceId = "";
		// A stored push id shorter than 10 characters is replaced by a hash from
		// DeviceFingerprint, and the result is written back to the main activity.
		if(App.getInstance().getMainActivity().getPushDeviceID().length() < 10)
		{
			DeviceFingerprint deviceFinger = new DeviceFingerprint();
			strDeviceId = deviceFinger.computeDeviceHash(App.getInstance().getMainActivity());
		}else
		{
			strDeviceId = App.getInstance().getMainActivity().getPushDeviceID();
		}
		App.getInstance().getMainActivity().setPushDeviceID(strDeviceId);
		App.getInstance().getMainActivity().getConnectionService().registerPushDevice(1, strUserId, strDeviceId);
		
		
		// If push is unavailable and the permission check fails, a notice explains the
		// permissions. The register request below is sent in every case.
		if(JongmokUtil.isPushAvailable())
		{
			App.getInstance().getMainActivity().getConnectionService().registerPushDevice(1, strUserId, strDeviceId);
		}
		else
		{
			if(!JongmokUtil.checkPermissions())
			{
				SUIPopup suiPopup = new SUIPopup(App.getInstance().getMainActivity());
				suiPopup.setStyle(SUIPopup.POPUP_STYLE_NORMAL_T_C_1B);
				suiPopup.setFrame(320, 250);
				suiPopup.setTitle("스마트알림 유의사항");
				String msg = "샘플투자 앱 권한에 동의하셔야 정상적인 PUSH 서비스가 가능합니다. \n\n \"휴대폰 설정 > 애플리케이션 관리자 >\n " + JongmokUtil.getAppName() + " > 권한 > 저장공간, 전화 동의\"";
				suiPopup.setText(msg);
				suiPopup.setButtonTitle("확인");
				suiPopup.setListener(new LLUIPopup.OnLUIModalListener() {
					
					@Override
					public void onBtnClick(int _iBtnType) {
						// Only button type 2 opens the app settings.
						if(_iBtnType == 2)
						{
							JongmokUtil.openAppSettings();
						}
					}
				});
				suiPopup.show();
			}
		}
		// The device id is fitted to 100 characters only after registerPushDevice has used the
		// unfitted value.
		strDeviceId = JongmokUtil.fixLength(strDeviceId, 100);		//	장치아이디
		String strSubServiceType = "00001";		//	세부서비스
		String strServiceType = " M";		//	서비스
		String strAdditional = "  ";		//	추가설명(공백)
		// "A" is sent when the user allows and "0" when the user denies.
		String strRegisterType = (bAccept) ? "A" : "0";		//	신청구분: 동의시 A 거부시 0
		
		mDC_MarketingRegister.sendFormatted("1", strUserId, strDeviceModel, strOsVersion, strDeviceId, strSubServiceType, strServiceType, strAdditional, strRegisterType);	
	}
	
	public void show()
	{
	
		// A full-screen focusable window with this view as its content.
		m_popupView = new PopupWindow(this, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);		
		m_popupView.setContentView(this);		
		// Anchored at the top centre of the main activity's decor view, with zero offsets.
		m_popupView.showAtLocation(App.getInstance().getMainActivity().getWindow().getDecorView() , Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
	
	}
	

}
