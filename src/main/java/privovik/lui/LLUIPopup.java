/*
 * A full-screen overlay view that inflates a popup layout with a title bar, a content frame and a
 * bottom button row. It presents that layout as a modal PopupWindow, as a child of a given
 * ViewGroup, or, for simple styles, as a short Toast. Callers set a style, the texts or views and
 * the buttons, then call show(), which runs setView() to apply that style's visibility rules
 * before displaying. Button presses go to an OnLUIModalListener and then close the popup; other
 * taps close it only while mAutoClose holds. The static DRectOffset is shared by all instances to
 * place successive toasts.
 */
package privovik.lui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.R;

import privovik.sui.SUILabel;

import rentebex.connectionmanager.ConnectionManagerInterface;

import unnamed.ColorPalette;
import unnamed.DisplayScale;
import unnamed.FontFactory;
import unnamed.JongmokUtil;
import unnamed.StringDecoder;

/**
 * 다른 활동안에 위치해 어닙ㄷ메 다수의 레이아웃을 가지고 있으며
 * 가장큰 레이아웃안에오 타이틀 상호작용을 위한 버튼이 구성
 * 자식뷰는 레이아웃 파라미터에 의해 붙여질것
 **/
public class LLUIPopup extends RelativeLayout implements View.OnClickListener, Runnable {
    /**
     * Style codes kept in m_iStyle, read by setView() and show(). SCROLL_COMMON and SCROLL_ERROR
     * match no case in either switch, so show() displays nothing for them.
     */
    public static final int POPUP_STYLE_NONE = 0;
    public static final int POPUP_STYLE_SIMPLE_COMMON = 1;
    public static final int POPUP_STYLE_SIMPLE_ERROR = 2;
    public static final int POPUP_STYLE_SCROLL_COMMON = 3;
    public static final int POPUP_STYLE_SCROLL_ERROR = 4;
    public static final int POPUP_STYLE_NORMAL_T_C = 5;
    public static final int POPUP_STYLE_NORMAL_T_C_1B = 6;
    public static final int POPUP_STYLE_NORMAL_T_C_2B = 7;
    public static final int POPUP_STYLE_NORMAL_T_C_3B = 8;
    public static final int POPUP_STYLE_NORMAL_C_1B = 9;
    public static final int POPUP_STYLE_NORMAL_C_2B = 10;
    public static final int POPUP_STYLE_NORMAL_C_3B = 11;
    public static final int POPUP_STYLE_USER_DEFINE = 12;
    public static final int POPUP_STYLE_SESSION_KEY_ERROR = 13;

    /**
     * Codes passed to OnLUIModalListener.onBtnClick to say which of the four buttons was pressed.
     */
    public static final int MODAL_BTN_CLOSE = 0;
    public static final int MODAL_BTN_DOWN_CLOSE = 1;
    public static final int MODAL_BTN_OK = 2;
    public static final int MODAL_BTN_CANCEL = 3;

    /**
     * When true, show() registers this view as its own click listener, so a tap on the backdrop
     * outside the buttons reaches onClick and closes the popup.
     */
    public boolean mAutoClose;

    public LinearLayout m_layModal;
    public RelativeLayout m_layUpper;
    public FrameLayout m_laySubView;
    public LinearLayout m_layDown;
    public LLUILabel m_labTitle;
    public LLUILabel m_labSubText;
    public Button m_btnClose;
    public Button m_btnOK;
    public Button m_btnCancel;
    public Button m_btnDownClose;

    /**
     * In POPUP_STYLE_USER_DEFINE this view replaces the whole modal box; setCustomView adds it
     * directly to this layout.
     */
    public View m_viewCustom;
    public View m_viewSub;

    public int m_iStyle;
    public String m_strTitle, m_strText;
    public int mWidth;
    public int mHeight;
    public String[] m_strBtnTitle;
    public PopupWindow mPopupView;
    /**
     * Toast offset from the bottom in pixels, shared by all instances: showToast raises it and
     * run() lowers it again six seconds later.
     */
    public static final int DRectOffsetIncrement = 10;
    public static int DRectOffset = DisplayScale.scaleYPixel(DRectOffsetIncrement);
    public OnLUIModalListener m_listener;
    public Toast mPopupToastU1;
    /**
     * When true, showModal pads the top by the status bar height.
     */
    public boolean mBelowStatusBar;

