/*
 * Looks up the enum constant whose name equals the string exactly, or returns null if none does.
 */
@file:JvmName("PeyaUserSessionUpdaterKt")

package com.renretix.managers.usersession

@Suppress("NoReturnTypeFoundByDetekt")
inline fun <reified T : Enum<T>> enumValueOrNull(name: String): T? = enumValues<T>().firstOrNull { it.name == name }
