// Stand-in for a base-64 encoder (kept dead branch of app.dispatch2.FailureListener).
package e2;

import android.util.Base64;

public final class e {
    public static final Encoder c = new Encoder();

    public static class Encoder {
        public String c(byte[] data) {
            return Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_WRAP);
        }
    }
}
