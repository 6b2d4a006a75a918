package kr.co.prilevio.kiwoomherosd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import kr.co.braterex.liveChat.Player.LivePlayerActivity;
import kr.co.braterex.liveChat.sample.MainActivity;

// A walk by touch over a phone of 360 x 740 dp. The app's own start stops in App's static
// initialisation, and every screen of the app builds SUI labels that stop at hidden strings (README),
// so the walk covers the screens that run in this host: the live-chat module's start screen and the
// player that its "Video" key opens. Each control the code uses must have a size, lie on the screen
// and take a touch at its centre.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {

    @Test
    public void liveChatStartAndPlayerTakeTouches() {
        MainActivity start = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int id : new int[] {R.id.connectChatButton, R.id.bothButton, R.id.desButton})
            placed(start, id);
        tap(start, R.id.playVideoButton);
        Intent opened = shadowOf(start).getNextStartedActivity();
        assertNotNull("the Video key opens nothing", opened);
        assertEquals(LivePlayerActivity.class.getName(), opened.getComponent().getClassName());

        LivePlayerActivity player = Robolectric.buildActivity(LivePlayerActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the player's first update writes the time
        for (int id : new int[] {R.id.view_video_controller_title, R.id.view_video_controller_time,
                R.id.view_video_controller_seek_bar, R.id.view_video_player_video_view_container})
            placed(player, id);
        for (int id : new int[] {R.id.view_video_controller_play_and_pause, R.id.view_video_controller_stop,
                R.id.view_video_controller_full_screen})
            tap(player, id);
    }

    /** The view is shown, has a size and lies wholly on the window. */
    private static View placed(Activity activity, int id) {
        View view = activity.findViewById(id);
        String name = activity.getResources().getResourceEntryName(id);
        View window = activity.getWindow().getDecorView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        assertTrue(name + " is not shown", view.isShown());
        assertTrue(name + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue(name + " is off the screen", at[0] >= 0 && at[1] >= 0
                && at[0] + view.getWidth() <= window.getWidth() && at[1] + view.getHeight() <= window.getHeight());
        return view;
    }

    /** Touches the centre of the view through the window, and the view must be the one that clicks. */
    private static void tap(Activity activity, int id) {
        View view = placed(activity, id);
        boolean[] clicked = new boolean[1];
        View.AccessibilityDelegate seen = new View.AccessibilityDelegate() {
            @Override
            public void sendAccessibilityEvent(View host, int eventType) {
                clicked[0] |= eventType == android.view.accessibility.AccessibilityEvent.TYPE_VIEW_CLICKED;
                super.sendAccessibilityEvent(host, eventType);
            }
        };
        view.setAccessibilityDelegate(seen);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View window = activity.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getResources().getResourceEntryName(id) + " is not reached by a touch", clicked[0]);
    }
}
