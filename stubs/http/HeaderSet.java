// Stand-in for an HTTP client's immutable header list: name/value pairs in one array (kept dead branch of app.bridge.TaggedHolder).
package http;

public final class HeaderSet {
    public final String[] namesAndValues;

    public HeaderSet(String[] namesAndValues) {
        this.namesAndValues = namesAndValues;
    }
}
