/*
 * Describes a dynamic checkbox whose label and boolean value travel in its view content, with no
 * actions and no children. The companion build applies a block to a Builder, which passes its
 * fields by name to the constructor.
 */
package com.renretix.checkout.view.uimodels

import com.renretix.checkout.services.dtos.Action
import com.renretix.checkout.services.dtos.DynamicComponent
import com.renretix.checkout.services.dtos.DynamicViewContent
import com.renretix.checkout.utils.DynamicComponentTypeEnum
import com.renretix.checkout.view.customviews.BaseDynamicComponent
import com.renretix.models.extensions.empty

class CheckboxDynamicConfiguration(
    val dynamicId: String,
    val label: String,
    val value: Boolean
) : BaseDynamicComponent(dynamicId, DynamicComponentTypeEnum.CHECKBOX) {

    /**
     * The label goes in the second slot and the Boolean in the third, the slot the button fills
     * with a String, so that slot's type depends on the component.
     */
    override fun getViewContent(): DynamicViewContent = DynamicViewContent(null, label, value, null, null)

    /**
     * Returns null rather than an empty list, unlike the builder defaults of the input and form
     * components.
     */
    override fun getActions(): List<Action>? = null

    override fun getChildren(): List<DynamicComponent>? = null

    class Builder {
        var dynamicId: String = String.empty()
        var label: String = String.empty()
        /**
         * The value stays false unless the block sets it.
         */
        var value: Boolean = false

        fun build() = CheckboxDynamicConfiguration(
            dynamicId = dynamicId,
            label = label,
            value = value
        )
    }

    companion object {
        fun build(block: Builder.() -> Unit) = Builder().apply(block).build()
    }
}
