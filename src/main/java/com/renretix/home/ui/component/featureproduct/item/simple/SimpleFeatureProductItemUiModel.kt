/*
 * UI model for a plain featured-product item. Its type string is the runtime class's simple name,
 * and it exposes one click event that updateEvent enriches with the touch zone, count and swimlane
 * tracking.
 */
package com.renretix.home.ui.component.featureproduct.item.simple

import com.renretix.home.model.tracking.featureproduct.FeatureProductEventClick
import com.renretix.home.ui.component.base.BaseFeatureProductUiModel
import com.renretix.models.models.banner.FeaturedProduct
import com.renretix.models.tracking.TrackingSwimlane

class SimpleFeatureProductItemUiModel : BaseFeatureProductUiModel<FeaturedProduct>() {
    override fun getType(): String = javaClass.simpleName
    /**
     * Built once while the object is constructed, so it captures getOriginalData(), position and
     * trackingDiscount as they are at that moment.
     */
    private val event: FeatureProductEventClick = FeatureProductEventClick(getOriginalData(), position, trackingDiscount)

    override fun event() = event

    override fun updateEvent(touchZone: String, count: Int, trackingSwimLane: TrackingSwimlane) =
            event.addTouchZone(touchZone).addCount(count).addTracking(trackingSwimLane)

    companion object {
        const val TAG: String = "SimpleFeatureProductItemUiModel"
    }
}
