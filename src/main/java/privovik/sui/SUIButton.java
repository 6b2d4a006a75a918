/*
 * App-level button type that adds nothing to LLUIButton and only passes both standard view
 * constructors through.
 */
package privovik.sui;

import android.content.Context;
import android.util.AttributeSet;

import privovik.lui.LLUIButton;

public class SUIButton extends LLUIButton {

    public SUIButton(Context _context) {
        super(_context);
    }

    public SUIButton(Context _context, AttributeSet _attrs) {
        super(_context, _attrs);
    }
}
