/*
 * Shows one text field of the dynamic billing form, along with its mandatory rule and its error
 * display. initChildView must run first because it stores the component that the name, mandatory
 * and error lookups read later. It also fills the hint and initial text, clears the error on every
 * edit, and follows the view model's fieldsCheckedStatus to enable or disable the field. When the
 * component carries a "mandatory" action, it registers the field's name with the view model. Other
 * code reads the name and value, pushes errors through showInputTextError, and can prefill only an
 * empty field through setEditTextValue.
 */
package com.renretix.checkout.view.customviews.dynamic

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.renretix.checkout.databinding.CheckoutDynamicEditTextBinding
import com.renretix.checkout.databinding.CheckoutDynamicFormBinding
import com.renretix.checkout.services.dtos.DynamicComponent
import com.renretix.checkout.view.customviews.BaseDynamicComponent
import com.renretix.checkout.viewmodels.CheckoutBillingViewModel
import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.models.extensions.empty

class InputTextDynamicView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), DynamicView {

    private val binding = CheckoutDynamicEditTextBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Set by initChildView; any read before then throws UninitializedPropertyAccessException.
     */
    private lateinit var inputTextComponent: BaseDynamicComponent

    private fun addMandatoryField(item: BaseDynamicComponent, viewModel: CheckoutBillingViewModel) {
        val name = item.viewContent.name
        // Registers only fields that have both a mandatory action and a non-null name; an unnamed
        // mandatory field is never tracked.
        if (isEditTextMandatory() && name != null) {
            viewModel.addMandatoryFieldToList(name)
        }
    }

    private fun initInputTextObservers(viewModel: CheckoutBillingViewModel, lifecycleOwner: LifecycleOwner) {
        // Observed with the context's lifecycle, so updates stop when that owner is destroyed.
        viewModel.fieldsCheckedStatus.observe(
            lifecycleOwner,
            object : Observer<Any?> {
                override fun onChanged(value: Any?) {
                    (value as Boolean?)?.let {
                        binding.billingEditText.isEnabled = it
                        // false both disables the field and hides its error. true re-enables it
                        // but leaves error display as it is.
                        if (!it) {
                            binding.billingTextInput.isErrorEnabled = false
                        }
                    }
                }
            }
        )
    }

    private fun isEditTextMandatory(): Boolean {
        // Takes the first action whose type is "mandatory"; null actions count as not mandatory.
        val inputMandatoryAction = inputTextComponent.actions?.find { action ->
            action.type == "mandatory"
        }
        if (inputMandatoryAction?.type != null) {
            return true
        }
        return false
    }

    fun clearInputTextError() {
        binding.billingTextInput.error = null
    }

    fun getEditTextName(): String {
        return inputTextComponent.viewContent.name ?: String.empty()
    }

    fun getEditTextValue() = binding.billingEditText.text.toString()

    override fun initChildView(dynamicComponent: BaseDynamicComponent, viewModel: CheckoutBillingViewModel) {
        inputTextComponent = dynamicComponent
        val lifecycleOwner = context as LifecycleOwner
        binding.lifecycleOwner = lifecycleOwner
        val viewContentValue = dynamicComponent.viewContent.value ?: String.empty()
        binding.billingTextInput.hint = dynamicComponent.viewContent.placeholder
        // A value that is not a String shows as empty text. This runs before the watcher is added,
        // so it does not trigger the error clearing.
        binding.billingEditText.setText(if(viewContentValue is String) viewContentValue else String.empty())
        binding.billingEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // not implemented
            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Any edit clears the shown error, including programmatic setText from
                // setEditTextValue.
                clearInputTextError()
            }
            override fun afterTextChanged(s: Editable) {
                // not implemented
            }
        })
        initInputTextObservers(viewModel, lifecycleOwner)
        addMandatoryField(dynamicComponent, viewModel)
    }

    fun setEditTextValue(textValue: String) {
        // Only fills an empty field, so text the user typed is never overwritten.
        if (binding.billingEditText.text?.isEmpty().toNotNullable()) {
            binding.billingEditText.setText(textValue)
        }
    }

    fun showInputTextError(validationError: String) {
        // A non-empty message is shown as given. An empty one falls back to the mandatory action's
        // error text.
        if (validationError.isNotEmpty()) {
            binding.billingTextInput.isErrorEnabled = true
            binding.billingTextInput.error = validationError
        } else {
            val inputMandatoryAction = inputTextComponent.actions?.find { action ->
                action.type == "mandatory"
            }
            val errorMsg = inputMandatoryAction?.error
            errorMsg?.let {
                // A blank or missing fallback leaves the current error untouched.
                if(!it.isBlank()) {
                    binding.billingTextInput.isErrorEnabled = true
                    binding.billingTextInput.error = it
                }
            }
        }
    }

    /**
     * Text fields are built through initChildView, so this does nothing.
     */
    override fun initForm(
        dynamicComponent: DynamicComponent,
        binding: CheckoutDynamicFormBinding,
        viewModel: CheckoutBillingViewModel,
        isBaseForm: Boolean
    ) {
        // Not used in InputText
    }
}
