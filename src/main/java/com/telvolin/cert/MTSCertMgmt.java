/*
 * Runs a certificate management screen with three panels: an ID and password check, a certificate
 * password change, and a certificate removal panel, switched by setStep. Typed values come from an
 * external secure keypad activity started by startSecureKeypad, and onActivityResult decrypts the
 * returned text and stores it in the field named by the shared pendingInputTarget. Buttons send
 * requests through four TextListController objects made in createIoRequests. OnReceivePacket tells
 * the replies apart only by which controller delivered them, then enables the next controls or
 * shows a popup. The change panel works only after a pwCheckRequest reply has set
 * selectedCertIndex and certificate, and the removal confirmation runs through managed dialogs
 * built in onCreateDialog.
 */
package com.telvolin.cert;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.selvetra.ks.KSCertificate;
import com.selvetra.ks.KSCertificateLoader;
import com.selvetra.ks.KSException;
import com.quarira.transkey.TransKeyActivity;
import com.quarira.transkey.TransKeyCipher;

import java.lang.reflect.InvocationTargetException;
import java.util.Vector;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.R;
import kr.co.prilevio.kiwoomherosd.rentebex.storage.GlobalData;

import privovik.lui.LLUIPopup;
import privovik.lui.LLUIRadioButtonParam;
import privovik.popup.LUINotiPopup;
import privovik.sui.SUIButton;
import privovik.sui.SUIImage;
import privovik.sui.SUILabel;
import privovik.sui.SUIPopup;
import privovik.sui.SUIRadioButton;
import privovik.sui.SUISecureInput;

import raltavio.datamanager.MTSPacketCert;
import raltavio.ttsnet.TTSPacketReceiver;

import unnamed.StringDecoder;
import unnamed.JongmokUtil;
import unnamed.TextListController;
import unnamed.FontFactory;
import unnamed.DisplayScale;

/**
 * The class's own onClick is empty, so all click handling sits in per-widget anonymous listeners;
 * as a TTSPacketReceiver it gets server replies for the controllers created with this activity in
 * OnReceivePacket.
 */
public class MTSCertMgmt extends MTSCertList implements View.OnClickListener, TTSPacketReceiver {
	/**
	 * Static, so it is shared by every instance. startSecureKeypad overwrites it with the caller's
	 * flag each time the keypad opens, and onActivityResult compares it against fixed flags to
	 * choose the field that receives the decrypted value, so only the most recently opened keypad
	 * is remembered.
	 */
	public static String pendingInputTarget; // 보안키패드 입력 대상 식별자
	/**
	 * Set from the keypad result for the ID flag, or from the login id in resetInputFields and
	 * updateIdDisplay. The confirm button sends it only when it and inputPassword are both
	 * non-empty, and step1Button sends it alone.
	 */
	public String userId;          // 입력된 사용자 ID 저장
	/**
	 * Filled only by the keypad result for the password flag and cleared by resetInputFields; it
	 * is sent as the second entry of the idCheckRequest data.
	 */
	public String inputPassword;   // 입력된 비밀번호 저장
	public LUINotiPopup notiPopup; // 공통 알림 팝업

	// 상위 탭 key
	public static final String firstTabId = StringDecoder.decode(1810218823, new byte[]{}, 339449401, 779199257);
	/**
	 * Both tab keys use the same StringDecoder.decode arguments as the tabIds array in
	 * loadCertList, so the tab bar ids equal these two constants.
	 */
	public static final String secondTabId = StringDecoder.decode(1612122579, 1448321784, new byte[]{}, -56695862, 1648107447);

	// 보안키패드로 입력된 값
	public String pendingId = StringDecoder.decode(-588961890, -2019448706, new byte[0], 383595015, 2001544671);
	/**
	 * oldPassword, newPassword and confirmPassword start from the same value and are overwritten
	 * only by keypad results; the old-password check button tests oldPassword against the
	 * certificate, and pwOkButton compares the two new values.
	 */
	public String oldPassword = StringDecoder.decode(-588961890, -2019448706, new byte[0], 383595015, 2001544671);
	public String newPassword = StringDecoder.decode(-588961890, -2019448706, new byte[0], 383595015, 2001544671);
	public String confirmPassword = StringDecoder.decode(-588961890, -2019448706, new byte[0], 383595015, 2001544671);

	/**
	 * These are setStep arguments: 1 shows the password change panel and 2 the removal panel,
	 * while 0 shows the initial ID and password panel.
	 */
	public static final int STEP_ONE = 1;
	public static final int STEP_TWO = 2;

	// 화면 영역
	public LinearLayout titleArea;         // 상단 타이틀 영역
	public SUIRadioButton tabBar;          // 상위 탭바
	public LinearLayout step1Layout;       // 1단계 컨테이너
	public LinearLayout step2Layout;       // 2단계 컨테이너
	public LinearLayout reissueIdLayout;   // ID 입력 영역
	public LinearLayout reissuePwLayout;   // ID/PW 입력 영역
	public LinearLayout removeLayout;      // 삭제 영역

	// ── 입력 컨트롤 ──────────────────────────────────────────────────
	public SUISecureInput idInput;           // 1단계 ID 입력
	public SUISecureInput passwordInput;     // 1단계 비밀번호 입력
	public SUISecureInput oldPasswordInput;      // 2단계 기존 비밀번호 입력
	public SUISecureInput oldPasswordConfirmInput; // 2단계 기존 비밀번호 입력 2
	public SUILabel newPassword1Label;       // 2단계 새 비밀번호 1
	public SUILabel newPassword2Label;       // 2단계 새 비밀번호 확인

	// ── 버튼 ──────────────────────────────────────────────────────────
	public SUIButton reissueConfirmButton; // 1단계 ID/비밀번호 확인 버튼
	public SUIButton step1Button; // 1단계 다음 버튼
	public SUIButton oldPwConfirmButton; // 2단계 기존 비밀번호 확인 버튼

	public SUIButton pwOkButton; // 2단계 완료 버튼
	public SUIButton removeButton; // 삭제 버튼

	// ── 라벨 ──────────────────────────────────────────────────────────
	public SUILabel reissueIdLabel; // ID
	public SUILabel reissuePwLabel; // 비밀번호
	public SUIImage youisahangImage;

	// 로컬 선택 상태
	public int selectedCertIndex; // 서버가 내려준 식별 값과 일치하는 인증서 인덱스
	/**
	 * selectedSerial is strs[2] of a successful pwCheckRequest reply and is resent with each old
	 * password check; selectedCertIndex above is the last position in the expiry-filtered
	 * certificate list whose transformed subject equals it, or -1 when none does.
	 */
	public String selectedSerial; // 서버가 내려준 인증서 식별 값
	/**
	 * Set from getCertAt once a match is found and read by bindChangeViews and both managed
	 * dialogs; each of those dialogs sets it back to null when dismissed, and they return no
	 * dialog while it is null.
	 */
	public KSCertificate certificate; // 선택된 인증서 객체
	/**
	 * Holds the count from the last oldPwRequest reply that reached a branch for 1 or more; every
	 * packet of kind 69 first resets it to 0.
	 */
	public int errorCode;        // 기존 비밀번호 오류 횟수

	// 안내 팝업
	public SUIPopup alertPopup;   // 단순 안내 팝업
	public SUIPopup confirmPopup; // 확인/취소 팝업 (비밀번호 오류 횟수 안내)
	public SUIPopup completePopup; // 오류 횟수 초과 안내 팝업

	public TextListController idCheckRequest;  // 1단계 ID+비밀번호 서버 검증 요청
	public TextListController pwCheckRequest;  // 인증서 식별 값 요청
	/**
	 * All four are created in createIoRequests; oldPwRequest and newPwRequest get the same IO
	 * name, so they differ only as object references.
	 */
	public TextListController oldPwRequest;    // 기존 비밀번호 오류 결과 처리 요청
	public TextListController newPwRequest;    // 기존 비밀번호 확인 결과 요청

