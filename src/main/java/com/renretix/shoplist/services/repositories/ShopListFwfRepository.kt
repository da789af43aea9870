/*
 * Passes feature-flag storage straight through to a local data source. It keeps plain enabled
 * booleans and full FwfResult records keyed by flag name, and each method delegates unchanged.
 */
package com.renretix.shoplist.services.repositories

import com.renretix.models.fwf.FwfResult
import com.renretix.shoplist.services.datasource.shoplist.ShopListFwfLocalDataSource

class ShopListFwfRepository(private val localDataSource: ShopListFwfLocalDataSource) {

    suspend fun isEnableFlag(flag: String): Boolean? {
        return localDataSource.isEnableFlag(flag)
    }

    suspend fun addEnableFlag(flagName: String, enable: Boolean) {
        localDataSource.add(flagName, enable)
    }

    suspend fun findResult(flagName: String): FwfResult? {
        return localDataSource.findResult(flagName)
    }

    suspend fun addFlagResult(result: FwfResult) {
        localDataSource.add(result)
    }

    /**
     * The Boolean? from the local source is returned without interpretation.
     */
    suspend fun remove(flagName: String): Boolean? {
        return localDataSource.remove(flagName)
    }

    suspend fun clean() {
        localDataSource.clean()
    }
}
