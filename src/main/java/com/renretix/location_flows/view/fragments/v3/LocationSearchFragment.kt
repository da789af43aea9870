/*
 * Drives a location picker built from a map, a bottom sheet with a search box and a list of saved
 * addresses, and child fragments for autocomplete and address confirmation. onViewCreated starts
 * the search view model, places the map fragment, sets up the views, registers the observers and
 * then asks for saved addresses. Four view models shared through Koin's getSharedViewModel connect
 * the pieces. Map geocoding status is passed to SearchViewModel, and its state and validation
 * results update the search box, open the child fragments or show the out-of-zone dialog.
 * Selection events arriving through SearchFormViewModel move the map point, change the search
 * location and pop the child back stack.
 */
package com.renretix.location_flows.view.fragments.v3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.renretix.baseui.extensions.setGone
import com.renretix.baseui.extensions.setVisible
import com.renretix.baseui.utils.KeyboardUtils
import com.renretix.baseui.utils.view.ActivityUtils
import com.renretix.location_core.businesslogic.entities.RecentlySearchedAddress
import com.renretix.location_core.businesslogic.entities.domain.autocomplete.Place
import com.renretix.location_flows.R
import com.renretix.location_flows.bus.LocationEvents
import com.renretix.location_flows.businesslogic.viewmodels.address.UserAddressesViewModel
import com.renretix.location_flows.businesslogic.viewmodels.map.SearchViewModel
import com.renretix.location_flows.businesslogic.viewmodels.map.ValidationMapViewModel
import com.renretix.location_flows.businesslogic.viewmodels.search.SearchFormViewModel
import com.renretix.location_flows.businesslogic.vo.SearchLocation
import com.renretix.location_flows.databinding.LocationFlowFragmentSearchV2Binding
import com.renretix.location_flows.extensions.toPlace
import com.renretix.location_flows.utils.Origins
import com.renretix.location_flows.view.adapter.search.SearchUserAddressesAdapter
import com.renretix.location_flows.view.dialogs.OutOfDeliveryZoneDialog
import com.renretix.location_flows.view.fragments.BaseInitializedFragment
import com.renretix.location_flows.view.fragments.ValidationMapFragment
import com.renretix.location_flows.view.uimodels.UiListState
import com.renretix.location_flows.view.uimodels.UiValidationData
import com.renretix.location_flows.view.uimodels.search.UserAddressUiModel
import com.renretix.models.models.location.Address

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview

import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

import kotlin.LazyThreadSafetyMode

@ExperimentalCoroutinesApi
@FlowPreview
class LocationSearchFragment : BaseInitializedFragment() {

