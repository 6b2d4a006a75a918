/*
 * Inflates a popup layout into this LinearLayout and renders an HTML string built from htmlPrefix,
 * selectedItem and htmlSuffix into the layout's WebView. The view is wrapped in an SUIListModal
 * sized from scaled pixel values. Callers set the item with setSelectedItem and the listener with
 * setOnConfirmListener, then call show. show displays the modal and rebuilds the HTML so it
 * carries the current item. Modal button clicks arrive in onBtnClick, where type 1 calls
 * onConfirm, and dismiss closes the modal.
 */
package kr.co.prilevio.kiwoomherosd.view.kiwodeurim.kiwodeurimguide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.webkit.WebView;
import android.widget.LinearLayout;

import java.lang.reflect.InvocationTargetException;

import kr.co.prilevio.kiwoomherosd.R;

import privovik.sui.SUIListModal;

import unnamed.DisplayScale;
import unnamed.StringDecoder;

public class ExpertIntroduce_DutyPopup extends LinearLayout implements SUIListModal.OnLUIModalListener {
    /**
     * Fixed halves of the HTML; loadHtml puts selectedItem between them.
     */
    public static final String htmlPrefix = StringDecoder.decode(new byte[]{}, -2039687214, 204839301, -159333657);
    public static final String htmlSuffix = StringDecoder.decode(new byte[]{}, 784052270, -228658903);
    
    public SUIListModal modal;
    public DutyConfirmListener listener;
    public String selectedItem;
    public WebView webView;
    
    /**
     * Both constructors do the same three steps in the same order; loadHtml must follow inflate
     * because it looks up the WebView in the inflated views.
     */
    public ExpertIntroduce_DutyPopup(Context context) throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        super(context);
        // The system service is fetched under the decoded name and cast to LayoutInflater;
        // inflating with this as root attaches the layout's views to this popup.
        LayoutInflater li = (LayoutInflater) context.getSystemService(
                StringDecoder.decode(1444443640, -1837681223, new byte[]{}, 1800842479, 111399680));
        li.inflate(R.layout.v_kiwodeurim_expertintroduce_duty_popup, this);
        
        loadHtml();
        
        // Both sizes pass through DisplayScale.scaleYPixel so they follow the screen's vertical
        // scale; the listener registered next routes the modal's button clicks to onBtnClick.
        modal = new SUIListModal(getContext(), this, DisplayScale.scaleYPixel(306), DisplayScale.scaleYPixel(406), 3);
        modal.setOnLUIModalListener(this);
    }
    
    public ExpertIntroduce_DutyPopup(Context context, AttributeSet attrs) throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        super(context, attrs);
        LayoutInflater li = (LayoutInflater) context.getSystemService(
                StringDecoder.decode(1444443640, -1837681223, new byte[]{}, 1800842479, 111399680));
        li.inflate(R.layout.v_kiwodeurim_expertintroduce_duty_popup, this);
        
        loadHtml();
        
        modal = new SUIListModal(getContext(), this, DisplayScale.scaleYPixel(306), DisplayScale.scaleYPixel(406), 3);
        modal.setOnLUIModalListener(this);
    }
    
    // Html 로드.
    private void loadHtml() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // The WebView is looked up again on every call, so webView always points at the inflated
        // view.
        webView = (WebView) findViewById(R.id.web_expert_duty_layout);
        StringBuilder builder = new StringBuilder();
        // Three reflective calls, each through a String-taking builder method found under the same
        // decoded name, take htmlPrefix, selectedItem and htmlSuffix in that order; each result is
        // cast back and reassigned to builder.
        builder = (StringBuilder) builder.getClass()
                .getMethod(StringDecoder.decode(527952257, 1486797338, new byte[]{}, 249597289), String.class)
                .invoke(builder, htmlPrefix);
        builder = (StringBuilder) builder.getClass()
                .getMethod(StringDecoder.decode(527952257, 1486797338, new byte[]{}, 249597289), String.class)
                .invoke(builder, selectedItem);
        builder = (StringBuilder) builder.getClass()
                .getMethod(StringDecoder.decode(527952257, 1486797338, new byte[]{}, 249597289), String.class)
                .invoke(builder, htmlSuffix);
        // A no-argument builder method, found by decoded name, yields the String that the next
        // reflective call passes to a one-String method of the WebView.
        String html = (String) builder.getClass()
                .getMethod(StringDecoder.decode(-1356109028, -358921395, new byte[]{}, -113765512, -2030457334))
                .invoke(builder);
        webView.getClass()
                .getMethod(StringDecoder.decode(1766883791, new byte[]{}, -1197696391), String.class)
                .invoke(webView, html);
    }
    
    /**
     * The modal is shown first, placed relative to this view with the decoded argument; loadHtml
     * then reruns so a selectedItem set after construction appears in the page.
     */
    public void show() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        modal.showAtLocation(this, StringDecoder.decode(-334851674, -149064997, new byte[]{}, -41314061, 192832594));
        loadHtml();
    }
    
    public void setSelectedItem(String item) {
        selectedItem = item;
    }
    
    public void setOnConfirmListener(DutyConfirmListener listener) {
        this.listener = listener;
    }
    
    public void dismiss() {
        modal.dismiss();
    }
    
    @Override
    public void onBtnClick(int _btnType) {
        
        // Only button type 1 acts, calling onConfirm on the listener from setOnConfirmListener,
        // which must be set before such a click; every other type is ignored.
        switch (_btnType) {
            case 1:      listener.onConfirm(); break;
            
            default:
                break;
        }
    }
    
    /**
     * Supplied by the owner to react when the modal reports button type 1.
     */
    public interface DutyConfirmListener {
        void onConfirm();
    }
}
