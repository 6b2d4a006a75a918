package com.telsarix.v3mobileplus.interfaces;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Commands that V3 Mobile Plus serves over its bound service, written as the Java that AIDL
 * generates for it.
 */
public interface IV3MobilePlusCommand extends IInterface {

	public static abstract class Stub extends Binder implements IV3MobilePlusCommand {
		private static final String DESCRIPTOR = "com.telsarix.v3mobileplus.interfaces.IV3MobilePlusCommand";

		/**
		 * Codes follow declaration order and both sides must agree; inserting a method shifts
		 * every later code.
		 */
		static final int TRANSACTION_doTaskWithVersion = IBinder.FIRST_CALL_TRANSACTION + 0;
		static final int TRANSACTION_doTask = IBinder.FIRST_CALL_TRANSACTION + 1;
		static final int TRANSACTION_setRootCheckScope = IBinder.FIRST_CALL_TRANSACTION + 2;
		static final int TRANSACTION_setConfig = IBinder.FIRST_CALL_TRANSACTION + 3;
		static final int TRANSACTION_registerCallback = IBinder.FIRST_CALL_TRANSACTION + 4;
		static final int TRANSACTION_unregisterCallback = IBinder.FIRST_CALL_TRANSACTION + 5;
		static final int TRANSACTION_isThreatAppUsable = IBinder.FIRST_CALL_TRANSACTION + 6;
		static final int TRANSACTION_checkThreatAppScanPermission = IBinder.FIRST_CALL_TRANSACTION + 7;
		static final int TRANSACTION_checkRootCheckerPermission = IBinder.FIRST_CALL_TRANSACTION + 8;
		static final int TRANSACTION_requestRootCheckerPermission = IBinder.FIRST_CALL_TRANSACTION + 9;
		static final int TRANSACTION_requestThreatAppScanPermission = IBinder.FIRST_CALL_TRANSACTION + 10;
		static final int TRANSACTION_startRootCheckScan = IBinder.FIRST_CALL_TRANSACTION + 11;
		static final int TRANSACTION_startThreatAppScan = IBinder.FIRST_CALL_TRANSACTION + 12;
		static final int TRANSACTION_startThreatAppScanWithInfo = IBinder.FIRST_CALL_TRANSACTION + 13;
		static final int TRANSACTION_activateV3MobilePlus = IBinder.FIRST_CALL_TRANSACTION + 14;

		public Stub() {
			// Lets asInterface hand a caller in the same process this object directly.
			this.attachInterface(this, DESCRIPTOR);
		}

