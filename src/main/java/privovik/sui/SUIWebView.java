/*
 * Opens financial service pages in a WebView and ties them to the user's selected public
 * certificate. setURLFinance registers a signing bridge from the app's certificate store and gives
 * it the chosen certificate's path and stored password. It then encrypts the primary and secondary
 * account numbers into request parameters and loads or posts to a server address picked by the
 * webview type and App.serverFlagD. Last, it sets a cookie and registers AndroidBridge. When a
 * page calls dreamCertChk, showSecurityKeypad starts the secure keypad activity through
 * m_ParentAcivity, so setActivity must run first. done handles an intent carrying the keypad's
 * encrypted input, checks the decrypted password against the selected certificate and loads a
 * follow-up page on success.
 */
package privovik.sui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.widget.TextView;
import android.widget.Toast;

import dorlato.securebrowser.SSLSignManager;

import com.selvetra.ks.KSCertificate;
import com.selvetra.ks.KSCertificateLoader;
import com.selvetra.ks.KSException;
import com.quarira.transkey.TransKeyActivity;
import com.quarira.transkey.TransKeyCipher;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Vector;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.view.other.JavascriptCallback2;

import privovik.lui.LLUIWebview;

import raltavio.datamanager.MTSPacketCert;

import unnamed.StringDecoder;
import unnamed.JongmokUtil;
import unnamed.RemoteLogger;
import unnamed.DisplayScale;

public class SUIWebView extends LLUIWebview {

	/**
	 * Server base addresses, decoded once per instance when it is built. Each KDREAM type has a
	 * test and a real variant, and setURLFinance picks one by App.serverFlagD.
	 */
	public java.lang.String TEST_SERVER = StringDecoder
			.decodeString1(-1942333165, 658789210, -914846499,
					new byte[]{}, -1634452194);
	public java.lang.String REAL_SERVER = StringDecoder.decodeString2(
			new byte[]{}, 2117135661,
			392277506, 1609641090);
	public java.lang.String KDREAM_TEST_SERVER = StringDecoder.decodeString3(
			-143156734, -1299227949,
			new byte[]{}, -1620422389);
	public java.lang.String KDREAM_REAL_SERVER = StringDecoder.decodeString4(1581490829, new byte[]{}, -1083315714, -570092126, -1757035302);
	public java.lang.String KDREAM_TEST_SERVER_Fu = StringDecoder.decodeString1(-1544393269, 1934718191, -1978150683, new byte[]{}, -1825313067);
	public java.lang.String KDREAM_REAL_SERVER_Fu = StringDecoder.decodeString5(875973919, new byte[]{}, -879262511, -1993705765);
	public java.lang.String KDREAM_TEST_SERVER_Fo = StringDecoder.decodeString6(-615994393, 1742997576, new byte[]{}, -517653450, 1981584753);
	public java.lang.String KDREAM_REAL_SERVER_Fo = StringDecoder.decodeString7(new byte[]{}, 600458862, 2055851410);
	public java.lang.String KDREAM_TEST_SERVER_FoFu = StringDecoder.decodeString2(new byte[]{}, -1523313770, 1248421390, 180092166);
	public java.lang.String KDREAM_REAL_SERVER_FoFu = StringDecoder.decodeString8(-879725261, 850006294, -1844870023, new byte[]{});
	public java.lang.String KDREAM_TEST_SERVER_Smart = StringDecoder.decodeString9(new byte[]{}, 1695297695, -1818345659, 1317080129, 958201505);
	public java.lang.String KDREAM_REAL_SERVER_Smart = StringDecoder.decodeString8(772175906, 132151308, 434175810, new byte[]{});

	/**
	 * Activity used to start the secure keypad for a result; it is set through setActivity and
	 * must be set before showSecurityKeypad runs.
	 */
	public Activity m_ParentAcivity;

