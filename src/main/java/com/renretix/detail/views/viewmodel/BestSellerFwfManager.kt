/*
 * Reads two feature flags and turns the callback-based FwfExecutor into suspend functions that
 * return whether each flag is enabled. Each method asks for features, then looks up its flag with
 * caching allowed.
 */
package com.renretix.detail.views.viewmodel

import com.renretix.detail.entities.flags.ShopDetailFlags
import com.renretix.fwf.businesslogic.executor.FwfExecutor
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class BestSellerFwfManager(private val fwfExecutor: FwfExecutor) {

    suspend fun getBestSellerABFlag(): Boolean = suspendCancellableCoroutine { continuation ->
        fwfExecutor.getFeatures(true) {
            it.get(
                feature = ShopDetailFlags.BEST_SELLER_CAROUSEL_AB.flagName,
                fetchFlagCached = true,
            ) {
                // The continuation is resumed only while it is still active, so a cancelled caller
                // is not resumed. If the callback never fires, the caller stays suspended until
                // cancelled.
                if (continuation.isActive) {
                    continuation.resume(isEnabled)
                }
            }
        }
    }

    suspend fun getBestSellerFireWallFlag(): Boolean = suspendCancellableCoroutine { continuation ->
        fwfExecutor.getFeatures(true) {
            it.get(
                feature = ShopDetailFlags.BEST_SELLER_CAROUSEL_FIREWALL.flagName,
                fetchFlagCached = true,
            ) {
                if (continuation.isActive) {
                    continuation.resume(isEnabled)
                }
            }
        }
    }
}
