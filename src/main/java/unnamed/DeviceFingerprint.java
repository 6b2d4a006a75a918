package unnamed;

import android.content.Context;

import kr.co.prilevio.kiwoomherosd.App;

// The device hash the push registration sends: the app's DeviceInfo unique ID (MD5 hex).
public class DeviceFingerprint {

    public String computeDeviceHash(Context context) {
        return App.getInstance().getDeviceManager().computeUniqueId(true);
    }
}
