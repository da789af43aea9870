package com.renretix.shoplist.businesslogic.managers

import com.renretix.shoplist.businesslogic.entities.pickup.Coordinate
import com.renretix.shoplist.businesslogic.entities.pickup.PickUpPointResult

/** Finds the pick-up shops of a business type, around the user or around a deep link's point. */
interface PickUpPointManager {
    suspend fun getPoints(businessType: String, fromDeepLink: Boolean, coordinate: Coordinate): PickUpPointResult
}
