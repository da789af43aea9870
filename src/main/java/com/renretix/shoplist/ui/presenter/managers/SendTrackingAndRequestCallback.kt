/*
 * Sends the manager's tracking flags, then requests flags for the outer callback's business type
 * and passes along its onResponse handler.
 */
package com.renretix.shoplist.ui.presenter.managers

internal class SendTrackingAndRequestCallback(private val outer: RequestFwfCurrentBusinessTypeCallback) : Function0<Unit> {
    override fun invoke() {
        outer.manager.sendTrackingFlags()
        outer.manager.requestFwfOnlyVerticalCurrentBusinessType(businessType = outer.businessType, onResponse = outer.onResponse)
    }
}
