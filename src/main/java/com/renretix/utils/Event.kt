package com.renretix.utils

/**
 * A value handed through LiveData that is acted on once: [contentIfNotHandled] gives it the first
 * time and null after, so a re-delivered event (after a rotation) is not repeated.
 */
open class Event<out T>(private val content: T) {

    var hasBeenHandled: Boolean = false
        private set

    val contentIfNotHandled: T?
        get() = if (hasBeenHandled) null else content.also { hasBeenHandled = true }
}
