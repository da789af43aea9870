/*
 * Keeps the current value of each Global property in a mutable map, and get returns it as text.
 */
package com.renretix.tracking.internal

import com.renretix.tracking.core.Global

/**
 * The values of the [Global] properties.
 */
internal interface Globals {
    val globals: MutableMap<Global, Any?>
    fun get(type: Global): String
    fun setGlobal(type: Global, value: Any?)
    fun setGlobals(vararg data: Pair<Global, Any?>)
}
