/*
 * Null-tolerant helpers: a Boolean check on any value, and an enum lookup that returns null
 * instead of throwing.
 */
package com.renretix.models.extensions

fun <T> T?.isBooleanAndTrue(): Boolean = this as? Boolean ?: false

inline fun <reified T : Enum<T>> safeValueOf(type: String?): T? {
    if (type == null) return null
    return try {
        java.lang.Enum.valueOf(T::class.java, type)
    } catch (e: IllegalArgumentException) {
        null
    }
}
