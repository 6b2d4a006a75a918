package privovik.lui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * List whose rows are reordered by dragging their grip (the row's child with the dragger id).
 * Dropping reports the move to the DropListener; with style 1, a row dragged right past half the
 * list's width is reported to the RemoveListener instead.
 */
public class LLUITouchInterceptor extends ListView {

	public interface DropListener {
		void drop(int from, int to);
	}

	public interface RemoveListener {
		void remove(int which);
	}

	public static final int STYLE_MOVE = 0;
	public static final int STYLE_MOVE_REMOVE = 1;

	public DropListener dropListener;
	public RemoveListener removeListener;
	public Context context;
	public int style = STYLE_MOVE;
	public int draggerId;
	public int dragFrom = AdapterView.INVALID_POSITION;
	public int downX;

	public LLUITouchInterceptor(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public void setContext(Context _context) { context = _context; }
	public void setStyle(int _style) { style = _style; }
	public void setDragger(int _draggerId) { draggerId = _draggerId; }
	public void setDropListener(DropListener listener) { dropListener = listener; }
	public void setRemoveListener(RemoveListener listener) { removeListener = listener; }

	// A touch on a row's grip starts a drag; other touches go to the list as usual.
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Without a drop listener no drag starts, and the list acts as a plain ListView.
		if (ev.getAction() == MotionEvent.ACTION_DOWN && dropListener != null) {
			int x = (int) ev.getX();
			int y = (int) ev.getY();
			int position = pointToPosition(x, y);
			if (position != AdapterView.INVALID_POSITION) {
				// getChildAt counts visible rows only: position 12 with first visible 10 is child
				// 2.
				View row = getChildAt(position - getFirstVisiblePosition());
				View grip = row == null ? null : row.findViewById(draggerId);
				if (grip != null) {
					Rect r = new Rect();
					grip.getHitRect(r);
					// The hit rect is in the row's coordinates and the touch is in the list's, so
					// the row offset is subtracted.
					if (r.contains(x - row.getLeft(), y - row.getTop())) {
						dragFrom = position;
						downX = x;
						return true;
					}
				}
			}
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (dragFrom == AdapterView.INVALID_POSITION)
			return super.onTouchEvent(ev);
		int action = ev.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			int from = dragFrom;
			// Cleared before any outcome, so every way the gesture ends also ends the drag.
			dragFrom = AdapterView.INVALID_POSITION;
			if (action == MotionEvent.ACTION_CANCEL)
				return true;
			int x = (int) ev.getX();
			// With a width of 720, a rightward move over 360 px removes the row instead of moving
			// it.
			if (style == STYLE_MOVE_REMOVE && removeListener != null && x - downX > getWidth() / 2) {
				removeListener.remove(from);
				return true;
			}
			// x is fixed at mid-width, so the row is found wherever the finger ends sideways.
			int to = pointToPosition(getWidth() / 2, (int) ev.getY());
			if (to == AdapterView.INVALID_POSITION)
				to = ev.getY() < 0 ? getFirstVisiblePosition() : getLastVisiblePosition();
			if (to != AdapterView.INVALID_POSITION)
				dropListener.drop(from, to);
		}
		return true;
	}
}
