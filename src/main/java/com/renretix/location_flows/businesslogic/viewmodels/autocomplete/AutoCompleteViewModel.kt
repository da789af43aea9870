/*
 * Drives an address autocomplete screen: each query the screen sends goes into a conflated
 * broadcast channel, and a flow turns the newest one into a list state through SearchManager,
 * which the screen observes as LiveData. Every search of at least MIN_QUERY_LENGTH characters is
 * also reported to AutoCompleteTracking, and isNewSearch and origin decide which tracking call is
 * made. Selecting a prediction resolves it through a use case chosen by its origin. The outcome
 * goes out on LocationEventBus between OnWorking and OnStopWorking, or, in the validation path, is
 * posted to uiValidationData. The screen should call an onActivityInitialized variant first,
 * because the returned tracking reads the origin those calls store.
 */
package com.renretix.location_flows.businesslogic.viewmodels.autocomplete

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData

import com.renretix.commons.util.functions.DispatcherType
import com.renretix.commons.util.functions.launchTaskViewModel
import com.renretix.location_core.businesslogic.entities.domain.autocomplete.Place
import com.renretix.location_core.utils.wrappers.Result
import com.renretix.location_flows.bus.LocationEventBus
import com.renretix.location_flows.bus.LocationEvents
import com.renretix.location_flows.businesslogic.entities.PredictionOrigin
import com.renretix.location_flows.businesslogic.entities.SearchPrediction
import com.renretix.location_flows.businesslogic.entities.ValidationPlace
import com.renretix.location_flows.businesslogic.managers.SearchManager
import com.renretix.location_flows.businesslogic.tracking.handlers.AutoCompleteTracking
import com.renretix.location_flows.businesslogic.usecases.CheckIfPlaceSelectedIsValid
import com.renretix.location_flows.businesslogic.usecases.address.GetAddressById
import com.renretix.location_flows.businesslogic.usecases.address.GetRecentlySearchedAddressById
import com.renretix.location_flows.businesslogic.usecases.autocomplete.GetPlaceInformationUseCase
import com.renretix.location_flows.view.uimodels.UiListState
import com.renretix.location_flows.view.uimodels.UiValidationData
import com.renretix.location_flows.view.uimodels.autocomplete.AutoCompleteAvailableOptions
import com.renretix.location_flows.view.uimodels.autocomplete.PredictionUiModel
import com.renretix.location_flows.view.utils.getAutocompleteSearchHint
import com.renretix.location_flows.view.utils.getBottomSheetTitle
import com.renretix.location_flows.view.utils.toUiModel
import com.renretix.models.extensions.empty
import com.renretix.models.location.repositories.LocationDataRepository

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onStart

/**
 * locationDataRepository is only a constructor parameter, not a property, so the country code is
 * read once during construction and is never refreshed.
 */
