/*
 * Shows the certificate held in the static certificate field and changes its password from three
 * masked fields. A tap on a field records that view in passwordView and starts TransKeyActivity
 * for a result. onActivityResult decrypts the returned data with TransKeyCipher and writes it into
 * the recorded view. The OK handler checks that the old password is present and that the two new
 * entries are present and equal. It then passes the certificate and the old and new data to a
 * static method found by reflection and acts on its integer result. certificate must be assigned
 * before the activity is created, because onCreate and onResume read it unguarded.
 */
package com.telvolin.cert;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selvetra.ks.KSCertificate;
import com.selvetra.ks.KSException;
import com.dalronia.securedata.ProtectedData;
import com.dalronia.securedata.SecureData;
import com.quarira.transkey.TransKeyActivity;
import com.quarira.transkey.TransKeyCipher;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.R;

import privovik.sui.SUIButton;
import privovik.sui.SUILabel;
import privovik.sui.SUISecureInput;

import unnamed.StringDecoder;
import unnamed.JongmokUtil;
import unnamed.RemoteLogger;
import unnamed.FontFactory;
import unnamed.DisplayScale;
import unnamed.MaskingTransformationMethod;

// Member and class names are decoded at run time and called by reflection.
public class MTSCertPasswd extends Activity {
	public static MTSCertMgmt certMgmt = null;
	/**
	 * Certificate shown and changed by this screen; being static, it is shared by every instance
	 * and has to be set by the caller before the activity starts.
	 */
	public static KSCertificate certificate = null;

	/**
	 * Current-password input; onResume gives it focus while its text is empty.
	 */
	public SUISecureInput oldPwInput;
	
	/**
	 * Only given focus when a new-password label is tapped; its text is never read in this class.
	 */
	public SUISecureInput oldPwInput2;

	/**
	 * New password as typed on the secure keypad; its text is set by onActivityResult or cleared
	 * by code, and read by the OK handler.
	 */
	public SUILabel newPwLabel1;
	
	/**
	 * Confirmation of the new password, compared with newPwLabel1 before the change is attempted.
	 */
	public SUILabel newPwLabel2;

