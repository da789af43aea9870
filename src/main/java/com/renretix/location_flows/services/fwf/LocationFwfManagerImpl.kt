/*
 * Turns the flag executor's callback into suspend calls: each asks for the flag by its value,
 * passes forceRequest through, and suspends until the callback answers. One method returns the
 * whole result, the other only whether the flag is enabled.
 */
package com.renretix.location_flows.services.fwf

import com.renretix.fwf.businesslogic.executor.FwfExecutor
import com.renretix.models.fwf.FwfResult
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class LocationFwfManagerImpl(
    private val fwfExecutor: FwfExecutor,
) : LocationFwfManager {

    override suspend fun getResultFeature(flag: LocationFwfFlags, forceRequest: Boolean): FwfResult =
        suspendCoroutine { cont ->
            fwfExecutor.getFeature(
                flag.value,
                false,
                true,
                forceRequest
            ) {
                // The executor must call back exactly once; without a call, the coroutine never
                // resumes.
                cont.resume(it)
            }
        }

    override suspend fun requestFeature(flag: LocationFwfFlags, forceRequest: Boolean): Boolean =
        suspendCoroutine { cont ->
            fwfExecutor.getFeature(
                flag.value,
                false,
                true,
                forceRequest
            ) {
                cont.resume(it.isEnabled)
            }
        }
}
