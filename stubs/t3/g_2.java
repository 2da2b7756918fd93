// Stand-in for Cloud Firestore's DocumentReference under its shrunk name: the same class as store.DocumentRef.
package t3;

import com.google.firebase.firestore.FirebaseFirestore;

import store.DocumentRef;
import y3.h_2;

public final class g_2 extends DocumentRef {
    public g_2(h_2 key, FirebaseFirestore firestore) {
        super(key, firestore);
    }
}
