// Stand-in for a coroutine library's undispatched start: the stand-in block finishes at once (kept dead branch of app.bridge.TaggedHolder).
package launching;

import kotlin.Unit;
import scoping.CollectBlock;
import scoping.ScopedCoroutine;

public final class Undispatched {
    public static Object startOrReturn(ScopedCoroutine coroutine, Object receiver, CollectBlock block) {
        // Never calls the block, unlike kotlinx.coroutines, which runs it.
        return Unit.INSTANCE;
    }
}