    public interface OnLUIModalListener {
        public void onBtnClick(int Btn);
    }

    /**
     * createControl must run first, because setDefault and setView use the fields it binds; the
     * style is still NONE here, so setView changes nothing yet.
     */
    public LLUIPopup(Context context) {
        super(context);

        LayoutInflater li = (LayoutInflater) context.getSystemService(StringDecoder.decode(-1259857044, new byte[]{}, 1895618356));
        // The layout is inflated with this view as the root, so findViewById in createControl can
        // reach its children.
        li.inflate(R.layout.c_lluipopup, this);

        createControl();
        setDefault();
        setView();
    }

    /**
     * Same setup as the one-argument constructor, used when the view is declared in XML.
     */
    public LLUIPopup(Context context, AttributeSet aset) {
        super(context, aset);

        LayoutInflater li = (LayoutInflater) context.getSystemService(StringDecoder.decode(-1259857044, new byte[]{}, 1895618356));
        li.inflate(R.layout.c_lluipopup, this);

        createControl();
        setDefault();
        setView();
    }

    /**
     * Binds the layout's children to fields, routes all four buttons to onClick, and makes this
     * view fill its parent with POPUP_BG as the backdrop behind the modal box.
     */
    private void createControl() {
        m_layModal = (LinearLayout) findViewById(R.id.luipopup_main);
        m_laySubView = (FrameLayout) findViewById(R.id.luipopup_subview);

        m_layUpper = (RelativeLayout) findViewById(R.id.luipopup_upperview);
        m_labTitle = (LLUILabel) findViewById(R.id.luipopup_title);
        m_labTitle.setTextColorID(R.color.white);
        m_labTitle.setFont(FontFactory.getFont(16.0F));
        m_btnClose = (Button) findViewById(R.id.luipopup_btn_close);
        m_labSubText = (LLUILabel) findViewById(R.id.luipopup_subtextview);
        m_labSubText.setTextAutoFit(false);

        m_layDown = (LinearLayout) findViewById(R.id.luipopup_downview);
        m_btnOK = (Button) findViewById(R.id.luipopup_btn_ok);
        m_btnCancel = (Button) findViewById(R.id.luipopup_btn_cancel);
        m_btnDownClose = (Button) findViewById(R.id.luipopup_btn_down_close);

        m_btnClose.setOnClickListener(this);
        m_btnOK.setOnClickListener(this);
        m_btnCancel.setOnClickListener(this);
        m_btnDownClose.setOnClickListener(this);

        // Modal popups sit below the status bar unless setLocationBelowStatusBarForDefine(false)
        // is called.
        mBelowStatusBar = true;

        this.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.setBackgroundColor(this.getResources().getColor(R.color.POPUP_BG));

        initConversion();
    }

    /**
     * The top of the window's visible frame is the height the status bar covers. The context must
     * be an Activity, or the cast throws ClassCastException.
     */
    private int getStatusBarHeight() {
        Rect rectangle = new Rect();
        Window window = ((Activity)getContext()).getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);

