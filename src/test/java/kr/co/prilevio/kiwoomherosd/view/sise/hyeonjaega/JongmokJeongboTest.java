package kr.co.prilevio.kiwoomherosd.view.sise.hyeonjaega;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JongmokJeongboTest {

    // An ELW reply can carry a one-character disparity or break-even value such as "0".
    @Test
    public void oneCharacterSignFieldsAreKept() throws Exception {
        JongmokJeongbo view = new JongmokJeongbo();
        Method removeSign = JongmokJeongbo.class.getDeclaredMethod("removeSign", String.class);
        Method removeSign2 = JongmokJeongbo.class.getDeclaredMethod("removeSign2", String.class);
        removeSign.setAccessible(true);
        removeSign2.setAccessible(true);
        assertEquals("0", removeSign.invoke(view, "0"));
        assertEquals("0", removeSign2.invoke(view, "0"));
    }
}
