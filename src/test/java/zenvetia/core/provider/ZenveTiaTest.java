package zenvetia.core.provider;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class ZenveTiaTest {
	private static Set<Object> keys(int mode) throws Exception {
		Field field = ZenveTia.class.getDeclaredField("mode");
		field.setAccessible(true);
		int old = field.getInt(null);
		field.setInt(null, mode);
		try {
			return new HashSet<Object>(new ZenveTia().keySet());
		} finally {
			field.setInt(null, old);
		}
	}

	@Test
	public void fullModeHoldsEveryReducedModeEntry() throws Exception {
		Set<Object> full = keys(2);
		assertTrue(full.containsAll(keys(0)));
		assertTrue(full.containsAll(keys(1)));
	}
}
