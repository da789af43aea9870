package com.renretix.paymentGateway

import android.content.Context
import androidx.annotation.StringRes
import com.renretix.di.core.PeyaKoinComponent
import javax.inject.Inject

/**
 * Hands the payment gateway view model the texts it shows (the gateway's toolbar title), read from
 * the app's context.
 */
class PaymentGatewayContextWrapper @Inject constructor() : PeyaKoinComponent {

    private val context: Context by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<Context>() }

    fun getString(@StringRes resId: Int): String = context.getString(resId)
}
