/*
 * Check button whose look is chosen with setStyle, which gives the parent unchecked, checked and
 * disabled images in either a normal or a small size.
 */
package privovik.sui;

import android.content.Context;
import android.util.AttributeSet;

import kr.co.prilevio.kiwoomherosd.R;

import privovik.lui.LLUICheckButton;

public class SUICheckButton extends LLUICheckButton {

    public static final int STYLE_NORMAL = 0;
    public static final int STYLE_SMALL = 1;

    public SUICheckButton(Context _context) {
        super(_context);
    }

    public SUICheckButton(Context _context, AttributeSet _attrs) {
        super(_context, _attrs);
    }

    /**
     * Any value other than STYLE_SMALL falls to the default branch and gets the normal images. The
     * three resources always go in unchecked, checked, disabled order, and the constructors here
     * do not call this method.
     */
    public void setStyle(int _style) {
        switch (_style) {
            case STYLE_NORMAL:
            default:
                super.setImageResources(R.drawable.c_checkbutton_unchecked, R.drawable.c_checkbutton_checked, R.drawable.c_checkbutton_disable);
                break;

            case STYLE_SMALL:
                super.setImageResources(R.drawable.c_checkbutton_small_unchecked, R.drawable.c_checkbutton_small_checked, R.drawable.c_checkbutton_small_disable);
                break;
        }
    }
}
