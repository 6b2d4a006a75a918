package com.telsarix.v3mobileplus.interfaces;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Callback that V3 Mobile Plus calls back into, written as the Java that AIDL generates for it.
 */
public interface IV3MobileRemoteCallBack extends IInterface {

	/**
	 * Both ends must agree on the descriptor and these transaction codes, so an existing code is
	 * never renumbered and a new method takes the next free one.
	 */
	public static abstract class Stub extends Binder implements IV3MobileRemoteCallBack {
		private static final String DESCRIPTOR = "com.telsarix.v3mobileplus.interfaces.IV3MobileRemoteCallBack";

		static final int TRANSACTION_remoteCallbackCommand = IBinder.FIRST_CALL_TRANSACTION + 0;
		static final int TRANSACTION_remoteCallbackThreatAppScanData = IBinder.FIRST_CALL_TRANSACTION + 1;
		static final int TRANSACTION_remoteCallbackThreatAppData = IBinder.FIRST_CALL_TRANSACTION + 2;
		static final int TRANSACTION_remoteCallbackMalwareDetection = IBinder.FIRST_CALL_TRANSACTION + 3;
		static final int TRANSACTION_remoteCallbackRootCheckScanData = IBinder.FIRST_CALL_TRANSACTION + 4;

		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * In the same process this returns the local object, so calls skip parceling; only a
		 * remote binder gets a Proxy. Null in gives null out.
		 */
		public static IV3MobileRemoteCallBack asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (iin instanceof IV3MobileRemoteCallBack) {
				return (IV3MobileRemoteCallBack) iin;
			}
			return new Proxy(obj);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			switch (code) {
			// Answers a query for the interface descriptor.
			case INTERFACE_TRANSACTION:
				reply.writeString(DESCRIPTOR);
				return true;
			case TRANSACTION_remoteCallbackCommand:
				// Throws when the caller's interface token differs from DESCRIPTOR. Every case
				// reads its arguments in the order the Proxy writes them.
				data.enforceInterface(DESCRIPTOR);
				this.remoteCallbackCommand(data.readInt());
				reply.writeNoException();
				return true;
			case TRANSACTION_remoteCallbackThreatAppScanData: {
				data.enforceInterface(DESCRIPTOR);
				// Read into a local first so the two strings come out in the written order:
				// scanData, then threatScanResult.
				String scanData = data.readString();
				this.remoteCallbackThreatAppScanData(scanData, data.readString());
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_remoteCallbackThreatAppData:
				data.enforceInterface(DESCRIPTOR);
				this.remoteCallbackThreatAppData(data.readString());
				reply.writeNoException();
				return true;
			case TRANSACTION_remoteCallbackMalwareDetection:
				data.enforceInterface(DESCRIPTOR);
				// Gives null when the sender wrote a null list.
				this.remoteCallbackMalwareDetection(data.createTypedArrayList(DetectedMalwareInfo.CREATOR));
				reply.writeNoException();
				return true;
			case TRANSACTION_remoteCallbackRootCheckScanData: {
				data.enforceInterface(DESCRIPTOR);
				String authCode = data.readString();
				int rootCheckCode = data.readInt();
				int rootCheckErrorCode = data.readInt();
				this.remoteCallbackRootCheckScanData(authCode, rootCheckCode, rootCheckErrorCode, data.readString());
				reply.writeNoException();
				return true;
			}
			}
			// Codes not listed here go to Binder's default handling.
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements IV3MobileRemoteCallBack {
			private IBinder mRemote;

			Proxy(IBinder remote) {
				mRemote = remote;
			}

			@Override
			public IBinder asBinder() {
				return mRemote;
			}

			/**
			 * Flag 0 makes a blocking two-way call, and readException rethrows an exception raised
			 * on the other side. Both parcels are recycled here, so callers must not touch data
			 * afterwards.
			 */
			private void call(int code, Parcel data) throws RemoteException {
				Parcel reply = Parcel.obtain();
				try {
					mRemote.transact(code, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			/**
			 * The interface token has to come first; onTransact checks it before reading any
			 * argument.
			 */
			private Parcel start() {
				Parcel data = Parcel.obtain();
				data.writeInterfaceToken(DESCRIPTOR);
				return data;
			}

			@Override
			public void remoteCallbackCommand(int rmtCallbackCmd) throws RemoteException {
				Parcel data = start();
				data.writeInt(rmtCallbackCmd);
				call(TRANSACTION_remoteCallbackCommand, data);
			}

			@Override
			public void remoteCallbackThreatAppScanData(String scanData, String threatScanResult) throws RemoteException {
				Parcel data = start();
				data.writeString(scanData);
				data.writeString(threatScanResult);
				call(TRANSACTION_remoteCallbackThreatAppScanData, data);
			}

			@Override
			public void remoteCallbackThreatAppData(String threatScanResult) throws RemoteException {
				Parcel data = start();
				data.writeString(threatScanResult);
				call(TRANSACTION_remoteCallbackThreatAppData, data);
			}

			@Override
			public void remoteCallbackMalwareDetection(List<DetectedMalwareInfo> mwList) throws RemoteException {
				Parcel data = start();
				// A null list is written as a null marker rather than failing.
				data.writeTypedList(mwList);
				call(TRANSACTION_remoteCallbackMalwareDetection, data);
			}

			@Override
			public void remoteCallbackRootCheckScanData(String authCode, int rootCheckCode, int rootCheckErrorCode,
					String mapString) throws RemoteException {
				Parcel data = start();
				data.writeString(authCode);
				data.writeInt(rootCheckCode);
				data.writeInt(rootCheckErrorCode);
				data.writeString(mapString);
				call(TRANSACTION_remoteCallbackRootCheckScanData, data);
			}
		}
	}

	public void remoteCallbackCommand(int rmtCallbackCmd) throws RemoteException;

	public void remoteCallbackThreatAppScanData(String scanData, String threatScanResult) throws RemoteException;

	public void remoteCallbackThreatAppData(String threatScanResult) throws RemoteException;

	public void remoteCallbackMalwareDetection(List<DetectedMalwareInfo> mwList) throws RemoteException;

	public void remoteCallbackRootCheckScanData(String authCode, int rootCheckCode, int rootCheckErrorCode,
			String mapString) throws RemoteException;
}
