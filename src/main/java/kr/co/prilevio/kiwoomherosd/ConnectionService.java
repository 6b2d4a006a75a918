package kr.co.prilevio.kiwoomherosd;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import unnamed.RemoteService;

/**
 * The background service the main screen starts while the app runs. It keeps the process alive
 * for the trading connection and records push notices handed to it ("Msg" extra) until the
 * sitemap has shown them. It binds the outside push service (its binder is RemoteService) and keeps
 * the device registration for it.
 */
public class ConnectionService extends Service {
    /**
     * Set in onCreate and cleared in onDestroy, so getInstance is null while the service is not
     * running.
     */
    public static ConnectionService mInstance;
    public boolean mNewNotice;

    public static ConnectionService getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A START_STICKY restart brings a null intent. Only the flag is kept, not the notice text.
        if (intent != null && intent.getStringExtra("Msg") != null)
            mNewNotice = true;
        return START_STICKY;
    }

    /** True once after a notice arrived. */
    public boolean hasNewNotice() {
        // Read and clear: a second call gives false until another notice arrives.
        boolean notice = mNewNotice;
        mNewNotice = false;
        return notice;
    }

    public RemoteService mPushService;
    public boolean mPushBound;
    public ServiceConnection mPushConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Null until connected and again after a disconnect, so callers check before use.
            mPushService = RemoteService.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mPushService = null;
        }
    };

    public void bindPushService() {
        // A false result leaves mPushBound false, so unbindPushService skips unbindService, which
        // throws for a connection that is not bound.
        mPushBound = bindService(new Intent(RemoteService.DESCRIPTOR).setPackage(getPackageName()), mPushConnection, BIND_AUTO_CREATE);
    }

    public void unbindPushService() {
        if (mPushBound)
            unbindService(mPushConnection);
        // Cleared even when not bound, so calling this twice is harmless.
        mPushBound = false;
        mPushService = null;
    }

    /** Keeps the push registration (service type, user ID, device ID) for the push service. */
    public void registerPushDevice(int _type, String _userId, String _deviceId) {
        getSharedPreferences("CONF_PUSH", MODE_PRIVATE).edit().putInt("PUSH_TYPE", _type)
                .putString("PUSH_USER_ID", _userId).putString("PUSH_DEVICE_ID", _deviceId).apply();
    }

    /** The notice alarm setting (vibrate, sound) as the alarm settings popup saved it. */
    public String getAlrimiSetting() {
        return getSharedPreferences("CONF_PUSH", MODE_PRIVATE).getString("ALRIMI_SETTING", "");
    }

    public void setAlrimiSetting(boolean _vibrate, boolean _sound) {
        // Two characters, vibrate then sound: vibrate on with sound off is "10".
        getSharedPreferences("CONF_PUSH", MODE_PRIVATE).edit()
                .putString("ALRIMI_SETTING", (_vibrate ? "1" : "0") + (_sound ? "1" : "0")).apply();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        mInstance = null;
        super.onDestroy();
    }
}
