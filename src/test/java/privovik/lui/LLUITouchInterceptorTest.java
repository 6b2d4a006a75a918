package privovik.lui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LLUITouchInterceptorTest {
    /**
     * Only an id, set on each row's grip and handed to setDragger.
     */
    static final int GRIP = 0x7f0f0001;
    /**
     * Row height in px, so row n covers y 50n to 50n+49.
     */
    static final int ROW = 50;

    /**
     * Four rows, each with a grip at x 0 to 39 and a body at x 40 to 239.
     */
    static class Rows extends BaseAdapter {
        public int getCount() { return 4; }
        public Object getItem(int i) { return i; }
        public long getItemId(int i) { return i; }
        public View getView(int i, View convert, ViewGroup parent) {
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setLayoutParams(new android.widget.AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ROW));
            View grip = new View(parent.getContext());
            grip.setId(GRIP);
            row.addView(grip, new LinearLayout.LayoutParams(40, ROW));
            row.addView(new View(parent.getContext()), new LinearLayout.LayoutParams(200, ROW));
            return row;
        }
    }

    /**
     * Down and up are sent directly, with no ACTION_MOVE between. The interceptor must therefore
     * act on the end points alone.
     */
    static void touch(View v, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void dragByTheGripReportsTheMoveAndOtherTouchesDoNot() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LLUITouchInterceptor list = new LLUITouchInterceptor(activity, null);
        final List<int[]> drops = new ArrayList<>();
        list.setDragger(GRIP);
        list.setDropListener((from, to) -> drops.add(new int[] {from, to}));
        list.setAdapter(new Rows());
        // Measuring and laying out exactly 240 by 200 creates the rows at known positions. Without
        // it, touches would hit no row.
        list.measure(View.MeasureSpec.makeMeasureSpec(240, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4 * ROW, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 240, 4 * ROW);

        // Here y 10 is row 0 and x 20 lies in its grip. The up at y 110 is row 2.
        touch(list, MotionEvent.ACTION_DOWN, 20, 10);        // row 0's grip
        touch(list, MotionEvent.ACTION_UP, 20, 2 * ROW + 10); // onto row 2
        // At x 150 the touch falls in row 0's body, so no drag starts.
        touch(list, MotionEvent.ACTION_DOWN, 150, 10);       // row 0 away from the grip
        touch(list, MotionEvent.ACTION_UP, 150, 3 * ROW + 10);

        // Only the grip drag is reported, as the move from 0 to 2.
        assertEquals(1, drops.size());
        assertEquals(0, drops.get(0)[0]);
        assertEquals(2, drops.get(0)[1]);

        final List<Integer> removed = new ArrayList<>();
        // In this style a sideways fling from the grip removes the row. X goes from 20 to 200 at y
        // 60, in row 1.
        list.setStyle(LLUITouchInterceptor.STYLE_MOVE_REMOVE);
        list.setRemoveListener(removed::add);
        touch(list, MotionEvent.ACTION_DOWN, 20, ROW + 10);  // row 1's grip, flung right
        touch(list, MotionEvent.ACTION_UP, 200, ROW + 10);
        assertEquals(1, removed.size());
        assertEquals(1, removed.get(0).intValue());
        // The removal reports no drop as well.
        assertEquals(1, drops.size());
    }
}
