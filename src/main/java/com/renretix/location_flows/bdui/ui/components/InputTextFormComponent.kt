/*
 * createView inflates the autocomplete or plain layout, puts the label as hint, and pushes each
 * edit into the view model; bindData pulls the view model's value back into the field. isValid
 * checks the view model's value, not the text shown, and marks the field with an error.
 */
package com.renretix.location_flows.bdui.ui.components

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import com.renretix.location_flows.R
import com.renretix.location_flows.bdui.core.FormComponentsType
import com.renretix.location_flows.bdui.core.FormContent
import com.renretix.location_flows.bdui.core.view.FormUiComponent
import com.renretix.location_flows.bdui.core.viewmodels.AddressFormViewModelBase
import com.renretix.location_flows.databinding.LocationFlowAddressFieldAutocompleteBinding
import com.renretix.location_flows.databinding.LocationFlowAddressFieldInputTextBinding
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * A text field of the form: what is typed becomes the form's value for the field; a required
 * field left blank is not valid and says so.
 */
class InputTextFormComponent(
    override val content: FormContent,
    private val type: FormComponentsType,
    private val viewModel: AddressFormViewModelBase
) : FormUiComponent {

    private var input: TextInputEditText? = null

    override fun createView(parent: ViewGroup): View {
        val inflater = LayoutInflater.from(parent.context)
        val (root, field) = if (content.componentType == FormContent.AUTOCOMPLETE) {
            LocationFlowAddressFieldAutocompleteBinding.inflate(inflater, parent, false).let { it.root to it.fieldInput }
        } else {
            LocationFlowAddressFieldInputTextBinding.inflate(inflater, parent, false).let { it.root to it.fieldInput }
        }
        // Walks up the field's parents to the nearest TextInputLayout. When one exists the hint
        // goes on the layout, otherwise on the field.
        val inputLayout = generateSequence(field.parent) { it.parent }.filterIsInstance<TextInputLayout>().firstOrNull()
        if (inputLayout != null) inputLayout.hint = content.defaultLabel else field.hint = content.defaultLabel
        // Registered before bindData runs, so a setText there also calls setValue, with the value
        // it just read.
        field.doAfterTextChanged { viewModel.setValue(type, it?.toString()) }
        input = field
        bindData()
        return root
    }

    override fun bindData() {
        input?.let { field ->
            val value = viewModel.getValue(type).orEmpty()
            // Compared first so rebinding an unchanged value does not reset the text and cursor or
            // fire the listener.
            if (field.text?.toString() != value) field.setText(value)
        }
    }

    override fun isValid(): Boolean {
        val valid = !content.required || !viewModel.getValue(type).isNullOrBlank()
        // A valid field has its error cleared. Before createView there is no input, so only the
        // result counts.
        input?.error = if (valid) null else input?.context?.getString(R.string.location_flow_field_required)
        return valid
    }
}
