// Stand-in for Cloud Firestore's public FieldPath (shrunk name).
package t3;

import java.util.Arrays;

import y3.j_2;

public final class k_2 {
    public final j_2 a;

    private k_2(j_2 path) {
        this.a = path;
    }

    /** A dot-separated field name ("dCount", "a.b"). */
    public static k_2 a(String dotSeparatedPath) {
        // No checks; Firestore throws on empty segments like "a..b".
        return new k_2(new j_2(Arrays.asList(dotSeparatedPath.split("\\."))));
    }
}
