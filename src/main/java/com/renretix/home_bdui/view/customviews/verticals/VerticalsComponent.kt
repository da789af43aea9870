package com.renretix.home_bdui.view.customviews.verticals

import android.view.ViewGroup
import com.renretix.core.backendframework.entities.domain.Component
import com.renretix.core.backendframework.ui.component.UIView
import com.renretix.core.backendframework.ui.component.UiComponent

/** The home's grid of verticals: each child is shown by the component of its own type, three to a row. */
class VerticalsComponent(container: ViewGroup, attachToRoot: Boolean = true) :
    UiComponent<Component>(container, attachToRoot) {

    override fun getView(container: ViewGroup, attachToRoot: Boolean): UIView<Component> =
        VerticalsFlexView(container, attachToRoot)
}
