/*
 * Opens the help center for an order from an activity.
 */
package com.renretix.commons.flows.helpcenter

import android.app.Activity

interface HelpCenterFlows {
    fun goToHelpCenter(sourceActivity: Activity, orderId: Long, origin: String)

}
