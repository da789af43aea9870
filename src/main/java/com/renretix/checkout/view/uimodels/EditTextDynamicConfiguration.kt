/*
 * Describes a dynamic text input whose view content carries its value, name and placeholder, with
 * an optional list of actions supplied by the caller. The companion build applies a block to a
 * Builder, which passes its fields by name to the constructor.
 */
package com.renretix.checkout.view.uimodels

import com.renretix.checkout.services.dtos.Action
import com.renretix.checkout.services.dtos.DynamicComponent
import com.renretix.checkout.services.dtos.DynamicViewContent
import com.renretix.checkout.utils.DynamicComponentTypeEnum
import com.renretix.checkout.view.customviews.BaseDynamicComponent
import com.renretix.models.extensions.empty

class EditTextDynamicConfiguration(
    val dynamicId: String,
    val placeholder: String,
    val value: String,
    val name: String,
    private val actions: List<Action>?
) : BaseDynamicComponent(dynamicId, DynamicComponentTypeEnum.INPUT_TEXT) {

    /**
     * The first two slots stay null; value fills the third, name the fourth and placeholder the
     * fifth.
     */
    override fun getViewContent(): DynamicViewContent = DynamicViewContent(null, null, value, name, placeholder)

    override fun getActions(): List<Action>? = actions

    override fun getChildren(): List<DynamicComponent>? = null

    class Builder {
        var dynamicId: String = String.empty()
        var placeholder: String = String.empty()
        var value: String = String.empty()
        var name: String = String.empty()
        /**
         * Defaults to an empty list, so getActions returns null only when the block assigns null
         * explicitly.
         */
        var actions: List<Action>? = emptyList()

        fun build() = EditTextDynamicConfiguration(
            dynamicId = dynamicId,
            placeholder = placeholder,
            value = value,
            name = name,
            actions = actions
        )
    }

    companion object {
        fun build(block: Builder.() -> Unit) = Builder().apply(block).build()
    }
}
