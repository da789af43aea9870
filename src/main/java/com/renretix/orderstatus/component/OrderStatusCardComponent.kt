package com.renretix.orderstatus.component

import android.view.ViewGroup
import com.renretix.core.backendframework.entities.domain.Component
import com.renretix.core.backendframework.ui.component.UiComponent
import com.renretix.core.backendframework.ui.component.UIView

/**
 * The home's order status card: the carousel of the user's orders in progress, which fetches the
 * orders on each render.
 */
internal class OrderStatusCardComponent(
    container: ViewGroup,
    attachToRoot: Boolean = true
) : UiComponent<Component>(container, attachToRoot) {

    override fun getView(container: ViewGroup, attachToRoot: Boolean): UIView<Component> =
        OrderStatusCarouselView<Component>(container = container, attachToRoot = attachToRoot, context = container.context)
}
