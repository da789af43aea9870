/*
 * Feeds a RecyclerView with paged user orders and, while the load state is LOADING or ERROR, one
 * extra footer row after them. Item count, view type and binding all consult hasExtraRow, so the
 * footer is always the last position and every other position maps to a paged item.
 * setNetworkState changes the state and sends the matching insert, remove or change notification
 * for the footer row.
 */
package com.renretix.userorders.view.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.renretix.R
import com.renretix.databinding.OrderItemBinding
import com.renretix.models.models.Session
import com.renretix.userorders.entities.UserOrder
import com.renretix.userorders.repository.State
import com.renretix.userorders.view.adapter.viewholder.ListFooterViewHolder
import com.renretix.userorders.view.adapter.viewholder.UserOrderWidgetViewHolder
import com.renretix.userorders.view.adapter.viewholder.UserOrdersViewHolder
import com.renretix.userorders.view.fragments.BaseOrdersFragment

class OrdersAdapter(private val fragment: BaseOrdersFragment, private val session: Session) : PagedListAdapter<UserOrder, RecyclerView.ViewHolder>(NewsDiffCallback) {
    /**
     * Latest load state from setNetworkState; null until the first call on a non-empty list, which
     * means no footer.
     */
    private var state: State? = null

    override fun getItemCount(): Int {
        return super.getItemCount() + if (hasExtraRow()) 1 else 0
    }

    private fun hasExtraRow(): Boolean {
        return state != null && (state == State.LOADING || state == State.ERROR)
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            hasExtraRow() && position == itemCount - 1 -> FOOTER_VIEW_TYPE
            // A null item, such as a placeholder not loaded yet, also lands here, since null is
            // never equal to "order_list".
            getItem(position)?.type != "order_list" -> CHALLENGE_WIDGET
            else -> DATA_VIEW_TYPE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            DATA_VIEW_TYPE -> (holder as? UserOrdersViewHolder)?.bind(getItem(position)?.order!!)
            FOOTER_VIEW_TYPE -> (holder as? ListFooterViewHolder)?.bind(state)
            CHALLENGE_WIDGET -> (holder as? UserOrderWidgetViewHolder)?.bind()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // One binding is inflated for each view type, but only the order row hands it to its view
        // holder.
        val binding: OrderItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.order_item, parent, false)
        return when (viewType) {
            DATA_VIEW_TYPE -> UserOrdersViewHolder.create(binding, fragment, session)
            FOOTER_VIEW_TYPE -> ListFooterViewHolder.create(parent)
            CHALLENGE_WIDGET -> UserOrderWidgetViewHolder.create(parent, fragment)
            else -> throw IllegalArgumentException("unknown view type")
        }
    }

    fun setNetworkState(newNetworkState: State) {
        // On an empty list the call is ignored and state is left unchanged.
        if (currentList != null && currentList?.isNotEmpty() == true) {
            val previousState = state
            val previousExtraRow = hasExtraRow()
            state = newNetworkState
            val hasExtraRow = hasExtraRow()
            if (previousExtraRow != hasExtraRow) {
                if (previousExtraRow) {
                    // The footer follows the paged items, so its index equals the paged item
                    // count; with 10 orders, leaving LOADING for a state that is neither LOADING
                    // nor ERROR removes position 10.
                    notifyItemRemoved(super.getItemCount())
                } else {
                    notifyItemInserted(super.getItemCount())
                }
            } else if (hasExtraRow && previousState != newNetworkState) {
                // Moving from LOADING to ERROR keeps the row and only rebinds the footer with the
                // new state.
                notifyItemChanged(itemCount - 1)
            }
        }
    }

    companion object {
        private const val DATA_VIEW_TYPE = 1
        private const val FOOTER_VIEW_TYPE = 2
        private const val CHALLENGE_WIDGET = 3

        val NewsDiffCallback = object : DiffUtil.ItemCallback<UserOrder>() {
            override fun areItemsTheSame(oldItem: UserOrder, newItem: UserOrder): Boolean {
                return oldItem.order.orderId == newItem.order.orderId
            }

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: UserOrder, newItem: UserOrder): Boolean {
                return oldItem == newItem
            }
        }
    }
}
