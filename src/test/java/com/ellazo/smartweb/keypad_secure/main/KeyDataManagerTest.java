package com.ellazo.smartweb.keypad_secure.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import org.robolectric.RuntimeEnvironment;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The key data of the secure keypad: what KICASecureKeyPad collects and hands back encrypted. */
@RunWith(RobolectricTestRunner.class)
public class KeyDataManagerTest {

    @Test
    public void collectsKeysAndHandsThemBackEncrypted() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        KeyDataManager m = KeyDataManager.getInstance(context);
        m.initialize();
        m.setSymmetricKey(new byte[16]);
        for (String key : new String[] {"1", "2", "3", "4"}) m.appendKeyData(key.getBytes());
        // Removes only the last key, so "1234" becomes "123" and the count becomes 3.
        m.removeKeyData();
        assertEquals(3, m.getInputCount());

        byte[] encrypted = m.getEncryptedData();
        // The encrypted form must not contain the typed digits in the clear.
        assertFalse(new String(encrypted).contains("123"));
        // Decrypts through a new getInstance call, so the key set on m must be seen there.
        assertArrayEquals("123".getBytes(), KeyDataManager.getInstance(context).getDecryptedData(encrypted));
        m.removeAllKeyData();
        assertEquals(0, m.getInputCount());
    }

    @Test
    public void rejectsBadKeysAndData() throws Exception {
        KeyDataManager m = KeyDataManager.getInstance(RuntimeEnvironment.getApplication());
        try {
            // A key of 5 octets is refused with KeyDataException.
            m.setSymmetricKey(new byte[5]);
            fail("5-byte key accepted");
        } catch (KeyDataException expected) {
        }
        try {
            // Three octets of data are refused, not decrypted.
            m.getDecryptedData(new byte[3]);
            fail("short data decrypted");
        } catch (KeyDataException expected) {
        }
    }
}
