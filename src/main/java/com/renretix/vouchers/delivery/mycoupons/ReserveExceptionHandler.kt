/*
 * Coroutine exception handler for coupon reservation that carries the entered coupon text, so the
 * model's handleReserveError can report the failure with the code the user typed.
 */
package com.renretix.vouchers.delivery.mycoupons

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ReserveExceptionHandler(
    key: CoroutineContext.Key<*>,
    private val model: CouponsStateViewModel,
    private val couponText: String
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        model.handleReserveError(exception, couponText)
    }
}
