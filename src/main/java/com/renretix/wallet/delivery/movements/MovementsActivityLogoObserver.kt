/*
 * Shows one of two wallet logo variants in the activity's older balance area, driven by a boolean
 * flag, reaching the views through the activity held by the balance observer that creates it.
 */
package com.renretix.wallet.delivery.movements

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer

import com.renretix.baseui.extensions.setVisible
import com.renretix.model.utils.CountryEnum
import com.renretix.wallet.R
import com.renretix.wallet.infrastructure.FlavourManager

internal class MovementsActivityLogoObserver(private val balanceObserver: MovementsActivityBalanceObserver) :
    Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) {
            // The new logo image is set by resource name through FlavourManager before it is made
            // visible.
            FlavourManager.setDrawable(
                balanceObserver.activity.findViewById<ImageView>(R.id.walletLogoNew),
                "ic_wallet_logo_new"
            )
            balanceObserver.activity.findViewById<ImageView>(R.id.walletLogoNew).setVisible()
            balanceObserver.activity.findViewById<View>(R.id.walletLogoNewDivider).setVisible()
        } else {
            balanceObserver.activity.findViewById<ImageView>(R.id.walletLogoOld).setVisible()
            balanceObserver.activity.findViewById<TextView>(R.id.walletLogoOldText).setVisible()
            // The old-logo text is replaced with the Bolivian string only when the activity's
            // location country code equals Bolivia's code; otherwise it keeps its current text.
            if (CountryEnum.BOLIVIA.code == balanceObserver.activity.location.countryCode) {
                balanceObserver.activity.findViewById<TextView>(R.id.walletLogoOldText).text =
                    balanceObserver.activity.resources.getString(R.string.my_wallet_bo)
            }
        }
    }
}
