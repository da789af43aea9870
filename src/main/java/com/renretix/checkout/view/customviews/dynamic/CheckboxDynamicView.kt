/*
 * Shows a checkbox whose label and initial state come from the component. Its checked state
 * switches the view model's form fields on and off. The checkbox also follows the view model's
 * fieldsCheckedStatus. When that status becomes false, the repository's dynamicUserBilling is
 * cleared. The injected CheckoutStateRepository decides the starting enable state when it already
 * holds billing entries.
 */
package com.renretix.checkout.view.customviews.dynamic

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.renretix.checkout.databinding.CheckoutDynamicCheckboxBinding
import com.renretix.checkout.databinding.CheckoutDynamicFormBinding
import com.renretix.checkout.services.dtos.DynamicComponent
import com.renretix.checkout.view.customviews.BaseDynamicComponent
import com.renretix.checkout.viewmodels.CheckoutBillingViewModel
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.models.checkout.CheckoutStateRepository
import org.koin.core.inject

/**
 * Checkbox component for checkout dynamic view.
 */
internal class CheckboxDynamicView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttrs: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttrs),
    DynamicView,
    PeyaKoinComponent {
    /**
     * Resolved lazily through Koin the first time it is accessed.
     */
    private val checkoutStateRepository: CheckoutStateRepository by inject()
    private val binding: CheckoutDynamicCheckboxBinding =
        CheckoutDynamicCheckboxBinding.inflate(LayoutInflater.from(context), this, true)

    private fun initCheckboxObservers(viewModel: CheckoutBillingViewModel, lifecycleOwner: LifecycleOwner) {
        // Null emissions are ignored. A false status unticks the box and replaces
        // dynamicUserBilling with a new empty map. After that, a later initChildView enables
        // fields only from the content value.
        viewModel.fieldsCheckedStatus.observe(lifecycleOwner) {
            it?.let { isValidForm ->
                binding.checkboxBillingDynamic.isChecked = isValidForm
                if (!isValidForm) {
                    checkoutStateRepository.dynamicUserBilling = mutableMapOf()
                }
            }
        }
    }

    override fun initChildView(dynamicComponent: BaseDynamicComponent, viewModel: CheckoutBillingViewModel) {
        val lifecycleOwner = context as LifecycleOwner
        binding.lifecycleOwner = lifecycleOwner
        val value = dynamicComponent.viewContent.value
        // Any value that is not a Boolean, including null, counts as unchecked.
        val isChecked = value as? Boolean ?: false
        binding.checkboxBillingDynamic.isChecked = isChecked
        binding.checkboxBillingDynamic.text = dynamicComponent.viewContent.label

        // Stored billing data takes precedence. With value false and a non-empty
        // dynamicUserBilling, fields are enabled even though the box shows unticked.
        if (checkoutStateRepository.dynamicUserBilling.isNotEmpty()) {
            viewModel.setEnableOrDisableFields(true)
        } else {
            viewModel.setEnableOrDisableFields(isChecked)
        }

        // The listener is attached after the initial isChecked is set, so that assignment does not
        // fire it. A later change made by the observer does fire it, so a false status also
        // disables the fields.
        binding.checkboxBillingDynamic.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setEnableOrDisableFields(isChecked)
        }
        initCheckboxObservers(viewModel, lifecycleOwner)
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
