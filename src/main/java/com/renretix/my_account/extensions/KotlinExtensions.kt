/*
 * Finds an enum constant by exact, case-sensitive name, returning null instead of throwing when
 * none matches.
 */
package com.renretix.my_account.extensions

inline fun <reified T : Enum<T>> enumValueOrNull(name: String): T? = enumValues<T>().firstOrNull { it.name == name }
