/*
 * Button that opens a list when clicked. It passes either a layout-inflation constructor or a
 * constructor taking an HLUIComboParam through to HLUIComboButton and adds no behaviour.
 */
package privovik.sui;

import android.content.Context;
import android.util.AttributeSet;

import privovik.lui.HLUIComboButton;
import privovik.lui.HLUIComboParam;

/**
 * -------------------------------------------------------
 * 설    명 : 클릭하면 리스트형태로 리스트가 펼쳐지는 버튼
 * -------------------------------------------------------
 */
public class SUIComboButton extends HLUIComboButton {

	/*------------------------
     * Constants
    /*------------------------*/
    public final static int DIRECTION_DOWN = 0;
    /**
     * Constants for the direction in which the list opens; nothing in this class reads them.
     */
    public final static int DIRECTION_UP = 1;
    public final static int DIRECTION_RIGHT_DOWN = 2;

    /*------------------------
     * Constructor
    /*------------------------*/
    public SUIComboButton(Context _context, AttributeSet _attrs) {
        super(_context, _attrs);
    }

    public SUIComboButton(Context _context, HLUIComboParam _param) {
        super(_context, _param);
    }
}
