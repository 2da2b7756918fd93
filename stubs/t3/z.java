// Stand-in for Cloud Firestore's QuerySnapshot (shrunk name): the documents of a query, in order.
package t3;

import com.google.firebase.firestore.FirebaseFirestore;

import java.util.List;

import d2.o_2;
import v3.b0;
import y3.k_2;

public final class z implements Iterable<y> {
    public final b0 b;
    public final FirebaseFirestore c;

    public z(FirebaseFirestore firestore, List<k_2> documents) {
        // Never from cache, unlike Firestore.
        this.b = new b0(documents, false);
        this.c = firestore;
    }

    @Override
    public o_2 iterator() {
        return new o_2(this, (l3.d<k_2>) b.b.b.iterator());
    }
}
