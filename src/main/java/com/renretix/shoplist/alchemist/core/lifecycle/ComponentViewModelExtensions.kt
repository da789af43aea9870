package com.renretix.shoplist.alchemist.core.lifecycle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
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

/** The view model of a component, built from Koin with its screen's event bus. */
inline fun <reified VM : ViewModel> ComponentViewModelAccessor.componentViewModel(): Lazy<VM> =
    lazy(LazyThreadSafetyMode.NONE) {
        val bus = (rootLifecycleOwner as FragmentActivity).getEventBus()
        object : PeyaKoinComponent {}.getKoin().get<VM>(null) { parametersOf(bus) }
    }
