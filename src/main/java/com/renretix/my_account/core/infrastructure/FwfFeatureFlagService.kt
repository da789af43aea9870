/*
 * Turns the flag library's callback lookup into a suspend call that the account screens' flag
 * checks can await.
 */
package com.renretix.my_account.core.infrastructure

import com.renretix.fwf.businesslogic.executor.FwfExecutor
import com.renretix.my_account.core.service.FeatureFlagService
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Asks Fun With Flags; a flag it does not know is off.
 */
class FwfFeatureFlagService(private val fwfExecutor: FwfExecutor) : FeatureFlagService {
    /**
     * The continuation resumes only while it is still active, so a result that arrives after the
     * caller was cancelled is ignored.
     */
    override suspend fun isEnabled(flag: String): Boolean = suspendCancellableCoroutine { continuation ->
        fwfExecutor.getFeature(flag, false) { result ->
            if (continuation.isActive) continuation.resume(result.isEnabled)
        }
    }
}
