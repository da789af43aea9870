/*
 * A card-style view holder for the wallet balance option. It reuses PaymentMethodCCVH and mirrors
 * the row's selection into the shared PaymentState and into wallet tracking. Selecting the row
 * clears the credit card from both the view model and the payment state. Deselecting leaves the
 * card untouched but turns off wallet balance use.
 */
package com.renretix.paymentmethods.paymentmethodlist.viewholders

import android.view.View

import com.renretix.checkout.R
import com.renretix.di.java.PeyaKoinJavaComponent
import com.renretix.models.models.payment.PaymentState
import com.renretix.paymentmethods.WalletWidgetInteractor
import com.renretix.paymentmethods.paymentmethodlist.PaymentMethodItemClickListener
import com.renretix.utils.imageloader.ImageLoader
import com.renretix.wallet.domain.tracking.WalletTracking

class WalletPaymentMethodVH(
        val view: View,
        val imageLoader: ImageLoader,
        paymentMethodItemClickListener: PaymentMethodItemClickListener,
        walletWidgetInteractor: WalletWidgetInteractor,
        private val paymentState: PaymentState
) : PaymentMethodCCVH(view, imageLoader, paymentMethodItemClickListener, walletWidgetInteractor) {
    /**
     * The tracking instance is resolved through the Koin component when the holder is constructed.
     */
    private var walletTracking: WalletTracking = PeyaKoinJavaComponent.get(WalletTracking::class.java)

    init {
        // Routes taps on the radio button to this holder's own click handling, the same as taps
        // elsewhere on the row.
        view.findViewById<View>(R.id.rbDeliverySelected).setOnClickListener(this)
    }

    /**
     * Equality compares imageLoader, paymentState and walletTracking; the view is not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as WalletPaymentMethodVH

        if (imageLoader != other.imageLoader) return false
        if (paymentState != other.paymentState) return false
        return walletTracking == other.walletTracking
    }

    override fun setSelected(isSelected: Boolean) {
        super.setSelected(isSelected)
        // The card is cleared only on selection, so choosing the wallet drops any card picked
        // before it.
        if (isSelected) {
            viewModel.creditCard = null
            paymentState.selectedCreditCard = null
        }
        // Tracking and the payment state receive the same flag on both selection and deselection.
        walletTracking.setUseWalletBalance(isSelected)
        paymentState.paymentWalletData.useWalletBalance = isSelected
    }
}
