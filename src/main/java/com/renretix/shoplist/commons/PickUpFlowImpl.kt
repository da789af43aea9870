/*
 * Serves both the public and the internal pick-up flow by starting PickUpMapActivity, either with
 * just a business type or also with a deep link and a latitude and longitude.
 */
package com.renretix.shoplist.commons

import android.content.Context
import com.renretix.commons.flows.shopping.pickup.PickUpFlow
import com.renretix.shoplist.view.activities.PickUpMapActivity

class PickUpFlowImpl : PickUpFlow, PickUpInternalFlow {

    override fun openMap(context: Context, businessType: String) {
        PickUpMapActivity.start(context, businessType)
    }

    override fun openMap(context: Context, businessType: String, deepLinkUrl: String, lat: Double, lng: Double) {
        PickUpMapActivity.start(context, businessType, deepLinkUrl, lat, lng)
    }
}
