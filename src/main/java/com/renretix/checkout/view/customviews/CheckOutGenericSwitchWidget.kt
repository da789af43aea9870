/*
 * Provides a switch row whose title and description strings come from subclasses and whose enabled
 * state comes from a CheckoutGenericSwitchViewModel. The layout is inflated and attached when the
 * view is constructed. After that, init must be called to hand the view model to the binding, fill
 * both texts through getTitle and getDescription, and apply the enabled styling.
 */
package com.renretix.checkout.view.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.renretix.checkout.R
import com.renretix.checkout.businesslogic.viewmodels.CheckoutGenericSwitchViewModel
import com.renretix.checkout.databinding.CheckoutGenericSwitchRowBinding
import kotlin.jvm.JvmOverloads

abstract class CheckOutGenericSwitchWidget
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    ConstraintLayout(context, attrs, defStyle), CheckOutGenericWidget {
    // Created during construction, so it already exists when a subclass's own init blocks run.
    internal val binding: CheckoutGenericSwitchRowBinding =
        CheckoutGenericSwitchRowBinding.inflate(LayoutInflater.from(context), this, true)

    // Disabling makes the switch non-interactive and greys both texts with tertiary_hint; enabling
    // restores primary and secondary.
    private fun enabledView(viewModel: CheckoutGenericSwitchViewModel) {
        if (viewModel.isEnabled) {
            binding.genericSwitch.isEnabled = true
            binding.title.setTextColor(ContextCompat.getColor(context, R.color.primary))
            binding.description.setTextColor(ContextCompat.getColor(context, R.color.secondary))
        } else {
            binding.genericSwitch.isEnabled = false
            binding.title.setTextColor(ContextCompat.getColor(context, R.color.tertiary_hint))
            binding.description.setTextColor(ContextCompat.getColor(context, R.color.tertiary_hint))
        }
    }

    // Calling this again with another view model rebinds it and reapplies both texts and the
    // colours.
    fun init(viewModel: CheckoutGenericSwitchViewModel) {
        binding.viewModel = viewModel
        setDescription()
        setTitle()
        enabledView(viewModel)
    }

    override fun setDescription() {
        binding.description.text = getDescription()
    }

    override fun setTitle() {
        binding.title.text = getTitle()
    }

    // The subclass supplies these strings, and they are read each time setDescription or setTitle
    // runs.
    abstract fun getDescription(): String
    abstract fun getTitle(): String
}
