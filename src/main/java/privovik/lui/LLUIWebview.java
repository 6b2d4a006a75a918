/*
 * Builds a full-size vertical panel with an optional navigation bar above a WebView, and sets the
 * WebView up so pages run JavaScript, offer zoom and fit wide pages to the screen. The
 * constructors fix m_bEnableNavigation first and then call init, which creates the views, applies
 * the bar drawables, installs the page and chrome callbacks and routes the three bar buttons to
 * onClick. After each page load the back and forward buttons follow the WebView's history.
 * JavaScript alerts and confirms appear as native dialogs, and a progress dialog covers each load
 * until progress reaches 100. Callers load pages with setURL and can store a cookie first with
 * setCookie.
 */
package privovik.lui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import kr.co.prilevio.kiwoomherosd.R;

import privovik.sui.SUIButton;

import unnamed.DisplayScale;
import unnamed.StringDecoder;

/**
 * A LinearLayout that acts as its own click listener for the bar buttons, so one onClick serves
 * all three.
 */
public class LLUIWebview
    extends LinearLayout
    implements View.OnClickListener
{
    /**
     * Created in createControl on every path, so it is non-null once a constructor returns.
     */
    public WebView m_webView                   ;
    /**
     * The button bar. It is created only when m_bEnableNavigation is true and stays null
     * otherwise, like the three buttons below.
     */
    public LinearLayout m_btnView              ;
    public SUIButton m_btnBackward;
    public SUIButton m_btnForward                ;
    public SUIButton m_btnRefresh                ;
    /**
     * Fixed at construction. Each method that touches the bar or its buttons checks it first,
     * except clearTitleBtnArea.
     */
    public boolean m_bEnableNavigation         ;

    /**
     * Non-null only while a load is in progress: onProgressChanged creates it and sets it back to
     * null at 100.
     */
    public ProgressDialog m_progressDialog     ;

    /**
     * Constructor used for XML inflation. Navigation is always on in this case.
     */
    public LLUIWebview(Context context, AttributeSet attrs) {
        super(context, attrs);

        m_bEnableNavigation = true;

        init();
    }

    /**
     * Programmatic constructor. Passing false leaves the bar and its buttons null for the life of
     * the view.
     */
    public LLUIWebview(Context context, boolean bEnableNavigation) {
        super(context);

        m_bEnableNavigation = bEnableNavigation;

        init();
    }

    /**
     * Adds the bar (if enabled) and then the WebView to this vertical layout, so the bar sits on
     * top. The bar is 60 scaled pixels tall, and the WebView's MATCH_PARENT height fills what
     * remains below it.
     */
    private void createControl()
    {
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOrientation(VERTICAL);

        LayoutParams params = null;

        //BUTTON AREA
        params = new LayoutParams(LayoutParams.MATCH_PARENT, DisplayScale.scaleYPixel(60));
        // Each bar child has width 0 and a weight, so the bar width is split by the weights 39,
        // 31, 76, 31, 232, 31 and 39, which sum to 479. On a 958 px bar each button gets 62 px and
        // the gap before refresh gets 464 px. The buttons are 35 scaled pixels tall and centred
        // vertically in the 60-pixel bar.
        if(m_bEnableNavigation) {
            m_btnView = new LinearLayout(getContext());
            m_btnView.setOrientation(HORIZONTAL);
            m_btnView.setGravity(Gravity.CENTER_VERTICAL);
            m_btnView.setLayoutParams(params);
            addView(m_btnView);

            View spaceView = null;
            LinearLayout.LayoutParams spaceParams = null;

            spaceView = new View(getContext());
            spaceParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
            spaceParams.weight = 39;
            spaceView.setLayoutParams(spaceParams);
            m_btnView.addView(spaceView);

            m_btnBackward = new SUIButton(getContext());
            params = new LayoutParams(0, DisplayScale.scaleYPixel(35));
            params.weight = 31;
            m_btnBackward.setLayoutParams(params);
            m_btnView.addView(m_btnBackward);

            spaceView = new View(getContext());
            spaceParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
            spaceParams.weight = 76;
            spaceView.setLayoutParams(spaceParams);
            m_btnView.addView(spaceView);

            m_btnForward = new SUIButton(getContext());
            params = new LayoutParams(0, DisplayScale.scaleYPixel(35));
            params.weight = 31;
            m_btnForward.setLayoutParams(params);
            m_btnView.addView(m_btnForward);

            spaceView = new View(getContext());
            spaceParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
            // The widest gap, which separates refresh from the back and forward pair.
            spaceParams.weight = 232;
            spaceView.setLayoutParams(spaceParams);
            m_btnView.addView(spaceView);

            m_btnRefresh = new SUIButton(getContext());
            params = new LayoutParams(0, DisplayScale.scaleYPixel(35));
            params.weight = 31;
            m_btnRefresh.setLayoutParams(params);
            m_btnView.addView(m_btnRefresh);

            spaceView = new View(getContext());
            spaceParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
            spaceParams.weight = 39;
            spaceView.setLayoutParams(spaceParams);
            m_btnView.addView(spaceView);
        }

        // WEBVIEW AREA
        m_webView = new WebView(getContext());
        // Added last, so it lies below the bar.
        params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        m_webView.setLayoutParams(params);
        addView(m_webView);
    }

    private void init()
    {
        // createControl must run before setDefault and before any WebView setting, because both
        // dereference the views it creates.
        createControl();
        setDefault();

        // initialize webview
        m_webView.getSettings().setJavaScriptEnabled(true);
        m_webView.setHorizontalScrollBarEnabled(false);
        m_webView.setVerticalScrollBarEnabled(false);
        m_webView.getSettings().setSupportZoom(true);
        m_webView.getSettings().setBuiltInZoomControls(true);

        // Together with wide-viewport mode, pages are laid out at their declared viewport width
        // and zoomed out to fit the view's width.
        m_webView.getSettings().setLoadWithOverviewMode(true);
        m_webView.getSettings().setUseWideViewPort(true);

        // Form input entered in pages is not saved by the WebView.
        m_webView.getSettings().setSaveFormData(false);

        // After each finished load, the bar mirrors the WebView history. A button is enabled and
        // drawn with its "_on" arrow only when there is a page in that direction. The whole block
        // is skipped when navigation is off, because the buttons are null then.
        m_webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                if(m_bEnableNavigation)
                {
                    if(m_webView.canGoBack())
                    {
                        m_btnBackward.setEnabled(true);
                        m_btnBackward.setBackgroundResource(R.drawable.c_webview_left_arrow_on);
                    }
                    else
                    {
                        m_btnBackward.setEnabled(false);
                        m_btnBackward.setBackgroundResource(R.drawable.c_webview_left_arrow);
                    }

                    if(m_webView.canGoForward())
                    {
                        m_btnForward.setEnabled(true);
                        m_btnForward.setBackgroundResource(R.drawable.c_webview_right_arrow_on);
                    }
                    else
                    {
                        m_btnForward.setEnabled(false);
                        m_btnForward.setBackgroundResource(R.drawable.c_webview_right_arrow);
                    }
                }
            }
        });

        m_webView.setWebChromeClient(new WebChromeClient(){

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                new AlertDialog.Builder(getContext())
                        .setTitle(StringDecoder.decodeBytesFirstOfThree(new byte[]{}, -1085467912, 919618067))
                        .setMessage(message)
                        .setPositiveButton(
                                android.R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        result.confirm();
                            }})
                        .setCancelable(false)
                        .create()
                        .show();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {

                new AlertDialog.Builder(getContext())
                        .setTitle(StringDecoder.decodeBytesFirstOfThree(new byte[]{}, -1085467912, 919618067))
                        .setMessage(message)
                        .setPositiveButton(
                                android.R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        result.confirm();
                            }})
                        .setNegativeButton(
                                android.R.string.cancel,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        result.cancel();
                                    }
                        })
                        .setCancelable(false)
                        .create()
                        .show();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int progress) {
                if(m_progressDialog == null)
                {
                    m_progressDialog = new ProgressDialog(getContext());
                    m_progressDialog.setMessage(StringDecoder.decodeBytesThirdOfFour(-513795652, 2130965041,
                            new byte[]{}, 1045485807));
                    m_progressDialog.show();
                }

                if(progress == 100 )
                {
                    m_progressDialog.dismiss();
                    m_progressDialog = null;
                }

            }
        });


        // The buttons exist only with navigation on, so listeners are attached only then. All
        // three route to this view's onClick.
        if(m_bEnableNavigation) {
            m_btnBackward.setOnClickListener(this);
            m_btnForward.setOnClickListener(this);
            m_btnRefresh.setOnClickListener(this);
        }

        // Gives the WebView input focus so it gets key events ahead of the bar.
        m_webView.requestFocus();

    }

    /**
     * Sets the starting look of the bar before any page has finished: both arrows use their plain
     * drawables. onPageFinished later swaps these for the "_on" ones when the history allows.
     */
    private void setDefault()
    {
        if(m_bEnableNavigation) {
            m_btnView.setBackgroundResource(R.drawable.c_webview_title_bg);
            m_btnBackward.setBackgroundColor(getResources().getColor(R.color.TRANSPARENT));
            m_btnForward.setBackgroundColor(getResources().getColor(R.color.TRANSPARENT));
            m_btnRefresh.setBackgroundColor(getResources().getColor(R.color.TRANSPARENT));

            m_btnBackward.setBackgroundResource(R.drawable.c_webview_left_arrow);
            m_btnForward.setBackgroundResource(R.drawable.c_webview_right_arrow);
            m_btnRefresh.setBackgroundResource(R.drawable.c_webview_refresh);
        }
    }

    /**
     * Exposes the inner WebView so callers can configure or drive it beyond what this class wraps.
     */
    public WebView getWebview()
    {
        return m_webView;
    }

    @Override
    public void onClick(View view) {
        if(m_bEnableNavigation)
        {
            if(view.equals(m_btnBackward))
            {
                m_webView.goBack();
            }
            else if(view.equals(m_btnForward))
            {
                m_webView.goForward();
            }
            else if(view.equals(m_btnRefresh))
            {
                m_webView.reload();
            }
        }
    }

    /**
     * Stores one cookie for _strDomain in the process-wide CookieManager, so every WebView in the
     * app sees it. _strDomain is passed both as the URL the cookie belongs to and inside the
     * cookie text. The text joins, in order: _strName, decoded text, _strValue, decoded text,
     * _strDomain, decoded text, _nTime as decimal digits, and a last decoded piece.
     */
    public void setCookie(String _strName, String _strValue, String _strDomain, int _nTime)
    {

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // 쿠키 설정
        cookieManager.removeExpiredCookie();
        // This drops every cookie that has no expiry, including cookies set by other pages, before
        // the new one is added.
        cookieManager.removeSessionCookie();
        // Flushes the removals, then pauses 200 ms on the calling thread. An interrupt only prints
        // its stack trace, and the method carries on.
        CookieSyncManager.getInstance().sync();
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        cookieManager.setCookie(_strDomain,
                _strName + StringDecoder.decodeBytesSecondOfFive(295227555, new byte[]{-31}, 1064610005, 651392639, 12131426) + _strValue
                + StringDecoder.decodeBytesLastOfFive(-1419236065, -776815531, 1746872682, 263119727,
                new byte[]{}) + _strDomain
                + StringDecoder.decodeBytesSecondOfThree(1462910276, new byte[]{}, -1527724152) + _nTime
                + StringDecoder.decodeBytesSecondOfFour(-1627065426, new byte[]{}, -1392828511, 1509268913));
        // Flushes the new cookie and waits another 300 ms before returning to the caller.
        CookieSyncManager.getInstance().sync();
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }




    /**
     * Starts loading _url. Button states and the progress dialog then update through the callbacks
     * installed in init.
     */
    public void setURL(String _url)
    {
        m_webView.loadUrl(_url);
    }

    /**
     * Hides the bar and gives its 60-pixel height to the WebView. m_btnView exists only when
     * navigation was enabled, so this relies on such an instance.
     */
    public void clearTitleBtnArea()
    {
        m_btnView.setVisibility(View.GONE);
    }

    /**
     * Empties the back and forward list. The bar buttons keep their current state until the next
     * onPageFinished reads the history again.
     */
    public void clearHistory()
    {
        m_webView.clearHistory();
    }
}
