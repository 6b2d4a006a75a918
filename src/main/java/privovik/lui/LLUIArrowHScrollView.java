/*
 * A horizontal scroll view that reports three things to optional listeners: which sides still have
 * content to scroll to, the latest scroll direction, and the current scroll offset. All three are
 * worked out in onScrollChanged, which onDraw also calls so the arrow state is refreshed on every
 * draw. setScrollEnable can switch scrolling off, which pins the view back to the start.
 */
package privovik.lui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

public class LLUIArrowHScrollView
extends HorizontalScrollView
{
	public static final int ARROW_L_OFF_R_OFF = 0x00;
	public static final int ARROW_L_OFF_R_ON  = 0x01;
	public static final int ARROW_L_ON_R_OFF  = 0x02;
	public static final int ARROW_L_ON_R_ON   = 0x03;
	
	/**
	 * Starts at -1 so the first computed state always differs and reaches the arrow listener.
	 */
	public int mArrowStatus = -1;
	public int mPageDirection = View.FOCUS_LEFT;
	public boolean mScrollable = true;
	
	public interface OnChangeArrowListener
	{
		boolean onChangeArrow(int status);
	}
	public OnChangeArrowListener mChangeArrowListener;
	public void setOnChangeArrowListener(OnChangeArrowListener listener)
	{
		mChangeArrowListener = listener;
	}
	
	public interface OnChangeScrollListener
	{
		void onChangeX(int curX);
	}
	public OnChangeScrollListener mChangeScrollListener;
	public void setOnChangeScrollListener(OnChangeScrollListener listener)
	{
		mChangeScrollListener = listener;
	}
	
	public interface OnPageDirectionListener
	{
		boolean onPageDirection(int dir);
	}
	public OnPageDirectionListener mPageDirectionListener;
	public void setOnPageDirectionListener(OnPageDirectionListener listener)
	{
		mPageDirectionListener = listener;
	}
	
	public LLUIArrowHScrollView(Context context)
	{
		super(context);
	}

	public LLUIArrowHScrollView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	@Override
	public void onDraw(Canvas canvas)
	{
		// Equal old and new positions keep the stored direction, so this call never raises a
		// direction event.
		onScrollChanged(0, 0, 0, 0);
		super.onDraw(canvas);
	}
	
	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt)
	{
		super.onScrollChanged(l, t, oldl, oldt);
		
		final int prvStatus = mArrowStatus;
		// The direction is rightward when the left edge grew and leftward when it shrank; no
		// movement keeps the last direction.
		final int dir = (oldl < l) ? View.FOCUS_RIGHT : (oldl > l) ? View.FOCUS_LEFT : mPageDirection;
		if( mPageDirection != dir )
		{
			mPageDirection = dir;
			if( mPageDirectionListener != null )
				mPageDirectionListener.onPageDirection(dir);
		}
		
		// calculate state
		boolean	scrollLeft  = getScrollX()-3 > 0;
		// Without a child, the arrow state and its listener are left untouched.
		if( getChildAt(0) != null )
		{
			boolean scrollRight = getChildAt(0).getWidth() > getScrollX()+3+(getRight()-getLeft());
			
			if( scrollLeft == false && scrollRight == false )
				mArrowStatus = ARROW_L_OFF_R_OFF;
			else if( scrollLeft == false && scrollRight == true )
				mArrowStatus = ARROW_L_OFF_R_ON;
			else if( scrollLeft == true && scrollRight == false )
				mArrowStatus = ARROW_L_ON_R_OFF;
			else if( scrollLeft == true && scrollRight == true )
				mArrowStatus = ARROW_L_ON_R_ON;
			
			if( prvStatus != mArrowStatus )
			{
				if( mChangeArrowListener != null )
					mChangeArrowListener.onChangeArrow(mArrowStatus);
			}
		}
		
		// When scrolling is disabled, every scroll is undone by jumping back to 0, 0.
		if( mScrollable == false )
			scrollTo(0, 0);
		
		if( mChangeScrollListener != null )
			mChangeScrollListener.onChangeX(getScrollX());
	}

	public void setScrollEnable(boolean _enable){
		this.mScrollable = _enable;

	}
}
