/*
 * Switches the activity between the redesigned balance widget and the older balance view once the
 * observed flag turns true, choosing by the balance view model's redesign setting; the older path
 * also subscribes a logo observer to the view model's logo flag.
 */
package com.renretix.wallet.delivery.movements

import android.view.View

import androidx.lifecycle.Observer

import com.renretix.baseui.extensions.setGone
import com.renretix.baseui.extensions.setVisible
import com.renretix.wallet.R

internal class MovementsActivityBalanceObserver(val activity: MovementsActivity) :
    Observer<Boolean> {

    override fun onChanged(ready: Boolean) {
        // False leaves every view as it is.
        if (!ready) return

        if (activity.balanceViewModel.showBalanceRedesign) {
            activity.hideOldBalance()
            activity.findViewById<BalanceRedesignWidget>(R.id.new_wallet_balance).init()
            activity.findViewById<BalanceRedesignWidget>(R.id.new_wallet_balance).setVisible()
        } else {
            activity.findViewById<HomeButtonsWidget>(R.id.homeButtonsWidget).setGone()
            activity.findViewById<BalanceRedesignWidget>(R.id.new_wallet_balance).setGone()
            activity.findViewById<View>(R.id.wallet_balance).setVisible()
            activity.balanceViewModel.walletLogo.observe(activity, MovementsActivityLogoObserver(this))
        }
    }
}
