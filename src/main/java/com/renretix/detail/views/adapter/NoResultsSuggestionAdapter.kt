/*
 * Shows product suggestions in a ListAdapter diffed with DiffProductUiItem. Both holder creation
 * and binding go to ProductItemViewHolderFactory, and each item's type value chooses its layout.
 * The click, age validation and SKU message callbacks are passed through unchanged at bind time.
 */
package com.renretix.detail.views.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.renretix.baseui.views.PeyaToast
import com.renretix.detail.entities.ui.ProductUiModel
import com.renretix.detail.views.adapter.diff.DiffProductUiItem
import com.renretix.detail.views.adapter.viewholder.factory.ProductItemViewHolderFactory

internal class NoResultsSuggestionAdapter(
    private val onItemClick: (ProductUiModel) -> Unit,
    private val onAgeValidationClick: () -> Unit,
    private val onSkuMessage: ((String, PeyaToast.ToastType) -> Unit)
) : ListAdapter<ProductUiModel, RecyclerView.ViewHolder>(DiffProductUiItem) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        ProductItemViewHolderFactory.bind(
            holder = holder,
            item = getItem(position).apply { this.position = position },
            onItemClick = onItemClick,
            onAgeValidationClick = onAgeValidationClick,
            onSkuMessage = onSkuMessage
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ProductItemViewHolderFactory.factory(parent, viewType)
    }

    /**
     * The factory must be able to build a holder for every type value an item can report.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).type
}
