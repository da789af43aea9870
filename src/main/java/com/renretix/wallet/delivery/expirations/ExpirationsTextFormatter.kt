/*
 * Builds the expiration summary text for a balance. It picks a string resource by the
 * ExpirationsBalance case and by whether the current balance equals the expiring amount. It fills
 * that resource with the formatted amount and/or date, then either parses it as HTML or tints and
 * bolds its leading words. The balance data is fixed at construction, and the Context is supplied
 * on each call.
 */
package com.renretix.wallet.delivery.expirations

import android.content.Context
import android.graphics.Typeface.BOLD
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.renretix.commons.util.extensions.toFormatted
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.di.core.inject
import com.renretix.models.extensions.empty
import com.renretix.wallet.R
import com.renretix.wallet.delivery.expirations.ExpirationsBalance.Case
import com.renretix.wallet.infrastructure.DateManager

internal class ExpirationsTextFormatter(
    private val expirationsBalance: ExpirationsBalance,
    private val currentBalance: Double
) : PeyaKoinComponent {

    private val dateManager: DateManager by inject()
    /**
     * Passes the amount first and the date second, so any resource used here must take its format
     * arguments in that order.
     */
    private fun getExpirationText(context: Context, @StringRes stringResId: Int) = context.getString(
        stringResId,
        getFormattedAmount(expirationsBalance.amount),
        dateManager.getFormattedDate(expirationsBalance.expireDate)
    )

    /**
     * Uses the same pattern and separators as the row view holder, so amounts in the list and in
     * the summary look alike.
     */
    private fun getFormattedAmount(amount: Double?): String? = amount?.toFormatted("$##.##", ',', ',')

    // Tints and bolds the text up to the first whitespace followed by a digit
    private fun tintExpirationsBalance(context: Context, text: String): Spannable {
        return SpannableString(text).apply {
            // The match starts at the whitespace before the first digit, so the spans cover only
            // the words before it. For "Expires 5 days" the whitespace is at index 7, so "Expires"
            // is styled. With no match, first is 0 and the spans are empty.
            val matchResult: MatchResult? = Regex("[\\s](\\d)").find(text)
            val first = matchResult?.range?.first ?: 0
            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.orange_credit_expire)),
                0,
                first,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            setSpan(
                StyleSpan(BOLD),
                0,
                first,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
    }

    fun getFormattedExpiration(context: Context): CharSequence {
        // The when has no else branch, so it must list every Case and must be extended whenever a
        // new Case is added.
        return when (expirationsBalance.case) {
            Case.EMPTY -> String.empty()
            // When the whole current balance expires, only the date is shown; otherwise the amount
            // is included too. The comparison is exact on the Double values.
            Case.ONE -> if (currentBalance == expirationsBalance.amount) {
                context.getString(
                    R.string.movements_simple_expire_date,
                    dateManager.getFormattedDate(expirationsBalance.expireDate)
                )
            } else {
                // Parsed as HTML so that markup inside the resource renders as styling.
                Html.fromHtml(
                    getExpirationText(
                        context,
                        R.string.movements_custom_expire_date
                    )
                )
            }
            // Same split as Case.ONE, but both results are tinted instead of being HTML-parsed.
            Case.ONE_NEARLY -> if (currentBalance == expirationsBalance.amount) {
                tintExpirationsBalance(
                    context,
                    context.getString(
                        R.string.movements_custom_expire_date_near,
                        dateManager.getFormattedDate(expirationsBalance.expireDate)
                    )
                )

            } else {
                tintExpirationsBalance(
                    context,
                    getExpirationText(
                        context,
                        R.string.movements_custom_expire_date_many_near
                    )
                )
            }

            // Reuses the partial-balance resource from Case.ONE.
            Case.MANY -> Html.fromHtml(
                getExpirationText(
                    context,
                    R.string.movements_custom_expire_date
                )
            )

            // Reuses the resource and tinting from the partial branch of Case.ONE_NEARLY.
            Case.MANY_BUT_ONE_NEARLY -> tintExpirationsBalance(
                context,
                getExpirationText(
                    context,
                    R.string.movements_custom_expire_date_many_near
                )
            )

            // Only the amount is formatted into this resource; no date is passed.
            Case.MANY_AND_MANY_NEARLY -> Html.fromHtml(
                context.getString(
                    R.string.movements_custom_all_expire_date,
                    getFormattedAmount(expirationsBalance.amount)
                )
            )
        }
    }

}
