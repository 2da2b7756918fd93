// Stand-in for DocumentReference.get()'s one-shot listener: removes its registration and completes the result.
package document;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.firestore.EventListener;

import t3.h_2;

public final class GetResultListener implements EventListener<h_2> {
    private final TaskCompletionSource<h_2> result;
    private final TaskCompletionSource<ListenerHandle> registration;

    /** kind: the app passes 0 (a document get). */
    public GetResultListener(TaskCompletionSource<h_2> result, TaskCompletionSource<ListenerHandle> registration, int kind) {
        this.result = result;
        this.registration = registration;
    }

    /** A missing document gives a snapshot whose toObject is null. */
    @Override
    public void onEvent(h_2 snapshot, Exception error) {
        if (error != null) {
            result.setException(error);
            return;
        }
        registration.getTask().getResult().remove();
        // Firestore fails missing cached documents as offline; this stub doesn't.
        result.setResult(snapshot);
    }
}
