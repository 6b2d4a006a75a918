/*
 * Runs a billing page in a full-screen WebView and reports how it ended to the calling activity
 * through setResult. onCreate reads the caller's Intent extras and picks one of two base URLs. It
 * encrypts one of two extras, chosen by the operation extra, into hex with SEED in CBC mode and
 * appends it, plus an optional serial, to the URL. The page ends the flow by calling the two
 * bridge methods, which hop to the main thread through handler and call returnSuccess or
 * returnCancel. Load errors, a refused certificate dialog and a confirmed back press also end in
 * returnCancel. is_main_server is set once in onCreate and read by every method to decide whether
 * verbose traces are logged.
 */
package com.dalronia.certmanager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.selvetra.ks.KSSeed;
import com.stealien.const_;

import java.math.BigInteger;
import java.net.URISyntaxException;

public class BillActivity extends Activity
{
	private String TAG = this.getClass().getSimpleName().trim();
	
	public static final int ID = 1001;
	
	private static final String BILL_URL_TEST = "https://billing-test.example/mo/bill/req.jsp";
	private static final String BILL_URL_MAIN = "https://billing.example/mo/bill/req.jsp";
	
	public static final String SERIAL = "SERIAL";
	public static final String TNO = "TNO";
	public static final String REFERENCE = "REFERENCE";
	public static final String IS_MAIN_SERVER = "IS_MAIN_SERVER";
	public static final String UPDATE = "UPDATE";
	public static final String ISSUE = "ISSUE";
	public static final String OPERATION = "OPERATION";

	public static final String REASON = "REASON";
	
	/**
	 * Created in onCreate on the main thread; the bridge methods post to it because WebView
	 * invokes JavascriptInterface methods on a background thread, not the UI thread.
	 */
	private Handler handler;
	/**
	 * Shown just before the first load, then set back to null once dismissed, so onPageFinished
	 * dismisses it at most once.
	 */
	private ProgressDialog progressDialog = null;
	
	/**
	 * Read from the calling Intent in onCreate and defaults to false; while false, Log.v traces of
	 * URLs and encrypted values are written.
	 */
	private boolean is_main_server = false;
	
	final Context myApp = this;
	
	/**
	 * Encrypts the platform-default bytes of msg with encryptSeed and returns the ciphertext as
	 * lower-case hex digits with extra prefixes for short or odd lengths.
	 */
	private String encrypt(String msg)
	{
		byte[] KEY = const_.S4(11305).getBytes();
		byte[] IV = const_.S4(11306).getBytes();
		
		byte[] SEEDEncrypted = encryptSeed(msg.getBytes(), IV, KEY);
		
		// BigInteger(1, ...) reads the bytes as an unsigned number, so leading zero digits are
		// lost. A 16-byte ciphertext starting with byte 0x00 gives 30 hex chars instead of 32, and
		// one starting with 0x0N gives 31. A null array from encryptSeed makes this constructor
		// throw.
		String enc = new BigInteger(1, SEEDEncrypted).toString(16);
		
		// Only the exact 30-character case gets this fixed prefix; longer ciphertexts that lose a
		// zero byte are not matched here.
		if (enc.length() == 30) 
		{
			enc = const_.S4(11307) + enc;
		}
		
		if (!is_main_server)
		{
			Log.v(TAG, const_.S4(11310) + enc + const_.S4(11309) + enc.length() + const_.S4(11308));
		}
		
		// An odd length, such as 31 from one dropped leading digit, gets one more fixed prefix
		// before the value is returned.
		if (enc.length() % 2 == 1) 
		{
			enc = const_.S4(11311) + enc;
		}
		
		if (!is_main_server)
		{
			Log.v(TAG, const_.S4(11310) + enc + const_.S4(11309) + enc.length() + const_.S4(11308));
		}
		return enc;
	}
	
