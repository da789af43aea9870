/*
 * Rx BiFunction that yields true only when both flags are true.
 */
package com.renretix.auth

import io.reactivex.functions.BiFunction

internal object CombineTwo : BiFunction<Boolean, Boolean, Boolean> {
  override fun apply(email: Boolean, password: Boolean): Boolean =
    email && password
}
