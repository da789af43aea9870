/*
 * Adds a null-tolerant equality check on Int and a zero constant on its companion.
 */
package com.renretix.models.extensions

fun Int?.isValue(value: Int): Boolean {
    return this?.equals(value) ?: false
}

val Int.Companion.ZERO_VALUE: Int get() = 0
