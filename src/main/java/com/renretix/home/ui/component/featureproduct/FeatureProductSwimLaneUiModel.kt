package com.renretix.home.ui.component.featureproduct

import com.renretix.home.ui.component.base.BaseFeatureProductUiModel
import com.renretix.home.ui.component.base.carousel.CarouselUiModel
import com.renretix.listadapters.homerestaurantlistadapter.swimlanes.SwimlaneExtraData
import com.renretix.models.models.banner.FeaturedProduct
import com.renretix.models.tracking.TrackingSwimlane

/**
 * A swimlane of feature products: its title, whether it offers view-all, its products, what they
 * need besides their own data and the swimlane's tracking. Each add returns this.
 */
open class FeatureProductSwimLaneUiModel(
    title: String? = null,
    var viewAll: Boolean = false,
    extraData: SwimlaneExtraData = SwimlaneExtraData()
) : CarouselUiModel<BaseFeatureProductUiModel<FeaturedProduct>, SwimlaneExtraData>(
    title = title,
    withTitleButton = viewAll,
    extraData = extraData
) {
    var tracking: TrackingSwimlane? = null
        private set

    fun addTracking(tracking: TrackingSwimlane) = apply { this.tracking = tracking }

    /** The products keep their place in the row as their position. */
    fun addData(products: List<BaseFeatureProductUiModel<FeaturedProduct>>) = apply {
        products.forEachIndexed { index, product -> product.position = index }
        items = products
    }
}
