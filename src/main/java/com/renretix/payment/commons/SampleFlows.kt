/*
 * Entry points that open the services and PSP tokenization test screens from an activity.
 */
package com.renretix.payment.commons

import android.app.Activity

interface SampleFlows {
    fun goToServicesIntegrationTesting(activity: Activity)
    fun goToTokenizeByPSPTesting(activity: Activity)
}
