/*
 * Declares the Koin definitions for the home feature and bundles them into one list for loading.
 * The API client is built from three container-resolved dependencies, and the repository wraps
 * that client. View models and a deep-link resolver pull their own dependencies the same way. Each
 * server-driven component type is mapped to a builder that receives the parent ViewGroup and
 * attach flag when that component is created.
 */
package com.renretix.home_bdui.di

import android.view.ViewGroup
import com.renretix.core.backendframework.bus.EventBus
import com.renretix.core.backendframework.ui.component.carousel.FreeCarouselComponent
import com.renretix.core.extensions.component
import com.renretix.home_bdui.businesslogic.customviews.GenericBottomSheetViewModel
import com.renretix.home_bdui.businesslogic.entities.HomeComponentsType
import com.renretix.home_bdui.businesslogic.viewmodels.HomeScaffoldingViewModel
import com.renretix.home_bdui.businesslogic.viewmodels.HomeViewModel
import com.renretix.home_bdui.services.apiclient.HomeOrchestrationApiClient
import com.renretix.home_bdui.services.repositories.HomeOrchestrationRepository
import com.renretix.home_bdui.view.customviews.rating.RatingItemComponent
import com.renretix.home_bdui.view.customviews.search_bar.SearchButtonComponent
import com.renretix.home_bdui.view.customviews.swimlane.SwimlaneCardComponent
import com.renretix.home_bdui.view.customviews.swimlane.swimlane_text.SwimlaneCardTextComponent
import com.renretix.home_bdui.view.customviews.verticals.VerticalItemComponent
import com.renretix.home_bdui.view.customviews.verticals.VerticalsComponent
import com.renretix.home_bdui.view.fragments.PartnerDeepLinkResolver
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val repositoryModule = module {
    // factory builds a new repository on each resolution, so the HomeOrchestrationApiClient
    // registered in homeServicesModule must be loaded alongside it.
    factory { HomeOrchestrationRepository(get<HomeOrchestrationApiClient>()) }
}

val homeViewModels = module {
    // The definition reads one EventBus parameter, passed at injection time, through
    // destructuring.
    viewModel { (eventBus: EventBus) ->
        HomeScaffoldingViewModel(get())
    }
    viewModel { (eventBus: EventBus) ->
        HomeViewModel()
    }
    // Registered as a plain factory rather than viewModel, so each injection builds a new instance
    // that no ViewModelStore retains.
    factory { GenericBottomSheetViewModel(get()) }
}

val homeServicesModule = module {
    // All three constructor arguments are resolved by type from whichever loaded modules provide
    // them.
    factory {
        HomeOrchestrationApiClient(
            get(),
            get(),
            get(),
        )
    }
    factory {
        PartnerDeepLinkResolver(
            get(),
            get()
        )
    }
}

val homeComponents = module {
    // component keys each builder by HomeComponentsType; parent and attachToRoot arrive as
    // parameters when that type is instantiated.
    component(HomeComponentsType.VERTICALS_GRID) { (parent: ViewGroup, attachToRoot: Boolean) ->
        VerticalsComponent(parent, attachToRoot)
    }
    component(HomeComponentsType.VERTICAL_ITEM) { (parent: ViewGroup, attachToRoot: Boolean) ->
        VerticalItemComponent(parent, attachToRoot)
    }
    component(HomeComponentsType.SWIMLANE_CARD) { (parent: ViewGroup, attachToRoot: Boolean) ->
        SwimlaneCardComponent(parent, attachToRoot)
    }
    // The carousel type reuses the core framework's FreeCarouselComponent instead of a
    // home-specific view.
    component(HomeComponentsType.SWIMLANE_CAROUSEL) { (parent: ViewGroup, attachToRoot: Boolean) ->
        FreeCarouselComponent(parent, attachToRoot)
    }
    component(HomeComponentsType.SWIMLANE_CARD_TEXT_HORIZONTAL_STACK){ (parent: ViewGroup, attachToRoot: Boolean) ->
        SwimlaneCardTextComponent(parent, attachToRoot)
    }
    component(HomeComponentsType.RATING_ITEM) { (parent: ViewGroup, attachToRoot: Boolean) ->
        RatingItemComponent(parent, attachToRoot)
    }
    component(HomeComponentsType.SEARCH_BAR) { (parent: ViewGroup, attachToRoot: Boolean) ->
        SearchButtonComponent(parent, attachToRoot)
    }
}

/**
 * Holds no definitions, so loading it registers nothing.
 */
val deeplinkModules = module {
}

val homeModule = listOf(
    repositoryModule,
    homeComponents,
    homeServicesModule,
    homeViewModels,
    deeplinkModules
)

/**
 * JvmName makes Java callers see this as homeModules() rather than getHomeModule().
 */
@JvmName("homeModules")
fun getHomeModule(): List<Module> = homeModule
