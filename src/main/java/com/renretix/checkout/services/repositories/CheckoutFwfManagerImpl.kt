/*
 * Caches feature-flag values in CheckoutFwfRepository and fetches missing ones through
 * FwfExecutor. Each check method reads the stored value first. Only when the caller's precondition
 * is true and nothing is stored does it ask the executor, store the returned value and report it.
 * The suspend methods read directly, and addFlag and removeFlag hand their writes to launchTask.
 * The support variants wrap the repository calls in runBlocking on Dispatchers.IO, so
 * non-suspending code can call them but the caller's thread is blocked.
 */
package com.renretix.checkout.services.repositories

import com.renretix.checkout.businesslogic.entities.CheckoutFwfFeatures
import com.renretix.commons.util.functions.launchTask
import com.renretix.fwf.businesslogic.executor.FwfExecutor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

internal class CheckoutFwfManagerImpl(
    private val fwfRepository: CheckoutFwfRepository,
    private val fwfExecutor: FwfExecutor
) : CheckoutSupportFwfManager {

    override fun addFlag(flag: CheckoutFwfFeatures, enabled: Boolean) {
        launchTask { fwfRepository.addFlag(flag, enabled) }
    }

    override fun addSupportFlag(flag: CheckoutFwfFeatures, enabled: Boolean) {
        // runBlocking returns only after the write completes, so a later isSupportFlagEnabled on
        // any thread sees the new value.
        runBlocking(Dispatchers.IO) { fwfRepository.addFlag(flag, enabled) }
    }

    override suspend fun checkAndExecute(
        precondition: Boolean,
        flag: CheckoutFwfFeatures,
        isEnabled: (Boolean?) -> Unit
    ) {
        val flagEnabled = isFlagEnabled(flag)
        when {
            // A stored false is not null, so with precondition true it skips the fetch and passes
            // false; with precondition false and nothing stored, null is passed.
            precondition && flagEnabled == null ->
                fwfExecutor.getFeature(
                    flag.feature,
                    flag.default,
                    true,
                    true
                ) {
                    // The store write goes through launchTask and is not awaited before isEnabled
                    // runs.
                    addFlag(flag, it.isEnabled)
                    isEnabled(it.isEnabled)
                }
            else -> isEnabled(flagEnabled)
        }
    }

    override suspend fun isFlagEnabled(flag: CheckoutFwfFeatures): Boolean? =
        fwfRepository.isEnabledFlag(flag)

    override fun isSupportFlagEnabled(flag: CheckoutFwfFeatures): Boolean? {
        return runBlocking(Dispatchers.IO) { fwfRepository.isEnabledFlag(flag) }
    }

    override fun removeFlag(flag: CheckoutFwfFeatures) {
        launchTask { fwfRepository.remove(flag) }
    }

    override fun supportCheckAndExecute(
        precondition: Boolean,
        flag: CheckoutFwfFeatures,
        isEnabled: (Boolean?) -> Unit
    ) {
        // Blocks the calling thread for the read, unlike the suspend checkAndExecute.
        val supportFlagEnabled = isSupportFlagEnabled(flag)
        when {
            precondition && supportFlagEnabled == null ->
                fwfExecutor.getFeature(
                    flag.feature,
                    flag.default,
                    true,
                    true
                ) {
                    addSupportFlag(flag, it.isEnabled)
                    isEnabled(it.isEnabled)
                }
            else -> isEnabled(supportFlagEnabled)
        }
    }

    override suspend fun checkAndExecute(
        precondition: Boolean,
        flag: CheckoutFwfFeatures
    ): Boolean? {
        val flagEnabled = isFlagEnabled(flag)
        return if (precondition && flagEnabled == null) {
            // Suspends until the executor calls back; if the callback never runs, the coroutine
            // stays suspended until cancelled.
            suspendCancellableCoroutine { cont ->
                fwfExecutor.getFeature(
                    flag.feature,
                    flag.default,
                    true,
                    true
                ) {
                    addFlag(flag, it.isEnabled)
                    // Skips resuming a continuation that was already cancelled while the fetch was
                    // pending.
                    if (cont.isActive) {
                        cont.resume(it.isEnabled)
                    }
                }
            }
        } else {
            flagEnabled
        }
    }
}
