package kr.co.prilevio.kiwoomherosd.view.sise.gwansim;

import android.content.Context;
import android.util.AttributeSet;

import privovik.lui.LLUITouchInterceptor;

/**
 * The watchlist edit popups' reorderable list (group and item edit), built from layout XML.
 */
public class GwansimTouchInterceptor extends LLUITouchInterceptor {

	/**
	 * The (Context, AttributeSet) constructor is the one layout inflation calls.
	 */
	public GwansimTouchInterceptor(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
