/*
 * Renders the age-restricted section message as a list cell and forwards taps on its validate-age
 * button to the handler set through onValidateAgeClick. The handler defaults to a no-op, so taps
 * before one is set do nothing.
 */
package com.renretix.shopdetail.cells.agevalidation

import android.view.View
import android.view.ViewGroup
import com.renretix.R
import com.renretix.agevalidation.AgeValidationViewModel
import com.renretix.baseui.components.adapters.renderer.ViewRenderer
import com.renretix.baseui.views.PeyaButton
import javax.inject.Inject

class AgeValidationRenderer @Inject constructor() :
    ViewRenderer<AgeValidationViewModel, View>(AgeValidationViewModel::class) {
    private var onValidateAgeClick: () -> Unit = {}

    override fun create(parent: ViewGroup): View =
        inflate(R.layout.age_restricted_section_message, parent)

    fun onValidateAgeClick(onClick: () -> Unit) {
        onValidateAgeClick = onClick
    }

    override fun bind(view: View, model: AgeValidationViewModel, position: Int) {
        view.findViewById<PeyaButton>(R.id.validateAgeButton).setOnClickListener {
            // The handler field is read at tap time, so a handler set after binding still gets the
            // click.
            onValidateAgeClick()
        }
    }
}
