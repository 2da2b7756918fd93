// Stand-in for a coroutine library's context-checking collector (kept dead branch of notifications.TaskDispatcher).
package jb

import kotlin.coroutines.CoroutineContext

class t_2<T>(@JvmField val collector: ib.f<T>, @JvmField val collectContext: CoroutineContext) : ib.f<T> {
    override suspend fun emit(value: T) {
        collector.emit(value)
    }

    fun releaseIntercepted() {
    }
}
