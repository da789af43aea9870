/*
 * Coroutine exception handler for coupon-detail loads: on any uncaught failure it hides the
 * model's loading indicator and posts the network-error state, ignoring the exception itself.
 */
package com.renretix.vouchers.delivery.mycoupons

import android.view.View
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CouponDataExceptionHandler(
    key: CoroutineContext.Key<*>,
    private val model: CouponsStateViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        model.loadingVisibility.postValue(View.GONE)
        model.state.postValue("SHOW_NETWORK_ERROR")
    }
}
