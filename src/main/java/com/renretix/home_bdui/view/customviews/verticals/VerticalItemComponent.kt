/*
 * Shows one vertical as a picture with a name, and reports clicks. getView builds a
 * VerticalItemView over item_vertical_view, which puts the ImageContent's image into verticalImage
 * and its title into verticalTitle. render draws the model through the base class, then sets the
 * root's click listener to pass that model to the ComponentEventViewModel.
 */
package com.renretix.home_bdui.view.customviews.verticals

import android.view.ViewGroup
import com.renretix.baseui.extensions.load
import com.renretix.core.backendframework.entities.domain.Component
import com.renretix.core.backendframework.entities.domain.content.ImageContent
import com.renretix.core.backendframework.ui.component.UIView
import com.renretix.core.backendframework.ui.component.UiComponent
import com.renretix.core.backendframework.ui.lifecycle.componentViewModel
import com.renretix.core.backendframework.ui.view.ContentView
import com.renretix.core.backendframework.viewmodels.ComponentEventViewModel
import com.renretix.home_bdui.R
import com.renretix.home_bdui.databinding.ItemVerticalViewBinding
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview

/** One vertical of the home's grid: its picture and name; a click follows its action. */
@ExperimentalCoroutinesApi
@FlowPreview
class VerticalItemComponent(container: ViewGroup, attachToRoot: Boolean = true) :
    UiComponent<Component>(container, attachToRoot) {

    private val viewModel by componentViewModel<ComponentEventViewModel>()

    override fun getView(container: ViewGroup, attachToRoot: Boolean): UIView<Component> =
        VerticalItemView(container, attachToRoot)

    override fun render(model: Component) {
        super.render(model)
        // Each render replaces the root's single click listener, so a click reports the model most
        // recently rendered.
        view.root.setOnClickListener { viewModel.itemClicked(model) }
    }
}

class VerticalItemView(container: ViewGroup, attachToRoot: Boolean = true) :
    ContentView<ImageContent, ItemVerticalViewBinding>(container, R.layout.item_vertical_view, attachToRoot = attachToRoot) {

    override fun safeContent(content: ImageContent) {
        viewDataBinding.verticalImage.load(content.image)
        // A null title becomes an empty string, so a reused view never keeps an old name.
        viewDataBinding.verticalTitle.text = content.title.orEmpty()
    }
}