	/**
	 * Type codes passed to setURLFinance. Codes 7 to 11 each have their own server pair. Any other
	 * value, such as 1 to 6, posts to TEST_SERVER or REAL_SERVER with the code appended to the
	 * form body.
	 */
	public final static int WEBVIEW_TYPE_FUND = 1;
	public final static int WEBVIEW_TYPE_FUNDMAEMAE = 2;
	public final static int WEBVIEW_TYPE_AUTOTRANSFER = 3;
	public final static int WEBVIEW_TYPE_JUMUNNAEYEOK = 4;
	public final static int WEBVIEW_TYPE_ELS = 5;
	public final static int WEBVIEW_TYPE_NOTICE = 6;

	public final static int WEBVIEW_TYPE_KDREAM_SERVICECHANGE = 7;
	public final static int WEBVIEW_TYPE_KDREAM_SERVICECHANGE_PASEANG = 8;
	public final static int WEBVIEW_TYPE_KDREAM_SERVICECHANGE_FO = 9;
	public final static int WEBVIEW_TYPE_KDREAM_SERVICECHANGE_FOFU = 10;
	public final static int WEBVIEW_TYPE_KDREAM_SERVICECHANGE_SMART = 11;

	public SUIWebView(Context context, AttributeSet attrs) throws UnsupportedEncodingException {
		super(context, attrs);
	}

	public SUIWebView(Context context, boolean bEnableNavigation) {
		super(context, bEnableNavigation);
	}

	/**
	 * Decrypts the password typed on the secure keypad and checks it against the selected
	 * unexpired certificate. An empty hex extra ends with a toast. A negative check result shows a
	 * toast, and only a result of zero or above loads the follow-up page.
	 */
	public void done(Intent data) {

			// 암호정보를 추출한다.
		String strEnc = data.getStringExtra(StringDecoder.decodeString2(new byte[]{}, -876697607, -1302442134, -34611417));

		String strHex = data.getStringExtra(StringDecoder.decodeString10(1537202415,
				new byte[]{}, 482825183));
		// The hex extra is dereferenced directly, so the intent must carry it; an empty value is
		// treated as no input.
		if (strHex.length() == 0) {
			Toast.makeText(
					((Activity) getContext()).getApplicationContext(),
					StringDecoder.decodeString1(1067434647, 529984371, -1721651808, new byte[]{}, 1814915158), Toast.LENGTH_LONG)
					.show();

			return;
		} else {

			// The stored index refers to the list after expired certificates are filtered out, the
			// same filtering getCertPath applies, so both pick the same certificate.
			int nPubCertSelected = App.getInstance().getCertStore().getSelectedPubCert();
			Vector<KSCertificate> pubCerts = null;
			try {
				pubCerts =

						KSCertificateLoader
								.FilterByExpiredTime(
										KSCertificateLoader
												.getUserCertificateList(App
														.getInstance()
														.getCertStore()));
			} catch (KSException err) {
			}
			// The selected certificate.
			KSCertificate selectedPubCert = pubCerts
					.elementAt(nPubCertSelected);

			// 암호를 암호패드로 설정하는 과정입니다.
			String strPwd = null;
			// The cipher key comes from the extra under the same key that showSecurityKeypad
			// fills. nLength sizes the output buffer and is 0 when the extra is absent.
			byte[] m_pHashVal = data
					.getByteArrayExtra(StringDecoder.decodeString1(-654288047, 225813893, -627038267, new byte[]{}, 558806794));
			int nLength = data.getIntExtra(StringDecoder.decodeString12(1857929318, -258066115, -1710635603, -2096559435, new byte[]{}), 0);
			try {
				TransKeyCipher tkCipher_ = new TransKeyCipher(
						StringDecoder.decodeString1(725994241, -2000001093, -123719185, new byte[]{}, 592420711));
				tkCipher_.setSecureKey(m_pHashVal);
				byte[] tkCipherInfo_ = new byte[nLength];
				// The decrypted bytes become the password only if decryption succeeds and
				// TextUtils.isGraphic finds a printable character. Otherwise strPwd stays null and
				// is still passed to the check below.
				if (tkCipher_.getDecryptCipherData(strEnc, tkCipherInfo_)) {
					String value = new String(tkCipherInfo_);
					if (TextUtils.isGraphic(value)) {
						strPwd = value;
					}
				}
			} catch (Exception e) {
				// 암호 복호 중에 에러가 발생하더라도 패스한다.
			}

			// Codes -1001 and -3002 get their own branch but show the same message as any other
			// negative result; zero or above counts as a matching password.
			int n = MTSPacketCert.CheckCertPasswd(selectedPubCert,strPwd);
			if ( n == -1001 || n==-3002){
				Toast.makeText(
						((Activity) getContext()).getApplicationContext(),
						StringDecoder.decodeString3(1463740201, -7513235, new byte[]{}, 476045619), Toast.LENGTH_LONG).show();
			}else if ( n < 0 ) {
				Toast.makeText(
						((Activity) getContext()).getApplicationContext(),
						StringDecoder.decodeString3(1463740201, -7513235, new byte[]{}, 476045619), Toast.LENGTH_LONG).show();
			}else{
				this.m_webView.loadUrl(StringDecoder.decodeString3(-929302076, 1156161004, new byte[]{}, 457597427)
				);
			}
		}
	}

