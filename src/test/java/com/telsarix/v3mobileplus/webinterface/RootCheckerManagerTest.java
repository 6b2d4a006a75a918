package com.telsarix.v3mobileplus.webinterface;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The web interface's handling of a server result: the request's age is checked before the result
 * is read, and the result's items are SEED-encrypted. (The result's field names and the key are
 * hidden strings, so a result from the server stops at reading its first field.)
 */
@RunWith(RobolectricTestRunner.class)
public class RootCheckerManagerTest {
    private final RootCheckerManager manager = RootCheckerManager.getInstance();

    /**
     * Checks that a result holds version -1 and one value under both of its other fields, and
     * returns that value (the field names themselves are hidden).
     */
    private static Object outcome(String json) throws Exception {
        JSONObject result = new JSONObject(json);
        List<Object> values = new ArrayList<>();
        for (Iterator<String> it = result.keys(); it.hasNext(); ) {
            values.add(result.get(it.next()));
        }
        assertEquals(3, values.size());
        assertTrue(values.remove(Integer.valueOf(-1)));
        assertEquals(values.get(0), values.get(1));
        return values.get(0);
    }

    private static String minutesAgo(int minutes) {
        return new SimpleDateFormat("yyyy-MM-dd-HH:mm", Locale.KOREA)
                .format(new Date(System.currentTimeMillis() - minutes * 60_000L));
    }

    @Test
    public void checksTheRequestAgeBeforeReadingTheResult() throws Exception {
        Object unreadable = outcome(manager.getRootCheckerResult("{}", "yesterday", 30));
        Object expired = outcome(manager.getRootCheckerResult("{}", minutesAgo(31), 30));
        Object fresh = outcome(manager.getRootCheckerResult("{}", minutesAgo(29), 30));
        assertNotEquals(unreadable, expired);
        assertNotEquals(expired, fresh);
        assertNotEquals(unreadable, fresh);
        // an expiry out of range means one hour
        assertEquals(fresh, outcome(manager.getRootCheckerResult("{}", minutesAgo(59), 0)));
        assertEquals(expired, outcome(manager.getRootCheckerResult("{}", minutesAgo(61), 0)));
        // a result that isn't JSON at all is read as no result
        assertEquals(fresh, outcome(manager.getRootCheckerResult("<html>", minutesAgo(1), 30)));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void refusesAnItemWhoseTimeIsOlderThanTheWindow() throws Exception {
        // a key of the test's own under a spare version, as the server's key is hidden
        Field field = RootCheckerManager.class.getDeclaredField("mKeySetMap");
        field.setAccessible(true);
        Map<Integer, String> keys = (Map<Integer, String>) field.get(manager);
        keys.put(99, Base64.encodeToString("0123456789abcdef".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        try {
            Method dec = RootCheckerManager.class.getDeclaredMethod("decItemAndCheckTime", String.class, int.class, int.class);
            dec.setAccessible(true);
            assertEquals("0", dec.invoke(manager, manager.getEncString("0;" + minutesAgo(29), 99), 99, 30 * 60_000));
            assertEquals("-7", dec.invoke(manager, manager.getEncString("0;" + minutesAgo(31), 99), 99, 30 * 60_000));
        } finally {
            keys.remove(99);
        }
    }

    @Test
    public void encryptsOnlyUnderAKnownKeyVersion() {
        assertEquals("-1", manager.getEncString("device", manager.getCryptoKeyVersion() + 1));
    }

    @Test
    public void seedDecryptsWhatItEncryptedAndRefusesAnotherKey() throws Exception {
        byte[] item = "0;2024-01-31-09:05".getBytes(StandardCharsets.UTF_8);
        byte[] encrypted = new TelsaRixSecuritySeed("0123456789abcdef").encrypt(item);
        assertEquals(32, encrypted.length);
        assertArrayEquals(item, new TelsaRixSecuritySeed("0123456789abcdef").decrypt(encrypted));
        assertThrows(Exception.class, () -> new TelsaRixSecuritySeed("fedcba9876543210").decrypt(encrypted));
    }
}
