/*
 * Checks, through the Proxy over a RemoteQueryService, that identifiers depend on package and
 * preference name but not on device info, that service errors reach the caller, and how
 * asInterface picks its result.
 */
package app.remote.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.IInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteQueryTest {
    /**
     * JUnit makes a fresh instance for each test, so every test gets its own service and
     * identifier map.
     */
    private final RemoteQuery remote = RemoteQuery.RemoteQueryStub.asInterface(new RemoteQueryService());

    @Test
    public void queryKeysTheIdentifierOnPkgAndPrefName() throws Exception {
        assertTrue(remote instanceof RemoteQuery.RemoteQueryStub.Proxy);
        String first = remote.query("com.example.one", "device-a", "OUID");
        // Only device info differs here, and it is not part of the key, so the same identifier
        // comes back.
        assertEquals(first, remote.query("com.example.one", "device-b", "OUID"));
        assertNotEquals(first, remote.query("com.example.two", "device-a", "OUID"));
        assertNotEquals(first, remote.query("com.example.one", "device-a", "VAID"));
    }

    @Test
    public void queryRethrowsTheServiceError() {
        assertThrows(IllegalArgumentException.class, () -> remote.query("com.example.one", "device-a", ""));
    }

    @Test
    public void asInterfaceBranches() {
        assertNull(RemoteQuery.RemoteQueryStub.asInterface(null));

        RemoteQueryService local = new RemoteQueryService();
        // Once the service is attached under the descriptor, asInterface hands back the object
        // itself rather than a Proxy.
        local.attachInterface(local, RemoteQuery.RemoteQueryStub.DESCRIPTOR);
        assertSame(local, RemoteQuery.RemoteQueryStub.asInterface(local));

        Binder other = new Binder();
        IInterface notAQuery = () -> other;
        other.attachInterface(notAQuery, RemoteQuery.RemoteQueryStub.DESCRIPTOR);
        // The attached interface is not a RemoteQuery, so asInterface returns a Proxy over that
        // binder.
        RemoteQuery proxy = RemoteQuery.RemoteQueryStub.asInterface(other);
        assertTrue(proxy instanceof RemoteQuery.RemoteQueryStub.Proxy);
        assertSame(other, proxy.asBinder());
    }
}
