/*
 * Login popup that takes a user ID and password through an external secure keypad activity,
 * decrypts the returned cipher text into whichever input field opened the keypad, and passes the
 * credentials with the switch states to the connection manager to request a login. Three switches
 * (save ID, quotes, virtual trading) write their state both into the app-wide user info and into
 * the CONF_LOGIN_POPUPVIEW preference store. The virtual trading flag also swaps the images of the
 * four menu buttons and decides which screen or web page each of them opens. setupView must run
 * first: it inflates the layout, loads user info and binds every view that the other methods
 * touch. The static m_keyFlag links each keypad launch to the later result callback.
 */
package kr.co.prilevio.kiwoomherosd.view.chogi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.quarira.transkey.TransKeyActivity;
import com.quarira.transkey.TransKeyCipher;

import java.lang.reflect.InvocationTargetException;
import java.security.SecureRandom;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.R;
import kr.co.prilevio.kiwoomherosd.sampleview.LoginSwitch;

import privovik.popup.LUINotiPopup;
import privovik.sui.SUIButton;
import privovik.sui.SUILabel;
import privovik.sui.SUISecureInput;

import rentebex.base.BaseActivity;
import rentebex.connectionmanager.ConnectionManagerInterface;

import unnamed.DisplayScale;
import unnamed.FontFactory;
import unnamed.MaskingTransformationMethod;
import unnamed.PreferenceStore;
import unnamed.UserInfo;

public class Login_PopupView extends BaseActivity implements OnClickListener, LoginSwitch.SwitchListener {
    /**
     * Names the field the most recent keypad launch targets, "UID" or "PWD"; onActivityResult
     * compares against these exact strings to route the decrypted text. setupView resets it to "",
     * so a result that arrives before any keypad launch fills neither field.
     */
    public static String m_keyFlag;
    public SUILabel mLabLogin;
    public SUILabel mLabTitle;

    public SUILabel mLabID;
    public SUILabel mLabPW;
    public SUILabel mLabSave;
    public SUILabel mLabSise;

    public TextView mLblServerType;
    public SUIButton mBtnExit;
    public SUISecureInput mEdtUserId;
    public SUISecureInput mEdtPasswd;

    public SUIButton mBtnGoLogin;
    public SUIButton mBtnGoNotMemberLoing;

    public LoginSwitch mSwtSise;
    public LoginSwitch mSwtSaveId;
    /**
     * Fetched from App in setupView before initActivity; its flags seed the switches and steer the
     * branches in onClick and onViewMove.
     */
    public UserInfo mUserInfo;

    public LinearLayout mLayoutDown;

    // 회원등록, 공동인증서, 유의사항, 고객센터
    public SUIButton mBtnRegister;
    public SUIButton mBtnPublicCert;
    public SUIButton mBtnWarning;
    public SUIButton mBtnCustomerCenter;
    // 히든메뉴버튼.
    public SUIButton mBtnHiddenMenu;

    public LinearLayout mLayoutBackground;
    public RelativeLayout mLayoutBackgroundTitle;

    /**
     * Assigned near the end of initActivity; the three switch handlers write and commit to it, so
     * they depend on initActivity having finished.
     */
    public PreferenceStore mSharedPreference;

    // 가상매매 관련 뷰.
    public View mView01;
    public LinearLayout mView02;
    public View mView03;
    public SUILabel mVirtualTradeLabel;
    public View mVirtualTradeLabelView;
    public LoginSwitch mVirtualTradeSwitch;
    public View mVirtualTradeSwitchView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs when the screen becomes current: drops input focus, empties the app back stack,
     * switches the connection manager to password login, stores HEROS_REAL_LOGIN as false and
     * re-syncs the virtual trading switch with the user-info flag.
     */
    @Override
    public void onViewMove(int _in) {
        // 아이디와 패스워드 입력창의 포커스를 해제한다.
        mEdtUserId.clearFocus();
        mEdtPasswd.clearFocus();

        // stack 정리한다.
        App.getInstance().getBackStack().clearStack();

        mEdtUserId.clearFocus();
        mEdtPasswd.clearFocus();

        App.getInstance().getConnectionManager().setLoginMode(ConnectionManagerInterface.LOGINMODE_PW);

        PreferenceStore _store = App.getInstance().getMainStartActivity().getViewSharedPreference()
                .getViewSharedPreference("CONF_MAINFRAME_FLAG");
        // Committing right away persists the reset flag even if no login follows.
        _store.putBoolean("HEROS_REAL_LOGIN", false);
        _store.commit();

        mVirtualTradeSwitch.setSwitch(mUserInfo.virtualTradeFlag);
    }

