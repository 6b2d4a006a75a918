/*
 * Runs a four-digit PIN lock screen popup that verifies, creates, confirms, changes or deletes an
 * unlock number kept in a view preference store. setupView inflates the layout, binds the views,
 * sets fonts and makes this class the click listener. onViewMove then picks the mode from
 * startParam and redraws the captions. Each keypad tap in onClick edits the buffer that
 * getCurInputBuffer picks for m_Lockscreen_Status, and the fourth digit runs the check for that
 * mode. onUpdateDisplayTimer redraws 500 ms later and, for the two MOVETO states, returns to
 * access mode and navigates through the main frame. Repeated wrong entries raise a notice popup
 * whose button, handled in onPressButton, wipes the stored PIN and leads to login.
 */
package kr.co.prilevio.kiwoomherosd.view.chogi;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import java.lang.reflect.InvocationTargetException;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.R;

import privovik.popup.LUINotiPopup;
import privovik.sui.SUIButton;
import privovik.sui.SUILabel;

import rentebex.base.PopupActivity;

import unnamed.DisplayScale;
import unnamed.FontFactory;
import unnamed.PreferenceStore;

/**
 * Acts both as the keypad click listener and as the listener for the too-many-failures notice
 * popup, so the two input paths share m_Lockscreen_Status and the preference stores.
 */
public class SecureLock_PopupView extends PopupActivity implements View.OnClickListener, LUINotiPopup.OnPressButtonListener  {
	public boolean m_bDBG = true;
	
	public static final String LOCKSCREEN_DEBUG			= "SecureLock_PopupView";
	/**
	 * MOVETO_INIT and MOVETO_BEFORE are short-lived results set after a successful check.
	 * getCurInputBuffer returns null for them, so taps are ignored until the delayed runnable
	 * switches to ACCESS.
	 */
	public static final int LOCKSCREEN_PINNUMBER_MOVETO_INIT			= 0;
	public static final int LOCKSCREEN_PINNUMBER_MOVETO_BEFORE			= 1;
	public static final int LOCKSCREEN_PINNUMBER_NEW				= 2;	//	새로운 잠금해제 번호 입력(Password 재설정)
	public static final int LOCKSCREEN_PINNUMBER_CONFIRM			= 3;	//	새로운 잠금해제 번호 재입력
	public static final int LOCKSCREEN_PINNUMBER_CHANGE				= 4;	//	기존 잠금해제 번호 입력(Password 변경)
	public static final int LOCKSCREEN_PINNUMBER_ACCESS_FIRST		= 5;	//	잠금해제 번호 입력
	public static final int LOCKSCREEN_PINNUMBER_ACCESS				= 6;	//	잠금해제 번호 입력
	public static final int LOCKSCREEN_PINNUMBER_DELETE				= 7;
	/**
	 * Used both as the PIN length and as the retry threshold. With m_iRetryCount starting at 0,
	 * misses one to four only increment it, and the fifth miss in a row shows the popup.
	 */
	public static final int LOCKSCREEN_PINNUMBER_MAX				= 4;
	
	/**
	 * Preference key under which the PIN is stored as a plain digit string in mSharedPreference;
	 * onPressButton overwrites it with an empty string.
	 */
	public static final String LOCKSCREEN_STR_PINNUMBER_KEY						= "SecureLockPinNumber";

	public static final String LOCKSCREEN_STR_PINNUMBER_ACCESS_TITLE			= "[잠금해제]";
	public static final String LOCKSCREEN_STR_PINNUMBER_ACCESS					= "잠금해제 번호 입력";

	public static final String LOCKSCREEN_STR_PINNUMBER_NEW_TITLE				= "[잠금해제 번호 생성]";
	public static final String LOCKSCREEN_STR_PINNUMBER_NEW						= "새로운 잠금해제 번호 입력";
	
	public static final String LOCKSCREEN_STR_PINNUMBER_CONFIRM_TITLE			= "[잠금해제 번호 생성]";
	public static final String LOCKSCREEN_STR_PINNUMBER_CONFIRM					= "새로운 잠금해제 번호 재입력";
	public static final String LOCKSCREEN_STR_PINNUMBER_GUIDE_CONFIRM			= "확인을 위해 한번 더  입력해 주세요.";

	public static final String LOCKSCREEN_STR_PINNUMBER_CHANGE_TITLE			= "[잠금해제 번호 변경]";
	public static final String LOCKSCREEN_STR_PINNUMBER_CHANGE					= "기존 잠금해제 번호 입력";
	public static final String LOCKSCREEN_STR_PINNUMBER_CHANGE_ERROR_			= "동일한 비밀번호로는 변경이 불가합니다.";

