/*
 * Sends each package and preference-name pair through the proxy that asInterface builds over a
 * fresh RemoteQueryService, then prints the answer or the thrown message, so a repeated pair shows
 * its kept identifier.
 */
package app.remote.ipc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The host's part: run with mvn -q test -Dtest=QueryExample */
@RunWith(RobolectricTestRunner.class)
public class QueryExample {
    @Test
    public void run() throws Exception {
        RemoteQuery remote = RemoteQuery.RemoteQueryStub.asInterface(new RemoteQueryService());
        String[][] requests = {
            {"com.example.one", "OUID"}, {"com.example.one", "OUID"}, {"com.example.one", "VAID"},
            {"com.example.two", "OUID"}, {"com.example.two", "VAID"}, {"com.example.two", ""},
        };
        for (String[] request : requests) {
            String answer;
            try {
                // Device info stays fixed here because the service keys identifiers only on
                // package and preference name.
                answer = remote.query(request[0], "model=example", request[1]);
            } catch (IllegalArgumentException e) {
                answer = "error: " + e.getMessage();
            }
            System.out.println(request[0] + " " + request[1] + " -> " + answer);
        }
    }
}
