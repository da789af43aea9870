/*
 * Checkout radio-button row that offers the wallet as a payment method. The init block gives the
 * row a card holding only id -1, inflates one of two layouts into itself depending on
 * isFromBottomSheet, and sets the wallet logo. Checked state is read and written through the inner
 * rbDeliverySelected button, so both layouts need that id. setContent then fills the title with
 * the amount to charge and the subtitle with the remaining balance.
 */
package com.renretix.wallet.delivery.checkout

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import com.renretix.commons.util.extensions.toFormatted
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.model.utils.CountryEnum
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.wallet.R
import com.renretix.wallet.delivery.top_up.CardsRadioGroup
import com.renretix.wallet.domain.entities.Card
import com.renretix.wallet.infrastructure.FlavourManager

class PaymentMethodRadioButtonRowWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    isFromBottomSheet: Boolean = false
) : CardsRadioGroup.CardRadioButtonRow(context, attrs, defStyle), PeyaKoinComponent {

    /**
     * Resolved from Koin on first use, which happens only in setContent when newLogo is false.
     * NONE skips locking.
     */
    private val location: LocationDataRepository by lazy(LazyThreadSafetyMode.NONE) { getKoin().get() }

    override fun isChecked() = findViewById<RadioButton>(R.id.rbDeliverySelected).isChecked

    override fun setChecked(newState: Boolean) {
        findViewById<RadioButton>(R.id.rbDeliverySelected).isChecked = newState
    }

    override fun toggle() {
        findViewById<RadioButton>(R.id.rbDeliverySelected).toggle()
    }

    init {
        card = Card(-1L)
        // With a non-null root, inflate attaches the layout to this row and returns the row
        // itself, so view is this.
        val view = if (isFromBottomSheet) {
            FrameLayout.inflate(context, R.layout.payment_method_bottom_sheet_row_widget, this)
        } else {
            FrameLayout.inflate(context, R.layout.payment_method_row_widget, this)
        }

        view.findViewById<ImageView>(R.id.walletLogo)
            .apply { FlavourManager.setDrawable(this, "ic_wallet") }
    }

    fun setContent(
        selectedPmAmount: Double,
        walletBalanceRemaining: Double,
        newLogo: Boolean
    ) {
        val formattedAmount = selectedPmAmount.toFormatted("$##.##", ',', ',')
        val formattedBalance = walletBalanceRemaining.toFormatted("$##.##", ',', ',')
        if (newLogo) {
            findViewById<TextView>(R.id.title).text =
                resources.getString(
                    R.string.payment_method_title_new,
                    formattedAmount,
                    FlavourManager.getWalletName()
                )
        } else {
            // The country is checked only on the old-logo path; with newLogo the same title is
            // used everywhere.
            if (CountryEnum.BOLIVIA.code == location.getCountryCode()) {
                findViewById<TextView>(R.id.title).text =
                    resources.getString(R.string.payment_method_title_bo, formattedAmount)
            } else {
                findViewById<TextView>(R.id.title).text =
                    resources.getString(R.string.payment_method_title, formattedAmount)
            }
        }

        // The subtitle is set the same way whichever branch chose the title.
        findViewById<TextView>(R.id.subtitle).text =
            resources.getString(R.string.payment_method_subtitle, formattedBalance)
    }
}
