/*
 * String and pair helpers shared by the tracking code, including the NOT_SET placeholder used for
 * missing values.
 */
package com.renretix.tracking.extensions

val TAG = "PY Tracking"

internal fun String.replaceDots(): String {
    return this.replace(".", "_")
}

fun pairOf(key: String, value: Any?): Pair<String, Any?> {
    return Pair(key, value)
}

internal fun <T> pairOf(key: T, value: Any?): Pair<T, Any?> {
    return Pair(key, value)
}

internal fun String.Companion.notSet(): String = "NOT_SET"

/**
 * For example, "[a, b]" becomes "a, b".
 */
fun String.cleanTracking(): String {
    return replace("[","").replace("]","")
}
