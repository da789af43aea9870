package com.renretix.location_flows.bdui.core

/**
 * One component of the address form as the service describes it: the field it edits
 * ([inputType], a [FormComponentsType] value), how it shows ([componentType]: an input, an
 * autocomplete input or a read-only label), its label and whether it must be filled.
 */
data class FormContent(
    val inputType: String,
    val componentType: String? = null,
    val defaultLabel: String? = null,
    val required: Boolean = false,
    val maxLength: Int? = null
) {
    companion object {
        const val INPUT_TEXT = "INPUT_TEXT"
        const val AUTOCOMPLETE = "AUTOCOMPLETE"
        const val LABEL = "LABEL"
    }
}
