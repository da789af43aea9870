/*
 * Connects a pick-up card view to its view model. getView builds the view through pickUpView and
 * registers a click handler. That handler passes the clicked Component on to
 * PickUpViewModel.onClick. The view model comes from the componentViewModel property delegate.
 */
package com.renretix.shoplist.view.component.pickup

import android.view.ViewGroup

import com.renretix.shoplist.alchemist.core.component.BaseComponent
import com.renretix.shoplist.alchemist.core.component.data.Component
import com.renretix.shoplist.alchemist.core.component.view.UIView
import com.renretix.shoplist.alchemist.core.lifecycle.componentViewModel

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview

@ExperimentalCoroutinesApi
@FlowPreview
internal class PickUpComponent(
    container: ViewGroup,
    attachToRoot: Boolean = false
) : BaseComponent<Component>(container, attachToRoot) {

    private val viewModel: PickUpViewModel by componentViewModel()

    override fun getView(container: ViewGroup, attachToRoot: Boolean): UIView<Component> {
        return pickUpView(container) {
            // The lambda argument is the Component that PickUpView passes to click when the card's
            // show-map action fires.
            setOnClick {
                viewModel.onClick(it)
            }
        }
    }
}
