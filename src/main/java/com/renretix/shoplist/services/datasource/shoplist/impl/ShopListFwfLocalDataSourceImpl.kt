/*
 * Exposes the flag cache through the suspending ShopListFwfLocalDataSource interface and forwards
 * every call unchanged. The functions suspend but do no asynchronous work of their own. Instances
 * given the same ShopListFwfCacheDataSource share the same flag state.
 */
package com.renretix.shoplist.services.datasource.shoplist.impl

import com.renretix.models.fwf.FwfResult
import com.renretix.shoplist.services.datasource.shoplist.ShopListFwfLocalDataSource

class ShopListFwfLocalDataSourceImpl(
    private val shopListFwfCacheDataSource: ShopListFwfCacheDataSource,
) : ShopListFwfLocalDataSource {
    override suspend fun add(flagName: String, enable: Boolean) {
        shopListFwfCacheDataSource.add(flagName, enable)
    }

    /**
     * Clears both the boolean entries and the result entries in the cache.
     */
    override suspend fun clean() {
        shopListFwfCacheDataSource.clean()
    }

    override suspend fun findResult(flagName: String): FwfResult? =
        shopListFwfCacheDataSource.findResult(flagName)

    override suspend fun isEnableFlag(flagName: String): Boolean =
        shopListFwfCacheDataSource.isEnableFlag(flagName)

    /**
     * Returns true only if either cache map held the flag.
     */
    override suspend fun remove(flagName: String): Boolean =
        shopListFwfCacheDataSource.remove(flagName)

    override suspend fun add(result: FwfResult) {
        shopListFwfCacheDataSource.add(result)
    }
}
