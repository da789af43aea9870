/*
 * Custom view that shows one line of text as a tag. On creation it sets wrap-content frame layout
 * params and applies the base component's default configuration. It inflates its data-binding
 * layout directly into itself, and each bind copies the model's text into that layout's tag view.
 */
package com.renretix.detail.views.component.header.px

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import com.renretix.baseui.components.views.BaseDataBindingComponent
import com.renretix.detail.databinding.LayoutGenericTagBinding
import com.renretix.di.core.PeyaKoinComponent

class GenericTag @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseDataBindingComponent<Any, Any, LayoutGenericTagBinding>(context, attrs, defStyleAttr), PeyaKoinComponent {

    init {
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        defaultConfiguration()
    }

    /**
     * The base component's untyped bind casts to GenericTagUiModel, so passing any other model
     * type throws ClassCastException.
     */
    override fun bind(model: Any) = bind(model as GenericTagUiModel)

    override fun inflateLayout(from: LayoutInflater): LayoutGenericTagBinding =
        LayoutGenericTagBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(model: GenericTagUiModel) {
        binding.tag.text = model.text
    }
}
