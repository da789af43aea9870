/*
 * Shows a swimlane card and reports clicks on it. getView builds a SwimlaneCardView. Each render
 * draws the model through the base class, then points the root's click listener at the component's
 * ComponentEventViewModel.
 */
package com.renretix.home_bdui.view.customviews.swimlane

import android.view.ViewGroup
import com.renretix.core.backendframework.entities.domain.Component
import com.renretix.core.backendframework.ui.component.UIView
import com.renretix.core.backendframework.ui.component.UiComponent
import com.renretix.core.backendframework.ui.lifecycle.componentViewModel
import com.renretix.core.backendframework.viewmodels.ComponentEventViewModel
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview

/** A card of a home swimlane (a shop or a promotion); a click follows its action. */
@ExperimentalCoroutinesApi
@FlowPreview
class SwimlaneCardComponent(container: ViewGroup, attachToRoot: Boolean = true) :
    UiComponent<Component>(container, attachToRoot) {

    private val viewModel by componentViewModel<ComponentEventViewModel>()

    override fun getView(container: ViewGroup, attachToRoot: Boolean): UIView<Component> =
        SwimlaneCardView(container, attachToRoot)

    override fun render(model: Component) {
        super.render(model)
        // A view keeps only one click listener, so each render replaces the previous one and a
        // click reports the model last rendered.
        view.root.setOnClickListener { viewModel.itemClicked(model) }
    }
}
