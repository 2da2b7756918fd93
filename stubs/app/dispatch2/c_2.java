// Stand-in for an SDK executor that posts to a handler (kept dead branch of app.dispatch2.FailureListener).
package app.dispatch2;

import android.os.Handler;

import java.util.concurrent.Executor;

public class c_2 implements Executor {
    public final Handler handler;

    public c_2(Handler handler, int kind) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
