package com.renretix.location_flows.bdui.ui.factory

import com.renretix.location_flows.bdui.core.FormContent
import com.renretix.location_flows.bdui.core.view.FormUiComponent
import com.renretix.location_flows.bdui.core.viewmodels.AddressFormViewModelBase

/**
 * Turns the service's description of the form into its components.
 */
interface FormFactory {
    fun buildComponents(components: List<FormContent>, viewModel: AddressFormViewModelBase): List<FormUiComponent>
}
