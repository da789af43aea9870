/*
 * Describes a dynamic button whose view content carries only its title and whose single action
 * pairs the method string with the url. The companion build applies a block to a Builder, which
 * passes its fields by name to the constructor.
 */
package com.renretix.checkout.view.uimodels

import com.renretix.checkout.services.dtos.Action
import com.renretix.checkout.services.dtos.DynamicComponent
import com.renretix.checkout.services.dtos.DynamicViewContent
import com.renretix.checkout.utils.DynamicComponentTypeEnum
import com.renretix.checkout.view.customviews.BaseDynamicComponent
import com.renretix.models.extensions.empty

class ButtonDynamicConfiguration(
    val dynamicId: String,
    val title: String,
    val url: String,
    val method: String
) : BaseDynamicComponent(dynamicId, DynamicComponentTypeEnum.BUTTON) {

    // The button text travels in the content's third (value) slot
    override fun getViewContent(): DynamicViewContent = DynamicViewContent(null, null, title, null, null)

    /**
     * Each call creates a new one-element list, with method in the Action's third slot, url in its
     * sixth and the rest null.
     */
    override fun getActions(): List<Action>? = listOf(Action(null, null, method, null, null, url))

    /**
     * A button never nests components, so this is always null.
     */
    override fun getChildren(): List<DynamicComponent>? = null

    class Builder {
        /**
         * Every field starts from String.empty(), so a block that sets nothing still builds a
         * button, and its action carries those defaults.
         */
        var dynamicId: String = String.empty()
        var title: String = String.empty()
        var url: String = String.empty()
        var method: String = String.empty()

        fun build() = ButtonDynamicConfiguration(
            dynamicId = dynamicId,
            title = title,
            url = url,
            method = method
        )
    }

    companion object {
        fun build(block: Builder.() -> Unit) = Builder().apply(block).build()
    }
}
