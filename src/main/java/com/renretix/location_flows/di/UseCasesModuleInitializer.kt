package com.renretix.location_flows.di

import com.renretix.location_flows.businesslogic.usecases.CheckIfPlaceSelectedIsValid
import com.renretix.location_flows.businesslogic.usecases.CheckIfSearchLocationDataIsValid
import com.renretix.location_flows.businesslogic.usecases.CheckIfUserIsLogged
import com.renretix.location_flows.businesslogic.usecases.CheckIfVariationIsForNewFlow
import com.renretix.location_flows.businesslogic.usecases.GetSelectedCity
import com.renretix.location_flows.businesslogic.usecases.GetSelectedCountry
import com.renretix.location_flows.businesslogic.usecases.IsCountryInWhiteListsOfNewFlow
import com.renretix.location_flows.businesslogic.usecases.RecentlySearchedAddressIsEnabled
import com.renretix.location_flows.businesslogic.usecases.RemoveRecentlySearchedAddressByCoordinates
import com.renretix.location_flows.businesslogic.usecases.SaveSearchedAddress
import com.renretix.location_flows.businesslogic.usecases.address.GetAddressById
import com.renretix.location_flows.businesslogic.usecases.address.GetRecentlySearchedAddressById
import com.renretix.location_flows.businesslogic.usecases.address.GetSavedAddressByIdOrDraftAddress
import com.renretix.location_flows.businesslogic.usecases.address.GetUserAddressesForCurrentCountry
import com.renretix.location_flows.businesslogic.usecases.address.IsWorkingWithRecentlySearchedAddress
import com.renretix.location_flows.businesslogic.usecases.address.RecentlySearchedByQuery
import com.renretix.location_flows.businesslogic.usecases.address.SaveUserAddress
import com.renretix.location_flows.businesslogic.usecases.address.SearchLocalAddresses
import com.renretix.location_flows.businesslogic.usecases.address.SearchMyAddressByQuery
import com.renretix.location_flows.businesslogic.usecases.address_form.GetComponents
import com.renretix.location_flows.businesslogic.usecases.address_form.ShouldReportThanAnAddressIsChanged
import com.renretix.location_flows.businesslogic.usecases.autocomplete.GetPlaceInformationUseCase
import com.renretix.location_flows.businesslogic.usecases.autocomplete.GetPredictionsUseCase
import com.renretix.location_flows.businesslogic.usecases.fwf.GetCurrentVariation
import com.renretix.location_flows.businesslogic.usecases.fwf.GetResultFeature
import com.renretix.location_flows.businesslogic.usecases.fwf.RequestFeatureUseCase
import com.renretix.location_flows.businesslogic.usecases.locationcities.GetAreasForCityUseCase
import com.renretix.location_flows.businesslogic.usecases.locationcities.GetCitiesForCountryUseCase
import com.renretix.location_flows.businesslogic.usecases.locationcities.GetCityByCountryAndCityId
import com.renretix.location_flows.businesslogic.usecases.locationcities.GetCityByName
import com.renretix.location_flows.businesslogic.usecases.locationcities.GetLocationDataForCoordinatesUseCase
import com.renretix.location_flows.businesslogic.usecases.locationcities.GetStreetTypesForCountryUseCase
import com.renretix.location_flows.businesslogic.usecases.predictions.GetPredictionsFromAutocompleteService
import com.renretix.location_flows.businesslogic.usecases.predictions.GetPredictionsFromRecentlySearched
import com.renretix.location_flows.businesslogic.usecases.predictions.GetPredictionsFromUserAddresses
import org.koin.dsl.module

