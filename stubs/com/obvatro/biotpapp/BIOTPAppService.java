// Stand-in for the separate biometric OTP app whose messenger service BIOTPRemoteService binds
// to (its real package and class names are hidden strings). The real app decrypts a request
// with the device key and answers with an encrypted OTP; this one has no keys and no OTPs, so it
// answers every request with an empty reply, which the client reads as "no result" (code 0005).
package com.obvatro.biotpapp;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

public class BIOTPAppService extends Service {
	private final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message request) {
			if (request.replyTo == null) {
				return;
			}
			try {
				request.replyTo.send(Message.obtain(null, request.what));
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	});

	@Override
	public IBinder onBind(Intent intent) {
		return messenger.getBinder();
	}
}
