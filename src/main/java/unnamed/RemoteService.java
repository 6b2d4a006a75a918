package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

// The push service's binder interface (AIDL form), as the notice popup binds and calls it.
public interface RemoteService extends IInterface {
    String DESCRIPTOR = "unnamed.RemoteService";
    int TRANSACTION_reportStatus = IBinder.FIRST_CALL_TRANSACTION;

    // Tells the push service whether the notice with this id and message was shown.
    void reportStatus(boolean shown, String msgId, String message) throws RemoteException;

    class Stub {
        // The local object when the binder lives in this process, else a proxy over the binder.
        public static RemoteService asInterface(IBinder binder) {
            // A null binder yields null, so callers must check before calling.
            if (binder == null)
                return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof RemoteService)
                return (RemoteService) local;
            return new Proxy(binder);
        }
    }

    class Proxy implements RemoteService {
        public final IBinder remote;

        public Proxy(IBinder remote) { this.remote = remote; }

        @Override
        public IBinder asBinder() { return remote; }

        @Override
        public void reportStatus(boolean shown, String msgId, String message) throws RemoteException {
            // Both parcels come from the pool and are recycled in the finally block even when
            // transact throws.
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                // The token and field order form the wire format: a boolean as int 1 or 0, then
                // msgId, then message. The receiving side must read the same order.
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeInt(shown ? 1 : 0);
                data.writeString(msgId);
                data.writeString(message);
                // Flags 0 make the call synchronous, so this blocks until the service replies.
                remote.transact(TRANSACTION_reportStatus, data, reply, 0);
                // Rethrows an exception that the service wrote into the reply.
                reply.readException();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
    }
}
