// Stand-in for Cloud Firestore's ViewSnapshot (shrunk name): b = the documents, e = from cache, f = documents with pending writes.
package v3;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import y3.h_2;
import y3.k_2;

public final class b0 {
    public final DocumentSet b;
    public final boolean e;
    /**
     * Always empty: no document has pending writes, unlike Firestore's ViewSnapshot.
     */
    public final DocumentSet f = new DocumentSet(Collections.emptyList());

    public b0(List<k_2> documents, boolean fromCache) {
        this.b = new DocumentSet(documents);
        this.e = fromCache;
    }

    /** a = the documents by key, b = the documents in query order (iterated through an l3.d). */
    public static final class DocumentSet {
        public final KeyIndex a = new KeyIndex();
        public final Iterable<k_2> b;

        DocumentSet(List<k_2> documents) {
            for (k_2 document : documents) {
                a.put(document.a, document);
            }
            this.b = () -> new l3.d<>(documents.iterator());
        }
    }

    public static final class KeyIndex extends LinkedHashMap<h_2, k_2> {
        /** Whether the key is in the set. */
        public boolean a(h_2 key) {
            return containsKey(key);
        }
    }
}
