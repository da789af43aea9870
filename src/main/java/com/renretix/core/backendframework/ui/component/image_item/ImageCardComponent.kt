/*
 * Shows an image card for a Component and reports taps on its image to a component-scoped
 * ComponentEventViewModel. getView supplies ImageItemView to draw the content. render lets the
 * base class render first, then attaches the click handler to the card's image.
 */
package com.renretix.core.backendframework.ui.component.image_item

import android.view.ViewGroup
import android.widget.ImageView

import com.renretix.core.R
import com.renretix.core.backendframework.entities.domain.Component
import com.renretix.core.backendframework.ui.component.UIView
import com.renretix.core.backendframework.ui.component.UiComponent
import com.renretix.core.backendframework.ui.lifecycle.componentViewModel
import com.renretix.core.backendframework.viewmodels.ComponentEventViewModel

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview

@ExperimentalCoroutinesApi
@FlowPreview
open class ImageCardComponent(container: ViewGroup, attachToRoot: Boolean = true) :
    UiComponent<Component>(container,attachToRoot) {

    private val viewModel by componentViewModel<ComponentEventViewModel>()
    override fun getView(container: ViewGroup, attachToRoot: Boolean): UIView<Component> {
        return ImageItemView(container,attachToRoot)
    }

    override fun render(model: Component) {
        super.render(model)
        // Each render sets a new listener, which replaces the previous one, so a tap always
        // reports the most recently rendered model.
        view.root.findViewById<ImageView>(R.id.iv_image_card)
            .setOnClickListener {
                viewModel.itemClicked(model)
            }
    }

}
