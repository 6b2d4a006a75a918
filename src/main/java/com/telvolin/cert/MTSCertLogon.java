/*
 * Runs a certificate logon screen on top of MTSCertList: the user picks a certificate from the
 * base list and enters its password through a separate TransKeyActivity keypad. The keypad result
 * comes back in onActivityResult, which decrypts it with TransKeyCipher using the random key sent
 * out in openSecureKeypad, puts it in pwdLabel and calls verifyCertPassword. On a recognised
 * failure code, verifyCertPassword sends a report through ioController, and replies with the
 * matching IO name arrive in OnReceivePacket, which shows an error popup. On success it caches the
 * certificate details and changes the connection manager's job state. pwdLabel, userIdLabel and
 * ioController are shared by these methods, and loadCertList must have set the layout and pwdLabel
 * before any of them are used.
 */
package com.telvolin.cert;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selvetra.ks.KSCertificate;
import com.quarira.transkey.TransKeyActivity;
import com.quarira.transkey.TransKeyCipher;

import java.lang.reflect.InvocationTargetException;
import java.security.SecureRandom;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.R;
import kr.co.prilevio.kiwoomherosd.rentebex.storage.GlobalData;

import privovik.popup.LUINotiPopup;
import privovik.sui.SUIButton;
import privovik.sui.SUILabel;

import raltavio.datamanager.MTSPacketCert;
import raltavio.ttsnet.TTSPacketReceiver;

import unnamed.FontFactory;
import unnamed.JongmokUtil;
import unnamed.RemoteLogger;
import unnamed.StringDecoder;
import unnamed.DisplayScale;
import unnamed.TextListController;

/**
 * Activity for certificate logon; as a TTSPacketReceiver its OnReceivePacket receives replies for
 * ioController.
 */
public class MTSCertLogon extends MTSCertList implements TTSPacketReceiver {
	/**
	 * Set to this activity each time loadCertList runs; nothing in this class clears it.
	 */
	public static Context currentInstance;

	public final static int REQUEST_CERT_LOGON = 1001;

	/**
	 * Password field: cleared before the keypad opens, filled with the decrypted entry, read by
	 * verifyCertPassword, and cleared again after a failed check and in onPause.
	 */
	public SUILabel pwdLabel;

	/**
	 * Created in onCreate with an IO name that OnReceivePacket compares against to pick out its
	 * own replies.
	 */
	public TextListController ioController;
	
	public SUILabel userIdLabel;

	/**
	 * Passed to the keypad as the largest number of characters it accepts.
	 */
	public final static int MAX_PWD_LENGTH = 100;
	/**
	 * Error codes compared with the server code in OnReceivePacket; ERR_CANCELLED is also the
	 * result code the back button sets.
	 */
	public static final int ERR_NOT_FOUND = -1;
	public static final int ERR_CANCELLED = -2;
	public static final int ERR_WRONG_PASSWD = -3;

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The name set here comes from the same decode call used as jobName in OnReceivePacket, so
		// both must be kept identical for replies to be handled.
		ioController = new TextListController(this, 0, 0);
		ioController.SetIOName(StringDecoder.decodeCentered(-21403846, 401368980,
				new byte[]{}, -460095844));
		
        SUILabel title;
		// These lookups run after super.onCreate returns, so the content view holding these ids
		// must already be set by then, or the calls below fail on null.
		title = (SUILabel)findViewById(R.id.cert_logon_userid_title);
		title.setTextColorID(R.color.CertText0);
		title.setFont(FontFactory.createFont(13.0F));
		userIdLabel = (SUILabel)findViewById(R.id.cert_logon_userid_text);
		userIdLabel.setTextColorID(R.color.CertText0);
		userIdLabel.setFont(FontFactory.createFont(13.0F));
		
		LinearLayout list_layout = (LinearLayout) findViewById(R.id.cert_logon_list_layout);
		
        SUILabel label;

