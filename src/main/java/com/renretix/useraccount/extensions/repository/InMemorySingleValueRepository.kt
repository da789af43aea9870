/*
 * Keeps one value in memory: put overwrites it, and get returns null before any put.
 */
package com.renretix.useraccount.extensions.repository

class InMemorySingleValueRepository<T : Any> : SingleValueRepository<T> {
    private var value: T? = null

    override fun get(): T? = value

    override fun put(value: T) {
        this.value = value
    }
}
