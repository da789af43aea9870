package com.renretix.antifraud

import com.dalsalio.TrustDefender.EndNotifier
import com.dalsalio.TrustDefender.ProfileHandle

/**
 * Told when a TrustDefender profile request ends; keeps its outcome.
 */
class CompletionNotifier : EndNotifier {
    var result: ProfileHandle? = null
        private set

    override fun complete(result: ProfileHandle) {
        this.result = result
    }
}