class AutoCompleteViewModel(
    private val placeInformationUseCase: GetPlaceInformationUseCase,
    private val tracking: AutoCompleteTracking,
    private val getAddressById: GetAddressById,
    private val getRecentlySearchedAddressById: GetRecentlySearchedAddressById,
    private val checkIfPlaceSelectedIsValid: CheckIfPlaceSelectedIsValid,
    private val eventBus: LocationEventBus,
    private val searchManager: SearchManager,
    locationDataRepository: LocationDataRepository
) : ViewModel() {
    /**
     * Stays empty until onActivityInitialized or onActivityInitializedV3 runs, so any returned
     * tracking sent before then reports an empty origin.
     */
    private var origin: String = String.empty()
    /**
     * When true, loaded tracking is skipped and results are reported through trackResponse. When
     * false, they go through trackReturned.
     */
    var isNewSearch: Boolean = false

    val screenTitle = MutableLiveData<Int>()
    val searchHint = MutableLiveData<Int>()

    /**
     * Initializers run in textual order, so this block must stay below screenTitle and searchHint.
     * A null country code becomes an empty string before it is mapped to resource ids.
     */
    init {
        screenTitle.value = getBottomSheetTitle(locationDataRepository.getCountryCode().orEmpty())
        searchHint.value = getAutocompleteSearchHint(locationDataRepository.getCountryCode().orEmpty())
    }

    /**
     * CONFLATED keeps only the newest unread query and send never suspends, so while the user
     * types fast, queries still pending are overwritten and never reach the search.
     */
    @ExperimentalCoroutinesApi
    private val queryChannel = BroadcastChannel<String>(Channel.CONFLATED)
    /**
     * An immutable empty list, handed as it is to both loaded and returned tracking.
     */
    private val listAvailableOptions: List<AutoCompleteAvailableOptions> = listOf()
    var amountRequests = 0

    private val _validationData = MutableLiveData<UiValidationData>()
    /**
     * The lazy delegate returns the same mutable object, so callers get a read-only view of what
     * validatePlaceInformation posts.
     */
    val uiValidationData: LiveData<UiValidationData> by lazy { _validationData }

    /**
     * mapLatest cancels a search still running when a newer query arrives. If "ab" is followed
     * quickly by "abc", only the "abc" state is emitted. Search exceptions already become Error
     * inside executeSearchSafely, so catch only sees upstream failures, and the flow ends after
     * emitting that Error.
     */
    @Suppress("DEPRECATION_ERROR")
    @VisibleForTesting
    @ExperimentalCoroutinesApi
    @FlowPreview
    internal val internalSearchFlow: Flow<UiListState<PredictionUiModel>> = queryChannel
        .asFlow()
        .onStart { }
        .mapLatest { executeSearchSafely(it) }
        .catch { emit(UiListState.Error()) }

    /**
     * asLiveData collects only while the LiveData is observed. Each new collection subscribes to
     * the channel again and receives its latest query.
     */
    @ExperimentalCoroutinesApi
    @FlowPreview
    val predictionsResult = internalSearchFlow.asLiveData()

    /**
     * CancellationException is rethrown so that a search mapLatest has superseded really stops
     * instead of being turned into an Error state.
     */
    private suspend fun executeSearchSafely(query: String): UiListState<PredictionUiModel> =
        try {
            executeSearch(query)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            UiListState.Error()
        }

    private suspend fun executeSearch(query: String): UiListState<PredictionUiModel> {
        // Tracking runs before mapping, so an exception thrown inside it also surfaces as an Error
        // state.
        val predictions = searchManager.execute(query)

        handleTrackingForAutocompleteServices(query, predictions)

        // An empty prediction list becomes NoData rather than an empty HasData.
        return if (predictions.isNotEmpty()) {
            UiListState.HasData(predictions.map { it.toUiModel() })
        } else {
            UiListState.NoData()
        }
    }

    @ExperimentalCoroutinesApi
    internal suspend fun onSearchTextChanged(text: String) {
        // Because the channel is conflated, this returns at once even when no search is
        // collecting.
        queryChannel.send(text)
    }

    /** The search box's text changed: searched again, the latest text winning. */
    @ExperimentalCoroutinesApi
    fun onQueryChanged(query: String) {
        // The coroutine belongs to viewModelScope and is cancelled when the ViewModel is cleared.
        viewModelScope.launch { onSearchTextChanged(query) }
    }

    private fun trackResult(query: String, resultQuantities: Int) {
        if (isNewSearch) {
            tracking.trackResponse(query, resultQuantities)
        } else {
            trackReturned(query, resultQuantities)
        }
    }

    private fun trackReturned(query: String, resultQuantities: Int) {
        tracking.trackReturned(
            origin,
            query,
            resultQuantities,
            listAvailableOptions
        )
    }

    /**
     * The origin is stored before trackLoaded so that later returned tracking uses the same value.
     */
    fun onActivityInitialized(origin: String) {
        this.origin = origin
        if (!isNewSearch) tracking.trackLoaded(origin, listAvailableOptions)
    }

    fun onActivityInitializedV3(origin: String) {
        this.origin = origin
        // Unlike onActivityInitialized, this variant also asks for the address form to be shown.
        launchTaskViewModel(dispatcherType = DispatcherType.MAIN) {
            eventBus.send(LocationEvents.OnShowAddressForm)
        }
        if (!isNewSearch) tracking.trackLoaded(origin, listAvailableOptions)
    }

    private suspend fun handleAddressSelected(addressId: Long) {
        // The selection is sent only when the id resolves to an address; the working state always ends.
        getAddressById(addressId)?.also { address ->
            eventBus.send(LocationEvents.OnAddressSelected(address))
        }
        eventBus.send(LocationEvents.OnStopWorking)
    }

    /**
     * A non-success result is dropped without any event except OnStopWorking, which still ends the
     * working state.
     */
    private suspend fun handlePlaceSelected(placeId: String){
        val result = placeInformationUseCase(placeId)
        if (result is Result.Success) {
            setPlaceFetchSuccess(result.value)
        }
        eventBus.send(LocationEvents.OnStopWorking)
    }

    private suspend fun handlePlaceSelectedWithValidation(placeId: String){
        val result = placeInformationUseCase(placeId)
        if (result is Result.Success) {
            validatePlaceInformation(result.value)
        }
        eventBus.send(LocationEvents.OnStopWorking)
    }

    /**
     * Each validation outcome is turned into one UI value. postValue can be called off the main
     * thread and is delivered on it later.
     */
    private fun validatePlaceInformation(place: Place) {
        when (val placeValidate = checkIfPlaceSelectedIsValid(place)) {
            is ValidationPlace.AreaIsRequired -> _validationData.postValue(
                UiValidationData.DeliveryOutOfZone
            )

            is ValidationPlace.StreetIsRequired -> _validationData.postValue(
                UiValidationData.StreetIsNotValid
            )

            is ValidationPlace.PlaceIsValid -> _validationData.postValue(
                UiValidationData.PlaceSelectedIsValid(
                    placeValidate.place
                )
            )
        }
    }

    private suspend fun handleSelectionRecentlyAddress(place: PredictionUiModel) {
        // The selection is sent only when a recently searched address is found for the id; the working state always ends.
        getRecentlySearchedAddressById(place.predictionId)?.also { recentlySearchedAddress ->
            eventBus.send(LocationEvents.OnRecentlyAddressSelected(recentlySearchedAddress))
        }
        eventBus.send(LocationEvents.OnStopWorking)
    }

    fun onBackPressed() {
        launchTaskViewModel(dispatcherType = DispatcherType.MAIN) {
            eventBus.send(LocationEvents.OnAutocompleteCancel)
        }
    }

    /**
     * Besides cancelling, the V3 back action hides the address form that onActivityInitializedV3
     * showed.
     */
    fun onBackPressedV3() {
        launchTaskViewModel(dispatcherType = DispatcherType.MAIN) {
            eventBus.send(LocationEvents.OnAutocompleteCancel)
            eventBus.send(LocationEvents.OnHideAddressForm)
        }
    }

    @ExperimentalCoroutinesApi
    fun onPlaceSelection(place: PredictionUiModel) {
        launchTaskViewModel(dispatcherType = DispatcherType.MAIN) {
            // OnWorking goes out before the fetch starts. handlePlaceSelected sends the matching
            // OnStopWorking.
            eventBus.send(LocationEvents.OnWorking)
            handlePlaceSelected(place.predictionId)
        }
    }

    @ExperimentalCoroutinesApi
    fun onPlaceSelectionWithValidation(place: PredictionUiModel) {
        launchTaskViewModel(dispatcherType = DispatcherType.MAIN) {
            eventBus.send(LocationEvents.OnWorking)
            when (place.origin) {
                PredictionOrigin.FROM_AUTOCOMPLETE_SERVICES -> handlePlaceSelectedWithValidation(place.predictionId)
                // The prediction id is parsed as a Long here, so an id that is not numeric throws
                // NumberFormatException in this coroutine.
                PredictionOrigin.FROM_MY_ADDRESSES -> handleAddressSelected(place.predictionId.toLong())
                PredictionOrigin.FROM_RECENTLY_SEARCHED_ADDRESS -> handleSelectionRecentlyAddress(place)
                else -> {}
            }
        }
    }

    @ExperimentalCoroutinesApi
    fun initializeAutocomplete(text: String = String.empty()) {
        launchTaskViewModel(dispatcherType = DispatcherType.MAIN) {
            onSearchTextChanged(text)
        }
    }

    /**
     * Public, so callers can push an already fetched Place straight onto the bus as an
     * autocomplete selection.
     */
    fun setPlaceFetchSuccess(place: Place) {
        launchTaskViewModel(dispatcherType = DispatcherType.MAIN) {
            eventBus.send(LocationEvents.OnAutocompleteSelected(place))
        }
    }

    private suspend fun handleTrackingForAutocompleteServices(query: String, searchPredictions: List<SearchPrediction>) {
        // Only autocomplete-service predictions are counted. For 5 predictions of which 2 come
        // from FROM_MY_ADDRESSES, the reported count is 3. The quantity is incremented after the
        // result is tracked.
        if (query.length >= MIN_QUERY_LENGTH) {
            trackResult(
                query,
                searchPredictions.count { it.origin == PredictionOrigin.FROM_AUTOCOMPLETE_SERVICES }
            )
            tracking.incrementAutocompleteQuantityValue()
        }
    }

    companion object {
        const val SEARCH_DELAY_MS = 400L
        /**
         * This gates tracking only. Searches themselves run for queries of any length.
         */
        const val MIN_QUERY_LENGTH = 3
    }
}
