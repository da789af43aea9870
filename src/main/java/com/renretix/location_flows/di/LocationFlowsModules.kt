/*
 * Assembles the Koin modules of the location flows. Five of them are built from definition
 * objects. viewModelsModule declares the view models: some through definition objects, the rest
 * through inline constructors. Every dependency is resolved by type through get() when a view
 * model is created, so each type needs a definition in some loaded module, or creation fails at
 * that moment.
 */
package com.renretix.location_flows.di

import com.renretix.location_flows.businesslogic.viewmodels.address.UserAddressesViewModel
import com.renretix.location_flows.businesslogic.viewmodels.header.HeaderLocationViewModel
import com.renretix.location_flows.businesslogic.viewmodels.map.SearchViewModel
import com.renretix.location_flows.businesslogic.viewmodels.map.ValidationMapViewModel
import com.renretix.location_flows.businesslogic.viewmodels.save_address.LoadAddressFormViewModel
import com.renretix.location_flows.businesslogic.viewmodels.save_address.SaveAddressViewModel
import com.renretix.location_flows.businesslogic.viewmodels.search.OutOfDeliveryZoneViewModel
import com.renretix.location_flows.businesslogic.viewmodels.search.SearchFormViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/*
 * The modules LocationFlowsDI loads, built from the definition objects of this folder. Each get()
 * resolves by the constructor parameter's type when the instance is first requested.
 */

internal val flowsModule: Module = module(moduleDeclaration = FlowsModuleDefinition)

/**
 * Passes a definition object as the module's body in place of an inline lambda; the same pattern
 * is used for the next three modules.
 */
internal val repositoriesModule: Module = module(moduleDeclaration = RepositoriesModuleInit)

internal val managersModule: Module = module(moduleDeclaration = LocationManagersModule)

internal val sharedViewModelsModule: Module = module(moduleDeclaration = SharedViewModelsModuleInit)

internal val helperModule: Module = module(moduleDeclaration = LocationHelperModule)

/**
 * Koin's viewModel keeps each instance in the requesting owner's ViewModelStore, so the owner gets
 * the same one back until that store is cleared.
 */
internal val viewModelsModule: Module = module {
    // Built by a definition object rather than inline, like the next two.
    viewModel<ValidationMapViewModel>(definition = ValidationMapViewModelDefinition)
    viewModel<UserAddressesViewModel>(definition = UserAddressesViewModelDefinition)
    viewModel<HeaderLocationViewModel>(definition = HeaderLocationViewModelDefinition)
    // Named arguments tie each get() to a parameter, so reordering the constructor does not mix up
    // dependencies of the same type.
    viewModel<SearchViewModel> {
        SearchViewModel(
            locationDataRepository = get(),
            temporaryAddressRepository = get(),
            searchAddressTracking = get(),
            reportChangeLocation = get(),
            checkIfSearchLocationDataIsValid = get(),
            saveSearchedAddress = get(),
            trackingAttributesRepository = get(),
            getUserAddressById = get(),
            locationEventBus = get(),
            getRecentlySearchedAddressById = get(),
            isWorkingWithRecentlySearchedAddress = get()
        )
    }
    // This is the view model the address confirmation bindings receive; it has fewer dependencies
    // than SearchViewModel and no temporary address repository.
    viewModel<SearchFormViewModel> {
        SearchFormViewModel(
            searchAddressTracking = get(),
            reportChangeLocation = get(),
            locationDataRepository = get(),
            locationEventBus = get(),
            checkIfSearchLocationDataIsValid = get(),
            saveSearchedAddress = get(),
            getRecentlySearchedAddressById = get()
        )
    }
    // Needs only tracking and the location data repository.
    viewModel<OutOfDeliveryZoneViewModel> {
        OutOfDeliveryZoneViewModel(outOfDeliveryZoneTracking = get(), locationDataRepository = get())
    }
    // Its six dependencies are resolved once, at creation, rather than each time they are used.
    viewModel<LoadAddressFormViewModel> {
        LoadAddressFormViewModel(
            getComponents = get(),
            formFactory = get(),
            locationEventBus = get(),
            getAddressById = get(),
            addressFormTracking = get(),
            getUserAddressesForCurrentCountry = get()
        )
    }
    // Each get() resolves by the type of its parameter, so two parameters of the same type would
    // receive the same definition.
    viewModel<SaveAddressViewModel> {
        SaveAddressViewModel(
            saveUserAddress = get(),
            validatePointsByUserAddressState = get(),
            fillAddressData = get(),
            locationEventBus = get(),
            reportChangeLocation = get(),
            addressFormTracking = get(),
            removeRecentlySearchedAddressByCoordinates = get(),
            recentlySearchedAddressIsEnabled = get(),
            shouldReportThanAnAddressIsChanged = get()
        )
    }
}
