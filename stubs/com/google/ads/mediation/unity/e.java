// Stand-in for an obfuscated enum-ordinal helper that the shrinker placed here (kept dead branch of notifications.TaskDispatcher).
package com.google.ads.mediation.unity;

public final class e {
    /** The ordinal a status code stands for. */
    public static int b(int code) {
        return code;
    }
}
