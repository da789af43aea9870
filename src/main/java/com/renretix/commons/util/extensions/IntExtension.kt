package com.renretix.commons.util.extensions

/**
 * Null counts as 0.
 */
fun Int?.toNotNullable(): Int = this ?: 0
