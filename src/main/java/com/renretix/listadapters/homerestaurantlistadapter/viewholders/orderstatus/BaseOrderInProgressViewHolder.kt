package com.renretix.listadapters.homerestaurantlistadapter.viewholders.orderstatus

import android.view.View
import com.renretix.listadapters.homerestaurantlistadapter.swimlanes.SwimlaneViewHolder
import com.renretix.models.models.orderstatus.OrderInProgress

/**
 * A card of the orders-in-progress swimlane; a tap goes on the RxBus as a ClickOrderInProgressEvent
 * with the card's position.
 */
abstract class BaseOrderInProgressViewHolder(itemView: View) : SwimlaneViewHolder<OrderInProgress>(itemView) {

    /** An order in progress was tapped; state is the card's position in the swimlane. */
    data class ClickOrderInProgressEvent(val orderInProgress: OrderInProgress, val state: Int)
}
