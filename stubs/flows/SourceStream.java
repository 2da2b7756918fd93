// Stand-in for a coroutine library's source flow (kept dead branch of app.bridge.TaggedHolder).
package flows;

public interface SourceStream {
}
