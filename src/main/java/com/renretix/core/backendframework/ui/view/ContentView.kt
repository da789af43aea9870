/*
 * Binds a component's view through DataBindingView, then hands its content, typed as M, to the
 * Typed contract's safeContent.
 */
package com.renretix.core.backendframework.ui.view

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import com.renretix.core.backendframework.entities.domain.Component
import com.renretix.core.backendframework.entities.domain.Content
import com.renretix.core.backendframework.ui.view.safe.Typed

abstract class ContentView<M: Content, V: ViewDataBinding>(
    container: ViewGroup,
    @LayoutRes layout: Int,
    renderer: (V, Component) -> Unit = { _, _ -> },
    attachToRoot: Boolean = true
) : DataBindingView<Component, V>(container, layout, renderer, attachToRoot), Typed<M> {

    override fun renderer(component: Component) {
        super.renderer(component)
        (component.content as? M)?.apply {
            safeContent(this)
        }
    }
}
