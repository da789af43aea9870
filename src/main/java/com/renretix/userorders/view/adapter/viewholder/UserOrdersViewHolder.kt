/*
 * Fills one order row of a RecyclerView through data binding. create only wraps a binding that is
 * already inflated. bind writes the date and discount text directly. It also pushes the session
 * and a flag from the injected CurrentState into BindingAdapterUtils, and hands the order and the
 * fragment to the layout as binding variables.
 */
package com.renretix.userorders.view.adapter.viewholder

import androidx.recyclerview.widget.RecyclerView

import com.renretix.R
import com.renretix.databinding.OrderItemBinding
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.models.models.Session
import com.renretix.models.models.shopping.CurrentState
import com.renretix.models.models.shopping.OrdersListData
import com.renretix.models.models.shopping.Shop
import com.renretix.models.utils.DateFormatter
import com.renretix.userorders.view.fragments.BaseOrdersFragment
import com.renretix.userorders.view.utils.BindingAdapterUtils
import com.renretix.utils.DoubleHelper

import java.util.Locale

import org.koin.core.inject

class UserOrdersViewHolder(private val viewDataBinding: OrderItemBinding,
                           private val fragment: BaseOrdersFragment,
                           private val session: Session) : RecyclerView.ViewHolder(viewDataBinding.root), PeyaKoinComponent {
    private var order: OrdersListData? = null
    /**
     * Koin's inject delegate is lazy, so CurrentState is resolved on first access, which happens
     * during the first bind.
     */
    val currentState: CurrentState by inject()

    private fun addDiscountTag(shop: Shop) {
        // DoubleHelper picks the format pattern from the discount value, and Locale.US fixes the
        // decimal separator whatever the device locale is.
        val discount = String.format(Locale.US, DoubleHelper.getDecimalFormatString(shop.discount.toDouble()), shop.discount.toDouble())
        viewDataBinding.textViewDiscount.text = itemView.context.getString(R.string.featured_product_discount, discount)
    }

    fun bind(order: OrdersListData) {
        this.order = order
        // Converts the stored date from a pattern with a literal T and a trailing Z into
        // day/month/two-digit-year with 24-hour time.
        viewDataBinding.textViewDate.text = DateFormatter.formatDate(
                order.registeredDate,
                "yyyy-MM-dd'T'HH:mm:ss'Z'",
                "dd/MM/yy, HH:mm")
        this.addDiscountTag(order.shop)

        // These go into BindingAdapterUtils rather than into this row's binding. They are set
        // before the binding variables below are assigned.
        BindingAdapterUtils.setSession(session)
        BindingAdapterUtils.setCourierRepeatOrder(currentState.isFwfCourierRepeatOrder)

        // Data binding variable ids of the order item layout
        viewDataBinding.setVariable(75, order)
        viewDataBinding.setVariable(31, fragment)
    }

    companion object {
        fun create(orderItemBinding: OrderItemBinding, fragment: BaseOrdersFragment, session: Session): UserOrdersViewHolder {
            return UserOrdersViewHolder(orderItemBinding, fragment, session)
        }
    }
}
