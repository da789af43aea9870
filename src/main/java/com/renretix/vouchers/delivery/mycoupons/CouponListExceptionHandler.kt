/*
 * Coroutine exception handler for coupon-list loads that passes any uncaught failure to the
 * model's showRetryScreen, which hides loading and routes to the retry screen.
 */
package com.renretix.vouchers.delivery.mycoupons

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CouponListExceptionHandler(
    key: CoroutineContext.Key<*>,
    private val model: CouponsStateViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        model.showRetryScreen(exception)
    }
}
