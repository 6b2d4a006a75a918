package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MaskingTransformationMethodTest {

    @Test
    public void everyCharacterShowsAsAStar() {
        MaskingTransformationMethod mask = new MaskingTransformationMethod();
        // One star per character, so length is kept and empty stays empty.
        assertEquals("****", mask.getTransformation("ab12", null).toString());
        assertEquals("", mask.getTransformation("", null).toString());
    }
}
