package com.renretix.shoplist.ui.presenter.swimlanesManager

import com.renretix.models.enums.SwimlaneViewModelType
import com.renretix.models.models.banner.FeaturedProduct
import com.renretix.models.models.filter.shops.FoodCategoryViewModel
import com.renretix.models.models.shopping.Shop
import com.renretix.models.models.shopping.shop.SearchInfo
import com.renretix.models.models.shopping.shop.Swimlane
import com.renretix.models.tracking.TrackingSwimlane

/**
 * The swimlanes the shop list shows: the presenter sets them from each home page (the first page
 * replaces them, the next pages add theirs) and reads their shops, products and tracking data.
 */
class SwimlanesManager {

    private val swimlanes = ArrayList<Swimlane>()
    private var swimlaneResultInfo: SwimlaneResultInfo? = null

    fun setSwimlanes(swimlanes: List<Swimlane>?, swimlaneInfo: SearchInfo?) {
        this.swimlanes.clear()
        addSwimlanes(swimlanes, swimlaneInfo)
    }

    fun addSwimlanes(swimlanes: List<Swimlane>?, swimlaneInfo: SearchInfo?) {
        swimlanes?.let { this.swimlanes.addAll(it) }
        swimlaneInfo?.let { swimlaneResultInfo = SwimlaneResultInfo(it.midasRequestId) }
    }

    fun getSwimlanes(): List<Swimlane> = swimlanes

    fun getSwimlaneResultInfo(): SwimlaneResultInfo? = swimlaneResultInfo

    /** The shops of every swimlane, in order. */
    fun getShopsOfSwimLanes(): List<Shop> = swimlanes.flatMap { it.items.filterIsInstance<Shop>() }

    /** The featured products of the product swimlanes. */
    fun getProductSwimlane(): List<FeaturedProduct> =
        swimlanes.filter { it.isProduct() }.flatMap { it.items.filterIsInstance<FeaturedProduct>() }

    fun getTrackingSwimlanes(): List<TrackingSwimlane> =
        swimlanes.mapIndexed { position, swimlane -> TrackingSwimlane(swimlane, position) }

    /** The business types of the swimlanes' shops, each once, in order of appearance. */
    fun getBusinessTypesOfVendors(): List<String> = getShopsOfSwimLanes().map { it.businessType.value }.distinct()

    /**
     * The category chosen becomes the selected one in the categories swimlanes; one that a
     * swimlane does not hold is put first in it.
     */
    fun addCategoryInSwimlane(category: FoodCategoryViewModel?) {
        category ?: return
        swimlanes.filter { it.type == SwimlaneViewModelType.CATEGORIES }.forEach { swimlane ->
            val categories = swimlane.items.filterIsInstance<FoodCategoryViewModel>()
            categories.forEach { it.isSelected = it.id == category.id }
            if (categories.none { it.id == category.id }) {
                category.isSelected = true
                swimlane.items = listOf<Any>(category) + swimlane.items
            }
        }
    }

    /** What the swimlanes' answer says of itself for tracking: its request id (and config name). */
    class SwimlaneResultInfo(val requestId: String?, val configName: String? = null)
}
