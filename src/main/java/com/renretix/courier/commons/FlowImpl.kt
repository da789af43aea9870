package com.renretix.courier.commons

import android.app.Activity
import com.renretix.commons.flows.courier.CourierFlows
import com.renretix.courier.businesslogic.handlers.navigation.CourierFlowHandler

internal class FlowImpl(private val courierFlowHandler: CourierFlowHandler) : CourierFlows {

    override var openOrigin: String? = null

    /**
     * A logged-in user goes to the form (or the outside-area dialog when courier is off where he
     * is); anyone else is asked to log in first, and the form opens on the way back.
     */
    override fun goToCourierWebForm(activity: Activity, isCourierRollout: Boolean) {
        openOrigin?.let { courierFlowHandler.courierOpenOrigin = it }
        // The origin goes with this opening only.
        openOrigin = null
        if (courierFlowHandler.isUserLogged()) {
            courierFlowHandler.startCourierFlow(activity, isCourierRollout)
        } else {
            courierFlowHandler.showLoginDialog(activity)
        }
    }
}
