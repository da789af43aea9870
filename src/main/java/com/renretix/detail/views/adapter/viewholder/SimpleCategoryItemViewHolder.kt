/*
 * Shows one category row in a paged list. from inflates the layout with the parent's context. The
 * one-argument bind only sets the title, while the two-argument bind runs the base version and
 * then sets a click listener that returns this row's category model.
 */
package com.renretix.detail.views.adapter.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renretix.baseui.components.paging.adapter.viewholder.PagedItemViewHolder
import com.renretix.detail.databinding.ItemSecondLayerSimpleSectionBinding
import com.renretix.detail.entities.ui.SingleCategoryUiModel

class SimpleCategoryItemViewHolder(
    private val binding: ItemSecondLayerSimpleSectionBinding
) : PagedItemViewHolder<SingleCategoryUiModel>(binding) {

    companion object {
        fun from(parent: ViewGroup): SimpleCategoryItemViewHolder {
            val binding = ItemSecondLayerSimpleSectionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return SimpleCategoryItemViewHolder(binding)
        }
    }

    override fun bind(item: SingleCategoryUiModel) {
        binding.title = item.name
        // Applying pending bindings at once means a recycled row shows the new name right away
        // instead of the old one until the next frame.
        binding.executePendingBindings()
    }

    override fun bind(item: SingleCategoryUiModel, block: (SingleCategoryUiModel) -> Unit) {
        super.bind(item, block)
        // The listener is replaced on every bind, and each click passes back the model captured in
        // that bind.
        binding.onClick = View.OnClickListener {
            block.invoke(item)
        }
    }
}
