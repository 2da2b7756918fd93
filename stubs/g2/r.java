// Stand-in for Cloud Firestore's FirestoreClientProvider under its shrunk name: the same class as client.ClientProvider.
package g2;

import com.google.firebase.firestore.FirebaseFirestore;

import client.ClientProvider;

public final class r extends ClientProvider {
    public r(FirebaseFirestore firestore) {
        super(firestore);
    }
}
