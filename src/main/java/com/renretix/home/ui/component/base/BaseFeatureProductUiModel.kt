package com.renretix.home.ui.component.base

import com.renretix.baseui.models.ImageResource
import com.renretix.models.tracking.TrackingSwimlane

/**
 * One product of a feature-product swimlane as its row shows it: the product it stands for, its
 * picture, its price texts, its place in the row and the click event its tracking sends.
 */
abstract class BaseFeatureProductUiModel<T> {
    private var originalData: T? = null
    var image: ImageResource? = null
    var price: String = ""
    var oldPrice: String = ""
    var position: Int = 0
    var trackingDiscount: Boolean = false

    fun getOriginalData(): T? = originalData

    fun setOriginalData(data: T) = apply { originalData = data }

    abstract fun getType(): String

    abstract fun event(): Any

    abstract fun updateEvent(touchZone: String, count: Int, trackingSwimLane: TrackingSwimlane): Any
}
