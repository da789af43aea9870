/*
 * Wraps the activity's top-up click handler as a no-argument function.
 */
package com.renretix.wallet.delivery.movements

internal class MovementsActivityTopUpOnClick(private val activity: MovementsActivity) :
    () -> Unit {
    override fun invoke() {
        activity.topUpOnClick()
    }
}
