/*
 * View subclass that forwards its three constructors to HLUIJongmokSangse, including one that
 * takes a boolean flag, and adds no behaviour.
 */
package privovik.sui;

import android.content.Context;
import android.util.AttributeSet;

import kr.co.prilevio.kiwoomherosd.privovik.lui.HLUIJongmokSangse;

/**
 * 설   명         : 히어로의 종목 상세 View.
 */

public class SUIJongmokSangse extends HLUIJongmokSangse {

    //============================================================
    // Constructor
    //============================================================
    public SUIJongmokSangse(Context _context) {
        super(_context);
    }

    public SUIJongmokSangse(Context _context, AttributeSet _attrs) {
        super(_context, _attrs);
    }

    /**
     * The boolean is passed unchanged to the parent's matching constructor.
     */
    public SUIJongmokSangse(Context _context, boolean _isGwansim) {
        super(_context, _isGwansim);
    }
}
