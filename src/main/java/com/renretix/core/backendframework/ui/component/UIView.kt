package com.renretix.core.backendframework.ui.component

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * Class to UI representation of a Component.
 *
 * @param container  Parent of the Component UI view.
 * @param T Specification of Component State to display.
 */
abstract class UIView<in T : ComponentState>(val container: ViewGroup) : ComponentBuilder {

    /**
     * Must be a view id resource.
     */
    @IdRes
    abstract fun getContainerId(): Int

    /**
     * Each instance gets its own pool; assigning a shared pool lets nested RecyclerViews reuse
     * view holders.
     */
    var recyclerPool: RecyclerView.RecycledViewPool = RecyclerView.RecycledViewPool()

    /**
     * Inflate a view from a binding into this container
     *
     * @param layout Id of the component layout.
     * @param attachToRoot Indicates whether the inflated hierarchy is attached to the root view
     * @return an Object that represents inflated layout
     */
    protected fun <V : ViewDataBinding> ViewGroup.inflate(
        @LayoutRes layout: Int,
        attachToRoot: Boolean = true
    ): V {
        val layoutInflater = LayoutInflater.from(context)
        // With attachToRoot true the layout is added to this ViewGroup; with false this only
        // supplies layout params. V is not checked against the layout's binding class.
        return DataBindingUtil.inflate(layoutInflater, layout, this, attachToRoot)
    }

    /**
     * Draws the given state into the views.
     */
    abstract fun renderer(component: T)

    /**
     * The root view of UI Component
     */
    abstract val root: View

    /**
     * Show the view on the screen
     */
    abstract fun show()

    /**
     * Hide the view on the screen
     */
    abstract fun hide()
}
