/*
 * Asks the caller's activity to start the branded banner activity with the intent that activity
 * builds from the shop id, banner id, origin and reorder flag.
 */
package com.renretix.ncr_banners.commons

import android.app.Activity
import com.renretix.commons.flows.ncr.BrandedBannerFlows
import com.renretix.ncr_banners.view.activities.BrandedBannerActivity

/**
 * Opens a shop's branded banner (its promoted products).
 */
class FlowImpl : BrandedBannerFlows {
    override fun gotoBrandedBanner(activity: Activity, shopId: Long, bannerId: String, origin: String, isReOrder: Boolean) {
        activity.startActivity(BrandedBannerActivity.getIntent(activity, shopId, bannerId, origin, isReOrder))
    }
}
