// Stand-in for a coroutine library's flow interface (kept dead branch of notifications.TaskDispatcher).
package ib

interface e<T> {
    suspend fun collect(collector: f<T>)
}
