package com.renretix.commons.flows.courier

import android.app.Activity

/**
 * Opens the courier (send-a-package) web form; openOrigin is the origin sent with the next opening.
 */
interface CourierFlows {
    var openOrigin: String?

    fun goToCourierWebForm(activity: Activity, isCourierRollout: Boolean)
}
