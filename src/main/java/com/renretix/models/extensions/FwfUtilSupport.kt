package com.renretix.models.extensions

import com.renretix.fwf.businesslogic.tracking.trackFwfEvent
import com.renretix.models.models.utils.FwfUtil

/**
 * Lets Java read a flag kept in a FwfUtil: the first read tracks the flag, later ones don't.
 */
object FwfUtilSupport {

    /** Whether the flag is on; a missing flag is off. */
    @JvmStatic
    fun isEnable(fwfUtil: FwfUtil?): Boolean {
        if (fwfUtil == null) return false
        if (!fwfUtil.trackingState) {
            fwfUtil.fwfResult.trackFwfEvent()
            fwfUtil.trackingState = true
        }
        return fwfUtil.fwfResult.isEnabled
    }

    /** Whether the flag was tracked already; a missing flag was not. */
    @JvmStatic
    fun trackState(fwfUtil: FwfUtil?): Boolean = fwfUtil?.trackingState ?: false
}
