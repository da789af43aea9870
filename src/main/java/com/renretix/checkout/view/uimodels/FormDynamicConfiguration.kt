/*
 * Describes a dynamic form that carries only its title as view content and passes its nested
 * components and actions straight through. The companion build applies a block to a Builder, which
 * passes its fields by name to the constructor.
 */
package com.renretix.checkout.view.uimodels

import com.renretix.checkout.services.dtos.Action
import com.renretix.checkout.services.dtos.DynamicComponent
import com.renretix.checkout.services.dtos.DynamicViewContent
import com.renretix.checkout.utils.DynamicComponentTypeEnum
import com.renretix.checkout.view.customviews.BaseDynamicComponent
import com.renretix.models.extensions.empty

class FormDynamicConfiguration(
    val dynamicId: String,
    val title: String,
    private val children: List<DynamicComponent>?,
    private val actions: List<Action>?
) : BaseDynamicComponent(dynamicId, DynamicComponentTypeEnum.FORM) {

    /**
     * Only the first slot is filled; the form's fields come from getChildren, not from this
     * content.
     */
    override fun getViewContent(): DynamicViewContent = DynamicViewContent(title, null, null, null, null)

    override fun getActions(): List<Action>? = actions

    /**
     * The list is returned as given, so a null assigned in the builder reaches callers as null.
     */
    override fun getChildren(): List<DynamicComponent>? = children

    class Builder {
        var dynamicId: String = String.empty()
        var title: String = String.empty()
        /**
         * Both lists default to empty, so a form built without them reports no children and no
         * actions instead of null.
         */
        var children: List<DynamicComponent>? = emptyList()
        var actions: List<Action>? = emptyList()

        fun build() = FormDynamicConfiguration(
            dynamicId = dynamicId,
            title = title,
            children = children,
            actions = actions
        )
    }

    companion object {
        fun build(block: Builder.() -> Unit) = Builder().apply(block).build()
    }
}
