// Stand-in for Cloud Firestore's DocumentSnapshot under its shrunk name: the same class as queries.DocumentCursor.
package t3;

import com.google.firebase.firestore.FirebaseFirestore;

import queries.DocumentCursor;
import y3.k_2;

public class h_2 extends DocumentCursor {
    public h_2(FirebaseFirestore firestore, y3.h_2 key, k_2 document, boolean fromCache, boolean hasPendingWrites) {
        super(firestore, key, document, fromCache, hasPendingWrites);
    }
}