    /**
     * Order matters: the layout must be inflated before initActivity calls findViewById, and
     * mUserInfo must be loaded before initActivity reads its flags to set the switches.
     */
    @Override
    public void setupView() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        super.setupView();

        setContentView(R.layout.c_popup_login);

        mUserInfo = App.getInstance().getUserInfo();

        // 보안 키패드 호출 구분값을 초기화한다.
        m_keyFlag = "";

        initActivity();
    }

    @Override
    public void onHandleMessage(Message _msg) {
    }

    /**
     * Binds and styles every view, wires click and switch listeners to this activity, and restores
     * the switch states and saved ID from mUserInfo; setVirtualTrade runs last.
     */
    private void initActivity() {
        mLabLogin = ((SUILabel) findViewById(R.id.popup_login_label));
        mLabLogin.setTextColorID(R.color.white);
        mLabLogin.setFont(FontFactory.getFont(15));
        mLabLogin.setBold();

        mLabTitle = (SUILabel) findViewById(R.id.popup_login_title_label);
        mLabTitle.setFont(FontFactory.getFont(11));
        mLabTitle.setTextColorID(R.color.HeroSDTitle);
        mLabTitle.setBold();


        mLabID = (SUILabel) findViewById(R.id.popup_login_id_label);
        mLabID.setTextColorID(R.color.black);

        mLabPW = (SUILabel) findViewById(R.id.popup_login_pw_label);
        mLabPW.setTextColorID(R.color.black);

        mLabSave = (SUILabel) findViewById(R.id.popup_login_save_label);
        mLabSave.setTextColorID(R.color.black);

        // 시세설정 Title
        mLabSise = (SUILabel) findViewById(R.id.popup_login_sise_label);
        mLabSise.setTextColorID(R.color.black);

        mBtnExit = (SUIButton) findViewById(R.id.popup_login_exit);
        mBtnExit.setTextColorID(R.color.white);
        mBtnExit.setFont(FontFactory.getFont(12));

        mBtnGoLogin = (SUIButton) findViewById(R.id.popup_login_btn_login);
        mBtnGoLogin.setTextColorID(R.color.white);
        mBtnGoLogin.setFont(FontFactory.getFont(16));

        mBtnGoNotMemberLoing = (SUIButton) findViewById(R.id.popup_login_btn_notmember_login);
        mBtnGoNotMemberLoing.setTextColorID(R.color.white);
        mBtnGoNotMemberLoing.setFont(FontFactory.getFont(14));

        mSwtSaveId = (LoginSwitch) findViewById(R.id.popup_login_switch_saveid);
        mSwtSaveId.setOnLoginSwitchtListener(this);

        mSwtSise = (LoginSwitch) findViewById(R.id.popup_login_switch_sise);
        mSwtSise.setOnLoginSwitchtListener(this);

        mLayoutDown = (LinearLayout) findViewById(R.id.popup_login_down_layout);
        // Design values 7 and 4 are scaled to the screen height; the larger gap also serves as the
        // left inset of both input fields.
        int nPaddingGap1 = DisplayScale.scaleYPixel(7);
        int nPaddingGap2 = DisplayScale.scaleYPixel(4);
        mLayoutDown.setPadding(nPaddingGap1, nPaddingGap1, nPaddingGap2, nPaddingGap2);

        mEdtUserId = (SUISecureInput) findViewById(R.id.popup_login_edit_id);
        mEdtUserId.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        mEdtUserId.setPadding(nPaddingGap1, 0, 0, 0);
        mEdtUserId.setFont(FontFactory.getFont(16));
        // The ID field is masked like the password field, so typed characters are not shown in
        // either.
        mEdtUserId.setTransformationMethod(new MaskingTransformationMethod());

        // Tapping the ID field opens the secure keypad with an 8-character limit and tags the
        // result for the ID field.
        mEdtUserId.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // 보안키패드 호출 부분.
                showSecurityKeypad("아이디 입력", false, 8, "UID");
            }
        });

        mEdtPasswd = (SUISecureInput) findViewById(R.id.popup_login_edit_pwd);
        mEdtPasswd.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        mEdtPasswd.setPadding(nPaddingGap1, 0, 0, 0);
        mEdtPasswd.setFont(FontFactory.getFont(16));
        mEdtPasswd.setTransformationMethod(new MaskingTransformationMethod());

        mBtnRegister = (SUIButton) findViewById(R.id.popup_login_btn_register);
        mBtnPublicCert = (SUIButton) findViewById(R.id.popup_login_btn_publiccert);
        mBtnWarning = (SUIButton) findViewById(R.id.popup_login_btn_warning);
        mBtnCustomerCenter = (SUIButton) findViewById(R.id.popup_login_btn_customercenter);
        // 히든메뉴버튼.
        mBtnHiddenMenu = (SUIButton) findViewById(R.id.popup_login_hidden_menu);

        mBtnExit.setOnClickListener(this);
        mBtnGoLogin.setOnClickListener(this);
        mBtnGoNotMemberLoing.setOnClickListener(this);

        mBtnRegister.setOnClickListener(this);
        mBtnPublicCert.setOnClickListener(this);
        mBtnWarning.setOnClickListener(this);
        mBtnCustomerCenter.setOnClickListener(this);

        mBtnHiddenMenu.setOnClickListener(this);

        // 로그인 설정 스위치 세팅
        mSwtSise.setSwitch(mUserInfo.siseFlag);
        mSwtSaveId.setSwitch(mUserInfo.saveIdFlag);

        // The saved ID is prefilled only while the save-ID flag is on.
        if (mUserInfo.saveIdFlag)
            mEdtUserId.setText(mUserInfo.savedUserId);

        // Moving focus to the password field wipes its contents, so a new password has to be
        // entered each time.
        mEdtPasswd.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                    mEdtPasswd.setText("");
            }
        });

        mEdtPasswd.setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false leaves the editor action to the default handling.
                return false;
            }
        });

        // Clicking also clears the field first, then opens the keypad tagged "PWD" for the
        // password field.
        mEdtPasswd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mEdtPasswd.setText("");

                // 보안키패드 호출 부분.
                showSecurityKeypad("아이디 비밀번호 입력", false, 8, "PWD");
            }
        });

        mLayoutBackgroundTitle = (RelativeLayout) findViewById(R.id.popup_login_background_title);
        mLayoutBackground = (LinearLayout) findViewById(R.id.popup_login_background);
        // This store holds the SAVEUSERNAME, SISEFLAG and SAVEVIRTUALTRADE keys written by the
        // switch handlers.
        mSharedPreference = viewPrefs
                .getViewSharedPreference("CONF_LOGIN_POPUPVIEW");

        setVirtualTrade();
    }

    /**
     * Builds the launch intent for the secure keypad activity (keypad type, input type, label,
     * length limit, encryption type and a fresh key), starts it with request code 0, then records
     * which field the result belongs to.
     */
    public void showSecurityKeypad(String _strLabel, boolean _useSetting, int _strMaxText, String strFalg) {
        Intent i = new Intent(Login_PopupView.this, TransKeyActivity.class);

        // ==================================================================
        // BEGIN 키패드 타입 설정
        // ==================================================================
        // 키패드 타입
        i.putExtra("mTK_keypadType", 5);

        i.putExtra("mTK_inputType", 2);
        i.putExtra("mTK_label", _strLabel);

        i.putExtra("mTK_maxLength", _strMaxText);
        i.putExtra("mTK_ButtonEventListenerType", 1);

        // 화면 폭이 480 이하인 기기는 키패드 상단 여백을 설정한다.
        if (DisplayScale.getScreenWidth() <= 480)
            i.putExtra("mTK_SetKeypadTopMargin", 9);

        // ==================================================================

        // ==================================================================
        // BEGIN 암호화 설정
        // ==================================================================
        i.putExtra("mTK_cryptType", 1);

        // The secure key is exactly 16 bytes, generated at random each time the keypad opens.
        byte[] arKey = new byte[16];
        new SecureRandom().nextBytes(arKey);

        // The keypad returns a key under the same extra name, and onActivityResult decrypts with
        // that returned key.
        i.putExtra("mTK_secureKey", arKey);

        // ==================================================================

        // 화면 캡쳐 제한
        i.putExtra("mTK_Prevent_Capture", true);

        startActivityForResult(i, 0);

        // 보안 입력창 호출 구분 텍스트.
        m_keyFlag = strFalg;
    }


    /**
     * Marks the main activity's isFromCert before any check, so a cancel or a missing intent also
     * sets it. A non-zero result code is treated as a completed entry and is decrypted; code 0 is
     * a cancel and changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        App.getInstance().getMainStartActivity().isFromCert = true;

        if (data == null)
            return;

        if (resultCode == 0) // 취소일때
        {
            data.getStringExtra("mTK_errorMessage");

        } else
        {
            //입력완료 버튼눌렀을때
            String cipherData = data.getStringExtra("mTK_cipherData");
            byte[] bytesecureKey = data.getByteArrayExtra("mTK_secureKey");

            // The plain-text buffer is sized from this length; it defaults to 0 when the extra is
            // absent, which yields an empty buffer.
            int iLength = data.getIntExtra("mTK_dataLength", 0);
            try {
                TransKeyCipher cipher = null;

                // The SEED cipher decrypts with the key handed back by the keypad.
                cipher = new TransKeyCipher("SEED");

                byte[] secKey = bytesecureKey;

                //TransKey세팅.
                cipher.setSecureKey(secKey);

                byte[] clearData = new byte[iLength];

                boolean result = cipher.getDecryptCipherData(cipherData, clearData);
                if (result == true) {
                    // Bytes become text with the platform default charset.
                    String strPasswd = new String(clearData);

                    // isGraphic is false for an empty or all-whitespace string, so such a result
                    // leaves both fields unchanged; otherwise m_keyFlag picks the single field
                    // that receives it.
                    if (TextUtils.isGraphic(strPasswd)) {
                        if (mEdtUserId != null && m_keyFlag.equals("UID")) {
                            mEdtUserId.setText(strPasswd);
                        }
                    }

                    if (TextUtils.isGraphic(strPasswd)) {
                        if (mEdtPasswd != null && m_keyFlag.equals("PWD"))
                            mEdtPasswd.setText(strPasswd);
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Refuses to proceed with a popup when either field is empty, then stores the password for
     * reconnecting and requests the login with the ID, password, virtual trading flag, quote
     * switch state and save-ID flag.
     */
    private void goLoginProcess() {
        if (mEdtUserId.getText().toString().equals("")) {
            LUINotiPopup popup = new LUINotiPopup(this,"알림","아이디를 입력해 주세요.","확인");
            popup.showDialog();
            return;
        }

        if (mEdtPasswd.getText().toString().equals("")) {
            LUINotiPopup popup = new LUINotiPopup(this,"알림","비밀번호를 입력해 주세요.","확인");
            popup.showDialog();
            return;
        }

        mEdtUserId.clearFocus();
        mEdtPasswd.clearFocus();



        // The current quote switch position is passed as the fourth login argument.
        boolean mRequestedLoginInfo = mSwtSise.isSwitch();
        // 가상매매 여부.
        boolean isVirtual = false;

        if (App.getInstance().getUserInfo().virtualTradeFlag){
            isVirtual = true;
        }

        // 재접속 시 사용할 비밀번호를 저장한다.
        App.getInstance().getMainStartActivity().setNGReconnectLoginPassword(mEdtPasswd.getText().toString());

        App.getInstance().getConnectionManager().requestRealLogin(mEdtUserId.getText().toString(),
                mEdtPasswd.getText().toString(), isVirtual, mRequestedLoginInfo,
                App.getInstance().getUserInfo().saveIdFlag);

    }

    /**
     * Called from the save-ID switch itself, so only the flag and the stored preference change,
     * not the switch position.
     */
    private void setSaveIdSwitch(boolean _flag) {
        App.getInstance().getUserInfo().saveIdFlag = _flag;
        mSharedPreference.putBoolean("SAVEUSERNAME", _flag);
        mSharedPreference.commit();
    }

    /**
     * Unlike the save-ID handler, this one also sets the quote switch position, then mirrors the
     * flag to user info and the preference store.
     */
    private void setSiseSwitch(boolean _flag) {
        mSwtSise.setSwitch(_flag);
        App.getInstance().getUserInfo().siseFlag = _flag;
        mSharedPreference.putBoolean("SISEFLAG", _flag);
        mSharedPreference.commit();
    }

    /**
     * Persists the virtual trading flag, then swaps all four menu button backgrounds: the
     * dummy-invest images when on, the regular ones when off.
     */
    private void setVirtualTradeSwitch(boolean _flag) {
        App.getInstance().getUserInfo().virtualTradeFlag = _flag;
        mSharedPreference.putBoolean("SAVEVIRTUALTRADE", _flag);
        mSharedPreference.commit();

        if (_flag) {
            // 현재 버튼의 이미지를 변경하는 작업을 수행한다.
            mBtnRegister.setBackgroundResource(R.drawable.c_login_dummytujainfo);
            mBtnPublicCert.setBackgroundResource(R.drawable.c_login_dummytujaall);
            mBtnWarning.setBackgroundResource(R.drawable.c_login_dummytujabroad);
            mBtnCustomerCenter.setBackgroundResource(R.drawable.c_login_dummytujaenter);
        } else {
            // 현재 버튼의 이미지를 변경하는 작업을 수행한다.
            mBtnRegister.setBackgroundResource(R.drawable.c_login_register);
            mBtnPublicCert.setBackgroundResource(R.drawable.c_login_publiccert);
            mBtnWarning.setBackgroundResource(R.drawable.c_login_warning);
            mBtnCustomerCenter.setBackgroundResource(R.drawable.c_login_customer);
        }
    }

    /**
     * 가상매매 스위치 관련 뷰를 설정한다.
     */

    private void setVirtualTrade() {

        // Hides the label, the switch and their companion views, and re-weights three spacer views
        // 109:105:35 to fill the space left by the hidden row.
        mView01 = findViewById(R.id.popup_login_View01);
        mView02 = (LinearLayout) findViewById(R.id.popup_login_View02);
        mView03 = findViewById(R.id.popup_login_View03);

        mVirtualTradeLabel = (SUILabel) findViewById(R.id.popup_login_virtualtrade_label);
        mVirtualTradeLabelView = findViewById(R.id.popup_login_virtualtrade_label_view);

        mVirtualTradeSwitch = (LoginSwitch) findViewById(R.id.popup_login_switch_virtualtrade);
        mVirtualTradeSwitchView = findViewById(R.id.popup_login_switch_virtualtrade_view);

        LinearLayout.LayoutParams vir01Params = (LinearLayout.LayoutParams) mView01.getLayoutParams();
        LinearLayout.LayoutParams vir02Params = (LinearLayout.LayoutParams) mView02.getLayoutParams();
        LinearLayout.LayoutParams vir03Params = (LinearLayout.LayoutParams) mView03.getLayoutParams();

        // The listener is wired and the switch synced to the stored flag even though the row is
        // then hidden.
        mVirtualTradeSwitch.setOnLoginSwitchtListener(this);

        // 로그인 설정 스위치 세팅
        mVirtualTradeSwitch.setSwitch(mUserInfo.virtualTradeFlag);

        // 가상매매 스위치는 보여주지 않는다.
        mVirtualTradeLabel.setVisibility(View.GONE);
        mVirtualTradeLabelView.setVisibility(View.GONE);
        mVirtualTradeSwitch.setVisibility(View.GONE);
        mVirtualTradeSwitchView.setVisibility(View.GONE);

        vir01Params.weight = 109f;
        vir02Params.weight = 105f;
        vir03Params.weight = 35f;

        mView01.setLayoutParams(vir01Params);
        mView02.setLayoutParams(vir02Params);
        mView03.setLayoutParams(vir03Params);

    }

    /**
     * Identifies the sender by comparing it with each bound switch; a switch that matches none is
     * ignored, and false is returned in every case.
     */
    @Override
    public boolean onSwitchChanged(LoginSwitch _switch, boolean _onOff) {
        if (_switch.equals(mSwtSaveId))
            setSaveIdSwitch(_onOff);
        else if (_switch.equals(mSwtSise))
            setSiseSwitch(_onOff);
        else if (_switch.equals(mVirtualTradeSwitch)) {
            setVirtualTradeSwitch(_onOff);
        }

        return false;
    }

	/**
	 * Login runs goLoginProcess, and the non-member button clears the saved ID before process 14.
	 * The four menu buttons choose by virtual trading flag: web targets open view "00030" with a
	 * URL and then set the URL-view flag, while native targets (views "00029", "00040", "00041")
	 * pass a null URL and leave that flag alone. Register uses a web page in both modes, so it
	 * sets the flag after either branch.
	 */
	@Override
	public void onClick(View v) {
		if (v.equals(mBtnGoLogin)) {
			goLoginProcess();
		} else if (v.equals(mBtnGoNotMemberLoing)) {
			App.getInstance().getUserInfo().savedUserId = "";
			App.getInstance().getConnectionManager().BeginProcess(14);
		} else if (v.equals(mBtnRegister)) {
			// 가상매매 여부에 따른 분기.
			if (mUserInfo.virtualTradeFlag) {

				App.getInstance()
						.getMainStartActivity()
						.gotoView("00030", true,
								"http://vts2.broker.example/mobile/gw_info_s.asp",
								true);

			} else {
				App.getInstance().getMainStartActivity()
						.gotoView("00030", true,
								"https://www.broker.example/m/common/idmngr/VCustIdRegView", true);
			}

			App.getInstance().getMainStartActivity().setURLViewFlag(true);
		} else if (v.equals(mBtnPublicCert)) {
			if (!mUserInfo.virtualTradeFlag) {

				App.getInstance()
						.getMainStartActivity()
						.gotoView("00029",
								true, null, true);

			} else {
				App.getInstance()
						.getMainStartActivity()
						.gotoView("00030", true,
								"http://vts2.broker.example/mobile/gw_rc_s.asp", true);

				App.getInstance().getMainStartActivity().setURLViewFlag(true);
			}
		} else if (v.equals(mBtnWarning)) {
			// 가상매매 여부에 따른 분기.
			if (!mUserInfo.virtualTradeFlag) {

				App.getInstance()
						.getMainStartActivity()
						.gotoView("00040", true,
								null, true);

			} else {
				App.getInstance()
						.getMainStartActivity()
						.gotoView("00030", true,
								"http://vts2.broker.example/mobile/gw_rr_s.asp", true);

				App.getInstance().getMainStartActivity().setURLViewFlag(true);
			}
		} else if (v.equals(mBtnCustomerCenter)) {
			// 가상매매 여부에 따른 분기.
			if (!mUserInfo.virtualTradeFlag) {

				App.getInstance()
						.getMainStartActivity()
						.gotoView("00041",
								true, null, true);

			} else {
				App.getInstance()
						.getMainStartActivity()
						.gotoView("00030", true,
								"https://m.broker.example/nkm.MobEvent013.do", true);

				App.getInstance().getMainStartActivity().setURLViewFlag(true);
			}
		} else if (v.equals(mBtnExit)) {
			App.getInstance().getMainStartActivity().exitAppPopup();
        }
        else if (v.equals(mBtnHiddenMenu)) {
            // 히든메뉴는 아무 동작도 하지 않는다.
        }
	}
}
