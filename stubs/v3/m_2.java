// Stand-in for Cloud Firestore's FirestoreClient under its shrunk name: the same class as core.QueryClient.
package v3;

import com.google.firebase.firestore.FirebaseFirestore;

import core.QueryClient;

public final class m_2 extends QueryClient {
    public m_2(FirebaseFirestore firestore) {
        super(firestore);
    }
}
