/*
 * Shows a nutrition facts cell bound to a NutritionFactsUiModel and reports taps through a
 * replaceable callback. The init block sizes the cell and runs the default setup, then wires the
 * binding's click to pass the current model to the callback that setOnAction last stored.
 */
package com.renretix.detail.views.component.nutritionfacts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.renretix.baseui.components.views.BaseDataBindingComponent
import com.renretix.baseui.extensions.setGone
import com.renretix.detail.databinding.NutritionsFactsProductDetailBinding
import com.renretix.detail.entities.ui.NutritionFactsUiModel

class NutritionFactsProductConfigurationCellLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseDataBindingComponent<NutritionFactsUiModel, NutritionFactsUiModel, NutritionsFactsProductDetailBinding>(context, attrs, defStyleAttr) {

    /**
     * Starts as a no-op, so taps before setOnAction is called do nothing.
     */
    private var onAction: (NutritionFactsUiModel) -> Unit = {}

    init {
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )

        defaultConfiguration()

        binding.setOnClick {
            // Taps while no model is bound are ignored, because model is null.
            model?.let(onAction)
        }
    }

    fun setOnAction(onAction: (NutritionFactsUiModel) -> Unit) {
        this.onAction = onAction
    }

    override fun bind(model: NutritionFactsUiModel) {
        super.bind(model)

        // Hides the container when the url is null or has no characters; a non-empty url leaves
        // visibility as it is.
        if (model.url == null || model.url?.isEmpty() == true) {
            binding.layoutContainer.setGone()
        }
    }

    /**
     * Passing true attaches the inflated layout as a child of this component.
     */
    override fun inflateLayout(from: LayoutInflater): NutritionsFactsProductDetailBinding =
        NutritionsFactsProductDetailBinding.inflate(from, this, true)
}
