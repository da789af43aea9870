/*
 * Connects the carousel view to its view model. The view reports a view-all tap along with the
 * rendered Component, and this component forwards it to CarouselViewModel.onViewAllClicked.
 */
package com.renretix.shoplist.alchemist.ui.component.carousel

import android.view.ViewGroup

import com.renretix.shoplist.alchemist.core.component.BaseComponent
import com.renretix.shoplist.alchemist.core.component.data.Component
import com.renretix.shoplist.alchemist.core.component.view.UIView
import com.renretix.shoplist.alchemist.core.lifecycle.componentViewModel

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview

@ExperimentalCoroutinesApi
@FlowPreview
open class CarouselComponent(container: ViewGroup, attachToRoot: Boolean = false) :
    BaseComponent<Component>(container, attachToRoot) {
    /**
     * The lambda reads viewModel only when a tap happens, not when the view is built, so the
     * delegate being declared after this method does not matter.
     */
    override fun getView(container: ViewGroup, attachToRoot: Boolean): UIView<Component> =
        CarouselView(container, attachToRoot) {
            viewModel.onViewAllClicked(it)
        }

    private val viewModel: CarouselViewModel by componentViewModel()
}
