package com.renretix.shoplist.commons

import android.content.Context

/**
 * Opens the pick-up map around the point a deep link gave.
 */
interface PickUpInternalFlow {
    fun openMap(context: Context, businessType: String, deepLinkUrl: String, lat: Double, lng: Double)
}
