// Stand-in for Firebase Storage's URI helper: turns a "gs://bucket/path" location into its plain, decoded form.
package paths;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public final class StorageUris {
    private StorageUris() {
    }

    /** Trims the location and decodes its %-escapes; returns null for an empty location. */
    public static String normalize(String location) throws UnsupportedEncodingException {
        if (location == null || location.trim().isEmpty()) {
            return null;
        }
        return URLDecoder.decode(location.trim().replace("+", "%2B"), "UTF-8");
    }
}
