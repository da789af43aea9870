/*
 * Shows a paged list of categories. Parent categories expand to show sections that are loaded on
 * demand; leaf categories open directly, or after an age check. Expanding a parent marks it as
 * loading and asks the click handler to fetch its sections. The caller then pushes the sections
 * back through notifyItemUpdate, which also hands the position to setCollapsedPosition.
 * initViewModel must run before view holders are created; otherwise every row type is built by the
 * base adapter instead.
 */
package com.renretix.detail.views.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.renretix.baseui.components.paging.adapter.isItem
import com.renretix.baseui.components.paging.adapter.viewholder.PagedItemViewHolder
import com.renretix.baseui.databinding.ItemDefaultLoadingBinding
import com.renretix.detail.entities.ui.BaseCategoryUiModel
import com.renretix.detail.entities.ui.BaseSectionUiModel
import com.renretix.detail.entities.ui.CategoryUiModel
import com.renretix.detail.entities.ui.SingleCategoryUiModel
import com.renretix.detail.views.adapter.viewholder.CollapseCategoryItemViewHolder
import com.renretix.detail.views.adapter.viewholder.SecondLayerItemOnClick
import com.renretix.detail.views.adapter.viewholder.SimpleCategoryItemViewHolder
import com.renretix.detail.views.viewmodel.ViewModelInject
import com.renretix.detail.views.viewmodel.ViewModelProvidersSupport

internal class CategoryAdapter(
    private val itemOnClick: SecondLayerItemOnClick<BaseCategoryUiModel>
) : SingleExpandablePagedAdapter<BaseCategoryUiModel, ItemDefaultLoadingBinding>(DiffCategoryUiItem),
    ViewModelInject<ViewModelProvidersSupport> {

    private var viewModelSupport: ViewModelProvidersSupport? = null

    override fun getItemViewType(position: Int): Int {
        // The base type first decides whether the row is a real item. Only item rows are narrowed
        // to PARENT or SIMPLE by model class; other rows, such as loading rows, keep the base
        // type.
        return super.getItemViewType(position).let {
            if (isItem(it)) {
                when (getItem(position)) {
                    is CategoryUiModel -> PARENT
                    else -> SIMPLE
                }
            } else it
        }
    }

    /** Adds the given sections to the [CategoryUiModel] at [position] and updates its collapsed state */
    fun notifyItemUpdate(
        position: Int,
        items: List<BaseSectionUiModel>
    ) {
        val itemCount = itemCount

        // Out-of-range positions are ignored silently, for example -1 or an index past the end
        // after the list shrank.
        if (position >= 0 && itemCount > position) {
            val item = getItem(position)
            // Only parent categories can hold sections, so updates aimed at a leaf are dropped.
            if (item is CategoryUiModel) {
                // The model is changed in place rather than replaced in the list.
                item.addSections(items)
                setCollapsedPosition(position)
            }
        }
    }

    /** Pool shared by the nested lists of the collapsible category view holders */
    private val recycledViewPool: RecyclerView.RecycledViewPool = RecyclerView.RecycledViewPool()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Items are looked up through getItemOnCollapsed rather than getItem and may be null, in
        // which case the custom holders are left unbound.
        val item = getItemOnCollapsed(position)

        when (holder) {
            is CollapseCategoryItemViewHolder -> item?.let {
                holder.run {
                    this.recycledViewPool = this@CategoryAdapter.recycledViewPool
                    // The show flag picks the path: true marks the model as loading and passes
                    // this position to onExpand; false goes to setCollapsedPosition instead.
                    bind(item as CategoryUiModel) { ui, show ->
                        if (show) {
                            ui.loading = true
                            itemOnClick.onExpand(position, ui)
                        } else setCollapsedPosition(position)
                    }
                }
            }
            is SimpleCategoryItemViewHolder -> {
                // A leaf tap goes to age validation when the category requires it, and straight to
                // onShow otherwise.
                item?.let { holder.bind(it as SingleCategoryUiModel) { single ->
                    if (single.requiresAgeCheck) {
                        itemOnClick.onAgeValidationRequired(single)
                    } else {
                        itemOnClick.onShow(single)
                    }
                } }
            }
            else -> super.onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Creation falls back to the base adapter when no view model support is set, or when the
        // factory returns null for the type.
        viewModelSupport?.let { viewModelSupport ->
            viewHolderFactory(viewType, parent, viewModelSupport, itemOnClick)?.let {
                return it
            }
        }
        return super.onCreateViewHolder(parent, viewType)
    }

    override fun initViewModel(viewModelSupport: ViewModelProvidersSupport) {
        this.viewModelSupport = viewModelSupport
    }

    internal companion object {
        private const val PARENT = 0b100
        private const val SIMPLE = 0b101

        /**
         * Returns null for unknown types so callers can fall back. Parent holders get the view
         * model support injected right after they are created.
         */
        fun viewHolderFactory(
            viewType: Int,
            parent: ViewGroup,
            viewModelSupport: ViewModelProvidersSupport,
            itemOnClick: SecondLayerItemOnClick<BaseCategoryUiModel>
        ): PagedItemViewHolder<*>? {
            return when (viewType) {
                PARENT -> CollapseCategoryItemViewHolder.from(parent, itemOnClick).apply {
                    initViewModel(viewModelSupport)
                }
                SIMPLE -> SimpleCategoryItemViewHolder.from(parent)
                else -> null
            }
        }
    }

    object DiffCategoryUiItem : DiffUtil.ItemCallback<BaseCategoryUiModel>() {
        /**
         * Both checks compare only ids. An item whose id is unchanged therefore counts as having
         * the same contents, and diffing will not rebind it.
         */
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: BaseCategoryUiModel, newItem: BaseCategoryUiModel): Boolean = oldItem.id == newItem.id

        @SuppressLint("DiffUtilEquals")
        override fun areItemsTheSame(oldItem: BaseCategoryUiModel, newItem: BaseCategoryUiModel): Boolean = oldItem.id == newItem.id
    }
}
