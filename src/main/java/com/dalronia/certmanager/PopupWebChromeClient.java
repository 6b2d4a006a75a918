/*
 * Handles script popups and alerts for a WebView. Each new window becomes a child WebView added to
 * the shared container and handed back to the page through WebViewTransport; it is removed from
 * the container when script closes it. The same client instance serves the parent and every child,
 * so nested popups and alerts follow the same rules. childView only holds the most recent popup.
 */
package com.dalronia.certmanager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Message;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.stealien.const_;

public class PopupWebChromeClient extends WebChromeClient
{
    protected Activity activity;
    protected RelativeLayout container;
    protected WebView parentWebView;
    protected WebView childView;

    public PopupWebChromeClient(Activity activity, WebView parentWebView, RelativeLayout container)
    {
        super();
        this.activity = activity;
        this.parentWebView = parentWebView;
        this.container = container;
    }

    @Override
    public void onCloseWindow(WebView window)
    {
        super.onCloseWindow(window);

        container.removeView(window);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result)
    {
        new AlertDialog.Builder(activity)
                .setTitle(const_.S4(11409))
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new AlertDialog.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int which)
                            {
                                result.confirm();
                            }
                        }
                )
                .setCancelable(false)
                .create()
                .show();

        return true;
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg)
    {
        childView = new WebView(view.getContext());

        childView.getSettings().setJavaScriptEnabled(true);
        // Reusing this client lets the child open further popups and have its close request reach
        // onCloseWindow.
        childView.setWebChromeClient(this);
        childView.setWebViewClient(new WebViewClient());

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        childView.setLayoutParams(layoutParams);

        // Added last, so it draws above the parent WebView in the RelativeLayout and covers it.
        container.addView(childView);

        // The new WebView has to be set on the transport and the message sent back, or the page's
        // window request gets no window.
        WebView.WebViewTransport transport = (WebView.WebViewTransport)resultMsg.obj;
        transport.setWebView(childView);
        resultMsg.sendToTarget();

        return true;
    }
}
