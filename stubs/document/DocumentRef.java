// Stand-in for Cloud Firestore's DocumentReference under another name: the same class as store.DocumentRef.
package document;

import com.google.firebase.firestore.FirebaseFirestore;

import y3.h_2;

public class DocumentRef extends store.DocumentRef {
    public DocumentRef(h_2 key, FirebaseFirestore firestore) {
        super(key, firestore);
    }
}
