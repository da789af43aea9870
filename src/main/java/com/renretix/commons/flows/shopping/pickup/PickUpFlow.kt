package com.renretix.commons.flows.shopping.pickup

import android.content.Context

/**
 * Opens the map of the shops that offer pick-up for a business type.
 */
interface PickUpFlow {
    fun openMap(context: Context, businessType: String)
}
