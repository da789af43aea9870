package com.renretix.shoplist.businesslogic.managers

import com.renretix.models.fwf.FwfResult
import com.renretix.shoplist.businesslogic.entities.ShopListFlags

/** Keeps the shop list's feature-flag results and answers for them. */
interface ShopListSupportFlagManager {
    fun addResult(result: FwfResult)
    fun addValue(key: ShopListFlags, value: Boolean)
    fun findFlagResult(flag: ShopListFlags, onResult: (FwfResult?) -> Unit)
    fun isEnable(flag: ShopListFlags, onResult: (Boolean) -> Unit)
    fun trackResult(flag: ShopListFlags)
}
