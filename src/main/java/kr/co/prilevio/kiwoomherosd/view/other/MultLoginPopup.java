/*
 * A full-screen popup for querying, applying for or cancelling the multi-login setting, driven by
 * a request/reply exchange through a TextListController. The constructor inflates the layout,
 * creates the controller with this view as its packet receiver, and then wires the widgets.
 * SendQuery records the request type in m_Flag and sends the flag, user ID and password.
 * OnReceivePacket then reads m_Flag to interpret the reply's status field and update the check
 * buttons. The check buttons stay disabled until a query reply arrives, and show must run before
 * the close or dismiss paths because it creates m_PopupView.
 */
package kr.co.prilevio.kiwoomherosd.view.other;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.R;

import privovik.lui.LLUICheckButton;
import privovik.sui.SUIButton;
import privovik.sui.SUICheckButton;
import privovik.sui.SUILabel;
import privovik.sui.SUIPopup;

import raltavio.ttsnet.TTSPacketReceiver;

import unnamed.DisplayScale;
import unnamed.JongmokUtil;
import unnamed.TextListController;

/**
 * Description : 멀티로그인 팝업 화면.
 */
public class MultLoginPopup extends RelativeLayout implements TTSPacketReceiver {
    public SUILabel m_LabelTitle, m_LabelID;
    public SUILabel m_LabelPass;
    public TextView m_LabelBody;
    public SUICheckButton m_CheckOK, m_CheckNO;
    public SUIButton m_SaveBtn, m_JoheiBtn, m_CanceliBtn;
    public SUILabel m_labelUserInfoContent;
    public PopupWindow m_PopupView;
    /**
     * Sends the request and hands its reply back to OnReceivePacket, because it is built with this
     * view as its receiver.
     */
    public TextListController m_Etc_MultLoginController;

    public Context m_context;

    public OnPopupBtnClickListener m_listener;
    public SUILabel m_LabelUseInfoTitle;
    public SUILabel m_InputPass_Text;


    /**
     * Request type codes; each is sent as the first field and remembered in m_Flag.
     */
    public final String QUERY_JOHEI = "1";     //조회
    public final String QUERY_SINCHUNG = "2";     //신청
    public final String QUERY_HAEJI = "3";     //해지

    /**
     * Set only when SendQuery actually sends, and read by OnReceivePacket to decide whether the
     * reply answers a query or an apply/cancel request.
     */
    public String m_Flag;

