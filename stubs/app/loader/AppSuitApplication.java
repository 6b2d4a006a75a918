// Stand-in for the outside app-protection runtime's Application base (app.loader.AppSuitApplication).
// The real loader unpacks and checks the protected app before handing over; this one is a plain
// Application that calls the app's late-init hook once it is created.
package app.loader;

import android.app.Application;

public class AppSuitApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        lateInit1();
    }

    public void lateInit1() {}
}
