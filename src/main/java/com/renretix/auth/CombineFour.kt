/*
 * Yields true only when all four incoming Boolean flags are true, for use as an Rx Function4.
 */
package com.renretix.auth

import io.reactivex.functions.Function4

internal object CombineFour : Function4<Boolean, Boolean, Boolean, Boolean, Boolean> {
  override fun apply(
    name: Boolean,
    lastName: Boolean,
    email: Boolean,
    password: Boolean
  ): Boolean = name && lastName && email && password
}
