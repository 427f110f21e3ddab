package app.di

/**
 * Hands out an instance on each get call.
 */
fun interface InstanceProvider<T> {
    fun get(): T
}
