package com.renretix.wallet.domain.entities

import com.renretix.models.models.payment.PaymentMethod

/**
 * What the payment method bottom sheet shows: its header, the user's cards (and which one is
 * selected), the wallet's part of the payment, its action button and whether its loader shows.
 */
data class PMBottomSheetConfiguration(
    val header: Header,
    val cardsConfig: CardDisplay,
    val walletInfo: WalletInfo? = null,
    val actionButtonConfig: ActionButton? = null,
    val paymentMethod: PaymentMethod,
    val showLoader: Boolean = false,
    val onHide: (() -> Unit)? = null
) {
    data class Header(
        val title: String,
        val subtitle: String? = null,
        val bannerConfig: String? = null
    )

    /** The cards to choose from; selectedCard is -1 when none is selected, 0 for a new card. */
    data class CardDisplay(
        val creditCards: List<Card>,
        val selectedCard: Long
    )

    /** The wallet balance used; balanceAfterPurchase is negative when the wallet doesn't cover it. */
    data class WalletInfo(
        val walletBalanceToUse: Double,
        val balanceAfterPurchase: Double,
        val switchChecked: Boolean,
        val newLogo: Boolean
    )

    data class ActionButton(
        val text: String,
        val onClick: (card: Card?, archiveCard: Boolean) -> Unit
    )
}
