/*
 * Wraps a programmatically built View as a UIView. The view is created once at construction from
 * the container's context, and each render forwards it with the component to the supplied lambda.
 */
package com.renretix.core.backendframework.ui.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.renretix.core.backendframework.entities.domain.Component
import com.renretix.core.backendframework.ui.component.UIView

open class CustomView<M : Component, V : View>(
    container: ViewGroup,
    build: (Context) -> V,
    private val renderer: (V, Component) -> Unit = { _, _ -> }
) : UIView<M>(container) {

    // This class never adds the view to container itself. Because the view is built eagerly, root
    // and customView are usable before any render.
    private val _view = build(container.context)

    override fun getContainerId(): Int {
        return root.id
    }

    val customView
        get() = _view

    override val root: View
        get() = _view

    override fun hide() {
        _view.visibility = View.GONE
    }

    override fun show() {
        _view.visibility = View.VISIBLE
    }

    override fun renderer(component: M) {
        renderer.invoke(_view, component)
    }

}
