/*
 * Builds a modal inside the window from the c_lluimodal layout: a title label, a frame holding the
 * caller's sub view, and close, down-close, OK and Cancel buttons. The constructors inflate the
 * layout and store the size and type. initLUIModal then finds and wires the views, and setLUIModal
 * applies the size, the sub view and the button visibility. showAtLocation attaches the modal to
 * the app's content host. A button click sends a MODAL_BTN_ key to the listener and then usually
 * removes the modal through dismiss.
 */
package privovik.sui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.R;

import unnamed.FontFactory;
import unnamed.JongmokUtil;
import unnamed.DisplayScale;
import unnamed.StringDecoder;

public class SUIListModal extends RelativeLayout implements OnClickListener {

    /**
     * Keys sent to OnLUIModalListener. The top close button and the down-close button both report
     * MODAL_BTN_CLOSE.
     */
    public static final int MODAL_BTN_CLOSE = 0;
    public static final int MODAL_BTN_OK = 1;
    public static final int MODAL_BTN_CANCEL = 2;

    /**
     * Layout types chosen at construction. MODAL_NONE has no case in setLUIModal, so every button
     * keeps the visibility that the layout file gives it.
     */
    public static final int MODAL_NONE = 0;
    public static final int MODAL_CLOSE = 1;	// X Button Enable
    public static final int MODAL_OKCANCEL = 2;	// OK Cancel Button display
    public static final int MODAL_DOWN_CLOSE = 3; // 아래에 닫기 한개만 있는것

    public static final int MODAL_BACK_BLACK      = 0;
    public static final int MODAL_BACK_BLUE       = 1;
    public static final int MODAL_BACK_BROWN      = 2;
    public static final int MODAL_BACK_GREEN      = 3;
    public static final int MODAL_BACK_PUPPLE     = 4;
    public static final int MODAL_BACK_RED        = 5;

    public interface OnLUIModalListener {
        public void onBtnClick(int _key);
    }

    public LinearLayout mMain;

    public SUILabel	mTitle;
    public RelativeLayout mLayTitle;
    public FrameLayout mSubView;

    public View mViewSub;

    public Button mBtnClose;
    public Button mBtnDownClose;
    public LinearLayout mLayOkCancel;
    public Button mBtnOK;
    public Button mBtnCancel;

    public OnLUIModalListener mListener;

    public int mType;
    public int mWidth;
    public int mHeight;

    /**
     * When true, a click delivered to the modal view itself, rather than to one of its buttons,
     * closes the modal.
     */
    public boolean mAutoClose = false;
    /**
     * When true, OK reports to the listener but leaves the modal open, so closing is left to the
     * listener or another button.
     */
    public boolean mOnlyUserColse = false;

    public SUIListModal(Context _context, View _subView, int _type) {
        super(_context);

        // The decoded name must identify a service that returns a LayoutInflater, or the cast
        // fails. Passing this as the root attaches the inflated layout to this view.
        LayoutInflater inflater = (LayoutInflater) _context.getSystemService(StringDecoder.decodeBytesThird(-1309528707, -1925752135, new byte[] {}, 1400868478));
        inflater.inflate(R.layout.c_lluimodal, this);

        mViewSub = _subView;
        mType = _type;
        // With no size given, the main layout fills its parent in both directions.
        mWidth = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
        mHeight = android.view.ViewGroup.LayoutParams.MATCH_PARENT;

        initLUIModal();
        setLUIModal();
    }

    /**
     * 음수 크기는 그대로 LayoutParams 값으로 쓰고, 0 이상은 화면 배율로 변환한다.
     */
    public SUIListModal(Context _context, View _subView, int _width, int _height, int _type) {
        super(_context);

        LayoutInflater inflater = (LayoutInflater) _context.getSystemService(StringDecoder.decodeBytesThird(-1309528707, -1925752135, new byte[] {}, 1400868478));
        inflater.inflate(R.layout.c_lluimodal, this);

        mViewSub = _subView;
        mType = _type;

        // Width is scaled with the X factor and height with the Y factor. For example, 300 becomes
        // DisplayScale.scaleXPixel(300), while MATCH_PARENT (-1) or WRAP_CONTENT (-2) is kept as
        // it is.
        if (_width >= 0) {
            mWidth = DisplayScale.scaleXPixel(_width);
        } else {
            mWidth = _width;
        }

        if (_height >= 0) {
            mHeight = DisplayScale.scaleYPixel(_height);
        } else {
            mHeight = _height;
        }

        initLUIModal();
        setLUIModal();
    }

    private void initConversion()
    {
        // Resizes the title bar, the top close button and the OK/Cancel row only when the width is
        // not 480 and the height is also not 800. For example, 1080x1920 is resized, while 480x854
        // or 720x800 keeps the sizes from the layout.
        int sw = JongmokUtil.getScreenWidth();
        int sh = JongmokUtil.getScreenHeight();

        if (sw != 480 && sh != 800) {
            mLayTitle.getLayoutParams().height = DisplayScale.scaleYPixel(54);

            mBtnClose.getLayoutParams().width = DisplayScale.scaleXPixel(42);
            mBtnClose.getLayoutParams().height = DisplayScale.scaleYPixel(42);

            int padding = DisplayScale.scaleYPixel(5);
            mLayOkCancel.getLayoutParams().height = DisplayScale.scaleYPixel(60);
            mLayOkCancel.setPadding(padding, padding, padding, padding);

        }
    }

