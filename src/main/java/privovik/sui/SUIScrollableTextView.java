/*
 * Scrollable text view that adds nothing to its parent and can only be created from XML
 * attributes.
 */
package privovik.sui;

import android.content.Context;
import android.util.AttributeSet;

import privovik.lui.LLUIScrollableTextView;

public class SUIScrollableTextView extends LLUIScrollableTextView {

	public SUIScrollableTextView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
	}

}
