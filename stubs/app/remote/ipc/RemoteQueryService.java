/*
 * Stand-in for the device's identifier service, which is not here. It answers the first call
 * transaction over a real Binder: one random identifier per (pkg, prefName), made on the first
 * request and kept.
 * It does not attach itself as a local interface, so callers go through RemoteQueryStub.Proxy.
 */
package app.remote.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class RemoteQueryService extends RemoteQuery.RemoteQueryStub {
    private final Map<String, String> identifiers = new HashMap<>();

    @Override
    public synchronized String query(String pkg, String deviceInfo, String prefName) {
        if (pkg == null || pkg.isEmpty()) {
            throw new IllegalArgumentException("pkg is empty");
        }
        if (prefName == null || prefName.isEmpty()) {
            throw new IllegalArgumentException("prefName is empty");
        }
        return identifiers.computeIfAbsent(pkg + '\n' + prefName, key -> UUID.randomUUID().toString());
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != FIRST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(RemoteQueryStub.DESCRIPTOR);
        String pkg = data.readString();
        String deviceInfo = data.readString();
        String prefName = data.readString();
        try {
            String result = query(pkg, deviceInfo, prefName);
            reply.writeNoException();
            reply.writeString(result);
        } catch (RuntimeException e) {
            reply.writeException(e);
        }
        return true;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
