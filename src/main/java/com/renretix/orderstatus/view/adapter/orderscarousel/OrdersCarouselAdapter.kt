/*
 * Feeds order cards to a RecyclerView from a private copy of an order list. init replaces that
 * copy and redraws only when the new list differs. getItemViewType uses each order's card type as
 * the view type, and onCreateViewHolder maps that type to a holder class. Every holder is also
 * told whether it should take full width, which is true only when exactly one order is shown.
 */
package com.renretix.orderstatus.view.adapter.orderscarousel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renretix.orderstatus.databinding.OrderStatusCardOrderCanceledBinding
import com.renretix.orderstatus.databinding.OrderStatusCardOrderInProgressBinding
import com.renretix.orderstatus.databinding.OrderStatusCardOrderReviewBinding
import com.renretix.orderstatus.databinding.OrderStatusCardRiderReviewBinding
import com.renretix.orderstatus.extensions.getCardType
import com.renretix.orderstatus.services.dtos.Order
import com.renretix.orderstatus.utils.enums.CardType
import java.util.ArrayList

class OrdersCarouselAdapter : RecyclerView.Adapter<OrderCardViewHolder>() {
    private val orderCardList = ArrayList<Order>()

    /**
     * Checked when each holder is created and passed to its constructor, so a holder keeps that
     * width. For example, one order gives true, and two give false.
     */
    private fun useFullWidth() =
        ONE_CARD_SIZE == orderCardList.size

    override fun getItemCount() =
        orderCardList.size

    override fun getItemViewType(position: Int) =
        orderCardList[position].getCardType()

    fun init(orderList: List<Order>) {
        // The list comparison is element by element, so a list with equal contents triggers no
        // refresh. Copying the list keeps later changes to the caller's list from reaching the
        // adapter.
        if (orderList != orderCardList) {
            orderCardList.clear()
            orderCardList.addAll(orderList)
            // Every item is redrawn, because no finer change events are computed.
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: OrderCardViewHolder, position: Int) {
        holder.bind (
            order = orderCardList[position]
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderCardViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Pending and in-progress orders share one layout. Any type not matched, including unknown
        // ones, falls back to the canceled card.
        val holder = when {
            viewType == CardType.ORDER_IN_PROGRESS.type || viewType == CardType.PENDING.type ->
                OrderInProgressCardViewHolder(
                    binding = OrderStatusCardOrderInProgressBinding.inflate(inflater, parent, false),
                    isFullSize = useFullWidth()
                )
            viewType == CardType.RIDER_REVIEW.type ->
                RiderReviewCardViewHolder(
                    binding = OrderStatusCardRiderReviewBinding.inflate(inflater, parent, false),
                    isFullSize = useFullWidth()
                )
            viewType == CardType.ORDER_REVIEW.type ->
                OrderReviewCardViewHolder(
                    binding = OrderStatusCardOrderReviewBinding.inflate(inflater, parent, false),
                    isFullSize = useFullWidth()
                )
            else ->
                CanceledOrderCardViewHolder(
                    binding = OrderStatusCardOrderCanceledBinding.inflate(inflater, parent, false),
                    isFullSize = useFullWidth()
                )
        }
        return holder
    }

    companion object {
        private const val ONE_CARD_SIZE = 1
    }
}