	// SEED 암호화 
	public static byte[] encryptSeed(byte[] plainBytes, byte[] keyBytes, byte[] ivBytes)
	{
		// Returns null instead of throwing if CBCEncrypt fails; the exception is only printed.
		int byteSize = 16;
		// pad up to a full 16-byte block, each pad byte holding the pad length
		int nPad = byteSize - plainBytes.length % byteSize;
		// nPad is always between 1 and 16. A 5-byte input gets 11 bytes of value 11, for 16 in
		// total, and a 16-byte input gets a whole extra block of sixteen 16s, so padding is never
		// empty.
		byte[] encPad = new byte[(plainBytes.length + nPad)];
		System.arraycopy(plainBytes, 0, encPad, 0, plainBytes.length);
		for (int i = 0; i < nPad; ++i) 
		{
			encPad[plainBytes.length + i] = (byte)nPad;
		}
		byte[] encrypted = null;
		try 
		{
			encrypted = new KSSeed().CBCEncrypt(encPad, keyBytes, ivBytes);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return encrypted;
	}
	
	/**
	 * Ends the activity with RESULT_CANCELED, putting the message as an extra on the same Intent
	 * that started it, so the caller gets its own extras back along with the reason.
	 */
	private void returnCancel(String message)
	{
		if (!is_main_server)
		{
			Log.v(TAG, const_.S4(11312) + message);
		}
		
		Intent intent = getIntent();
		intent.putExtra(const_.S4(11313), message);
		setResult(RESULT_CANCELED, intent);
		finish();
	}
	
	/**
	 * Ends the activity with RESULT_OK and hands back the launching Intent with no extras added.
	 */
	private void returnSuccess()
	{
		if (!is_main_server)
		{
			Log.v(TAG, const_.S4(11314));
		}
		
		setResult(RESULT_OK, getIntent());
		finish();
	}
		
	public class WebViewJavaScriptInterface
	{	
		public WebViewJavaScriptInterface(Context context)
		{

		}
	}
	
	/**
	 * Invoked by page script through the bridge registered in onCreate; the finish is posted to
	 * handler so returnCancel runs on the main thread.
	 */
	@JavascriptInterface
	public void billCanceled(final String message)
	{
		System.out.println(const_.S4(11315));
		handler.post(
			new Runnable()
			{
				public void run()
				{
					returnCancel(message);
				}
			}
		);		
	}
	
	/**
	 * Same hand-off as billCanceled, ending with RESULT_OK instead.
	 */
	@JavascriptInterface
	public void billFinished()
	{
		System.out.println(const_.S4(11316));
		handler.post(
			new Runnable()
			{
				public void run()
				{
					returnSuccess();
				}
			}
		);		
	}
	
	/**
	 * Replaces the default back action with a non-cancelable confirmation, since super is never
	 * called. The positive button ends the flow through returnCancel; the negative one only closes
	 * the dialog and leaves the page open.
	 */
	@Override
	public void onBackPressed()
	{
		final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setMessage(const_.S4(11317)).setCancelable(false).setPositiveButton(const_.S4(11318),new DialogInterface.OnClickListener() {
			public void onClick(final DialogInterface dialog, final int id) {
				returnCancel(const_.S4(11255));
			}
		}).setNegativeButton(const_.S4(11319),new DialogInterface.OnClickListener() {
			public void onClick(final DialogInterface dialog, final int id) {
				dialog.cancel();
			}
		});

		final AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.setTitle(const_.S4(11320));
		alertDialog.show();
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Log.i(const_.S4(11321), const_.S4(11322));
		
		// Must come before setContentView, as the framework requires window features to be
		// requested before content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// This same layout is handed to PopupWebChromeClient, which adds popup WebViews to it on
		// top of the main one.
		RelativeLayout relativeLayout = new RelativeLayout(this);
		RelativeLayout.LayoutParams relativeParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		relativeLayout.setLayoutParams(relativeParam);

		WebView webView = new WebView(this);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		webView.setLayoutParams(layoutParams);
		relativeLayout.addView(webView);

		setContentView(relativeLayout);
		
		// Created before the bridge is attached and the page is loaded, so bridge callbacks from
		// the page find it set.
		handler = new Handler();
		
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDefaultTextEncodingName(const_.S4(11323));
		
		// With both settings on, windows opened by script go to
		// PopupWebChromeClient.onCreateWindow instead of replacing the billing page.
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setSupportMultipleWindows(true);
		webView.setWebChromeClient(new PopupWebChromeClient(this, webView, relativeLayout));
		webView.setWebViewClient(new MyWebViewClient());

		// Exposes this activity's @JavascriptInterface methods, billCanceled and billFinished, to
		// page script under the name from const_.S4(11324).
		webView.addJavascriptInterface(this, const_.S4(11324));
		webView.getSettings().setDomStorageEnabled(true);
		
		// Mixed-content mode and third-party cookie settings exist only from API 21, so older
		// devices skip them.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			WebSettings webSettings = webView.getSettings();
			webSettings.setMixedContentMode(0);

			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.setAcceptCookie(true);
			cookieManager.setAcceptThirdPartyCookies(webView, true);
		}

		Intent callingIntent = getIntent();
		// A missing extra gives false, selecting the second base URL and enabling verbose logs.
		is_main_server = callingIntent.getBooleanExtra(const_.S4(11325), false);

		String url = is_main_server == true ? const_.S4(11326) : const_.S4(11327);
		
		if (!is_main_server)
		{
			Log.v(TAG, const_.S4(11328) + url);
		}
		
		// The caller must supply this extra, since a null value makes equalsIgnoreCase throw. An
		// operation matching neither branch goes to returnCancel.
		String operation = callingIntent.getStringExtra(const_.S4(11329));
		if (operation.equalsIgnoreCase(const_.S4(11330)))
		{
			String tno = callingIntent.getStringExtra(const_.S4(11331));
			if (tno.length() == 0)
			{
				returnCancel(const_.S4(11332));
			}
			
			// The encrypted hex, not the raw value, is appended after the separator text from
			// const_.S4(11333).
			String encTNO = encrypt(tno);
			url += (const_.S4(11333) + encTNO);
			
			if (!is_main_server)
			{
				Log.v(TAG, const_.S4(11334) + url);
			}
		}
		else if (operation.equalsIgnoreCase(const_.S4(11335)))
		{
			String reference = callingIntent.getStringExtra(const_.S4(11336));
			if (reference.length() == 0)
			{
				returnCancel(const_.S4(11337));
			}
			
			String encReference = encrypt(reference);
			url += (const_.S4(11338) + encReference);
		}
		else
		{
			returnCancel(const_.S4(11339));
		}

		// The serial extra is appended exactly as given, without encryption, and only when
		// present.
		String encSERIAL = callingIntent.getStringExtra(const_.S4(11340));
		if(encSERIAL != null)
		{
			url += (const_.S4(11341) + encSERIAL);
		}
		
		if (!is_main_server)
		{
			Log.v(TAG, const_.S4(11342) + url);
		}

		// The dialog stays up until MyWebViewClient.onPageFinished dismisses it, or until a load
		// error ends the activity.
		progressDialog = ProgressDialog.show(this, const_.S4(11343), const_.S4(11344));
		webView.loadUrl(url);
		webView.requestFocus();
	}
	
