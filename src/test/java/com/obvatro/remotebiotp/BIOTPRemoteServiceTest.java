package com.obvatro.remotebiotp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.obvatro.biotpapp.BIOTPAppService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Requesting an OTP: the client binds to the biometric OTP app's messenger service (the
 * stand-in), and only a bound client sends requests; one made before the connection is held and
 * sent once connected. (A bound request then stops at the device key, whose digest algorithm is
 * a hidden string.)
 */
@RunWith(RobolectricTestRunner.class)
public class BIOTPRemoteServiceTest {
    @Test
    public void bindsToTheOtpAppAndSendsNothingUnbound() {
        Application app = RuntimeEnvironment.getApplication();
        BIOTPAppService otpApp = Robolectric.setupService(BIOTPAppService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName("com.obvatro.biotpapp", BIOTPAppService.class.getName()), otpApp.onBind(new Intent()));
        List<String> answers = new ArrayList<>();
        BIOTPRemoteService client = new BIOTPRemoteService(app, new BIOTPRemoteListener() {
            @Override
            public void handleSuccess(BIOTPResponseData result) {
                answers.add("success");
            }

            @Override
            public void handleErrorInfo(String errorCode) {
                answers.add(errorCode);
            }
        });

        assertTrue(client.bind());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(client.bound);
        assertNotNull(client.serviceMessenger);

        client.unbind();
        assertFalse(client.bound);
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
        client.request(BIOTPConstants.Action.REQUEST_OTP, new HashMap<String, String>());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(), answers);
    }
}
