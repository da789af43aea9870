package com.renretix.useraccount.extensions.repository

/**
 * Keeps one value of type [T] at a time.
 */
interface SingleValueRepository<T : Any> {
    /** The value put last, or null before the first put. */
    fun get(): T?

    fun put(value: T)
}
