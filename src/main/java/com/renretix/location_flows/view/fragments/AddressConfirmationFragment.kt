/*
 * Hosts a search form and an autocomplete screen as child fragments in one container, both driven
 * by an activity-scoped SearchFormViewModel. When the view is created, the fragment resets the
 * resume flag, stops the window resizing for the keyboard, subscribes its observers, adds the form
 * and then asks the view model to start navigation. Navigation values push the autocomplete
 * fragment on the child back stack or pop it. Validation results show the out-of-zone dialog or
 * save the address. Location events passed through the view model feed selections back and toggle
 * the progress dialog.
 */
package com.renretix.location_flows.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.renretix.baseui.extensions.setGone
import com.renretix.baseui.extensions.setVisible
import com.renretix.baseui.utils.KeyboardUtils
import com.renretix.baseui.utils.view.ActivityUtils
import com.renretix.location_flows.R
import com.renretix.location_flows.bus.LocationEvents
import com.renretix.location_flows.businesslogic.viewmodels.search.SearchFormViewModel
import com.renretix.location_flows.businesslogic.vo.SearchLocation
import com.renretix.location_flows.databinding.LocationFlowsFragmentAddressConfirmationBinding
import com.renretix.location_flows.view.dialogs.OutOfDeliveryZoneDialog
import com.renretix.location_flows.view.uimodels.UiValidationData
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

@ExperimentalCoroutinesApi
@FlowPreview
class AddressConfirmationFragment : BaseInitializedFragment() {

    private lateinit var binding: LocationFlowsFragmentAddressConfirmationBinding

    /**
     * Koin's sharedViewModel scopes this instance to the host activity, so it outlives this
     * fragment's view and keeps its LiveData values across view recreation.
     */
    private val formViewModel: SearchFormViewModel by sharedViewModel()

    /**
     * Reset to false for each new view. Until the next onResume, the navigation and validation observers drop
     * what they receive, including the value LiveData replays on start, which comes before
     * onResume.
     */
    private val hasResumedFragment = AtomicBoolean(false)

