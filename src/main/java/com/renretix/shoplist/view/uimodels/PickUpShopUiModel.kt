/*
 * Display data for one pickup shop; the id and coordinate go to PickUpPointUiModel, and the
 * shop-specific display fields stay here.
 */
package com.renretix.shoplist.view.uimodels

import com.renretix.models.extensions.empty
import com.renretix.shoplist.businesslogic.entities.pickup.ShopState
import java.util.Date

internal data class PickUpShopUiModel(
    private val _id: Long,
    private val _coordinate: CoordinateUiModel,
    val name: String,
    val businessType: String,
    var image: String = String.empty(),
    val state: ShopState = ShopState.OPEN,
    val nextHour: Date? = null,
    val distance: String = String.empty(),
    val duration: Long = 0,
    val generalScore: Double = 0.0,
    val preparationTime: Int = 0
) : PickUpPointUiModel(_id, _coordinate) {
    /**
     * A model built without an explicit state defaults to OPEN and reports open; every other
     * ShopState value gives false.
     */
    fun isOpen(): Boolean = state == ShopState.OPEN
}
