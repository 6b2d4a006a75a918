/*
 * Input field whose constructors apply one fixed look: the enabled-input background plus scaled
 * left and right padding.
 */
package privovik.sui;

import android.content.Context;
import android.util.AttributeSet;

import kr.co.prilevio.kiwoomherosd.R;

import privovik.lui.LLUIInput;

import unnamed.DisplayScale;

/**
 * -------------------------------------------------------
 * 설    명 : InputView
 * -------------------------------------------------------
 */
public class SUIInput extends LLUIInput {

    public SUIInput(Context context) {
        super(context);
        setStyle(BASE_STYLE);
    }

    public SUIInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setStyle(BASE_STYLE);
    }

    /**
     * Whatever the style value, every call sets the same background, pads left and right by
     * DisplayScale.scaleYPixel(10), and sets top and bottom padding to zero.
     */
    public void setStyle(int _iStyle) {
        super.setBackgroundResource(R.drawable.c_input_enable);
        int horizontalPadding = DisplayScale.scaleYPixel(10);
        setPadding(horizontalPadding, 0, horizontalPadding,0);
    }
}
