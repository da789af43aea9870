/*
 * Green option widget for the cart that inflates its layout into itself at construction. init
 * binds a view model, fills in localized texts and wires the switch, so toggling it updates the
 * checkout state and sends tracking. The switch does nothing until init has been called.
 */
package com.renretix.cart.greenwidget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.renretix.R
import com.renretix.checkout.businesslogic.tracking.GreenWidgetTracking
import com.renretix.checkout.businesslogic.viewmodels.GreenWidgetViewModel
import com.renretix.databinding.CartGreenOptionBinding
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.extensions.empty
import com.renretix.utils.LocaleUtil

import kotlin.jvm.JvmOverloads

import org.koin.core.inject

@Deprecated("Move this to checkout or OrderCommon")
class GreenWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle), PeyaKoinComponent {
    /**
     * Resolved through Koin on first access, which happens in the switch listener.
     */
    private val checkoutStateRepository: CheckoutStateRepository by inject()

    private val binding = CartGreenOptionBinding.inflate(LayoutInflater.from(context), this, true)

    fun init(viewModel: GreenWidgetViewModel) {
        binding.vm = viewModel
        binding.greenDescription.text =
            LocaleUtil.getInstance().getLocalizedResources(context).getString(R.string.less_garbage)
        binding.greenTitle.text =
            LocaleUtil.getInstance().getLocalizedResources(context).getString(R.string.add_disposables)
        // The initial state is set before the listener is attached, so it neither updates state
        // nor sends tracking.
        binding.greenSwitch.isChecked = viewModel.getConfigFromNotes()
        binding.greenSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.updateGreenCheckOutState(isChecked)
            GreenWidgetTracking.trackGreenChosen(checkoutStateRepository, viewModel)
        }
        // Runs on every init and stores the result of replaceNote called with an empty string.
        viewModel.updateGreenNotes(viewModel.replaceNote(String.empty()))
    }
}
