/*
 * Declares the billing form's building blocks. For each kind of service component (input text,
 * checkbox, button), one method reads its configuration from a DynamicComponent and may return
 * null, and another gives the DynamicView that draws that kind. getBillingFormView gives the view
 * of the form itself.
 */
package com.renretix.checkout.view.customviews.dynamic

import android.content.Context
import com.renretix.checkout.services.dtos.DynamicComponent
import com.renretix.checkout.view.uimodels.ButtonDynamicConfiguration
import com.renretix.checkout.view.uimodels.CheckboxDynamicConfiguration
import com.renretix.checkout.view.uimodels.EditTextDynamicConfiguration

/**
 * Contract of BillingViewsImpl, the implementation the app binds for it.
 */
interface BillingViews {
    fun getInputTextDynamicConfiguration(dynamicComponent: DynamicComponent): EditTextDynamicConfiguration?
    fun getCheckboxDynamicConfiguration(dynamicComponent: DynamicComponent): CheckboxDynamicConfiguration?
    fun getButtonDynamicConfiguration(dynamicComponent: DynamicComponent): ButtonDynamicConfiguration?
    fun getBillingInputTextView(context: Context): DynamicView
    fun getBillingCheckboxView(context: Context): DynamicView
    fun getBillingButtonView(context: Context): DynamicView
    fun getBillingFormView(context: Context): DynamicView
}