		public static IV3MobilePlusCommand asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			// A binder local to this process skips the Parcel round trip.
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (iin instanceof IV3MobilePlusCommand) {
				return (IV3MobilePlusCommand) iin;
			}
			// A remote binder is wrapped in a Proxy that marshals each call.
			return new Proxy(obj);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			// Answers with the descriptor so a client can check which interface it bound.
			if (code == INTERFACE_TRANSACTION) {
				reply.writeString(DESCRIPTOR);
				return true;
			}
			// Codes outside this range go to Binder, which handles the system transactions.
			if (code < TRANSACTION_doTaskWithVersion || code > TRANSACTION_activateV3MobilePlus) {
				return super.onTransact(code, data, reply, flags);
			}
			// Rejects a parcel whose interface token is not this descriptor; every Proxy call
			// writes it in start.
			data.enforceInterface(DESCRIPTOR);
			switch (code) {
			case TRANSACTION_doTaskWithVersion: {
				// Reads must follow the Proxy's write order exactly: key, cmd, package, license,
				// version.
				String key = data.readString();
				int cmd = data.readInt();
				String pkgName = data.readString();
				String license = data.readString();
				// The last string is read as an argument, still after the others, since Java
				// evaluates arguments left to right.
				String result = this.doTaskWithVersion(key, cmd, pkgName, license, data.readString());
				reply.writeNoException();
				reply.writeString(result);
				return true;
			}
			case TRANSACTION_doTask: {
				String key = data.readString();
				int cmd = data.readInt();
				String pkgName = data.readString();
				String result = this.doTask(key, cmd, pkgName, data.readString());
				reply.writeNoException();
				reply.writeString(result);
				return true;
			}
			case TRANSACTION_setRootCheckScope:
				this.setRootCheckScope(data.readInt());
				break;
			case TRANSACTION_setConfig:
				// An int of 0 stands for a null Bundle; any other value means a Bundle follows.
				this.setConfig(data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
				break;
			case TRANSACTION_registerCallback:
				// The binder is turned back into a callback; a null binder gives null.
				this.registerCallback(IV3MobileRemoteCallBack.Stub.asInterface(data.readStrongBinder()));
				break;
			case TRANSACTION_unregisterCallback:
				this.unregisterCallback(IV3MobileRemoteCallBack.Stub.asInterface(data.readStrongBinder()));
				break;
			case TRANSACTION_isThreatAppUsable: {
				boolean result = this.isThreatAppUsable(data.readString());
				reply.writeNoException();
				// Booleans travel as int: 1 true, 0 false.
				reply.writeInt(result ? 1 : 0);
				return true;
			}
			case TRANSACTION_checkThreatAppScanPermission:
				// writeInt writes the empty exception header first, matching readException in the
				// Proxy.
				return writeInt(reply, this.checkThreatAppScanPermission());
			case TRANSACTION_checkRootCheckerPermission:
				return writeInt(reply, this.checkRootCheckerPermission(data.readString()));
			case TRANSACTION_requestRootCheckerPermission:
				return writeInt(reply, this.requestRootCheckerPermission(data.readString()));
			case TRANSACTION_requestThreatAppScanPermission:
				this.requestThreatAppScanPermission();
				break;
			case TRANSACTION_startRootCheckScan: {
				String pkgName = data.readString();
				// The package is read before the int, the order the Proxy writes them.
				this.startRootCheckScan(pkgName, data.readInt());
				break;
			}
			case TRANSACTION_startThreatAppScan: {
				String pkgName = data.readString();
				this.startThreatAppScan(pkgName, data.readInt());
				break;
			}
			case TRANSACTION_startThreatAppScanWithInfo: {
				String pkgName = data.readString();
				this.startThreatAppScanWithInfo(pkgName, data.readInt());
				break;
			}
			case TRANSACTION_activateV3MobilePlus:
				this.activateV3MobilePlus();
				break;
			}
			// Void calls still reply with an empty exception header, which the Proxy's
			// readException expects.
			reply.writeNoException();
			return true;
		}

		private static boolean writeInt(Parcel reply, int result) {
			reply.writeNoException();
			reply.writeInt(result);
			return true;
		}

		private static class Proxy implements IV3MobilePlusCommand {
			private IBinder mRemote;

			Proxy(IBinder remote) {
				mRemote = remote;
			}

			@Override
			public IBinder asBinder() {
				return mRemote;
			}

			private Parcel start() {
				Parcel data = Parcel.obtain();
				// Every request starts with the token that enforceInterface checks.
				data.writeInterfaceToken(DESCRIPTOR);
				return data;
			}

			/** Sends the call and returns the reply positioned after the exception header. */
			private Parcel call(int code, Parcel data) throws RemoteException {
				Parcel reply = Parcel.obtain();
				try {
					// Flag 0 makes the call synchronous, waiting for the reply.
					mRemote.transact(code, data, reply, 0);
					// Rethrows an exception the service wrote into the reply.
					reply.readException();
				} catch (RemoteException | RuntimeException e) {
					// On failure the reply is recycled here, since no caller will receive it.
					reply.recycle();
					throw e;
				} finally {
					// The request parcel is recycled whether or not the call succeeded.
					data.recycle();
				}
				// The caller owns the returned reply and must recycle it.
				return reply;
			}

			private void callVoid(int code, Parcel data) throws RemoteException {
				// A void reply has nothing to read, so it is recycled at once.
				call(code, data).recycle();
			}

			private String callString(int code, Parcel data) throws RemoteException {
				Parcel reply = call(code, data);
				try {
					return reply.readString();
				} finally {
					reply.recycle();
				}
			}

			private int callInt(int code, Parcel data) throws RemoteException {
				Parcel reply = call(code, data);
				try {
					return reply.readInt();
				} finally {
					reply.recycle();
				}
			}

			@Override
			public String doTaskWithVersion(String key, int cmd, String pkgName, String license, String version)
					throws RemoteException {
				Parcel data = start();
				data.writeString(key);
				data.writeInt(cmd);
				data.writeString(pkgName);
				data.writeString(license);
				data.writeString(version);
				// The write order must match the reads in onTransact.
				return callString(TRANSACTION_doTaskWithVersion, data);
			}

			@Override
			public String doTask(String key, int cmd, String pkgName, String license) throws RemoteException {
				Parcel data = start();
				data.writeString(key);
				data.writeInt(cmd);
				data.writeString(pkgName);
				data.writeString(license);
				return callString(TRANSACTION_doTask, data);
			}

