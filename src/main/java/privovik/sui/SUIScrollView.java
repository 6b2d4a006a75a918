/*
 * Scroll view that adds nothing to its parent and forwards both the code and the XML constructors.
 */
package privovik.sui;

import android.content.Context;
import android.util.AttributeSet;

import privovik.lui.LLUIScrollView;

public class SUIScrollView extends LLUIScrollView {
	public SUIScrollView(Context context) 
	{
		super(context);
	}
	
	public SUIScrollView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
	}
}
