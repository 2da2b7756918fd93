// Stand-in for Cloud Firestore's PatchMutation (shrunk name): an update of some fields of one document.
package z3;

import com.google.firebase.firestore.LocalStore;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import t3.m_2;
import y3.h_2;
import y3.j_2;

public final class l_2 {
    public final h_2 a;
    public final y3.l_2 b;
    public final f c;
    public final z3.m_2 d;
    public final List<Map.Entry<j_2, m_2>> e;

    public l_2(h_2 key, y3.l_2 value, f mask, z3.m_2 precondition, List<Map.Entry<j_2, m_2>> transforms) {
        this.a = key;
        this.b = value;
        this.c = mask;
        this.d = precondition;
        this.e = transforms;
    }

    /** The masked fields take the new values (absent ones are removed), then the increments apply. */
    public JsonObject applyTo(JsonObject document) {
        // Precondition d is ignored; Firestore skips the patch when it fails.
        for (j_2 field : c.a) {
            JsonElement value = LocalStore.get(b.a, field.a);
            LocalStore.set(document, field.a, value == null ? null : value.deepCopy());
        }
        for (Map.Entry<j_2, m_2> transform : e) {
            List<String> field = transform.getKey().a;
            LocalStore.set(document, field, LocalStore.increment(LocalStore.get(document, field), transform.getValue().a));
        }
        return document;
    }
}