	/**
	 * Builds the views first and the request controllers second; the click handlers read the
	 * controller fields only when clicked, so the controllers exist before any request can be
	 * sent.
	 */
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);

        loadCertList();

        createIoRequests();
    }

	/**
	 * Rebuilds the whole screen. It sets the content view for the App.flagOa variant and binds the
	 * title, tab bar, popups and panels. It then shows the step 0 panel and only after that lets
	 * the superclass load the certificate list. It is also called from the second dialog and from
	 * the error-count popup, so each call replaces the view tree and resets the visible step. Any
	 * exception, checked ones included, leaves through rethrow unchanged.
	 */
	@Override
	public void loadCertList() {
		try {
			// ── 레이아웃 설정 ─────────────────────────────────────────────
			setContentView(App.flagOa ? R.layout.v_cert_mgmt : R.layout.v_cert_mgmt_s);

			// ── 타이틀 영역 ───────────────────────────────────────────────
			titleArea = (LinearLayout) findViewById(R.id.common_titlearea);
			// The title color is the int returned by a static method looked up by reflection and
			// called with 56, 69 and 145; it is then passed to a one-int method of titleArea,
			// again through reflection.
			int titleColor = (Integer) Class.forName(StringDecoder.decode(new byte[]{}, 635318595, 1164215603, 1972481853))
					.getMethod(StringDecoder.decode(928596496, new byte[]{}, 1274479175, -1606403031), int.class, int.class, int.class)
					.invoke(null, 56, 69, 145);
			titleArea.getClass().getMethod(StringDecoder.decode(new byte[]{}, 43590164, -20362857, -655048410), int.class).invoke(titleArea, titleColor);
			pendingInputTarget = StringDecoder.decode(-588961890, -2019448706, new byte[0], 383595015, 2001544671); // 보안키패드 입력 대상 초기화
	        userId = StringDecoder.decode(-588961890, -2019448706, new byte[0], 383595015, 2001544671); // 로컬 사용자 ID 초기화
			// notiPopup is only dropped here, not dismissed; showNoticePopup sets it again each
			// time a notice is shown.
			notiPopup = null;

			// 타이틀: 뒤로가기 버튼
			SUIButton buttonTitleBack = (SUIButton) findViewById(R.id.cert_title_back_btn);
			buttonTitleBack.setTextColorID(R.color.white);
			buttonTitleBack.setFont(FontFactory.getFont(18));
			buttonTitleBack.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// 이전 화면으로 돌아간다.
					App.getInstance().getMainFrame().runBackkeyAction(0);
				}
			});

			// 타이틀 라벨
			SUILabel labelTitle = (SUILabel) findViewById(R.id.cert_title_text_label);
			labelTitle.setText(StringDecoder.decode(new byte[]{}, -65466137, 1823246557, 908969888, 1020859074));
			labelTitle.setTextColorID(R.color.white);
			labelTitle.setFont(FontFactory.getFont(18));

			// ── 상위 탭바 ───────────────────────────────────────────────
			LLUIRadioButtonParam buttonParam = new LLUIRadioButtonParam();
			// The tabs carry no titles and are told apart by id and image; m_iShowingBtnCnt of 2
			// matches the two entries in each array below.
			String[] tabTitles = {};
			String[] tabIds = {StringDecoder.decode(1810218823, new byte[]{}, 339449401, 779199257),
					StringDecoder.decode(1612122579, 1448321784, new byte[]{}, -56695862, 1648107447)};
			// Each image entry is an Integer returned by a reflected static one-int method: 0 for
			// both normal images and c_tab_select_blue for both selected images.
			Integer[] tabNormalImages = {
					(Integer) Class.forName(StringDecoder.decode(-1029939870, new byte[]{}, 987994316))
							.getMethod(StringDecoder.decode(332221757, new byte[]{}, 1716826332, -384371), int.class).invoke(null, 0),
					(Integer) Class.forName(StringDecoder.decode(-1029939870, new byte[]{}, 987994316))
							.getMethod(StringDecoder.decode(332221757, new byte[]{}, 1716826332, -384371), int.class).invoke(null, 0)
			};
			Integer[] tabSelectedImages = {
					(Integer) Class.forName(StringDecoder.decode(-1029939870, new byte[]{}, 987994316))
							.getMethod(StringDecoder.decode(332221757, new byte[]{}, 1716826332, -384371), int.class).invoke(null, R.drawable.c_tab_select_blue),
					(Integer) Class.forName(StringDecoder.decode(-1029939870, new byte[]{}, 987994316))
							.getMethod(StringDecoder.decode(332221757, new byte[]{}, 1716826332, -384371), int.class).invoke(null, R.drawable.c_tab_select_blue)
			};
			buttonParam.m_iShowingBtnCnt = 2;
			buttonParam.m_uifFont = FontFactory.getFont(12);
			buttonParam.m_uiSelFont = FontFactory.getFont(12);
			buttonParam.m_narrBtnTitle.setItems(tabTitles);
			buttonParam.m_arrBtnNormalImageID.setItems(tabNormalImages);
			buttonParam.m_arrBtnSelectedImageID.setItems(tabSelectedImages);
			buttonParam.m_narrBtnID.setItems(tabIds);
			buttonParam.m_iBackgroundImage = R.drawable.c_tab_bg_gray;
			buttonParam.m_iTextColor = R.color.darkgray;
			buttonParam.m_iSelectedTextColor = R.color.WHITE;
			buttonParam.m_iMarginWidth = 2;

			tabBar = (SUIRadioButton) findViewById(R.id.cert_mgnt_tabbar);
			tabBar.setInitValue(buttonParam);
			// Tab 0 is selected at start, matching the step 0 panel that setStep(0) shows below;
			// tab changes go to CertTabSelectListener, which is given this activity.
			tabBar.setSelectButtonIndex(0);
			tabBar.setListener(new CertTabSelectListener(this));

			// ── 공통 알림 팝업 초기화 ─────────────────────────────────────
			// 스타일 6: 단순 안내 (확인만)
			alertPopup = new SUIPopup(this);
			// alertPopup has a single button and is shared by several reply branches in
			// OnReceivePacket, so each use sets its text, gravity and listener again before show.
			alertPopup.setStyle(SUIPopup.POPUP_STYLE_NORMAL_T_C_1B);
			alertPopup.setFrame(400, 300);
			alertPopup.setButtonText(
					StringDecoder.decode(606270298, -1059286887, 375823199, new byte[]{}, 1500317975),
					StringDecoder.decode(-588961890, -2019448706, new byte[0], 383595015, 2001544671));

			// 스타일 7: 확인/취소 (비밀번호 오류 횟수 안내)
			confirmPopup = new SUIPopup(this);
			// confirmPopup serves the error-count branch for 1 to 4; its listener reacts to button
			// type 2 only.
			confirmPopup.setStyle(SUIPopup.POPUP_STYLE_NORMAL_T_C_2B);
			confirmPopup.setFrame(400, 300);
			confirmPopup.setButtonText(
					StringDecoder.decode(new byte[]{}, -1481531601, -502716035),
					StringDecoder.decode(365476360, new byte[]{}, -975815833));

			// 스타일 7: 오류 횟수 초과 안내
			completePopup = new SUIPopup(this);
			// completePopup serves counts of 5 and above; its button type 2 reloads the list and
			// moves to another view.
			completePopup.setStyle(SUIPopup.POPUP_STYLE_NORMAL_T_C_2B);
			completePopup.setFrame(400, 300);
			completePopup.setButtonText(
					StringDecoder.decode(new byte[]{}, -1166252616, 1394485754, 266077780, 1976635372),
					StringDecoder.decode(365476360, new byte[]{}, -975815833));

			// ── 레이아웃 컨테이너 참조 ────────────────────────────────────
			step1Layout    = (LinearLayout) findViewById(R.id.cert_pwd_change_step1_layout);
			// setStep(0) below needs all three panels set here, and also the inputs bound by
			// bindReissueViews, because it calls resetInputFields.
			step2Layout    = (LinearLayout) findViewById(R.id.cert_pwd_change_step2_layout);
			removeLayout    = (LinearLayout) findViewById(R.id.cert_mgmt_remove_layout);

			// 1단계 초기화
			bindReissueViews();

			// 삭제 화면 초기화
			bindRemoveViews();

			// 기본: 1단계 표시, 2단계 숨김
			setStep(0);

			// 인증서 리스트 초기화 (화면 접근할때마다 초기화필요)
			super.loadCertList();
		} catch (Throwable thrown) {
			// Reflection exceptions are thrown on as they are, not wrapped, because rethrow only
			// casts.
			throw rethrow(thrown);
		}
	}

	// ════════════════════════════════════════════════════════════════
	// 화면 구성 메서드
	// ════════════════════════════════════════════════════════════════

	// 1단계: 인증서 ID / 비밀번호 입력
	private void bindReissueViews() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
			InvocationTargetException {
		// ── ID 입력 영역 ──────────────────────────────────────────────
		reissueIdLayout = (LinearLayout) findViewById(R.id.cert_reisuue_layout_ID);
		// Binds the step 0 panel: the labels, the ID and password inputs that open the keypad, the
		// confirm button that sends idCheckRequest and the next button that sends pwCheckRequest.
		// It ends by choosing between idInput and the masked label in updateIdDisplay.
		reissuePwLayout = (LinearLayout) findViewById(R.id.cert_reisuue_layout_IDPW);

		// ID 라벨
		reissueIdLabel = (SUILabel) findViewById(R.id.cert_reissue_id);
		reissueIdLabel.setText(StringDecoder.decode(-2094824500, new byte[]{}, -1211615578, -1772243487, -1289023128));
		// Label colors come from the same reflected static three-int method as the title color,
		// here called with 78, 83 and 113.
		reissueIdLabel.setTextColor((Integer) Class.forName(StringDecoder.decode(new byte[]{}, 635318595, 1164215603, 1972481853))
				.getMethod(StringDecoder.decode(928596496, new byte[]{}, 1274479175, -1606403031), int.class, int.class, int.class)
				.invoke(null, 78, 83, 113));
		reissueIdLabel.setFont(FontFactory.getFont(13));

		// ID 입력 필드 (보안키패드로 채움)
		idInput = (SUISecureInput) findViewById(R.id.cert_reissue_id_edit);
		idInput.setPadding(15, 0, 15, 0);
		// Every keypad opener in this class passes 5, 3, false and 100; only the title and the
		// flag differ, and the flag routes the result back to userId and idInput.
		idInput.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// ID 입력 터치 시 보안키패드를 연다.
				startSecureKeypad(5, 3, StringDecoder.decode(-2094824500, new byte[]{}, -1211615578, -1772243487, -1289023128), false, 100, StringDecoder.decode(408190247, new byte[]{}, -1736213558));
			}
		});

        // 마스킹된 로그인 ID 표시 라벨
        idTextLabel = (SUILabel) findViewById(R.id.cert_mgmt_label_id_text);
        // idTextLabel shows the masked login id only when App.flagOa is false; updateIdDisplay
        // switches visibility between it and idInput.
        idTextLabel.setText(StringDecoder.decode(-588961890, -2019448706, new byte[0], 383595015, 2001544671));
        idTextLabel.setTextColor((Integer) Class.forName(StringDecoder.decode(new byte[]{}, 635318595, 1164215603, 1972481853))
				.getMethod(StringDecoder.decode(928596496, new byte[]{}, 1274479175, -1606403031), int.class, int.class, int.class)
				.invoke(null, 78, 83, 113));
        idTextLabel.setFont(FontFactory.getFont(13));

		// ── 비밀번호 입력 영역 ────────────────────────────────────────
		reissuePwLabel = (SUILabel) findViewById(R.id.cert_reissue_password);
		reissuePwLabel.setText(StringDecoder.decode(2023312703, new byte[]{}, -636560848, 655153883));
		reissuePwLabel.setTextColor((Integer) Class.forName(StringDecoder.decode(new byte[]{}, 635318595, 1164215603, 1972481853))
				.getMethod(StringDecoder.decode(928596496, new byte[]{}, 1274479175, -1606403031), int.class, int.class, int.class)
				.invoke(null, 78, 83, 113));
		reissuePwLabel.setFont(FontFactory.getFont(13));

		// 비밀번호 입력 필드 (보안키패드 전용)
		passwordInput = (SUISecureInput) findViewById(R.id.cert_reissue_password_edit);
		passwordInput.setPadding(15, 0, 15, 0);
		// The flag passed from this listener routes the decrypted keypad value into inputPassword
		// and passwordInput.
		passwordInput.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// 비밀번호 입력값은 화면에 직접 열지 않고 보안키패드를 통해 입력받는다.
				startSecureKeypad(5, 3, StringDecoder.decode(2023312703, new byte[]{}, -636560848, 655153883), false, 100, StringDecoder.decode(-375995998, -1212834533, new byte[]{}));
			}
		});

		// 확인 버튼 (ID + 비밀번호 서버 검증)
        reissueConfirmButton = (SUIButton) findViewById(R.id.cert_pwd_change_id_pw_confirm_btn);
		reissueConfirmButton.setTextColorID(R.color.white);
        reissueConfirmButton.setText(StringDecoder.decode(606270298, -1059286887, 375823199, new byte[]{}, 1500317975));
        reissueConfirmButton.setFont(FontFactory.getFont(13));
        // With either value empty the click does nothing and shows no notice. A successful reply
        // disables both inputs and enables step1Button.
        reissueConfirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// ID와 비밀번호가 모두 채워졌을 때만 서버 검증을 진행한다.
				if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(inputPassword)) {
					idCheckRequest.RequestData(new String[]{userId, inputPassword});
				}
			}
		});
        reissueConfirmButton.setPadding(0, 0, 0, 0);

        // 유의사항 이미지
        youisahangImage = (SUIImage) findViewById(R.id.cert_pwd_change_youisahang);
        youisahangImage.setVisibility(View.VISIBLE);

		// 다음 단계 버튼
        step1Button = (SUIButton) findViewById(R.id.cert_down_change_step1_btn);
        step1Button.setTextColorID(R.color.white);
        step1Button.setText(StringDecoder.decode(new byte[]{}, 228261638, 424367515, 1544490095));
        step1Button.setFont(FontFactory.getFont(14));
        step1Button.setEnable(false); // false - ID, 비밀번호 입력 전 버튼 비활성화
        // step1Button is enabled only by a successful idCheckRequest reply and is disabled again
        // by resetInputFields.
        step1Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 1차 검증을 통과한 뒤 선택할 인증서 정보를 서버에 요청한다.
				pwCheckRequest.RequestData(new String[]{userId});
			}
		});
        LinearLayout inputLayout = (LinearLayout) findViewById(R.id.cert_pw_change_step1_down_layout);
        int itemTopMargin = DisplayScale.scaleYPixel(5);
        int itemSideMargin = DisplayScale.scaleXPixel(20);
        // The scaled values go to a reflected four-int method of inputLayout in the order side, 0,
        // side, top; for example a 20 side value and a 5 top value are first scaled by
        // DisplayScale.
        inputLayout.getClass().getMethod(StringDecoder.decode(new byte[]{}, -13735941, -369191391), int.class, int.class, int.class, int.class)
				.invoke(inputLayout, itemSideMargin, 0, itemSideMargin, itemTopMargin);

		// Runs after idInput and idTextLabel are bound because it changes the visibility of both.
		updateIdDisplay();
	}

	// 2단계: 기존 비밀번호 / 새 비밀번호 / 새 비밀번호 확인 입력
	private void bindChangeViews() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		// Binds the change panel for the certificate found by pwCheckRequest. It fills four labels
		// from certificate, so certificate must be non-null before the call. It then wires the old
		// password input and its check button, the two new password labels and pwOkButton.
		// OnReceivePacket calls it on each match, so the listeners are set again every time.
		LinearLayout listLayout = (LinearLayout) findViewById(R.id.cert_list_layout);
		int itemTopMargin = DisplayScale.scaleYPixel(10);
		int itemSideMargin = DisplayScale.scaleXPixel(100);
		int inputSidePadding = DisplayScale.scaleXPixel(20);
		listLayout.getClass().getMethod(StringDecoder.decode(new byte[]{}, -13735941, -369191391), int.class, int.class, int.class, int.class)
				.invoke(listLayout, itemSideMargin, itemTopMargin, inputSidePadding, itemTopMargin);

		ViewGroup.LayoutParams listParams = (ViewGroup.LayoutParams) listLayout.getClass()
				.getMethod(StringDecoder.decode(1500158047, -1703289972, -267400503, new byte[]{})).invoke(listLayout);
		listParams.height = DisplayScale.scaleYPixel(123);

		SUILabel policyLabel = (SUILabel) findViewById(R.id.cert_list_policy);
		policyLabel.setFont(FontFactory.getFont(13));
		// All four certificate labels are set not to truncate, and the expiry label also gets
		// CertTextRed.
		policyLabel.setTrucate(false);
		SUILabel subjectLabel = (SUILabel) findViewById(R.id.cert_list_subject);
		subjectLabel.setFont(FontFactory.getFont(13));
		subjectLabel.setTrucate(false);
		SUILabel issuerLabel = (SUILabel) findViewById(R.id.cert_list_issuer);
		issuerLabel.setFont(FontFactory.getFont(13));
		issuerLabel.setTrucate(false);
		SUILabel expireLabel = (SUILabel) findViewById(R.id.cert_list_expire);
		expireLabel.setFont(FontFactory.getFont(13));
		expireLabel.setTrucate(false);
		expireLabel.setTextColorID(R.color.CertTextRed);

		// Each label's text is the String returned by a reflected no-argument method of
		// certificate, one method per label.
		if (policyLabel != null) policyLabel.setText((String) certificate.getClass().getMethod(StringDecoder.decode(-1499418220, new byte[]{}, 2094327334)).invoke(certificate));
		if (subjectLabel != null) subjectLabel.setText((String) certificate.getClass().getMethod(StringDecoder.decode(2046452051, -2057403025, new byte[]{})).invoke(certificate));
		if (issuerLabel != null) issuerLabel.setText((String) certificate.getClass().getMethod(StringDecoder.decode(new byte[]{}, -488036871, 933028457, -2059094476, 1515409776)).invoke(certificate));
		if (expireLabel != null) expireLabel.setText((String) certificate.getClass().getMethod(StringDecoder.decode(-2058977262, 34130708, -263456840, new byte[]{})).invoke(certificate));

		RelativeLayout middleLayout = (RelativeLayout) findViewById(R.id.cert_pw_middle_list_layout);

		ViewGroup.LayoutParams middleParams = (ViewGroup.LayoutParams) middleLayout.getClass()
				.getMethod(StringDecoder.decode(1500158047, -1703289972, -267400503, new byte[]{})).invoke(middleLayout);
		// Both list areas get the same scaled height of 123, written into the LayoutParams object
		// each layout returns.
		middleParams.height = DisplayScale.scaleYPixel(123);

		SUILabel oldPasswordLabel = (SUILabel) findViewById(R.id.cert_pw_old_label);
		oldPasswordLabel.setTextColorID(R.color.CertText1);
		SUILabel newPassword1Title = (SUILabel) findViewById(R.id.cert_pw_new1_label1);
		newPassword1Title.setTextColorID(R.color.CertText1);
		SUILabel newPassword2Title = (SUILabel) findViewById(R.id.cert_pw_new2_label1);
		newPassword2Title.setTextColorID(R.color.CertText1);

		oldPasswordInput = (SUISecureInput) findViewById(R.id.cert_pw_old_input);
		// Enabled on each bind; a successful newPwRequest reply disables it and enables the new
		// password controls instead.
		oldPasswordInput.setEnable(true);
		oldPasswordInput.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 기존 비밀번호 입력은 보안키패드를 통해 받는다.
				startSecureKeypad(5, 3, StringDecoder.decode(279830111, -104157136, 308515665, new byte[]{}), false, 100, StringDecoder.decode(-460499218, -1471102910, -1260243518, new byte[]{}));
			}
		});
		oldPwConfirmButton = (SUIButton) findViewById(R.id.cert_old_pw_confirm_btn);
		oldPwConfirmButton.setTextColorID(R.color.white);
		oldPwConfirmButton.setFont(FontFactory.getFont(14));
		// Checks oldPassword locally first. A result of 0 sends newPwRequest with selectedSerial
		// alone, and any other result sends oldPwRequest with the serial and the result as text;
		// for example, -3002 from checkCertPassword sends selectedSerial and "-3002".
		oldPwConfirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// 입력된 기존 비밀번호로 인증서 비밀번호를 확인하고 결과를 서버에 알린다.
					int result = checkCertPassword(selectedCertIndex, oldPassword);
					if (result == 0) {
						newPwRequest.RequestData(new String[]{selectedSerial});
					} else {
						oldPwRequest.RequestData(new String[]{selectedSerial, String.valueOf(result)});
					}
				} catch (Throwable thrown) {
					throw rethrow(thrown);
				}
			}
		});
		// Bound here but given no listener; listener classes reach it through
		// getOldPasswordConfirmInput.
		oldPasswordConfirmInput = (SUISecureInput) findViewById(R.id.cert_pw_old_input2);

		newPassword1Label = (SUILabel) findViewById(R.id.cert_pw_new1_label2);
		newPassword1Label.setEnable(false); // 키패드 진입으로만 채움
		newPassword1Label.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 새 비밀번호 1차 입력값을 보안키패드로 받는다.
				startSecureKeypad(5, 3, StringDecoder.decode(2023312703, new byte[]{}, -636560848, 655153883), false, 100, StringDecoder.decode(678508414, new byte[]{}, -44189310, -1209285889));
			}
		});

		newPassword2Label = (SUILabel) findViewById(R.id.cert_pw_new2_label2);
		// Both new password labels stay disabled until a successful newPwRequest reply enables
		// them together with pwOkButton.
		newPassword2Label.setEnable(false);
		newPassword2Label.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 새 비밀번호 2차 입력값을 보안키패드로 받는다.
				startSecureKeypad(5, 3, StringDecoder.decode(2023312703, new byte[]{}, -636560848, 655153883), false, 100, StringDecoder.decode(new byte[]{}, 317372397, 901014956));
			}
		});
		pwOkButton = (SUIButton) findViewById(R.id.cert_pw_title_ok_btn); // 2단계 완료 버튼
		pwOkButton.setTextColorID(R.color.white);
		pwOkButton.setEnable(false); // 초기 비활성화 — 기존 비밀번호 확인 후 활성화
		pwOkButton.setFont(FontFactory.getFont(14));
		// An empty newPassword shows a notice, and a value equal to confirmPassword hands the
		// click to PasswordChangeClickListener. When the two differ, neither branch runs and the
		// click has no visible effect.
		pwOkButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 새 비밀번호가 입력되고 확인 값과 일치할 때 비밀번호를 변경하고, 성공하면 완료 안내를 띄운다.
				if (TextUtils.isEmpty(newPassword)) {
					showNoticePopup(StringDecoder.decode(-129560988, new byte[0], 444765132, -28523195));
				} else if (newPassword.equals(confirmPassword)) {
					new PasswordChangeClickListener(MTSCertMgmt.this).onClick(v);
				}
			}
		});

		LinearLayout inputLayout = (LinearLayout) findViewById(R.id.cert_pw_change_down_step2_layout);
		int bottomMargin = DisplayScale.scaleYPixel(5);
		int sideMargin = DisplayScale.scaleXPixel(20);
		inputLayout.getClass().getMethod(StringDecoder.decode(new byte[]{}, -13735941, -369191391), int.class, int.class, int.class, int.class)
				.invoke(inputLayout, sideMargin, 0, sideMargin, bottomMargin);
	}

	/**
	 * Binds the removal panel. The remove button only calls showDialog(1), and onCreateDialog
	 * gives no dialog when certificate is null at that moment.
	 */
	private void bindRemoveViews() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		LinearLayout middleLayout = (LinearLayout) findViewById(R.id.cert_middle_list_layout);
		LinearLayout inputLayout = (LinearLayout) findViewById(R.id.cert_remove_down_layout);
		int itemTopMargin = DisplayScale.scaleYPixel(5);
		int itemSideMargin = DisplayScale.scaleXPixel(20);
		inputLayout.getClass().getMethod(StringDecoder.decode(new byte[]{}, -13735941, -369191391), int.class, int.class, int.class, int.class)
				.invoke(inputLayout, itemSideMargin, 0, itemSideMargin, itemTopMargin);
		removeButton = (SUIButton) findViewById(R.id.cert_down_remove_btn);
		removeButton.setTextColorID(R.color.white);
		removeButton.setFont(FontFactory.getFont(15));
		removeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 선택된 인증서 삭제 확인 대화상자를 띄운다.
				showDialog(1);
			}
		});
	}

	// ════════════════════════════════════════════════════════════════
	// I/O 요청 컨트롤러 생성
	// ════════════════════════════════════════════════════════════════
	private void createIoRequests() {
		// Each controller is tied to this activity, so replies come back through OnReceivePacket;
		// the IO name set on each one picks the server request it sends.
		idCheckRequest = new TextListController(MTSCertMgmt.this, 0, 0);
		idCheckRequest.SetIOName(StringDecoder.decode(new byte[]{}, 366549565, -1081897316, -1922421399));

		pwCheckRequest = new TextListController(MTSCertMgmt.this, 0, 0);
		pwCheckRequest.SetIOName(StringDecoder.decode(new byte[]{}, -1354572020, 342851049, -1954378664));

		oldPwRequest = new TextListController(MTSCertMgmt.this, 0, 0);
		oldPwRequest.SetIOName(StringDecoder.decode(new byte[]{}, -546527986, 726375490, 697115660, -1879017472));

		newPwRequest = new TextListController(MTSCertMgmt.this, 0, 0);
		newPwRequest.SetIOName(StringDecoder.decode(new byte[]{}, -546527986, 726375490, 697115660, -1879017472));
	}

	/**
	 * Each known step makes exactly one of the three panels visible, by passing View.VISIBLE or
	 * View.GONE to a reflected one-int method of each layout. Any value other than 0, 1 or 2
	 * changes nothing.
	 */
	public void setStep(int _nStep) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		if (_nStep == 0) { // 단계 0: 초기 상태 (1단계 표시)
			// Steps 0 and 2 clear the step 0 inputs first; step 1 keeps them and clears only
			// oldPasswordInput, which must already be bound by bindChangeViews.
			resetInputFields();
			step1Layout.getClass().getMethod(StringDecoder.decode(new byte[]{}, -1422176718, -1581683573, -1580016608, 225354685), int.class).invoke(step1Layout, View.VISIBLE);
			step2Layout.getClass().getMethod(StringDecoder.decode(new byte[]{}, -1422176718, -1581683573, -1580016608, 225354685), int.class).invoke(step2Layout, View.GONE);
			removeLayout.getClass().getMethod(StringDecoder.decode(new byte[]{}, -1422176718, -1581683573, -1580016608, 225354685), int.class).invoke(removeLayout, View.GONE);
		} else if (_nStep == STEP_ONE) { // 단계 1: 비밀번호 변경 화면 표시
			oldPasswordInput.setText(StringDecoder.decode(-588961890, -2019448706, new byte[0], 383595015, 2001544671)); // 기존 비밀번호 입력 초기화
			step1Layout.getClass().getMethod(StringDecoder.decode(new byte[]{}, -1422176718, -1581683573, -1580016608, 225354685), int.class).invoke(step1Layout, View.GONE);
			step2Layout.getClass().getMethod(StringDecoder.decode(new byte[]{}, -1422176718, -1581683573, -1580016608, 225354685), int.class).invoke(step2Layout, View.VISIBLE);
			removeLayout.getClass().getMethod(StringDecoder.decode(new byte[]{}, -1422176718, -1581683573, -1580016608, 225354685), int.class).invoke(removeLayout, View.GONE);
		} else if (_nStep == STEP_TWO) { // 단계 2: 삭제 화면 표시
			resetInputFields();
			step1Layout.getClass().getMethod(StringDecoder.decode(new byte[]{}, -1422176718, -1581683573, -1580016608, 225354685), int.class).invoke(step1Layout, View.GONE);
			step2Layout.getClass().getMethod(StringDecoder.decode(new byte[]{}, -1422176718, -1581683573, -1580016608, 225354685), int.class).invoke(step2Layout, View.GONE);
			removeLayout.getClass().getMethod(StringDecoder.decode(new byte[]{}, -1422176718, -1581683573, -1580016608, 225354685), int.class).invoke(removeLayout, View.VISIBLE);
		}
	}

	/**
	 * Returns the step 0 panel to its entry state. userId is replaced by the login id after
	 * JongmokUtil.fitLength with 8 and two reflected String calls, the first with 0 and 8.
	 * inputPassword and both inputs are cleared and the inputs are enabled again. step1Button
	 * stays disabled until another ID check succeeds.
	 */
	public void resetInputFields() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException { // 입력 필드 및 상태 초기화
		userId = StringDecoder.decode(-588961890, -2019448706, new byte[0], 383595015, 2001544671);
		// 로그인 ID를 기본 사용자 ID로 사용한다.
		String tempId = JongmokUtil.fitLength(App.getInstance().getUserInfo().loginId, 8);
		tempId = (String) tempId.getClass().getMethod(StringDecoder.decode(-421559543, new byte[]{}, 1328182153, -819833102, -125972484), int.class, int.class).invoke(tempId, 0, 8);
		userId = (String) tempId.getClass().getMethod(StringDecoder.decode(-1152622706, 598201519, new byte[]{})).invoke(tempId);
		inputPassword = StringDecoder.decode(-588961890, -2019448706, new byte[0], 383595015, 2001544671); // 비밀번호 초기화
		idInput.setText(StringDecoder.decode(-588961890, -2019448706, new byte[0], 383595015, 2001544671));
		passwordInput.setText(StringDecoder.decode(-588961890, -2019448706, new byte[0], 383595015, 2001544671));
		idInput.setEnable(true);            // 입력 필드 재활성화
		passwordInput.setEnable(true);      // 입력 필드 재활성화
		step1Button.setEnable(false);       // 다음 버튼 비활성화 (ID/비밀번호 재입력 전)
	}

	/**
	 * Only when App.flagOa is false does it replace userId with the processed login id and show a
	 * masked copy in idTextLabel; with the flag set it only shows idInput for direct entry.
	 */
	public void updateIdDisplay() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		// 로그인 계정을 기본 표시값으로 사용한다.
		if (!App.flagOa) {
			userId = StringDecoder.decode(-588961890, -2019448706, new byte[0], 383595015, 2001544671);
			String myId = JongmokUtil.fitLength(App.getInstance().getUserInfo().loginId, 8);
			myId = (String) myId.getClass().getMethod(StringDecoder.decode(-421559543, new byte[]{}, 1328182153, -819833102, -125972484), int.class, int.class).invoke(myId, 0, 8);
			myId = (String) myId.getClass().getMethod(StringDecoder.decode(-1152622706, 598201519, new byte[]{})).invoke(myId);
			userId = myId;

			String resultId = StringDecoder.decode(-588961890, -2019448706, new byte[0], 383595015, 2001544671);

			// 앞 2자리와 뒤 2자리만 남기고 가운데는 가린다.
			for (int i = 0; i < (Integer) userId.getClass().getMethod(StringDecoder.decode(-438486996, new byte[]{}, 1032583382, -1808031315)).invoke(userId); i++) {
				StringBuilder builder = new StringBuilder();
				builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decode(-133043537, -1322866006, 1671958729, new byte[]{}, -737853144), String.class).invoke(builder, resultId);
				String part;
				// Indexes 2 to length minus 3 take the fixed mask piece. For an 8-character id,
				// indexes 2 to 5 are masked and 0, 1, 6 and 7 are copied one character at a time
				// from myId. With 4 or fewer characters the range is empty and every character is
				// copied.
				if (i >= 2 && i <= (Integer) userId.getClass().getMethod(StringDecoder.decode(-438486996, new byte[]{}, 1032583382, -1808031315)).invoke(userId) - 3) {
					part = StringDecoder.decode(1316124026, 383330819, -1858433497, new byte[]{});
				} else {
					part = (String) myId.getClass().getMethod(StringDecoder.decode(-421559543, new byte[]{}, 1328182153, -819833102, -125972484), int.class, int.class).invoke(myId, i, i + 1);
				}
				builder = (StringBuilder) builder.getClass().getMethod(StringDecoder.decode(-133043537, -1322866006, 1671958729, new byte[]{}, -737853144), String.class).invoke(builder, part);
				// Each pass runs resultId and then part through a fresh StringBuilder and stores
				// the builder's String result back in resultId.
				resultId = (String) builder.getClass().getMethod(StringDecoder.decode(2034627527, -1420946097, -161973059, -1785796703, new byte[]{})).invoke(builder);
			}

			idInput.setVisibility(View.GONE); // 입력 필드 대신 마스킹된 로그인 ID 표시
			idTextLabel.setVisibility(View.VISIBLE); // 읽기 전용 표시 라벨(보안키패드 대상 아님)
			idTextLabel.setText(resultId);
		} else {
			idInput.setVisibility(View.VISIBLE); // ID 직접 입력 필드 표시
			idTextLabel.setVisibility(View.GONE); // 읽기 전용 표시 라벨(보안키패드 대상 아님)
		}
	}

	/**
	 * Declared here but bound in bindReissueViews; it is null until then, and updateIdDisplay uses
	 * it in both branches.
	 */
	public SUILabel idTextLabel; // 마스킹된 로그인 ID 표시 라벨

	// 보안키패드 실행
	public void startSecureKeypad(int _keyPadType, int _inputType, String _title, boolean _useSetting, int _pwdLength, String _flag) {
		// Starts TransKeyActivity for a result with the keypad settings as extras, then records
		// _flag in pendingInputTarget so onActivityResult knows which field the returned value
		// belongs to.
		try {
			Intent intent = new Intent(MTSCertMgmt.this, TransKeyActivity.class);
			// Each extra is added through a reflected Intent method whose parameter types choose
			// the overload: String with int, String with String, String with byte[], or String
			// with boolean. The returned Intent is kept each time.
			intent = (Intent) intent.getClass().getMethod(StringDecoder.decode(-1558341549, new byte[]{}, -201567719, -1890541695, -1509601203), String.class, int.class).invoke(intent, StringDecoder.decode(-723671423, new byte[]{}, -118443719, -302365104), _keyPadType);
			intent = (Intent) intent.getClass().getMethod(StringDecoder.decode(-1558341549, new byte[]{}, -201567719, -1890541695, -1509601203), String.class, int.class).invoke(intent, StringDecoder.decode(778739710, -368274976, -1125114424, new byte[]{}, -808645918), _inputType);
			intent = (Intent) intent.getClass().getMethod(StringDecoder.decode(-1558341549, new byte[]{}, -201567719, -1890541695, -1509601203), String.class, String.class).invoke(intent, StringDecoder.decode(603265314, 1672252675, new byte[]{}, 447204771), _title);

			// 최대 입력길이 설정
			intent = (Intent) intent.getClass().getMethod(StringDecoder.decode(-1558341549, new byte[]{}, -201567719, -1890541695, -1509601203), String.class, int.class).invoke(intent, StringDecoder.decode(new byte[]{}, -1066634181, 1327956672, 1193157114, 28267161), _pwdLength);

			intent = (Intent) intent.getClass().getMethod(StringDecoder.decode(-1558341549, new byte[]{}, -201567719, -1890541695, -1509601203), String.class, int.class).invoke(intent, StringDecoder.decode(-1809409336, 1473743175, new byte[]{}), 1);

			// 작은 화면에서는 추가 값을 지정한다.
			if (DisplayScale.getScreenWidth() <= 480) {
				intent = (Intent) intent.getClass().getMethod(StringDecoder.decode(-1558341549, new byte[]{}, -201567719, -1890541695, -1509601203), String.class, int.class).invoke(intent, StringDecoder.decode(-903544036, -340334066, 1542590824, new byte[]{}), 9);
			}

			intent = (Intent) intent.getClass().getMethod(StringDecoder.decode(-1558341549, new byte[]{}, -201567719, -1890541695, -1509601203), String.class, int.class).invoke(intent, StringDecoder.decode(-2048036364, -1754710252, new byte[]{}), 1);

			// 키 바이트 설정
			byte[] keyBytes = new byte[16];
			String keyText = StringDecoder.decode(1106737004, 1903957233, 1304364174, new byte[]{}, -1857413430);

			for (int i = 0; i < (Integer) keyText.getClass().getMethod(StringDecoder.decode(-438486996, new byte[]{}, 1032583382, -1808031315)).invoke(keyText); i++) {
				keyBytes[i] = (byte) ((Character) keyText.getClass().getMethod(StringDecoder.decode(-686076252, new byte[]{}, -1744491964, 1113215919), int.class).invoke(keyText, i)).charValue();
			}

			intent = (Intent) intent.getClass().getMethod(StringDecoder.decode(-1558341549, new byte[]{}, -201567719, -1890541695, -1509601203), String.class, byte[].class).invoke(intent, StringDecoder.decode(new byte[]{}, 2097029980, 2097330236, -922712043), keyBytes);
			intent = (Intent) intent.getClass().getMethod(StringDecoder.decode(-1558341549, new byte[]{}, -201567719, -1890541695, -1509601203), String.class, boolean.class).invoke(intent, StringDecoder.decode(1321062807, -1520766953, new byte[]{}, -400309254, 1924756321), false);
			intent = (Intent) intent.getClass().getMethod(StringDecoder.decode(-1558341549, new byte[]{}, -201567719, -1890541695, -1509601203), String.class, boolean.class).invoke(intent, StringDecoder.decode(1772462267, -246957552, new byte[]{}), true);

			// onActivityResult does not check the request code 0 used here and relies on the flag
			// stored next.
			MTSCertMgmt.this.startActivityForResult(intent, 0);
			pendingInputTarget = _flag;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Loads the expiry-filtered certificate list again and checks _strPassword against the entry
	 * at _nSelectIndex. The index must come from the same filtering used in OnReceivePacket, or a
	 * different certificate is checked.
	 */
	public int checkCertPassword(int _nSelectIndex, String _strPassword) throws IllegalAccessException, NoSuchMethodException,
			InvocationTargetException {
		Vector<KSCertificate> vpCert = null;
		try {
			// A load failure prints the exception through a reflected call and returns -1, which
			// the caller then sends to oldPwRequest.
			vpCert = KSCertificateLoader.FilterByExpiredTime(KSCertificateLoader.getUserCertificateList(this));
		} catch (KSException e) {
			e.getClass().getMethod(StringDecoder.decode(new byte[]{}, -1088461587, 1699123250, 697808337)).invoke(e);
			return -1;
		}

		KSCertificate HSCert = (KSCertificate) vpCert.getClass().getMethod(StringDecoder.decode(-445887611, 1446453201, -982919466, new byte[]{}), int.class).invoke(vpCert, _nSelectIndex);

		int nCertPasswd = MTSPacketCert.CheckCertPasswd(HSCert, _strPassword);
		// Negative results, -1001 and -3002 included, are returned as they are; zero or positive
		// results become 0. For example, 5 turns into 0 and -3002 stays -3002.
		if ( (nCertPasswd == -1001 ) || (nCertPasswd == -3002) || ( nCertPasswd < 0 )   ) { }
		else {
			nCertPasswd	= 0;
		}

		return nCertPasswd;
	}

	/**
	 * Routes the value returned by the keypad. After decryption, the text goes to the field whose
	 * flag equals pendingInputTarget and is shown in that field's view.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			super.onActivityResult(requestCode, resultCode, data);
			// Without an Intent, no field changes.
			if (data == null)
				return;

			// Only result code 0, which is Activity.RESULT_CANCELED, stays out of the decryption
			// path; every other code, RESULT_OK (-1) included, takes it. The 0 branch updates no
			// field.
			if (resultCode == 0) {
				String extraName = StringDecoder.decode(-2092918129, 1982675673, new byte[]{}, -149305850);
				String resultText = (String) data.getClass().getMethod(StringDecoder.decode(368168820, -569731434, -1921401250, new byte[]{}, 178820283), String.class).invoke(data, extraName);
				if (resultText == null) {
					resultText = StringDecoder.decode(-588961890, -2019448706, new byte[0], 383595015, 2001544671);
				}
			} else {
				String cipherName = StringDecoder.decode(1986095984, new byte[]{}, -1293850583, -1117076966, 796683366);
				String cipherText = (String) data.getClass().getMethod(StringDecoder.decode(368168820, -569731434, -1921401250, new byte[]{}, 178820283), String.class).invoke(data, cipherName);

				String secureKeyName = StringDecoder.decode(new byte[]{}, 2097029980, 2097330236, -922712043);
				byte[] secureKey = (byte[]) data.getClass().getMethod(StringDecoder.decode(-2128919335, -233015451, new byte[]{}, 1871811703), String.class).invoke(data, secureKeyName);

				String lengthName = StringDecoder.decode(new byte[]{}, 75611380, 1416434602);
				// The length extra defaults to 0 when missing. That gives an empty buffer and a
				// result with no graphic character, so no field is updated.
				int dataLength = (Integer) data.getClass().getMethod(StringDecoder.decode(1312979903, new byte[]{}, -1392962280, -78154296, -542820087), String.class, int.class).invoke(data, lengthName, 0);

				try {
					// A new cipher object is made for each result, built from a fixed String and
					// given the key that came back in the result extras.
					TransKeyCipher tkc = new TransKeyCipher(StringDecoder.decode(-1994051778, 223895142, -759661361, new byte[]{}, -2000823172));
					tkc.setSecureKey(secureKey); // byte[] 키로 복호화

					// The buffer is sized by the returned length, and the text is built from all
					// its bytes with the platform default charset.
					byte[] OutBuffer = new byte[dataLength];

					if (tkc.getDecryptCipherData(cipherText, OutBuffer)) {
						String result = new String(OutBuffer);

						// 입력 대상 식별자에 맞는 필드에 복호화된 값을 채운다.
						if (TextUtils.isGraphic(result) && (idInput != null) && StringDecoder.decode(408190247, new byte[]{}, -1736213558).equals(pendingInputTarget)) {
							userId = result;
							idInput.setText(userId);
						}
						else if (TextUtils.isGraphic(result) && (passwordInput != null) && StringDecoder.decode(-375995998, -1212834533, new byte[]{}).equals(pendingInputTarget)) {
							inputPassword = result;
							passwordInput.setText(inputPassword);
						}
						else if (TextUtils.isGraphic(result) && (oldPasswordInput != null) && StringDecoder.decode(139125344, new byte[]{}, -430499963).equals(pendingInputTarget)) {
							oldPassword = result;
							oldPasswordInput.setText(oldPassword);
						}
						else if (TextUtils.isGraphic(result) && (newPassword1Label != null) && StringDecoder.decode(678508414, new byte[]{}, -44189310, -1209285889).equals(pendingInputTarget)) {
							newPassword = result;
							newPassword1Label.setText(newPassword);
						}
						else if (TextUtils.isGraphic(result) && (newPassword2Label != null) && StringDecoder.decode(new byte[]{}, 317372397, 901014956).equals(pendingInputTarget)) {
							confirmPassword = result;
							newPassword2Label.setText(confirmPassword);
						}
					}
				} catch (Exception e) {
					// Decryption failures are printed through a reflected call on the exception
					// and then swallowed, so the fields keep their previous values.
					e.getClass().getMethod(StringDecoder.decode(new byte[]{}, -1088461587, 1699123250, 697808337)).invoke(e);
				}
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Empty because every widget registers its own anonymous listener.
	 */
	@Override
	public void onClick(View view) {
	}

	/**
	 * Builds the managed dialogs for showDialog: id 1 confirms removal of certificate, and id 2
	 * reloads the list and leaves the screen. Any other id, or either id while certificate is
	 * null, returns null. Builder steps go through reflected methods taking a CharSequence, or a
	 * CharSequence and a click listener.
	 */
	@Override
	public Dialog onCreateDialog(int id) {
		try {
			if (id == 1) {
				if (certificate == null) {
					return null;
				}

				AlertDialog.Builder builder = new AlertDialog.Builder(MTSCertMgmt.this);
				String firstText = StringDecoder.decode(-1743504074, new byte[]{}, -1134021015);
				builder = (AlertDialog.Builder) builder.getClass().getMethod(StringDecoder.decode(2053451072, 1151949625, 940075435, 1713674980, new byte[]{}), CharSequence.class).invoke(builder, firstText);
				String secondText = StringDecoder.decode(108821086, -876385828, -2110314545, new byte[]{});
				builder = (AlertDialog.Builder) builder.getClass().getMethod(StringDecoder.decode(898533658, new byte[]{}, -284762633, -446318822, 742094327), CharSequence.class).invoke(builder, secondText);

				String confirmText = StringDecoder.decode(1849900795, new byte[]{}, 216898686, 1201354933);
				DialogInterface.OnClickListener confirmListener = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						try {
							// The handler reads certificate when clicked, not when the dialog was
							// built. Activity.showDialog reuses a dialog once it is created for an
							// id, and the dismiss listener may have cleared the field since then.
							if (certificate != null) {
								// 선택한 인증서를 삭제하고, 성공하면 관련 파일과 목록을 정리한다.
								String certValue = (String) certificate.getClass().getMethod(StringDecoder.decode(-1847050299, 2095426341, new byte[]{}, 1600721532)).invoke(certificate);
								// A reflected static method receives a String taken from
								// certificate. 0 counts as success; any other value shows a
								// failure notice and leaves the files and the list alone.
								int removeResult = (Integer) Class.forName(StringDecoder.decode(new byte[]{}, -289531642, -151732035)).getMethod(StringDecoder.decode(new byte[]{}, -1201968223, -200642709, -1370985602, 2037645491), String.class).invoke(null, certValue);
								if (removeResult == 0) {
									showNoticePopup(StringDecoder.decode(-125938672, 1328846418, 1382077291, new byte[]{}));

									String firstValue = (String) certificate.getClass().getMethod(StringDecoder.decode(-1847050299, 2095426341, new byte[]{}, 1600721532)).invoke(certificate);
									String secondValue = (String) certificate.getClass().getMethod(StringDecoder.decode(941025161, 1202768856, new byte[]{}, 1232976749)).invoke(certificate);
									// On success, three more strings from certificate go to
									// JongmokUtil.removeCertFiles, and refreshCertList then
									// reloads the superclass list.
									JongmokUtil.removeCertFiles(firstValue, secondValue,
											(String) certificate.getClass().getMethod(StringDecoder.decode(-1324945114, 526693971, 1263606604, new byte[]{}, 708829018)).invoke(certificate));
									refreshCertList();
								} else {
									showNoticePopup(StringDecoder.decode(1575496421, new byte[]{}, -406613896, -1876106985, -1974278380));
								}
							}
						} catch (Throwable thrown) {
							throw rethrow(thrown);
						}
					}
				};
				builder = (AlertDialog.Builder) builder.getClass().getMethod(StringDecoder.decode(1705111584, -667816118, new byte[]{}), CharSequence.class, DialogInterface.OnClickListener.class).invoke(builder, confirmText, confirmListener);

				String cancelText = StringDecoder.decode(new byte[]{}, 2047864863, 1455922547, -169425053, 1273217581);
				DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				};
				builder = (AlertDialog.Builder) builder.getClass().getMethod(StringDecoder.decode(-918196316, -2008758645, new byte[]{}, 1442260541), CharSequence.class, DialogInterface.OnClickListener.class).invoke(builder, cancelText, cancelListener);

				AlertDialog dialog = (AlertDialog) builder.getClass().getMethod(StringDecoder.decode(1758013726, 1612018149, new byte[]{}, -1238125462, -217960862)).invoke(builder);
				DialogInterface.OnDismissListener onDismissListener = new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						// Clearing certificate on dismiss means the next showDialog for either id
						// needs a newly selected certificate, or its confirm handler does nothing.
						certificate = null;
					}
				};

				dialog.getClass().getMethod(StringDecoder.decode(1013784504, new byte[]{}, -923112210, 1487695902, -1116910742), DialogInterface.OnDismissListener.class).invoke(dialog, onDismissListener);

				return dialog;
			} else if (id == 2) {
				if (certificate == null) {
					return null;
				}

				AlertDialog.Builder builder = new AlertDialog.Builder(MTSCertMgmt.this);
				String firstText = StringDecoder.decode(-1537575318, 1178146825, new byte[]{}, 1774772482);
				builder = (AlertDialog.Builder) builder.getClass().getMethod(StringDecoder.decode(2053451072, 1151949625, 940075435, 1713674980, new byte[]{}), CharSequence.class).invoke(builder, firstText);
				String secondText = StringDecoder.decode(-358771292, 2099903766, new byte[]{}, 289493219, 1992815088);
				builder = (AlertDialog.Builder) builder.getClass().getMethod(StringDecoder.decode(898533658, new byte[]{}, -284762633, -446318822, 742094327), CharSequence.class).invoke(builder, secondText);

				String confirmText = StringDecoder.decode(606270298, -1059286887, 375823199, new byte[]{}, 1500317975);
				DialogInterface.OnClickListener confirmListener = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						try {
							// Rebuilds the screen first. On Build.VERSION_CODES.R (API 30) or
							// later, a String from certificate goes to JongmokUtil.updateCertFile,
							// and the back action then leaves the screen.
							loadCertList();
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
								JongmokUtil.updateCertFile((String) certificate.getClass().getMethod(StringDecoder.decode(1297981084, 258522587, -2081197930, new byte[]{}, 1374015243)).invoke(certificate));
							}

							App.getInstance().getMainFrame().runBackkeyAction(0);
						} catch (Throwable thrown) {
							throw rethrow(thrown);
						}
					}
				};
				builder = (AlertDialog.Builder) builder.getClass().getMethod(StringDecoder.decode(1705111584, -667816118, new byte[]{}), CharSequence.class, DialogInterface.OnClickListener.class).invoke(builder, confirmText, confirmListener);

				AlertDialog dialog = (AlertDialog) builder.getClass().getMethod(StringDecoder.decode(1758013726, 1612018149, new byte[]{}, -1238125462, -217960862)).invoke(builder);
				DialogInterface.OnDismissListener onDismissListener = new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						certificate = null;
					}
				};

				dialog.getClass().getMethod(StringDecoder.decode(1013784504, new byte[]{}, -923112210, 1487695902, -1116910742), DialogInterface.OnDismissListener.class).invoke(dialog, onDismissListener);

				return dialog;
			} else {
				return null;
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// 현재 인증서 화면 진입 정보를 저장한다.
		GlobalData.mCertEnterAct = StringDecoder.decode(-736543470, 956832354, new byte[]{}, 1523209156);
	}

	// ════════════════════════════════════════════════════════════════
	// 서버 데이터 수신 처리 — 요청 컨트롤러로 응답 종류를 구분
	// ════════════════════════════════════════════════════════════════
	@Override
	public int OnReceivePacket(int _iPacketKind, Object _pPacket, Object _pDataController) {
		// Handles replies for the four controllers and returns 0 in every handled or ignored case.
		// Failures from reflection or short packet arrays leave through rethrow.
		try {
			// Only packet kind 69 is handled; other kinds return 0 without hiding the progress
			// indicator.
			if ( _iPacketKind == 69 ) {
				App.getInstance().getMainFrame().getHeroSViewManager().hideProgress();
				TextListController textListController = (TextListController) _pDataController;
				String[] strs = textListController.getPackets();
				// Reset for every reply of this kind, so errorCode keeps a count only from the
				// latest oldPwRequest reply.
				errorCode = 0; // 에러코드 초기화

				// A null or empty packet array is ignored once the progress indicator is hidden.
				if ((strs != null) && (strs.length > 0)) {

					// 1단계: ID + 비밀번호 서버 1차 검증 응답
					if (textListController == idCheckRequest) {
						String expectedValue = StringDecoder.decode(-696766747, -635711223, new byte[]{}, -880551704, -27912);
						// The ID check reply needs at least four entries: strs[1] is compared with
						// a fixed value, and strs[3] is the message shown as a toast on success or
						// as a notice on failure.
						String checkValue = strs[1];

						boolean result = (Boolean) expectedValue.getClass().getMethod(StringDecoder.decode(-45851175, -1823659722, new byte[]{}), Object.class).invoke(expectedValue, checkValue);

						// Success locks both step 0 inputs, so the checked values cannot change
						// before step1Button sends userId.
						if (result) {
							idInput.setEnable(false);
							passwordInput.setEnable(false);
							step1Button.setEnable(true);

	                        Context ctx = getApplicationContext();

	                        String msg = strs[3];
	                        int duration = 1;

	                        Toast toast = (Toast) Class.forName(StringDecoder.decode(-1869980081, new byte[]{}, -2102732809, 338515543))
	                                .getMethod(StringDecoder.decode(620833366, -641628558, new byte[]{}), Context.class, CharSequence.class, int.class)
	                                .invoke(null, ctx, msg, duration);

	                        toast.getClass()
	                                .getMethod(StringDecoder.decode(new byte[]{}, -47940507, -1326901818))
	                                .invoke(toast);
						} else {
							String otherValue = StringDecoder.decode(-516288847, 975469600, 1159673211, new byte[]{});
							String checkStr = strs[1];
							result = (Boolean) otherValue.getClass().getMethod(StringDecoder.decode(-45851175, -1823659722, new byte[]{}), Object.class).invoke(otherValue, checkStr);

							// Both branches pick strs[3], so any non-matching strs[1] shows that
							// same entry.
							if (result) {
								checkValue = strs[3]; // strs[3]: 에러 팝업 메세지
							} else {
								checkValue = strs[3];
							}
							showNoticePopup(checkValue);
						}
					} else if (textListController == pwCheckRequest) {
						// 서버가 내려준 식별 값과 일치하는 인증서를 찾는다.
						String expectedValue = StringDecoder.decode(new byte[]{}, 1630263358, 1232191904);
						// The certificate lookup reply needs a match in strs[1]. Otherwise a fixed
						// notice is shown and the panel stays on step 0.
						String checkValue = strs[1];
						boolean result = (Boolean) expectedValue.getClass().getMethod(StringDecoder.decode(-45851175, -1823659722, new byte[]{}), Object.class).invoke(expectedValue, checkValue);

						if (result) {
							selectedCertIndex = -1; // 기본값: 매칭 인증서 없음
							selectedSerial = StringDecoder.decode(-588961890, -2019448706, new byte[0], 383595015, 2001544671);
							// selectedSerial takes strs[2] directly, replacing the value set just
							// above.
							selectedSerial = strs[2];

							if (selectedSerial != null) {
								Vector<KSCertificate> vpCert = null;
								try {
									// On a load failure the exception is printed and an empty list
									// is used, so the loop finds nothing and the no-match notice
									// follows.
									vpCert = KSCertificateLoader.FilterByExpiredTime(KSCertificateLoader.getUserCertificateList(this));
								} catch (KSException e) {
									e.getClass().getMethod(StringDecoder.decode(new byte[]{}, -1088461587, 1699123250, 697808337)).invoke(e);
									vpCert = new Vector<KSCertificate>();
								}

								for (int i = 0; i < (Integer) vpCert.getClass().getMethod(StringDecoder.decode(-58985386, -805504081, new byte[]{}, -1035374359)).invoke(vpCert); i++) {
									KSCertificate pCert = (KSCertificate) vpCert.getClass().getMethod(StringDecoder.decode(-445887611, 1446453201, -982919466, new byte[]{}), int.class).invoke(vpCert, i);

									String subjectValue = (String) pCert.getClass().getMethod(StringDecoder.decode(2046452051, -2057403025, new byte[]{})).invoke(pCert);
									// Subject and serial pass through the same two reflected
									// no-argument String calls before comparison, so both sides
									// are transformed alike.
									subjectValue = (String) subjectValue.getClass().getMethod(StringDecoder.decode(-1450516657, -1763401524, new byte[]{}, 1872532114)).invoke(subjectValue);
									subjectValue = (String) subjectValue.getClass().getMethod(StringDecoder.decode(-1152622706, 598201519, new byte[]{})).invoke(subjectValue);

									String serialValue = selectedSerial;
									serialValue = (String) serialValue.getClass().getMethod(StringDecoder.decode(-1450516657, -1763401524, new byte[]{}, 1872532114)).invoke(serialValue);
									serialValue = (String) serialValue.getClass().getMethod(StringDecoder.decode(-1152622706, 598201519, new byte[]{})).invoke(serialValue);

									boolean isMatch = (Boolean) subjectValue.getClass().getMethod(StringDecoder.decode(-45851175, -1823659722, new byte[]{}), Object.class).invoke(subjectValue, serialValue);

									// The loop does not stop at a match, so the last matching
									// index wins; with matches at 1 and 3, selectedCertIndex ends
									// as 3.
									if (isMatch) {
										selectedCertIndex = i;
									}
								}

								// ── 매칭 결과 처리 ──────────
								if (selectedCertIndex < 0) {
									// No match shows a notice and resets the step 0 inputs, so
									// step1Button is disabled until the ID check passes again.
									showNoticePopup(StringDecoder.decode(new byte[]{}, 1041007247, -718570916, 1672144003));
									resetInputFields();
									return 0;
								}

								// A null from getCertAt returns without a notice and without
								// changing the panel.
								if (getCertAt(selectedCertIndex) == null) {
									return 0;
								}

								// 일치하는 인증서를 찾으면 변경 화면으로 전환한다.
	                            MTSCertList.certMgmt = this;
								// MTSCertList.certMgmt points at this activity before certificate
								// is set. bindChangeViews must run before setStep(STEP_ONE)
								// because it reads certificate and binds oldPasswordInput, which
								// that step clears.
								certificate = getCertAt(selectedCertIndex);
								bindChangeViews();

								setStep(STEP_ONE); // 2단계 화면으로 전환
							}
						} else {
							showNoticePopup(StringDecoder.decode(-922065761, -1608552266, new byte[]{}, -1233947905, 845009351));
						}
					} else if (textListController == oldPwRequest) {
						// 기존 비밀번호 오류 결과 코드별 안내 팝업
						if (strs == null) {
							return 0;
						}
						String resultCode = strs[1];
						int code = (Integer) Class.forName(StringDecoder.decode(-1029939870, new byte[]{}, 987994316)).getMethod(StringDecoder.decode(-872488552, 480722404, new byte[]{}, -534598524, 2033473460), String.class).invoke(null, resultCode);
						// strs[1] is converted to an int by a reflected static method, and 0 is
						// treated as 1. For example, "0" gives count 1 in confirmPopup, "3" gives
						// 3, "6" reaches completePopup and "-5" falls to the last notice.
						code = (code == 0) ? 1 : code;

						// -1, -2 or -4, and -3 each show their own fixed text in alertPopup, whose
						// button does nothing.
						if (code == -1) {
							String tempString = StringDecoder.decode(-53842383, 1704908737, 1781648151, 109209750, new byte[]{});
							alertPopup.setText(tempString);
							alertPopup.setTextGravity(Gravity.CENTER);
							alertPopup.setListener(new LLUIPopup.OnLUIModalListener() {
								@Override
								public void onBtnClick(int _iBtnType) {}
							});
							alertPopup.show();
						} else if (code == -2 || code == -4) {
							String tempString = StringDecoder.decode(-1198694621, new byte[]{}, -1755412849, -316195558, -1150614666);
							alertPopup.setText(tempString);
							alertPopup.setTextGravity(Gravity.CENTER);
							alertPopup.setListener(new LLUIPopup.OnLUIModalListener() {
								@Override
								public void onBtnClick(int _iBtnType) {}
							});
							alertPopup.show();

						} else if (code == -3) {
							String tempString = StringDecoder.decode(153500551, 440884574, new byte[]{}, 475290928);
							alertPopup.setText(tempString);
							alertPopup.setTextGravity(Gravity.CENTER);
							alertPopup.setListener(new LLUIPopup.OnLUIModalListener() {
								@Override
								public void onBtnClick(int _iBtnType) {}
							});
							alertPopup.show();
						} else if (code >= 1 && code < 5) {
							// Counts 1 to 4 are kept in errorCode. The text comes from a reflected
							// static method given the template and a one-element array holding the
							// boxed count.
							errorCode = code;
							String messageTemplate = StringDecoder.decode(-798018797, -658960572, -144366946, 1952638309, new byte[]{});
							Object[] formatData = {
									(Integer) Class.forName(StringDecoder.decode(-1029939870, new byte[]{}, 987994316)).getMethod(StringDecoder.decode(332221757, new byte[]{}, 1716826332, -384371), int.class).invoke(null, code)
							};
							String displayMessage = (String) Class.forName(StringDecoder.decode(-1845908660, new byte[]{}, 1470414300, 874857823)).getMethod(StringDecoder.decode(-1001512664, new byte[]{}, -908904322, 200260953), String.class, Object[].class).invoke(null, messageTemplate, formatData);
							confirmPopup.setTitle(StringDecoder.decode(-758308549, 1466600489, new byte[]{}));
							confirmPopup.setText(displayMessage);
							confirmPopup.setTextGravity(Gravity.CENTER);

							confirmPopup.setListener(new LLUIPopup.OnLUIModalListener() {
								@Override
								public void onBtnClick(int _iBtnType) {
									// 버튼 2: 기존 비밀번호 입력을 비우고 보안키패드를 다시 연다.
									if (_iBtnType == 2) {
										// Button type 2 clears the old password input and reopens
										// the keypad with the same title and flag as the
										// old-password input's own listener.
										String clearString = StringDecoder.decode(new byte[0], -706286315, 275065762, -224961661);
										oldPasswordInput.setText(clearString);
										startSecureKeypad(
												5,
												3,
												StringDecoder.decode(279830111, -104157136, 308515665, new byte[]{}),
												false,
												100,
												StringDecoder.decode(-460499218, -1471102910, -1260243518, new byte[]{})
										);
									}
								}
							});
							confirmPopup.show();
						} else if (code > 0) {
							// Any count of 5 or more lands here; button type 2 rebuilds the screen
							// with loadCertList and then moves away with gotoView.
							errorCode = code;
							String tempString = StringDecoder.decode(26128783, 160158420, new byte[]{});
							Object[] formatData = {
									(Integer) Class.forName(StringDecoder.decode(-1029939870, new byte[]{}, 987994316)).getMethod(StringDecoder.decode(332221757, new byte[]{}, 1716826332, -384371), int.class).invoke(null, code)
							};
							String value = (String) Class.forName(StringDecoder.decode(-1845908660, new byte[]{}, 1470414300, 874857823)).getMethod(StringDecoder.decode(-1001512664, new byte[]{}, -908904322, 200260953), String.class, Object[].class).invoke(null, tempString, formatData);
							completePopup.setTitle(StringDecoder.decode(-758308549, 1466600489, new byte[]{}));
							completePopup.setText(value);
							completePopup.setTextGravity(Gravity.CENTER);
							completePopup.setListener(new LLUIPopup.OnLUIModalListener() {
								@Override
								public void onBtnClick(int _iBtnType) {
									// 버튼 2: 목록을 다시 구성한 뒤 다른 화면으로 이동
									if (_iBtnType == 2) {
										loadCertList();
										App.getInstance().getMainFrame().gotoView(
												StringDecoder.decode(-167335641, 1771158774, new byte[]{}, -42436551, 1187857329),
												false, null, true
										);
									}
								}
							});
							completePopup.show();
						} else {
							// Negative codes other than -1 to -4 reach this branch, which also
							// sets a title on alertPopup.
							String tempString = StringDecoder.decode(new byte[]{}, 1962439452, -250351279);
							alertPopup.setTitle(StringDecoder.decode(-758308549, 1466600489, new byte[]{}));
							alertPopup.setText(tempString);
							alertPopup.setTextGravity(Gravity.CENTER);
							alertPopup.setListener(new LLUIPopup.OnLUIModalListener() {
								@Override
								public void onBtnClick(int _iBtnType) {}
							});
							alertPopup.show();
						}
					} else if (textListController == newPwRequest) {
						// 기존 비밀번호 확인 결과: 성공 시 새 비밀번호 입력을 활성화한다.
						String value = strs[1];
						// The reply is compared with the same fixed value as a passed ID check.
						// Success moves input from the old password to the new password controls,
						// and failure shows strs[2].
						String tempString = StringDecoder.decode(-696766747, -635711223, new byte[]{}, -880551704, -27912);
						boolean result = (Boolean) value.getClass().getMethod(StringDecoder.decode(-45851175, -1823659722, new byte[]{}), Object.class).invoke(value, tempString);

						if (result) { // 성공: 기존 비밀번호 입력 비활성화, 새 비밀번호 입력과 완료 버튼 활성화
							oldPasswordInput.setEnable(false);

							newPassword1Label.setEnable(true);
							newPassword2Label.setEnable(true);
							pwOkButton.setEnable(true);
						} else {
							// 실패: strs[2]=에러메시지 표시
							value = strs[2];

							showNoticePopup(value);
						}
					}

				}
			}
			// Handled and ignored packets both return 0; errors leave through rethrow instead.
			return 0;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Creates a new LUINotiPopup for each message rather than reusing one. The newest is stored in
	 * notiPopup before it shows, and NotiPopupDismissListener is given this activity.
	 */
	@Override
	public void showNoticePopup(String message) {
		LUINotiPopup popup = new LUINotiPopup(this, StringDecoder.decode(-758308549, 1466600489, new byte[]{}), message, StringDecoder.decode(606270298, -1059286887, 375823199, new byte[]{}, 1500317975));
		popup.setOnDismissListener(new NotiPopupDismissListener(this));
		notiPopup = popup;
		popup.showDialog();
	}

	// Aliases of reloadCerts and showNoticePopup.
	public void refreshCertList() { reloadCerts(); }
	public void showMessage(String message) { showNoticePopup(message); }

	// The fields the listener classes of this screen reach through the activity.
	static String getUserId(MTSCertMgmt m) { return m.userId; }
	/**
	 * Each accessor reads or writes one field of the given activity directly. The setters do not
	 * touch the views that show those values, and the certificate set through setCertificate is
	 * what the managed dialogs read.
	 */
	static String getInputPassword(MTSCertMgmt m) { return m.inputPassword; }
	static String getOldPassword(MTSCertMgmt m) { return m.oldPassword; }
	static void setOldPassword(MTSCertMgmt m, String value) { m.oldPassword = value; }
	static void setNotiPopup(MTSCertMgmt m, LUINotiPopup popup) { m.notiPopup = popup; }
	static KSCertificate getCertificate(MTSCertMgmt m) { return m.certificate; }
	static void setCertificate(MTSCertMgmt m, KSCertificate cert) { m.certificate = cert; }
	static int getSelectedCertIndex(MTSCertMgmt m) { return m.selectedCertIndex; }
	static String getSelectedSerial(MTSCertMgmt m) { return m.selectedSerial; }
	static SUIRadioButton getTabBar(MTSCertMgmt m) { return m.tabBar; }
	static SUISecureInput getOldPasswordInput(MTSCertMgmt m) { return m.oldPasswordInput; }
	static SUISecureInput getOldPasswordConfirmInput(MTSCertMgmt m) { return m.oldPasswordConfirmInput; }
	static SUILabel getNewPassword1Label(MTSCertMgmt m) { return m.newPassword1Label; }
	static SUILabel getNewPassword2Label(MTSCertMgmt m) { return m.newPassword2Label; }
	static SUIButton getPwOkButton(MTSCertMgmt m) { return m.pwOkButton; }
	static TextListController getIdCheckRequest(MTSCertMgmt m) { return m.idCheckRequest; }
	static TextListController getPwCheckRequest(MTSCertMgmt m) { return m.pwCheckRequest; }
	static TextListController getOldPwRequest(MTSCertMgmt m) { return m.oldPwRequest; }
	static TextListController getNewPwRequest(MTSCertMgmt m) { return m.newPwRequest; }

	// 검사 예외를 선언 없이 그대로 다시 던진다.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException at each call site, so a checked exception passes
		// through without being declared or wrapped. The RuntimeException return type only lets
		// callers write throw rethrow(x); the method never returns normally.
		throw (T) thrown;
	}

}
