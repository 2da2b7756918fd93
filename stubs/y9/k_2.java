// Stand-in for an HTTP/2 client stream's transport state (kept dead branch of app.dispatch2.FailureListener).
package y9;

import v9.z0_2;

public class k_2 {
    public final Object w = new Object();
    public String path;

    public static void k(k_2 state, z0_2 headers, String path) {
        state.path = path;
    }
}
