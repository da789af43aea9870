package com.renretix.shoplist.alchemist.core.component.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.renretix.shoplist.alchemist.core.component.data.Component

/**
 * The view of a component shown by an existing custom view of the app: the factory builds it from the
 * container's context and bind sets it up once.
 */
abstract class CompatView<M : Component, V : View>(
    container: ViewGroup,
    factory: (Context) -> V,
    bind: V.() -> Unit = {}
) : UIView<Component>(container) {

    val customView: V = factory(container.context).apply(bind)

    override val root: View
        get() = customView

    override fun renderer(model: Component) = Unit
}
