/*
 * Wraps a ContactLessCheckoutWidget in a data-binding row. inflateLayout creates the widget and
 * adds it to the binding's contactlessContainer. bind runs the base binding and then initialises
 * the widget.
 */
package com.renretix.checkout.view.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.renretix.baseui.components.views.BaseDataBindingComponent
import com.renretix.checkout.databinding.CheckoutContactlessRowBinding
import com.renretix.checkout.view.uimodels.ContactLessItemConfiguration

class ContactLessCheckoutComponent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0,
) : BaseDataBindingComponent<ContactLessItemConfiguration, ContactLessItemConfiguration, CheckoutContactlessRowBinding>(
    context,
    attrs,
    defStyle
) {
    /**
     * Set inside inflateLayout; reading it before inflation throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var contactlessWidget: ContactLessCheckoutWidget

    init {
        // Fills the parent's width and wraps its content height.
        setLayoutParams(FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        defaultConfiguration()
    }

    override fun inflateLayout(from: LayoutInflater): CheckoutContactlessRowBinding {
        val binding = CheckoutContactlessRowBinding.inflate(from, this, true)
        contactlessWidget = ContactLessCheckoutWidget(context).apply {
            binding.contactlessContainer.addView(this)
        }
        return binding
    }

    override fun bind(model: ContactLessItemConfiguration) {
        super.bind(model)
        // Re-reads the switch state from the widget's view model on each bind.
        contactlessWidget.init()
    }
}
