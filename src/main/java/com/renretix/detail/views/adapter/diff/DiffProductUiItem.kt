package com.renretix.detail.views.adapter.diff

import androidx.recyclerview.widget.DiffUtil
import com.renretix.detail.entities.ui.ProductUiModel

/**
 * Product rows are the same item when they show the same product, and unchanged when all their
 * values are equal.
 */
object DiffProductUiItem : DiffUtil.ItemCallback<ProductUiModel>() {
    override fun areItemsTheSame(oldItem: ProductUiModel, newItem: ProductUiModel): Boolean =
        oldItem.productId == newItem.productId

    override fun areContentsTheSame(oldItem: ProductUiModel, newItem: ProductUiModel): Boolean =
        oldItem == newItem
}
