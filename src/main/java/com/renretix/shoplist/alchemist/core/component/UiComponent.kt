package com.renretix.shoplist.alchemist.core.component

import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LifecycleOwner
import com.renretix.shoplist.alchemist.core.component.data.Component
import com.renretix.shoplist.alchemist.core.component.data.ComponentState
import com.renretix.shoplist.alchemist.core.component.view.UIView
import com.renretix.shoplist.alchemist.core.lifecycle.ComponentViewModelAccessor
import com.renretix.shoplist.alchemist.core.lifecycle.ViewLifeCycleOwnerAccessor
import com.renretix.shoplist.alchemist.core.manager.ComponentProvider
import com.renretix.shoplist.alchemist.core.model.TrackingTrigger
import com.renretix.shoplist.alchemist.core.utils.AlchemistTrackingHelper

/**
 * An abstract class representing a UI component.
 */
@Suppress("LeakingThis")
abstract class UiComponent<M : ComponentState>(container: ViewGroup, attachToRoot: Boolean = false) :
    ComponentViewModelAccessor,
    ComponentProvider {

    /**
     * Lazy creation postpones the abstract getView call until after construction, so subclass
     * fields are initialised before the view is built.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    val view: UIView<M> by lazy { getView(container, attachToRoot) }

    /**
     * Lazily initializes a [ViewLifeCycleOwnerAccessor] for managing the lifecycle of the component.
     */
    private val viewLifeCycleOwnerAccessor: ViewLifeCycleOwnerAccessor by lazy { createLifeCycleOwner() }

    /**
     * Creates a [ViewLifeCycleOwnerAccessor] for managing the lifecycle of the component.
     * This method can be overridden to provide custom behavior or dependencies.
     * @return A [ViewLifeCycleOwnerAccessor] for the component's root view.
     * @see ViewLifeCycleOwnerAccessor
     */
    open fun createLifeCycleOwner(): ViewLifeCycleOwnerAccessor {
        // Reading view.root creates the view if no earlier call has done so.
        return ViewLifeCycleOwnerAccessor(view.root)
    }

    /**
     * Retrieves the childLifecycleOwner from the lifecycle accessor.
     * This property is used to obtain the [LifecycleOwner] associated with the component.
     *
     * @see ViewLifeCycleOwnerAccessor.lifecycleOwner for details on lifecycle management.
     */
    override val childLifecycleOwner: LifecycleOwner
        get() = viewLifeCycleOwnerAccessor.lifecycleOwner

    /**
     * Retrieves the rootLifeCycleOwner from the component's root view context.
     * This property attempts to cast the context to a [LifecycleOwner], which is essential for managing
     * the lifecycle of the component.
     *
     * @throws ClassCastException if the context is not a valid [LifecycleOwner].
     */
    override val rootLifecycleOwner: LifecycleOwner
        get() = try {
            // This works only when the root view's context is itself a LifecycleOwner; any other
            // context is rethrown with a clearer message.
            view.root.context as LifecycleOwner
        } catch (e: ClassCastException) {
            throw ClassCastException("Please ensure that the provided Context is a valid LifecycleOwner")
        }

    /**
     * Initializes the component's state.
     */
    fun initState(state: M) {
        // This goes through renderer, so the first state also fires SHOWN tracking.
        renderer(state)
    }

    /**
     * Checks if the view is currently visible.
     *
     * @return `true` if the view is visible, `false` otherwise.
     */
    fun isVisible(): Boolean = view.isVisible()

    /**
     * Renders the component's UI with the specified data.
     * All components that have a UI must render it.
     * @param model The component's data model.
     */
    open fun renderer(model: M) {
        // The view renders before tracking runs, so SHOWN events fire after the model is applied.
        view.renderer(model)
        // Only states that are also a Component carry tracking events; other states are only
        // rendered.
        if (model is Component) {
            // This runs on every renderer call, so rendering the same model twice tracks its SHOWN
            // events twice. A null result tracks nothing.
            model.findEvents(TrackingTrigger.SHOWN)?.forEach { event ->
                AlchemistTrackingHelper.track(event)
            }
        }
    }

    /**
     * Sets the visibility of the view.
     *
     * @param value `true` to make the view visible, `false` to hide it.
     */
    fun setVisible(value: Boolean) {
        // Like isVisible, this creates the view if no earlier call has done so.
        view.setVisible(value)
    }


    /**
     * Retrieves the view to be used for rendering the UI component.
     * All components that have a UI must return one.
     * @param container The parent ViewGroup for the view.
     * @param attachToRoot Whether the view should be attached to the container.
     * @return The UI view associated with the component.
     * @see UIView
     */
    abstract fun getView(container: ViewGroup, attachToRoot: Boolean): UIView<M>
}
