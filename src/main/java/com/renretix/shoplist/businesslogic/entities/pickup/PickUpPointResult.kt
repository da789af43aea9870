package com.renretix.shoplist.businesslogic.entities.pickup

import com.renretix.shoplist.view.uimodels.PickUpShopUiModel

/** What loading the pick-up map gives: the shops and the point they were searched around, or an error. */
sealed class PickUpPointResult {

    internal data class Success(
        val currentPoint: Coordinate,
        val pickUpShopsUiModel: List<PickUpShopUiModel>,
        val allModelsUiModels: List<Any>,
    ) : PickUpPointResult() {
        /** Everything the map draws: the shops and the current point. */
        val points: List<Any>
            get() = allModelsUiModels
    }

    object Error : PickUpPointResult()
}
