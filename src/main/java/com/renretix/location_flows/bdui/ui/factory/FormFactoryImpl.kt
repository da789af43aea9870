package com.renretix.location_flows.bdui.ui.factory

import com.renretix.location_flows.bdui.core.FormComponentsType
import com.renretix.location_flows.bdui.core.FormContent
import com.renretix.location_flows.bdui.core.view.FormUiComponent
import com.renretix.location_flows.bdui.core.viewmodels.AddressFormViewModelBase
import com.renretix.location_flows.bdui.ui.components.InputTextFormComponent
import com.renretix.location_flows.bdui.ui.components.LabelFormComponent

/**
 * Components for the fields the app knows, in the service's order; an unknown field is left out.
 * A label shows its field; inputs and autocomplete inputs edit it.
 */
class FormFactoryImpl : FormFactory {
    override fun buildComponents(components: List<FormContent>, viewModel: AddressFormViewModelBase): List<FormUiComponent> =
        components.mapNotNull { content ->
            val type = FormComponentsType.from(content.inputType) ?: return@mapNotNull null
            when (content.componentType) {
                FormContent.LABEL -> LabelFormComponent(content, type, viewModel)
                else -> InputTextFormComponent(content, type, viewModel)
            }
        }
}
