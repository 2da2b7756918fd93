// Stand-in for Cloud Firestore's FirestoreClient over the local store.
package core;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;

import options.ListenFlags;
import v3.b0;
import y3.h_2;
import y3.k_2;

public class QueryClient {
    private final FirebaseFirestore firestore;

    public QueryClient(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    /** Sends the document's current snapshot to the listener; the local store has no server copy to wait for. */
    public QueryListenerHandle listen(ListenQuery query, ListenFlags flags, AsyncListener listener) {
        k_2 document = firestore.store.find(new h_2(query.path));
        listener.onEvent(new b0(document == null ? Collections.emptyList() : Collections.singletonList(document), false), null);
        return new QueryListenerHandle(query);
    }

    /** Writes the updates; an update whose precondition fails fails the task and writes nothing after it. */
    public Task<Void> c(List<z3.l_2> mutations) {
        try {
            synchronized (firestore.store) {
                // Updates before a failing one stay written here, while Firestore applies a batch
                // all or nothing.
                for (z3.l_2 mutation : mutations) {
                    k_2 current = firestore.store.find(mutation.a);
                    if (mutation.d.b != null && mutation.d.b != (current != null)) {
                        throw new IllegalStateException((current == null ? "No document to update: " : "Document already exists: ") + mutation.a);
                    }
                    firestore.store.put(mutation.a, mutation.applyTo(current == null ? new JsonObject() : current.data));
                }
            }
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}
