package kr.co.prilevio.kiwoomherosd.view.sise.gwansim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.gesture.Gesture;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.gesture.GesturePoint;
import android.gesture.GestureStroke;
import android.gesture.Prediction;

import java.util.ArrayList;

import kr.co.prilevio.kiwoomherosd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Gwansim loads R.raw.gestures with the library's default settings and switches groups only on a
// top prediction named "Left" or "Right" that scores above 1.0.
@RunWith(RobolectricTestRunner.class)
public class GesturesResourceTest {

    // A slightly slanted swipe, placed and timed unlike the saved strokes.
    static Gesture swipe(float fromX, float toX) {
        ArrayList<GesturePoint> points = new ArrayList<>();
        for (int i = 0; i <= 12; i++) {
            // Thirteen points with x evenly spaced from fromX to toX. Y rises 3 per step (500 to
            // 536) and time 16 ms per step from 5000, so swipe(50, 650) moves 50 px per point.
            points.add(new GesturePoint(fromX + (toX - fromX) * i / 12, 500 + 3 * i, 5000 + 16 * i));
        }
        Gesture gesture = new Gesture();
        gesture.addStroke(new GestureStroke(points));
        return gesture;
    }

    /**
     * Checks the same conditions Gwansim acts on: the name of the first prediction and a score
     * above 1.0.
     */
    static void assertTop(GestureLibrary library, Gesture gesture, String name) {
        ArrayList<Prediction> predictions = library.recognize(gesture);
        assertTrue(predictions.size() > 0);
        assertEquals(name, predictions.get(0).name);
        assertTrue(predictions.get(0).score > 1.0);
    }

    @Test
    public void swipesAreRecognized() {
        GestureLibrary library = GestureLibraries.fromRawResource(RuntimeEnvironment.getApplication(), R.raw.gestures);
        // load() returns false when the raw resource cannot be read.
        assertTrue(library.load());
        assertTop(library, swipe(50, 650), "Right");
        assertTop(library, swipe(650, 50), "Left");
    }
}
