/*
 * Defines a Binder IPC contract with one call that sends three strings and gets one string back.
 * asInterface hands callers the in-process implementation when the binder has one registered under
 * DESCRIPTOR, and otherwise wraps the binder in Proxy. Proxy marshals the call into a Parcel and
 * reads the reply.
 */
package app.remote.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.common.text.StringDecoder;

public interface RemoteQuery extends IInterface {
    String query(String pkg, String deviceInfo, String prefName) throws RemoteException;

    public static abstract class RemoteQueryStub extends Binder implements RemoteQuery {
        // Interface token, kept in encoded form
        public static final String DESCRIPTOR = StringDecoder.decode("Y29tLmhleXRhcC5vcGVuaWQuSU9wZW5JRA==");

        /**
         * Returns null for a null binder, so callers must check the result.
         */
        public static RemoteQuery asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (localInterface == null || !(localInterface instanceof RemoteQuery)) {
                return new Proxy(binder);
            }
            return (RemoteQuery) localInterface;
        }

        public static class Proxy implements RemoteQuery {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public String query(String pkg, String deviceInfo, String prefName) throws RemoteException {
                // Both parcels come from the platform pool and are recycled in the finally block,
                // even when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token goes first and the arguments follow in declaration order, which is
                    // the order the receiving side must read them.
                    data.writeInterfaceToken(RemoteQueryStub.DESCRIPTOR);
                    data.writeString(pkg);
                    data.writeString(deviceInfo);
                    data.writeString(prefName);
                    // The first call transaction code is the only call this interface offers
                    this.remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
                    // Rethrows any exception the remote side wrote, before the result string is
                    // read.
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
