package com.renretix.shoplist.ui.presenter.managers

/**
 * Sends tracking first, then requests vertical flags using the parent's businessType and
 * onResponse.
 */
internal class SendTrackingAndRequestCallback(private val pChild: RequestFwfCurrentBusinessTypeCallback) : Function0<Unit> {
    override fun invoke() {
        pChild.manager.sendTrackingFlags()
        pChild.manager.requestFwfOnlyVerticalCurrentBusinessType(businessType = pChild.businessType, onResponse = pChild.onResponse)
    }
}
