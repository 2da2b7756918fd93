// Stand-in for a coroutine library's scope coroutine (kept dead branch of app.bridge.TaggedHolder).
package scoping;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public class ScopedCoroutine {
    public final Continuation<?> continuation;
    public final CoroutineContext context;

    public ScopedCoroutine(Continuation<?> continuation, CoroutineContext context) {
        this.continuation = continuation;
        this.context = context;
    }
}
