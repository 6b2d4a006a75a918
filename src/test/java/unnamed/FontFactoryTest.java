package unnamed;

import static org.junit.Assert.assertEquals;

import android.graphics.Typeface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FontFactoryTest {

    @Test
    public void smallWholeNumbersNameAStyleAndLargerOnesASize() {
        // Here 1 picks a style at the standard size, 13 picks a size in normal style, and
        // getFontBySize keeps a fractional size exactly.
        FontFactory bold = FontFactory.getFont(1);
        assertEquals(FontFactory.STANDARD_SIZE, bold.size, 0f);
        assertEquals(Typeface.BOLD, bold.typeface.getStyle());
        FontFactory sized = FontFactory.getFont(13);
        assertEquals(13f, sized.size, 0f);
        assertEquals(Typeface.NORMAL, sized.typeface.getStyle());
        assertEquals(14.52f, FontFactory.getFontBySize(14.52f).size, 0f);
    }
}
