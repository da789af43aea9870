/*
 * Opens the sample checkout and review tip screens by starting each one's activity from the given
 * activity, using the intent that screen builds.
 */
package com.renretix.tips.commons

import android.app.Activity
import com.renretix.tips.view.activities.CheckoutSampleActivity
import com.renretix.tips.view.activities.ReviewSampleActivity

class SampleFlowsImpl : SampleFlows {
    override fun goToSampleTipCheckoutWidget(activity: Activity) {
        activity.startActivity(CheckoutSampleActivity.getIntent(activity))
    }

    override fun goToSampleTipReviewWidget(activity: Activity) {
        activity.startActivity(ReviewSampleActivity.getIntent(activity))
    }
}
