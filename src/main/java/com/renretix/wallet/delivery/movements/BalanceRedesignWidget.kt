/*
 * Card showing the wallet balance with a hide/show toggle and an optional expiration notice. The
 * layout is inflated in the initializer, and init must then be called to wire the toggle.
 * loadBalance splits a formatted amount into currency and figures, and renderExpirations tints and
 * reveals the expiration strip.
 */
package com.renretix.wallet.delivery.movements

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat
import com.renretix.baseui.extensions.setGone
import com.renretix.baseui.extensions.setVisible
import com.renretix.wallet.R
import com.renretix.wallet.delivery.expirations.ExpirationsBalance
import com.renretix.wallet.delivery.expirations.ExpirationsTextFormatterRedesign
import com.renretix.wallet.infrastructure.WalletNavigation
import kotlinx.android.synthetic.main.movements_balance_layout_redesign.view.*
import org.koin.core.KoinComponent

class BalanceRedesignWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : CardView(context, attrs, defStyle), KoinComponent {

    init {
        inflate(context, R.layout.movements_balance_layout_redesign, this)
    }

    /**
     * Opens the expirations screen through WalletNavigation using this widget's context.
     */
    fun goToExpirations(view: View) {
        WalletNavigation.goToExpirationsActivity(this.context)
    }

    /**
     * Hiding swaps the balance views for the "how much" prompt and the show control. Showing
     * reverses the swap, so only one of llHide and llShow is visible after each click.
     */
    fun init() {
        llHide.setOnClickListener {
            llNewBalance.setGone()
            llHide.setGone()
            tvWalletBalanceYourBalance.setGone()
            llShow.setVisible()
            tvWalletBalanceHowMuch.setVisible()
        }
        llShow.setOnClickListener {
            tvWalletBalanceHowMuch.setGone()
            llShow.setGone()
            llHide.setVisible()
            llNewBalance.setVisible()
            tvWalletBalanceYourBalance.setVisible()
        }
    }

    /**
     * Expects at least one character: the first becomes the currency and the rest the amount, for
     * example "$12.50" gives "$" and "12.50".
     */
    fun loadBalance(formattedBalance: String): Unit = with(formattedBalance) {
        newWalletBalanceCurrency.text = this[0].toString()
        newWalletBalanceAmount.text = drop(1)
    }

    fun renderExpirations(expirationsBalance: ExpirationsBalance, currentBalance: Double) {
        val textFormatter =
            ExpirationsTextFormatterRedesign(expirationsBalance, currentBalance)
        // In the EMPTY case nothing is touched, so llExpirations keeps whatever visibility and
        // text it already had.
        if (expirationsBalance.case != ExpirationsBalance.Case.EMPTY) {
            val formattedExpiration: ExpirationsTextFormatterRedesign.ExpirationFormattedData =
                textFormatter.getFormattedExpiration(this.context)
            tvExpiration.text = formattedExpiration.text
            ViewCompat.setBackgroundTintList(llExpirations, ColorStateList.valueOf(resources.getColor(formattedExpiration.color)))
            llExpirations.setVisible()
        }
    }
}
