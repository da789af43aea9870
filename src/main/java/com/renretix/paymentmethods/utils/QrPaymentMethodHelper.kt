/*
 * Turns the current PaymentState and the caller's card-and-promo pairs into a
 * QrPMBottomSheetConfiguration. getBottomSheetConfig reads the wallet, selection and newly added
 * card from the state and converts cards through QrCard. The caller's click and hide callbacks are
 * passed through as function references that behave the same.
 */
package com.renretix.paymentmethods.utils

import com.renretix.models.models.payment.CreditCard
import com.renretix.models.models.payment.PaymentState
import com.renretix.paymentmethods.domain.entities.QrCard

class QrPaymentMethodHelper(private val paymentState: PaymentState) {

    // -1 when no card is selected, 0 when the selected card has no id
    private fun getSelectedCardId(): Long {
        return if (paymentState.selectedCreditCard != null) {
            paymentState.selectedCreditCard?.id ?: 0
        } else -1
    }

    fun getBottomSheetConfig(
        newLogo: Boolean,
        cardsAndPromos: List<Pair<CreditCard, String>>,
        onActionButtonClicked: (qrCard: QrCard?, isAddNew: Boolean) -> Unit,
        onHide: () -> Unit
    ): QrPMBottomSheetConfiguration {
        val paymentWalletData = paymentState.paymentWalletData
        // takeIf yields null when the wallet is disabled, so walletInfo is then null and the sheet
        // gets no wallet figures.
        val walletInfo = paymentWalletData.walletEnabled.takeIf { it }?.let {
            // The remaining balance is the available balance minus the cart total, and it goes
            // negative when the wallet cannot cover the cart.
            QrPMBottomSheetConfiguration.WalletInfo(
                walletBalanceUsed = paymentWalletData.walletBalanceToUse,
                walletBalanceRemaining = paymentWalletData.availableWalletBalance - paymentState.cartTotal,
                toggleWalletSwitch = paymentWalletData.useWalletBalance,
                newLogo = newLogo
            )
        }
        val cardDisplay = QrPMBottomSheetConfiguration.CardDisplay(
            qrCards = QrCard.fromCreditCardsAndPromos(cardsAndPromos),
            selectedCardId = getSelectedCardId()
        )

        // This is null when the state records no newly added card.
        val newAddedQrCard = paymentState.creditCardAdded?.let {
            QrCard.fromCreditCard(it)
        }

        return QrPMBottomSheetConfiguration(
            cardDisplay = cardDisplay,
            walletInfo = walletInfo,
            actionButton = QrPMBottomSheetConfiguration.ActionButton(onActionButtonClicked::invoke),
            newAddedQrCard = newAddedQrCard,
            onHide = onHide::invoke
        )
    }
}
