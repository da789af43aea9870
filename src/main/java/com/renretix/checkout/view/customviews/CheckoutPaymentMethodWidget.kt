/*
 * Renders the checkout payment summary: the chosen payment method with an optional logo and
 * amount, the wallet balance being applied, or a prompt to pick a method when neither is set.
 * updateWidget drives every render. It sets the header text, resets visibilities, then calls
 * renderPaymentMethodView, renderWalletView and renderNonePaymentMethod in that order, so the last
 * one's visibility choices win. init attaches one click listener to both the action text and the
 * select button. The location repository is only read when the header needs the country check.
 */
package com.renretix.checkout.view.customviews

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.bumptech.glide.Glide
import com.renretix.baseui.extensions.setVisible
import com.renretix.baseui.views.PeyaButton
import com.renretix.checkout.R
import com.renretix.wallet.infrastructure.FlavourManager
import com.renretix.commons.util.extensions.toFormatted
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.model.utils.CountryEnum
import com.renretix.models.extensions.notNull
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.wallet.domain.entities.CheckoutWallet
import kotlin.LazyThreadSafetyMode
import org.koin.core.get

class CheckoutPaymentMethodWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), PeyaKoinComponent {

    /**
     * Resolved from Koin on first read, which only happens when updateWidget is called with
     * newLogo false; NONE means the lazy does no locking.
     */
    private val location: LocationDataRepository by lazy(LazyThreadSafetyMode.NONE) { get() }

    init {
        // The layout is attached to this view, so every findViewById below searches its children.
        inflate(context, R.layout.checkout_payment_method_widget, this)
        FlavourManager.setDrawable(findViewById<ImageView>(R.id.walletLogoOld), "ic_wallet_alt_mini")
    }

    /**
     * Both the action text and the select button get the same listener, so either one opens
     * payment method editing.
     */
    fun init(onEditPMListener: OnClickListener) {
        findViewById<TextView>(R.id.paymentMethodAction).setOnClickListener(onEditPMListener)
        findViewById<PeyaButton>(R.id.selectPmButton).setOnClickListener(onEditPMListener)
    }

    fun updateWidget(checkoutWallet: CheckoutWallet, newLogo: Boolean, showQrDisclaimer: Boolean) {
        // When newLogo is false and the country is not Bolivia, the header keeps whatever text it
        // already has.
        if (newLogo) {
            findViewById<TextView>(R.id.checkout_widget_wallet_pm).text =
                resources.getString(R.string.checkout_widget_wallet_pm_new, FlavourManager.getWalletName())
        } else if (CountryEnum.BOLIVIA.code == location.countryCode) {
            findViewById<TextView>(R.id.checkout_widget_wallet_pm).text =
                resources.getString(R.string.checkout_widget_wallet_pm_bo)
        }
        val selectedPm = checkoutWallet.selectedPm
        val selectedPmLogoUrl = checkoutWallet.selectedPmLogoUrl
        val walletBalanceToUse: Double? = checkoutWallet.walletBalanceToUse
        findViewById<ImageView>(R.id.selectedPmLogo).setVisible(!selectedPmLogoUrl.isNullOrEmpty())
        findViewById<Group>(R.id.selectedPm).setVisible(!selectedPm.isNullOrEmpty())
        // Hidden up front; renderNonePaymentMethod shows it again only when there is no method and
        // no wallet balance.
        findViewById<PeyaButton>(R.id.selectPmButton).setVisible(false)
        findViewById<TextView>(R.id.paymentMethodAction).text = checkoutWallet.actionText

        renderPaymentMethodView(selectedPm, selectedPmLogoUrl, checkoutWallet.selectedPmAmount)
        renderWalletView(checkoutWallet.useWalletBalance, walletBalanceToUse)
        // orEmpty makes a null and an empty selectedPm count the same as no method chosen.
        renderNonePaymentMethod(selectedPm.orEmpty(), checkoutWallet.useWalletBalance)

        // Runs after renderNonePaymentMethod, so this setting replaces the hide that method
        // applies to the disclaimer.
        findViewById<Group>(R.id.qrCodeDisclaimerGroup).setVisible(showQrDisclaimer)
    }

    private fun renderNonePaymentMethod(selectedPmText: String, useWalletBalance: Boolean) {
        // Example: selectedPm null and useWalletBalance false shows the select button and hint and
        // hides the header, selected method and disclaimer; a wallet-only payment keeps the
        // header.
        if (selectedPmText.isEmpty() && !useWalletBalance) {
            findViewById<PeyaButton>(R.id.selectPmButton).setVisible(true)
            findViewById<TextView>(R.id.checkoutWidgetPmText).setVisible(true)
            findViewById<Group>(R.id.headerGroup).setVisible(false)
            findViewById<Group>(R.id.selectedPm).setVisible(false)
            findViewById<Group>(R.id.qrCodeDisclaimerGroup).setVisible(false)
        } else {
            findViewById<Group>(R.id.headerGroup).setVisible(true)
            findViewById<PeyaButton>(R.id.selectPmButton).setVisible(false)
            findViewById<TextView>(R.id.checkoutWidgetPmText).setVisible(false)
        }
    }

    private fun renderPaymentMethodView(selectedPmText: String?, logoUrl: String?, selectedPmAmount: Double?) {
        // A null method skips description, logo and amount; an empty string still sets empty text.
        if (selectedPmText != null) {
            findViewById<TextView>(R.id.selectedPmDescription).also {
                it.text = selectedPmText
                // With no logo URL the description gets a 16dp start margin through its
                // ConstraintLayout params; otherwise Glide loads the logo asynchronously into
                // selectedPmLogo.
                if (logoUrl.isNullOrEmpty()) {
                    (it.layoutParams as LayoutParams).marginStart = resources.getDimensionPixelSize(R.dimen.dimen_16dp)
                } else {
                    Glide.with(this).load(logoUrl).into(findViewById<ImageView>(R.id.selectedPmLogo))
                }
            }
            findViewById<TextView>(R.id.selectedPmBalance).also {
                it.setVisible(selectedPmAmount.notNull())
                // When the amount is null the view is hidden and its text set to null.
                it.text = selectedPmAmount?.toFormatted("$##.##", ',', ',')
            }
        }
    }

    private fun renderWalletView(useWalletBalance: Boolean, walletAmountToUse: Double?) {
        // The wallet group follows the flag; the amount text is only touched when the wallet is in
        // use.
        findViewById<Group>(R.id.walletPm).setVisible(useWalletBalance)
        if (useWalletBalance) {
            findViewById<TextView>(R.id.walletBalanceToUse).also {
                it.setVisible(walletAmountToUse.notNull())
                it.text = walletAmountToUse?.toFormatted("$##.##", ',', ',')
            }
        }
    }
}
