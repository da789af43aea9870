/*
 * Keeps global tracking values in a mutable map keyed by Global. Reads return the value's string
 * form, or NOT_SET when the value is missing or null.
 */
package com.renretix.tracking.internal

import com.renretix.tracking.core.Global
import com.renretix.tracking.extensions.notSet

internal class GlobalsImpl : Globals {
    override val globals= mutableMapOf<Global, Any?>()

    override fun get(type: Global): String {
        return globals[type]?.toString() ?: String.notSet()
    }


    override fun setGlobal(type: Global, value: Any?) {
        globals[type] = value
    }

    /**
     * A later pair overwrites an earlier one with the same key.
     */
    override fun setGlobals(vararg data: Pair<Global, Any?>) {
        data.forEach {
            globals[it.first] = it.second
        }
    }
}