    private void initLUIModal() {
        // Must run after inflation, because every lookup depends on the inflated layout. The casts
        // assume the layout's view types, including a SUILabel title.
        mMain = (LinearLayout)findViewById(R.id.luimodal_main);

        mLayTitle = (RelativeLayout)findViewById(R.id.luimodal_title_layout);
        mTitle = (SUILabel)findViewById(R.id.luimodal_title);
        mTitle.setFont(FontFactory.createFont(16));
        mTitle.setTextColorID(R.color.white);


        mSubView = (FrameLayout)findViewById(R.id.luimodal_subview);
        mBtnClose = (Button)findViewById(R.id.luimodal_btn_close);

        mLayOkCancel = (LinearLayout)findViewById(R.id.luimodal_okcancel);
        mBtnOK = (Button)findViewById(R.id.luimodal_btn_ok);
        mBtnCancel = (Button)findViewById(R.id.luimodal_btn_cancel);
        mBtnDownClose = (Button)findViewById(R.id.luimodar_btn_down_close);

        // The modal is itself a click target, so clicks that reach it land in the last branch of
        // onClick.
        setOnClickListener(this);
        mBtnClose.setOnClickListener(this);
        mBtnOK.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
        mBtnDownClose.setOnClickListener(this);

        // Runs last because it needs mLayTitle, mBtnClose and mLayOkCancel to be found already.
        initConversion();
    }

    private void setLUIModal() {
        // Edits the inner layout's existing params in place, so their type stays whatever
        // inflation assigned.
        ViewGroup.LayoutParams params = mMain.getLayoutParams();
        params.width = mWidth;
        params.height = mHeight;
        mMain.setLayoutParams(params);

        // Android rejects a child that already has a parent, so each modal needs a sub view that
        // is not attached anywhere else.
        mSubView.addView(mViewSub);
        switch(mType) {
            case MODAL_CLOSE:
                mLayOkCancel.setVisibility(View.GONE);
                break;
            case MODAL_OKCANCEL:
                mBtnClose.setVisibility(View.GONE);
                mBtnDownClose.setVisibility(View.GONE);
                break;
            case MODAL_DOWN_CLOSE:
                mBtnClose.setVisibility(View.GONE);
                mBtnOK.setVisibility(View.GONE);
                mBtnCancel.setVisibility(View.GONE);
                break;
        }
    }

    public void setAutoClose(boolean _auto) {
        mAutoClose = _auto;
    }

    public void dismiss() {
        // Does nothing when the modal is not attached, which lets showAtLocation call it first.
        // The cast requires the parent to be a FrameLayout.
        if(getParent()!=null) {
            ((FrameLayout)getParent()).removeView(this);
            setFocusable(false);
        }
    }

    public void showAtLocation(View parent, String _title) {
        // Detaching first means repeated calls re-add the modal instead of attaching it twice. It
        // is then added full size through the content host and raised above its siblings.
        dismiss();
        mTitle.setText(_title);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        App.getInstance().getContentHost().addContentView(this, params);
        this.setFocusable(true);
        this.bringToFront();
    }

    public void setBackImage(int _style) {
        // Any value without its own case falls to the default branch and gets the black
        // background.
        switch (_style) {
            case MODAL_BACK_BLACK:
            default :
                mMain.setBackgroundResource(R.drawable.c_popup_bg_black);
                break;
            case MODAL_BACK_BLUE:
                mMain.setBackgroundResource(R.drawable.c_popup_bg_blue);
                break;
            case MODAL_BACK_BROWN:
                mMain.setBackgroundResource(R.drawable.c_popup_bg_brown);
                break;
            case MODAL_BACK_GREEN:
                mMain.setBackgroundResource(R.drawable.c_popup_bg_green);
                break;
            case MODAL_BACK_RED:
                mMain.setBackgroundResource(R.drawable.c_popup_bg_red);
                break;
        }
    }

    public void setOnLUIModalListener(OnLUIModalListener _listener) {
        mListener = _listener;
    }

    public void setTitleTextColor(int _resource) {
        mTitle.setTextColorID(_resource);
    }

    public void setEnableOKBtn(boolean _enable){
        if(_enable)mBtnOK.setEnabled(true);
        else mBtnOK.setEnabled(false);
    }

    public void setOnlyUserClose(boolean _auto) {
        mOnlyUserColse = _auto;
    }

    public void setCloseBtnText(String str) {
        mBtnDownClose.setText(str);
    }


    @Override
    public void onClick(View v) {
        // Each button reports its key and then falls through to dismiss, except OK while
        // mOnlyUserColse is set. A click on the modal itself returns early unless mAutoClose is
        // true.
        if(v.equals(mBtnClose)) {
            if(mListener != null) mListener.onBtnClick(MODAL_BTN_CLOSE);
        } else if(v.equals(mBtnOK)) {
            if(mListener != null) mListener.onBtnClick(MODAL_BTN_OK);
            if(mOnlyUserColse) return;
        } else if(v.equals(mBtnCancel)) {
            if(mListener != null) mListener.onBtnClick(MODAL_BTN_CANCEL);
        } else if(v.equals(mBtnDownClose)) {
            if(mListener != null) mListener.onBtnClick(MODAL_BTN_CLOSE);
        } else if(!mAutoClose) {
            return;
        }

        // Listeners run before removal, so during the callback the modal is still attached.
        dismiss();
    }
}
