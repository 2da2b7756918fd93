// Stand-in for Firestore's protobuf Value (shrunk name): one parsed field value.
package r5;

import com.google.gson.JsonElement;

public final class m2_2 {
    public final JsonElement a;

    public m2_2(JsonElement value) {
        this.a = value;
    }
}
