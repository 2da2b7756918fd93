/*
 * Timer task for SplashActivity: it cancels the activity's adTimeoutTimer and posts a kind-2
 * TaskRunner2 to the UI thread.
 */
package app.ads;

import com.elrerel.illusion.himoji.main.SplashActivity;

import java.util.Timer;
import java.util.TimerTask;

import app.scar.adapter.TaskRunner2;

public final class SplashTimeoutTask extends TimerTask {
    public final SplashActivity activity;

    public SplashTimeoutTask(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        SplashActivity splashActivity = this.activity;
        Timer timer = splashActivity.adTimeoutTimer;
        if (timer != null) {
            timer.cancel();
        }
        // run() executes on the Timer's thread, so the follow-up is posted to the activity's UI
        // thread instead of running here.
        splashActivity.runOnUiThread(new TaskRunner2(this, 2));
    }
}
