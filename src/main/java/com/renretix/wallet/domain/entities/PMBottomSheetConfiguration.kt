package com.renretix.wallet.domain.entities

import com.renretix.models.models.payment.PaymentMethod

/**
 * What the payment method bottom sheet shows: its header, the user's cards (and which one is
 * selected), the wallet's part of the payment, its action button, whether its loader shows and
 * whether it chooses a top-up's card (its add-card action opens the card form for the top-up).
 */
data class PMBottomSheetConfiguration(
    val header: Header,
    val cardsConfig: CardDisplay,
    val walletInfo: WalletInfo? = null,
    val actionButtonConfig: ActionButton? = null,
    val paymentMethod: PaymentMethod,
    val showLoader: Boolean = false,
    val onHide: (() -> Unit)? = null,
    val isTopUp: Boolean = false
) {
    /** The names PaymentMethodBottomSheet reads these by. */
    val cardDisplay: CardDisplay
        get() = cardsConfig
    val actionButton: ActionButton?
        get() = actionButtonConfig

    data class Header(
        val title: String,
        val subtitle: String? = null,
        val bannerConfig: String? = null,
        val promoText: String? = null
    )

    /** The cards to choose from; selectedCard is -1 when none is selected, 0 for a new card. */
    data class CardDisplay(
        val creditCards: List<Card>,
        val selectedCard: Long
    ) {
        val cards: List<Card>
            get() = creditCards
        val selectedCardId: Long
            get() = selectedCard
    }

    /** The wallet balance used; balanceAfterPurchase is negative when the wallet doesn't cover it. */
    data class WalletInfo(
        val walletBalanceToUse: Double,
        val balanceAfterPurchase: Double,
        val switchChecked: Boolean,
        val newLogo: Boolean
    ) {
        /** The wallet covers the whole amount when nothing is left to pay after it (balanceAfterPurchase >= 0). */
        val isFullyPaidWithWallet: Boolean
            get() = balanceAfterPurchase >= 0
        val walletBalanceUsed: Double
            get() = walletBalanceToUse
        val walletBalanceRemaining: Double
            get() = balanceAfterPurchase
        val toggleWalletSwitch: Boolean
            get() = switchChecked
    }

    data class ActionButton(
        val text: String,
        val onClick: (card: Card?, archiveCard: Boolean) -> Unit
    ) {
        val label: String
            get() = text
    }
}
