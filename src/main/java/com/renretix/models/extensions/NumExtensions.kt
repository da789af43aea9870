/*
 * Numeric defaults and a -1 unset marker; orNoSet returns the text (not set) for any value whose
 * toInt is -1 or lower.
 */
package com.renretix.models.extensions

fun <T : Number> T.orNoSet() : Any{
    return if(toInt() <= -1) "(not set)" else this
}

fun Int.Companion.defaultInt(value: Int = 0): Int {
    return value
}

fun Double.Companion.defaultDouble(value: Double = 0.0): Double {
    return value
}

fun Int.Companion.noSet(): Int {
    return -1
}
