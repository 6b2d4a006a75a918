/*
 * Plain subclass of LLUIListView that forwards the code and layout constructors and adds nothing
 * else.
 */
package privovik.sui;

import android.content.Context;
import android.util.AttributeSet;

import privovik.lui.LLUIListView;

public class SUIListView extends LLUIListView {

    /*------------------------
     * Constructor
    ------------------------*/
    public SUIListView(Context _context) {
        super(_context);
    }

    public SUIListView(Context _context, AttributeSet _attrs) {
        super(_context, _attrs);
    }
}
