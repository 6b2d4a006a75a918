/*
 * A popup screen that shows a title bar, a label and a web view filled with HTML. setupView gets a
 * system service by a decoded name, cast to LayoutInflater, builds the popup layout from it, sets
 * the popup title from popupTitle, installs the layout as the contents and then runs loadDetail.
 * loadDetail joins a decoded prefix with bodyContent into one HTML string, sizes the title bar,
 * shows labelText and hands the HTML to the web view. It also attaches a client that shows a
 * progress dialog while loading runs. The static text fields must be set before the popup is set
 * up, and onViewMove repeats loadDetail.
 */
package kr.co.prilevio.kiwoomherosd.view.tujainfo.message;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;

import java.lang.reflect.InvocationTargetException;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.R;

import privovik.sui.SUILabel;

import rentebex.base.PopupActivity;

import unnamed.StringDecoder;
import unnamed.JongmokUtil;

public class SpecialInfo_PopupView extends PopupActivity {

    public LinearLayout titleLayout;
    public SUILabel titleLabel;
    public WebView webView;
    /**
     * Null whenever no dialog is open; the chrome client creates it on the first progress callback
     * and clears it at 100.
     */
    public ProgressDialog progressDialog;
    /**
     * The three static fields are shared by every instance and are read only when setupView and
     * loadDetail run, so changes made after that take effect only on the next load.
     */
    public static String labelText;
    public static String bodyContent;
    public static String popupTitle;
    public View popupView;

    @Override
    public void onHandleMessage(Message _msg) {

	}

    @Override
    public void setupView() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        super.setupView();
        LayoutInflater inflater = (LayoutInflater) App.getInstance().getAppContext()
                .getSystemService(StringDecoder.decode(new byte[]{}, -101781244, -1071538203, 1370457587));
        // The method is resolved by a decoded name taking an int and a ViewGroup; it is passed the
        // layout resource and a null parent, and its result is cast to View.
        popupView = (View) inflater.getClass()
                .getMethod(StringDecoder.decode(new byte[]{}, -551571745, 1730111074, -1878557192, -760433016), int.class, ViewGroup.class)
                .invoke(inflater, R.layout.v_jusikelw_tujainfo_tujastrategy_sangse_popup, null);
        initTitle(1, popupTitle, StringDecoder.decode(-484726471, -1941593868, -1947017963, new byte[]{}), null, true);
        // loadDetail finds its views with findViewById, so the inflated layout is installed as the
        // contents before loadDetail runs.
        setPopupContents(popupView);

