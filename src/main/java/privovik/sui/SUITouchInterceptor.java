/*
 * Touch interceptor that adds nothing to its parent and can only be created from XML attributes.
 */
package privovik.sui;

import android.content.Context;
import android.util.AttributeSet;

import privovik.lui.LLUITouchInterceptor;

public class SUITouchInterceptor extends LLUITouchInterceptor {

	public SUITouchInterceptor(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
	}
}
