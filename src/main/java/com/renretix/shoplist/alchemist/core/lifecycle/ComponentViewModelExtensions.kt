package com.renretix.shoplist.alchemist.core.lifecycle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.shoplist.alchemist.bus.EventBus
import org.koin.core.parameter.parametersOf

/** Keeps a screen's event bus for as long as the screen lives, configuration changes included. */
class ScreenEventBus : ViewModel() {
    val eventBus = EventBus()
}

/** The event bus of this screen. */
fun FragmentActivity.getEventBus(): EventBus = ViewModelProvider(this).get(ScreenEventBus::class.java).eventBus

/** A fragment shares its activity's event bus. */
fun Fragment.getEventBus(): EventBus = requireActivity().getEventBus()

/**
 * The view model of a component, built from Koin with its screen's event bus and kept in a store of
 * its own, cleared when the screen is destroyed, so that it stops collecting the retained bus.
 */
inline fun <reified VM : ViewModel> ComponentViewModelAccessor.componentViewModel(): Lazy<VM> =
    lazy(LazyThreadSafetyMode.NONE) {
        val bus = (rootLifecycleOwner as FragmentActivity).getEventBus()
        val viewModel = object : PeyaKoinComponent {}.getKoin().get<VM>(null) { parametersOf(bus) }
        val store = ViewModelStore()
        rootLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_DESTROY) store.clear() })
        ViewModelProvider(store, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModel as T
        }).get(VM::class.java)
    }
