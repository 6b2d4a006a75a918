package privovik.lui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LLUIWaitCoverTest {

    @Test
    public void coverStaysUntilEveryShowIsHiddenOrItIsCleared() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LLUIWaitCover cover = new LLUIWaitCover(activity);
        // A hide with nothing shown leaves the count at zero, not below. Otherwise the later two
        // shows and one hide would already clear the cover.
        cover.hideWaitCover();
        assertFalse(cover.isShowing());
        cover.showWaitCover();
        cover.showWaitCover();
        // Two shows need two hides.
        cover.hideWaitCover();
        assertTrue(cover.isShowing());
        cover.hideWaitCover();
        assertFalse(cover.isShowing());
        cover.showWaitCover();
        cover.showWaitCover();
        // Clearing drops every pending show at once, and the next show displays again.
        cover.clearWaitCover();
        assertFalse(cover.isShowing());
        cover.showWaitCover();
        assertTrue(cover.isShowing());
    }
}
