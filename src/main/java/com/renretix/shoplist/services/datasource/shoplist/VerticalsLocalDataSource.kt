package com.renretix.shoplist.services.datasource.shoplist

import com.renretix.models.models.filter.shops.Vertical

/** The verticals stored on the device. */
interface VerticalsLocalDataSource {
    suspend fun findVertical(businessType: String): Vertical?
}
