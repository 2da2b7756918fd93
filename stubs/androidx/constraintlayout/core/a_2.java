// Stand-in for an obfuscated helper that the shrinker placed under this name (kept dead branch of notifications.TaskDispatcher): names a barcode format.
package androidx.constraintlayout.core;

public final class a_2 {
    public static String B(int format) {
        return "format " + format;
    }
}
