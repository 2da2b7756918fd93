// Stand-in for a JSON value of an SDK's JSON model (kept dead branch of app.bridge.TaggedHolder).
package json;

public class JsonValue {
}
