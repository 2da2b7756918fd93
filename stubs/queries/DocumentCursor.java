// Stand-in for Cloud Firestore's DocumentSnapshot (a query cursor too). t3.h_2 is the same class under its shrunk name.
package queries;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.LocalStore;

import y3.h_2;
import y3.k_2;

public class DocumentCursor {
    public final FirebaseFirestore firestore;
    public final h_2 key;
    /** Null when the document does not exist. */
    public final k_2 document;
    public final boolean fromCache;
    public final boolean hasPendingWrites;

    public DocumentCursor(FirebaseFirestore firestore, h_2 key, k_2 document, boolean fromCache, boolean hasPendingWrites) {
        this.firestore = firestore;
        this.key = key;
        this.document = document;
        this.fromCache = fromCache;
        this.hasPendingWrites = hasPendingWrites;
    }

    /** toObject: the document's fields as an instance of the class (by field name), or null when there is no document. */
    public Object b(Class<?> type) {
        // Gson fills fields only; Firestore's toObject also uses setters.
        return document == null ? null : LocalStore.GSON.fromJson(document.data, type);
    }
}