    public MultLoginPopup(Context context) {
        super(context);
        m_context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.v_popup_multlogin, this);
        m_Etc_MultLoginController = new TextListController(this, 0, 0);
        // The IO name is set before initUI, so the controller is configured before any button can
        // send.
        m_Etc_MultLoginController.SetIOName("M"+" 0032 00100000");
        initUI();
    }

    private void initUI() {
        //타이틀
        m_LabelTitle = (SUILabel) findViewById(R.id.MultLoginPopup_TitleLabel);
        //타이틀 텍스트 설정.
        m_LabelTitle.setText("멀티로그인 사용 신청");
        m_LabelTitle.setTextColor(Color.WHITE);
        m_LabelTitle.setGravity(Gravity.CENTER);

        m_LabelTitle.setTextSize(DisplayScale.scaleFontX(15.0F));

        m_LabelID = (SUILabel) findViewById(R.id.MultLoginPopup_IDLabel);
        // 사용자 아이디 (첫 글자만 보이고 나머지는 * 로 가림)
        String id = App.getInstance().getUserInfo().userId;
        String newid = "";
        // Builds one '*' per character after the first. For example, "abcd" gives "***" here and
        // "a***" after the next line.
        for (int i = 0; i < id.length() - 1; i++) {
            newid += "*";
        }
        newid = id.substring(0, 1) + newid;
        m_LabelID.setText("ID : " + newid);
        m_LabelID.setGravity(Gravity.CENTER);


        m_LabelPass = (SUILabel) findViewById(R.id.MultLoginPopup_PassLabel);
        m_LabelPass.setText("ID 비밀번호 :");
        m_LabelPass.setGravity(Gravity.CENTER);

        m_InputPass_Text = (SUILabel) findViewById(R.id.MultLoginPopup_PassInput_Text);
        // The label is not edited directly; the listener's onCertInput is invoked instead, and
        // setPassText is the public way to fill this label.
        m_InputPass_Text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                m_listener.onCertInput();
            }
        });


        m_LabelUseInfoTitle = (SUILabel) findViewById(R.id.MultLoginPopup_Label_UseInfo);
        // 사용여부 텍스트
        m_LabelUseInfoTitle.setText("사용여부 : ");
        m_LabelUseInfoTitle.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        // 사용여부 내용
        m_labelUserInfoContent = (SUILabel) findViewById(R.id.MultLoginPopup_Label_UseInfoContent);
        m_labelUserInfoContent.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

        //사용 알림 문구
        m_LabelBody = (TextView) findViewById(R.id.MultLoginPopup_BodyLabel);
        m_LabelBody.setBackgroundResource(R.drawable.popup_multilogin_words);

        //사용 체크버튼 설정
        m_CheckOK = (SUICheckButton) findViewById(R.id.MultLoginPopup_CheckBtn_Ok);
        // Both options start unchecked and disabled, and OnReceivePacket enables them only after a
        // query reply with status 9, 2 or 1.
        m_CheckOK.setCheck(false);
        m_CheckOK.setEnable(false);
        m_CheckOK.setImageResources(R.drawable.c_option_btn_unselect, R.drawable.c_option_btn_select);
        m_CheckOK.setTitleText("사용");
        m_CheckOK.setTextColor(0xff303030);
        m_CheckOK.setGravity(Gravity.CENTER);
        m_CheckOK.setListener(new LLUICheckButton.OnCheckButtonListener() {
            @Override
            public void onCheck(LLUICheckButton a_checkButton, boolean a_bCheck) {
                m_CheckOK.setCheck(true);
                m_CheckNO.setCheck(false);
            }
        });

        m_CheckNO = (SUICheckButton) findViewById(R.id.MultLoginPopup_CheckBtn_No);
        m_CheckNO.setCheck(false);
        m_CheckNO.setEnable(false);
        m_CheckNO.setImageResources(R.drawable.c_option_btn_unselect, R.drawable.c_option_btn_select);
        m_CheckNO.setTitleText("사용 안 함");
        m_CheckNO.setTextColor(0xff303030);
        m_CheckNO.setGravity(Gravity.CENTER);
        m_CheckNO.setListener(new LLUICheckButton.OnCheckButtonListener() {
            @Override
            public void onCheck(LLUICheckButton a_checkButton, boolean a_bCheck) {
                m_CheckOK.setCheck(false);
                m_CheckNO.setCheck(true);
            }
        });

        m_SaveBtn = (SUIButton) findViewById(R.id.MultLoginPopup_SaveBTN);
        m_SaveBtn.setText("신   청");
        m_SaveBtn.setTextColor(Color.BLACK);
        m_SaveBtn.setTextSize(DisplayScale.scaleFontX(15.0F));
        m_SaveBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is notified before any validation, whatever the current selection
                // is.
                if (m_listener != null) {
                    m_listener.onClickSave((SUIButton) v);
                }
                // Maps the selection to a request: OK alone sends "2" and NO alone sends "3". With
                // neither checked, it shows the password prompt and resets the buttons; with both
                // checked, nothing is sent.
                if (m_CheckOK.isCheck() && !m_CheckNO.isCheck()) {
                    SendQuery(QUERY_SINCHUNG);
                } else if (!m_CheckOK.isCheck() && m_CheckNO.isCheck()) {
                    SendQuery(QUERY_HAEJI);
                } else if (!m_CheckOK.isCheck() && !m_CheckNO.isCheck()) {
                    showToastPopup("ID 비밀번호를 입력하세요.");
                    m_CheckOK.setCheck(false);
                    m_CheckNO.setCheck(false);
                    m_CheckNO.setEnable(false);
                    m_CheckOK.setEnable(false);
                }
            }
        });

        m_JoheiBtn = (SUIButton) findViewById(R.id.MultLoginPopup_JoheiBTN);
        m_JoheiBtn.setText("조  회");
        m_JoheiBtn.setTextColor(Color.BLACK);
        m_JoheiBtn.setTextSize(DisplayScale.scaleFontX(15.0F));
        m_JoheiBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends a query; SendQuery itself rejects an empty password.
                SendQuery(QUERY_JOHEI);
            }
        });

        m_CanceliBtn = (SUIButton) findViewById(R.id.MultLoginPopup_CancelBTN);
        m_CanceliBtn.setText("닫  기");
        m_CanceliBtn.setTextColor(Color.BLACK);
        m_CanceliBtn.setTextSize(DisplayScale.scaleFontX(15.0F));
        m_CanceliBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Relies on show having created m_PopupView.
                m_PopupView.dismiss();
            }
        });
    }

    public void show() {
        // A new focusable window is created on each call and anchored at the top of the main
        // activity's decor view.
        m_PopupView = new PopupWindow(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        m_PopupView.setContentView(this);
        m_PopupView.showAtLocation(App.getInstance().getMainActivity().getWindow().getDecorView(),
                Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void setOnPopupBtnClickListener(OnPopupBtnClickListener _listener) {
        m_listener = _listener;
    }

    public interface OnPopupBtnClickListener {
        public void onClickSave(SUIButton _btn);

        public void onCertInput();
    }


    private void SendQuery(String _flag) {
        // An empty password label blocks every request type and returns the options to unchecked
        // and disabled.
        if (!m_InputPass_Text.getText().toString().equals("")) {
            // Stored before sending, so the reply is matched to this request type.
            m_Flag = _flag;
            // Sends three fields: the flag, plus the user ID and password each fixed to length 8
            // by JongmokUtil.toFixedLength.
            m_Etc_MultLoginController.sendFormatted(_flag, JongmokUtil.toFixedLength(App.getInstance().getUserInfo().userId, 8), JongmokUtil.toFixedLength(m_InputPass_Text.getText().toString(), 8));
        } else {

            showToastPopup("ID 비밀번호를 입력하세요.");
            m_CheckOK.setCheck(false);
            m_CheckNO.setCheck(false);
            m_CheckNO.setEnable(false);
            m_CheckOK.setEnable(false);
        }

    }

    @Override
    public int OnReceivePacket(int nKind, Object pPacket, Object pDataController) {
        // The reply fields come from the controller passed in, not from pPacket; only data[1], the
        // status, is read.
        String[] data = ((TextListController) pDataController).getPackets();
        if (m_Flag.equals(QUERY_JOHEI)) {
            // For a query reply, 9 and 2 both mean "not in use" with different texts and select
            // NO. Status 1 selects OK, and both of these cases enable the options. Status 8 clears
            // the password and disables the options, and any other status changes nothing.
            if (data[1].equals("9") || data[1].equals("2")) {
                String str = "";

                if (data[1].equals("9")) {
                    str = "미신청(사용 안 함)";
                } else {
                    str = "멀티로그인 사용 안 함";
                }
                m_labelUserInfoContent.setText(str);
                m_CheckNO.setCheck(true);
                m_CheckOK.setCheck(false);
                m_CheckNO.setEnable(true);
                m_CheckOK.setEnable(true);

            } else if (data[1].equals("1")) {
                m_labelUserInfoContent.setText("멀티로그인 사용");
                m_CheckOK.setCheck(true);
                m_CheckNO.setCheck(false);
                m_CheckNO.setEnable(true);
                m_CheckOK.setEnable(true);

            } else if (data[1].equals("8")) {
                m_InputPass_Text.setText("");
                m_CheckOK.setCheck(false);
                m_CheckNO.setCheck(false);
                m_CheckNO.setEnable(false);
                m_CheckOK.setEnable(false);
            }


        } else if (m_Flag.equals(QUERY_HAEJI) || m_Flag.equals(QUERY_SINCHUNG)) {
            // After an apply or cancel request, status 8 clears the password and status text and
            // disables the options. Any other status closes the popup.
            if (data[1].equals("8")) {
                m_InputPass_Text.setText("");
                m_labelUserInfoContent.setText("");
                m_CheckOK.setCheck(false);
                m_CheckNO.setCheck(false);
                m_CheckNO.setEnable(false);
                m_CheckOK.setEnable(false);

            } else {
                m_PopupView.dismiss();
            }


        }


        // Returns 0 for every reply.
        return 0;
    }

    private void showToastPopup(String _text) {
        // Built on the application instance rather than m_context.
        SUIPopup toastPopup = new SUIPopup(App.getInstance());
        toastPopup.setStyle(SUIPopup.POPUP_STYLE_SIMPLE_COMMON);
        toastPopup.setTitle(_text);
        toastPopup.show();
    }

    /**
     * A non-empty text triggers a query; empty text only resets the options, without the password
     * prompt that SendQuery shows.
     */
    public void isJohei(String _istext) {

        if (!_istext.equals("")) {
            SendQuery(QUERY_JOHEI);
        } else {
            m_CheckOK.setCheck(false);
            m_CheckNO.setCheck(false);
            m_CheckNO.setEnable(false);
            m_CheckOK.setEnable(false);
        }

    }

    public void setPassText(String _text) {
        m_InputPass_Text.setText(_text);
    }
}
