/*
 * A full-width row that inflates the ticket bottom shadow layout into itself and adds no binding
 * logic beyond its base component; construction sets MATCH_PARENT by WRAP_CONTENT frame params and
 * then calls defaultConfiguration.
 */
package com.renretix.orderui.view.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.renretix.baseui.components.views.BaseDataBindingComponent
import com.renretix.orderui.databinding.OrderTicketBottomShadowBinding

class TicketBottomShadowRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseDataBindingComponent<TicketBottomShadowConfiguration, TicketBottomShadowConfiguration, OrderTicketBottomShadowBinding>(context, attrs, defStyle) {

    init {
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        defaultConfiguration()
    }

    /**
     * Inflating with attachToParent true makes the layout a child of this view, so no separate
     * addView call is needed.
     */
    override fun inflateLayout(from: LayoutInflater): OrderTicketBottomShadowBinding =
        OrderTicketBottomShadowBinding.inflate(from, this, true)
}
