package com.renretix.location_flows.bdui.core.view

import android.view.View
import android.view.ViewGroup
import com.renretix.location_flows.bdui.core.FormContent

/**
 * A component of the address form: its view is made for the screen's field list, shows the
 * form's value for its field ([bindData]) and tells whether that value may be saved ([isValid]).
 */
interface FormUiComponent {
    val content: FormContent

    fun createView(parent: ViewGroup): View

    fun bindData()

    fun isValid(): Boolean
}
