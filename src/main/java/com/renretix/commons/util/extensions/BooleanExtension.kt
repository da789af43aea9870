/*
 * Treats a null Boolean as false; isTrue runs its block only for true and discards its result.
 */
package com.renretix.commons.util.extensions

inline fun <R> Boolean?.isTrue(block: () -> R) {
    if (toNotNullable()) block()
}

fun Boolean?.toNotNullable(): Boolean = this ?: false
