/*
 * Hosts the location search screen: a map child fragment and a search form child, with an
 * autocomplete child stacked over the form while an address field is being edited. Three view
 * models obtained through Koin's sharedViewModel tie these pieces together. The search view
 * model's view state, validation results and bus events drive the child fragment transactions, the
 * out-of-zone dialog and the done button. The validation map's reverse-geocoding status enables or
 * disables done and pushes the resolved address into the search view model. Pressing done asks for
 * validation, and only a valid result leads to saving the selected address.
 */
package com.renretix.location_flows.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.renretix.baseui.extensions.setGone
import com.renretix.baseui.extensions.setVisible
import com.renretix.baseui.utils.KeyboardUtils
import com.renretix.location_core.businesslogic.entities.domain.autocomplete.Place
import com.renretix.location_flows.R
import com.renretix.location_flows.bus.LocationEvents
import com.renretix.location_flows.businesslogic.viewmodels.autocomplete.AutoCompleteViewModel
import com.renretix.location_flows.businesslogic.viewmodels.map.SearchViewModel
import com.renretix.location_flows.businesslogic.viewmodels.map.ValidationMapViewModel
import com.renretix.location_flows.databinding.LocationFlowFragmentSearchBinding
import com.renretix.location_flows.extensions.toPlace
import com.renretix.location_flows.utils.Origins
import com.renretix.location_flows.view.dialogs.OutOfDeliveryZoneDialog
import com.renretix.location_flows.view.uimodels.UiValidationData
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class LocationSearchFragment : BaseInitializedFragment() {

    private val validationMapViewModel: ValidationMapViewModel by sharedViewModel()
    private val searchViewModel: SearchViewModel by sharedViewModel()
    private val autoCompleteViewModel: AutoCompleteViewModel by sharedViewModel()
    private lateinit var binding: LocationFlowFragmentSearchBinding

    private fun addFragmentAutoComplete(searchText: String) {
        // The autocomplete starts with the field's current text and the hint resolved from the
        // search view model.
        val fragment = SearchAutoCompleteFragment.newInstance(searchText, getHintForAutocomplete())
        childFragmentManager.beginTransaction().apply {
            setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
            // Putting it on the back stack is what lets backToForm remove it with popBackStack;
            // the tag is just the class name string.
            addToBackStack(fragment.javaClass.toString())
            // Uses add rather than replace, so the search form stays underneath in the same
            // container and reappears when the autocomplete is popped.
            add(binding.autocompleteContent.id, fragment)
        }.commit()
        // Done stays hidden while the autocomplete is shown; backToForm makes it visible again.
        binding.btnDone.setGone()
    }

    /**
     * Reverses addFragmentAutoComplete: it re-enables the map gestures switched off when the
     * address field was selected, shows done again and pops the autocomplete entry.
     */
    private fun backToForm() {
        validationMapViewModel.changeMapGestureStatus(true)
        binding.btnDone.setVisible()
        childFragmentManager.popBackStack()
    }

    /**
     * addressInputHint holds a string resource id, and a null id gives a null hint.
     */
    private fun getHintForAutocomplete(): String? =
        searchViewModel.addressInputHint.value?.let { resources.getString(it) }

    private fun setupObserversSearchViewModel() {
        searchViewModel.apply {
            viewState.observe(viewLifecycleOwner) {
                // Any other view state is ignored here.
                if (it is SearchViewModel.ViewState.OnAddressFieldSelected) {
                    validationMapViewModel.changeMapGestureStatus(false)
                    // Map gestures are switched off before the autocomplete opens, and a null
                    // address name opens it with empty text.
                    addFragmentAutoComplete(it.addressName.orEmpty())
                }
            }
            // Results other than these two variants cause no UI change.
            uiValidationData.observe(viewLifecycleOwner) {
                if (it is UiValidationData.DeliveryOutOfZone ) {
                    OutOfDeliveryZoneDialog.newInstance().show(childFragmentManager, "OutOfDeliveryZoneDialog")
                } else if (it is UiValidationData.SearchLocationIsValid) {
                    saveSelectedAddress()
                }
            }
            // Events not listed fall through to Unit and are ignored.
            eventBusReceived.observe(viewLifecycleOwner) {
                when (it) {
                    is LocationEvents.OnAddressSelected -> handleOnAddressSelected(it)
                    is LocationEvents.OnRecentlyAddressSelected -> handlePlaceSelectedIsValid(it.address.toPlace())
                    is LocationEvents.OnAutocompleteSelected -> handlePlaceSelectedIsValid(it.place)
                    is LocationEvents.OnAutocompleteCancel -> backToForm()
                    is LocationEvents.OnWorking -> showProgressDialog()
                    else -> Unit
                }
            }
        }
    }

    private fun handleOnAddressSelected(event: LocationEvents.OnAddressSelected) {
        cancelProgressDialog()
        searchViewModel.onMyAddressSelected(event.address)
    }

    /**
     * Recently used and autocomplete choices both end here: the autocomplete closes, the map moves
     * to the place's coordinates, the search location is updated, and done becomes usable.
     */
    private fun handlePlaceSelectedIsValid(place: Place) {
        cancelProgressDialog()
        backToForm()
        validationMapViewModel.setPointInMap(place.latitude, place.longitude)
        searchViewModel.changeSearchLocationFromAutocomplete(place)
        binding.btnDone.isEnabled = true
    }

    private fun setupObserversValidationMap() {
        // Done is only enabled on a successful reverse geocode; while resolving or after a failure
        // it stays disabled, so validation cannot be requested without a resolved address.
        validationMapViewModel.reverseGeoCodingResult.observe(viewLifecycleOwner) {
            when (it) {
                is ValidationMapViewModel.ValidationMapStatus.OnGeoReverseSuccess -> {
                    binding.btnDone.isEnabled = true
                    searchViewModel.changeSearchLocationFromReverseGeoCoding(it.reverseGeoCodedAddress)
                }
                is ValidationMapViewModel.ValidationMapStatus.Resolving -> {
                    binding.btnDone.isEnabled = false
                    searchViewModel.searchingLocation()
                }
                is ValidationMapViewModel.ValidationMapStatus.OnGeoReversFailure -> {
                    binding.btnDone.isEnabled = false
                    searchViewModel.setLocationNotResult()
                }
            }
        }
    }

    /**
     * replace keeps at most one map fragment in mapContent.
     */
    private fun startMap() {
        childFragmentManager.beginTransaction().apply {
            replace(binding.mapContent.id, ValidationMapFragment.newInstance())
        }.commit()
    }

    private fun startSearchForm() {
        childFragmentManager.beginTransaction().apply {
            add(binding.autocompleteContent.id, SearchFormFragment.newInstance())
        }.commit()
    }

    private fun startSearchViewModel() {
        searchViewModel.init()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LocationFlowFragmentSearchBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The search view model is initialised before the children are attached and before any
        // observers are registered.
        startSearchViewModel()
        startMap()
        startSearchForm()
        setupObserversValidationMap()
        setupObserversSearchViewModel()
        binding.apply {
            btnDone.setOnClickListener {
                // The outcome comes back through uiValidationData, observed in
                // setupObserversSearchViewModel: out of zone shows the dialog, and valid saves the
                // address.
                searchViewModel.validateSearchLocation()
            }
            // Tapping the header takes the focus away from the input and hides the keyboard
            clHeaderDrag.setOnClickListener {
                clHeaderDrag.requestFocus()
                KeyboardUtils.closeKeyboard(context)
            }
        }
    }

    override fun getLifecycleOwner(): LifecycleOwner =
        this

    companion object {
        /**
         * Bundle key under which newInstance stores the Origins value.
         */
        internal const val ARG_ORIGIN = "arg_origin"
        fun newInstance(origin: Origins): LocationSearchFragment {
            val fragment = LocationSearchFragment()
            val args = Bundle()
            // Origins is stored with putSerializable, so it must be read back as a Serializable
            // under ARG_ORIGIN.
            args.putSerializable(ARG_ORIGIN, origin)
            fragment.arguments = args
            return fragment
        }
    }
}
