/*
 * Implements the shared help-center flow by handing navigation to the injected controller.
 */
package com.renretix.helpcenter.commons

import android.app.Activity
import com.renretix.commons.flows.helpcenter.HelpCenterFlows
import com.renretix.helpcenter.businesslogic.managers.HelpCenterController

class FlowImpl(private val helpCenterController: HelpCenterController) : HelpCenterFlows {

    override fun goToHelpCenter(sourceActivity: Activity, orderId: Long, origin: String) {
        // The controller receives sourceActivity and orderId and does the actual navigation.
        helpCenterController.showHelpCenter(sourceActivity, orderId)
    }
}
