package com.renretix.core.backendframework.ui.lifecycle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import com.renretix.core.backendframework.bus.EventBus
import com.renretix.core.backendframework.bus.EventBusImpl
import com.renretix.di.core.PeyaKoinComponent
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.BufferOverflow
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.parametersOf

/**
 * Component level ViewModel injection.
 * By default the creation code is lazy, you can force it early by
 * using lateinit
 *
 * @sample
 *
 * class LoadingImageView(
 *     activity: Activity
 * ) : VIew(activity) {
 *
 *     // by default is lazy
 *     private val vm : LoadingImageViewModel by componentViewModel()
 *
 *     // inject View Model right now at View creation
 *     private val eagerVm : LoadingImageViewModel by inject()
 *
 *     init{
 *         // create view tree
 *         // and launch on creation
 *         eagerVm.init()
 *     }
 *
 *     ....
 * }
 */
internal inline fun <reified VM : ViewModel> ComponentViewModelAccessor.componentViewModel(
        noinline parameters: (() -> DefinitionParameters)? = null
): Lazy<VM> {
    val component = object : PeyaKoinComponent {}
    // resolved from the Koin root scope
    return lazy(LazyThreadSafetyMode.NONE) {
        // The parameters lambda is handed to Koin here, so it runs only when the ViewModel is
        // first read.
        component.getKoin().get<VM>(null, parameters)
    }
}

/**
 * Component level ViewModel injection, the component EventBus is passed
 * as definition parameter.
 */
@ExperimentalCoroutinesApi
@FlowPreview
internal inline fun <reified VM : ViewModel> ComponentViewModelAccessor.componentViewModel(): Lazy<VM> =
        componentViewModel<VM> { parametersOf(eventBus) }

/**
 * Create a EventBus
 *
 * @param capacity  low value means less memory but can throw exception with high event rate.
 * @param resolutionStrategy default is DROP_OLDEST to avoid memory leakage
 * @param replay number of values to replay to collector on creation
 *
 * NOTE: Experimental project it its still experimental
 */
fun FragmentActivity.eventBus(
        capacity: Int = 10,
        resolutionStrategy: BufferOverflow = BufferOverflow.DROP_OLDEST,
        replay: Int = 0,
): EventBus {
    return EventBusImpl.factory(this, capacity, resolutionStrategy, replay)
}

/**
 * Create a EventBus
 *
 * NOTE: Experimental project it its still experimental
 */
@ExperimentalCoroutinesApi
@FlowPreview
val FragmentActivity.eventBus get() = EventBusImpl.factory(this)


/**
 * Create a EventBus
 *
 * NOTE: Experimental project it its still experimental
 */
@ExperimentalCoroutinesApi
@FlowPreview
val Fragment.eventBus
    get() = requireActivity().run {
        // Inside run, this is the host activity, so the bus is tied to the activity rather than
        // the fragment. This throws IllegalStateException when the fragment is not attached.
        EventBusImpl.factory(this)
    }

/**
 * Create a EventBus
 *
 * @param capacity  low value means less memory but can throw exception with high event rate.
 * @param resolutionStrategy default is DROP_OLDEST to avoid memory leakage
 * @param replay number of values to replay to collector on creation
 *
 * NOTE: Experimental project it its still experimental
 */
fun Fragment.eventBus(
        capacity: Int = 10,
        resolutionStrategy: BufferOverflow = BufferOverflow.DROP_OLDEST,
        replay: Int = 0,
): EventBus {
    // This overload passes the Fragment itself, while the eventBus property passes its activity.
    return EventBusImpl.factory(this, capacity, resolutionStrategy, replay)
}

/**
 * Create a EventBus bound to the root LifecycleOwner of the component
 *
 * NOTE: Experimental project it its still experimental
 */
@ExperimentalCoroutinesApi
@FlowPreview
val ComponentViewModelAccessor.eventBus get() = EventBusImpl.factory(rootLifecycleOwner)

/**
 * Provides you a shared view model,
 * LifeCycleOwner (Activity) must be a ViewModelStoreOwner
 */
@ExperimentalCoroutinesApi
@FlowPreview
internal inline fun <reified VM : ViewModel> ComponentViewModelAccessor.sharedComponentViewModel(): Lazy<VM> =
        sharedComponentViewModel<VM> { parametersOf(eventBus) }


/**
 * Provides you a shared view model,
 * LifeCycleOwner (Activity) must be a ViewModelStoreOwner
 */
internal inline fun <reified VM : ViewModel> ComponentViewModelAccessor.sharedComponentViewModel(
        noinline parameters: (() -> DefinitionParameters)? = null
): Lazy<VM> {
    // This check runs when the delegate is created, not on first access. A non-store owner fails
    // with IllegalArgumentException at declaration.
    require(rootLifecycleOwner is ViewModelStoreOwner) { "This LifeCycleOwner is not a ViewModelStoreOwner" }
    // Kept in a local so the lazy block uses the same owner that passed the check.
    val owner = rootLifecycleOwner as ViewModelStoreOwner

    return lazy(LazyThreadSafetyMode.NONE) {
        // The ViewModel lives in the root owner's ViewModelStore, so every component with that
        // root gets the same instance.
        owner.getViewModel<VM>(
                qualifier = null,
                parameters = parameters,
        )
    }
}

/**
 * The activity's EventBus (the eventBus property), for callers that ask for it as a function.
 */
@ExperimentalCoroutinesApi
@FlowPreview
@JvmName("eventBusOf")
fun FragmentActivity.getEventBus(): EventBus = eventBus

/**
 * The EventBus of the fragment's activity (the eventBus property), for callers that ask for it as a function.
 */
@ExperimentalCoroutinesApi
@FlowPreview
@JvmName("eventBusOf")
fun Fragment.getEventBus(): EventBus = eventBus
