/*
 * Contract for opening checkout billing for a country and partner id.
 */
package com.renretix.commons.flows.checkout

import android.app.Activity

interface CheckoutBillingFlow {
    fun goToCheckOutBilling(sourceActivity: Activity, countryId: Long, partnerId: Long)
}
