// Stand-in for Cloud Firestore's FirestoreClientProvider. g2.r is the same class under its shrunk name (s() = ensureClient(), b_4 = client).
package client;

import com.google.firebase.firestore.FirebaseFirestore;

import v3.m_2;

public class ClientProvider {
    private final FirebaseFirestore firestore;
    public m_2 client;
    public m_2 b_4;

    public ClientProvider(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    public void ensureClient() {
        if (client == null) {
            client = new m_2(firestore);
            b_4 = client;
        }
    }

    public void s() {
        ensureClient();
    }
}
