/*
 * Opens the test screens for service integration and PSP tokenization, each by starting the intent
 * that activity builds from the given activity as context.
 */
package com.renretix.payment.commons

import android.app.Activity

import com.renretix.payment.view.activities.PspFlowActivity
import com.renretix.payment.view.activities.ServicesActivity

class SampleFlowsImpl : SampleFlows {
    override fun goToServicesIntegrationTesting(activity: Activity) {
        activity.startActivity(ServicesActivity.getIntent(activity))
    }

    override fun goToTokenizeByPSPTesting(activity: Activity) {
        activity.startActivity(PspFlowActivity.getIntent(activity))
    }
}
