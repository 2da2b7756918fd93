// Stand-in for Cloud Firestore's Query, run over the local store (LocalStore). t3.x_2 is the same class under its shrunk name.
package queries;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.LocalStore;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import model.SegmentPath;
import operators.FilterOperator;
import t3.x_2;
import t3.z;
import y3.k_2;

/**
 * Queries the documents that firestore.store lists at this path: each builder call returns a new
 * copy with one setting changed, and run filters, sorts, skips past the cursors and cuts to the
 * limit. Unlike Firestore, get does all this at once on the calling thread, and a RuntimeException
 * becomes a failed task.
 */
public class StoreQuery {
    public final SegmentPath path;
    public final FirebaseFirestore firestore;
    private final List<FieldCondition> filters = new ArrayList<>();
    private List<String> orderField;
    /** 1 ascending, 2 descending. */
    private int direction = 1;
    private Object afterValue;
    private k_2 afterDocument;
    private long limit = -1;

    public StoreQuery(SegmentPath path, FirebaseFirestore firestore) {
        this.path = path;
        this.firestore = firestore;
    }

    public x_2 whereEqualTo(Object value, String field) {
        return where(new FieldCondition(FieldRef.of(field), FilterOperator.EQUAL, value));
    }

    public x_2 i(Object value, String field) {
        return whereEqualTo(value, field);
    }

    public x_2 where(FieldCondition condition) {
        x_2 query = copy();
        ((StoreQuery) query).filters.add(condition);
        return query;
    }

    /** direction: 1 ascending, 2 descending; documents without the field are left out. */
    public x_2 orderBy(int direction, String field) {
        x_2 query = copy();
        ((StoreQuery) query).direction = direction;
        ((StoreQuery) query).orderField = FieldRef.of(field).path;
        return query;
    }

    public x_2 c(int direction, String field) {
        return orderBy(direction, field);
    }

    /** Starts after the documents whose ordered field equals or comes before the value. */
    public x_2 startAfterValue(Object value) {
        x_2 query = copy();
        ((StoreQuery) query).afterValue = value;
        return query;
    }

    /** Starts after the document's position in this query's order. */
    public x_2 startAfterDocument(DocumentCursor cursor) {
        if (cursor.document == null) {
            throw new IllegalArgumentException("Can't use a DocumentSnapshot for a document that doesn't exist.");
        }
        x_2 query = copy();
        ((StoreQuery) query).afterDocument = cursor.document;
        return query;
    }

    /**
     * Unlike Firestore, which rejects a limit that is not positive, 0 gives an empty page here and
     * a negative count means no limit.
     */
    public x_2 limit(long count) {
        x_2 query = copy();
        ((StoreQuery) query).limit = count;
        return query;
    }

    public Task<z> get() {
        try {
            return Tasks.forResult(new z(firestore, run()));
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
    }

    public Task<z> a() {
        return get();
    }

    /** The matching documents in query order. */
    public List<k_2> run() {
        List<k_2> documents = new ArrayList<>();
        for (k_2 document : firestore.store.list(path)) {
            if (matches(document)) {
                documents.add(document);
            }
        }
        documents.sort(this::compare);
        List<k_2> page = new ArrayList<>();
        for (k_2 document : documents) {
            if (afterDocument != null && compare(document, afterDocument) <= 0) {
                continue;
            }
            if (afterValue != null && compareField(LocalStore.get(document.data, orderField), LocalStore.toJson(afterValue)) <= 0) {
                continue;
            }
            if (limit >= 0 && page.size() >= limit) {
                break;
            }
            page.add(document);
        }
        return Collections.unmodifiableList(page);
    }

    private boolean matches(k_2 document) {
        for (FieldCondition filter : filters) {
            if (!filter.matches(document.data)) {
                return false;
            }
        }
        return orderField == null || LocalStore.get(document.data, orderField) != null;
    }

    /** Ordered field first, then the document id, both in the query's direction. */
    private int compare(k_2 x, k_2 y) {
        int order = orderField == null ? 0 : compareField(LocalStore.get(x.data, orderField), LocalStore.get(y.data, orderField));
        if (order == 0) {
            order = LocalStore.id(x.a.path).compareTo(LocalStore.id(y.a.path));
            order = direction == 2 ? -order : order;
        }
        return order;
    }

    private int compareField(JsonElement x, JsonElement y) {
        int order = LocalStore.compare(x, y);
        return direction == 2 ? -order : order;
    }

    private x_2 copy() {
        x_2 query = new x_2(path, firestore);
        StoreQuery copy = query;
        copy.filters.addAll(filters);
        copy.orderField = orderField;
        copy.direction = direction;
        copy.afterValue = afterValue;
        copy.afterDocument = afterDocument;
        copy.limit = limit;
        return query;
    }
}
