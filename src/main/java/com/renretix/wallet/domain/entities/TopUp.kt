package com.renretix.wallet.domain.entities

/**
 * What a card's bin allows in a top-up: whether its security code is asked for and the amounts
 * it can load.
 */
data class CardConfiguration(
    val requiresSecurityCode: Boolean = false,
    val validation: Validation? = null
)

/** The top-up to price: the amount to load and the card that pays it. */
data class CheckoutDetailBody(
    val amount: Float,
    val paymentMethodId: Int,
    val cardId: Long?
)

/** The priced top-up: what is loaded into the wallet, what is charged and the promotion applied. */
data class CheckoutDetail(
    val amount: Float,
    val total: Float,
    val discount: Float = 0f,
    val promoText: String? = null
)

/** The online payment method that pays top-ups, its card provider and the amounts it allows. */
data class PaymentMethod(
    val id: Int,
    val name: String?,
    val validation: Validation? = null,
    val online: Boolean = false,
    val paymentProvider: String? = null
) {
    /** The payment method as the card tokenizers take it (they pick the flow by its provider). */
    fun toPaymentMethod() = com.renretix.models.models.payment.PaymentMethod().also {
        it.id = id.toLong()
        it.name = name
        it.setOnline(online)
        it.paymentProvider = paymentProvider
    }
}

/** The user's cards that can pay a top-up and the amounts it allows. */
data class PaymentMethodsResult(
    val paymentMethodId: Int,
    val userCards: List<Card>? = null,
    val validation: Validation? = null,
    val suggestedAmounts: List<Float>? = null
)

/** A confirmed top-up as it is sent: the card's token, the card and the amount. */
data class TopUpConfirmationBody(
    val token: String,
    val fingerprint: String?,
    val cardId: Long?,
    val paymentMethodId: Long?,
    val amount: Float
)
