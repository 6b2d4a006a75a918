/*
 * Shows the detail of one strategy item as a popup with a title bar and a web page. It takes the
 * item's seqno, title and category from static fields, which must be set before the popup is
 * opened. setupView inflates the layout, sets the popup title from category and hands over the
 * content. loadDetailContent then sizes the title bar, shows the title, loads a URL built from
 * seqno, and shows a progress dialog while the page loads. onPause and releaseView tear the web
 * view, dialog and view references down again.
 */
package kr.co.prilevio.kiwoomherosd.view.tujainfo.tujastrategy;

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
import java.lang.reflect.Method;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.R;

import privovik.sui.SUILabel;

import rentebex.base.PopupActivity;

import unnamed.StringDecoder;
import unnamed.JongmokUtil;

public class TujaStrategySangse_PopupView extends PopupActivity {
    public ProgressDialog progressDialog;
    public LinearLayout titleLayout;
    public SUILabel titleLabel;
    public View popupView;
    public WebView webView;
    /**
     * These static fields are shared by every instance and set from outside before the view opens.
     * Each load reads whatever values they hold at that moment.
     */
    public static String seqno;
    public static String title;
    public static String category;

    @Override
    public void onViewMove(int popupLevel) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Each view move rebuilds the title bar and reloads the page. This also finds the web view
        // again after onPause has set it to null.
        this.loadDetailContent();
    }

    @Override
    public void onHandleMessage(Message _msg) {
    }

    @Override
    public void setupView() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // The superclass is set up first, before this popup's layout is inflated.
        super.setupView();
        LayoutInflater inflater = (LayoutInflater) App.getInstance().getMainFrame().getSystemService(
                StringDecoder.decodeThreeKeysBytesKey(-925609117, -1447311456, 1482010980, new byte[]{}, 1654825816));
        // Method names are decoded at runtime and called reflectively
        Class inflaterClass = inflater.getClass();
        Method inflaterMethod = inflaterClass.getMethod(
                StringDecoder.decodeTwoKeysBytesTwoKeys(1858126618, -524052591, new byte[]{}, -1121609569, 1303469603),
                Integer.TYPE, ViewGroup.class);
        // The layout is inflated with a null parent, so it has no parent until setPopupContents
        // takes it.
        Object inflated = inflaterMethod.invoke(inflater, R.layout.v_jusikelw_tujainfo_tujastrategy_sangse_popup, null);
        this.popupView = (View) inflated;
        this.initTitle(1, this.category,
                StringDecoder.decodeBytesFourKeys(new byte[]{}, -1145990325, 1803009743, -971629873, 948195388), null,
                true);
        this.setPopupContents(this.popupView);
        // loadDetailContent finds its views through findViewById on the activity, so it runs after
        // setPopupContents has received the inflated layout.
        this.loadDetailContent();
    }

    @Override
    public void releaseView() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // If titleLayout is set, a reflectively found no-arg method runs on it before every
        // reference is cleared. super.releaseView is called last.
        this.titleLabel = null;
        LinearLayout layout;
        Class layoutClass;
        if (this.titleLayout != null) {
            layout = this.titleLayout;
            layoutClass = layout.getClass();
            Method layoutMethod = layoutClass.getMethod(
                    StringDecoder.decodeTwoKeysBytes(347499936, 215301486, new byte[]{}));
            layoutMethod.invoke(layout);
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
            // The web view gets a reflectively found no-arg call, then is set to null. A later
            // onViewMove finds it by id again.
            if (this.webView != null) {
                WebView web = this.webView;
                Class webClass = web.getClass();
                Method webMethod = webClass.getMethod(
                        StringDecoder.decodeKeyBytesKey(-1938804584, new byte[]{}, -758837144));
                webMethod.invoke(web);
                this.webView = null;
            }

            // An open progress dialog is dismissed and dropped here, so it does not outlive the
            // pause.
            if (this.progressDialog != null) {
                this.progressDialog.dismiss();
                this.progressDialog = null;
            }

            super.onPause();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private void loadDetailContent() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // The page URL is a decoded prefix followed by the static seqno. For example, seqno "77"
        // gives prefix + "77".
        String text = StringDecoder.decodeBytesTwoKeys(new byte[]{}, 1694937313, -1883185330);
        StringBuilder builder = new StringBuilder();
        Class builderClass = builder.getClass();
        Method builderMethod = builderClass.getMethod(
                StringDecoder.decodeTwoKeysBytesTwoKeys(-1062727160, -1150265268, new byte[]{}, 404727638, 672409996),
                String.class);
        Object result = builderMethod.invoke(builder, text);
        builder = (StringBuilder) result;
        text = this.seqno;
        builderClass = builder.getClass();
        builderMethod = builderClass.getMethod(
                StringDecoder.decodeTwoKeysBytesTwoKeys(-1062727160, -1150265268, new byte[]{}, 404727638, 672409996),
                String.class);
        result = builderMethod.invoke(builder, text);
        builder = (StringBuilder) result;
        builderClass = builder.getClass();
        builderMethod = builderClass.getMethod(
                StringDecoder.decodeThreeKeysBytes(-187880720, -659221595, -130729547, new byte[]{}));
        result = builderMethod.invoke(builder);
        text = (String) result;
        String labelText = this.title;
        this.titleLayout = (LinearLayout) findViewById(R.id.LayoutTujastrategyTitle);
        LinearLayout layout = this.titleLayout;
        Class layoutClass = layout.getClass();
        Method layoutMethod = layoutClass.getMethod(
                StringDecoder.decodeThreeKeysBytes(918938421, 737683801, 743350572, new byte[]{}));
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutMethod.invoke(layout);
        // The title bar's params are read, changed and set back through reflective calls. A screen
        // size above 800 gives height 80; 800 or less gives 50. For example, 1080 gives 80 and 800
        // gives 50.
        params.height = JongmokUtil.getScreenSize() > 800 ? 80 : 50;
        layout = this.titleLayout;
        layoutClass = layout.getClass();
        layoutMethod = layoutClass.getMethod(
                StringDecoder.decodeKeyBytesKey(-1802889612, new byte[]{}, 1721774719), ViewGroup.LayoutParams.class);
        layoutMethod.invoke(layout, params);
        this.titleLabel = ((SUILabel) findViewById(R.id.LabTujastrategyTitle));
        this.titleLabel.setText(labelText);
        this.titleLabel.setTextSize(15.0F);
        // The web view is looked up again on every load, replacing any reference left over from
        // the last one.
        this.webView = ((WebView) findViewById(R.id.WebDetail_sangse_webView));
        WebView web = this.webView;
        Class webClass = web.getClass();
        Method webMethod = webClass.getMethod(
                StringDecoder.decodeTwoKeysBytesTwoKeys(677798755, 321867157, new byte[]{}, 326472681, -724320636),
                String.class);
        webMethod.invoke(web, text);
        web = this.webView;

        WebChromeClient chromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                try {
                    // Only the first progress callback of a load creates the dialog, sets its
                    // decoded message and calls a no-arg method on it. Later callbacks reuse it
                    // while the field is non-null.
                    if (TujaStrategySangse_PopupView.this.progressDialog == null) {
                        TujaStrategySangse_PopupView.this.progressDialog = new ProgressDialog(TujaStrategySangse_PopupView.this);
                        ProgressDialog dialog = TujaStrategySangse_PopupView.this.progressDialog;
                        String dialogText = StringDecoder.decodeKeyBytesTwoKeys(-1792611582, new byte[]{}, -1143862173,
                                -396737311);
                        Class dialogClass = dialog.getClass();
                        Method dialogMethod = dialogClass.getMethod(
                                StringDecoder.decodeKeyBytesThreeKeys(-701599750, new byte[]{}, -335519517, 720785933,
                                        -1606324483), CharSequence.class);
                        dialogMethod.invoke(dialog, dialogText);
                        dialog = TujaStrategySangse_PopupView.this.progressDialog;
                        dialogClass = dialog.getClass();
                        dialogMethod = dialogClass.getMethod(
                                StringDecoder.decodeBytesThreeKeys(new byte[]{}, 1798297581, -143189014, -80374225));
                        dialogMethod.invoke(dialog);
                    }

                    // At 100 the dialog gets its closing call and the field is set to null, so the
                    // next load builds a new one. If the first callback already reports 100, the
                    // dialog is created and closed in the same call.
                    if (newProgress == 100) {
                        ProgressDialog dialog = TujaStrategySangse_PopupView.this.progressDialog;
                        Class dialogClass = dialog.getClass();
                        Method dialogMethod = dialogClass.getMethod(
                                StringDecoder.decodeTwoKeysBytes(583824761, -949593230, new byte[]{}));
                        dialogMethod.invoke(dialog);
                        TujaStrategySangse_PopupView.this.progressDialog = null;
                    }
                } catch (Throwable thrown) {
                    // Reflection failures inside the callback are rethrown unchanged, because
                    // onProgressChanged declares no checked exceptions.
                    throw sneakyThrow(thrown);
                }
            }
        };
        webClass = web.getClass();
        webMethod = webClass.getMethod(
                StringDecoder.decodeTwoKeysBytesKey(-1235844104, -1208374205, new byte[]{}, 1283036636),
                WebChromeClient.class);
        // The chrome client is attached after the load call, so progress reports go to it only
        // once it has been set.
        webMethod.invoke(web, chromeClient);
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
