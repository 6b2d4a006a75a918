package com.telsarix.v3mobileplus.interfaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;


import com.telsarix.a3030.a3030;
import com.telsarix.v3mobileplus.V3MobilePlusService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kr.co.braterex.LocalHostProxy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The anti-malware start and stop, root check, threat scan and patch check as
 * unnamed.V3MobilePlusWrapper drives them, against the stand-in V3 Mobile Plus app, which refuses
 * every licence.
 */
@RunWith(RobolectricTestRunner.class)
public class V3MobilePlusCtlTest {
    private static final String V3_PACKAGE = "com.telsarix.v3mobileplus";
    private Context context;
    private V3MobilePlusCtl ctl;
    private final List<String> events = new ArrayList<>();
    /**
     * The patch state arrives asynchronously, so the tests wait on this latch for up to 20 s.
     */
    private final CountDownLatch patchChecked = new CountDownLatch(1);
    private final List<Boolean> patchStates = new ArrayList<>();

    private final V3MobilePlusResultListener resultListener = new V3MobilePlusResultListener() {
        @Override
        public void OnV3MobilePlusStarted() {
            events.add("started");
        }

        @Override
        public void OnPatchState(boolean state) {
            patchStates.add(state);
            patchChecked.countDown();
        }
    };

    private final V3MobilePlusRootCheckResultListener rootListener =
            (integrity, result, info, realtime) -> events.add("root " + result + " [" + info + "] " + realtime);

    /**
     * versionCode decides the version check: 2000 is accepted and 1964 gets ERR_V3M_LOWER_VERSION.
     */
    private void installV3(int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = V3_PACKAGE;
        info.versionCode = versionCode;
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        V3MobilePlusService v3 = Robolectric.setupService(V3MobilePlusService.class);
        // Binds to this component reach the in-process service's binder.
        shadowOf((Application) context).setComponentNameAndServiceForBindService(
                new ComponentName(V3_PACKAGE, V3MobilePlusService.class.getName()), v3.onBind(new Intent()));
        ctl = V3MobilePlusCtl.getInstance(context);
        ctl.registerResultListener(resultListener);
        ctl.registerRootCheckResultListener(rootListener);
    }

    @After
    public void tearDown() {
        // tearDown stops the service and unregisters what setUp registered, even when a test
        // already stopped it.
        ctl.RmCtlV3MobilePlus(V3MobilePlusCtl.RMCTLV3_CMD_STOP, "licence");
        ctl.unRegisterResultListener(resultListener);
        ctl.unRegisterRootCheckResultListener(rootListener);
    }

    @Test
    public void startsRootChecksAndStopsThroughTheBoundService() {
        installV3(2000);
        // The same root check scope, 1056, is passed to startRootcheck and to START_WITH_ROOT.
        ctl.setOptionsElements(new OptionsElement.Builder(context).setRootCheckScope(1056).build());
        assertEquals(V3MobilePlusCtl.ERR_SUCCESS, ctl.RmCtlV3MobilePlus(V3MobilePlusCtl.RMCTLV3_CMD_START, "licence"));
        // The bind completes on the main looper, so it must idle before isV3MobileRunning is true.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ctl.isV3MobileRunning("licence"));

        assertEquals(0, ctl.startRootcheck(1056));
        // the refused licence comes back as the root check's error code, with no detail map
        assertEquals(List.of("started", "root -1 [] 104"), events);

        // Stopping returns 104, the same code the root check reported.
        assertEquals(104, ctl.RmCtlV3MobilePlus(V3MobilePlusCtl.RMCTLV3_CMD_STOP, "licence"));
        assertFalse(ctl.isV3MobileRunning("licence"));
    }

    @Test
    public void threatScanNeedsAScanProfile() {
        installV3(2000);
        ctl.RmCtlV3MobilePlus(V3MobilePlusCtl.RMCTLV3_CMD_START, "licence");
        shadowOf(Looper.getMainLooper()).idle();
        // Without a scan profile, both the scan and the permission check return
        // ERR_V3M_NOT_IN_PROFILE.
        assertEquals(V3MobilePlusCtl.ERR_V3M_NOT_IN_PROFILE, ctl.startThreatAppScan(0));
        assertEquals(V3MobilePlusCtl.ERR_V3M_NOT_IN_PROFILE, ctl.checkThreatAppScanPermission());
    }

    @Test
    public void refusesAMissingLicenceAndAnOldApp() {
        installV3(2000);
        List<Integer> errors = new ArrayList<>();
        V3MobilePlusResultWithTimeoutListener timeoutListener = new V3MobilePlusResultWithTimeoutListener() {
            @Override
            public void OnV3MobilePlusStarted() {
            }

            @Override
            public void OnV3MobilePlusError(int errorCode) {
                errors.add(errorCode);
            }

            @Override
            public void OnPatchState(boolean state) {
            }
        };
        ctl.registerResultListener(timeoutListener);
        try {
            // A null licence fails both ways: through the return value and through
            // OnV3MobilePlusError.
            assertEquals(V3MobilePlusCtl.ERR_INVALIED_LICENSEKEY,
                    ctl.RmCtlV3MobilePlus(V3MobilePlusCtl.RMCTLV3_CMD_START, null, 5));
            assertEquals(List.of(V3MobilePlusCtl.ERR_INVALIED_LICENSEKEY), errors);
        } finally {
            // This listener is removed in finally so its errors list cannot collect later calls.
            ctl.unRegisterResultListener(timeoutListener);
        }

        // Installing again replaces the package info with the lower versionCode.
        installV3(1964);
        assertEquals(V3MobilePlusCtl.ERR_V3M_LOWER_VERSION,
                ctl.RmCtlV3MobilePlus(V3MobilePlusCtl.RMCTLV3_CMD_START_WITH_ROOT, "licence", 1056));
        assertFalse(ctl.isV3MobileRunning("licence"));
    }

    @Test
    public void engineCheckRefusesBadParametersAndAnUnverifiedLibrary() {
        // A null context or a null licence returns ERR_PARAM.
        assertEquals(a3030.ERR_PARAM, a3030.check(null, "licence"));
        assertEquals(a3030.ERR_PARAM, a3030.startCheck(context, null, result -> { }));
        // no engine library whose SHA-256 matches is installed here
        assertEquals(a3030.ERR_INTEGRITY, a3030.check(context, "licence"));
    }

    @Test
    public void patchCheckComparesTheBuildNumberWithTheInstalledApp() throws Exception {
        installV3(2000);
        try (LocalHostProxy proxy = new LocalHostProxy()) {
            // The proxy serves this page for the build file URL. The last field of the build
            // number, 2001, is above the installed 2000, and the reported state is true.
            proxy.pages.put("webclinic.telsarix.com/v3mobileplus/BldInfo.ini", "; build\n[Build]\nBuildNumber = 2.4.0.2001\n");
            ctl.checkV3MPatchVersion();
            assertTrue(patchChecked.await(20, TimeUnit.SECONDS));
            assertEquals(List.of(true), patchStates);
        }
    }

    @Test
    public void patchCheckWithoutABuildFileReportsNoPatch() throws Exception {
        installV3(2000);
        try (LocalHostProxy proxy = new LocalHostProxy()) {
            // With no page served, the single request is still recorded and the reported state is
            // false.
            ctl.checkV3MPatchVersion();
            assertTrue(patchChecked.await(20, TimeUnit.SECONDS));
            assertEquals(List.of(false), patchStates);
            assertEquals(List.of("webclinic.telsarix.com/v3mobileplus/BldInfo.ini"), proxy.requested);
        }
    }
}
