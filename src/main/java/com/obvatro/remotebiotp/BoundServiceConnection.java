/*
 * Records connection state on the BIOTPRemoteService it was built with. On connect it wraps the
 * binder in a Messenger and sets bound, and on disconnect it clears both, so request() can send
 * directly through serviceMessenger.
 */
package com.obvatro.remotebiotp;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;

class BoundServiceConnection implements ServiceConnection  {
	
	final BIOTPRemoteService service;
	
	BoundServiceConnection (BIOTPRemoteService service)
	{
		this.service = service;
	}

	@Override
	public void onServiceConnected(ComponentName cName, IBinder service) {
		this.service.serviceMessenger = new Messenger(service);
		this.service.bound = true;
	}
	@Override
	public void onServiceDisconnected(ComponentName arg0) {
		this.service.serviceMessenger = null;
		this.service.bound = false;
	}
}
