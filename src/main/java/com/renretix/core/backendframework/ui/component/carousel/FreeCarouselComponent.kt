/*
 * Hooks the free-scrolling carousel into the component framework by building a FreeCarouselView
 * for the container, with attachToRoot passed through and defaulting to true.
 */
package com.renretix.core.backendframework.ui.component.carousel

import android.view.ViewGroup
import com.renretix.core.backendframework.entities.domain.Component
import com.renretix.core.backendframework.ui.component.UIView
import com.renretix.core.backendframework.ui.component.UiComponent

class FreeCarouselComponent(
    container: ViewGroup,
    attachToRoot: Boolean = true
) : UiComponent<Component>(container, attachToRoot) {

    override fun getView(container: ViewGroup, attachToRoot: Boolean): UIView<Component> =
        FreeCarouselView(container, attachToRoot)
}
