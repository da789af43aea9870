/*
 * Null checks and zero numeric defaults.
 */
package com.renretix.models.extensions

fun Any?.isNull(): Boolean = this == null

fun Any?.notNull(): Boolean = this != null

/**
 * The JVM name keeps this from clashing with the extension notNull's identical signature.
 */
@JvmName("isNotNull")
fun notNull(value: Any?): Boolean = value != null

fun Int.Companion.default(): Int = 0

fun Double.Companion.default(): Double = 0.0