	public static final String LOCKSCREEN_STR_PINNUMBER_ERROR					= "비밀번호가 일치하지 않습니다. 다시 시도해 주세요.";
	public static final String LOCKSCREEN_STR_PINNUMBER_OK						= "비밀번호가 설정되었습니다.";

	public static final String LOCKSCREEN_STR_KEYPAD_CANCEL						= "취소";

	public static final String LOCKSCREEN_STR_POPUP_TITLE						= "잠금해제 번호 입력 불가";
	public static final String LOCKSCREEN_STR_POPUP_MESSAGE						= "잠금해제 번호 입력 5회 오류가 발생하였습니다. 정상적인 사용을 위하여, 로그인 화면으로 이동 후 잠금해제 번호를 재생성하여 주시기 바랍니다.";
	public static final String LOCKSCREEN_STR_POPUP_BUTTON						= "로그인 화면으로 이동";

	/**
	 * Only the initial value; onViewMove overwrites it before any display or input happens.
	 */
	public int m_Lockscreen_Status = LOCKSCREEN_PINNUMBER_NEW;
	/**
	 * Shared by the ACCESS, ACCESS_FIRST and CHANGE checks. It is reset to 0 on a match or after
	 * the popup is shown.
	 */
	public int m_iRetryCount = 0;
	
	public LinearLayout		m_Lockscreen_Title_Bg;
	
	public LinearLayout		m_Lockscreen_Key_Bg;
	public SUIButton			m_Lockscreen_Key0;
	public SUIButton			m_Lockscreen_Key1;
	public SUIButton			m_Lockscreen_Key2;
	public SUIButton			m_Lockscreen_Key3;
	public SUIButton			m_Lockscreen_Key4;
	public SUIButton			m_Lockscreen_Key5;
	public SUIButton			m_Lockscreen_Key6;
	public SUIButton			m_Lockscreen_Key7;
	public SUIButton			m_Lockscreen_Key8;
	public SUIButton			m_Lockscreen_Key9;
	public SUIButton			m_Lockscreen_Key_cancel;
	public SUIButton			m_Lockscreen_Key_back;
	
	public LinearLayout 		m_Lockscreen_PINNUMBER_Bg;
	public SUILabel			m_Lockscreen_Title_Msg;
	public SUILabel			m_Lockscreen_Title_Version;
	
	public SUILabel			m_Lockscreen_Guide_Info_Msg;
	public SUILabel			m_Lockscreen_Guide_Err_Msg;
	
	public SUILabel			m_Lockscreen_PINNUMBER_1;
	public SUILabel			m_Lockscreen_PINNUMBER_2;
	public SUILabel			m_Lockscreen_PINNUMBER_3;
	public SUILabel			m_Lockscreen_PINNUMBER_4;
	
	/**
	 * Holds the entry in every mode except CONFIRM. After a valid NEW entry the first PIN stays
	 * here while m_ConfirmNumber collects the repeat, so the two can be compared.
	 */
	public StringBuffer 		m_CurrentNumber;
	public StringBuffer 		m_ConfirmNumber;
	public PreferenceStore mSharedPreference;
	public PreferenceStore mMainframeSharedPreference;
	
