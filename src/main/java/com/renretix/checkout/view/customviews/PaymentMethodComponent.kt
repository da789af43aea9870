/*
 * A data-bound checkout row that turns a PaymentMethodItemConfiguration into a CheckoutWallet and
 * passes it, with the new-logo and QR flags, to the payment method widget. When no payment method
 * is selected and wallet balance is not used, the wallet carries only the choose action text.
 * Otherwise it carries the wallet and online flags and, where they apply, the method's
 * description, its logo and the amount left after the wallet balance.
 */
package com.renretix.checkout.view.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.renretix.baseui.components.views.BaseDataBindingComponent
import com.renretix.checkout.databinding.CheckoutPaymentMethodRowBinding
import com.renretix.checkout.view.uimodels.PaymentMethodItemConfiguration
import com.renretix.wallet.domain.entities.CheckoutWallet

class PaymentMethodComponent
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseDataBindingComponent<PaymentMethodItemConfiguration, PaymentMethodItemConfiguration, CheckoutPaymentMethodRowBinding>(context, attrs, defStyle) {

    init {
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        defaultConfiguration()
    }

    private fun internalBinding(model: PaymentMethodItemConfiguration) {
        val walletBuilder = CheckoutWallet.Builder()
        if (!model.hasPaymentMethodSelected && !model.useWalletBalance) {
            walletBuilder.setActionText(CHOOSE_PM)
        } else {
            // The amount the payment method still has to cover. For example, a cart total of 500
            // with 200 of wallet balance used leaves 300.
            var totalPayBalance = model.cartTotal

            if (model.useWalletBalance) {
                totalPayBalance -= model.walletBalanceToUse
            }
            walletBuilder.setUseWalletBalance(model.useWalletBalance)
            walletBuilder.setOnlinePm(model.hasPaymentMethodSelected && model.paymentMethodIsOnline)
            // Description and logo are left out only when the wallet balance exactly equals the
            // cart total, for example 500 of 500.
            if (!model.useWalletBalance || model.walletBalanceToUse != model.cartTotal) {
                walletBuilder.setSelectedPm(model.paymentMethodDescription)
                walletBuilder.setSelectedPmLogoUrl(model.paymentMethodLogo)
            }
            // With 500 of 500 paid from the wallet the remainder is 0, so no amounts are set.
            if (model.hasPaymentMethodSelected && totalPayBalance > 0) {
                walletBuilder.setSelectedPmAmount(totalPayBalance)
                walletBuilder.setWalletBalanceToUse(model.walletBalanceToUse)
            }
        }
        binding.checkoutPaymentMethodWidget.updateWidget(walletBuilder.build(), model.walletNewLogo, model.useQrCode)
    }

    override fun inflateLayout(from: LayoutInflater): CheckoutPaymentMethodRowBinding {
        return CheckoutPaymentMethodRowBinding.inflate(from, this, true)
    }

    override fun bind(model: PaymentMethodItemConfiguration) {
        super.bind(model)
        internalBinding(model)
    }

    companion object {
        /**
         * Action text shown when nothing has been chosen yet.
         */
        private const val CHOOSE_PM = "Seleccionar"
    }
}
