package com.renretix.tips.commons

import android.app.Activity

/**
 * Opens the sample screens that host the tip widgets.
 */
interface SampleFlows {
    fun goToSampleTipCheckoutWidget(activity: Activity)

    fun goToSampleTipReviewWidget(activity: Activity)
}