    /**
     * Returns the fragment itself rather than its view lifecycle owner.
     */
    override fun getLifecycleOwner(): LifecycleOwner = this

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LocationFlowsFragmentAddressConfirmationBinding.inflate(inflater)
        // Lets layout binding expressions read the form view model directly; the lifecycle owner
        // set next lets them follow its LiveData.
        binding.viewModel = formViewModel
        binding.lifecycleOwner = this
        return binding.root
    }

    /**
     * Sets the flag before popping, so any later navigation or validation value is acted on.
     * Popping drops an autocomplete screen left open, and the buttons it hid are shown again.
     */
    override fun onResume() {
        hasResumedFragment.set(true)
        removeLastsFragmentStacked()
        binding.buttonContainer.setVisible()
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cleared before the observers are registered on the next line, so the first values they
        // receive while the view starts are ignored.
        hasResumedFragment.set(false)
        setupView()
        setupObserverFormViewModel()
        startNavigation()
    }

    private fun getHintForAutocomplete(): String? =
        formViewModel.addressInputHint.value?.let { resources.getString(it) }

    /**
     * Undoes openAutoCompleteFragment: it pops the top child entry and restores the button
     * container. The keyboard is closed using the container's window token, since the autocomplete
     * view may no longer hold focus.
     */
    private fun handleBackFromAutoComplete() {
        cancelProgressDialog()
        removeLastsFragmentStacked()
        binding.buttonContainer.setVisible()
        KeyboardUtils.forceCloseKeyboard(context, binding.fragmentContainer.windowToken)
    }

    private fun handleOnAddressSelected(event: LocationEvents.OnAddressSelected) {
        formViewModel.onMyAddressSelected(event.address)
    }

    private fun handleOnAutocompleteSelected(event: LocationEvents.OnAutocompleteSelected) {
        formViewModel.changeSearchLocationFromAutocomplete(event.place)
    }

    private fun handleOnRecentlyAddressSelected(event: LocationEvents.OnRecentlyAddressSelected) {
        formViewModel.recentlySearchLocationAutocomplete(event.address)
    }

    /**
     * The fragment is added, not replaced, so the form stays underneath in the same container.
     * Because the transaction is on the back stack, one popBackStack removes only the autocomplete
     * screen. commitAllowingStateLoss lets this run after state is saved, at the cost of the
     * transaction being lost on restore.
     */
    private fun openAutoCompleteFragment(searchText: String?) {
        binding.buttonContainer.setGone()
        val fragment = SearchAutoCompleteFragmentV2.newInstance(searchText, getHintForAutocomplete())
        childFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
            .addToBackStack(fragment::class.java.toString())
            .add(binding.fragmentContainer.id, fragment)
            .commitAllowingStateLoss()
    }

    private fun openFormFragment(searchLocation: SearchLocation?) {
        ActivityUtils.addFragmentToActivity(
            childFragmentManager,
            SearchFormFragmentV2.newInstance(searchLocation),
            binding.fragmentContainer.id
        )
    }

    /**
     * Pops at most one entry and does nothing on an empty stack; popBackStack is asynchronous, so
     * the count is unchanged right after the call.
     */
    private fun removeLastsFragmentStacked() {
        if (childFragmentManager.backStackEntryCount > 0) childFragmentManager.popBackStack()
    }

    private fun setupObserverFormViewModel() {
        formViewModel.navigation.observe(viewLifecycleOwner, object : Observer<SearchFormViewModel.Navigation> {
            override fun onChanged(navigation: SearchFormViewModel.Navigation?) {
                // Ignores values that arrive while the flag is false, which is from view creation
                // until the next onResume.
                if (!hasResumedFragment.get()) return
                when (navigation) {
                    is SearchFormViewModel.Navigation.NavigateToAutocomplete -> openAutoCompleteFragment(navigation.searchText)
                    is SearchFormViewModel.Navigation.BackToForm -> handleBackFromAutoComplete()
                    else -> Unit
                }
            }
        })

        // A valid location is saved straight away, while an out-of-zone one only opens the dialog
        // and saves nothing.
        formViewModel.uiValidationData.observe(viewLifecycleOwner, object : Observer<UiValidationData> {
            override fun onChanged(data: UiValidationData?) {
                if (!hasResumedFragment.get()) return
                when (data) {
                    is UiValidationData.DeliveryOutOfZone -> showDialogOutOfDeliveryZone()
                    is UiValidationData.SearchLocationIsValid -> formViewModel.saveSelectedAddress()
                    else -> Unit
                }
            }
        })

        // This observer has no resume check, so events are handled whenever the view lifecycle is
        // at least started.
        formViewModel.eventBusReceived.observe(viewLifecycleOwner, object : Observer<LocationEvents> {
            override fun onChanged(events: LocationEvents?) {
                when (events) {
                    is LocationEvents.OnRecentlyAddressSelected -> handleOnRecentlyAddressSelected(events)
                    is LocationEvents.OnAddressSelected -> handleOnAddressSelected(events)
                    is LocationEvents.OnAutocompleteSelected -> handleOnAutocompleteSelected(events)
                    is LocationEvents.OnAutocompleteCancel -> handleBackFromAutoComplete()
                    is LocationEvents.OnWorking -> showProgressDialog()
                    is LocationEvents.OnStopWorking -> cancelProgressDialog()
                    else -> Unit
                }
            }
        })
    }

    private fun setupView() {
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }

    private fun showDialogOutOfDeliveryZone() {
        OutOfDeliveryZoneDialog.newInstance().show(childFragmentManager, "OutOfDeliveryZoneDialog")
    }

    private fun startNavigation() {
        // Without arguments the location is null and the autocomplete flag is false.
        val searchLocation: SearchLocation? = arguments?.getParcelable(ARG_SEARCH_LOCATION)
        val isAutocompleteScreen: Boolean = arguments?.getBoolean(ARG_IS_AUTOCOMPLETE_SCREEN) ?: false
        // The form is added before the view model starts, so an autocomplete screen opened
        // afterwards stacks on top of it.
        openFormFragment(searchLocation)
        formViewModel.startNavigation(isAutocompleteScreen, searchLocation)
    }

    companion object {
        private const val ARG_SEARCH_LOCATION = "arg_search_location"
        private const val ARG_IS_AUTOCOMPLETE_SCREEN = "arg_autocomplete_screen"

        /**
         * openAutocomplete defaults to false; a null searchLocation is stored as is and reaches
         * the form fragment as null.
         */
        fun newInstance(searchLocation: SearchLocation?, openAutocomplete: Boolean = false): AddressConfirmationFragment =
            AddressConfirmationFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_SEARCH_LOCATION, searchLocation)
                    putBoolean(ARG_IS_AUTOCOMPLETE_SCREEN, openAutocomplete)
                }
            }
    }
}
