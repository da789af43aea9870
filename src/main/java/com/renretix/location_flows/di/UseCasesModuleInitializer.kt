/*
 * Declares a Koin module that maps each use-case type of the location flows to a definition
 * object, so callers resolve use cases by type instead of constructing them. Nothing here runs
 * until the module is loaded into a Koin application or context. After that, each request for one
 * of these types runs the matching definition. Because every entry is a factory, no use-case
 * instance is shared between two resolutions.
 */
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

// Registers every use case of the location flows as a factory in the root scope, each built by
// its definition object in this folder.
val useCasesModule = module {
    // The explicit type argument is the lookup key: a request for GetPredictionsUseCase finds this
    // entry, and the definition must return that type or a subtype. A definition object takes the
    // place of the usual lambda, so it must match Koin's definition function type, which receives
    // the resolving Scope and the parameters.
    factory<GetPredictionsUseCase>(definition = GetPredictionsUseCaseDefinition)
    factory<GetPlaceInformationUseCase>(definition = PlaceInformationUseCaseFactory)
    // Factory scope means a new RequestFeatureUseCase is built each time it is resolved, so a
    // caller that needs one instance across calls must keep its own reference.
    factory<RequestFeatureUseCase>(definition = RequestFeatureUseCaseFactory)
    factory<GetStreetTypesForCountryUseCase>(definition = GetStreetTypesForCountryUseCaseDefinition)
    factory<GetLocationDataForCoordinatesUseCase>(definition = GetLocationDataForCoordinatesUseCaseDefinition)
    factory<GetCitiesForCountryUseCase>(definition = GetCitiesForCountryUseCaseDefinition)
    factory<GetAreasForCityUseCase>(definition = GetAreasForCityUseCaseDefinition)
    // Entries are keyed by type only, with no qualifier, so a second definition for any of these
    // types in the same container would collide with this one.
    factory<GetCityByCountryAndCityId>(definition = GetCityByCountryAndCityIdDefinition)
    factory<GetSelectedCity>(definition = GetSelectedCityDefinition)
    factory<GetSelectedCountry>(definition = GetSelectedCountryDefinition)
    // Dependencies that a definition fetches from the scope are looked up when that definition
    // runs, not when the module is built, so the order of these lines does not affect resolution.
    factory<SearchMyAddressByQuery>(definition = SearchMyAddressByQueryDefinition)
    factory<GetAddressById>(definition = GetAddressByIdDefinition)
    factory<SearchLocalAddresses>(definition = SearchLocalAddressesDefinition)
    factory<GetUserAddressesForCurrentCountry>(definition = GetUserAddressesForCurrentCountryDefinition)
    factory<CheckIfVariationIsForNewFlow>(definition = CheckIfVariationIsForNewFlowDefinition)
    factory<GetResultFeature>(definition = GetResultFeatureDefinition)
    factory<GetCurrentVariation>(definition = GetCurrentVariationDefinition)
    factory<CheckIfSearchLocationDataIsValid>(definition = CheckIfSearchLocationDataIsValidDefinition)
    factory<CheckIfPlaceSelectedIsValid>(definition = CheckIfPlaceSelectedIsValidDefinition)
    // Whether a definition's name ends in Definition or UseCaseFactory makes no difference to
    // Koin; only the type argument and the object passed as definition matter.
    factory<GetCityByName>(definition = CityByNameUseCaseFactory)
    factory<GetComponents>(definition = ComponentsUseCaseFactory)
    factory<GetSavedAddressByIdOrDraftAddress>(definition = SavedAddressUseCaseFactory)
    factory<SaveUserAddress>(definition = SaveUserAddressUseCaseFactory)
    factory<CheckIfUserIsLogged>(definition = CheckIfUserIsLoggedUseCaseFactory)
    // A missing dependency in any definition shows up only when its type is first resolved, as a
    // Koin resolution error, not when the module is loaded.
    factory<RecentlySearchedByQuery>(definition = RecentlySearchedByQueryUseCaseFactory)
    factory<GetRecentlySearchedAddressById>(definition = GetRecentlySearchedAddressByIdUseCaseFactory)
    factory<SaveSearchedAddress>(definition = SaveSearchedAddressUseCaseFactory)
    factory<RemoveRecentlySearchedAddressByCoordinates>(definition = RemoveRecentlySearchedAddressUseCaseFactory)
    factory<RecentlySearchedAddressIsEnabled>(definition = RecentlySearchedAddressIsEnabledUseCaseFactory)
    factory<IsWorkingWithRecentlySearchedAddress>(definition = IsWorkingWithRecentlySearchedAddressUseCaseFactory)
    factory<IsCountryInWhiteListsOfNewFlow>(definition = IsCountryInWhiteListsOfNewFlowDefinition)
    // The three prediction sources below are registered as separate types, so each can be resolved
    // on its own by anything in the container that asks for it.
    factory<GetPredictionsFromAutocompleteService>(definition = GetPredictionsFromAutocompleteServiceDefinition)
    factory<GetPredictionsFromUserAddresses>(definition = GetPredictionsFromUserAddressesDefinition)
    factory<GetPredictionsFromRecentlySearched>(definition = GetPredictionsFromRecentlySearchedDefinition)
    // To add a new use case, import its type and add one factory line here that pairs it with its
    // definition object.
    factory<ShouldReportThanAnAddressIsChanged>(definition = ShouldReportThanAnAddressIsChangedDefinition)
}