    /**
     * Each view model is created on first access, without synchronization because of
     * LazyThreadSafetyMode.NONE, so these properties must only be read from the main thread.
     */
    private val validationMapViewModel: ValidationMapViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getSharedViewModel<ValidationMapViewModel>()
    }
    private val searchViewModel: SearchViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getSharedViewModel<SearchViewModel>()
    }
    private val formViewModel: SearchFormViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getSharedViewModel<SearchFormViewModel>()
    }
    private val userAddressViewModel: UserAddressesViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getSharedViewModel<UserAddressesViewModel>()
    }
    /**
     * binding is assigned in onCreateView, and adapter and bottomSheetBehavior in setupView.
     * Reading any of them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: LocationFlowFragmentSearchV2Binding
    private lateinit var adapter: SearchUserAddressesAdapter
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

    override fun getLifecycleOwner(): LifecycleOwner = this

    /**
     * Runs on the NoAddress view state and undoes the disabled box left by handleSearchingAddress.
     */
    private fun clearAddressBox() {
        binding.bottomSheet.searchBox.isEnabled = true
        binding.bottomSheet.searchBox.text?.clear()
    }

    /**
     * Runs on Navigation.Close. It pops the top child entry without checking the back stack count.
     */
    private fun closeSearchForm() {
        KeyboardUtils.forceCloseKeyboard(context, binding.mapContent.windowToken)
        childFragmentManager.popBackStack()
    }

    /**
     * The text is cleared and then appended, so the box holds only the new name. An empty name
     * leaves the box empty and Continue disabled, and any non-empty name enables Continue.
     */
    private fun handleAddressSearched(addressName: String) {
        binding.bottomSheet.btnContinue.isEnabled = addressName.isNotEmpty()
        binding.bottomSheet.searchBox.isEnabled = true
        binding.bottomSheet.searchBox.text?.clear()
        if (addressName.isNotEmpty()) {
            binding.bottomSheet.searchBox.append(addressName)
        }
    }

    /**
     * A saved address goes to the form view model without moving the map point, and then the
     * stacked child fragments are closed.
     */
    private fun handleOnMyAddressSelected(address: Address) {
        formViewModel.onMyAddressSelected(address)
        removeLastsFragmentStacked()
    }

    /**
     * The map point is set before the search location changes, and only after both are the child
     * fragments closed.
     */
    private fun handleOnPlaceSelected(place: Place) {
        validationMapViewModel.setPointInMap(place.latitude, place.longitude)
        searchViewModel.changeSearchLocationFromAutocomplete(place)
        removeLastsFragmentStacked()
    }

    /**
     * The recent entry is converted with toPlace so it follows the same autocomplete path as
     * handleOnPlaceSelected.
     */
    private fun handleOnRecentlyAddressSelected(address: RecentlySearchedAddress) {
        validationMapViewModel.setPointInMap(address.latitude, address.longitude)
        searchViewModel.changeSearchLocationFromAutocomplete(address.toPlace())
        removeLastsFragmentStacked()
    }

    /**
     * Disables both controls while geocoding resolves and shows a placeholder from resources.
     * handleAddressSearched or clearAddressBox enables the box again.
     */
    private fun handleSearchingAddress() {
        binding.bottomSheet.btnContinue.isEnabled = false
        binding.bottomSheet.searchBox.isEnabled = false
        binding.bottomSheet.searchBox.text?.clear()
        binding.bottomSheet.searchBox.text?.append(binding.bottomSheet.searchBox.resources.getString(R.string.location_flow_searching))
    }

    /**
     * Runs for both NoData and Error. It also dismisses the progress dialog shown during Loading.
     */
    private fun handleUserAddressesEmpty() {
        searchViewModel.trackHasSavedAddress(false)
        binding.bottomSheet.rvUserAddresses.setGone()
        cancelProgressDialog()
    }

    /**
     * Marks that saved addresses exist, shows the list, hands the rows to the adapter and ends the
     * loading dialog.
     */
    private fun handleUserAddressesLoadSuccess(data: List<UserAddressUiModel>) {
        searchViewModel.trackHasSavedAddress(true)
        binding.bottomSheet.rvUserAddresses.setVisible()
        adapter.submitList(data)
        cancelProgressDialog()
    }
    /**
     * A null searchLocation opens autocomplete with a null address.
     */
    private fun openAutoCompleteFragment(searchLocation: SearchLocation?) {
        val manager = childFragmentManager
        SearchAutoCompleteFragment.newInstance(searchLocation?.fullAddress).also { f ->
            ActivityUtils.slideFragmentToActivity(manager, f, binding.autocompleteContent.id)
        }
    }

    /**
     * Uses the same container as autocomplete, so the form slides in over it.
     */
    private fun openFormFragment(searchLocation: SearchLocation) {
        val manager = childFragmentManager
        AddressConfirmationFragment.newInstance(searchLocation).also { f ->
            ActivityUtils.slideFragmentToActivity(manager, f, binding.autocompleteContent.id)
        }
    }

    /**
     * Called after every selection or cancel event. It notifies the view model, closes the
     * keyboard and pops one entry only when the child back stack is not empty, so calling it with
     * nothing stacked does not pop anything.
     */
    private fun removeLastsFragmentStacked() {
        searchViewModel.onHideForm()
        KeyboardUtils.forceCloseKeyboard(context, binding.mapContent.windowToken)
        val manager: FragmentManager = childFragmentManager
        if (manager.backStackEntryCount > 0) {
            manager.popBackStack()
        }
    }

    /**
     * The sheet cannot be swiped away and starts collapsed.
     */
    private fun setupBottomSheet() {
        binding.bottomSheet.root.let {
            bottomSheetBehavior = BottomSheetBehavior.from(it)
            bottomSheetBehavior.apply {
                this.isHideable = false
                this.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
    }

    /**
     * Only Navigation.Close is acted on; every other navigation value is ignored.
     */
    private fun setupObserverFormViewModel() {
        formViewModel.navigation.observe(viewLifecycleOwner, Observer { navigation ->
            when (navigation) {
                is SearchFormViewModel.Navigation.Close -> closeSearchForm()
                else -> Unit
            }
        })
        // Location events reach this screen through the form view model. OnWorking and
        // OnStopWorking show and dismiss the progress dialog, and unlisted events are ignored.
        formViewModel.eventBusReceived.observe(viewLifecycleOwner, Observer { event ->
            when (event) {
                is LocationEvents.OnAutocompleteSelected -> handleOnPlaceSelected(event.place)
                is LocationEvents.OnRecentlyAddressSelected -> handleOnRecentlyAddressSelected(event.address)
                is LocationEvents.OnAddressSelected -> handleOnMyAddressSelected(event.address)
                is LocationEvents.OnAutocompleteCancel -> removeLastsFragmentStacked()
                is LocationEvents.OnWorking -> showProgressDialog()
                is LocationEvents.OnStopWorking -> cancelProgressDialog()
                else -> {
                }
            }
        })
    }
    /**
     * Loading shows the progress dialog, and the other three states dismiss it through their
     * handlers.
     */
    private fun setupObserverUserAddress() {
        userAddressViewModel.userAddressesLoadState.observe(viewLifecycleOwner, Observer { loadState ->
            when (loadState) {
                is UiListState.HasData -> handleUserAddressesLoadSuccess(loadState.data)
                is UiListState.NoData -> handleUserAddressesEmpty()
                is UiListState.Loading -> showProgressDialog()
                is UiListState.Error -> handleUserAddressesEmpty()
            }
        })
    }

    /**
     * Every observer uses viewLifecycleOwner, so the observers are removed when the view is
     * destroyed and registered again on the next onViewCreated.
     */
    private fun setupObservers() {
        setupObserversValidationMap()
        setupObserversSearchViewModel()
        setupObserverFormViewModel()
        setupObserverUserAddress()
    }

    /**
     * AdvanceToForm only asks for validation, and the outcome arrives through uiValidationData. A
     * valid location opens the confirmation form, and an out-of-zone result shows the dialog
     * instead.
     */
    private fun setupObserversSearchViewModel() {
        searchViewModel.searchLocation.observe(viewLifecycleOwner, Observer { searchLocation ->
            handleAddressSearched(searchLocation.fullAddress)
        })
        searchViewModel.viewState.observe(viewLifecycleOwner, Observer { viewState ->
            when (viewState) {
                is SearchViewModel.ViewState.Searching -> handleSearchingAddress()
                is SearchViewModel.ViewState.NoAddress -> clearAddressBox()
                is SearchViewModel.ViewState.OnSearchBoxSelected -> openAutoCompleteFragment(viewState.searchLocation)
                is SearchViewModel.ViewState.AdvanceToForm -> searchViewModel.validateSearchLocation()
                else -> Unit
            }
        })
        searchViewModel.uiValidationData.observe(viewLifecycleOwner, Observer { uiValidationData ->
            when (uiValidationData) {
                is UiValidationData.SearchLocationIsValid -> openFormFragment(uiValidationData.searchLocation)
                is UiValidationData.DeliveryOutOfZone -> showDialogOutOfDeliveryZone()
                else -> Unit
            }
        })
    }

    /**
     * Each reverse-geocoding status is passed to searchViewModel. Resolving marks a search in
     * progress, success hands over the geocoded address and failure reports that nothing was
     * found.
     */
    private fun setupObserversValidationMap() {
        validationMapViewModel.reverseGeoCodingResult.observe(viewLifecycleOwner, Observer { status ->
            when (status) {
                is ValidationMapViewModel.ValidationMapStatus.OnGeoReverseSuccess -> searchViewModel.changeSearchLocationFromReverseGeoCoding(status.reverseGeoCodedAddress)
                is ValidationMapViewModel.ValidationMapStatus.OnGeoReversFailure -> searchViewModel.setLocationNotResult()
                is ValidationMapViewModel.ValidationMapStatus.Resolving -> searchViewModel.searchingLocation()
            }
        })
    }

    /**
     * Inside apply, a bare adapter refers to the RecyclerView's own property, so
     * this@LocationSearchFragment is needed to assign the fragment's field. A row click sends only
     * that row's id to searchViewModel.
     */
    private fun setupRecycler() {
        binding.bottomSheet.rvUserAddresses.apply {
            this.setVisible()
            this@LocationSearchFragment.adapter = SearchUserAddressesAdapter { searchViewModel.onUserAddressSelected(it.id) }
            layoutManager = LinearLayoutManager(this.context).apply { orientation = RecyclerView.VERTICAL }
            adapter = this@LocationSearchFragment.adapter
        }
    }

    private fun setupView() {
        setupRecycler()
        setupBottomSheet()
    }
    /**
     * The dialog is attached to the child fragment manager under a fixed tag.
     */
    private fun showDialogOutOfDeliveryZone() = OutOfDeliveryZoneDialog.newInstance().show(childFragmentManager, "OutOfDeliveryZoneDialog")

    /**
     * replace, not add, so a new view after a configuration change swaps out the previous map
     * fragment instead of stacking a second one.
     */
    private fun startMap() {
        childFragmentManager.beginTransaction()
            .replace(binding.mapContent.id, ValidationMapFragment.newInstance())
            .commit()
    }

    private fun startSearchViewModel() {
        searchViewModel.init()
    }

    /**
     * The view model is set on the binding for the layout's data-binding expressions. The layout
     * is inflated without a parent.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LocationFlowFragmentSearchV2Binding.inflate(inflater)
        binding.viewModel = searchViewModel
        return binding.root
    }

    /**
     * Dismisses any open progress dialog before the fragment stops.
     */
    override fun onStop() {
        cancelProgressDialog()
        super.onStop()
    }

    /**
     * The search view model is initialized and the map is placed before the observers are
     * registered, and saved addresses are requested last so their Loading state reaches an
     * observer that is already attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startSearchViewModel()
        startMap()
        setupView()
        setupObservers()
        userAddressViewModel.loadUserAddresses()
    }

    companion object {
        /**
         * Key for the Origins value stored by newInstance with putSerializable.
         */
        internal const val ARG_ORIGIN = "arg_origin"

        fun newInstance(origin: Origins): LocationSearchFragment = LocationSearchFragment().apply {
            arguments = Bundle().apply {
                putSerializable(ARG_ORIGIN, origin)
            }
        }
    }
}
