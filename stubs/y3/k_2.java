// Stand-in for Cloud Firestore's Document (shrunk name): a key and its fields.
package y3;

import com.google.gson.JsonObject;

public final class k_2 {
    public final h_2 a;
    public final JsonObject data;

    public k_2(h_2 key, JsonObject data) {
        this.a = key;
        this.data = data;
    }
}
