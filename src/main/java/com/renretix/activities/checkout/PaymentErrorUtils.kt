package com.renretix.activities.checkout

import com.renretix.R
import com.renretix.activities.checkout.error.PaymentErrorReason
import com.renretix.models.extensions.empty
import com.renretix.repository.ResourceProvider

object PaymentErrorUtils {

    /**
     * The label shown on a rejected card for the given rejected reason; empty for a reason the app
     * has no text for.
     */
    @JvmStatic
    fun provideRejectedReason(rejectedReason: String?): String {
        val reason = PaymentErrorReason.values().firstOrNull { it.reason.equals(rejectedReason, ignoreCase = true) }
        return when (reason) {
            PaymentErrorReason.INSUFFICIENT_FUNDS -> ResourceProvider.getString(R.string.payment_rejected_insufficient_funds)
            PaymentErrorReason.HIGH_RISK -> ResourceProvider.getString(R.string.payment_rejected_high_risk)
            PaymentErrorReason.OTHER -> ResourceProvider.getString(R.string.payment_rejected_other)
            null -> String.empty()
        }
    }
}
