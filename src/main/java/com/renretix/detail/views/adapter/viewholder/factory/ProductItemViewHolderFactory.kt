/*
 * Creates and binds product holders for a product grid. factory chooses a holder class from the
 * view type. bind gives either holder type its toast and age-check callbacks before binding.
 * shimmerLayout picks the loading placeholder layout from a span count.
 */
package com.renretix.detail.views.adapter.viewholder.factory

import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.renretix.baseui.views.PeyaToast
import com.renretix.detail.R
import com.renretix.detail.entities.ui.ProductUiModel
import com.renretix.detail.views.adapter.viewholder.DefaultProductItemViewHolder
import com.renretix.detail.views.adapter.viewholder.SmallProductItemViewHolder

object ProductItemViewHolderFactory {
    private const val DEFAULT_SPAN_COUNT = 2
    private const val FEATURE_MORE_PRODUCT_SPAN_COUNT = 3

    fun factory(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // viewType is matched against the span-count constant: 2 yields the small holder,
            // while 3 or any other value yields the default one.
            DEFAULT_SPAN_COUNT -> SmallProductItemViewHolder.from(parent)
            else -> DefaultProductItemViewHolder.from(parent)
        }
    }

    fun bind(
        holder: RecyclerView.ViewHolder,
        item: ProductUiModel,
        onItemClick: (item: ProductUiModel) -> Unit,
        onAgeValidationClick: () -> Unit,
        onSkuMessage: (message: String, type: PeyaToast.ToastType) -> Unit,
    ) {
        // Callbacks are assigned before bind, so any click or message handled after binding uses
        // the current handlers. Any other holder type is left unbound without error.
        when (holder) {
            is DefaultProductItemViewHolder -> holder.apply {
                this.onSkuMessage = onSkuMessage
                this.onAgeValidationClick = onAgeValidationClick
                bind(item, onItemClick)
            }
            is SmallProductItemViewHolder -> holder.apply {
                this.onSkuMessage = onSkuMessage
                this.onAgeValidationClick = onAgeValidationClick
                bind(item, onItemClick)
            }
        }
    }

    @LayoutRes
    fun shimmerLayout(spanCount: Int): Int {
        // A span count of 3 gives the three-product shimmer. 2, or any other value, gives the pair
        // shimmer.
        return when (spanCount) {
            FEATURE_MORE_PRODUCT_SPAN_COUNT -> R.layout.item_three_product_shimmer
            else -> R.layout.item_pair_product_shimmer
        }
    }
}
