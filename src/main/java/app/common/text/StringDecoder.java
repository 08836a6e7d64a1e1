/*
 * Stand-in: the app's own decoder is not here, and under the house rules it gets no working one.
 * It decodes nothing: decode hands its text back exactly as given. Both ends of the binder read
 * the same RemoteQueryStub.DESCRIPTOR through it, so they still agree on the interface token.
 */
package app.common.text;

public final class StringDecoder {
    /**
     * A null argument comes back as null, because the parameter is returned without any check.
     */
    public static String decode(String encoded) {
        return encoded;
    }
}
