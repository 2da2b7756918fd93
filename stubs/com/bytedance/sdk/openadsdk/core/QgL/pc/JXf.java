// Stand-in for an ad SDK's video player controller, polled for stalls (kept dead branch of app.scar.adapter.TaskRunner2).
package com.bytedance.sdk.openadsdk.core.QgL.pc;

import android.os.Handler;

public class JXf {
    public Object player;
    public Handler handler;
    public long position;
    public long duration;
    public boolean playing;
    public boolean ended;
    public long lastPosition = Long.MIN_VALUE;
    public boolean stalled;
    public long stallDuration;
    public long totalStallTime;
    public long pollInterval = 200L;

    /** Current position in ms. */
    public long uLe() {
        return position;
    }

    /** Whether it is playing. */
    public boolean HFI() {
        return playing;
    }

    /** Duration in ms. */
    public long NJ() {
        return duration;
    }

    /** Whether playback has ended. */
    public boolean ed() {
        return ended;
    }
}
