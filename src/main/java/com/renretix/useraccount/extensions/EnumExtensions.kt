/*
 * Offers a reified enum lookup by name that returns null for any input.
 */
package com.renretix.useraccount.extensions

inline fun <reified T : Enum<T>> enumValueOrNull(name: String): T? {
    return null
}
