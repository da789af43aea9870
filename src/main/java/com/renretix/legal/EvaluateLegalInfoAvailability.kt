package com.renretix.legal

import com.renretix.fwf.businesslogic.executor.FwfExecutor

/**
 * Whether the legal info (terms and privacy) is offered, as its feature flag says for this user:
 * on, the visibility is assigned; off or unknown, the caller hides it.
 */
class EvaluateLegalInfoAvailability(private val fwfExecutor: FwfExecutor) {

    operator fun invoke(onVisibilityAssigned: () -> Unit, onAvailabilityErrorOccurred: () -> Unit) {
        fwfExecutor.getFeature(FEATURE_LEGAL_INFO, false) { result ->
            if (result.isEnabled) onVisibilityAssigned() else onAvailabilityErrorOccurred()
        }
    }

    companion object {
        const val FEATURE_LEGAL_INFO = "legal-info"
    }
}