	/**
	 * Dismisses the progress dialog once a page loads, and turns load errors and refused
	 * certificates into a cancelled result. It also decides which navigations leave the WebView
	 * for other apps.
	 */
	private class MyWebViewClient extends WebViewClient
	{
		@Override
		public void onPageFinished(WebView view, String url)
		{
			if (!is_main_server)
			{
				Log.v(TAG, const_.S4(11257));
			}
			
			// onPageFinished fires for every page and redirect, so this check keeps later calls
			// from touching a dialog already dismissed and cleared.
			if (progressDialog != null && progressDialog.isShowing())
			{
				progressDialog.dismiss();
				progressDialog = null;
			}
		}

		/**
		 * Uses the older four-argument callback; any error it reports shows a toast and then ends
		 * the flow cancelled.
		 */
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
		{
			super.onReceivedError(view, errorCode, description, failingUrl);
			
			if (!is_main_server)
			{
				Log.v(TAG, const_.S4(11258) + description + const_.S4(11259) + errorCode);
			}
			
			Toast.makeText(getBaseContext(), const_.S4(11260) + description + const_.S4(11261), Toast.LENGTH_LONG).show();
			returnCancel(const_.S4(11262));
		}
		
		public void onReceivedSslError(WebView view, final SslErrorHandler sslHandler, SslError error)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(BillActivity.this);
			builder.setTitle(const_.S4(11263));
			// The three date-related errors share one message. A primary error not listed here
			// leaves the dialog with a title but no message.
			switch (error.getPrimaryError()) 
			{
				case SslError.SSL_NOTYETVALID:
				case SslError.SSL_EXPIRED:
				case SslError.SSL_DATE_INVALID:
					builder.setMessage(const_.S4(11264));
					break;
				case SslError.SSL_IDMISMATCH:
					builder.setMessage(const_.S4(11267));
					break;
				case SslError.SSL_UNTRUSTED:
					builder.setMessage(const_.S4(11266));
					break;
				case SslError.SSL_INVALID:
					builder.setMessage(const_.S4(11265));
					break;
			}
			