        return rectangle.top;
    }

    /**
     * Rescales the title bar, close button and button row from base-resolution units. This happens
     * only when the base width is not 480 and the base height is not 800; if either one matches,
     * the sizes from the layout stay.
     */
    private void initConversion() {
        int base_x = JongmokUtil.getBaseWidth(); // 기준 해상도 가로
        int base_y = JongmokUtil.getBaseHeight(); // 기준 해상도 세로
        if (base_x != 480 && base_y != 800) {
            m_layUpper.getLayoutParams().height = DisplayScale.scaleYPixel(54);

            m_btnClose.getLayoutParams().width = DisplayScale.scaleXPixel(42);
            m_btnClose.getLayoutParams().height = DisplayScale.scaleYPixel(42);

            // Side padding is 5 units and vertical padding is 8 units, both scaled on the Y axis.
            int top = DisplayScale.scaleYPixel(5);
            int button = DisplayScale.scaleYPixel(8);
            m_layDown.getLayoutParams().height = DisplayScale.scaleYPixel(60);
            m_layDown.setPadding(top, button, top, button);
        }
    }

    /**
     * Sizes the modal box to 70% of the display width and 35% of its height. For example, a
     * 1080x1920 display gives 756x672. setFrame can replace these sizes later.
     */
    private void setDefault() {
        // Until setView or setSubView supplies content, the sub-view is the text label.
        m_viewSub = findViewById(R.id.luipopup_subtextview);

        m_iStyle = POPUP_STYLE_NONE;

        WindowManager wm = (WindowManager) getContext().getSystemService(
                StringDecoder.decode(new byte[]{}, -1178366934, 147645235));
        Display display = wm.getDefaultDisplay();

        int width = display.getWidth();
        int height = display.getHeight();

        m_layModal.getLayoutParams().width = (int) (width * 0.70);
        m_layModal.getLayoutParams().height = (int) (height * 0.35);

        mAutoClose = true;
    }

    /**
     * Each button style first makes the modal box, the title bar, the button row and all four
     * buttons visible through the setLayModalVisiblity cascade, then hides what that style lacks.
     * The result therefore does not depend on earlier calls. Every style with buttons clears
     * mAutoClose.
     */
    private void setView() {
        int leftpADDING = DisplayScale.scaleXPixel(5);
        switch (m_iStyle) {
            case POPUP_STYLE_NONE:
                break;
            // Title and content only: the bottom row is hidden, the title bar's close button
            // stays, and mAutoClose keeps its value.
            case POPUP_STYLE_NORMAL_T_C:
                setLayModalVisiblity(View.VISIBLE);
                setLayDownVisiblity(View.GONE);
                break;
            // One button: only OK remains, and the title bar's close button is hidden too.
            case POPUP_STYLE_NORMAL_T_C_1B:
                setLayModalVisiblity(View.VISIBLE);

                setBtnClose(View.GONE);
                setBtnCancle(View.GONE);
                setBtnDownClose(View.GONE);
                m_laySubView.setPadding(leftpADDING, 0, leftpADDING, 0);

                mAutoClose = false;
                break;
            // OK and Cancel. The session key error uses this same layout, and its OK press also
            // starts a reconnect in onClick.
            case POPUP_STYLE_SESSION_KEY_ERROR:
            case POPUP_STYLE_NORMAL_T_C_2B:
                setLayModalVisiblity(View.VISIBLE);

                setBtnDownClose(View.GONE);
                setBtnClose(View.GONE);
                m_laySubView.setPadding(leftpADDING, 0, leftpADDING, 0);

                mAutoClose = false;
                break;
            // Down-close, OK and Cancel, with no close button in the title bar.
            case POPUP_STYLE_NORMAL_T_C_3B:
                setLayModalVisiblity(View.VISIBLE);

                setBtnClose(View.GONE);
                m_laySubView.setPadding(leftpADDING, 0, leftpADDING, 0);

                mAutoClose = false;
                break;
            // Content with OK only and no title bar. The label gets a background from
            // createRoundedBackground with these eight radii and white.
            case POPUP_STYLE_NORMAL_C_1B:
                setLayModalVisiblity(View.VISIBLE);

                setLayUpperVisiblity(View.GONE);
                setBtnCancle(View.GONE);
                setBtnClose(View.GONE);
                setBtnDownClose(View.GONE);

                float[] roundValue = {8, 8, 8, 8, 0, 0, 0, 0};
                int strokecolor = ColorPalette.white;

                if (m_labSubText != null) {
                    m_labSubText.setBackgroundDrawable(JongmokUtil.createRoundedBackground(roundValue, strokecolor));
                }

                mAutoClose = false;
                break;
            // Content with OK and Cancel, no title bar.
            case POPUP_STYLE_NORMAL_C_2B:
                setLayModalVisiblity(View.VISIBLE);
                setLayUpperVisiblity(View.GONE);
                setBtnDownClose(View.GONE);
                mAutoClose = false;
                break;
            // Content with all three bottom buttons, no title bar.
            case POPUP_STYLE_NORMAL_C_3B:
                setLayModalVisiblity(View.VISIBLE);
                setLayUpperVisiblity(View.GONE);
                mAutoClose = false;
                break;
            // Hides the whole modal box, so the view added by setCustomView is the only content;
            // mAutoClose is left unchanged.
            case POPUP_STYLE_USER_DEFINE:
                setLayModalVisiblity(View.GONE);

        }
    }

    /* Modal창에 필요한 기능 */

    public void close() {
        // Detaches the view from a parent (the show(ViewGroup) path) and dismisses the PopupWindow
        // (the showModal path). Each step is guarded, so repeated calls do nothing extra, which
        // both showModal overloads rely on when they call close() first.
        if (this.getParent() != null) {
            ((ViewGroup) this.getParent()).removeView(this);
            this.setFocusable(false);
        }

        if (mPopupView != null) {
            mPopupView.dismiss();
            mPopupView = null;
        }
    }

    @Override
    public void onClick(View v) {
        // Each button reports its code to the listener and then falls through to close(). Any
        // other source, such as this view registered in show(), closes the popup only if
        // mAutoClose is still true.
        if (v.equals(m_btnClose)) {
            if (m_listener != null) {
                m_listener.onBtnClick(MODAL_BTN_CLOSE);
            }
        } else if (v.equals(m_btnOK)) {
            if (m_listener != null) {
                m_listener.onBtnClick(MODAL_BTN_OK);
            }
            // This runs after the listener callback: the App's connection manager is put in
            // reconnect mode and starts the pre-login reconnect process. The popup then closes
            // like any other OK press.
            if (m_iStyle == POPUP_STYLE_SESSION_KEY_ERROR) {
                // 서버 재접속 처리
                App.getInstance().getConnectionManager().setReconnectMode(true);
                App.getInstance().getConnectionManager().BeginProcess(ConnectionManagerInterface.PROC_PRELOGIN_RECONNECT);
            }
        } else if (v.equals(m_btnCancel)) {
            if (m_listener != null) {
                m_listener.onBtnClick(MODAL_BTN_CANCEL);
            }
        } else if (v.equals(m_btnDownClose)) {
            if (m_listener != null) {
                m_listener.onBtnClick(MODAL_BTN_DOWN_CLOSE);
            }
        } else {
            if (!mAutoClose) {
                return;
            }
        }

        close();
    }

    /**
     * Runs on the thread that showToast starts. After six seconds (an interrupt ends the wait
     * early), it lowers DRectOffset by the unscaled 10 if the offset is at least the scaled base,
     * and otherwise resets it to that base. With a scaled base of 15: 35 becomes 25, 15 becomes 5,
     * and 5 becomes 15.
     */
    @Override
    public void run() {
        try {
            Thread.sleep(6000);
        } catch (InterruptedException ex) {
        }

        DRectOffset = (DRectOffset >= DisplayScale.scaleYPixel(DRectOffsetIncrement)) ? DRectOffset - DRectOffsetIncrement : DisplayScale.scaleYPixel(DRectOffsetIncrement);
    }

    public void setAutoClose(boolean _auto) {
        mAutoClose = _auto;
    }

    public void setBackgroundColors(int _color) {
        this.setBackgroundColor(_color);
    }

    public void setBtnCancle(int _visibitlity) {
        m_btnCancel.setVisibility(_visibitlity);
    }

    public void setBtnClose(int _visibitlity) {
        m_btnClose.setVisibility(_visibitlity);
    }

    public void setBtnDownClose(int _visibitlity) {
        m_btnDownClose.setVisibility(_visibitlity);
    }

    public void setBtnOK(int _visibitlity) {
        m_btnOK.setVisibility(_visibitlity);
    }

    public void setButtonText(String _okText, String _cancelText) {
        // Null or empty text leaves that button's current label unchanged.
        if (_okText != null && _okText.length() > 0) {
            m_btnOK.setText(_okText);
        }
        if (_cancelText != null && _cancelText.length() > 0) {
            m_btnCancel.setText(_cancelText);
        }
    }

    // 순서대로 하단닫기, 확인, 취소 버튼의 텍스트
    public void setButtonTitle(String... _strBtnTitle) {
        // Index 0 sets down-close, 1 sets OK and 2 sets Cancel. Entries past the third are
        // ignored, and buttons with no entry keep their text.
        this.m_strBtnTitle = _strBtnTitle;

        for (int i = 0; i < _strBtnTitle.length; ++i) {
            switch (i) {
                case 0:
                    m_btnDownClose.setText(_strBtnTitle[i]);
                    break;
                case 1:
                    m_btnOK.setText(_strBtnTitle[i]);
                    break;
                case 2:
                    m_btnCancel.setText(_strBtnTitle[i]);
                    break;
            }
        }
    }

    public void setCustomView(View _view) {
        // The previous custom view is removed first, so repeated calls do not stack views. The new
        // view is then added over this layout with default layout params.
        if (m_viewCustom != null && m_viewCustom.getParent() != null) {
            ((ViewGroup) m_viewCustom.getParent()).removeView(m_viewCustom);
        }
        this.m_viewCustom = _view;
        setLayModalVisiblity(View.GONE);
        this.addView(this.m_viewCustom);
    }

    /**
     * Takes sizes in base-resolution units and scales them through DisplayScale, replacing
     * setDefault's fractions of the display.
     */
    public void setFrame(int _width, int _height) {
        // 해상도 컨버젼
        mWidth = DisplayScale.scaleXPixel(_width);
        mHeight = DisplayScale.scaleYPixel(_height);

        m_layModal.getLayoutParams().width = this.mWidth;
        m_layModal.getLayoutParams().height = this.mHeight;
    }

    public void setLabelTitle(int _visibility) {
        m_labTitle.setVisibility(_visibility);
    }

    /**
     * Showing the row also shows all three of its buttons again, including any hidden earlier.
     */
    public void setLayDownVisiblity(int _visibility) {
        m_layDown.setVisibility(_visibility);

        setBtnOK(_visibility);
        setBtnCancle(_visibility);
        setBtnDownClose(_visibility);
    }

    /**
     * Top of the visibility cascade: the modal box, then the title bar (label and close button)
     * and the bottom row (three buttons).
     */
    public void setLayModalVisiblity(int _visibility) {
        m_layModal.setVisibility(_visibility);
        setLayUpperVisiblity(_visibility);
        setLayDownVisiblity(_visibility);
    }

    public void setLayUpperVisiblity(int _visibility) {
        m_layUpper.setVisibility(_visibility);
        setLabelTitle(_visibility);
        setBtnClose(_visibility);
    }

    public void setListener(OnLUIModalListener _listener) {
        m_listener = _listener;
    }

    /**
     * <pre>
     * 상태 표시바 아래위치 여부를 주는 API입니다.
     * 기본은 상태 표시바아래입니다.
     *
     * param _b
     * true == 상태표시바 아래
     * </pre>
     *
     * @param _b
     */
    public void setLocationBelowStatusBarForDefine(boolean _b) {
        mBelowStatusBar = _b;
    }

    /**
     * Pads only the text label, not this layout; showModal calls super.setPadding when it pads the
     * overlay. The null check covers calls made before createControl binds the label.
     */
    @Override
    public void setPadding(int _left, int _top, int _right, int _bottom) {
        if (m_labSubText != null) {
            m_labSubText.setPadding(_left, _top, _right, _bottom);
        }
    }

    /**
     * Only records the style, which takes effect when show() calls setView(). Set it before
     * setView(View), because that method branches on it.
     */
    public void setStyle(int _iStyle) {
        m_iStyle = _iStyle;
    }

    public void setSubView(View _view) {
        m_viewSub = _view;
        // Removes the frame's current children before the new sub-view is added, so the frame
        // holds only that view.
        m_laySubView.removeAllViewsInLayout();
        m_laySubView.addView(m_viewSub);
    }

    public void setText(String _strText) {
        if (m_labSubText != null) {
            m_strText = _strText;
            m_labSubText.setText(_strText);
        }
    }

    public void setTextGravity(int _gravity) {
        if (m_labSubText != null) {
            m_labSubText.setGravity(_gravity);
        }
    }

    public void setTextSize(float _size) {
        if (m_labSubText != null) {
            // The size is truncated to whole dp before conversion, so 14.7 becomes 14.
            m_labSubText.setTextSize(DisplayScale.dpToPixel((int) _size));
        }
    }

    public void setTitle(String _strTitle) {
        this.m_strTitle = _strTitle;
        m_labTitle.setText(_strTitle);
    }

    public void setView(View _view) {
        // Uses the style current at call time: USER_DEFINE replaces the modal box, and every other
        // style fills the content frame.
        if (m_iStyle == POPUP_STYLE_USER_DEFINE) {
            setCustomView(_view);
        } else {
            setSubView(_view);
        }
    }

    public void show() {
        // The listener is set from mAutoClose before setView() runs. A button style then clears
        // mAutoClose, but the listener stays, and onClick ignores backdrop taps by checking the
        // flag again.
        if (mAutoClose) {
            this.setOnClickListener(this);
        }

        setView();

        switch (m_iStyle) {
            case POPUP_STYLE_USER_DEFINE:
            case POPUP_STYLE_SESSION_KEY_ERROR:
            case POPUP_STYLE_NORMAL_C_1B:
            case POPUP_STYLE_NORMAL_T_C_1B:
            case POPUP_STYLE_NORMAL_C_2B:
            case POPUP_STYLE_NORMAL_T_C_2B:
            case POPUP_STYLE_NORMAL_C_3B:
            case POPUP_STYLE_NORMAL_T_C_3B:
            case POPUP_STYLE_NORMAL_T_C:
                showModal();
                break;

            case POPUP_STYLE_SIMPLE_COMMON:
            case POPUP_STYLE_SIMPLE_ERROR:
                // Simple styles show the title string, not m_strText, as a toast.
                showToast(m_strTitle);
                break;
        }
    }

    public void show(ViewGroup _parent) {
        setView();

        // Only POPUP_STYLE_USER_DEFINE is attached to the parent; other styles apply their
        // visibility but display nothing.
        switch (m_iStyle) {
            case POPUP_STYLE_USER_DEFINE:
                showModal(_parent);
                break;
        }
    }

    public void showModal() {
        // Ends any earlier display, then wraps this view in a focusable full-screen PopupWindow at
        // the top of the current activity's decor view.
        this.close();

        this.mPopupView = new PopupWindow(this, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        this.mPopupView.setOutsideTouchable(true);
        // setAttachedInDecor is only available from API level 22.
        if (Build.VERSION.SDK_INT >= 22) {
            mPopupView.setAttachedInDecor(false);
        }
        this.mPopupView.setBackgroundDrawable(new BitmapDrawable());

        // Goes through super.setPadding because this class's setPadding pads only the label. The
        // padding is never reset, so it stays if the view is later shown in a parent.
        if (mBelowStatusBar) {
            int statusbarHeight = getStatusBarHeight();
            super.setPadding(0, statusbarHeight, 0, 0);
        }

        this.mPopupView.setContentView(this);

        this.mPopupView.showAtLocation(App.getInstance().getActivity().getWindow().getDecorView(), Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void showModal(ViewGroup _parent) {
        this.close();

        // Reuses the MATCH_PARENT params set in createControl so that the overlay covers the
        // parent; bringToFront puts it above its siblings.
        _parent.addView(this, this.getLayoutParams());
        this.setFocusable(true);
        this.bringToFront();
    }

    /**
     * Builds a toast view 300 units wide, placed DRectOffset pixels above the bottom. The offset
     * is then raised by 10 while it is at most 100, and the run() thread lowers it later. With an
     * offset of 15, the first toast appears at 15 and the next at 25.
     */
    public void showToast(String _data) {
        Toast toast = new Toast(getContext());
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                StringDecoder.decode(-1259857044, new byte[]{}, 1895618356));
        View layout = inflater.inflate(R.layout.c_lluipopup_toast, null);
        layout.setLayoutParams(new LayoutParams(DisplayScale.scaleXPixel(300), LayoutParams.WRAP_CONTENT));
        SUILabel Text = (SUILabel) layout.findViewById(R.id.popup_mainframe_toast_tv);
        Text.setText(_data);
        Text.setTextColorID(R.color.white);
        Text.setPadding(DisplayScale.scaleXPixel(12), 0, DisplayScale.scaleXPixel(12), 0);

        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, DRectOffset);
        DRectOffset = (DRectOffset <= 100) ? DRectOffset + DRectOffsetIncrement : DRectOffset;
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
        new Thread(this).start();
    }
}
