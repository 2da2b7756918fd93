// Stand-in for Cloud Firestore's AsyncEventListener: hands each event to the listener on the executor until muted.
package core;

import com.google.firebase.firestore.EventListener;

import java.util.concurrent.Executor;

import v3.b0;

public final class AsyncListener implements EventListener<b0> {
    private final Executor executor;
    private final EventListener<b0> listener;
    private volatile boolean muted;

    public AsyncListener(Executor executor, EventListener<b0> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void onEvent(b0 value, Exception error) {
        executor.execute(() -> {
            if (!muted) {
                listener.onEvent(value, error);
            }
        });
    }

    public void mute() {
        muted = true;
    }
}
