// Stand-in for Firebase Storage's slash helper: cleans up and encodes the path of a storage reference.
package paths;

import android.net.Uri;

public final class SlashUtil {
    private SlashUtil() {
    }

    /** Drops leading, trailing and repeated slashes: "/a//b/" becomes "a/b". */
    public static String normalizeSlashes(String path) {
        StringBuilder result = new StringBuilder();
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                result.append(result.length() == 0 ? "" : "/").append(segment);
            }
        }
        return result.toString();
    }

    /** Percent-encodes each segment of a slash-separated path, keeping the slashes. */
    public static String encodeSegments(String path) {
        StringBuilder result = new StringBuilder();
        for (String segment : path.split("/", -1)) {
            result.append(result.length() == 0 ? "" : "/").append(Uri.encode(segment));
        }
        return result.toString();
    }
}
