// Stand-in for Cloud Firestore's FirestoreClientProvider.
package client;

import com.google.firebase.firestore.FirebaseFirestore;

import core.QueryClient;

public final class ClientProvider {
    private final FirebaseFirestore firestore;
    public QueryClient client;

    public ClientProvider(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    public void ensureClient() {
        if (client == null) {
            client = new QueryClient(firestore);
        }
    }
}
