// Stand-in for a coroutine library's flow collector (kept dead branch of app.bridge.TaggedHolder).
package flows;

public interface StreamCollector {
}
