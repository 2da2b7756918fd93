// Stand-in for Cloud Firestore's Query under its shrunk name: the same class as queries.StoreQuery.
package t3;

import com.google.firebase.firestore.FirebaseFirestore;

import model.SegmentPath;
import queries.StoreQuery;

public class x_2 extends StoreQuery {
    public x_2(SegmentPath path, FirebaseFirestore firestore) {
        super(path, firestore);
    }
}
