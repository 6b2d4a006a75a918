package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

// Finds the installed package that hosts the push service.
public class PushServiceHelper {
    public static final String SERVICE_CLASS = "com.telvolin.push.MTSNotiService";

    public Context context;
    public String servicePackage;

    public PushServiceHelper(Context context) {
        this.context = context;
    }

    // Looks the service up among the installed packages; this app's own package when none has it.
    public void prepare() {
        // Set first so it remains the answer when no package declares the service.
        servicePackage = context.getPackageName();
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(PackageManager.GET_SERVICES)) {
            // Packages that declare no services have a null array.
            if (info.services == null)
                continue;
            for (ServiceInfo service : info.services) {
                if (SERVICE_CLASS.equals(service.name)) {
                    servicePackage = info.packageName;
                    // The first match in the package manager's order wins; other packages with the
                    // same service are not checked.
                    return;
                }
            }
        }
    }

    public String getServicePackage() { return servicePackage; }
}
