/*
 * A payment-method row for QrCardsRadioGroup whose checked state is the state of its
 * rbDeliverySelected RadioButton. Construction inflates the layout and, under the platform check,
 * swaps the wallet logo. setContent then fills the title and subtitle from two amounts and a flag,
 * and it picks the title wording from the flag and the location repository's country code.
 */
package com.renretix.paymentmethods.ui.custom_views

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import com.renretix.R
import com.renretix.commons.properties.AppPlatform
import com.renretix.commons.util.extensions.toFormatted
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.model.utils.CountryEnum
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.paymentmethods.domain.entities.QrCard
import org.koin.core.inject

class PaymentMethodRadioButtonRowWidget @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : QrCardsRadioGroup.QrCardRadioButtonRow(context, attrs, defStyle), PeyaKoinComponent {

    private val location: LocationDataRepository by inject()

    init {
        // Sets the lateinit qrCard so that QrCardsRadioGroup can read it from this row without
        // throwing.
        qrCard = QrCard(-1L)

        inflate(context, R.layout.payment_method_bottom_sheet_row_widget, this)

        if (AppPlatform.DOMI.platform == "domi") {
            // getIdentifier returns 0 when no drawable of that name exists, so the logo is
            // replaced only when one is found.
            val newLogo = resources.getIdentifier("ic_wallet_domi", "drawable", context.packageName)
            if (newLogo != 0) findViewById<ImageView>(R.id.walletLogo).setImageResource(newLogo)
        }

    }

    override fun isChecked(): Boolean = findViewById<RadioButton>(R.id.rbDeliverySelected).isChecked

    override fun setChecked(newState: Boolean) {
        findViewById<RadioButton>(R.id.rbDeliverySelected).isChecked = newState
    }

    override fun toggle() {
        findViewById<RadioButton>(R.id.rbDeliverySelected).toggle()
    }

    fun setContent(selectedPmAmount: Double, walletBalanceRemaining: Double, newLogo: Boolean) {
        val formattedPmBalance = selectedPmAmount.toFormatted("$##.##", ',', ',')
        val formattedWalletBalance = walletBalanceRemaining.toFormatted("$##.##", ',', ',')

        val appName = when {
            AppPlatform.DOMI.platform == "domi" -> "Domicilios"
            AppPlatform.PEYA.platform == "domi" -> "RenreTix"
            else -> ""
        }

        when {
            // The first matching branch wins, so a true newLogo uses the app-name title whatever
            // the country; with newLogo false and a Bolivian country code, the title is
            // payment_method_title_bo.
            newLogo -> {
                findViewById<TextView>(R.id.title).text = resources.getString(R.string.payment_method_title_new, formattedPmBalance, appName)
            }
            CountryEnum.BOLIVIA.code == location.getCountryCode() -> {
                findViewById<TextView>(R.id.title).text = resources.getString(R.string.payment_method_title_bo, formattedPmBalance)
            }
            else -> {
                findViewById<TextView>(R.id.title).text = resources.getString(R.string.payment_method_title, formattedPmBalance)
            }
        }

        // The subtitle is set on every call, whichever title branch ran.
        findViewById<TextView>(R.id.subtitle).text = resources.getString(R.string.payment_method_subtitle, formattedWalletBalance)
    }

}
