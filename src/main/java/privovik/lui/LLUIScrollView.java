package privovik.lui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Vertical scroll view that reports each scroll to its listener.
 */
public class LLUIScrollView extends ScrollView {

	public interface onSUIScrollListener {
		void onSUIScroll(int t, int oldt);
	}

	public onSUIScrollListener scrollListener;

	public LLUIScrollView(Context context) {
		super(context);
	}

	public LLUIScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setonSUIScrollListener(onSUIScrollListener listener) {
		scrollListener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Only the vertical offsets reach the listener; the horizontal ones are dropped.
		if (scrollListener != null)
			scrollListener.onSUIScroll(t, oldt);
	}
}
