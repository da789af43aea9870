@file:JvmName("CartErrorUtilsKt")

package com.renretix.cart.service

import com.renretix.models.errors.ConnectionError

/** True when the cart service answered with the error code of [type]; false for no error. */
fun ConnectionError?.cartErrorAndTypeAreSame(type: CartErrorTypes): Boolean =
    this?.errorCategory == type.code
