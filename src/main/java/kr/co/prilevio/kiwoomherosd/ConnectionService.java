package kr.co.prilevio.kiwoomherosd;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The background service the main screen starts while the app runs. It keeps the process alive
 * for the trading connection and records push notices handed to it ("Msg" extra) until the
 * sitemap has shown them.
 */
public class ConnectionService extends Service {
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
        if (intent != null && intent.getStringExtra("Msg") != null)
            mNewNotice = true;
        return START_STICKY;
    }

    /** True once after a notice arrived. */
    public boolean hasNewNotice() {
        boolean notice = mNewNotice;
        mNewNotice = false;
        return notice;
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
