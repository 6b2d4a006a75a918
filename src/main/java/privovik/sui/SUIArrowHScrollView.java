/*
 * Horizontal scroll view with an arrow on each side. It adds the arrow-state constants and a
 * shorter name for registering the arrow-change listener; scrolling and arrow behaviour come from
 * LLUIArrowHScrollView.
 */
package privovik.sui;

import android.content.Context;
import android.util.AttributeSet;

import privovik.lui.LLUIArrowHScrollView;

/**
 * -------------------------------------------------------
 * 설    명 : 양쪽에 화살표를 가진 HScrollView
 * -------------------------------------------------------
 */
public class SUIArrowHScrollView extends LLUIArrowHScrollView {

    /*------------------------
     * Constants
    /*------------------------*/
    public final static int ARROW_L_OFF_R_OFF = 0;
    /**
     * The values follow the names: left on adds 2 and right on adds 1, so 3 means both arrows are
     * shown and 0 means neither is.
     */
    public final static int ARROW_L_OFF_R_ON = 1;
    public final static int ARROW_L_ON_R_OFF = 2;
    public final static int ARROW_L_ON_R_ON = 3;

    /*------------------------
     * Constructor
    /*------------------------*/
    public SUIArrowHScrollView(Context _context) {
        super(_context);
    }

    public SUIArrowHScrollView(Context _context, AttributeSet _attrs) {
        super(_context, _attrs);
    }

    /*------------------------
     * Function
    /*------------------------*/
    public void setListener(OnChangeArrowListener _listener) {
        // Simply forwards to the inherited setter, which takes the parent's OnChangeArrowListener
        // type.
        super.setOnChangeArrowListener(_listener);
    }
}
