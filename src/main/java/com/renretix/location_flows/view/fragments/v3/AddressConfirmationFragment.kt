/*
 * Hosts the address search form as a child fragment and reacts to validation results and bus
 * events from a form view model shared with the activity. When the view is created it stops the
 * keyboard from resizing the window, registers observers, adds the form fragment built from the
 * argument location and starts navigation in the view model. Validation results count only after
 * onResume: an out-of-zone result opens a dialog and a valid one saves the address. Bus events
 * pass selected and recently selected addresses to the view model and show or hide progress. Each
 * resume pops the top child back-stack entry and shows the button container.
 */
package com.renretix.location_flows.view.fragments.v3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.lifecycle.LifecycleOwner

import com.renretix.baseui.extensions.setVisible
import com.renretix.baseui.utils.view.ActivityUtils
import com.renretix.location_flows.bus.LocationEvents.OnAddressSelected
import com.renretix.location_flows.bus.LocationEvents.OnRecentlyAddressSelected
import com.renretix.location_flows.bus.LocationEvents.OnStopWorking
import com.renretix.location_flows.bus.LocationEvents.OnWorking
import com.renretix.location_flows.businesslogic.viewmodels.search.SearchFormViewModel
import com.renretix.location_flows.businesslogic.vo.SearchLocation
import com.renretix.location_flows.databinding.LocationFlowsFragmentAddressConfirmationV3Binding
import com.renretix.location_flows.view.dialogs.OutOfDeliveryZoneDialog
import com.renretix.location_flows.view.fragments.BaseInitializedFragment
import com.renretix.location_flows.view.uimodels.UiValidationData.DeliveryOutOfZone
import com.renretix.location_flows.view.uimodels.UiValidationData.SearchLocationIsValid

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview

import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

/**
 * The opt-in annotations are required because SearchFormViewModel uses experimental coroutine
 * APIs.
 */
@FlowPreview
@ExperimentalCoroutinesApi
class AddressConfirmationFragment : BaseInitializedFragment() {

    /**
     * Activity-scoped through Koin, so any fragment in the same activity that asks for
     * SearchFormViewModel receives this same instance.
     */
    private val formViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getSharedViewModel<SearchFormViewModel>()
    }

    private lateinit var binding: LocationFlowsFragmentAddressConfirmationV3Binding

    /**
     * Cleared when the view is created and set on the next resume. It gates validation results in the observer below.
     */
    private val hasResumedFragment = AtomicBoolean(false)

    private fun handleOnAddressSelected(event: OnAddressSelected) {
        formViewModel.onMyAddressSelected(event.address)
    }

    private fun handleOnRecentlyAddressSelected(event: OnRecentlyAddressSelected) = formViewModel.recentlySearchLocationAutocomplete(event.address)

    /**
     * The form goes into this fragment's own fragmentContainer through the child fragment manager,
     * not the activity's manager.
     */
    private fun openFormFragment(searchLocation: SearchLocation?) {
        val fragmentManager = childFragmentManager
        val fragment = SearchFormFragment.newInstance(searchLocation)
        val container = binding.fragmentContainer
        ActivityUtils.addFragmentToActivity(fragmentManager, fragment, container.id)
    }

    private fun removeLastsFragmentStacked() {
        val fragmentManager = childFragmentManager
        // With an empty back stack nothing happens, and at most one entry is popped per call,
        // asynchronously.
        if (fragmentManager.backStackEntryCount > 0) {
            fragmentManager.popBackStack()
        }
    }

    private fun setupObserverFormViewModel() {
        // LiveData replays the value it already holds when the observer becomes active at onStart,
        // which comes before onResume. Clearing the flag here keeps that replayed result from
        // opening the dialog again or saving the address again.
        hasResumedFragment.set(false)
        formViewModel.uiValidationData.observe(viewLifecycleOwner, { uiValidationData ->
            // Validation results are ignored until the fragment has been resumed since the view was created
            if (hasResumedFragment.get().not()) {
                return@observe
            }

            if (uiValidationData is DeliveryOutOfZone) {
                showDialogOutOfDeliveryZone()
            } else if (uiValidationData is SearchLocationIsValid) {
                formViewModel.saveSelectedAddress()
            }
        })

        formViewModel.eventBusReceived.observe(viewLifecycleOwner,{ event ->
            when(event){
                is OnRecentlyAddressSelected -> handleOnRecentlyAddressSelected(event)
                is OnAddressSelected -> handleOnAddressSelected(event)
                is OnWorking -> showProgressDialog()
                is OnStopWorking -> cancelProgressDialog()
                else -> Unit
            }
        })
    }

    private fun setupView() {
        // This changes the whole activity window, and nothing here restores the previous mode when
        // the fragment leaves.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }

    private fun showDialogOutOfDeliveryZone() {
        val dialog = OutOfDeliveryZoneDialog.newInstance()
        dialog.show(childFragmentManager, "OutOfDeliveryZoneDialog")
    }

    private fun startNavigation() {
        // Null when the fragment was created with a null location, and also when it has no
        // arguments at all.
        val searchLocation: SearchLocation? = arguments?.getParcelable(ARG_SEARCH_LOCATION)
        openFormFragment(searchLocation)
        formViewModel.startNavigation(false, searchLocation)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The layout binds to formViewModel directly through its viewModel variable.
        binding = LocationFlowsFragmentAddressConfirmationV3Binding.inflate(inflater).apply {
            viewModel = formViewModel
            lifecycleOwner = this@AddressConfirmationFragment
        }

        return binding.root
    }

    override fun onResume() {
        // The flag is set before super.onResume so that any validation result delivered from then
        // on is acted on.
        hasResumedFragment.set(true)
        removeLastsFragmentStacked()
        binding.buttonContainer.setVisible()
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        setupObserverFormViewModel()
        startNavigation()
    }

    override fun getLifecycleOwner(): LifecycleOwner = this

    companion object {

        private const val ARG_SEARCH_LOCATION = "arg_search_location"

        /**
         * A null searchLocation is allowed; it is stored as a null parcelable and read back as
         * null in startNavigation.
         */
        fun newInstance(searchLocation: SearchLocation?): AddressConfirmationFragment {
            return AddressConfirmationFragment().apply {
                val bundle = Bundle()
                bundle.putParcelable(ARG_SEARCH_LOCATION, searchLocation)
                arguments = bundle
            }
        }
    }
}
