package com.renretix.shoplist.businesslogic.repositories

import com.renretix.models.models.filter.shops.Vertical

/** The verticals the app keeps, found by business type. */
interface VerticalsRepository {
    suspend fun findVertical(businessType: String): Vertical?
}
