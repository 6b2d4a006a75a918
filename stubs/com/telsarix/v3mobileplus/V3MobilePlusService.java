// Stand-in for the separate anti-malware app (package com.telsarix.v3mobileplus) whose bound
// service V3MobilePlusCtl talks to over IV3MobilePlusCommand. The real app checks the calling
// app's licence key against its server; this one holds no licences, so it refuses every key:
// each task answers "-1|104" (licence key invalid), no app has a scan profile, and a root
// check reports error 104 back through the registered callback.
package com.telsarix.v3mobileplus;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.telsarix.v3mobileplus.interfaces.IV3MobilePlusCommand;
import com.telsarix.v3mobileplus.interfaces.IV3MobileRemoteCallBack;

import java.util.ArrayList;
import java.util.List;

public class V3MobilePlusService extends Service {
	private static final int ERR_INVALID_LICENSEKEY = 104;
	private static final String REFUSED = "-1|" + ERR_INVALID_LICENSEKEY;

	private final List<IV3MobileRemoteCallBack> callbacks = new ArrayList<IV3MobileRemoteCallBack>();

	private final IV3MobilePlusCommand.Stub binder = new IV3MobilePlusCommand.Stub() {
		@Override
		public String doTaskWithVersion(String key, int cmd, String pkgName, String license, String version) {
			return REFUSED;
		}

		@Override
		public String doTask(String key, int cmd, String pkgName, String license) {
			return REFUSED;
		}

		@Override
		public void setRootCheckScope(int scope) {
		}

		@Override
		public void setConfig(Bundle config) {
		}

		@Override
		public void registerCallback(IV3MobileRemoteCallBack cb) {
			if (cb != null && !callbacks.contains(cb)) {
				callbacks.add(cb);
			}
		}

		@Override
		public void unregisterCallback(IV3MobileRemoteCallBack cb) {
			callbacks.remove(cb);
		}

		@Override
		public boolean isThreatAppUsable(String pkgName) {
			return false;
		}

		@Override
		public int checkThreatAppScanPermission() {
			return ERR_INVALID_LICENSEKEY;
		}

		@Override
		public int checkRootCheckerPermission(String pkgName) {
			return ERR_INVALID_LICENSEKEY;
		}

		@Override
		public int requestRootCheckerPermission(String pkgName) {
			return ERR_INVALID_LICENSEKEY;
		}

		@Override
		public void requestThreatAppScanPermission() {
		}

		@Override
		public void startRootCheckScan(String pkgName, int scope) throws RemoteException {
			for (IV3MobileRemoteCallBack cb : new ArrayList<IV3MobileRemoteCallBack>(callbacks)) {
				cb.remoteCallbackRootCheckScanData("", -1, ERR_INVALID_LICENSEKEY, "");
			}
		}

		@Override
		public void startThreatAppScan(String pkgName, int scanMode) {
		}

		@Override
		public void startThreatAppScanWithInfo(String pkgName, int scanMode) {
		}

		@Override
		public void activateV3MobilePlus() {
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}
}
