/*
 * Inflates a data-binding layout for a container on first use and renders components in two steps:
 * it optionally resizes the root view, then calls the supplied renderer with the binding. root,
 * getContainerId, hide and show all read viewDataBinding, so whichever of them is called first
 * triggers inflation.
 */
package com.renretix.core.backendframework.ui.view

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import com.renretix.core.backendframework.entities.domain.Component
import com.renretix.core.backendframework.ui.component.UIView

open class DataBindingView<M : Component, V : ViewDataBinding>(
    container: ViewGroup,
    @LayoutRes layout: Int,
    private val renderer: (V, M) -> Unit = { _, _ -> },
    attachToRoot: Boolean = true
) : UIView<M>(container) {

    // Uses the default synchronized lazy, so the layout is inflated at most once per instance.
    protected val viewDataBinding: V by lazy {
        container.inflate<V>(layout, attachToRoot)
    }

    override fun getContainerId(): Int {
        return root.id
    }

    override val root: View
        get() = viewDataBinding.root

    override fun hide() {
        root.visibility = View.GONE
    }

    override fun show() {
        root.visibility = View.VISIBLE
    }

    override fun renderer(component: M) {
        if (component.hasCustomSize()) {
            // Sizing failures are swallowed so that the renderer below still runs with the
            // layout's own size.
            try {
                // Existing layout params are resized in place so their parent-specific type,
                // margins and weights are kept; plain ViewGroup.LayoutParams are used only when none exist.
                val params = root.layoutParams
                if (params != null) {
                    params.width = component.width
                    params.height = component.height
                    // Reassigning the same object makes the view request a new layout pass.
                    // Changing the fields alone would not.
                    root.layoutParams = params
                } else {
                    root.layoutParams = ViewGroup.LayoutParams(
                        component.width,
                        component.height
                    )
                }
            } catch (e: Exception) {
            }
        }
        renderer.invoke(viewDataBinding, component)
    }

}
