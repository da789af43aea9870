/*
 * Shows the view model's value for its field as read-only text, or the service's default label
 * when that value is null. Later changes appear only when bindData is called again.
 */
package com.renretix.location_flows.bdui.ui.components

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.renretix.location_flows.bdui.core.FormComponentsType
import com.renretix.location_flows.bdui.core.FormContent
import com.renretix.location_flows.bdui.core.view.FormUiComponent
import com.renretix.location_flows.bdui.core.viewmodels.AddressFormViewModelBase
import com.renretix.location_flows.databinding.LocationFlowAddressFieldEmptyBinding

/**
 * A field the form shows but does not let the user change, such as the city of the point chosen.
 */
class LabelFormComponent(
    override val content: FormContent,
    private val type: FormComponentsType,
    private val viewModel: AddressFormViewModelBase
) : FormUiComponent {

    private var label: TextView? = null

    override fun createView(parent: ViewGroup): View =
        LocationFlowAddressFieldEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false).also {
            label = it.fieldLabel
            bindData()
        }.root

    override fun bindData() {
        // An empty, non-null value shows as empty and is not replaced by the label.
        label?.text = viewModel.getValue(type) ?: content.defaultLabel.orEmpty()
    }

    /**
     * Same rule as the text field, but nothing is marked on the view.
     */
    override fun isValid(): Boolean = !content.required || !viewModel.getValue(type).isNullOrBlank()
}
