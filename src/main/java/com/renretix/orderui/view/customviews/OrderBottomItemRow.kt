/*
 * A full-width, wrap-height row that inflates the order ticket bottom layout into itself. It adds
 * no binding logic of its own, so binding an OrderBottomItemConfiguration goes entirely through
 * the base component.
 */
package com.renretix.orderui.view.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.renretix.baseui.components.views.BaseDataBindingComponent
import com.renretix.orderui.databinding.OrderTicketBottomBinding

internal class OrderBottomItemRow : BaseDataBindingComponent<OrderBottomItemConfiguration, OrderBottomItemConfiguration, OrderTicketBottomBinding> {

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)

    constructor(context: Context, attr: AttributeSet?, defStyle: Int) : super(context, attr, defStyle)

    init {
        layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT)
        defaultConfiguration()
    }

    /**
     * Passing true attaches the inflated layout as this view's child.
     */
    override fun inflateLayout(from: LayoutInflater): OrderTicketBottomBinding =
            OrderTicketBottomBinding.inflate(from, this, true)
}
