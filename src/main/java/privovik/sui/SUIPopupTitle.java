/*
 * Popup title view that adds nothing to its parent and can only be created from XML attributes.
 */
package privovik.sui;

import android.content.Context;
import android.util.AttributeSet;

import privovik.lui.LLUIPopupTitle;

public class SUIPopupTitle extends LLUIPopupTitle {

	public SUIPopupTitle(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
	}
}
