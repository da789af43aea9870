/*
 * Adapts PickUpCardComponent to the CompatView contract. The factory creates the card, and the
 * bind step fills it with a new, default PickUpCardUiModel. On every render, a listener is
 * attached to the card. Its show-map action invokes click with the Component being rendered, so
 * the owner's onClick handler receives it. Remove events do nothing.
 */
package com.renretix.shoplist.view.component.pickup

import android.annotation.SuppressLint
import android.view.ViewGroup

import com.renretix.shoplist.alchemist.core.component.data.Component
import com.renretix.shoplist.alchemist.core.component.view.CompatView
import com.renretix.shoplist.view.customviews.PickUpCardComponent
import com.renretix.shoplist.view.uimodels.PickUpCardUiModel

@SuppressLint("ViewConstructor")
internal class PickUpView(
    container: ViewGroup
) : CompatView<Component, PickUpCardComponent>(
    container,
    factory = { PickUpCardComponent(it) },
    bind = { bind(PickUpCardUiModel()) }
) {

    override fun renderer(component: Component) {
        super.renderer(component)
        // The listener captures the component from this renderer call, so a map tap reports that
        // component.
        customView.addOnPickUpCardComponentInteraction(object :
            PickUpCardComponent.PickUpCardComponentInteraction {
            override fun onShowMap() {
                click.invoke(component)
            }

            override fun onRemove() {
                /* Nothing */
            }
        })
    }
}

// Builds a PickUpView and applies the given configuration block to it.
internal fun pickUpView(
    container: ViewGroup,
    block: PickUpView.() -> Unit = {}
): PickUpView = PickUpView(container).apply(block)
