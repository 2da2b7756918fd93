// Stand-in for Cloud Firestore's ListenerRegistration.
package document;

import core.AsyncListener;
import core.QueryClient;
import core.QueryListenerHandle;

public final class ListenerHandle {
    private final AsyncListener listener;

    /** kind: the app passes 0. */
    public ListenerHandle(AsyncListener listener, QueryClient client, QueryListenerHandle handle, int kind) {
        this.listener = listener;
    }

    /** No more events reach the listener. */
    public void remove() {
        // Only mutes here; Firestore's remove also stops the query's listen.
        listener.mute();
    }
}
