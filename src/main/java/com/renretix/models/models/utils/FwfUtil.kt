package com.renretix.models.models.utils

import com.renretix.models.fwf.FwfResult

/**
 * A flag's result together with whether it was already tracked, so it is tracked once.
 */
class FwfUtil(val fwfResult: FwfResult) {
    var trackingState: Boolean = false
}
