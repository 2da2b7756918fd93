// Stand-in for Cloud Firestore's QuerySnapshot iterator (shrunk name): each document as a t3.y.
package d2;

import java.util.Iterator;

import l3.d;
import t3.y;
import t3.z;
import y3.k_2;

public final class o_2 implements Iterator<y> {
    public final d<k_2> b;
    private final z snapshot;

    public o_2(z snapshot, d<k_2> documents) {
        this.snapshot = snapshot;
        this.b = documents;
    }

    @Override
    public boolean hasNext() {
        return b.hasNext();
    }

    @Override
    public y next() {
        k_2 document = b.next();
        return new y(snapshot.c, document.a, document, snapshot.b.e, snapshot.b.f.a.a(document.a));
    }
}
