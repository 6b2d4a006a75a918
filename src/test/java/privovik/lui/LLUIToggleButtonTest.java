package privovik.lui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import kr.co.prilevio.kiwoomherosd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LLUIToggleButtonTest {

    @Test
    public void backgroundFollowsTheCheckedState() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LLUIToggleButton toggle = new LLUIToggleButton(activity);
        toggle.setImage(R.drawable.c_btn_toggle_big, R.drawable.c_btn_toggle_small);
        // Unchecked shows the first drawable and checked the second.
        assertEquals(R.drawable.c_btn_toggle_big, shadowOf(toggle.getBackground()).getCreatedFromResId());
        toggle.setChecked(true);
        assertEquals(R.drawable.c_btn_toggle_small, shadowOf(toggle.getBackground()).getCreatedFromResId());
        // A 0 for the checked image does not replace the background already shown while checked.
        toggle.setImage(R.drawable.c_btn_toggle_big, 0);
        assertEquals(R.drawable.c_btn_toggle_small, shadowOf(toggle.getBackground()).getCreatedFromResId());
    }
}