	/**
	 * Empties both buffers, so any half-typed or pending first entry is lost; called after every
	 * completed check except the NEW-mode branches.
	 */
	public void clearInputBuffer()
	{
		m_CurrentNumber.delete(0, m_CurrentNumber.length());
		m_ConfirmNumber.delete(0, m_ConfirmNumber.length());
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onViewMove(int state) 
	{
		// startParam must hold an Integer status code, or the cast throws. The old error text is
		// blanked so a message from the previous mode does not linger; a missing param means first
		// unlock, whose success path goes to the login view instead of returning.
		if(startParam != null) 
		{
			m_Lockscreen_Status =  (Integer)startParam;
			if (m_Lockscreen_Guide_Err_Msg!=null){
				m_Lockscreen_Guide_Err_Msg.setText("");
			}
		}
		else 
		{
			m_Lockscreen_Status =  LOCKSCREEN_PINNUMBER_ACCESS_FIRST;
		}
		
		setLockscreenDisplay();
	}

	@Override
	public void onHandleMessage(Message _msg) {
	}
	
	@Override
	public int OnReceivePacket(int nKind, Object pPaket, Object pDataController) 
	{
		return super.OnReceivePacket(nKind, pPaket, pDataController);
	}
	
	@Override
	public void setupView()
	    throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException
	{
		super.setupView();
		
		// Order matters: the layout must be inflated before findViewById, and views must be bound
		// before the control and button setup dereference them.
		setContentView(R.layout.v_lockscreen);
		//	위젯에 대상을 연결한다.
		setDC();
		initLockscreenView();
		initLockscreenControl();
		initLockscreenBtn();
	}
	
	private void setDC(){
	}
	
	private void initLockscreenView()
	{
		m_Lockscreen_Title_Bg		= (LinearLayout)findViewById(R.id.lockscreen_title_bg);		
		m_Lockscreen_Title_Msg		= (SUILabel)findViewById(R.id.lockscreen_title_msg);
		m_Lockscreen_Title_Version	= (SUILabel)findViewById(R.id.lockscreen_title_version);

  		m_Lockscreen_Guide_Info_Msg	= (SUILabel)findViewById(R.id.lockscreen_guide_info_msg);		
		m_Lockscreen_Guide_Err_Msg	= (SUILabel)findViewById(R.id.lockscreen_guide_err_msg);		

		m_Lockscreen_PINNUMBER_Bg	= (LinearLayout)findViewById(R.id.lockscreen_pin_number_box_bg);
		m_Lockscreen_PINNUMBER_1 	= (SUILabel)findViewById(R.id.lockscreen_pin_number_box1);
		m_Lockscreen_PINNUMBER_2 	= (SUILabel)findViewById(R.id.lockscreen_pin_number_box2);
		m_Lockscreen_PINNUMBER_3 	= (SUILabel)findViewById(R.id.lockscreen_pin_number_box3);
		m_Lockscreen_PINNUMBER_4 	= (SUILabel)findViewById(R.id.lockscreen_pin_number_box4);
		
		m_Lockscreen_Key_Bg			= (LinearLayout)findViewById(R.id.lockscreen_keypad_bg);	
		m_Lockscreen_Key0 			= (SUIButton)findViewById(R.id.lockscreen_keypad_btn0);
		m_Lockscreen_Key1 			= (SUIButton)findViewById(R.id.lockscreen_keypad_btn1);
		m_Lockscreen_Key2 			= (SUIButton)findViewById(R.id.lockscreen_keypad_btn2);
		m_Lockscreen_Key3 			= (SUIButton)findViewById(R.id.lockscreen_keypad_btn3);
		m_Lockscreen_Key4 			= (SUIButton)findViewById(R.id.lockscreen_keypad_btn4);
		m_Lockscreen_Key5 			= (SUIButton)findViewById(R.id.lockscreen_keypad_btn5);
		m_Lockscreen_Key6 			= (SUIButton)findViewById(R.id.lockscreen_keypad_btn6);
		m_Lockscreen_Key7 			= (SUIButton)findViewById(R.id.lockscreen_keypad_btn7);
		m_Lockscreen_Key8 			= (SUIButton)findViewById(R.id.lockscreen_keypad_btn8);
		m_Lockscreen_Key9 			= (SUIButton)findViewById(R.id.lockscreen_keypad_btn9);
		m_Lockscreen_Key_cancel		= (SUIButton)findViewById(R.id.lockscreen_keypad_cancel);
		m_Lockscreen_Key_back		= (SUIButton)findViewById(R.id.lockscreen_keypad_back);
		
		// The buffers exist only after setupView, so onClick and clearInputBuffer rely on it
		// having run first.
		m_CurrentNumber = new StringBuffer();
		m_ConfirmNumber = new StringBuffer();

		//	잠금해제 비밀번호
		mSharedPreference = 
                super.viewPrefs.getViewSharedPreference("CONF_SECURE_LOCK_POPUPVIEW");
        //	Main Activity View 간 전역 변수
       	mMainframeSharedPreference = 
               super.viewPrefs.getViewSharedPreference("CONF_MAINFRAME_FLAG");
	}
	
	private void initLockscreenControl()
	{
		setConvertPaddingValue(m_Lockscreen_Title_Bg);
		m_Lockscreen_Title_Msg.setTextColorID(R.color.white);
		m_Lockscreen_Title_Version.setTextColorID(R.color.LockscreenTitleVersion);

		m_Lockscreen_Title_Msg.setFont(FontFactory.getFont(16.6f));
		m_Lockscreen_Title_Version.setFont(FontFactory.getFont(20.0f));
		
		m_Lockscreen_Guide_Info_Msg.setFont(FontFactory.getFont(23.3f));
		m_Lockscreen_Guide_Err_Msg.setFont(FontFactory.getFont(14.0f));
		
		setConvertPaddingValue(m_Lockscreen_PINNUMBER_Bg);
		m_Lockscreen_PINNUMBER_1.setFont(FontFactory.getFont(26.6f));
		m_Lockscreen_PINNUMBER_2.setFont(FontFactory.getFont(26.6f));
		m_Lockscreen_PINNUMBER_3.setFont(FontFactory.getFont(26.6f));
		m_Lockscreen_PINNUMBER_4.setFont(FontFactory.getFont(26.6f));
		
		setConvertPaddingValue(m_Lockscreen_Key_Bg);
	}
	
	/**
	 * Rescales each padding side read from the layout through DisplayScale.scaleYPixel, using the
	 * Y scale for all four sides. Calling it twice on one layout would scale twice, so it runs
	 * once per layout in setupView.
	 */
	public void setConvertPaddingValue(LinearLayout layout)
	{
		int paddingLeft = layout.getPaddingLeft();
		int paddingTop = layout.getPaddingTop();
		int paddingRight = layout.getPaddingRight();
		int paddingBottom = layout.getPaddingBottom();

		layout.setPadding(DisplayScale.scaleYPixel(paddingLeft), DisplayScale.scaleYPixel(paddingTop),
				DisplayScale.scaleYPixel(paddingRight), DisplayScale.scaleYPixel(paddingBottom));
	}	
		
	/**
	 * Sets the title, guide text, colours and cancel caption for the current mode. Statuses not
	 * listed, such as the two MOVETO values, leave the screen unchanged.
	 */
	private void setLockscreenDisplay()
	{
		//	비밀번호 비교, 확인 부분 Display 변경
		if( m_Lockscreen_Status == LOCKSCREEN_PINNUMBER_ACCESS_FIRST || m_Lockscreen_Status == LOCKSCREEN_PINNUMBER_ACCESS || m_Lockscreen_Status == LOCKSCREEN_PINNUMBER_DELETE)
		{
			m_Lockscreen_Title_Bg.setBackgroundResource(R.drawable.c_rock_title1);
			
			m_Lockscreen_Guide_Info_Msg.setBackgroundColor(Color.rgb(239, 243, 253));
			m_Lockscreen_Guide_Info_Msg.setText(LOCKSCREEN_STR_PINNUMBER_ACCESS);

			m_Lockscreen_Guide_Err_Msg.setBackgroundColor(Color.rgb(239, 243, 253));

  			m_Lockscreen_Title_Msg.setText(LOCKSCREEN_STR_PINNUMBER_ACCESS_TITLE);

			// The cancel key shows no caption in access modes, and the cancel branch in onClick
			// also does nothing for these statuses.
			m_Lockscreen_Key_cancel.setText("");		
		}
		//	비밀번호 설정 부분 Display 변경
		else if( m_Lockscreen_Status == LOCKSCREEN_PINNUMBER_NEW )
		{
			m_Lockscreen_Title_Bg.setBackgroundResource(R.drawable.c_rock_title0);
			
			m_Lockscreen_Guide_Info_Msg.setBackgroundColor(Color.rgb(214, 214, 214));
			m_Lockscreen_Guide_Info_Msg.setText(LOCKSCREEN_STR_PINNUMBER_NEW);
			
			m_Lockscreen_Guide_Err_Msg.setBackgroundColor(Color.rgb(214, 214, 214));

	  		m_Lockscreen_Title_Msg.setText(LOCKSCREEN_STR_PINNUMBER_NEW_TITLE);
	  		
			m_Lockscreen_Key_cancel.setText(LOCKSCREEN_STR_KEYPAD_CANCEL);
		}
		//	새로운 비밀번호 설정 부분 Display 변경 (비밀번호 재확인)
		else if( m_Lockscreen_Status == LOCKSCREEN_PINNUMBER_CONFIRM)
		{
			m_Lockscreen_Title_Bg.setBackgroundResource(R.drawable.c_rock_title0);
			
			m_Lockscreen_Guide_Info_Msg.setBackgroundColor(Color.rgb(214, 214, 214));
			m_Lockscreen_Guide_Info_Msg.setText(LOCKSCREEN_STR_PINNUMBER_CONFIRM);

			m_Lockscreen_Guide_Err_Msg.setBackgroundColor(Color.rgb(214, 214, 214));

	  		m_Lockscreen_Title_Msg.setText(LOCKSCREEN_STR_PINNUMBER_CONFIRM_TITLE);
	  		
			m_Lockscreen_Key_cancel.setText(LOCKSCREEN_STR_KEYPAD_CANCEL);
		}
		//	비밀번호 변경 부분 Display 변경
		else if( m_Lockscreen_Status == LOCKSCREEN_PINNUMBER_CHANGE)
		{
			m_Lockscreen_Title_Bg.setBackgroundResource(R.drawable.c_rock_title0);
			
			m_Lockscreen_Guide_Info_Msg.setBackgroundColor(Color.rgb(214, 214, 214));
			m_Lockscreen_Guide_Info_Msg.setText(LOCKSCREEN_STR_PINNUMBER_CHANGE);

			m_Lockscreen_Guide_Err_Msg.setBackgroundColor(Color.rgb(214, 214, 214));

	  		m_Lockscreen_Title_Msg.setText(LOCKSCREEN_STR_PINNUMBER_CHANGE);
	  		
			m_Lockscreen_Key_cancel.setText(LOCKSCREEN_STR_KEYPAD_CANCEL);
		}
	}

	/**
	 * Draws one asterisk per entered digit across the four boxes. For a buffer of length 2 it
	 * shows "*", "*", " ", " ", and null blanks every box.
	 */
	public void setPinNumberDisplay(StringBuffer strbuf)
	{
		SUILabel[] vtLabel  = {m_Lockscreen_PINNUMBER_1, m_Lockscreen_PINNUMBER_2, m_Lockscreen_PINNUMBER_3, m_Lockscreen_PINNUMBER_4 };
		
		// 입력한 문자 보여주기
		for(int i=0; i< LOCKSCREEN_PINNUMBER_MAX ; i++)
		{
			// Stops at the first unbound label, so boxes after it are left as they were.
			if(vtLabel[i] == null)
			{
				break;
			}
			
			if ( strbuf == null )
				vtLabel[i].setText(" ");
			else
			{
				// Box i is filled when i is below the length; for example, length 3 fills indices
				// 0 to 2.
				if(i<=(strbuf.length()-1)) vtLabel[i].setText("*");
				else
					vtLabel[i].setText(" ");
			}
		}
	}

	@Override
	public void onClick(View view) {
		// Null only for the MOVETO states, which drops taps during the 500 ms pause after a
		// successful check.
		StringBuffer curInputBuffer = getCurInputBuffer();
		if(curInputBuffer == null){
			return;
		}
		
		// Read once per tap before the buffer changes. Each comparison checks for null, so a
		// missing PIN never counts as a match.
		String strCompareWith = mSharedPreference.getString(LOCKSCREEN_STR_PINNUMBER_KEY);

		// A full buffer accepts only the back key. Digits and cancel are dropped until a check
		// clears the buffer or the mode switches buffers.
		if( !view.equals(m_Lockscreen_Key_back) && curInputBuffer.length() >=LOCKSCREEN_PINNUMBER_MAX )
			return;
		
		// Blanks the previous error or guide message on every accepted tap.
		m_Lockscreen_Guide_Err_Msg.setText("    ");

		String strBtn = "0";

		switch( view.getId() )
		{
			case R.id.lockscreen_keypad_btn0:
			{
				strBtn = "0";
				curInputBuffer.append(strBtn);
			}
			break;
			
			case R.id.lockscreen_keypad_btn1:
			{
				strBtn = "1";
				curInputBuffer.append(strBtn);
			}
			break;
			
			case R.id.lockscreen_keypad_btn2:
			{
				strBtn = "2";
				curInputBuffer.append(strBtn);
			}
			break;
			
			case R.id.lockscreen_keypad_btn3:
			{
				strBtn = "3";
				curInputBuffer.append(strBtn);
			}
			break;
			
			case R.id.lockscreen_keypad_btn4:
			{
				strBtn = "4";
				curInputBuffer.append(strBtn);
			}
			break;
			
			case R.id.lockscreen_keypad_btn5:
			{
				strBtn = "5";
				curInputBuffer.append(strBtn);
			}
			break;
			
			case R.id.lockscreen_keypad_btn6:
			{
				strBtn = "6";
				curInputBuffer.append(strBtn);
			}
			break;
			
			case R.id.lockscreen_keypad_btn7:
			{
				strBtn = "7";
				curInputBuffer.append(strBtn);
			}
			break;
			
			case R.id.lockscreen_keypad_btn8:
			{
				strBtn = "8";
				curInputBuffer.append(strBtn);
			}
			break;
			
			case R.id.lockscreen_keypad_btn9:
			{
				strBtn = "9";
				curInputBuffer.append(strBtn);
			}
			break;
			
			case R.id.lockscreen_keypad_cancel:
			{
				// Cancel only has an effect while setting or changing the PIN. It clears both
				// buffers, and without an active session it also asks the main frame for a back
				// action.
				if( m_Lockscreen_Status == LOCKSCREEN_PINNUMBER_NEW		||
					m_Lockscreen_Status == LOCKSCREEN_PINNUMBER_CONFIRM	||
					m_Lockscreen_Status == LOCKSCREEN_PINNUMBER_CHANGE )
				{
					if(!App.getInstance().isSessionActive())
						App.getInstance().getMainFrame().runBackkeyAction(1);
					clearInputBuffer();
				}
			}
			break;
			
			case R.id.lockscreen_keypad_back:
			{
				if(curInputBuffer.length() > 0){
					curInputBuffer.delete(curInputBuffer.length()-1, curInputBuffer.length());
				}
			}
			break;
		}
		
		// Redraws before the checks so that the fourth asterisk is visible until the delayed reset
		// blanks the boxes.
		setPinNumberDisplay(curInputBuffer);
		
		if(curInputBuffer.length() == LOCKSCREEN_PINNUMBER_MAX)
		{
			//	비밀번호가 일치하는 지 여부 확인해서:: 진행 or 잠금해제 App 실행
			if(m_Lockscreen_Status == LOCKSCREEN_PINNUMBER_ACCESS_FIRST || m_Lockscreen_Status == LOCKSCREEN_PINNUMBER_ACCESS)
			{
				try
				{
					// On a match, the status becomes a MOVETO value that the delayed runnable acts
					// on. A miss clears the entry, shows the red error and counts the failure.
					if (strCompareWith != null && curInputBuffer.toString().equals(strCompareWith))
					{
						clearInputBuffer();
						
						// First unlock leads to the intro and login view; a later unlock only
						// returns to the previous screen.
						if(m_Lockscreen_Status == LOCKSCREEN_PINNUMBER_ACCESS_FIRST)
						{
							m_Lockscreen_Status = LOCKSCREEN_PINNUMBER_MOVETO_INIT;
						}
						else
						{
							m_Lockscreen_Status = LOCKSCREEN_PINNUMBER_MOVETO_BEFORE;
						}

						m_iRetryCount = 0;
					}
					else
					{
						clearInputBuffer();
			 			m_Lockscreen_Guide_Err_Msg.setText(LOCKSCREEN_STR_PINNUMBER_ERROR);
			 			m_Lockscreen_Guide_Err_Msg.setTextColor(R.color.red);
			 			
					    // Retry Count 에 따라 로그인화귄 이동 Popup 처리
					    if(m_iRetryCount < LOCKSCREEN_PINNUMBER_MAX) {
					        m_iRetryCount ++;
					    } else {
					    	// Reached on the fifth miss in a row. The popup is owned by the main
					    	// frame, and its button result returns to onPressButton; the counter
					    	// restarts at 0 even if the button is never pressed.
					    	LUINotiPopup popup = new LUINotiPopup(App.getInstance().getMainFrame(), LOCKSCREEN_STR_POPUP_TITLE,
					    			LOCKSCREEN_STR_POPUP_MESSAGE, LOCKSCREEN_STR_POPUP_BUTTON, null);
					    	popup.setOnPressButtonListener(this);
							popup.showDialog();
							
							m_iRetryCount = 0;
					    }
					}
				} catch(NullPointerException e) {

				}
			}
			//	새로운 Password 번호 재입력 처리
			else if(m_Lockscreen_Status == LOCKSCREEN_PINNUMBER_CONFIRM)
			{
				// Compares the first entry, still held in m_CurrentNumber, with the repeat. A
				// match stores and commits the new PIN and returns; a mismatch restarts at NEW.
				// Both buffers are then cleared.
				if(m_CurrentNumber.toString().equals(m_ConfirmNumber.toString()))
				{
					m_Lockscreen_Status = LOCKSCREEN_PINNUMBER_MOVETO_BEFORE;
					
					m_Lockscreen_Guide_Err_Msg.setText(LOCKSCREEN_STR_PINNUMBER_OK);
		 			m_Lockscreen_Guide_Err_Msg.setTextColor(R.color.bule);
		 			
					mSharedPreference.putString(LOCKSCREEN_STR_PINNUMBER_KEY, m_ConfirmNumber.toString());
					mSharedPreference.commit();
				}
				else
				{
		 			m_Lockscreen_Guide_Err_Msg.setText(LOCKSCREEN_STR_PINNUMBER_ERROR);
		 			m_Lockscreen_Guide_Err_Msg.setTextColor(R.color.red);

					m_Lockscreen_Status = LOCKSCREEN_PINNUMBER_NEW;
				}

				clearInputBuffer();
			}
			//	잠금해제 번호 변경 처리
			else if(m_Lockscreen_Status == LOCKSCREEN_PINNUMBER_CHANGE)
			{
				// The old PIN must match before a new one can be entered. Misses share the same
				// five-strike popup logic as access mode.
				if(strCompareWith != null && curInputBuffer.toString().equals(strCompareWith))
				{
					clearInputBuffer();

					m_Lockscreen_Status = LOCKSCREEN_PINNUMBER_NEW;
					m_iRetryCount = 0;
				}
				else
				{
					clearInputBuffer();
		 			m_Lockscreen_Guide_Err_Msg.setText(LOCKSCREEN_STR_PINNUMBER_ERROR);
		 			m_Lockscreen_Guide_Err_Msg.setTextColor(R.color.red);

				    // Retry Count 에 따라 로그인화귄 이동 Popup 처리
				    if(m_iRetryCount < LOCKSCREEN_PINNUMBER_MAX) {
				        m_iRetryCount ++;
				    } else {
				    	LUINotiPopup popup = new LUINotiPopup(App.getInstance().getMainFrame(), LOCKSCREEN_STR_POPUP_TITLE,
				    			LOCKSCREEN_STR_POPUP_MESSAGE, LOCKSCREEN_STR_POPUP_BUTTON, null);
				    	popup.setOnPressButtonListener(this);
						popup.showDialog();
						
						m_iRetryCount = 0;
				    }
				}
			}
			else if(m_Lockscreen_Status == LOCKSCREEN_PINNUMBER_NEW)
			{
				// Rejects a new PIN equal to the stored one and stays in NEW. Otherwise it moves
				// to CONFIRM, leaving the entry in m_CurrentNumber and starting an empty repeat
				// buffer.
				if(strCompareWith != null && curInputBuffer.toString().equals(strCompareWith))
				{
					m_CurrentNumber.delete(0, m_CurrentNumber.length());
		 			m_Lockscreen_Guide_Err_Msg.setText(LOCKSCREEN_STR_PINNUMBER_CHANGE_ERROR_);
				}
				else
				{
					m_Lockscreen_Status = LOCKSCREEN_PINNUMBER_CONFIRM;
					m_ConfirmNumber.delete(0, m_ConfirmNumber.length());
		 			m_Lockscreen_Guide_Err_Msg.setText(LOCKSCREEN_STR_PINNUMBER_GUIDE_CONFIRM);
				}
			}
			else if(m_Lockscreen_Status == LOCKSCREEN_PINNUMBER_DELETE)
			{
				// Delete mode only verifies the PIN. A match returns through MOVETO_BEFORE, and
				// misses show the error without retry counting.
				if(strCompareWith != null && curInputBuffer.toString().equals(strCompareWith))
				{
					m_Lockscreen_Status = LOCKSCREEN_PINNUMBER_MOVETO_BEFORE;
				}
				else
				{
		 			m_Lockscreen_Guide_Err_Msg.setText(LOCKSCREEN_STR_PINNUMBER_ERROR);
		 			m_Lockscreen_Guide_Err_Msg.setTextColor(R.color.red);
				}
				
				clearInputBuffer();
			}

			// Runs after every completed four-digit entry, whatever the outcome, so the boxes and
			// captions always refresh.
			onUpdateDisplayTimer();
		}
	}
	
	/**
	 * Delays the redraw and any navigation by 500 ms so the user sees the filled boxes and the
	 * result message first.
	 */
	public void onUpdateDisplayTimer()
	{
		// The Handler binds to the calling thread's looper; since it is called from onClick, the
		// runnable runs on the UI thread.
		Handler handler = new Handler();
		Runnable run = new Runnable() {
			
			@Override
			public void run() {
				setPinNumberDisplay(null);
				setLockscreenDisplay();

				// Redraw happens before the status changes, so a MOVETO value leaves the captions
				// as they were, and the next onViewMove sets them properly.
				if(m_Lockscreen_Status == LOCKSCREEN_PINNUMBER_MOVETO_BEFORE)
				{
					m_Lockscreen_Status = LOCKSCREEN_PINNUMBER_ACCESS;

					// Without an active session the back action closes the popup; the link values
					// are then reset in either case.
					if(!App.getInstance().isSessionActive())
						App.getInstance().getMainFrame().runBackkeyAction(1);
					
					App.getInstance().getMainFrame().initLinkValue();
					App.getInstance().getMainFrame().setInitLinkAppLaunch(false);
				}
				else if(m_Lockscreen_Status == LOCKSCREEN_PINNUMBER_MOVETO_INIT)
				{
					// After first unlock, the contents view is hidden, the intro is shown, and the
					// main frame switches to the start-check view.
					m_Lockscreen_Status = LOCKSCREEN_PINNUMBER_ACCESS;
					
					App.getInstance().getMainFrame().setContentsView(false);
					App.getInstance().getMainFrame().getIntroView().setVisibility(View.VISIBLE);
					//	로그인 View로 이동
					App.getInstance().getMainFrame().gotoViewJustShow("StartCheck", false);
				}
			}
		};

		handler.removeCallbacks(run);
		// Posts the new runnable after 500 ms; the runnable is created on each call, so earlier
		// posts are not cancelled.
		handler.postDelayed(run, 500);
	}
	
	/**
	 * Maps the status to the buffer that collects digits. Only CONFIRM uses m_ConfirmNumber, and
	 * the MOVETO states yield null.
	 */
	public StringBuffer getCurInputBuffer() {
		if (m_Lockscreen_Status == LOCKSCREEN_PINNUMBER_ACCESS)
			return m_CurrentNumber;
		else if (m_Lockscreen_Status == LOCKSCREEN_PINNUMBER_ACCESS_FIRST)
			return m_CurrentNumber;
		else if (m_Lockscreen_Status == LOCKSCREEN_PINNUMBER_NEW)
			return m_CurrentNumber;
		else if (m_Lockscreen_Status == LOCKSCREEN_PINNUMBER_CONFIRM)
			return m_ConfirmNumber;
		else if (m_Lockscreen_Status == LOCKSCREEN_PINNUMBER_CHANGE)
			return m_CurrentNumber;
		else if (m_Lockscreen_Status == LOCKSCREEN_PINNUMBER_DELETE)
			return m_CurrentNumber;

		return null;
	}

	/**
	 * Registers this class on all twelve keys, so onClick tells them apart only by view id; every
	 * key also gets the same font size.
	 */
	private void initLockscreenBtn()
	{
		SUIButton[] vtButton = {m_Lockscreen_Key0, m_Lockscreen_Key1, m_Lockscreen_Key2, m_Lockscreen_Key3, 
								m_Lockscreen_Key4, m_Lockscreen_Key5, m_Lockscreen_Key6, m_Lockscreen_Key7,
								m_Lockscreen_Key8, m_Lockscreen_Key9, m_Lockscreen_Key_cancel,
								m_Lockscreen_Key_back};

		for(int i=0; i< vtButton.length; i++)
		{
			//	가상키패드 버튼 - font-size
			vtButton[i].setFont(FontFactory.getFont(26.6f));
			vtButton[i].setOnClickListener(this);
		}
	}

	/**
	 * Handles the button of the too-many-failures popup. Any key other than 0 is ignored.
	 */
	@Override
	public boolean onPressButton(int _key) {
	    if ( _key == 0 ) {
    		// With an empty stored PIN, no four-digit entry can match strCompareWith until a new
    		// PIN is created.
    		mSharedPreference.putString(LOCKSCREEN_STR_PINNUMBER_KEY, "");
    		mSharedPreference.commit();
    		
    		App.getInstance().getGlobalData().putLockApp(false);
    		
    		// ACCESS and CHANGE log out through the connection manager. Otherwise, in practice
    		// ACCESS_FIRST since the popup is only raised from these three modes, the auth token
    		// and device-login flag are cleared and the login view is shown.
    		if ( m_Lockscreen_Status == LOCKSCREEN_PINNUMBER_ACCESS ||
    				m_Lockscreen_Status == LOCKSCREEN_PINNUMBER_CHANGE) {
            	App.getInstance().getConnectionManager().doLogout();	// signed-out
    		} else {
				App.getInstance().getUserInfo().setAuthToken("");
				
				//	로그인 상태 유지 false
				mMainframeSharedPreference.putBoolean("HEROS2_DEVICE_LOGIN", false);
				mMainframeSharedPreference.commit();
				
	            App.getInstance().getMainFrame().setContentsView(false);
	            App.getInstance().getMainFrame().getIntroView().setVisibility(View.VISIBLE);
	
				//	로그인 View로 이동
				App.getInstance().getMainFrame().gotoViewJustShow("StartCheck", false);
    		}
	    }
		// Reports the press as handled for every key value.
		return true;
	}
}