// Registers every use case of the location flows as a factory in the root scope.
val useCasesModule = module {
    // Each definition is registered only under its explicit type argument, so consumers must
    // request these exact classes. A lookup by a supertype finds nothing unless it is bound
    // separately. Koin resolves the four parameters lazily, when this factory runs. That is why
    // the prediction sources declared further down are available despite their position.
    factory<GetPredictionsUseCase> {
        GetPredictionsUseCase(
            getPredictionsFromRecentlySearched = get(),
            getPredictionsFromUserAddresses = get(),
            getPredictionsFromAutocompleteService = get(),
            getSelectedCity = get()
        )
    }

    factory<GetPlaceInformationUseCase> {
        GetPlaceInformationUseCase(placesRepository = get())
    }

    factory<RequestFeatureUseCase> {
        RequestFeatureUseCase(featurePracticeRepository = get())
    }

    // The local and remote use cases come from outside this module. If either is unregistered,
    // Koin throws when this factory is first resolved, not when the module loads.
    factory<GetStreetTypesForCountryUseCase> {
        GetStreetTypesForCountryUseCase(
            getStreetTypesForCountryLocalUseCase = get(),
            getStreetTypesForCountryRemoteUseCase = get()
        )
    }

    factory<GetLocationDataForCoordinatesUseCase> {
        GetLocationDataForCoordinatesUseCase(mapRepository = get())
    }

    // Same shape as street types: both sources must be defined elsewhere for injection to succeed.
    factory<GetCitiesForCountryUseCase> {
        GetCitiesForCountryUseCase(
            getCitiesLocalUseCase = get(),
            getCitiesRemoteUseCase = get()
        )
    }

    factory<GetAreasForCityUseCase> {
        GetAreasForCityUseCase(
            getAreasLocalUseCase = get(),
            getAreasRemoteUseCase = get()
        )
    }

    factory<GetCityByCountryAndCityId> {
        GetCityByCountryAndCityId(cityRepository = get())
    }

    // Because this is a factory, every injection builds a new GetSelectedCity.
    // GetPredictionsUseCase therefore gets its own instance rather than one shared with other
    // consumers.
    factory<GetSelectedCity> {
        GetSelectedCity(
            locationRepository = get(),
            citiesRepository = get()
        )
    }

    factory<GetSelectedCountry> {
        GetSelectedCountry(
            countriesRepository = get(),
            sessionRepository = get()
        )
    }

    factory<SearchMyAddressByQuery> {
        SearchMyAddressByQuery(myAddressRepository = get())
    }

    factory<GetAddressById> {
        GetAddressById(myAddressesRepository = get())
    }

    factory<SearchLocalAddresses> {
        SearchLocalAddresses(addressesRepository = get())
    }

    factory<GetUserAddressesForCurrentCountry> {
        GetUserAddressesForCurrentCountry(myAddressesRepository = get())
    }

    factory<CheckIfVariationIsForNewFlow> {
        CheckIfVariationIsForNewFlow(resultFeatureFlow = get())
    }

    factory<GetResultFeature> {
        GetResultFeature(featureFlowRepository = get())
    }

    factory<GetCurrentVariation> {
        GetCurrentVariation(resultFeatureFlow = get())
    }

    // With no dependencies these are cheap to build, and as factories they keep no state between
    // callers.
    factory<CheckIfSearchLocationDataIsValid> {
        CheckIfSearchLocationDataIsValid()
    }

    factory<CheckIfPlaceSelectedIsValid> {
        CheckIfPlaceSelectedIsValid()
    }

    factory<GetCityByName> {
        GetCityByName(citiesRepository = get())
    }

    // Needs a Context definition in the graph. Without one, this factory fails at resolution time.
    factory<GetComponents> {
        GetComponents(
            context = get(),
            appInfo = get()
        )
    }

    // getAddressById resolves to the GetAddressById factory above, so each build receives a fresh
    // instance. draftAddress comes from a definition outside this module.
    factory<GetSavedAddressByIdOrDraftAddress> {
        GetSavedAddressByIdOrDraftAddress(draftAddress = get(), getAddressById = get())
    }

    factory<SaveUserAddress> {
        SaveUserAddress(myAddressesRepository = get())
    }

    factory<CheckIfUserIsLogged> {
        CheckIfUserIsLogged(myAddressesRepository = get())
    }

    factory<RecentlySearchedByQuery> {
        RecentlySearchedByQuery(recentlySearchedAddressesRepository = get())
    }

    factory<GetRecentlySearchedAddressById> {
        GetRecentlySearchedAddressById(recentlySearchedAddressesRepository = get())
    }

    // Each repository is resolved by its parameter type. Two parameters of the same type would
    // therefore be served by the same definition.
    factory<SaveSearchedAddress> {
        SaveSearchedAddress(
            recentlySearchedLocalRepository = get(),
            logRepository = get(),
            recentlySearchedAddressesRepository = get(),
            recentlySearchedAddressLocalRepository = get()
        )
    }

    factory<RemoveRecentlySearchedAddressByCoordinates> {
        RemoveRecentlySearchedAddressByCoordinates(recentlySearchedRemoteRepository = get())
    }

    factory<RecentlySearchedAddressIsEnabled> {
        RecentlySearchedAddressIsEnabled(sessionRepository = get())
    }

    factory<IsWorkingWithRecentlySearchedAddress> {
        IsWorkingWithRecentlySearchedAddress()
    }

    factory<IsCountryInWhiteListsOfNewFlow> {
        IsCountryInWhiteListsOfNewFlow(resultFeatureFlow = get())
    }

    factory<GetPredictionsFromAutocompleteService> {
        GetPredictionsFromAutocompleteService(
            autocompleteRepository = get(),
            logRepository = get()
        )
    }

    factory<GetPredictionsFromUserAddresses> {
        GetPredictionsFromUserAddresses(
            sessionRepository = get(),
            myAddressRepository = get()
        )
    }

    factory<GetPredictionsFromRecentlySearched> {
        GetPredictionsFromRecentlySearched(recentlySearchedAddressesBySessionRepository = get())
    }

    factory<ShouldReportThanAnAddressIsChanged> {
        ShouldReportThanAnAddressIsChanged()
    }
}
