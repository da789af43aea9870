/*
 * Turns the executor's callback-based feature lookup into a suspending call that returns whether
 * one branded-banner flag is enabled.
 */
package com.renretix.ncr_banners.services.fwf

import com.renretix.fwf.businesslogic.executor.FwfExecutor
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.suspendCancellableCoroutine

@ExperimentalCoroutinesApi
class BrandedBannersFwfManagerImpl(
    private val fwfExecutor: FwfExecutor,
) : BrandedBannersFwfManager {
    override suspend fun getFeature(
        feature: BrandedBannersFeatures,
        force: Boolean,
        trackResponse: Boolean,
    ): Boolean = suspendCancellableCoroutine { continuation ->
        fwfExecutor.getFeatures(force) {
            it.get(
                feature.flag,
                trackResponse = trackResponse,
            ) { result -> if (continuation.isActive) continuation.resume(result.isEnabled, null) }
        }
    }
}
