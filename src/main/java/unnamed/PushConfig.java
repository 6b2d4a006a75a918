package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

// The push agent settings the push receiver checks: its token and the two agent packages.
public class PushConfig {
    public static final String PREF_NAME = "PushConfig";

    public Context context;
    public String tokenA = "";
    public String packageA = "";
    public String packageB = "";
    public int targetSdk;

    public PushConfig(Context context) {
        this.context = context;
    }

    // Reads the stored settings; the target SDK is package B's, 0 when it is not installed.
    public void load() {
        // Missing keys read as empty strings.
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        tokenA = prefs.getString("tokenA", "");
        packageA = prefs.getString("packageA", "");
        packageB = prefs.getString("packageB", "");
        try {
            // An empty or uninstalled packageB throws NameNotFoundException and leaves targetSdk
            // at 0.
            targetSdk = context.getPackageManager().getApplicationInfo(packageB, 0).targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            targetSdk = 0;
        }
    }

    /**
     * Until load runs, these return the field defaults: empty strings and 0.
     */
    public String getTokenA() { return tokenA; }
    public String getPackageA() { return packageA; }
    public String getPackageB() { return packageB; }
    public int getTargetSdk() { return targetSdk; }
}
