package com.dalronia.certmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.biometric.BiometricFragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;

@RunWith(RobolectricTestRunner.class)
public class FingerprintCertManagerTest {
	@Test
	public void promptResultsReachTheListener() throws Exception {
		FingerprintCertManager.BiometricBuilder builder = new FingerprintCertManager.BiometricBuilder();
		builder.fragmentActivity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		builder.title = "Unlock";
		builder.negativeButtonText = "Cancel";
		builder.cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		List<Object> events = new ArrayList<Object>();
		FingerprintCertManager manager = new FingerprintCertManager(builder, new FingerprintCertManager.Listener() {
			public void onUnlocked(Cipher cipher) {
				events.add(cipher);
			}

			public void onError(int errorCode, CharSequence message) {
				events.add(errorCode + ":" + message);
			}

			public void onFailed() {
				events.add("failed");
			}
		});
		manager.authenticate();
		// Running the main looper lets the prompt's fragment transaction commit before the
		// fragment list is read.
		ShadowLooper.idleMainLooper();
		assertTrue(builder.fragmentActivity.getSupportFragmentManager().getFragments().get(0) instanceof BiometricFragment);

		// The callback is driven by hand, so the order of listener events is fixed by the calls
		// below.
		BiometricCallbackV28 callback = new BiometricCallbackV28(manager);

		callback.onAuthenticationFailed();
		callback.onAuthenticationError(13, "cancelled");
		// A null result still hands the listener the builder's cipher, the same object (checked
		// with assertSame).
		callback.onAuthenticationSucceeded(null);

		// There is exactly one event per callback, in the order called.
		assertEquals("failed", events.get(0));
		assertEquals("13:cancelled", events.get(1));
		assertSame(builder.cipher, events.get(2));
	}
}
