// Stand-in for a coroutine library's flow interface, in its compiled (continuation-passing) form (kept dead branch of app.bridge.TaggedHolder).
package flows;

import kotlin.coroutines.Continuation;

public interface Stream {
    Object collect(StreamCollector collector, Continuation<Object> continuation);
}
