/*
 * Turns a DynamicComponent into a typed configuration for an input text, checkbox or button, and
 * builds the matching billing view for each kind. Each configuration method returns null when
 * required content is missing or has the wrong type, so callers must handle null. The class holds
 * no state. The configuration methods and the view factories do not call each other.
 */
package com.renretix.checkout.view.customviews.dynamic

import android.content.Context
import com.renretix.checkout.services.dtos.DynamicComponent
import com.renretix.checkout.view.uimodels.ButtonDynamicConfiguration
import com.renretix.checkout.view.uimodels.CheckboxDynamicConfiguration
import com.renretix.checkout.view.uimodels.EditTextDynamicConfiguration
import com.renretix.models.extensions.empty

/**
 * Defines models and factory of the billings custom views.
 */
internal class BillingViewsImpl : BillingViews {

    /**
     * Returns null unless placeholder and name are non-null and value is a String. For example, a
     * value of 5 or null yields null. The actions are passed to the builder unchanged and are not
     * checked.
     */
    override fun getInputTextDynamicConfiguration(dynamicComponent: DynamicComponent): EditTextDynamicConfiguration? {
        val placeHolder = dynamicComponent.content.placeholder
        val value = dynamicComponent.content.value
        val name = dynamicComponent.content.name

        return if (placeHolder != null && value is String
                && name != null
        ) {
            EditTextDynamicConfiguration.Builder().apply {
                this.dynamicId = dynamicComponent.id
                this.placeholder = placeHolder
                this.value = value
                this.name = name
                this.actions = dynamicComponent.actions
            }.build()
        } else null
    }

    /**
     * Requires a non-null label and a Boolean value. A value of "true" given as a String is
     * rejected, and null is returned.
     */
    override fun getCheckboxDynamicConfiguration(dynamicComponent: DynamicComponent): CheckboxDynamicConfiguration? {
        val label = dynamicComponent.content.label
        val value = dynamicComponent.content.value

        return if (label != null && value is Boolean) {
            CheckboxDynamicConfiguration.Builder().apply {
                this.dynamicId = dynamicComponent.id
                this.label = label
                this.value = value
            }.build()
        } else null
    }

    override fun getButtonDynamicConfiguration(dynamicComponent: DynamicComponent): ButtonDynamicConfiguration? {
        val title = dynamicComponent.content.title
        // url and method may come from different actions: url from the first action with a
        // non-null url, method from the first action with a non-null method.
        val url: String? = dynamicComponent.actions?.find { it.url != null }?.url
        // When no action has a method, this falls back to String.empty(), so method is never null.
        val method: String = dynamicComponent.actions?.find { it.method != null }?.method ?: String.empty()

        // Only title and url decide whether a configuration is built; a missing method never
        // causes null.
        return if (title != null && url != null) {
            ButtonDynamicConfiguration.Builder().apply {
                this.dynamicId = dynamicComponent.id
                this.title = title
                this.url = url
                this.method = method
            }.build()
        } else null
    }

    /**
     * Each view factory creates a new view on every call and does not reuse views.
     */
    override fun getBillingInputTextView(context: Context): DynamicView {
        return InputTextDynamicView(context)
    }

    override fun getBillingCheckboxView(context: Context): DynamicView {
        return CheckboxDynamicView(context)
    }

    override fun getBillingButtonView(context: Context): DynamicView {
        return ButtonDynamicView(context)
    }

    override fun getBillingFormView(context: Context): DynamicView {
        return FormDynamicView(context)
    }
}