			@Override
			public void setRootCheckScope(int scope) throws RemoteException {
				Parcel data = start();
				data.writeInt(scope);
				callVoid(TRANSACTION_setRootCheckScope, data);
			}

			@Override
			public void setConfig(Bundle config) throws RemoteException {
				Parcel data = start();
				// Mirrors the flag onTransact reads: 1 and the Bundle, or 0 for null.
				if (config != null) {
					data.writeInt(1);
					config.writeToParcel(data, 0);
				} else {
					data.writeInt(0);
				}
				callVoid(TRANSACTION_setConfig, data);
			}

			@Override
			public void registerCallback(IV3MobileRemoteCallBack cb) throws RemoteException {
				Parcel data = start();
				// A null callback is sent as a null binder.
				data.writeStrongBinder(cb != null ? cb.asBinder() : null);
				callVoid(TRANSACTION_registerCallback, data);
			}

			@Override
			public void unregisterCallback(IV3MobileRemoteCallBack cb) throws RemoteException {
				Parcel data = start();
				data.writeStrongBinder(cb != null ? cb.asBinder() : null);
				callVoid(TRANSACTION_unregisterCallback, data);
			}

			@Override
			public boolean isThreatAppUsable(String pkgName) throws RemoteException {
				Parcel data = start();
				data.writeString(pkgName);
				// Any nonzero int reads as true.
				return callInt(TRANSACTION_isThreatAppUsable, data) != 0;
			}

			@Override
			public int checkThreatAppScanPermission() throws RemoteException {
				// No arguments, so the parcel holds only the interface token.
				return callInt(TRANSACTION_checkThreatAppScanPermission, start());
			}

			@Override
			public int checkRootCheckerPermission(String pkgName) throws RemoteException {
				Parcel data = start();
				data.writeString(pkgName);
				return callInt(TRANSACTION_checkRootCheckerPermission, data);
			}

			@Override
			public int requestRootCheckerPermission(String pkgName) throws RemoteException {
				Parcel data = start();
				data.writeString(pkgName);
				return callInt(TRANSACTION_requestRootCheckerPermission, data);
			}

			@Override
			public void requestThreatAppScanPermission() throws RemoteException {
				callVoid(TRANSACTION_requestThreatAppScanPermission, start());
			}

			@Override
			public void startRootCheckScan(String pkgName, int scope) throws RemoteException {
				Parcel data = start();
				data.writeString(pkgName);
				data.writeInt(scope);
				callVoid(TRANSACTION_startRootCheckScan, data);
			}

			@Override
			public void startThreatAppScan(String pkgName, int scanMode) throws RemoteException {
				Parcel data = start();
				data.writeString(pkgName);
				data.writeInt(scanMode);
				callVoid(TRANSACTION_startThreatAppScan, data);
			}

			@Override
			public void startThreatAppScanWithInfo(String pkgName, int scanMode) throws RemoteException {
				Parcel data = start();
				data.writeString(pkgName);
				data.writeInt(scanMode);
				callVoid(TRANSACTION_startThreatAppScanWithInfo, data);
			}

			@Override
			public void activateV3MobilePlus() throws RemoteException {
				callVoid(TRANSACTION_activateV3MobilePlus, start());
			}
		}
	}

	public String doTaskWithVersion(String key, int cmd, String pkgName, String license, String version)
			throws RemoteException;

	public String doTask(String key, int cmd, String pkgName, String license) throws RemoteException;

	public void setRootCheckScope(int scope) throws RemoteException;

	public void setConfig(Bundle config) throws RemoteException;

	public void registerCallback(IV3MobileRemoteCallBack cb) throws RemoteException;

	public void unregisterCallback(IV3MobileRemoteCallBack cb) throws RemoteException;

	public boolean isThreatAppUsable(String pkgName) throws RemoteException;

	public int checkThreatAppScanPermission() throws RemoteException;

	public int checkRootCheckerPermission(String pkgName) throws RemoteException;

	public int requestRootCheckerPermission(String pkgName) throws RemoteException;

	public void requestThreatAppScanPermission() throws RemoteException;

	public void startRootCheckScan(String pkgName, int scope) throws RemoteException;

	public void startThreatAppScan(String pkgName, int scanMode) throws RemoteException;

	public void startThreatAppScanWithInfo(String pkgName, int scanMode) throws RemoteException;

	public void activateV3MobilePlus() throws RemoteException;
}
