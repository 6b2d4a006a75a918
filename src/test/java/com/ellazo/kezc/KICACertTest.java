package com.ellazo.kezc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** KICACert on an activity: removing a certificate folder with its files. */
@RunWith(RobolectricTestRunner.class)
public class KICACertTest {

    @Test
    public void removesACertificateFolder() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        KICACert kica = new KICACert(activity);
        File dir = new File(activity.getFilesDir(), "cert/USER/cn=User");
        assertTrue(new File(dir, "sub").mkdirs());
        assertTrue(new File(dir, "signCert.der").createNewFile());
        assertTrue(new File(dir, "sub/signPri.key").createNewFile());

        kica.removeCert(dir.getPath());
        assertFalse(dir.exists());
        kica.removeCert(dir.getPath());
    }

    @Test
    public void certInfoOfAFolderWithoutItsCertificateIsAnError() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        KICACert kica = new KICACert(activity);
        File dir = new File(activity.getFilesDir(), "cert/USER/cn=Gone");
        assertTrue(dir.mkdirs());
        List<String> results = new ArrayList<>();

        kica.getCertInfo(dir.getPath(), results::add);
        assertEquals(1, results.size());
        assertEquals(2999, new JSONObject(results.get(0)).getInt("resultCode"));
    }
}
