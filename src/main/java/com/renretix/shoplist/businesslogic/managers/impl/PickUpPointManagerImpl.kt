/*
 * Loads the pick-up shops for a business type and turns them into UI models for the map. The
 * source depends on fromDeepLink. Without a deep link, the partners and the current point come
 * from their own use cases. With one, the passed coordinate drives both the search and the current
 * point. A missing distance result ends the call early with Error.
 */
package com.renretix.shoplist.businesslogic.managers.impl

import com.renretix.shoplist.businesslogic.entities.pickup.Coordinate
import com.renretix.shoplist.businesslogic.entities.pickup.PickUpPointResult
import com.renretix.shoplist.businesslogic.entities.pickup.PickupDistance
import com.renretix.shoplist.businesslogic.managers.PickUpPointManager
import com.renretix.shoplist.businesslogic.usecases.GetCurrentPoint
import com.renretix.shoplist.businesslogic.usecases.GetPartnersWithPickUp
import com.renretix.shoplist.businesslogic.usecases.GetPartnersWithPickUpByCoordinate
import com.renretix.shoplist.view.utils.mapper.UiModelMapper

internal class PickUpPointManagerImpl(
    private val getPartnersWithPickUp: GetPartnersWithPickUp,
    private val getPartnersWithByCoordinate: GetPartnersWithPickUpByCoordinate,
    private val getCurrentPoint: GetCurrentPoint,
    private val uiModelMapper: UiModelMapper,
) : PickUpPointManager {

    override suspend fun getPoints(
        businessType: String,
        fromDeepLink: Boolean,
        coordinate: Coordinate
    ): PickUpPointResult {
        // The elvis applies to the whole if/else, so a null from either use case returns Error
        // before the current point is looked up.
        val pickupDistance: PickupDistance = if (fromDeepLink.not()) {
            getPartnersWithPickUp.invoke(businessType = businessType)
        } else {
            getPartnersWithByCoordinate.invoke(businessType = businessType, coordinate = coordinate)
        } ?: return PickUpPointResult.Error

        val currentPoint = if (fromDeepLink.not()) {
            getCurrentPoint.invoke()
        } else {
            coordinate
        }

        val pickUpShopUiModels = uiModelMapper.mapPickUpShopUiModel(distance = pickupDistance.shops)
        // The current point's model is appended after the shop models, while pickUpShopsUiModel
        // keeps the shop models alone.
        val allUiModels = pickUpShopUiModels + uiModelMapper.mapCoordinateUiModel(point = currentPoint)

        return PickUpPointResult.Success(
            currentPoint = currentPoint,
            pickUpShopsUiModel = pickUpShopUiModels,
            allModelsUiModels = allUiModels
        )
    }

}
