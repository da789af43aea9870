/*
 * Wraps a shop-list flag repository so that storing, reading and tracking flag results each run as
 * a task started through launchTask. Readers return nothing directly; the value set inside the
 * task is passed to the caller's callback.
 */
package com.renretix.shoplist.businesslogic.managers.impl

import com.renretix.commons.util.functions.DispatcherType
import com.renretix.commons.util.functions.launchTask
import com.renretix.fwf.businesslogic.tracking.trackFwfEvent
import com.renretix.models.fwf.FwfResult
import com.renretix.shoplist.businesslogic.entities.ShopListFlags
import com.renretix.shoplist.businesslogic.managers.ShopListSupportFlagManager
import com.renretix.shoplist.services.repositories.ShopListFwfRepository

class ShopListFwfManagerImpl(
    private val dispatcher: DispatcherType,
    private val shopListFwfRepository: ShopListFwfRepository
) : ShopListSupportFlagManager {

    override fun addResult(result: FwfResult) {
        launchTask(
            dispatcherType = dispatcher,
            block = { shopListFwfRepository.addFlagResult(result) }
        )
    }

    /**
     * No dispatcherType is passed here, so launchTask's default applies instead of the injected
     * dispatcher.
     */
    override fun addValue(flag: ShopListFlags, enable: Boolean) {
        launchTask(
            block = { shopListFwfRepository.addEnableFlag(flag.flagName, enable) }
        )
    }

    /**
     * The block writes the local result and onFinishExecution reads it; it stays null when the
     * repository holds nothing for the flag name.
     */
    override fun findFlagResult(flag: ShopListFlags, onResult: (FwfResult?) -> Unit) {
        var result: FwfResult? = null
        launchTask(
            dispatcherType = dispatcher,
            block = { result = shopListFwfRepository.findResult(flag.flagName) },
            onFinishExecution = { onResult(result) }
        )
    }

    /**
     * A null from isEnableFlag is not equal to true, so a missing flag is reported as false.
     */
    override fun isEnable(flag: ShopListFlags, onResult: (Boolean) -> Unit) {
        var enable = false
        launchTask(
            dispatcherType = dispatcher,
            block = { enable = shopListFwfRepository.isEnableFlag(flag.flagName) == true },
            onFinishExecution = { onResult(enable) }
        )
    }

    override fun trackResult(flag: ShopListFlags) {
        launchTask(
            dispatcherType = dispatcher,
            block = {
                shopListFwfRepository.findResult(flag.flagName)?.let {
                    // Reached only when a stored result exists; otherwise nothing is tracked.
                    trackFwfEvent(it)
                }
            }
        )
    }
}
