// Stand-in for a coroutine library's flow interface, in its compiled (continuation-passing) form (kept dead branch of app.bridge.TaggedHolder).
package flows

import kotlin.coroutines.Continuation

interface Stream {
    fun collect(collector: StreamCollector, continuation: Continuation<Any?>): Any?
}
