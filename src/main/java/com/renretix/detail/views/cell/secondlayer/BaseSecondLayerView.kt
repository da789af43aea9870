/*
 * Base for second-layer views: subclasses supply the binding through inflateLayout, stored by
 * defaultConfiguration, and draw the model in bind, while the base keeps the caller's click and
 * error handlers and leaves onExpand to subclasses.
 */
package com.renretix.detail.views.cell.secondlayer

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.renretix.detail.R
import com.renretix.detail.databinding.LayoutSecondLayerViewBinding
import com.renretix.detail.entities.enums.SecondLayerError
import com.renretix.detail.entities.ui.BaseCategoryUiModel
import com.renretix.detail.entities.ui.SecondLayerUiModel
import com.renretix.detail.views.adapter.viewholder.SecondLayerItemOnClick
import com.renretix.detail.views.viewmodel.ViewModelInject
import com.renretix.detail.views.viewmodel.ViewModelProvidersSupport

/**
 * The menu's second layer (a shop's categories): a chosen category, age-checked or not, goes to
 * the click handler, which decides; an error goes to the message handler as text.
 */
abstract class BaseSecondLayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), SecondLayerItemOnClick<BaseCategoryUiModel>,
    ViewModelInject<ViewModelProvidersSupport> {

    /**
     * Set only by defaultConfiguration; reading it before that throws.
     */
    protected lateinit var binding: LayoutSecondLayerViewBinding

    /**
     * Both handlers are no-ops until set, so events before wiring are dropped.
     */
    private var onClick: (BaseCategoryUiModel) -> Unit = {}
    private var onMessageError: (String) -> Unit = {}

    abstract fun inflateLayout(): LayoutSecondLayerViewBinding

    abstract fun bind(model: SecondLayerUiModel)

    open fun defaultConfiguration() {
        binding = inflateLayout()
    }

    fun setOnClick(onClick: (BaseCategoryUiModel) -> Unit) {
        this.onClick = onClick
    }

    fun setOnMessageError(onMessageError: (String) -> Unit) {
        this.onMessageError = onMessageError
    }

    override fun onShow(item: BaseCategoryUiModel) = onClick(item)

    /**
     * Age-checked picks are not checked here; the click handler gets them like plain ones.
     */
    override fun onAgeValidationRequired(item: BaseCategoryUiModel) = onClick(item)

    protected fun notifyError(error: SecondLayerError) {
        // Used as an expression over the enum, this when must cover every value, so a new error
        // value will not compile without a message.
        val message = when (error) {
            SecondLayerError.EMPTY_CATALOG -> R.string.second_layer_empty_catalog
        }
        onMessageError(context.getString(message))
    }
}
