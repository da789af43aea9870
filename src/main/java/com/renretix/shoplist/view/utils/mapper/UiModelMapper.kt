/*
 * Contract for turning pick-up shops and coordinates from the business layer into the UI models
 * the map shows.
 */
package com.renretix.shoplist.view.utils.mapper

import com.renretix.shoplist.businesslogic.entities.pickup.Coordinate
import com.renretix.shoplist.businesslogic.entities.pickup.PickUpShop
import com.renretix.shoplist.view.uimodels.CoordinateUiModel
import com.renretix.shoplist.view.uimodels.PickUpShopUiModel

/**
 * Turns the pick-up entities into what the map shows.
 */
internal interface UiModelMapper {
    fun mapPickUpShopUiModel(distance: List<PickUpShop>): List<PickUpShopUiModel>
    /**
     * One coordinate in, one map point out.
     */
    fun mapCoordinateUiModel(point: Coordinate): CoordinateUiModel
}
