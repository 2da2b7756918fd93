// Stand-in for an ad SDK's accessors into its video player controller (kept dead branch of app.scar.adapter.TaskRunner2).
package playback;

import android.os.Handler;

import com.bytedance.sdk.openadsdk.core.QgL.pc.JXf;

/**
 * Gives static access to the stall-tracking fields of a JXf player controller; reportInfo,
 * onStallEnded and reportProgress do nothing in this stub.
 */
public final class PlaybackAccess {
    public static Object player(JXf p) { return p.player; }
    public static Handler handler(JXf p) { return p.handler; }
    public static long lastPosition(JXf p) { return p.lastPosition; }
    public static void setLastPosition(JXf p, long value) { p.lastPosition = value; }
    public static boolean isStalled(JXf p) { return p.stalled; }
    public static void setStalled(JXf p, boolean value) { p.stalled = value; }
    public static long stallDuration(JXf p) { return p.stallDuration; }
    public static void setStallDuration(JXf p, long value) { p.stallDuration = value; }
    public static long totalStallTime(JXf p) { return p.totalStallTime; }
    public static void setTotalStallTime(JXf p, long value) { p.totalStallTime = value; }
    public static long pollInterval(JXf p) { return p.pollInterval; }
    public static void reportInfo(JXf p, int what, int extra) { }
    public static void onStallEnded(JXf p) { }
    public static void reportProgress(JXf p, long position, long duration) { }
}