			builder.setPositiveButton(const_.S4(11268), new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog, int id) 
				{
					sslHandler.proceed();
				}
			});

			// Refusing cancels the pending load and ends the activity cancelled.
			builder.setNegativeButton(const_.S4(11269), new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog, int id) 
				{
					sslHandler.cancel();
					returnCancel(const_.S4(11256));
				}
			});

			AlertDialog ssl_dialog = builder.create();
			ssl_dialog.show();
		}
		
		/**
		 * Returning true means the WebView does not load url by itself. Each path returns true
		 * except an ActivityNotFoundException in the matched branch, where false lets the WebView
		 * try the URL.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) 
		{
			final String TAG = const_.S4(11270);

            // URLs with this prefix are sent out as an Intent with action const_.S4(11272). If no
            // activity handles it, a second fixed URI is started instead.
            if(url.startsWith(const_.S4(11271))){

                Log.e(const_.S4(11273), url);

                Uri i = Uri.parse(url);

                Intent intent = new Intent(const_.S4(11272), i);

                try{

                    startActivityForResult(intent, 0);

                }catch (ActivityNotFoundException e){

                    Intent marketIntent = new Intent(const_.S4(11272),Uri.parse(const_.S4(11274)));

                    startActivity(marketIntent);

                }



                return true;

            }


            // Any of these substrings, or the single suffix test, marks the URL as one to hand to
            // another app rather than render in the WebView.
            if (url.contains(const_.S4(11275))
                    || url.contains(const_.S4(11277))
                    || url.endsWith(const_.S4(11278))
                    || url.contains(const_.S4(11279))
                    || url.contains(const_.S4(11280))
                    || url.contains(const_.S4(11281))
                    || url.contains(const_.S4(11282))
                    || url.contains(const_.S4(11283))
                    || url.contains(const_.S4(11284))
                    || url.contains(const_.S4(11285))
                    || url.contains(const_.S4(11286))
                    || url.contains(const_.S4(11287))
                    || url.contains(const_.S4(11288))
                    || url.contains(const_.S4(11289))
                    || url.contains(const_.S4(11290))
                    || url.contains(const_.S4(11291))
                    || url.contains(const_.S4(11292))
                    || url.contains(const_.S4(11281))
                    || url.contains(const_.S4(11293))
                    || url.contains(const_.S4(11294))
                    || url.contains(const_.S4(11295))
                    || url.contains(const_.S4(11296))
                    || url.contains(const_.S4(11297))
                    || url.contains(const_.S4(11298))
                    || url.contains(const_.S4(11276))
                    || url.contains(const_.S4(11299))
                    || url.contains(const_.S4(11300))
                    || url.contains(const_.S4(11301))
                    || url.contains(const_.S4(11302))

                    ) {

                Log.e(const_.S4(11303), url);

                String packageName = null;

                try {
                    //웹페이지 url분석을 위한 파싱 작업사용
                    Intent intent;
                    try {
                        Log.e("URL ==>", url);


                        // URI_INTENT_SCHEME turns an intent: URL into a full Intent, including its
                        // package and extras. A parse failure leaves intent null.
                        intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        // Adding BROWSABLE and clearing the explicit component and selector means
                        // only activities that accept browser links can resolve this intent.
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);

                        Log.e(TAG, String.valueOf(intent.getScheme()));
                        Log.e(TAG, String.valueOf(intent.getDataString()));

                    } catch (URISyntaxException e2) {
                        Log.e("Browser", "Bad URI " + url + ":" + e2.getMessage());

                        intent = null;
                    }

                    if(url.startsWith("intent")){//APP설치 _ 인텐트
                        Log.e("intent url ==>", url);

                        // When nothing on the device resolves the parsed intent and it names a
                        // package, a store search for that package is opened instead.
                        if (getPackageManager().resolveActivity(intent, 0) == null) {
                            if (intent != null) {
                                packageName = intent.getPackage(); //  Package Name  획득~~
                            }

                            if (packageName != null){
                                Uri uri = Uri.parse("market://search?q=pname:" + packageName);
                                intent = new Intent(const_.S4(11272), uri);

                                startActivity(intent);

                                return true;
                            }
                        }

                        // Otherwise only the intent's data string is reused, or a null Uri if it
                        // has none, in a new Intent with action const_.S4(11272).
                        Uri uri = (intent!=null && intent.getDataString()!=null)?Uri.parse(intent.getDataString()):null;
                        intent = new Intent(const_.S4(11272), uri);

                        startActivity(intent);

                    }else if(url.contains(const_.S4(11276))){
                        Log.e("kb-acp url ==>", url);

                        try {
                            // Launches the parsed intent when it resolves, otherwise opens the
                            // store page for a fixed package. Any exception here is only printed
                            // and the method still returns true.
                            if(intent != null && intent.resolveActivity(getPackageManager()) != null){
                                startActivity(intent);
                            }else{
                                Uri uri = Uri.parse("market://details?id=" + "com.kbcard.cxh.appcard");
                                intent = new Intent(const_.S4(11272)).setData(uri);
                                startActivity(intent);
                            }

                        }catch (Exception e) {
                            e.printStackTrace();
                        }

                    }else{

                        // Every other matched URL is opened as-is with action const_.S4(11272).
                        Uri uri = Uri.parse(url);
                        intent = new Intent(const_.S4(11272), uri);

                        startActivity(intent);


                    }

                    return true;

                } catch (ActivityNotFoundException e) {
                    // Returning false hands the URL back to the WebView to load itself.
                    Log.e(const_.S4(11304), e.getMessage());
                    e.printStackTrace();
                    return false;
                }

            }else{

                view.loadUrl(url);//이외의 scheme는 조건에 따라 사용 또는 뷰에 그대로 표출

            }


			return true;
		}
	}
}
