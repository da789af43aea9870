/*
 * Builds a second-layer category row with from(), wires its nested list in initViewModel and fills
 * it in bind, which opens the section list only for a collapsable category that has sections.
 */
package com.renretix.detail.views.adapter.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renretix.baseui.components.paging.adapter.viewholder.PagedItemViewHolder
import com.renretix.baseui.components.rendereradapter.RendererAdapter
import com.renretix.detail.databinding.ItemSecondLayerParentCategoryBinding
import com.renretix.detail.entities.ui.BaseCategoryUiModel
import com.renretix.detail.entities.ui.CategoryUiModel
import com.renretix.detail.views.cell.secondlayer.collapse.CollapseCategoryRender
import com.renretix.detail.views.cell.secondlayer.simple.SingleCategoryRender
import com.renretix.detail.views.viewmodel.ViewModelInject
import com.renretix.detail.views.viewmodel.ViewModelProvidersSupport
import com.renretix.di.core.PeyaKoinComponent

/**
 * A category row of the second layer that expands into its sections: the title toggles it, and
 * the sections, once fetched, show in the nested list while the row is the expanded one.
 */
class CollapseCategoryItemViewHolder(
    private val binding: ItemSecondLayerParentCategoryBinding,
    private val itemOnClick: SecondLayerItemOnClick<BaseCategoryUiModel>
) : PagedItemViewHolder<CategoryUiModel>(binding), ViewModelInject<ViewModelProvidersSupport>, PeyaKoinComponent {

    /**
     * Optional pool shared with other nested lists; bind hands it to the nested list on every
     * bind, so set it before binding.
     */
    var recycledViewPool: RecyclerView.RecycledViewPool? = null

    /**
     * Taken from Koin when the holder is built; it has no renderers until initViewModel runs.
     */
    private val sectionsAdapter: RendererAdapter = getKoin().get()

    companion object {
        fun from(parent: ViewGroup, itemOnClick: SecondLayerItemOnClick<BaseCategoryUiModel>): CollapseCategoryItemViewHolder {
            val binding = ItemSecondLayerParentCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return CollapseCategoryItemViewHolder(binding, itemOnClick)
        }
    }

    /**
     * Run before bind, or the nested list has no layout manager or adapter when sections are set.
     */
    override fun initViewModel(viewModelSupport: ViewModelProvidersSupport) {
        sectionsAdapter.addRenderer(SingleCategoryRender().apply { initViewModel(viewModelSupport) })
        sectionsAdapter.addRenderer(CollapseCategoryRender().apply { initViewModel(viewModelSupport) })
        binding.recyclerViewChildren.layoutManager = LinearLayoutManager(binding.root.context)
        binding.recyclerViewChildren.adapter = sectionsAdapter
    }

    /** [onToggle] gets the category and whether it is to be shown (true) or closed (false). */
    fun bind(item: CategoryUiModel, onToggle: (CategoryUiModel, Boolean) -> Unit) {
        binding.title = item.name
        binding.recyclerViewChildren.setRecycledViewPool(recycledViewPool)
        // Example: isCollapsable true with 3 sections shows them; true with none, or false, hides
        // the list.
        val expanded = item.isCollapsable && item.sections.isNotEmpty()
        if (expanded) sectionsAdapter.setItems(item.sections, false, false, false)
        binding.recyclerViewChildren.visibility = if (expanded) View.VISIBLE else View.GONE
        // Reports the opposite of the current state: an open row (true) asks to close (false).
        binding.onExpand = View.OnClickListener { onToggle(item, !item.isCollapsable) }
        // Applies title and listener now rather than on the next frame, so a recycled row does not
        // briefly show the previous category.
        binding.executePendingBindings()
    }
}
