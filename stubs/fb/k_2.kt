// Stand-in for a coroutine library's cancellable continuation (kept dead branch of app.dispatch2.FailureListener).
package fb

import kotlin.coroutines.Continuation

interface k_2<T> : Continuation<T> {
    fun c(cause: Any?)
}
