/*
 * Caches feature-flag booleans by name. Entries come either from addFlagResult or from fetches
 * through the executor. getFlagValue suspends until the executor's callback delivers a value, but
 * only when the flag is not cached or a refresh is requested. isEnabled only reads the cache and
 * never fetches.
 */
package com.renretix.detail.businesslogic.manager

import androidx.collection.ArrayMap
import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.detail.businesslogic.manager.interfaces.GenericFwfManager
import com.renretix.detail.entities.flags.ShopDetailFlags
import com.renretix.fwf.businesslogic.executor.FwfExecutor
import com.renretix.models.fwf.FwfResult
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class GenericFwfManagerImp(private val fwfExecutor: FwfExecutor) : GenericFwfManager {

    private var featureValues = ArrayMap<String, Boolean>()

    override fun addFlagResult(result: FwfResult) {
        featureValues[result.name] = result.isEnabled
    }

    private suspend fun checkFlag(
        flag: String
    ): Boolean = suspendCancellableCoroutine { cont ->
        fwfExecutor.getFeatures(true) { batch ->
            batch.get(flag, fetch = true) {
                // Resumes only while the waiting coroutine is active, so a callback that arrives
                // after cancellation is dropped.
                if (cont.isActive) cont.resume(isEnabled)
            }
        }
    }

    override fun cleanFlags() {
        featureValues.clear()
    }

    override suspend fun getFlagValue(flag: String, refreshValue: Boolean): Boolean {
        // A refresh request skips the cache and overwrites any stored value with the fetched one.
        if (featureValues.containsKey(flag).not() || refreshValue) {
            featureValues[flag] = checkFlag(flag)
        }
        return featureValues[flag] ?: false
    }

    override fun isEnabled(flag: ShopDetailFlags): Boolean {
        // Flags never added or fetched are not looked up remotely here.
        return featureValues[flag.flagName].toNotNullable()
    }
}
