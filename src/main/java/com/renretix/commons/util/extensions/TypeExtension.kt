/*
 * Checks a non-null value against reified S; the block variant returns its result only on a match,
 * otherwise null.
 */
package com.renretix.commons.util.extensions

inline fun <reified T, reified S> T?.isTypeOf(): Boolean =
    this != null && this is S

inline fun <reified T, reified S> T.isTypeOf(block: T.() -> S): S? =
    if (isTypeOf<T, S>()) block(this) else null