        loadDetail();
    }

    private void loadDetail() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        final String prefix = StringDecoder.decode(1583289249, new byte[]{}, -37413757, -472660799, -199638239);
        StringBuilder builder = new StringBuilder();
        // Each call passes a String to a builder method, and the returned builder is kept; the
        // prefix goes in first and bodyContent second, so the HTML is prefix followed by body.
        builder = (StringBuilder) builder.getClass()
                .getMethod(StringDecoder.decode(-908772438, new byte[]{}, -1367384403, 2061691639, 690525573), String.class)
                .invoke(builder, prefix);
        builder = (StringBuilder) builder.getClass()
                .getMethod(StringDecoder.decode(-908772438, new byte[]{}, -1367384403, 2061691639, 690525573), String.class)
                .invoke(builder, bodyContent);
        final String html = (String) builder.getClass()
                .getMethod(StringDecoder.decode(-4272625, 579375733, 1476291996, new byte[]{}))
                .invoke(builder);
        final String title =labelText;

        this.titleLayout = (LinearLayout) findViewById(R.id.LayoutTujastrategyTitle);
        // The returned object is cast to LinearLayout.LayoutParams; any other type throws
        // ClassCastException here.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) this.titleLayout.getClass()
                .getMethod(StringDecoder.decode(-1017639628, -1466166165, 863254917, new byte[]{}, 932659891))
                .invoke(this.titleLayout);
        // Taller title bar on larger screens
        lp.height = JongmokUtil.getScreenHeight() > 800 ? 80 : 50;
        // lp.height is in pixels; a screen height of 1280 gives 80, while exactly 800 gives 50
        // because the test is strictly greater. The changed params are written back through a
        // method taking ViewGroup.LayoutParams.
        this.titleLayout.getClass()
                .getMethod(StringDecoder.decode(new byte[]{}, -120161168, -1266780224, -1146213533, -29487277), ViewGroup.LayoutParams.class)
                .invoke(this.titleLayout, lp);

        this.titleLabel = (SUILabel) findViewById(R.id.LabTujastrategyTitle);
        this.titleLabel.setText(title);
        this.titleLabel.setTextSize(15.0F);

        this.webView = (WebView) findViewById(R.id.WebDetail_sangse_webView);
        this.webView.getClass()
                .getMethod(StringDecoder.decode(-1393985982, -558165460, -797029626, -1089949857, new byte[]{}), String.class)
                .invoke(this.webView, html);

        // Every loadDetail call installs a new chrome client in place of the previous one.
        this.webView.getClass()
                .getMethod(StringDecoder.decode(-223237587, -1553200201, 1252408432, new byte[]{}, 394619901), WebChromeClient.class)
                .invoke(this.webView, new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int progress) {
                try {
                    // Show a progress dialog while the page loads and close it once loading completes
                    if (SpecialInfo_PopupView.this.progressDialog == null) {
                        SpecialInfo_PopupView.this.progressDialog = new ProgressDialog(SpecialInfo_PopupView.this);
                        String message = StringDecoder.decode(new byte[]{}, -1230169564, 2073366617);
                        SpecialInfo_PopupView.this.progressDialog.getClass()
                                .getMethod(StringDecoder.decode(-926760369, 1372258617, 1474588754, -1555181616, new byte[]{}), CharSequence.class)
                                .invoke(SpecialInfo_PopupView.this.progressDialog, message);
                        SpecialInfo_PopupView.this.progressDialog.getClass()
                                .getMethod(StringDecoder.decode(-228983206, 909874051, 1777249505, new byte[]{}, 1789132313))
                                .invoke(SpecialInfo_PopupView.this.progressDialog);
                    }
                    if (progress == 100) {
                        SpecialInfo_PopupView.this.progressDialog.getClass()
                                .getMethod(StringDecoder.decode(1440356250, -388832588, new byte[]{}, -124019552))
                                .invoke(SpecialInfo_PopupView.this.progressDialog);
                        SpecialInfo_PopupView.this.progressDialog = null;
                    }
                } catch (Throwable thrown) {
                    // The override cannot declare the reflection exceptions, so they are rethrown
                    // unchecked; the throw keyword only satisfies the compiler, since sneakyThrow
                    // never returns.
                    throw sneakyThrow(thrown);
                }
            }
        });
    }

    @Override
    public void onViewMove(int keyCode) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // keyCode is ignored; the views are looked up again, so this works even after onPause has
        // nulled webView.
        loadDetail();
    }

    @Override
    public void releaseView() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {

        this.titleLabel = null;
        // The no-arg call on titleLayout runs only when a layout was found, and the references are
        // dropped before the base class releases its own state.
        if (this.titleLayout != null) {
            this.titleLayout.getClass()
                    .getMethod(StringDecoder.decode(-1982028400, new byte[]{}, 1231576098))
                    .invoke(this.titleLayout);
        }
        this.titleLayout = null;
        this.popupView = null;
        this.webView = null;
        super.releaseView();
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
        try {
            // The guard keeps a second pause, or a pause after releaseView, from dereferencing
            // null.
            if (this.webView != null) {
                this.webView.getClass()
                        .getMethod(StringDecoder.decode(282157865, 1040112260, 1783573581, new byte[]{}))
                        .invoke(this.webView);
                this.webView = null;
            }
            super.onPause();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable unchanged without declaring checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call, so callers need no throws clause; the
        // cast is erased and never fails, and checked exceptions pass through as they are.
        throw (T) thrown;
    }
}
