// Stand-in for DocumentReference's internal listener: turns a view snapshot into the document's snapshot (t3.h_2).
package document;

import com.google.firebase.firestore.EventListener;

import t3.h_2;
import v3.b0;
import y3.k_2;

public final class DocumentEventListener implements EventListener<b0> {
    private final store.DocumentRef reference;
    private final EventListener<h_2> listener;

    /** kind: the app passes 0 (document snapshots). */
    public DocumentEventListener(store.DocumentRef reference, EventListener<h_2> listener, int kind) {
        this.reference = reference;
        this.listener = listener;
    }

    @Override
    public void onEvent(b0 snapshot, Exception error) {
        if (error != null) {
            listener.onEvent(null, error);
            return;
        }
        k_2 document = snapshot.b.a.get(reference.key);
        listener.onEvent(new h_2(reference.firestore, reference.key, document, snapshot.e, snapshot.f.a.a(reference.key)), null);
    }
}
