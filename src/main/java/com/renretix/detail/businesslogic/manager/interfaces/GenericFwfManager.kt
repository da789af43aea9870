/*
 * Declares feature-flag operations: reading a flag by string key, checking a ShopDetailFlags
 * value, recording FwfResult values and clearing flags.
 */
package com.renretix.detail.businesslogic.manager.interfaces

import com.renretix.detail.entities.flags.ShopDetailFlags
import com.renretix.models.fwf.FwfResult

interface GenericFwfManager {
    suspend fun getFlagValue(flag: String, refreshValue: Boolean = false): Boolean
    fun cleanFlags()
    fun isEnabled(flag: ShopDetailFlags): Boolean
    fun addFlagResult(result: FwfResult)
}
