/*
 * A title bar with a label, a back button and a function button, each given white text and a font
 * size in the constructor. A back press always calls the activity's back-key action with 1 and
 * then an optional OnBackClickListener. The initPopupTitle overloads fill the texts and hide or
 * show the function button.
 */
package privovik.lui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import kr.co.prilevio.kiwoomherosd.App;
import kr.co.prilevio.kiwoomherosd.R;

import unnamed.DisplayScale;
import unnamed.FontFactory;
import unnamed.StringDecoder;

public class LLUIPopupTitle extends RelativeLayout {

    public interface OnBackClickListener {
        public void OnBackClick();
    }

    public LLUILabel      mLblTitle;
    public LLUIButton     mBtnBack;
    public LLUIButton     mBtnFunc;

    public OnBackClickListener mBackClickListerner;

    /**
     * Only the XML constructor exists, so this view is created from a layout. The inflated layout
     * is attached to this view, so findViewById reaches its children.
     */
    public LLUIPopupTitle(Context context, AttributeSet aset) {
        super(context, aset);

        LayoutInflater li = (LayoutInflater) context.getSystemService(StringDecoder.decode(new byte[]{}, 1799860134, -225965717, -408870808, 1109513157));
        li.inflate(R.layout.c_lluipopup_title, this);

        mLblTitle = (LLUILabel) findViewById(R.id.lui_popuptitle_lbl_title);
        mLblTitle.setTextColorID(R.color.white);
        mLblTitle.setFont(FontFactory.getFont(16.0F));
        mBtnBack = (LLUIButton) findViewById(R.id.lui_popuptitle_btn_back);
        mBtnBack.setTextColorID(R.color.white);
        mBtnBack.setFont(FontFactory.getFont(12.0F));
        mBtnFunc = (LLUIButton) findViewById(R.id.lui_popuptitle_btn_func);
        mBtnFunc.setTextColorID(R.color.white);
        mBtnFunc.setFont(FontFactory.getFont(12.0F));

        mBtnBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The activity's back action runs first, then the listener from
                // changeBackBtnListener, if one is set.
                App.getInstance().getActivity().runBackkeyAction(1);
                if (mBackClickListerner != null) {
                    mBackClickListerner.OnBackClick();
                }
            }
        });

        initConversion();
    }

    /**
     * Sets a 6-unit margin, scaled on the X axis, on every side of both buttons, plus right
     * padding on the back button. The casts require both buttons to sit in LinearLayouts.
     */
    private void initConversion(){
        int top = DisplayScale.scaleXPixel(6);
        LinearLayout.LayoutParams param1 = (LinearLayout.LayoutParams)mBtnBack.getLayoutParams();
        param1.topMargin = top;
        param1.bottomMargin = top;
        param1.leftMargin = top;
        param1.rightMargin = top;
        mBtnBack.setPadding(0, 0, top, 0);

        LinearLayout.LayoutParams param2 = (LinearLayout.LayoutParams)mBtnFunc.getLayoutParams();
        param2.topMargin = top;
        param2.bottomMargin = top;
        param2.leftMargin = top;
        param2.rightMargin = top;
    }

    public void clearPopupTitle() {
        // All three texts are set to the same decoded value.
        mLblTitle.setText(StringDecoder.decode(-1990135906, -1549018608, new byte[]{}, -1274323922, -215308908));
        mBtnBack.setText(StringDecoder.decode(-1990135906, -1549018608, new byte[]{}, -1274323922, -215308908));
        mBtnFunc.setText(StringDecoder.decode(-1990135906, -1549018608, new byte[]{}, -1274323922, -215308908));
    }

    /**
     * INVISIBLE hides the function button but keeps its layout space.
     */
    public void initPopupTitle(String _title, String _btnBack) {
        mLblTitle.setText(_title);
        if (_btnBack == null) {
            mBtnBack.setText(StringDecoder.decode(-1188617391, 1137783920, new byte[]{}, -191629037, 1024822393));
        } else {
            // A given back text gets a decoded prefix in front of it.
            mBtnBack.setText(StringDecoder.decode(new byte[]{}, -395016825, -1845047833, 565544533) + _btnBack);
        }
        mBtnFunc.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows the function button and replaces its click listener; a null listener leaves the button
     * with none.
     */
    public void initPopupTitle(String _title, String _btnBack, String _btnFunc, OnClickListener _funcListener) {
        mLblTitle.setText(_title);
        if (_btnBack == null) {
            mBtnBack.setText(StringDecoder.decode(58503442, 333855904, 1288245430, -394770237, new byte[]{}));
        } else {
            mBtnBack.setText(StringDecoder.decode(new byte[]{}, -395016825, -1845047833, 565544533) + _btnBack);
        }

        if (_btnFunc == null) {
            mBtnFunc.setText(StringDecoder.decode(-1101371143, new byte[]{}, -1641059581, 360248433, -1912036132));
        } else {
            mBtnFunc.setText(_btnFunc);
        }
        mBtnFunc.setOnClickListener(_funcListener);
        mBtnFunc.setVisibility(View.VISIBLE);
    }

    public void setFuncText(String _text) {
        mBtnFunc.setText(_text);
    }

    public void setTitle(String _title) {
        mLblTitle.setText(_title);
    }

    /**
     * Replaces any earlier listener; null removes it.
     */
    public void changeBackBtnListener(OnBackClickListener _listener) {
        mBackClickListerner = _listener;
    }
}
