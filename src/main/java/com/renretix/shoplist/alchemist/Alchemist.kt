/*
 * Declares the component framework's Koin module and starts Koin with it. The module binds the
 * type registry to the ComponentTypeManager singleton, creates a new view-holder provider and new
 * adapters on each request, and registers each framework component and view under its type's wire
 * name. A component list can then build a row from a type name alone. init must run with the
 * Application before any of these lookups.
 */
package com.renretix.shoplist.alchemist

import android.app.Application
import com.renretix.di.startKoinPeya
import com.renretix.shoplist.alchemist.core.manager.ComponentTypeManager
import com.renretix.shoplist.alchemist.core.manager.ComponentTypeProvider
import com.renretix.shoplist.alchemist.core.adapters.UiComponentListAdapter
import com.renretix.shoplist.alchemist.core.adapters.UiComponentPagedAdapter
import com.renretix.shoplist.alchemist.core.adapters.core.viewholder.ComponentViewHolderProvider
import com.renretix.shoplist.alchemist.core.component.data.Component
import com.renretix.shoplist.alchemist.core.koin.component
import com.renretix.shoplist.alchemist.core.koin.view
import com.renretix.shoplist.alchemist.bus.EventBus
import com.renretix.shoplist.alchemist.ui.AlchemistTypes
import com.renretix.shoplist.alchemist.ui.component.button.ImageButtonViewModel
import com.renretix.shoplist.alchemist.ui.component.button.large.LargeImageButtonComponent
import com.renretix.shoplist.alchemist.ui.component.carousel.CarouselComponent
import com.renretix.shoplist.alchemist.ui.component.carousel.CarouselViewModel
import com.renretix.shoplist.alchemist.ui.component.text.UIText
import android.view.ViewGroup
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The server-driven UI framework of the shop list. Its Koin entry hands every feature the one
 * registry its component types go into (ShopListDI registers the shop list's), so it runs before
 * the features' own entries.
 */
object Alchemist {

    internal val alchemistModule = module {
        single<ComponentTypeProvider> { ComponentTypeManager }

        // The rows of every component list, and the framework's own components.
        factory { ComponentViewHolderProvider<Component>() }
        // Each adapter gets a fresh provider from the factory above; all providers share one
        // view-type numbering through their companion object.
        factory { UiComponentListAdapter<Component>(get()) }
        factory { UiComponentPagedAdapter<Component>(get()) }
        // IMAGE_BUTTON and LARGE_IMAGE_BUTTON both build a LargeImageButtonComponent, so both wire
        // names show the same row.
        component(AlchemistTypes.IMAGE_BUTTON) { (parent: ViewGroup, active: Boolean) -> LargeImageButtonComponent(parent, active) }
        component(AlchemistTypes.LARGE_IMAGE_BUTTON) { (parent: ViewGroup, active: Boolean) -> LargeImageButtonComponent(parent, active) }
        component(AlchemistTypes.CAROUSEL) { (parent: ViewGroup, active: Boolean) -> CarouselComponent(parent, active) }
        // TEXT is a plain view, built with the parent alone, while the component entries also take
        // the attach flag.
        view(AlchemistTypes.TEXT) { (parent: ViewGroup) -> UIText(parent) }
        // Each view model is built with an EventBus passed in as a parameter; no bus is created
        // here.
        viewModel { (bus: EventBus) -> ImageButtonViewModel(bus) }
        viewModel { (bus: EventBus) -> CarouselViewModel(bus) }
    }

    @JvmStatic
    fun init(app: Application) {
        startKoinPeya {
            androidContext(app)
            modules(listOf(alchemistModule))
        }
    }
}
