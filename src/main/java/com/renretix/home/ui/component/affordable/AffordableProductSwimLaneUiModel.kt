package com.renretix.home.ui.component.affordable

import com.renretix.home.ui.component.featureproduct.FeatureProductSwimLaneUiModel
import com.renretix.listadapters.homerestaurantlistadapter.swimlanes.SwimlaneExtraData

/**
 * A swimlane of affordable products: a feature-product swimlane that also keeps each product's
 * (product id, shop id) pair, so view-all opens the same products of the same shops.
 */
class AffordableProductSwimLaneUiModel(
    title: String? = null,
    viewAll: Boolean = false
) : FeatureProductSwimLaneUiModel(title, viewAll) {
    var productsIds: List<Pair<Long, Long>> = emptyList()
        private set

    fun addProductsIds(productsIds: List<Pair<Long, Long>>) = apply { this.productsIds = productsIds }

    fun addExtra(extraData: SwimlaneExtraData) = apply { this.extraData = extraData }
}
