/*
 * Builds a billing form at runtime from a DynamicComponent tree. initForm sets the binding's
 * lifecycle owner from the context, sets the toolbar title for the base form only, and then walks
 * the component's children. Each checkbox, input text or button child gets a configuration and a
 * view from the injected BillingViews. That view is initialised with the shared
 * CheckoutBillingViewModel and appended to the binding's billingContainer. A nested form child
 * adds its own children into that same binding, so nested forms flatten into one container.
 * Children whose configuration resolves to null, and types not handled here, add nothing.
 */
package com.renretix.checkout.view.customviews.dynamic

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.renretix.checkout.databinding.CheckoutDynamicFormBinding
import com.renretix.checkout.services.dtos.DynamicComponent
import com.renretix.checkout.utils.DynamicComponentTypeEnum
import com.renretix.checkout.view.customviews.BaseDynamicComponent
import com.renretix.checkout.view.uimodels.ButtonDynamicConfiguration
import com.renretix.checkout.view.uimodels.CheckboxDynamicConfiguration
import com.renretix.checkout.view.uimodels.EditTextDynamicConfiguration
import com.renretix.checkout.viewmodels.CheckoutBillingViewModel
import com.renretix.di.core.PeyaKoinComponent

class FormDynamicView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), DynamicView, PeyaKoinComponent {

    /**
     * Inflates and attaches this view's own layout; initForm, however, works on the binding it is
     * handed, which for nested forms is the caller's.
     */
    private val binding = CheckoutDynamicFormBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Resolved from Koin on first access; NONE mode does no locking, so first access is expected
     * on a single thread such as the UI thread.
     */
    private val billingViews: BillingViews by lazy(LazyThreadSafetyMode.NONE) { getKoin().get() }

    /**
     * last is true only when this button is the final child of its parent list, not merely the
     * final button.
     */
    private fun addDynamicButton(item: DynamicComponent, viewModel: CheckoutBillingViewModel, binding: CheckoutDynamicFormBinding, last: Boolean) {
        val buttonConfiguration: ButtonDynamicConfiguration? = billingViews.getButtonDynamicConfiguration(item)
        buttonConfiguration?.let {
            val billingButton = billingViews.getBillingButtonView(context)
            billingButton.initChildView(it, viewModel)
            // Example: for children [inputText, button], the button is wrapped. For [button,
            // checkbox], the button is added plainly.
            if (last) {
                // The last button is pinned to the bottom of its own container
                val relativeLayout = RelativeLayout(context)
                val layoutParams = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                }
                // The wrapper spans the container width and keeps its own height, with the button
                // aligned to its bottom.
                relativeLayout.addView(billingButton as View?, layoutParams)
                binding.billingContainer.addView(relativeLayout)
            } else {
                binding.billingContainer.addView(billingButton as View?)
            }
        }
    }

    private fun addDynamicCheckbox(item: DynamicComponent, viewModel: CheckoutBillingViewModel, binding: CheckoutDynamicFormBinding) {
        val checkboxConfiguration: CheckboxDynamicConfiguration? = billingViews.getCheckboxDynamicConfiguration(item)
        checkboxConfiguration?.let {
            val billingCheckbox = billingViews.getBillingCheckboxView(context)
            billingCheckbox.initChildView(it, viewModel)
            val checkBoxView = billingCheckbox as View
            // Tags the checkbox with its dynamicId so it can be located inside the shared
            // container by that id.
            checkBoxView.tag = checkboxConfiguration.dynamicId
            binding.billingContainer.addView(checkBoxView)
        }
    }

    private fun addDynamicInputText(item: DynamicComponent, viewModel: CheckoutBillingViewModel, binding: CheckoutDynamicFormBinding) {
        val inputTextConfiguration: EditTextDynamicConfiguration? = billingViews.getInputTextDynamicConfiguration(item)
        inputTextConfiguration?.let {
            val billingInputTextView = billingViews.getBillingInputTextView(context)
            billingInputTextView.initChildView(it, viewModel)
            val inputTextView = billingInputTextView as View
            // Tags the field with its name; a component without a name leaves the tag null.
            inputTextView.tag = inputTextConfiguration.viewContent.name
            binding.billingContainer.addView(inputTextView)
        }
    }

    /**
     * Children are appended in list order, so their order sets the on-screen order in
     * billingContainer.
     */
    private fun initChildrenList(item: DynamicComponent, binding: CheckoutDynamicFormBinding, viewModel: CheckoutBillingViewModel) {
        // Null or empty children add nothing and leave the container unchanged.
        if (!item.children.isNullOrEmpty()) {
            item.children?.forEach { childComponent: DynamicComponent ->
                when (childComponent.componentType) {
                    DynamicComponentTypeEnum.FORM.componentType -> {
                        // The nested form view is only used to recurse and is never attached
                        // itself. Example: [inputText, form{checkbox}, button] yields inputText,
                        // checkbox, button in one container.
                        val billingForm = billingViews.getBillingFormView(context)
                        // isBaseForm false keeps the toolbar title from being overwritten by the
                        // nested form.
                        billingForm.initForm(childComponent, binding, viewModel, false)
                    }
                    DynamicComponentTypeEnum.CHECKBOX.componentType -> {
                        addDynamicCheckbox(childComponent, viewModel, binding)
                    }
                    DynamicComponentTypeEnum.INPUT_TEXT.componentType -> {
                        addDynamicInputText(childComponent, viewModel, binding)
                    }
                    DynamicComponentTypeEnum.BUTTON.componentType -> {
                        // The last-child test uses equals, so a child equal to the final element
                        // is also treated as last.
                        addDynamicButton(childComponent, viewModel, binding, item.children!!.last() == childComponent)
                    }
                }
            }
        }
    }

    /**
     * Forms are built through initForm, so this entry point does nothing.
     */
    override fun initChildView(dynamicComponent: BaseDynamicComponent, viewModel: CheckoutBillingViewModel) {
        // not used in form
    }

    override fun initForm(
        dynamicComponent: DynamicComponent,
        binding: CheckoutDynamicFormBinding,
        viewModel: CheckoutBillingViewModel,
        isBaseForm: Boolean
    ) {
        // The view's context must be a LifecycleOwner; any other context makes this cast throw
        // ClassCastException.
        binding.lifecycleOwner = context as LifecycleOwner
        if(isBaseForm) {
            binding.customPrimaryToolbar.title = dynamicComponent.content.title
        }
        initChildrenList(dynamicComponent, binding, viewModel)
    }
}
