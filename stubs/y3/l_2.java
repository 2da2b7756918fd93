// Stand-in for Cloud Firestore's ObjectValue (shrunk name): the fields an update writes.
package y3;

import com.google.firebase.firestore.LocalStore;
import com.google.gson.JsonObject;

import r5.m2_2;

public final class l_2 {
    public final JsonObject a = new JsonObject();

    /** Sets the value at the field path. */
    public void g(m2_2 value, j_2 path) {
        LocalStore.set(a, path.a, value.a);
    }
}
