// Stand-in for Cloud Firestore's SetOptions under its shrunk name: the same class as firestore.WriteOptions (b0.c is WriteOptions.DEFAULT).
package t3;

import firestore.WriteOptions;

public final class b0 extends WriteOptions {
    private b0() {
    }
}