        label = (SUILabel)findViewById(R.id.cert_logon_stt_pwd);
        label.setTextColorID(R.color.darkgray);
	}
	
	/**
	 * 인증서 선택 화면을 로딩하는 메소드
	 */
	@Override
	public void loadCertList() {
		try {
			// The layout is set before any findViewById here, so every view looked up below
			// resolves against it.
			setContentView(R.layout.v_cert_logon);
			
	        SUIButton button;
	        LinearLayout.LayoutParams lp;
	        
			pwdLabel = (SUILabel) findViewById(R.id.cert_logon_edit_pwd);
			pwdLabel.setTextAutoFit(false);
			currentInstance = this;
			// Focus goes to the password field first, and a tap on it opens the secure keypad
			// rather than typing into it directly.
			pwdLabel.requestFocus();
			pwdLabel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String title = StringDecoder.decodeLeadingQuad(new byte[]{}, -945567720, 817869020,
							1699149279, 254456783);

					// The second argument is ignored by openSecureKeypad, and the keypad's entry
					// returns through onActivityResult.
					openSecureKeypad(title, false, MAX_PWD_LENGTH, pwdLabel);
				}
			});
			
			/**
			 * 확인 버튼...
			 */
			button = (SUIButton)findViewById(R.id.cert_logon_btnCertOK);
			button.setTextColorID(R.color.white);
			button.setFont(FontFactory.createFont(15.0F));
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// OK button runs the check on whatever pwdLabel currently holds.
					verifyCertPassword();
				}
			});
			
			button = (SUIButton)findViewById(R.id.cert_logon_title_back_btn);
			button.setTextColorID(R.color.white);
			button.setFont(FontFactory.createFont(12.0F));
			// 버튼 scale
			lp = (LinearLayout.LayoutParams) button.getLayoutParams();
			// Margins and padding go through DisplayScale so spacing scales with the screen
			// instead of staying fixed pixels.
			lp.topMargin = DisplayScale.scaleYPixel(6);
			lp.bottomMargin = DisplayScale.scaleYPixel(6);
			lp.leftMargin = DisplayScale.scaleXPixel(3);
			button.setPadding(0, 0, DisplayScale.scaleXPixel(6), 0);
			// 버튼 클릭 이벤트 처리
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view){
					try {
						Intent intent = getIntent();
						// The result code is ERR_CANCELLED (-2) and the launching intent is handed
						// back, so the caller can tell the screen was left without logging in.
						setResult(ERR_CANCELLED, intent);

						// Job state 14 is changed with a third value computed by a reflective
						// static call with argument 2; this handler does not call finish itself.
						App.getInstance().getConnectionManager().SetJobStateChange(14, 0,
								(Integer) Class.forName(StringDecoder.decodeSplitTriple(218943590,
										new byte[]{}, -774513969, 337313831))
										.getMethod(StringDecoder.decodeCenteredQuad(744628633, -1578150808,
												new byte[]{}, 1816627367, -2087260512), int.class)
										.invoke(null, 2));
					} catch (Throwable thrown) {
						// Reflection throws checked exceptions, which sneakyThrow passes on
						// unchanged instead of wrapping.
						throw sneakyThrow(thrown);
					}
				}
			});
			
			SUILabel title = (SUILabel)findViewById(R.id.cert_logon_title_text_label);
			title.setText(StringDecoder.decodeTrailingQuad(767674475, 1632408470, 894761452, -350686260,
					new byte[]{}));
			title.setTextColorID(R.color.white);
			title.setFont(FontFactory.createFont(16.0F));
			
			// title 여백 scale
		    View view = findViewById(R.id.cert_logon_title_marginview);
		    // The margin view's layout params are fetched reflectively and their margin fields
		    // rescaled below.
		    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getClass()
		    		.getMethod(StringDecoder.decodeLateQuad(-2051845881, -1995898722, 2060676152,
		    				new byte[]{}, -311156814))
		    		.invoke(view);
		    params.topMargin = DisplayScale.scaleYPixel(6);
		    params.bottomMargin = DisplayScale.scaleYPixel(6);
		    params.rightMargin = DisplayScale.scaleXPixel(5);
			
			// Base list loading runs last, after this screen's layout, listeners and pwdLabel are
			// in place.
			super.loadCertList();
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}
	
	/**
	 * 버튼 클릭시 인증서 검증 및 처리 결과 화면 출력을 하는 메소드
	 */
	@SuppressWarnings("unused")
	private void verifyCertPassword() {
		try {
			CharSequence pwdText = pwdLabel.getText();
			// The label text is turned into a String reflectively; this String is both the value
			// checked for zero and the password handed to the checker.
			String pwd = (String) pwdText.getClass()
					.getMethod(StringDecoder.decodeTrailingQuad(2026269035, -1300364948, 548208923, 523320258,
							new byte[]{}))
					.invoke(pwdText);
			int pwdLength = (Integer) pwd.getClass()
					.getMethod(StringDecoder.decodeCentered(-442104659, -2115748888, new byte[]{}, -475790572))
					.invoke(pwd);
			// Boxed value passed as the int argument of the reflectively found static factory that
			// returns the Toast.
			Integer toastDuration = 1;
			// A zero result only shows a toast; no certificate lookup or password check happens.
			if (pwdLength == 0) {
				Context appContext = getApplicationContext();
				String message = StringDecoder.decodeLeading(new byte[]{}, -1935797121, 854810876);
				Toast toast = (Toast) Class.forName(StringDecoder.decodeTrailingQuad(-882230699, -1856138179,
						-1664241723, 402307040, new byte[]{}))
						.getMethod(StringDecoder.decodeSplitTriple(1269442056, new byte[]{}, -1777850696,
								-2072211360), Context.class, CharSequence.class, int.class)
						.invoke(null, appContext, message, toastDuration);
				toast.getClass()
						.getMethod(StringDecoder.decodeLeadingQuad(new byte[]{}, 943458927, -1811986757,
								-803487746, 1877809125))
						.invoke(toast);
			} else {
				// The index comes from the base list; a null certificate at that index gives a
				// toast and no check.
				int selectedCertIdx = getSelectedIndex();
				KSCertificate selectedCert = this.getCertAt(selectedCertIdx);
				
				if (selectedCert == null) {
					Context appContext = getApplicationContext();
					String message = StringDecoder.decodeTrailingTriple(1894662391, -1349771153, -1981802950,
							new byte[]{});
					Toast toast = (Toast) Class.forName(StringDecoder.decodeTrailingQuad(-882230699, -1856138179,
							-1664241723, 402307040, new byte[]{}))
							.getMethod(StringDecoder.decodeSplitTriple(1269442056, new byte[]{}, -1777850696,
									-2072211360), Context.class, CharSequence.class, int.class)
							.invoke(null, appContext, message, toastDuration);
					toast.getClass()
							.getMethod(StringDecoder.decodeLeadingQuad(new byte[]{}, 943458927, -1811986757,
									-803487746, 1877809125))
							.invoke(toast);
				} else {
					// 인증서 검증
					int resultCode = MTSPacketCert.CheckCertPasswd(selectedCert,
							pwd);

					// 검증 실패
					if (resultCode == -1001 || resultCode == -3002) {
						pwdLabel.setText(StringDecoder.decodeLeading(new byte[0], -1712673295, -2095006745));
						
						String jobName = StringDecoder.decodeCenteredQuad(2105868949, 1224483292, new byte[]{},
								-678859554, -1389680327);
						// The user id is fixed to 8 characters and the certificate value to 256,
						// giving the report a fixed field layout.
						String userId = JongmokUtil.toFixedLength(App.getInstance().getUserInfo().userId, 8);
						String certId = JongmokUtil.toFixedLength((String) selectedCert.getClass()
								.getMethod(StringDecoder.decodeLeading(new byte[]{}, -1423429080, -496749033))
								.invoke(selectedCert), 256);
						
						// Report sent for the failed attempt; the password label has already been
						// cleared above so the user must re-enter it.
						ioController.sendFormatted(jobName, userId, certId);
					}
					// 검증 성공
					else if (resultCode >= 0) {
						// 선택된 인증서 정보와 패스워드를 캐싱한다
						MTSPacketCert.SetCertInfo(selectedCertIdx,
								(String) selectedCert.getClass()
										.getMethod(StringDecoder.decodeLeading(new byte[]{}, -1423429080, -496749033))
										.invoke(selectedCert), pwd);

						// 선택한 인증서의 구분값('1' 또는 '2')을 기록해둔다.
						String certValue = (String) selectedCert.getClass()
								.getMethod(StringDecoder.decodeLeadingTriple(new byte[]{}, 1392446233, -1631535010,
										-1271032099))
								.invoke(selectedCert);
						String certKeyword = StringDecoder.decodeLeadingQuad(new byte[]{}, 944351044,
								-859070929, -1047830641, -821263061);
						// The certificate value is compared with certKeyword through a boolean
						// method: true gives 49, the code of '1', otherwise 50, the code of '2'.
						int certTypeCode = ((Boolean) certValue.getClass()
								.getMethod(StringDecoder.decodeCentered(657749221, -72594620, new byte[]{},
										992725522), Object.class)
								.invoke(certValue, certKeyword)).booleanValue() ? 49 : 50;

						// 현재 선택된 인증서를 캐시해둔다.
						App.getInstance().getMainActivity().setSelectedPubCert(selectedCertIdx);

						// Log text is the prefix followed by the index, e.g. index 2 gives prefix
						// plus "2", pushed with the first flag false.
						String logTag = StringDecoder.decodeTrailingQuad(1312284361, -220083617, -1672717595,
								-1779502237, new byte[]{});
						StringBuilder logBuilder = new StringBuilder();
						String logPrefix = StringDecoder.decodeLateQuad(-900015018, -1770627312, 1564797099,
								new byte[]{}, 500212029);
						StringBuilder withPrefix = (StringBuilder) logBuilder.getClass()
								.getMethod(StringDecoder.decodeCenteredQuad(-579369579, 941830712, new byte[]{},
										212930281, -1891777088), String.class)
								.invoke(logBuilder, logPrefix);
						StringBuilder withIndex = (StringBuilder) withPrefix.getClass()
								.getMethod(StringDecoder.decodeCenteredQuad(-579369579, 941830712, new byte[]{},
										212930281, -1891777088), int.class)
								.invoke(withPrefix, selectedCertIdx);
						RemoteLogger.pushToRemote(false, logTag,
								(String) withIndex.getClass()
										.getMethod(StringDecoder.decodeTrailingQuad(2026269035, -1300364948,
												548208923, 523320258, new byte[]{}))
										.invoke(withIndex));

						// Cast turns 49 or 50 into the char '1' or '2' stored in the user info.
						App.getInstance().getUserInfo().certType = (char) certTypeCode;

						// Job state 14 is changed with a value computed by a static call on 0,
						// unlike 2 on the back button.
						App.getInstance().getConnectionManager().SetJobStateChange(14, 0,
								(Integer) Class.forName(StringDecoder.decodeTrailing(130434158, 895617312,
										new byte[]{}))
										.getMethod(StringDecoder.decodeCentered(-1952428969, -791261427,
												new byte[]{}, 569261731), int.class)
										.invoke(null, 0));
					}
				}
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public int OnReceivePacket(int nKind, Object pPacket, Object pDataController) {
		try {
			// Packet kinds other than 69 are ignored and 0 is returned.
			if (nKind == 69) {
				
				// A controller of another type throws ClassCastException, which sneakyThrow
				// rethrows.
				TextListController textController = (TextListController) pDataController;
				String ioName = textController.m_ioName;
				String jobName = StringDecoder.decodeCentered(-21403846, 401368980,
						new byte[]{}, -460095844);
				
				// Only replies whose IO name matches the one set in onCreate are handled; others
				// fall through to return 0.
				if ((Boolean) ioName.getClass()
						.getMethod(StringDecoder.decodeCentered(657749221, -72594620, new byte[]{}, 992725522),
								Object.class)
						.invoke(ioName, jobName)) {
					// The code is parsed from datas[1], so the reply must carry at least two
					// entries or indexing fails.
					String[] datas = textController.getPackets();
					
					int errCode = (Integer) Class.forName(StringDecoder.decodeTrailing(130434158, 895617312,
							new byte[]{}))
							.getMethod(StringDecoder.decodeSplitQuad(-1563055094, new byte[]{}, -412590624,
									-1360712451, 335821218), String.class)
							.invoke(null, datas[1]);

					String message;

					// Checked in order: -5, -1, -2 or -4, -3, then 1 to 4, then any other value of
					// 0 or less, then 5 and above. For example 3 builds prefix, code and first
					// suffix; -6 gets the generic message; 7 builds prefix, code and the other
					// suffix.
					if (errCode == -5) {
						message = StringDecoder.decodeTrailingTriple(-1589545483, 121925658, 727710941,
								new byte[]{});
					} else if (errCode == ERR_NOT_FOUND) {
						message = StringDecoder.decodeCenteredQuad(-177119488, -29875667,
								new byte[]{}, -1853594281, -1391709458);
					} else if (errCode == ERR_CANCELLED || errCode == -4) {
						message = StringDecoder.decodeTrailing(1730777016, -185699212,
								new byte[]{});
					} else if (errCode == ERR_WRONG_PASSWD) {
						message = StringDecoder.decodeLeadingTriple(new byte[]{}, -1817431482, -1374029408,
								1636079743);
					} else if (errCode >= 1 && errCode < 5) {
						StringBuilder builder = new StringBuilder();
						String prefix = StringDecoder.decodeLeadingTriple(new byte[]{}, 1151841431, -1169624577,
								-1539134738);
						StringBuilder withPrefix = (StringBuilder) builder.getClass()
								.getMethod(StringDecoder.decodeCenteredQuad(-579369579, 941830712,
										new byte[]{}, 212930281, -1891777088), String.class)
								.invoke(builder, prefix);
						StringBuilder withCode = (StringBuilder) withPrefix.getClass()
								.getMethod(StringDecoder.decodeCenteredQuad(-579369579, 941830712,
										new byte[]{}, 212930281, -1891777088), int.class)
								.invoke(withPrefix, errCode);
						String suffix = StringDecoder.decodeCentered(989871692, 349221901,
								new byte[]{}, -1227190927);
						StringBuilder withSuffix = (StringBuilder) withCode.getClass()
								.getMethod(StringDecoder.decodeCenteredQuad(-579369579, 941830712,
										new byte[]{}, 212930281, -1891777088), String.class)
								.invoke(withCode, suffix);
						message = (String) withSuffix.getClass()
								.getMethod(StringDecoder.decodeTrailingQuad(2026269035, -1300364948, 548208923,
										523320258, new byte[]{}))
								.invoke(withSuffix);
					} else if (errCode <= 0) {
						message = StringDecoder.decodeSplitTriple(-1208927671,
								new byte[]{}, -262826278, 549002249);
					} else {
						StringBuilder builder = new StringBuilder();
						String prefix = StringDecoder.decodeLeadingTriple(new byte[]{}, 1151841431, -1169624577,
								-1539134738);
						StringBuilder withPrefix = (StringBuilder) builder.getClass()
								.getMethod(StringDecoder.decodeCenteredQuad(-579369579, 941830712,
										new byte[]{}, 212930281, -1891777088), String.class)
								.invoke(builder, prefix);
						StringBuilder withCode = (StringBuilder) withPrefix.getClass()
								.getMethod(StringDecoder.decodeCenteredQuad(-579369579, 941830712,
										new byte[]{}, 212930281, -1891777088), int.class)
								.invoke(withPrefix, errCode);
						String suffix = StringDecoder.decodeLeadingQuad(new byte[]{}, -1259803432, -1510959229,
								816663124, -621405757);
						StringBuilder withSuffix = (StringBuilder) withCode.getClass()
								.getMethod(StringDecoder.decodeCenteredQuad(-579369579, 941830712,
										new byte[]{}, 212930281, -1891777088), String.class)
								.invoke(withCode, suffix);
						message = (String) withSuffix.getClass()
								.getMethod(StringDecoder.decodeTrailingQuad(2026269035, -1300364948, 548208923,
										523320258, new byte[]{}))
								.invoke(withSuffix);
					}
					
					// Popup is shown on the main activity with a title, the chosen message and a
					// button label.
					LUINotiPopup popup = new LUINotiPopup(App.getInstance().getMainActivity(),
							StringDecoder.decodeCenteredQuad(1679872092, 1014728577, new byte[]{}, -229398179,
									945809956), message,
							StringDecoder.decodeSplitQuad(193891926, new byte[]{}, 1768532308, 1026898660,
									-1361609170));
					popup.setOnPressButtonListener( new LUINotiPopup.OnPressButtonListener() {
						@Override
						public boolean onPressButton(int _key) {
							try {
								// Only -5 or 7 and above change job state, with a value computed
								// from 1; codes 5 and 6, and all others, just close the popup.
								if (errCode == -5 || errCode >= 7){
									App.getInstance().getConnectionManager().SetJobStateChange(14, 0,
											(Integer) Class.forName(StringDecoder.decodeLeadingQuad(new byte[]{},
													728966406, 1997309399, 87567219, -543218394))
													.getMethod(StringDecoder.decodeSplit(530361452, new byte[]{},
															2097675862), int.class)
													.invoke(null, 1));
								}
								
								return true;
							} catch (Throwable thrown) {
								throw sneakyThrow(thrown);
							}
						}
					});
					popup.showDialog();
				}
			}
			
			// Every path that does not throw returns 0.
			return 0;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * 보안 키패드 최초 출력을 위한 메소드
	 * @param title - 보안 키패드 출력 제목
	 * @param setting - 사용하지 않음
	 * @param maxLength - 입력받을 패스워드 길이
	 * @param labelView - 키패드에서 텍스트를 입력한 값을 출력하는 입력창 SUILabel
	 */
	public void openSecureKeypad(String title, boolean setting, int maxLength,
			TextView labelView) {
		try {
			// The label is cleared through a reflectively named setter before the keypad opens, so
			// an old entry never stays visible.
			String emptyText = StringDecoder.decodeLeading(new byte[0], -1712673295, -2095006745);
			String setTextName = StringDecoder.decodeLeadingTriple(new byte[]{}, -1953062651, 855431669,
					-142544175);
			// Boxed 1 is unboxed to the int parameter when passed to invoke.
			Integer flag = 1;
			labelView.getClass().getMethod(setTextName, CharSequence.class).invoke(labelView, emptyText);

			// Each extra below goes through the same reflectively found put method, chosen by the
			// parameter types given.
			final Intent intent = new Intent(this, TransKeyActivity.class);
			String extraKey;
			extraKey = StringDecoder.decodeLateQuad(1113342690, 1802114416, 1936693226,
					new byte[]{}, 1531049679);
			intent.getClass()
					.getMethod(StringDecoder.decodeSplitQuad(1152643691, new byte[]{}, -250517362,
							-1244565309, 594673142), String.class, int.class)
					.invoke(intent, extraKey, 5);
			extraKey = StringDecoder.decodeTrailing(-1881128112, -518418277,
					new byte[]{});
			intent.getClass()
					.getMethod(StringDecoder.decodeSplitQuad(1152643691, new byte[]{}, -250517362,
							-1244565309, 594673142), String.class, int.class)
					.invoke(intent, extraKey, 2);
			extraKey = StringDecoder.decodeLeadingQuad(new byte[]{}, -1498179988, 1906587894,
					1790249534, -69439015);
			intent.getClass()
					.getMethod(StringDecoder.decodeSplitQuad(1152643691, new byte[]{}, -250517362,
							-1244565309, 594673142), String.class, String.class)
					.invoke(intent, extraKey, title);
			extraKey = StringDecoder.decodeLeadingQuad(new byte[]{}, 394703980, 1499477959,
					-1821508563, 1275384977);
			intent.getClass()
					.getMethod(StringDecoder.decodeSplitQuad(1152643691, new byte[]{}, -250517362,
							-1244565309, 594673142), String.class, int.class)
					.invoke(intent, extraKey, maxLength);
			extraKey = StringDecoder.decodeCenteredQuad(-992698707, 785083728,
					new byte[]{}, 720109258, -1393664583);
			intent.getClass()
					.getMethod(StringDecoder.decodeSplitQuad(1152643691, new byte[]{}, -250517362,
							-1244565309, 594673142), String.class, int.class)
					.invoke(intent, extraKey, flag);
			// Screens 480 pixels wide or less get one more extra, set to 9.
			if (DisplayScale.getScreenWidth() <= 480) {
				extraKey = StringDecoder.decodeSplit(-1264897688,
						new byte[]{}, 1608862070);
				intent.getClass()
						.getMethod(StringDecoder.decodeSplitQuad(1152643691, new byte[]{}, -250517362,
								-1244565309, 594673142), String.class, int.class)
						.invoke(intent, extraKey, 9);
			}
			extraKey = StringDecoder.decodeCenteredQuad(503287233, -1720043535,
					new byte[]{}, -588555066, -745568087);
			intent.getClass()
					.getMethod(StringDecoder.decodeSplitQuad(1152643691, new byte[]{}, -250517362,
							-1244565309, 594673142), String.class, int.class)
					.invoke(intent, extraKey, flag);

			// Sixteen random bytes from SecureRandom go out as an extra; onActivityResult reads
			// them back under the same decoded name and hands them to TransKeyCipher, so the two
			// names must stay the same.
			byte[] secureKey = new byte[16];
			new SecureRandom().nextBytes(secureKey);

			extraKey = StringDecoder.decodeSplitTriple(-1933267040, new byte[]{},
					-723340949, -1630958838);
			intent.getClass()
					.getMethod(StringDecoder.decodeSplitQuad(1152643691, new byte[]{}, -250517362,
							-1244565309, 594673142), String.class, byte[].class)
					.invoke(intent, extraKey, secureKey);
			extraKey = StringDecoder.decodeTrailing(653358039, -677860300,
					new byte[]{});
			intent.getClass()
					.getMethod(StringDecoder.decodeSplitQuad(1152643691, new byte[]{}, -250517362,
							-1244565309, 594673142), String.class, boolean.class)
					.invoke(intent, extraKey, true);

			// Request code 0 is used, and onActivityResult does not check the request code.
			startActivityForResult(intent, 0);
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}
	
	/**
	 * 인증서 DN값을 사용자 ID와 조합한 문자열을 반환하는 메소드
	 * @param dn - 인증서 DN값
	 * @return - 조합된 문자열을 반환
	 */
	public String buildCertPath(String dn) throws ClassNotFoundException, IllegalAccessException,
			NoSuchMethodException, InvocationTargetException {
		// Builds prefix, separator, user id, the same separator again, then dn; the prefix comes
		// from a static call with 24.
		StringBuilder builder = new StringBuilder();
		String prefix = (String) Class.forName(StringDecoder.decodeTrailingQuad(550544971, -1618302603,
				-51041377, -1146310244, new byte[]{}))
				.getMethod(StringDecoder.decodeCentered(-1952428969, -791261427, new byte[]{}, 569261731),
						int.class)
				.invoke(null, 24);
		StringBuilder withPrefix = (StringBuilder) builder.getClass()
				.getMethod(StringDecoder.decodeCenteredQuad(-579369579, 941830712, new byte[]{}, 212930281,
						-1891777088), String.class)
				.invoke(builder, prefix);
		String separator = StringDecoder.decodeLeadingTriple(new byte[]{}, 805212848, -1619653646, 1205226364);
		StringBuilder withSeparator = (StringBuilder) withPrefix.getClass()
				.getMethod(StringDecoder.decodeCenteredQuad(-579369579, 941830712, new byte[]{}, 212930281,
						-1891777088), String.class)
				.invoke(withPrefix, separator);
		String userId = App.getInstance().getUserInfo().userId;
		StringBuilder withUserId = (StringBuilder) withSeparator.getClass()
				.getMethod(StringDecoder.decodeCenteredQuad(-579369579, 941830712, new byte[]{}, 212930281,
						-1891777088), String.class)
				.invoke(withSeparator, userId);
		String secondSeparator = StringDecoder.decodeLeadingTriple(new byte[]{}, 805212848, -1619653646,
				1205226364);
		StringBuilder withSecondSeparator = (StringBuilder) withUserId.getClass()
				.getMethod(StringDecoder.decodeCenteredQuad(-579369579, 941830712, new byte[]{}, 212930281,
						-1891777088), String.class)
				.invoke(withUserId, secondSeparator);
		StringBuilder withDn = (StringBuilder) withSecondSeparator.getClass()
				.getMethod(StringDecoder.decodeCenteredQuad(-579369579, 941830712, new byte[]{}, 212930281,
						-1891777088), String.class)
				.invoke(withSecondSeparator, dn);
		return (String) withDn.getClass()
				.getMethod(StringDecoder.decodeTrailingQuad(2026269035, -1300364948, 548208923, 523320258,
						new byte[]{}))
				.invoke(withDn);
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			// isFromCert is set whatever the result, even when data is null.
			super.onActivityResult(requestCode, resultCode, data);
			
			App.getInstance().getMainActivity().isFromCert = true;
			
	        // With no result data the event is only written to the file log, and no password is
	        // checked.
	        if (data == null) {
	        	RemoteLogger.writeToFile(true,
	        			StringDecoder.decodeCentered(-1812657417, -46963243, new byte[]{}, -1253759148),
	        			StringDecoder.decodeSplitQuad(1339064640, new byte[]{}, 557536497, 418565034,
	        					-1902268445));
	        	return;
	        }
	        
	        // Cancel path: the error extra, or a decoded fallback when it is null, is logged
	        // between a prefix and suffix.
	        if (resultCode == RESULT_CANCELED) {
	        	String errorKey = StringDecoder.decodeSplit(77261666, new byte[]{}, 1164976183);
	        	String extraValue = (String) data.getClass()
	        			.getMethod(StringDecoder.decodeCentered(266882986, -1778526752, new byte[]{},
	        					-1552760079), String.class)
	        			.invoke(data, errorKey);
	        	String errorMessage = extraValue == null
	        			? StringDecoder.decodeLeading(new byte[0], -1712673295, -2095006745) : extraValue;
	        	
	        	String logTag = StringDecoder.decodeCentered(-1812657417, -46963243, new byte[]{}, -1253759148);
	        	StringBuilder builder = new StringBuilder();
	        	String prefix = StringDecoder.decodeLeading(new byte[]{}, -1269796630, 1943749003);
	        	StringBuilder withPrefix = (StringBuilder) builder.getClass()
	        			.getMethod(StringDecoder.decodeCenteredQuad(-579369579, 941830712, new byte[]{}, 212930281,
	        					-1891777088), String.class)
	        			.invoke(builder, prefix);
	        	StringBuilder withMessage = (StringBuilder) withPrefix.getClass()
	        			.getMethod(StringDecoder.decodeCenteredQuad(-579369579, 941830712, new byte[]{}, 212930281,
	        					-1891777088), String.class)
	        			.invoke(withPrefix, errorMessage);
	        	String suffix = StringDecoder.decodeLeadingTriple(new byte[]{}, -1886778165, 1262866340,
	        			-953756660);
	        	StringBuilder withSuffix = (StringBuilder) withMessage.getClass()
	        			.getMethod(StringDecoder.decodeCenteredQuad(-579369579, 941830712, new byte[]{}, 212930281,
	        					-1891777088), String.class)
	        			.invoke(withMessage, suffix);
	        	RemoteLogger.writeToFile(true, logTag,
	        			(String) withSuffix.getClass()
	        					.getMethod(StringDecoder.decodeTrailingQuad(2026269035, -1300364948, 548208923,
	        							523320258, new byte[]{}))
	        					.invoke(withSuffix));
	        } else {
	        	// Success path: reads the encrypted input, the key sent at launch, and a buffer
	        	// length that defaults to 0.
	        	String inputKey = StringDecoder.decodeTrailing(-1705162992, 202470396, new byte[]{});
	        	String inputValue = (String) data.getClass()
	        			.getMethod(StringDecoder.decodeCentered(266882986, -1778526752, new byte[]{},
	        					-1552760079), String.class)
	        			.invoke(data, inputKey);
	        	String secureKeyName = StringDecoder.decodeSplitTriple(-1933267040, new byte[]{},
	        			-723340949, -1630958838);
	        	byte[] secureKey = (byte[]) data.getClass()
	        			.getMethod(StringDecoder.decodeLeading(new byte[]{}, -1646079863, 2071354103), String.class)
	        			.invoke(data, secureKeyName);
	        	String bufLenKey = StringDecoder.decodeTrailingQuad(1585768317, 1103961525, -389646851,
	        			-797474983, new byte[]{});
	        	int decryptBufLen = (Integer) data.getClass()
	        			.getMethod(StringDecoder.decodeSplitQuad(-1554713674, new byte[]{}, 2016045727,
	        					-846608646, -746679452), String.class, int.class)
	        			.invoke(data, bufLenKey, 0);

	        	try {
	        		// The cipher takes the same 16-byte key generated in openSecureKeypad, since
	        		// decryption depends on it.
	        		TransKeyCipher transkey = new TransKeyCipher(StringDecoder.decodeTrailingTriple(1244338206,
	        				383378204, 1200366904, new byte[]{}));
	        		transkey.setSecureKey(secureKey);
	            	
					// The buffer is sized from the returned length, so a missing length gives an
					// empty buffer.
					byte[] decryptBufferTest = new byte[decryptBufLen];
					if (transkey.getDecryptCipherData(inputValue, decryptBufferTest)) {
						// The bytes become a String with the platform default charset.
						String decryptPWD = new String(decryptBufferTest);
						
						// Text with no printable character, such as only spaces or zero bytes, is
						// dropped without feedback.
						if (TextUtils.isGraphic(decryptPWD)) {
							// 우선 패스워드 창에 세팅하고
							pwdLabel.setText(decryptPWD);

							// 입력된 패스워드를 바로 검증한다.
							verifyCertPassword(); 
						}
					}
				} catch (Exception e) {
					// 복호화 실패는 무시한다.
				}
	        }
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public Dialog onCreateDialog(int id) {
		return super.onCreateDialog(id);
	}

	@Override
	public void onResume() {
		try {
			// Recorded on every resume before the user id is redrawn.
			GlobalData.mCertEnterAct = StringDecoder.decodeCentered(70462479, 1186767497, new byte[]{},
					-714000806);
			
			// 사용자 ID를 화면에 표시한다.
			String userid = App.getInstance().getUserInfo().userId;
			String str = StringDecoder.decodeLeading(new byte[0], -1712673295, -2095006745);
			// Loop runs length minus one times; for a 4-character id it appends the filler 3
			// times, and for an empty id it does not run.
			for (int i = 0; i < ((Integer) userid.getClass()
					.getMethod(StringDecoder.decodeCentered(-442104659, -2115748888, new byte[]{}, -475790572))
					.invoke(userid)).intValue() - 1; i++) {
				StringBuilder builder = new StringBuilder();
				StringBuilder withStr = (StringBuilder) builder.getClass()
						.getMethod(StringDecoder.decodeCenteredQuad(-579369579, 941830712, new byte[]{}, 212930281,
								-1891777088), String.class)
						.invoke(builder, str);
				String filler = StringDecoder.decodeSplit(-1402098944, new byte[]{}, 784102801);
				StringBuilder withFiller = (StringBuilder) withStr.getClass()
						.getMethod(StringDecoder.decodeCenteredQuad(-579369579, 941830712, new byte[]{}, 212930281,
								-1891777088), String.class)
						.invoke(withStr, filler);
				str = (String) withFiller.getClass()
						.getMethod(StringDecoder.decodeTrailingQuad(2026269035, -1300364948, 548208923, 523320258,
								new byte[]{}))
						.invoke(withFiller);
			}
			StringBuilder builder = new StringBuilder();
			// The decoded (int, int) method is called with 0 and 1 to take the leading part shown
			// before the filler run.
			String leading = (String) userid.getClass()
					.getMethod(StringDecoder.decodeTrailing(-284442997, -929137615, new byte[]{}),
							int.class, int.class)
					.invoke(userid, 0, 1);
			StringBuilder withLeading = (StringBuilder) builder.getClass()
					.getMethod(StringDecoder.decodeCenteredQuad(-579369579, 941830712, new byte[]{}, 212930281,
							-1891777088), String.class)
					.invoke(builder, leading);
			StringBuilder withStr = (StringBuilder) withLeading.getClass()
					.getMethod(StringDecoder.decodeCenteredQuad(-579369579, 941830712, new byte[]{}, 212930281,
							-1891777088), String.class)
					.invoke(withLeading, str);
			String displayId = (String) withStr.getClass()
					.getMethod(StringDecoder.decodeTrailingQuad(2026269035, -1300364948, 548208923, 523320258,
							new byte[]{}))
					.invoke(withStr);
			
			// Display text is the leading part followed by the filler run built above.
			userIdLabel.setText(displayId);
			super.onResume();
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public void onPause() {
		// The password label is cleared whenever the screen leaves the foreground, so it is blank
		// on return.
		pwdLabel.setText(StringDecoder.decodeLeading(new byte[0], -1712673295, -2095006745));
		
		super.onPause();
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns false without calling super, so the base class's back handling does not run
		// for this key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		}

		return super.onKeyDown(keyCode, event);
	}

	// 검사 예외를 감싸지 않고 그대로 던진다.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased, so the original Throwable is thrown as is while callers need
		// not declare checked exceptions.
		throw (T) thrown;
	}
}
