// Stand-in for a JSON object of an SDK's JSON model (kept dead branch of app.bridge.TaggedHolder).
package json;

import java.util.LinkedHashMap;

public class JsonMap extends JsonValue {
    public final LinkedHashMap<String, JsonValue> map;

    public JsonMap(LinkedHashMap<String, JsonValue> map) {
        this.map = map;
    }
}
