package kr.co.prilevio.kiwoomherosd;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kr.co.prilevio.kiwoomherosd.rentebex.MainStartActivity;

// The README's start: creates App as the platform does (constructor, attachBaseContext, onCreate),
// then launches MainStartActivity, and prints the screen reached or what stopped the start.
// Not a test: surefire runs it only when named (-Dtest=StartLauncher).
@RunWith(RobolectricTestRunner.class)
public class StartLauncher {
    @Test
    public void launch() {
        String result;
        try {
            // The App class is reached by name and built with its no-arg constructor.
            Application app = (Application) Class.forName("kr.co.prilevio.kiwoomherosd.App").getDeclaredConstructor().newInstance();
            // attachBaseContext is protected, hence the reflection. It runs before onCreate, as on
            // the platform, so onCreate finds a base context.
            Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
            attach.setAccessible(true);
            attach.invoke(app, RuntimeEnvironment.getApplication().getBaseContext());
            app.onCreate();
            // setup() drives create, start and resume, so the screen id is read after the whole
            // start.
            MainStartActivity main = Robolectric.buildActivity(MainStartActivity.class).setup().get();
            result = "reached screen " + main.getCurrentActivityId();
        } catch (Throwable thrown) {
            StringBuilder chain = new StringBuilder("stopped:");
            // Each cause gets one line with its top frame, enough to see where the start stopped.
            for (Throwable t = thrown; t != null; t = t.getCause()) {
                StackTraceElement at = t.getStackTrace().length > 0 ? t.getStackTrace()[0] : null;
                chain.append("\n  ").append(t).append(at == null ? "" : " at " + at);
            }
            result = chain.toString();
        }
        System.out.println("START: " + result);
    }
}
