// Stand-in for Cloud Firestore's CollectionReference: a query over all of a collection, and its documents.
package store;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.FirebaseFirestore;

import firestore.WriteOptions;
import model.SegmentPath;
import t3.g_2;
import t3.x_2;
import y3.h_2;

/**
 * add writes to a local store and returns a finished task, while Firestore's add completes once
 * the server takes the write.
 */
public final class CollectionRef extends x_2 {
    private static final String ID_CHARACTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    public CollectionRef(SegmentPath path, FirebaseFirestore firestore) {
        super(path, firestore);
    }

    public g_2 document(String id) {
        return new g_2(new h_2(path.append(SegmentPath.fromString(id))), firestore);
    }

    public g_2 k(String id) {
        return document(id);
    }

    public g_2 m(String id) {
        return document(id);
    }

    /** add(): a new document with a random 20-character id. */
    public Task<g_2> j(Object data) {
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            id.append(ID_CHARACTERS.charAt(c4.r.a.nextInt(ID_CHARACTERS.length())));
        }
        g_2 document = document(id.toString());
        Task<Void> write = document.a(data, WriteOptions.DEFAULT);
        return write.isSuccessful() ? Tasks.forResult(document) : Tasks.forException(write.getException());
    }
}
