package com.renretix.shoplist.services.datasource.shoplist

import com.renretix.models.fwf.FwfResult

/** Where the shop list keeps the flag answers it got, by flag name, for the session. */
interface ShopListFwfLocalDataSource {
    suspend fun add(flagName: String, enable: Boolean)

    suspend fun add(result: FwfResult)

    suspend fun findResult(flagName: String): FwfResult?

    suspend fun isEnableFlag(flagName: String): Boolean

    suspend fun remove(flagName: String): Boolean

    suspend fun clean()
}
