// Stand-in for Cloud Firestore's DocumentReference. t3.g_2 is the same class under its shrunk name (a subclass; refs are made as t3.g_2).
package store;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.LocalStore;

import firestore.WriteOptions;
import y3.h_2;

public class DocumentRef {
    public final h_2 key;
    public final h_2 a;
    public final FirebaseFirestore firestore;
    public final FirebaseFirestore b;

    public DocumentRef(h_2 key, FirebaseFirestore firestore) {
        this.key = key;
        this.a = key;
        this.firestore = firestore;
        this.b = firestore;
    }

    /** set(): the document becomes the data's fields (a bean or a map). */
    public Task<Void> a(Object data, WriteOptions options) {
        try {
            // Options ignored: unlike Firestore, merge still replaces the whole document.
            firestore.store.put(key, LocalStore.toJson(data).getAsJsonObject());
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}
