package com.renretix.checkout.view.customviews

import android.content.Context
import com.renretix.activities.checkout.error.PaymentErrorReason
import com.renretix.checkout.R
import com.renretix.checkout.businesslogic.entities.ErrorResult
import com.renretix.checkout.businesslogic.handlers.PaymentOnlineErrorCallback
import com.renretix.checkout.view.customviews.error.ErrorDataConfig
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.servicecore.repositories.VerticalTextRepository

/**
 * The modal of an online payment the service rejected, by the rejection's category: insufficient
 * funds or a card rejected for security send the user to another payment method (for security, at a
 * shop that takes no cash, also to the shops of its vertical that do); any other rejection to check
 * the card's data first. Each button tracks its text, then runs its action on the callback.
 */
class PaymentErrorGenerator(
    private val context: Context,
    private val verticalTextRepository: VerticalTextRepository,
    private val checkoutStateRepository: CheckoutStateRepository,
) {

    fun createErrorData(errorResult: ErrorResult, callback: PaymentOnlineErrorCallback): ErrorDataConfig {
        val category = errorResult.errorCategory.orEmpty()
        val description = errorResult.errorDetail ?: errorResult.message.orEmpty()
        val changeMethod = context.getString(R.string.payment_error_change_payment_method)
        val builder = ErrorDataConfig.Builder().description(description)
        when {
            category.equals(PaymentErrorReason.INSUFFICIENT_FUNDS.reason, ignoreCase = true) -> builder
                .title(context.getString(R.string.payment_error_insufficient_funds_title))
                .primaryCta(changeMethod)
                .primaryAction(action(errorResult, changeMethod, callback) { callback.navigateToPaymentMethods(category) })
            category.equals(PaymentErrorReason.HIGH_RISK.reason, ignoreCase = true) -> {
                builder.title(context.getString(R.string.payment_error_high_risk_title))
                    .primaryCta(changeMethod)
                    .primaryAction(action(errorResult, changeMethod, callback) { callback.navigateToPaymentMethods(category) })
                val shop = checkoutStateRepository.selectedShop
                if (shop != null && !shop.acceptCashAsPaymentMethod()) {
                    val verticalStore = context.getString(R.string.payment_error_vertical_store, verticalName(shop.businessTypeId))
                    builder.secondaryCta(verticalStore)
                        .secondaryAction(action(errorResult, verticalStore, callback) { callback.navigateToVerticalStore() })
                }
            }
            else -> {
                val editCard = context.getString(R.string.payment_error_edit_card)
                builder.title(context.getString(R.string.payment_error_other_title))
                    .primaryCta(editCard)
                    .primaryAction(action(errorResult, editCard, callback) { callback.navigateToEditCreditCardInfo() })
                    .secondaryCta(changeMethod)
                    .secondaryAction(action(errorResult, changeMethod, callback) { callback.navigateToPaymentMethods(category) })
            }
        }
        return builder.build()
    }

    /** The vertical's plural name (its shops), or the plain word when the vertical's texts aren't loaded. */
    private fun verticalName(businessType: String?): String =
        verticalTextRepository.getVerticals().firstOrNull { it.isBusinessType(businessType) }?.plural
            ?.takeIf { it.isNotEmpty() }
            ?: context.getString(R.string.payment_error_vertical_default)

    private fun action(
        errorResult: ErrorResult,
        text: String,
        callback: PaymentOnlineErrorCallback,
        navigation: () -> Unit,
    ) = com.renretix.checkout.view.customviews.error.ErrorViewAction {
        callback.trackErrorActionExecuted(errorResult, text)
        navigation()
    }
}
