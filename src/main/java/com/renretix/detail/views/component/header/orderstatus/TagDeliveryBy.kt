/*
 * A custom view that shows a DeliveryByUiModel in a data-bound tag layout. Construction sets
 * wrap-content layout params and runs defaultConfiguration. setOnClick stores the click callback.
 * bind copies the model's values into the binding and then calls notifyChange. The click listener
 * reads onClickAction when the tag is clicked, so calling setOnClick after bind still takes
 * effect.
 */
package com.renretix.detail.views.component.header.orderstatus

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.renretix.baseui.components.adapters.FrameLayoutDataBinding
import com.renretix.detail.businesslogic.utils.FlavorResourcesManager
import com.renretix.detail.databinding.LayoutTagDeliveryByBinding
import com.renretix.di.core.PeyaKoinComponent
import org.koin.core.inject

internal class TagDeliveryBy @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayoutDataBinding<DeliveryByUiModel, DeliveryByUiModel, LayoutTagDeliveryByBinding>(
    context,
    attrs,
    defStyleAttr
),
    PeyaKoinComponent {

    /**
     * Resolved through Koin the first time it is accessed, which happens in bind.
     */
    private val flavorResourcesManager: FlavorResourcesManager by inject()

    /**
     * Starts as a no-op, so clicks before setOnClick do nothing.
     */
    private var onClickAction: (DeliveryByUiModel) -> Unit = {}

    init {
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        defaultConfiguration()
    }

    override fun setOnClick(onClickAction: (DeliveryByUiModel) -> Unit) {
        this.onClickAction = onClickAction
    }

    override fun bind(model: DeliveryByUiModel) {
        // The binding's flag is the inverse of tagStyle, so tagStyle false shows the vendor
        // variant.
        binding.vendorDelivery = !model.tagStyle
        binding.message = context.getString(model.message)
        binding.onTagClick = View.OnClickListener {
            // Passes the model captured by this bind call, so each bind replaces the listener with
            // one for the new model.
            onClickAction.invoke(model)
        }
        binding.iconImage = ContextCompat.getDrawable(context, flavorResourcesManager.getAppIcon())
        // Refreshes every bound field at once after all values are set.
        binding.notifyChange()
    }

    override fun inflateLayout(): LayoutTagDeliveryByBinding {
        // Passing true attaches the inflated layout to this view as its child.
        return LayoutTagDeliveryByBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
