/*
 * Builds and sends the launcher's swimlane tracking events through TrackingManager's builder:
 * createEvent names the event, each addProperty adds one key and value, and send dispatches it.
 * The class holds no state, so each call sends exactly one event built from its arguments alone.
 * Lists are flattened into comma-joined strings, with null names becoming empty entries and null
 * strategies becoming "(not set)".
 */
package com.renretix.shoplist.ui.presenter.tracking

import com.renretix.home.enums.HomeTypeUI
import com.renretix.models.models.filter.shops.Vertical
import com.renretix.models.models.orderstatus.OrderInProgress
import com.renretix.models.models.shopping.shop.Swimlane
import com.renretix.models.tracking.TrackingSwimlane
import com.renretix.tracking.TrackingManager

/**
 * Sends the events of the launcher's swimlanes: the launcher loaded with the verticals, orders in
 * progress and swimlanes it shows, a swimlane swiped to a position, and an item of one clicked.
 */
class SwimLaneTrackingHandler {

    fun sendLauncherLoadedEvent(
        verticals: List<Vertical>,
        ordersInProgress: List<OrderInProgress>,
        swimlanes: List<Swimlane>,
        isUpdate: Boolean,
    ) {
        // isUpdate picks launcher.updated over launcher.loaded. The three swimlane lists follow
        // the order of swimlanes, so their entries line up by index. For example, two swimlanes
        // named "Deals" and null, with strategies "top" and null, give "Deals," and "top,(not
        // set)". An empty list gives empty strings and a total of 0.
        TrackingManager.createEvent(if (isUpdate) LAUNCHER_UPDATED else LAUNCHER_LOADED)
            .addProperty("verticals", verticals.joinToString(SEPARATOR) { it.businessType.orEmpty() })
            .addProperty("ordersInProgress", ordersInProgress.size)
            .addProperty("swimlaneTotal", swimlanes.size)
            .addProperty("swimlaneTitleList", swimlanes.joinToString(SEPARATOR) { it.name.orEmpty() })
            .addProperty("swimlaneStrategyList", swimlanes.joinToString(SEPARATOR) { it.strategy ?: NOT_SET })
            .addProperty("swimlanePersonalizationList", swimlanes.joinToString(SEPARATOR) { it.isPersonalized.toString() })
            .send()
    }

    fun sendSwimLaneSwiped(swimlaneName: String, businessType: String, lastCompletelyVisibleItemPosition: Int, screenType: String) {
        // The position is zero-based, so the length reported is one more: a last fully visible
        // item at index 3 reports a swimlaneLength of 4.
        TrackingManager.createEvent(SWIMLANE_SWIPED)
            .addProperty("swimlaneTitle", swimlaneName)
            .addProperty("businessType", businessType)
            .addProperty("swimlaneLength", lastCompletelyVisibleItemPosition + 1)
            .addProperty("screenType", screenType)
            .send()
    }

    fun sendSwimLaneClicked(
        swimlane: TrackingSwimlane,
        productId: Long?,
        itemPosition: Int,
        homeTypeUI: HomeTypeUI,
        shopId: Long?,
        action: String,
    ) {
        // The swimlane's fields and the nullable productId and shopId go in as given; the screen
        // type is the HomeTypeUI constant's name in lower case.
        TrackingManager.createEvent(SWIMLANE_CLICKED)
            .addProperty("swimlaneTitle", swimlane.name)
            .addProperty("swimlaneType", swimlane.type)
            .addProperty("swimlaneStrategy", swimlane.strategy)
            .addProperty("swimlanePosition", swimlane.position)
            .addProperty("swimlaneTotal", swimlane.total)
            .addProperty("productId", productId)
            .addProperty("itemPosition", itemPosition)
            .addProperty("screenType", homeTypeUI.name.lowercase())
            .addProperty("shopId", shopId)
            .addProperty("action", action)
            .send()
    }

    /**
     * A product of a shop menu's swimlane (its discounts, its recommended products) clicked.
     */
    fun sendSwimLaneClicked(
        productId: Long?,
        itemPosition: Int,
        shopId: Long?,
        swimlaneStrategy: String?,
        swimlaneTitle: String,
        swimlanePosition: Int,
        swimlaneType: String,
    ) {
        // Unlike the overload above, this one sends no swimlaneTotal, screenType or action, and it
        // replaces a null strategy with "(not set)".
        TrackingManager.createEvent(SWIMLANE_CLICKED)
            .addProperty("swimlaneTitle", swimlaneTitle)
            .addProperty("swimlaneType", swimlaneType)
            .addProperty("swimlaneStrategy", swimlaneStrategy ?: NOT_SET)
            .addProperty("swimlanePosition", swimlanePosition)
            .addProperty("productId", productId)
            .addProperty("itemPosition", itemPosition)
            .addProperty("shopId", shopId)
            .send()
    }

    private companion object {
        const val LAUNCHER_LOADED = "launcher.loaded"
        const val LAUNCHER_UPDATED = "launcher.updated"
        const val SWIMLANE_SWIPED = "swimlane.swiped"
        const val SWIMLANE_CLICKED = "swimlane.clicked"
        const val SEPARATOR = ","
        const val NOT_SET = "(not set)"
    }
}
