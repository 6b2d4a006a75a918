/*
 * Tab bar that passes either XML attributes or an LLUITabBarParam to its parent and adds no
 * behavior of its own.
 */
package privovik.sui;

import android.content.Context;
import android.util.AttributeSet;

import privovik.lui.LLUITabBar;
import privovik.lui.LLUITabBarParam;

public class SUITabBar extends LLUITabBar {

	public SUITabBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SUITabBar(Context context, LLUITabBarParam param)
	{
		super(context, param);			
	}
}
