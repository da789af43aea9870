package com.renretix.core.backendframework.extensions

/**
 * Returns the constant of enum [T] whose name equals [name], or null if there is none:
 *      enumValueOrNull<MyEnum>("STRING")
 */
internal inline fun <reified T : Enum<T>> enumValueOrNull(name: String?): T? {
    // Exact, case-sensitive match by linear scan. A null name matches nothing and gives null.
    return enumValues<T>().firstOrNull { it.name == name }
}
