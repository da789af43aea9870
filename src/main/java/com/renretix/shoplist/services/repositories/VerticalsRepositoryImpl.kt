/*
 * Serves VerticalsRepository by passing findVertical straight to the local data source, so
 * verticals come only from the device.
 */
package com.renretix.shoplist.services.repositories

import com.renretix.models.models.filter.shops.Vertical
import com.renretix.shoplist.businesslogic.repositories.VerticalsRepository
import com.renretix.shoplist.services.datasource.shoplist.VerticalsLocalDataSource

internal class VerticalsRepositoryImpl(
    private val verticalsLocalDataSource: VerticalsLocalDataSource
) : VerticalsRepository {
    override suspend fun findVertical(businessType: String): Vertical? = verticalsLocalDataSource.findVertical(businessType)
}
