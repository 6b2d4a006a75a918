package unnamed;

import java.io.File;

import kr.co.prilevio.kiwoomherosd.App;

// Keeps the backup of the certificate folders up to date after a certificate is stored.
public class CertStorage {

    // The folder named after the certificate's DN under the app's NPKI tree goes into the backup.
    public static void storeCertificate(String dn) {
        File dir = findFolder(new File(App.getInstance().getDataDir(), "NPKI"), dn);
        if (dir != null)
            JongmokUtil.updateCertFile(new File(dir, "signCert.der").getPath());
    }

    public static File findFolder(File root, String name) {
        File[] children = root.listFiles();
        if (children == null)
            return null;
        for (File child : children) {
            if (!child.isDirectory())
                continue;
            if (child.getName().equals(name))
                return child;
            File found = findFolder(child, name);
            if (found != null)
                return found;
        }
        return null;
    }
}
