package com.renretix.core.backendframework.ui.component

import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LifecycleOwner
import com.renretix.core.backendframework.entities.domain.Component
import com.renretix.core.backendframework.entities.dtos.TrackingTrigger
import com.renretix.core.backendframework.tracking.BDUITrackingHelper
import com.renretix.core.backendframework.ui.lifecycle.ComponentViewModelAccessor
import com.renretix.core.backendframework.ui.lifecycle.ViewLifeCycleOwnerAccessor
import com.renretix.di.core.PeyaKoinComponent

/**
 * Base class for UI representations.
 *
 * @param container  Parent of the Component UI view.
 * @param attachToRoot Indicates whether the inflated hierarchy is attached to the root view
 */
abstract class UiComponent<M : ComponentState> constructor(container: ViewGroup, attachToRoot: Boolean = true) :
    ComponentViewModelAccessor,
    ComponentBuilder,
    PeyaKoinComponent {
    /**
     * The component UI view
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    val view = getView(
        container = container,
        attachToRoot = attachToRoot
    )

    /**
     * The root context itself must be a LifecycleOwner; a context wrapping one fails with this
     * ClassCastException.
     */
    override val rootLifecycleOwner: LifecycleOwner
        get() = try {
            view.root.context as LifecycleOwner
        } catch (e: ClassCastException) {
            throw ClassCastException("Please ensure that the provided Context is a valid LifecycleOwner")
        }

    /**
     * Declared after view because property initializers run in order and this reads view.root.
     * getView runs during construction, before subclass properties are set.
     */
    private val viewLifeCycleOwnerAccessor = ViewLifeCycleOwnerAccessor(view.root)
    override val childLifecycleOwner: LifecycleOwner
        get() = viewLifeCycleOwnerAccessor.lifecycleOwner

    /**
     * Get the component UI view
     *
     * @param container  Parent of the Component UI view.
     * @param attachToRoot Indicates whether the inflated hierarchy is attached to the root view
     * @return an object that contains the component view
     */
    abstract fun getView(container: ViewGroup, attachToRoot: Boolean): UIView<M>

    /**
     * Fun that receives the a node of data and set a states
     * @param state the data to be rendered
     */
    fun initState(state: M) {
        // Delegates to render, so the SHOWN tracking is sent here too.
        render(state)
    }

    /**
     * Declare the states received from the server and render their value on each composable
     * @param model the state to render.
     */
    open fun render(model: M) {

        // A custom size replaces the root's layout params with plain ViewGroup.LayoutParams; on
        // any exception the current size is kept.
        if (model is Component && model.hasCustomSize()) {
            try {
                val params = ViewGroup.LayoutParams(model.width, model.height)
                view.root.layoutParams = params
            } catch (e: Exception) {
                // The view keeps its current size
            }
        }

        // SHOWN tracking is sent on every render call, not only the first; states that are not a
        // Component skip both sizing and tracking.
        val entry = model as? Component
        entry?.let {
            BDUITrackingHelper.trackWhenMatchingTrigger(it.tracking, type = TrackingTrigger.SHOWN)
        }

        // Runs last, after sizing and tracking.
        view.renderer(model)
    }

    /**
     * Empty by default; subclasses override as needed.
     */
    open fun initComponent() {}

}
