/*
 * Yields true only when all three incoming Boolean flags are true, for use as an Rx Function3.
 */
package com.renretix.auth

import io.reactivex.functions.Function3

internal object CombineThree : Function3<Boolean, Boolean, Boolean, Boolean> {
  override fun apply(
    name: Boolean,
    lastName: Boolean,
    password: Boolean
  ): Boolean = name && lastName && password
}