	/**
	 * Returns the storage path of the selected certificate, indexing the unexpired list as done
	 * does. It returns null only when loading the list throws KSException.
	 */
	public String getCertPath() {
		Vector<KSCertificate> pubCerts = null;
		try {
			pubCerts =
					KSCertificateLoader
									.FilterByExpiredTime(
											KSCertificateLoader
													.getUserCertificateList(App
															.getInstance()
															.getCertStore()));
		} catch (KSException err) {
			return null;
		}

		// Container path of the selected public certificate.
		int nPubCertSelected = App.getInstance().getCertStore().getSelectedPubCert();
		KSCertificate selectedPubCert = pubCerts
				.elementAt(nPubCertSelected);
		return selectedPubCert.getPath();
	}

	public void setActivity(Activity _pActivity) {
		m_ParentAcivity = _pActivity;
	}

	// Registers the JavaScript bridges and loads the page for the given webview type.
	public void setURLFinance(final int _type) {



		// The certificate store's sign manager is exposed to page scripts as a JavaScript object,
		// and its string form is pushed to the remote log.
		SSLSignManager signManager = SSLSignManager.getInstance(App.getInstance()
				.getCertStore());

		this.m_webView.addJavascriptInterface(signManager,
				StringDecoder.decodeString8(1133821999, -1138713085, -924953181, new byte[]{}));
		RemoteLogger.pushToRemote(
				true,
				StringDecoder.decodeString2(new byte[]{}, 1230284127,
						602065964, 997795924),
				StringDecoder.decodeString6(
						1831018180, -1956200433, new byte[]{},
						-1722999334, -161303894) + signManager);

		String selCertPath;

		// With no certificates, the base path is a fixed decoded constant, the same one later
		// assigned to cookieName.
		if (App.getInstance().getService().getCertificateCount() <= 0) {
			selCertPath = StringDecoder.decodeString1(1307964572, -1224188218,
					-1700329974, new byte[0], -2089837266);
		} else {
			selCertPath = getCertPath();
		}
		// The first decoded file suffix under the certificate path is tried. If that file is
		// missing, the path switches to a second suffix and is used without a further check.
		String path = selCertPath
				+ StringDecoder.decodeString6(741090562,
				-1937358174, new byte[]{}, 1654446303,
				-120763003);
		File file = new File(path);
		if (!file.exists()) {
			path = selCertPath
					+ StringDecoder.decodeString12(-892720958,
							722099275, -803201214, 2111674538, new byte[]{});
			file = new File(path);
			file.exists();
		}
		// The stored certificate password and the chosen path are given to the sign manager as its
		// private-key information; only the path is written to the remote log.
		String pwd = App.getInstance().getService().GetCertPasswd();
		RemoteLogger.pushToRemote(true,
				StringDecoder.decodeString2(new byte[]{}, 1230284127, 602065964, 997795924),
				StringDecoder.decodeString9(new byte[]{}, -1261772415, -1854848014, 2034246709, 287340234) + path);
		signManager.setPrivInfo(path, pwd);

		// Both accounts go through processAccount before the parameters below are built from the
		// same user info fields.
		JongmokUtil.processAccount(App.getInstance().getUserInfo().primaryAccount);
		JongmokUtil.processAccount(App.getInstance().getUserInfo().secondaryAccount());


		String paramKey = StringDecoder.decodeString8(-1403842987, 1604317338, -54155936, new byte[]{});

		String cookieKey = StringDecoder.decodeString11(-806609990, -547909154, new byte[]{});

		String paramPrefix = JongmokUtil.getParamPrefix();

		String primaryAccount = App.getInstance().getUserInfo().primaryAccount;

		String second = App.getInstance().getUserInfo().secondaryAccount();

		// Each account parameter encrypts the prefix, a decoded separator and the account number
		// with paramKey. prefixParam encrypts the prefix alone and later becomes the cookie value.
		String primaryAccountParam =  JongmokUtil.encryptParam(paramKey, paramPrefix + StringDecoder.decodeString9(new byte[]{},
					-1608922603, 1055847680, 197767725, 1586669636) +primaryAccount);
		String secondaryAccountParam =  JongmokUtil.encryptParam(paramKey, paramPrefix + StringDecoder.decodeString9(new byte[]{}, -1608922603, 1055847680, 197767725, 1586669636) + second);
		String prefixParam =  JongmokUtil.encryptParam(paramKey, paramPrefix);

		String cookieName = StringDecoder.decodeString1(1307964572, -1224188218, -1700329974, new byte[0], -2089837266);
		// The cookie domain follows the same server flag that selects test or real URLs.
		String cookieDomain = App.serverFlagD ? StringDecoder.decodeString8(1191092740, 1739373613,
				1292410136, new byte[]{}) : StringDecoder.decodeString8(-750835027,
				341044757, 263028284, new byte[]{});

		// Type 7 is the only one loaded with GET, with the encrypted primary account appended
		// straight to the URL. Types 8 to 10 post it as the entire body.
		if (_type == WEBVIEW_TYPE_KDREAM_SERVICECHANGE) {
			if (App.serverFlagD)
				this.m_webView
						.loadUrl(
								KDREAM_TEST_SERVER
										+ primaryAccountParam
						);
			else
				this.m_webView
						.loadUrl(
								KDREAM_REAL_SERVER
										+ primaryAccountParam
						);
		} else if (_type == WEBVIEW_TYPE_KDREAM_SERVICECHANGE_PASEANG) {
			if (App.serverFlagD)
				this.m_webView.postUrl(KDREAM_TEST_SERVER_Fu
						, primaryAccountParam.getBytes());
			else
				this.m_webView.postUrl(KDREAM_REAL_SERVER_Fu
						, primaryAccountParam.getBytes());

		} else if (_type == WEBVIEW_TYPE_KDREAM_SERVICECHANGE_FO) {
			if (App.serverFlagD)
				this.m_webView.postUrl(KDREAM_TEST_SERVER_Fo
						, primaryAccountParam.getBytes());
			else
				this.m_webView.postUrl(KDREAM_REAL_SERVER_Fo
						, primaryAccountParam.getBytes());
		} else if (_type == WEBVIEW_TYPE_KDREAM_SERVICECHANGE_FOFU) {
			if (App.serverFlagD)
				this.m_webView.postUrl(KDREAM_TEST_SERVER_FoFu
						, primaryAccountParam.getBytes());
			else
				this.m_webView.postUrl(KDREAM_REAL_SERVER_FoFu
						, primaryAccountParam.getBytes());
		} else if (_type == WEBVIEW_TYPE_KDREAM_SERVICECHANGE_SMART) {
			// The smart type posts both encrypted accounts, each after a decoded field label.
			String account =
					StringDecoder.decodeString10(-2053250664,
									new byte[]{},
									-1883866750) + primaryAccountParam
							+ StringDecoder.decodeString7(new byte[]{}, -353999714, 1216427255)
							+ secondaryAccountParam;
			if (App.serverFlagD)
				this.m_webView.postUrl(KDREAM_TEST_SERVER_Smart, account.getBytes());
			else
				this.m_webView.postUrl(KDREAM_REAL_SERVER_Smart, account.getBytes());
		} else {

			// Remaining types post both accounts plus the type after a third label. For example,
			// type 3 appends the decimal text "3".
			String account = StringDecoder.decodeString10(-2053250664,
					new byte[]{}, -1883866750) + primaryAccountParam + StringDecoder.decodeString7(new byte[]{}, -353999714, 1216427255)
					+ secondaryAccountParam + StringDecoder.decodeString10(-392819310, new byte[]{}, 205226248) + _type;
					if (App.serverFlagD)
				this.m_webView.postUrl(TEST_SERVER, account.getBytes());
					else
						this.m_webView.postUrl(REAL_SERVER, account.getBytes());
		}

		// After the load or post call is issued, the cookie is set with the encrypted prefix under
		// cookieKey for the server-specific domain, with 180 as the last argument.
		setCookie(cookieKey, prefixParam, cookieDomain, 180);

		// AndroidBridge is registered last, after the page request has been started.
		this.m_webView.addJavascriptInterface(new AndroidBridge(),
				StringDecoder.decodeString2(new byte[]{}, 1370347538, 2045386595,703083396));
	}

