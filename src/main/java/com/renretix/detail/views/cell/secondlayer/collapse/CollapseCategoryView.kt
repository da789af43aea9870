/*
 * A full-width, wrap-content cell showing a parent category title above a nested RecyclerView for
 * its children. Construction runs defaultConfiguration, which, after the base setup, gives the
 * child list a vertical layout and dividers. bind writes the title and style into the data binding
 * and applies them at once. The renderer supplies the view model and lifecycle owner through
 * setViewModel, which only stores them.
 */
package com.renretix.detail.views.cell.secondlayer.collapse

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.renretix.baseui.components.adapters.FrameLayoutDataBinding
import com.renretix.baseui.components.divider.ItemDividerHelper
import com.renretix.detail.R
import com.renretix.detail.businesslogic.viewmodel.SectionViewModel
import com.renretix.detail.databinding.ItemSecondLayerParentCategoryBinding
import com.renretix.detail.entities.ui.SectionUiModel
import com.renretix.detail.views.viewmodel.ViewModelProvider

class CollapseCategoryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayoutDataBinding<SectionUiModel, SectionUiModel, ItemSecondLayerParentCategoryBinding>(context, attrs, defStyleAttr), ViewModelProvider<SectionViewModel> {
    private var viewModel: SectionViewModel? = null
    private var lifecycleOwner: LifecycleOwner? = null

    /**
     * Layout params are set before defaultConfiguration, which reads binding.recyclerViewChildren
     * and so relies on the binding being available at this point.
     */
    init {
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        defaultConfiguration()
    }

    private fun initRecyclerView(recyclerView: RecyclerView) {
        recyclerView.apply {
            val context: Context = recyclerView.context
            // LinearLayoutManager defaults to vertical orientation, so children stack top to
            // bottom.
            layoutManager = LinearLayoutManager(context)
            // One divider decoration is added per view; defaultConfiguration runs from init, so a
            // view gets it only once.
            val dividerItemDecoration = ItemDividerHelper(context)
            addItemDecoration(dividerItemDecoration)
        }
    }

    override fun defaultConfiguration() {
        // The base configuration runs first, so the child list is configured on top of it.
        super.defaultConfiguration()
        val recyclerViewChildren = binding.recyclerViewChildren
        initRecyclerView(recyclerViewChildren)
    }


    override fun setOnClick(onClickAction: (SectionUiModel) -> Unit) {
        binding.setOnExpand { }
    }

    override fun bind(model: SectionUiModel) {
        binding.title = model.name
        // The single-argument setTextAppearance exists only from API 23 (M); older devices need
        // the deprecated overload that takes a Context, and both apply the same style.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.textTitle.setTextAppearance(R.style.StyleTextTitleCategory_Simple)
        } else {
            @Suppress("DEPRECATION")
            binding.textTitle.setTextAppearance(context, R.style.StyleTextTitleCategory_Simple)
        }
        // Flushes the binding now instead of on the next frame, so a recycled cell is measured and
        // drawn with the new title rather than the previous one.
        binding.executePendingBindings()
    }

    override fun inflateLayout(): ItemSecondLayerParentCategoryBinding {
        val inflater = LayoutInflater.from(context)
        // Passing true attaches the inflated layout directly as a child of this FrameLayout.
        return ItemSecondLayerParentCategoryBinding.inflate(inflater, this, true)
    }

    override fun setViewModel(viewModel: SectionViewModel, lifecycleOwner: LifecycleOwner) {
        this.viewModel = viewModel
        this.lifecycleOwner = lifecycleOwner
    }
}
