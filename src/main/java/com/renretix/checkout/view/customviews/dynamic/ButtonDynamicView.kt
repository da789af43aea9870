/*
 * Shows a button whose text comes from the component's content. A click closes the keyboard and
 * asks the view model to check mandatory fields, passing the first action's url. The button is
 * enabled or disabled by the view model's fieldsCheckedStatus. initChildView must be called with a
 * context that is a LifecycleOwner. initForm does nothing for this view.
 */
package com.renretix.checkout.view.customviews.dynamic

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.renretix.baseui.utils.KeyboardUtils
import com.renretix.checkout.databinding.CheckoutDynamicButtonBinding
import com.renretix.checkout.databinding.CheckoutDynamicFormBinding
import com.renretix.checkout.services.dtos.DynamicComponent
import com.renretix.checkout.view.customviews.BaseDynamicComponent
import com.renretix.checkout.viewmodels.CheckoutBillingViewModel
import com.renretix.models.extensions.empty

/**
 * Button component for checkout dynamic view.
 */
internal class ButtonDynamicView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttrs: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttrs), DynamicView {
    /**
     * Inflated with attachToRoot set to true, so the layout becomes a child of this
     * ConstraintLayout when the view is constructed.
     */
    private val binding: CheckoutDynamicButtonBinding =
        CheckoutDynamicButtonBinding.inflate(LayoutInflater.from(context), this, true)

    private fun initButtonObservers(viewModel: CheckoutBillingViewModel, lifecycleOwner: LifecycleOwner) {
        // Null emissions are ignored and leave the enabled state unchanged. true enables the
        // button and false disables it.
        viewModel.fieldsCheckedStatus.observe(lifecycleOwner) {
            it?.let { isValidForm ->
                binding.dynamicButtonAccept.isEnabled = isValidForm
            }
        }
    }

    /**
     * Initialize the button logics.
     */
    override fun initChildView(dynamicComponent: BaseDynamicComponent, viewModel: CheckoutBillingViewModel) {
        // The cast throws ClassCastException if the view's context is not itself a LifecycleOwner.
        val lifecycleOwner = context as LifecycleOwner
        binding.lifecycleOwner = lifecycleOwner
        val value = dynamicComponent.viewContent.value
        // Any value that is not a String, including null, sets the text to String.empty().
        binding.dynamicButtonAccept.text = value as? String ?: String.empty()
        // Only the first action is used. When there are no actions or its url is null,
        // checkMandatoryFields receives null.
        val actionData = dynamicComponent.actions?.firstOrNull()

        binding.dynamicButtonAccept.setOnClickListener {
            KeyboardUtils.closeKeyboard(context)
            viewModel.checkMandatoryFields(actionData?.url)
        }

        // Each call to initChildView registers one more observer on fieldsCheckedStatus, while the
        // click listener is replaced.
        initButtonObservers(viewModel, lifecycleOwner)
    }

    override fun initForm(
        dynamicComponent: DynamicComponent,
        binding: CheckoutDynamicFormBinding,
        viewModel: CheckoutBillingViewModel,
        isBaseForm: Boolean
    ) {
        // no use
    }
}
