/*
 * Base holder for the order carousel cards: each subclass fills its own layout in bind, while this
 * class fixes the card width once, when the holder is built. The width is a share of the container
 * width, 100 percent for full size and 90 otherwise, minus an end padding that also depends on
 * isFullSize.
 */
package com.renretix.orderstatus.view.adapter.orderscarousel

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.renretix.baseui.utils.ItemDisplayUtils
import com.renretix.commons.properties.AppProperties
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.orderstatus.services.dtos.Order
import kotlin.LazyThreadSafetyMode
import org.koin.core.inject

abstract class OrderCardViewHolder(
    binding: ViewDataBinding,
    private val isFullSize: Boolean
) : RecyclerView.ViewHolder(binding.root), PeyaKoinComponent {
    private val itemDisplayUtils: ItemDisplayUtils by inject()

    /**
     * Runs at construction, so the width is set once per holder and is not recomputed on bind. The
     * root view must already have layout params here.
     */
    init {
        itemView.layoutParams.width = getItemWidth()
    }

    /**
     * Left public so subclasses can read the app platform, as the in-progress card does to pick
     * its logo.
     */
    val appProperties: AppProperties by inject()

    abstract fun bind(order: Order)

    private fun getItemWidth() =
        itemDisplayUtils.containerWidth(getScreenPercentWith(isFullSize)) - itemDisplayUtils.getEndPadding(isFullSize)

    private fun getScreenPercentWith(isFullSize: Boolean) =
        if (isFullSize) WIDTH_100_PERCENT else WIDTH_90_PERCENT

    companion object {
        private const val WIDTH_100_PERCENT = 100.0F
        private const val WIDTH_90_PERCENT = 90.0F
    }
}
