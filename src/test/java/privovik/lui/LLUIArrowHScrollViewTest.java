package privovik.lui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LLUIArrowHScrollViewTest {

    @Test
    public void redrawKeepsTheRightwardDirection() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LLUIArrowHScrollView scroll = new LLUIArrowHScrollView(activity);
        View wide = new View(activity);
        wide.setMinimumWidth(500);
        scroll.addView(wide, new ViewGroup.LayoutParams(500, 50));
        scroll.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
        scroll.layout(0, 0, 100, 50);
        final List<Integer> reported = new ArrayList<Integer>();
        scroll.setOnPageDirectionListener(new LLUIArrowHScrollView.OnPageDirectionListener() {
            public boolean onPageDirection(int dir) {
                reported.add(dir);
                return true;
            }
        });
        scroll.scrollTo(200, 0);
        scroll.draw(new Canvas(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888)));
        assertEquals(View.FOCUS_RIGHT, scroll.mPageDirection);
        assertEquals(1, reported.size());
    }
}