	/**
	 * Title bar whose background onResume chooses from App.flagOa; it is assigned at the end of
	 * onCreate, which Android runs before onResume.
	 */
	public LinearLayout titleArea;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Any Throwable, including the checked exceptions of the reflective calls, is rethrown
		// through sneakyThrow, so a failure at any step aborts onCreate.
		try {
			super.onCreate(savedInstanceState);
			// The layout must be set before the findViewById lookups below, which would otherwise
			// return null.
			this.setContentView(R.layout.v_cert_passwd);

			// 인증서 리스트 정보
			LinearLayout certLayout = (LinearLayout) findViewById(R.id.cert_list_layout);
			// Base sizes are scaled to the screen by DisplayScale, X for horizontal and Y for
			// vertical values.
			int vm_tb = DisplayScale.scaleYPixel(10);
			int vm_left = DisplayScale.scaleXPixel(100);
			int vm_lr = DisplayScale.scaleXPixel(20);
			// The scaled sizes go to a four-int method looked up on the layout's runtime class;
			// the next statement obtains a ViewGroup.LayoutParams by a second reflective call and
			// sets its height to 123 scaled Y units.
			certLayout.getClass()
					.getMethod(StringDecoder.decodeTailPair(542029990, -1401623869, new byte[]{}),
							int.class, int.class, int.class, int.class)
					.invoke(certLayout, vm_left, vm_tb, vm_lr, vm_tb);
			((ViewGroup.LayoutParams) certLayout.getClass()
					.getMethod(StringDecoder.decodeHeadPair(new byte[]{}, -1596950376, -1609800715))
					.invoke(certLayout)).height = DisplayScale.scaleYPixel(123);

			// 정책 일련번호
			SUILabel cert_list_policy = (SUILabel) findViewById(R.id.cert_list_policy);
			// The four certificate labels share font size 13 and setTrucate(false); onResume
			// repeats the same setup and text loading.
			cert_list_policy.setFont(FontFactory.getFont(13));
			cert_list_policy.setTrucate(false);
			
			// Subject
			SUILabel cert_list_subject = (SUILabel) findViewById(R.id.cert_list_subject);
			cert_list_subject.setFont(FontFactory.getFont(13));
			cert_list_subject.setTrucate(false);

			// Issuer명
			SUILabel cert_list_issuer = (SUILabel) findViewById(R.id.cert_list_issuer);
			cert_list_issuer.setFont(FontFactory.getFont(13));
			cert_list_issuer.setTrucate(false);
			
			// 만료일자
			SUILabel cert_list_expire = (SUILabel) findViewById(R.id.cert_list_expire);
			cert_list_expire.setFont(FontFactory.getFont(13));
			cert_list_expire.setTrucate(false);
			cert_list_expire.setTextColorID(R.color.CertTextRed);
			
			// Each label's text is the String returned by a different no-argument method of the
			// certificate's runtime class; a non-String result would fail the cast and be
			// rethrown.
			if (cert_list_policy != null) {
				cert_list_policy.setText((String) certificate.getClass()
						.getMethod(StringDecoder.decodeHeadTriple(new byte[]{}, 1567881479,
								-1943176774, -1209686982)).invoke(certificate));
			}
			
			if (cert_list_subject != null) {
				cert_list_subject.setText((String) certificate.getClass()
						.getMethod(StringDecoder.decodeMidTriple(-895905627, 107218320,
								new byte[]{}, -284572195)).invoke(certificate));
			}

			if (cert_list_issuer != null) {
				cert_list_issuer.setText((String) certificate.getClass()
						.getMethod(StringDecoder.decodeSplitQuad(1061557857, new byte[]{},
								1543471254, -328379885, -1011154899)).invoke(certificate));
			}

			if (cert_list_expire != null) {
				cert_list_expire.setText((String) certificate.getClass()
						.getMethod(StringDecoder.decodeSplitQuad(-136595939, new byte[]{},
								-1209965181, 90474761, 1329483719)).invoke(certificate));
			}

			// 인증서 비밀번호 타이틀
			SUILabel cert_pw_title_text_label = (SUILabel) findViewById(R.id.cert_pw_title_text_label);
			cert_pw_title_text_label.setText(StringDecoder.decodeSplitPair(-705213141,
					new byte[]{}, 1720310981));
			cert_pw_title_text_label.setTextColorID(R.color.white);
			cert_pw_title_text_label.setFont(FontFactory.getFont(16));
			View cert_pw_title_marginview = findViewById(R.id.cert_pw_title_marginview);
			// The spacer's LayoutParams come from the same reflective lookup used for the
			// certificate layout; the cast assumes a LinearLayout parent, otherwise the
			// ClassCastException is rethrown.
			LinearLayout.LayoutParams paramLinear = (LinearLayout.LayoutParams) cert_pw_title_marginview
					.getClass()
					.getMethod(StringDecoder.decodeHeadPair(new byte[]{}, -1596950376, -1609800715))
					.invoke(cert_pw_title_marginview);
			paramLinear.topMargin = DisplayScale.scaleYPixel(6);
			paramLinear.bottomMargin = DisplayScale.scaleYPixel(6);
			paramLinear.rightMargin = DisplayScale.scaleXPixel(5);

			// 입력창 타이틀
			SUILabel cert_pw_middle_text_label = (SUILabel) findViewById(R.id.cert_pw_middle_text_label);
			cert_pw_middle_text_label.setTextColorID(R.color.CertText0);
			cert_pw_middle_text_label.setFont(FontFactory.getFont(12));

			// 입력창 리스트
			RelativeLayout cert_pw_middle_list_layout = (RelativeLayout) findViewById(R.id.cert_pw_middle_list_layout);
			((ViewGroup.LayoutParams) cert_pw_middle_list_layout.getClass()
					.getMethod(StringDecoder.decodeHeadPair(new byte[]{}, -1596950376, -1609800715))
					.invoke(cert_pw_middle_list_layout)).height = DisplayScale.scaleYPixel(123);
			
			// 입력창 라벨 색상
			((SUILabel) findViewById(R.id.cert_pw_old_label)).setTextColorID(R.color.CertText1);
			((SUILabel) findViewById(R.id.cert_pw_new1_label1)).setTextColorID(R.color.CertText1);
			((SUILabel) findViewById(R.id.cert_pw_new2_label1)).setTextColorID(R.color.CertText1);

			// 기존비밀번호
			oldPwInput = (SUISecureInput) findViewById(R.id.cert_pw_old_input);
			// A TransformationMethod only changes how the text is drawn, so getText still yields
			// the characters the OK handler reads.
			oldPwInput.setTransformationMethod(new MaskingTransformationMethod());

			// A tap clears this field's focus and opens the secure keypad with a title, useSetting
			// false, a length argument of 100 and this field as the view onActivityResult will
			// fill.
			oldPwInput.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					
					getOldPwInput(MTSCertPasswd.this).clearFocus();
					showTransKeyPad(StringDecoder.decodeSplitTriple(-572974531,
							new byte[]{}, 922700364, -1268319870), false, 100,
							getOldPwInput(MTSCertPasswd.this));
					
				}
			});

			// 변경하실비밀번호
			oldPwInput2 = (SUISecureInput) findViewById(R.id.cert_pw_old_input2);
			
			newPwLabel1 = (SUILabel) findViewById(R.id.cert_pw_new1_label2);
			newPwLabel1.setTransformationMethod(new MaskingTransformationMethod());

			// Both new-password labels move focus from oldPwInput to oldPwInput2 before opening
			// the keypad; only the title and the target view differ between them.
			newPwLabel1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					
					getOldPwInput(MTSCertPasswd.this).clearFocus();
					getOldPwInput2(MTSCertPasswd.this).requestFocus();
					showTransKeyPad(StringDecoder.decodeSplitTriple(396692561,
							new byte[]{}, -1910077687, 1295976741), false, 100,
							getNewPwLabel1(MTSCertPasswd.this));
					
				}
			});

			// 비밀번호 재입력
			newPwLabel2 = (SUILabel) findViewById(R.id.cert_pw_new2_label2);
			newPwLabel2.setTransformationMethod(new MaskingTransformationMethod());

			newPwLabel2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					
					getOldPwInput(MTSCertPasswd.this).clearFocus();
					getOldPwInput2(MTSCertPasswd.this).requestFocus();
					showTransKeyPad(StringDecoder.decodeMidTriple(523488092, -100953382,
							new byte[]{}, 595327548), false, 100,
							getNewPwLabel2(MTSCertPasswd.this));
					
				}
			});

			// 비밀번호 세팅
			SUIButton okButton = (SUIButton) findViewById(R.id.cert_pw_title_ok_btn);
			okButton.setTextColorID(R.color.white);
			okButton.setFont(FontFactory.getFont(14));
			okButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Any Throwable in the handler, including a failed reflective lookup, is
					// rethrown unchecked out of the click callback.
					try {
						SecureData oldProtectedData;
						SecureData newProtectedData;
						SecureData confirmProtectedData;

						// Each field's text is turned into a String and then a byte array by two
						// reflective calls and wrapped in a SecureData; all three fields use the
						// same two lookups.
						CharSequence oldText = getOldPwInput(MTSCertPasswd.this).getText();
						String oldString = (String) oldText.getClass()
								.getMethod(StringDecoder.decodeLateQuad(-1806882794, -739749476, -1897526,
										new byte[]{}, 602656596)).invoke(oldText);
						oldProtectedData = new SecureData((byte[]) oldString.getClass()
								.getMethod(StringDecoder.decodeTailQuad(1702098354, 654835767, 752002868,
										1144637594, new byte[]{})).invoke(oldString));

						CharSequence newText = getNewPwLabel1(MTSCertPasswd.this).getText();
						String newString = (String) newText.getClass()
								.getMethod(StringDecoder.decodeLateQuad(-1806882794, -739749476, -1897526,
										new byte[]{}, 602656596)).invoke(newText);
						newProtectedData = new SecureData((byte[]) newString.getClass()
								.getMethod(StringDecoder.decodeTailQuad(1702098354, 654835767, 752002868,
										1144637594, new byte[]{})).invoke(newString));

						CharSequence confirmText = getNewPwLabel2(MTSCertPasswd.this).getText();
						String confirmString = (String) confirmText.getClass()
								.getMethod(StringDecoder.decodeLateQuad(-1806882794, -739749476, -1897526,
										new byte[]{}, 602656596)).invoke(confirmText);
						confirmProtectedData = new SecureData((byte[]) confirmString.getClass()
								.getMethod(StringDecoder.decodeTailQuad(1702098354, 654835767, 752002868,
										1144637594, new byte[]{})).invoke(confirmString));
						
						// The checks run in a fixed order: an empty old password first, then an
						// empty new or confirm entry, then a mismatch. Each failure shows a long
						// toast and returns before the certificate is touched.
						try {

							if (!oldProtectedData.hasData()) {
								Toast toast = Toast.makeText(getApplicationContext(),
										StringDecoder.decodeHeadTriple(new byte[]{}, -1194178635, -948804625,
												1013041750), Toast.LENGTH_LONG);
								toast.show();
								return;
							}

							if (!newProtectedData.hasData() || !confirmProtectedData.hasData()) {
								Toast toast = Toast.makeText(getApplicationContext(),
										StringDecoder.decodeLateQuad(-1849599504, -2006206314, 1597191799,
												new byte[]{}, -410452714), Toast.LENGTH_LONG);
								toast.show();
								return;
							}

							// Both byte arrays are decoded with the default charset; identical
							// bytes give equal strings, so matching entries pass.
							if (!new String(newProtectedData.getData()).equals(new String(confirmProtectedData.getData()))) {
								Toast toast = Toast.makeText(getApplicationContext(),
										StringDecoder.decodeTailPair(1790445674, -623465758,
												new byte[]{}), Toast.LENGTH_LONG);
								toast.show();
								return;
							}

						} catch (KSException e) {
							// A KSException from these checks has a no-argument method invoked on
							// it, and the handler returns without attempting the change.
							e.getClass()
									.getMethod(StringDecoder.decodeSplitPair(-934399519, new byte[]{},
											198029489)).invoke(e);
							return;
						}

						// The change is a static method on a class named at run time, taking
						// KSCertificate and two ProtectedData values. Only the old and new data
						// are passed; the confirmation was used only in the check above. The
						// Integer result is unboxed, so a null return would throw.
						int result = (Integer) Class.forName(StringDecoder.decodeLateQuad(218945334, 1987286951,
								1574869965, new byte[]{}, 1800771155))
								.getMethod(StringDecoder.decodeHeadPair(new byte[]{}, 853858391, 1241805193),
										KSCertificate.class, ProtectedData.class, ProtectedData.class)
								.invoke(null, certificate, oldProtectedData, newProtectedData);

						// -1001 and -3001 to -3003 fall through to the error message; other codes are ignored
						if (result != -1001) {
							// Zero is the success path. It shows a toast, sets all three fields to
							// the same decoded text and leaves the screen through
							// runBackkeyAction(0).
							if (result == 0) {

								Context context = getApplicationContext();
								CharSequence text = StringDecoder.decodeHeadQuad(new byte[]{},
										-611825726, 1984435307, 898562230, 1211940742);
								int duration = Toast.LENGTH_LONG;

								// The toast is created by a static reflective call taking Context,
								// CharSequence and int, and is then shown through a no-argument
								// call; the result must be a Toast or the cast fails.
								Toast toast = (Toast) Class.forName(StringDecoder.decodeTailPair(496028996,
										-2082570762, new byte[]{}))
										.getMethod(StringDecoder.decodeSplitPair(-1507367574, new byte[]{},
												-127080186), Context.class, CharSequence.class, int.class)
										.invoke(null, context, text, duration);
								toast.getClass()
										.getMethod(StringDecoder.decodeTailQuad(1243458526, 768589480,
												1512280255, 751353891, new byte[]{})).invoke(toast);

								getOldPwInput(MTSCertPasswd.this).setText(StringDecoder.decodeLateQuad(
										-2103971757, 1459702990, -1465193867, new byte[0], 1467711422));
								getNewPwLabel1(MTSCertPasswd.this).setText(StringDecoder.decodeLateQuad(
										-2103971757, 1459702990, -1465193867, new byte[0], 1467711422));
								getNewPwLabel2(MTSCertPasswd.this).setText(StringDecoder.decodeLateQuad(
										-2103971757, 1459702990, -1465193867, new byte[0], 1467711422));

								// On API level 30 and above, a String from another certificate
								// getter is passed to JongmokUtil.saveCertName; below 30 nothing
								// is saved.
								if(Build.VERSION.SDK_INT >= 30){
									JongmokUtil.saveCertName((String) certificate.getClass()
											.getMethod(StringDecoder.decodeMidQuad(1413415810, -1142120433,
													new byte[]{}, 2094400459, -1421767529))
											.invoke(certificate));
								}

								// This return keeps the success path out of the error toast built
								// below.
								App.getInstance().getMainActivity().runBackkeyAction(0);
								return;
							}
							// Worked cases: a result of -3002 breaks out here and reaches the
							// error toast, which shows -3002 between two decoded strings; a result
							// of 7 takes the default branch and the handler ends with no message.
							switch (result) {
							case -3003:
							case -3002:
							case -3001:
								break;
							default:
								return;
							}
						}

						Context context = getApplicationContext();
						// Three reflective appends, taking a String, an int and a String, build
						// the message. Each call returns the builder, which is reassigned so that
						// the chain continues on it.
						StringBuilder builder = new StringBuilder();
						builder = (StringBuilder) builder.getClass()
								.getMethod(StringDecoder.decodeHeadPair(new byte[]{}, -1961142422, 294283791),
										String.class)
								.invoke(builder, StringDecoder.decodeHeadPair(new byte[]{}, -1698758421, -1403626736));
						builder = (StringBuilder) builder.getClass()
								.getMethod(StringDecoder.decodeHeadPair(new byte[]{}, -1961142422, 294283791),
										int.class)
								.invoke(builder, result);
						builder = (StringBuilder) builder.getClass()
								.getMethod(StringDecoder.decodeHeadPair(new byte[]{}, -1961142422, 294283791),
										String.class)
								.invoke(builder, StringDecoder.decodeMidQuad(156945600, 1623882302, new byte[]{},
										-284085979, -2146056767));
						// The message String comes from the same no-argument lookup used on the
						// field texts above.
						String message = (String) builder.getClass()
								.getMethod(StringDecoder.decodeLateQuad(-1806882794, -739749476, -1897526,
										new byte[]{}, 602656596)).invoke(builder);

						Toast toast = (Toast) Class.forName(StringDecoder.decodeTailPair(496028996, -2082570762,
								new byte[]{}))
								.getMethod(StringDecoder.decodeSplitPair(-1507367574, new byte[]{}, -127080186),
										Context.class, CharSequence.class, int.class)
								.invoke(null, context, message, Toast.LENGTH_LONG);
						toast.getClass()
								.getMethod(StringDecoder.decodeTailQuad(1243458526, 768589480, 1512280255,
										751353891, new byte[]{})).invoke(toast);

					} catch (Throwable e) {
						// The handler's catch rethrows through sneakyThrow, so no failure is
						// swallowed here.
						throw sneakyThrow(e);
					}
				}
			});

			// 닫기버튼
			SUIButton btBack = (SUIButton) findViewById(R.id.cert_pw_title_back_btn);
			btBack.setTextColorID(R.color.white);
			btBack.setFont(FontFactory.getFont(12));
			// The LayoutParams are cast to LinearLayout.LayoutParams, so the back button must sit
			// in a LinearLayout or the cast throws.
			LinearLayout.LayoutParams paramsdel = (LinearLayout.LayoutParams) btBack
					.getLayoutParams();
			paramsdel.topMargin = DisplayScale.scaleYPixel(6);
			paramsdel.bottomMargin = DisplayScale.scaleYPixel(6);
			paramsdel.leftMargin = DisplayScale.scaleXPixel(3);
			// Only the right padding is non-zero: six scaled X units.
			btBack.setPadding(0, 0, // left, top
					DisplayScale.scaleXPixel(6), 0);

			// Closing replaces the text of all three fields with the same decoded text, then hands
			// control back through runBackkeyAction(0).
			btBack.setOnClickListener(new SUIButton.OnClickListener() {
				@Override
				public void onClick(View v) {

					getOldPwInput(MTSCertPasswd.this).setText(StringDecoder.decodeTailPair(1995083771, -37092022, new byte[0]));
					getNewPwLabel1(MTSCertPasswd.this).setText(StringDecoder.decodeTailPair(1995083771, -37092022, new byte[0]));
					getNewPwLabel2(MTSCertPasswd.this).setText(StringDecoder.decodeTailPair(1995083771, -37092022, new byte[0]));

					App.getInstance().getMainActivity().runBackkeyAction(0);

				}
			});

			// titleArea is assigned last, after every listener is attached; it is first read in
			// onResume.
			titleArea = (LinearLayout)findViewById(R.id.common_titlearea);
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}
	
	/**
	 * Static accessors let the anonymous listeners reach this activity's fields through
	 * MTSCertPasswd.this; each returns its field as is, which is null until onCreate assigns it.
	 */
	public static SUISecureInput getOldPwInput(MTSCertPasswd obj) {
		return obj.oldPwInput;
	}
	
	public static SUISecureInput getOldPwInput2(MTSCertPasswd obj) {
		return obj.oldPwInput2;
	}

	public static SUILabel getNewPwLabel1(MTSCertPasswd obj) {
		return obj.newPwLabel1;
	}
	
	public static SUILabel getNewPwLabel2(MTSCertPasswd obj) {
		return obj.newPwLabel2;
	}
	
	/**
	 * Back is handled entirely by the main activity's runBackkeyAction(0). Returning true keeps
	 * super from applying its own back handling; every other key goes to super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			App.getInstance().getMainActivity().runBackkeyAction(0);
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Reloads the certificate labels each time the screen resumes and sets the title background.
	 * It also schedules focus on an empty old-password input. super.onResume runs last and is
	 * skipped if any earlier step throws.
	 */
	@Override
	public void onResume() {
		try {
			SUILabel cert_list_policy = (SUILabel) findViewById(R.id.cert_list_policy);
			cert_list_policy.setFont(FontFactory.getFont(13));
			cert_list_policy.setTrucate(false);

			// Subject
			SUILabel cert_list_subject = (SUILabel) findViewById(R.id.cert_list_subject);
			cert_list_subject.setFont(FontFactory.getFont(13));
			cert_list_subject.setTrucate(false);

			// Issuer명
			SUILabel cert_list_issuer = (SUILabel) findViewById(R.id.cert_list_issuer);
			cert_list_issuer.setFont(FontFactory.getFont(13));
			cert_list_issuer.setTrucate(false);

			// 만료일자
			SUILabel cert_list_expire = (SUILabel) findViewById(R.id.cert_list_expire);
			cert_list_expire.setFont(FontFactory.getFont(13));
			cert_list_expire.setTrucate(false);
			cert_list_expire.setTextColorID(R.color.CertTextRed);
			
			if (cert_list_policy != null) {
				cert_list_policy.setText((String) certificate.getClass()
						.getMethod(StringDecoder.decodeHeadTriple(new byte[]{}, 1567881479,
								-1943176774, -1209686982)).invoke(certificate));
			}
			
			if (cert_list_subject != null) {
				cert_list_subject.setText((String) certificate.getClass()
						.getMethod(StringDecoder.decodeMidTriple(-895905627, 107218320,
								new byte[]{}, -284572195)).invoke(certificate));
			}

			if (cert_list_issuer != null) {
				cert_list_issuer.setText((String) certificate.getClass()
						.getMethod(StringDecoder.decodeSplitQuad(1061557857, new byte[]{},
								1543471254, -328379885, -1011154899)).invoke(certificate));
			}

			if (cert_list_expire != null) {
				cert_list_expire.setText((String) certificate.getClass()
						.getMethod(StringDecoder.decodeSplitQuad(-136595939, new byte[]{},
								-1209965181, 90474761, 1329483719)).invoke(certificate));
			}

			// App.flagOa chooses between two drawable resources, passed as an int to a reflective
			// method on the title area.
			if(App.flagOa){
				titleArea.getClass()
						.getMethod(StringDecoder.decodeLateQuad(1457203995, 567393432, 64544321,
								new byte[]{}, 722109598), int.class)
						.invoke(titleArea, R.drawable.v_cert_ttile_bg);
			}else{
				titleArea.getClass()
						.getMethod(StringDecoder.decodeLateQuad(1457203995, 567393432, 64544321,
								new byte[]{}, 722109598), int.class)
						.invoke(titleArea, R.drawable.c_calcu_title_bg);
			}
			
			// The old-password text becomes a String, and an Integer from a no-argument method on
			// that String decides the branch; at 0 or less, focus is requested later.
			CharSequence oldText = oldPwInput.getText();
			String oldString = (String) oldText.getClass()
					.getMethod(StringDecoder.decodeSplitQuad(-787681183, new byte[]{}, -1248205185,
							-392561199, 1082174040)).invoke(oldText);
			if((Integer) oldString.getClass()
					.getMethod(StringDecoder.decodeHeadQuad(new byte[]{}, -1058024838, -73089732,
							-2109811438, -1044951506)).invoke(oldString) <= 0) {
				// new Handler() binds to the current thread's looper, here the main thread. It
				// receives the Runnable and 100L through a reflective call taking Runnable and
				// long.
				Handler landHanlder = new Handler();
				boolean result = (Boolean) landHanlder.getClass()
						.getMethod(StringDecoder.decodeHeadPair(new byte[]{}, -581056571, -1497307122),
								Runnable.class, long.class)
						.invoke(landHanlder, new Runnable() {
							@Override
							public void run() {
								getOldPwInput(MTSCertPasswd.this).requestFocus();
							}
						}, 100L);
			}

			super.onResume();
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}
	
	/**
	 * Target of the next keypad result: showTransKeyPad sets it and onActivityResult writes into
	 * it, so only the most recently opened field receives text.
	 */
	public TextView passwordView;

	/**
	 * Builds the Intent for TransKeyActivity, adding each option through the same two-argument
	 * reflective method keyed by decoded names. The options are the int values 5, 2 and 1, the
	 * title, the length argument, and the seed bytes, and a final true flag. The activity is then
	 * started with request code 0.
	 */
	public void showTransKeyPad(String _title, boolean _useSetting, int _pwdLength,
			TextView _tv) {
		try {
			passwordView = _tv;
			Intent intent = new Intent(MTSCertPasswd.this, TransKeyActivity.class);

			intent.getClass()
					.getMethod(StringDecoder.decodeSplitPair(-834074381, new byte[]{}, 577353701),
							String.class, int.class)
					.invoke(intent, StringDecoder.decodeTailTriple(2038503169, -1937339003, 1189839586,
							new byte[]{}), 5);

			intent.getClass()
					.getMethod(StringDecoder.decodeSplitPair(-834074381, new byte[]{}, 577353701),
							String.class, int.class)
					.invoke(intent, StringDecoder.decodeSplitQuad(-609508058, new byte[]{},
							12406452, 1466479140, -403733068), 2);

			intent.getClass()
					.getMethod(StringDecoder.decodeSplitPair(-834074381, new byte[]{}, 577353701),
							String.class, String.class)
					.invoke(intent, StringDecoder.decodeSplitPair(12038144, new byte[]{}, -678603645), _title);

			intent.getClass()
					.getMethod(StringDecoder.decodeSplitPair(-834074381, new byte[]{}, 577353701),
							String.class, int.class)
					.invoke(intent, StringDecoder.decodeTailQuad(-1052492099, 998711264, 1770619336,
							-558033989, new byte[]{}), _pwdLength);

			intent.getClass()
					.getMethod(StringDecoder.decodeSplitPair(-834074381, new byte[]{}, 577353701),
							String.class, int.class)
					.invoke(intent, StringDecoder.decodeMidQuad(436362776, -928768595,
							new byte[]{}, -304765448, 2028666015), 1);

			// A screen width of 480 or less adds one more int option with value 9; wider screens
			// leave that entry out.
			if (DisplayScale.getScreenWidth() <= 480) 
				intent.getClass()
						.getMethod(StringDecoder.decodeSplitPair(-834074381, new byte[]{}, 577353701),
								String.class, int.class)
						.invoke(intent, StringDecoder.decodeMidQuad(-501971590, 1259478791,
								new byte[]{}, -1118772508, 1289877473), 9);

			intent.getClass()
					.getMethod(StringDecoder.decodeSplitPair(-834074381, new byte[]{}, 577353701),
							String.class, int.class)
					.invoke(intent, StringDecoder.decodeHeadPair(new byte[]{}, 1017870452, -618601338), 1);

			// Each pass stores at index i the Character that a one-int method of the decoded
			// string returns for i, narrowed by the byte cast; for example, char 0x141 becomes
			// byte 0x41. The loop bound is an Integer from a no-argument method on the same string
			// and must not exceed 16.
			int ITranskeySize = 16;
			byte[] byteSeedKeyData = new byte[ITranskeySize];
			String seedKeyString = StringDecoder.decodeHeadPair(new byte[]{}, -400928407, -295391238);

			for (int i = 0; i < (Integer) seedKeyString.getClass()
					.getMethod(StringDecoder.decodeHeadQuad(new byte[]{}, -1058024838, -73089732,
							-2109811438, -1044951506)).invoke(seedKeyString); i++) {
				byteSeedKeyData[i] = (byte) ((Character) seedKeyString.getClass()
						.getMethod(StringDecoder.decodeHeadQuad(new byte[]{}, -514767514, 518511565,
								200831378, -514863630), int.class)
						.invoke(seedKeyString, i)).charValue();
			}

			// The extra name here comes from the same decode call that onActivityResult uses to
			// read a byte array back, and that array becomes the cipher's secure key.
			intent.getClass()
					.getMethod(StringDecoder.decodeSplitPair(-834074381, new byte[]{}, 577353701),
							String.class, byte[].class)
					.invoke(intent, StringDecoder.decodeTailQuad(-842839837, 1801363417, -291848265,
							-1963074201, new byte[]{}), byteSeedKeyData);

			intent.getClass()
					.getMethod(StringDecoder.decodeSplitPair(-834074381, new byte[]{}, 577353701),
							String.class, boolean.class)
					.invoke(intent, StringDecoder.decodeSplitPair(132103195, new byte[]{}, 2073247694), true);

			// Request code 0 is not checked in onActivityResult, which treats every result as a
			// keypad result.
			startActivityForResult(intent, 0);

		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	/**
	 * Sets the main activity's isFromCert flag before anything else, so it is set even when data
	 * is null or decryption fails.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			super.onActivityResult(requestCode, resultCode, data);

			App.getInstance().getMainActivity().isFromCert = true;
			
			// A null Intent is only logged to file through RemoteLogger, and the target view keeps
			// its text.
			if (data == null) {
				RemoteLogger.writeToFile(true, StringDecoder.decodeTailPair(1869092236, -1231021364, new byte[]{}),
						StringDecoder.decodeMidQuad(-1671130617, -2040557549, new byte[]{}, 1238652664, 253668743));
				return;
			}
			// resultCode 0 equals Activity.RESULT_CANCELED. An error String is read from the
			// Intent, replaced by a decoded default when absent, and logged between two decoded
			// strings.
			if (resultCode == 0) {
				String errorMsgString = (String) data.getClass()
						.getMethod(StringDecoder.decodeTailPair(-1790407270, -717034908, new byte[]{}),
								String.class)
						.invoke(data, StringDecoder.decodeMidTriple(1918545863, -258689072, new byte[]{},
								-467080518));
				if (errorMsgString == null) {
					errorMsgString = StringDecoder.decodeSplitPair(584716341, new byte[0], -1406497310);
				}

				String tag = StringDecoder.decodeTailPair(1869092236, -1231021364, new byte[]{});
				StringBuilder builder = new StringBuilder();
				builder = (StringBuilder) builder.getClass()
						.getMethod(StringDecoder.decodeHeadTriple(new byte[]{}, -1592426786, 1816498486,
								-1882589845), String.class)
						.invoke(builder, StringDecoder.decodeHeadPair(new byte[]{}, -1816271123, -1506781760));
				builder = (StringBuilder) builder.getClass()
						.getMethod(StringDecoder.decodeHeadTriple(new byte[]{}, -1592426786, 1816498486,
								-1882589845), String.class)
						.invoke(builder, errorMsgString);
				builder = (StringBuilder) builder.getClass()
						.getMethod(StringDecoder.decodeHeadTriple(new byte[]{}, -1592426786, 1816498486,
								-1882589845), String.class)
						.invoke(builder, StringDecoder.decodeTailQuad(1427008450, -1960061634, -754120254,
								772875670, new byte[]{}));

				RemoteLogger.writeToFile(true, tag,
						(String) builder.getClass()
								.getMethod(StringDecoder.decodeSplitQuad(-787681183, new byte[]{}, -1248205185,
										-392561199, 1082174040)).invoke(builder));
			} else {
				// Otherwise three values are read from the Intent: the encrypted String, the byte
				// array stored under the seed key's extra name, and an int with default 0 that
				// sizes the plain-text buffer.
				String encryptedData = (String) data.getClass()
						.getMethod(StringDecoder.decodeTailPair(-1790407270, -717034908, new byte[]{}),
								String.class)
						.invoke(data, StringDecoder.decodeTailTriple(-1579559630, -71855722, 1628657997,
								new byte[]{}));

				byte[] digestData = (byte[]) data.getClass()
						.getMethod(StringDecoder.decodeTailPair(-1029015523, -1310775644, new byte[]{}),
								String.class)
						.invoke(data, StringDecoder.decodeTailQuad(-842839837, 1801363417, -291848265,
								-1963074201, new byte[]{}));

				int inputDataLengthOfCipher = (Integer) data
						.getClass()
						.getMethod(StringDecoder.decodeMidQuad(310795349, -1025667498, new byte[]{},
								-383999880, 1241760603), String.class, int.class)
						.invoke(data, StringDecoder.decodeMidQuad(876671337, -291375264, new byte[]{},
								604771883, -46642668), 0);

				// Any Exception in decryption, including NegativeArraySizeException from a
				// negative length, is caught silently and leaves the view as it was.
				try {

					TransKeyCipher cipher = new TransKeyCipher(
							StringDecoder.decodeTailPair(-1915332308, -2114622834, new byte[]{}));
					cipher.setSecureKey(digestData);

					// With a length of 8, an 8-byte buffer is filled by getDecryptCipherData. With
					// the default 0, the decoded string is empty, TextUtils.isGraphic returns
					// false for it, and the view is not updated.
					byte[] plainBytes = new byte[inputDataLengthOfCipher];
					if (cipher.getDecryptCipherData(encryptedData, plainBytes)) {
						// 복호화된 데이터를 사용한다.

						// plainBytes 데이터가 맞는지 체크
						String tempString = new String(plainBytes);
						// The text is written only when TextUtils.isGraphic finds at least one
						// printable character; otherwise the view keeps its previous text.
						if (TextUtils.isGraphic(tempString)) {
							if (passwordView != null) {
								passwordView.setText(tempString);
							}
						}

					} else {

						// When decryption reports failure, the view gets the same decoded default
						// used above for a missing error message.
						passwordView.setText(StringDecoder.decodeSplitPair(584716341, new byte[0], -1406497310));

					}

				} catch (java.lang.Exception e) {

				}

			}
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	// rethrows any throwable, checked ones included, without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased at run time, so the original Throwable is thrown unchanged. The
		// RuntimeException return type only lets callers write throw sneakyThrow(e), and the
		// method never returns normally.
		throw (T) thrown;
	}
}
