package com.renretix.listadapters.homerestaurantlistadapter.viewholders.orderstatus

import android.util.DisplayMetrics
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renretix.R
import com.renretix.models.models.orderstatus.OrderInProgress
import com.renretix.models.tracking.TrackingSwimlane
import com.renretix.services.core.RxBus

/**
 * Makes the cards of the orders-in-progress swimlane: the shop's name and the order's state (the
 * expected time while it is on its way, "delivered" once it recently finished). Several orders
 * share the screen's width, a single one takes it whole.
 */
class ProviderOrderInProgressViewHolder {

    fun getViewHolder(
        parent: ViewGroup,
        displayMetrics: DisplayMetrics,
        items: List<*>,
        abTestRiderReview: Boolean,
        newVerticalsReview: Boolean,
        courierOrderStatus: Boolean
    ): BaseOrderInProgressViewHolder {
        val card = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(
                if (items.size <= 1) ViewGroup.LayoutParams.MATCH_PARENT else displayMetrics.widthPixels * 4 / 5,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        return OrderInProgressViewHolder(card)
    }

    private class OrderInProgressViewHolder(private val card: LinearLayout) : BaseOrderInProgressViewHolder(card) {
        private val shopName = TextView(card.context).also { card.addView(it) }
        private val state = TextView(card.context).also { card.addView(it) }

        override fun bindView(item: OrderInProgress, position: Int, swimlane: TrackingSwimlane?) {
            shopName.text = item.restaurantName
            state.text = if (item.recentlyFinished) {
                card.context.getString(R.string.search_order_delivered)
            } else {
                item.stateDescription ?: item.expected.orEmpty()
            }
            card.setOnClickListener { RxBus.getInstance().send(ClickOrderInProgressEvent(item, position)) }
        }
    }
}
