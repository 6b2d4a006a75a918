/*
 * Thin subclass of HLUICustomChartView that exposes the three standard view constructors and adds
 * no behaviour of its own.
 */
package privovik.sui;

import android.content.Context;
import android.util.AttributeSet;

import privovik.lui.HLUICustomChartView;

public class SUICustomChartView extends HLUICustomChartView {

    public SUICustomChartView(Context _context) {
        super(_context);
    }

    public SUICustomChartView(Context _context, AttributeSet _attrs) {
        super(_context, _attrs);
    }

    public SUICustomChartView(Context _context, AttributeSet _attrs, int _defStyle) {
        super(_context, _attrs, _defStyle);
    }
}
