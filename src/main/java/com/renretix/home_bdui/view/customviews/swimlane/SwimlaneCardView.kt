/*
 * Binds a SwimlaneCardContent onto the swimlane_card layout. safeContent sets the title, tag,
 * avatar and main image from the content, then calls setupHorizontalStack last. That method
 * rebuilds the horizontal stack container from the content's list of network components, one child
 * view per entry.
 */
package com.renretix.home_bdui.view.customviews.swimlane

import android.view.ViewGroup
import com.renretix.baseui.extensions.load
import com.renretix.core.backendframework.entities.dtos.NetworkComponent
import com.renretix.core.backendframework.entities.mapping.asDomainComponent
import com.renretix.core.backendframework.ui.view.ContentView
import com.renretix.core.backendframework.ui.view.setOrDismiss
import com.renretix.home_bdui.R
import com.renretix.home_bdui.databinding.SwimlaneCardBinding
import com.renretix.home_bdui.services.dtos.SwimlaneCardContent

class SwimlaneCardView(
    container: ViewGroup,
    attachToRoot: Boolean = true
) : ContentView<SwimlaneCardContent, SwimlaneCardBinding>(container, R.layout.swimlane_card, attachToRoot = attachToRoot) {

    private fun setupHorizontalStack(stack: List<NetworkComponent>) {
        // Clearing first keeps a second bind from adding to the children of an earlier one. An
        // empty list leaves the container empty.
        viewDataBinding.horizontalStack.removeAllViews()

        for (component in stack) {
            val domainComponent = component.asDomainComponent()
            // The when has only an else branch, so every component type takes the same path. A
            // view is built for its type without attaching, rendered with the domain form, then
            // added in list order.
            when (component.componentType) {
                else -> {
                    val uiComponent = getComponent<com.renretix.core.backendframework.entities.domain.Component>(component.componentType, viewDataBinding.horizontalStack, false)
                    uiComponent.render(domainComponent)
                    viewDataBinding.horizontalStack.addView(uiComponent.view.root)
                }
            }
        }
    }

    override fun safeContent(content: SwimlaneCardContent) {
        viewDataBinding.cardTitle.setOrDismiss(content.title)
        viewDataBinding.tag.setOrDismiss(content.tag)
        viewDataBinding.avatar.load(content.avatarImage)
        viewDataBinding.mainImage.load(content.imageUrl)

        setupHorizontalStack(content.horizontalStack)
    }
}
