/*
 * A full-width cell showing a category title and, when the category has products, a product count
 * label. bind caches the model in currentModel before updating the binding. The click handler
 * installed by setOnClick reads that cache, so a click reports the most recently bound model and
 * clicks before the first bind are dropped. setViewModel only stores the view model and lifecycle
 * owner.
 */
package com.renretix.detail.views.cell.secondlayer.simple

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.lifecycle.LifecycleOwner

import com.renretix.baseui.components.adapters.FrameLayoutDataBinding
import com.renretix.detail.R
import com.renretix.detail.businesslogic.viewmodel.SectionViewModel
import com.renretix.detail.databinding.ItemSecondLayerSimpleSectionBinding
import com.renretix.detail.entities.ui.SingleSectionUiModel
import com.renretix.detail.views.viewmodel.ViewModelProvider

class SingleCategoryView @JvmOverloads
  constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayoutDataBinding<SingleSectionUiModel, SingleSectionUiModel, ItemSecondLayerSimpleSectionBinding>(context, attrs, defStyleAttr), ViewModelProvider<SectionViewModel> {
    private var viewModel: SectionViewModel? = null
    private var currentModel: SingleSectionUiModel? = null
    private var lifecycleOwner: LifecycleOwner? = null

    init {
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        defaultConfiguration()
    }

    override fun setOnClick(onClickAction: (SingleSectionUiModel) -> Unit) {
        // currentModel is read at click time, so a recycled view reports its current row; it is
        // null until the first bind, and then nothing is invoked.
        binding.setOnClick { currentModel?.let { onClickAction(it) } }
    }

    @SuppressLint("StringFormatMatches")
    override fun bind(model: SingleSectionUiModel) {
        currentModel = model
        binding.title = model.name
        // The single-argument setTextAppearance needs API 23 (M); older devices use the deprecated
        // Context overload with the same style.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.textTitle.setTextAppearance(R.style.StyleTextTitleCategory_Simple)
        } else {
            @Suppress("DEPRECATION")
            binding.textTitle.setTextAppearance(context, R.style.StyleTextTitleCategory_Simple)
        }
        val totalProducts = model.totalProducts
        // The label is shown only for a positive count: 0 hides it, while 3 shows it.
        binding.showQuantityProducts = totalProducts > 0
        // The label text is computed and set even when the count is hidden.
        binding.quantityProducts = getLabelQuantity(context, totalProducts)
        // Applies the pending binding values immediately, so a recycled cell never shows the
        // previous row's title or count.
        binding.executePendingBindings()
    }

    override fun inflateLayout(): ItemSecondLayerSimpleSectionBinding {
        val inflater = LayoutInflater.from(context)
        // Passing true attaches the inflated layout directly to this FrameLayout.
        return ItemSecondLayerSimpleSectionBinding.inflate(inflater, this, true)
    }

    override fun setViewModel(viewModel: SectionViewModel, lifecycleOwner: LifecycleOwner) {
        this.viewModel = viewModel
        this.lifecycleOwner = lifecycleOwner
    }
}
