// Stand-in for Cloud Firestore's QueryDocumentSnapshot (shrunk name): a snapshot of a document a query returned.
package t3;

import com.google.firebase.firestore.FirebaseFirestore;

import y3.k_2;

public final class y extends h_2 {
    public y(FirebaseFirestore firestore, y3.h_2 key, k_2 document, boolean fromCache, boolean hasPendingWrites) {
        super(firestore, key, document, fromCache, hasPendingWrites);
    }
}
