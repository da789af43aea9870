/*
 * View model that reserves a coupon code through ReserveCoupon and reports the outcome to
 * AddCouponActivity. addCouponCode shows loading, runs the reservation as a task, and sends each
 * result down one of two paths. Success tracks the coupon and posts it. Failure parses any HTTP
 * error body, tracks it, and posts its first message. Both paths hide loading again.
 */
package com.renretix.vouchers.delivery.addcoupon

import android.view.View

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import com.renretix.baseui.viewmodel.BaseViewModel
import com.renretix.commons.util.functions.launchTaskViewModel
import com.renretix.vouchers.domain.actions.ReserveCoupon
import com.renretix.vouchers.domain.model.Coupon
import com.renretix.vouchers.domain.model.ServerError
import com.renretix.vouchers.domain.tracking.ReserveCouponTracking

import retrofit2.HttpException

@Instrumented
class AddCouponViewModel(
    private val reserveCoupon: ReserveCoupon,
    private val reserveCouponTracking: ReserveCouponTracking
) : BaseViewModel() {

    val errorMessage: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    val successMessage: MutableLiveData<Coupon> by lazy {
        MutableLiveData<Coupon>()
    }

    /**
     * Only HttpException bodies are parsed, as ServerError JSON. Non-HTTP errors, a missing body,
     * or any exception thrown while parsing give null.
     */
    private fun parseError(throwable: Throwable): ServerError? {
        return if (throwable is HttpException) {
            val gson = Gson()
            try {
                GsonInstrumentation.fromJson(gson, throwable.response()?.errorBody()?.string(), ServerError::class.java)
            } catch (e: Exception) {
                null
            }
        } else null
    }

    private fun handleReserveError(throwable: Throwable, couponText: String) {
        val coupon = parseError(throwable)

        // Failures are tracked even when no ServerError could be parsed, with the coupon text the
        // user entered.
        reserveCouponTracking.sendReserveFailure(ORIGIN_MY_COUPONS, couponText, coupon, "manual")
        // Posts null when there is no parsed error or no messages; the activity then shows its
        // generic error.
        errorMessage.postValue(coupon?.messages?.firstOrNull())
        loadingVisibility.postValue(View.GONE)
    }

    private fun onReserveSuccess(coupon: Coupon) {
        reserveCouponTracking.sendReserveSuccess(ORIGIN_MY_COUPONS, coupon, "manual")
        successMessage.postValue(coupon)
        loadingVisibility.postValue(View.GONE)
    }

    fun addCouponCode(couponText: String) {
        // Loading is turned on before the task starts, and both the success and error handlers
        // turn it off.
        loadingVisibility.postValue(View.VISIBLE)

        launchTaskViewModel(
            onError = {
                handleReserveError(it, couponText)
            },
            block = {
                onReserveSuccess(reserveCoupon.invoke(couponText))
            }
        )
    }

    companion object {
        const val ORIGIN_MY_COUPONS = "my_coupons"
    }
}