	/**
	 * Object exposed to page scripts; its private constructor means only this class creates it.
	 */
	public class AndroidBridge implements JavascriptCallback2 {
		private AndroidBridge() {}

		@Override
		@JavascriptInterface
		public void dreamCertChk(final String chk){
			// The chk argument is not read. The keypad is opened from a new thread so the
			// JavaScript call returns at once, with a length limit of 100 and no TextView.
			new Thread(new Runnable() {
				@Override
				public void run() {
					showSecurityKeypad(
							StringDecoder.decodeString5(1376508575, new byte[]{}, 1286228751, 1108707855), false,
							100, null);
				}
			}).start();
		}
	}

	/**
	 * Builds a TransKeyActivity intent from fixed numeric options plus the title and length;
	 * _useSetting and _tv are not read. Screens 480 wide or narrower get an extra option set to 9.
	 * An empty byte array goes under the key that done later reads as the cipher key, and the
	 * activity starts with request code 2001.
	 */
	public void showSecurityKeypad(String _title, boolean _useSetting,
			int _pwdLength, TextView _tv) {
		final Intent intent = new Intent(((Activity) getContext())
				.getApplicationContext(), TransKeyActivity.class);
		// Secure keypad options.
		intent.putExtra(
				StringDecoder.decodeString9(new byte[]{},
						-577411235, -180219759, -104756995,
						-1507858626),
				5);
		
		intent.putExtra(
				StringDecoder.decodeString11(907883377, 1046652849,
						new byte[]{}), 2);
		intent.putExtra(
				StringDecoder.decodeString2(new byte[]{}, -547624852,
						857346571, -1061894804), _title);
		intent.putExtra(StringDecoder.decodeString4(376179284, new byte[]{}, -2053156645, -750531336, 437040506),
				_pwdLength);
		intent.putExtra(StringDecoder.decodeString2(new byte[]{}, 770275798, -801937709, -103088820),
				1);
		if (DisplayScale.getScreenWidth() <= 480) {
			intent.putExtra(StringDecoder.decodeString4(1996223402, new byte[]{}, -1884333790, -1233875550, 2070936620),
					9);
		}
		intent.putExtra(StringDecoder.decodeString6(-487755035, -1056659382, new byte[]{}, -1332563426, -434231895),
				1);

		 intent.putExtra(StringDecoder.decodeString1(-654288047, 225813893, -627038267,
		 new byte[]{}, 558806794),
		 new byte[] {});
		 intent.putExtra(StringDecoder.decodeString11(-670843308, -1163726106,
		 new byte[]{}), true);


		// 보안키패드를 띄워준다.
		m_ParentAcivity.startActivityForResult(intent, 2001);
	}


}
