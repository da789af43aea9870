/*
 * Runs the search screen from two view models shared with the host activity. The search one owns
 * the map location and its validation; the form one opens the autocomplete and relays bus events.
 * onViewCreated starts the search, fills both child containers and observes everything on the
 * view's lifecycle.
 */
package com.renretix.location_flows.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.renretix.location_flows.bus.LocationEvents
import com.renretix.location_flows.businesslogic.viewmodels.map.SearchViewModel
import com.renretix.location_flows.businesslogic.viewmodels.search.SearchFormViewModel
import com.renretix.location_flows.businesslogic.vo.SearchLocation
import com.renretix.location_flows.databinding.LocationFlowFragmentSearchV2Binding
import com.renretix.location_flows.utils.Origins
import com.renretix.location_flows.view.dialogs.OutOfDeliveryZoneDialog
import com.renretix.location_flows.view.uimodels.UiValidationData
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The address search with the map above and the address being confirmed below: a location found
 * inside a delivery zone opens its confirmation, one outside says so. The address box opens the
 * confirmation's autocomplete; the address picked there fills the box, and Continue checks it.
 */
class LocationSearchFragmentV2 : BaseInitializedFragment() {

    /**
     * Shared with the host activity, so other fragments of the same activity see the same search
     * state.
     */
    private val searchViewModel: SearchViewModel by sharedViewModel()
    private val formViewModel: SearchFormViewModel by sharedViewModel()
    private lateinit var binding: LocationFlowFragmentSearchV2Binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LocationFlowFragmentSearchV2Binding.inflate(inflater)
        binding.viewModel = searchViewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        searchViewModel.init()
        childFragmentManager.beginTransaction()
            .replace(binding.mapContent.id, ValidationMapFragment.newInstance())
            .commit()
        // An empty confirmation is shown first; it is replaced by one for the location once a
        // valid location arrives.
        showConfirmation(null)
        // Each valid answer builds a new confirmation fragment, while a location outside the zones
        // opens the dialog over the screen.
        observe(searchViewModel.uiValidationData) { validation ->
            when (validation) {
                is UiValidationData.SearchLocationIsValid -> showConfirmation(validation.searchLocation)
                is UiValidationData.DeliveryOutOfZone ->
                    OutOfDeliveryZoneDialog.newInstance().show(childFragmentManager, "OutOfDeliveryZoneDialog")
                else -> Unit
            }
        }
        observe(searchViewModel.searchLocation) { binding.bottomSheet.searchBox.setText(it.fullAddress) }
        // AdvanceToForm only starts the check of the location. Its answer comes back on
        // uiValidationData above.
        observe(searchViewModel.viewState) { state ->
            when (state) {
                is SearchViewModel.ViewState.OnSearchBoxSelected -> formViewModel.navigateToAutoComplete()
                is SearchViewModel.ViewState.AdvanceToForm -> searchViewModel.validateSearchLocation()
                else -> Unit
            }
        }
        // Only an autocomplete selection is acted on. Its place becomes the search location, which
        // then fills the search box through searchLocation.
        observe(formViewModel.eventBusReceived) { event ->
            if (event is LocationEvents.OnAutocompleteSelected) searchViewModel.changeSearchLocationFromAutocomplete(event.place)
        }
    }

    private fun showConfirmation(searchLocation: SearchLocation?) {
        childFragmentManager.beginTransaction()
            .replace(binding.autocompleteContent.id, AddressConfirmationFragment.newInstance(searchLocation))
            .commit()
    }

    /**
     * The progress dialog belongs to the activity, so it is closed here so it does not stay up
     * after the screen stops.
     */
    override fun onStop() {
        cancelProgressDialog()
        super.onStop()
    }

    /**
     * The view's lifecycle, so observers added in onViewCreated stop when the view is destroyed
     * and are not doubled when it is recreated.
     */
    override fun getLifecycleOwner(): LifecycleOwner = viewLifecycleOwner

    companion object {
        private const val ARG_ORIGIN = "arg_origin"

        fun newInstance(origin: Origins): LocationSearchFragmentV2 = LocationSearchFragmentV2().apply {
            arguments = Bundle().apply { putSerializable(ARG_ORIGIN, origin) }
        }
    }
}
