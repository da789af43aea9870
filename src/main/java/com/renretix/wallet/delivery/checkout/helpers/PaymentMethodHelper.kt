/*
 * Builds the configuration for a payment-method bottom sheet from the current payment state.
 * getBottomSheetConfig reads paymentState on every call, so each result reflects the state at that
 * moment. The wallet section appears only when the wallet is enabled, and the header text comes
 * from fixed string resources. The card list is paired with the selected card id, and the action
 * button passes its taps to the caller's callback.
 */
package com.renretix.wallet.delivery.checkout.helpers

import android.content.res.Resources
import com.renretix.models.models.payment.CreditCard
import com.renretix.models.models.payment.PaymentMethod
import com.renretix.models.models.payment.PaymentState
import com.renretix.wallet.R
import com.renretix.wallet.domain.entities.Card
import com.renretix.wallet.domain.entities.PMBottomSheetConfiguration

internal class PaymentMethodHelper(
    private val paymentState: PaymentState
) {

    // -1 when no card is selected, 0 when the selected card has no id
    private fun getSelectedCardId(): Long = if (paymentState.selectedCreditCard != null) {
        paymentState.selectedCreditCard?.id ?: 0
    } else {
        -1
    }

    fun getBottomSheetConfig(
        resources: Resources,
        newLogo: Boolean,
        cardsAndPromos: List<Pair<CreditCard, String>>,
        onActionButtonClicked: (card: Card?, archiveCard: Boolean) -> Unit,
        onHide: () -> Unit,
        paymentMethod: PaymentMethod,
    ): PMBottomSheetConfiguration {

        // takeIf turns a disabled wallet into null, so walletInfo is null and the sheet gets no
        // wallet section.
        val walletInfo = paymentState.paymentWalletData
            .takeIf { it.walletEnabled }?.let {
                with(it) {
                    PMBottomSheetConfiguration.WalletInfo(
                        walletBalanceToUse = walletBalanceToUse,
                        balanceAfterPurchase = availableWalletBalance - paymentState.cartTotal,
                        switchChecked = useWalletBalance,
                        newLogo = newLogo,
                    )
                }
            }

        val header = PMBottomSheetConfiguration.Header(
            title = resources.getString(R.string.payment_method_bottom_sheet_title_qr),
            subtitle = resources.getString(R.string.payment_method_bottom_sheet_subtitle),
            bannerConfig = null,
        )

        val creditCards = Card.fromCreditCardsAndPromos(cardsAndPromos)
        // This is -1, 0 or the card's real id. It is passed on unchanged, whether or not a card
        // with that id is in creditCards.
        val selectedCardId = getSelectedCardId()
        val cardsConfig = PMBottomSheetConfiguration.CardDisplay(
            creditCards = creditCards,
            selectedCard = selectedCardId
        )

        val actionButtonConfig = PMBottomSheetConfiguration.ActionButton(
            text = resources.getString(R.string.payment_method_bottom_sheet_action_button),
            onClick = { card, archiveCard ->
                onActionButtonClicked(card, archiveCard)
            }
        )

        return PMBottomSheetConfiguration(
            header = header,
            cardsConfig = cardsConfig,
            walletInfo = walletInfo,
            actionButtonConfig = actionButtonConfig,
            paymentMethod = paymentMethod,
            showLoader = false,
            onHide = onHide
        )
    }
}
