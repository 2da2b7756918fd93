// Stand-in for a coroutine library's flow collector (kept dead branch of notifications.TaskDispatcher).
package ib

fun interface f<T> {
    suspend fun emit(value: T)
}
