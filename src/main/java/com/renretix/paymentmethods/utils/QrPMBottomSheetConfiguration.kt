/*
 * Carries the data a QR payment-method bottom sheet is built from: cards with the selected id,
 * plus optional wallet figures, action and hide callbacks and a newly added card.
 */
package com.renretix.paymentmethods.utils

import com.renretix.paymentmethods.domain.entities.QrCard

data class QrPMBottomSheetConfiguration(
    val cardDisplay: CardDisplay,
    val walletInfo: WalletInfo? = null,
    val actionButton: ActionButton? = null,
    val newAddedQrCard: QrCard? = null,
    val onHide: (() -> Unit)? = null
) {
    data class CardDisplay(
        val qrCards: List<QrCard>,
        val selectedCardId: Long
    )

    data class WalletInfo(
        val walletBalanceUsed: Double,
        val walletBalanceRemaining: Double,
        val toggleWalletSwitch: Boolean,
        val newLogo: Boolean,
    ) {
        /**
         * Zero counts as fully paid: available 50 against a cart of 40 leaves 10 (true), while a
         * cart of 60 leaves -10 (false).
         */
        val isFullyPaidWithWallet: Boolean = walletBalanceRemaining >= 0
    }

    data class ActionButton(
        val onClick: (qrCard: QrCard?, isAddNew: Boolean) -> Unit
    )
}
