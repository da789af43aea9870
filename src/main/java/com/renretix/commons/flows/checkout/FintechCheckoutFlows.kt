/*
 * Flow contract for opening checkout from an activity with an origin.
 */
package com.renretix.commons.flows.checkout

import android.app.Activity
import com.renretix.commons.flows.Flow

interface FintechCheckoutFlows: Flow {
    fun goToCheckout(sourceActivity: Activity, origin: String)
}
