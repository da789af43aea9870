/*
 * Wraps ExpirationsTextFormatter, keeping its text and adding a colour resource chosen from the
 * balance's case.
 */
package com.renretix.wallet.delivery.expirations

import android.content.Context
import androidx.annotation.ColorRes
import com.renretix.wallet.R
import com.renretix.wallet.delivery.expirations.ExpirationsBalance.Case

/**
 * The redesigned balance's expiration row: the same text as [ExpirationsTextFormatter], on the
 * warning colour when something expires this week.
 */
class ExpirationsTextFormatterRedesign(
    private val expirationsBalance: ExpirationsBalance,
    private val currentBalance: Double
) {
    /**
     * color holds a resource id, not a colour value, so it must be resolved against a Context.
     */
    data class ExpirationFormattedData(val text: CharSequence, @ColorRes val color: Int)

    fun getFormattedExpiration(context: Context): ExpirationFormattedData {
        val text = ExpirationsTextFormatter(expirationsBalance, currentBalance).getFormattedExpiration(context)
        /**
         * The three NEARLY cases, where something expires this week, get the orange resource;
         * EMPTY, ONE and MANY get the green one.
         */
        val color = when (expirationsBalance.case) {
            Case.ONE_NEARLY, Case.MANY_BUT_ONE_NEARLY, Case.MANY_AND_MANY_NEARLY -> R.color.orange_credit_expire
            else -> R.color.movement_green_plus_amount
        }
        return ExpirationFormattedData(text, color)
    }
}
