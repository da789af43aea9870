/*
 * Runs the expanded location header, a screen with options to use the current GPS location, to
 * search for a new address, and a list of saved addresses. The fragment is a passive view for
 * LocationHeaderExpandedPresenter. onCreateView hands the presenter this view, and onViewCreated
 * wires the clicks and then calls init, after which the presenter drives the screen through the
 * contract methods further down. Dependencies are resolved lazily from Koin's root scope, and the
 * search view model is shared with the host activity. Nearly every outcome ends by popping this
 * fragment off the activity's back stack.
 */
package com.renretix.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renretix.R
import com.renretix.baseui.dialogs.CustomDialogButton
import com.renretix.baseui.dialogs.CustomDialogButtonListener
import com.renretix.baseui.dialogs.CustomDialogButtonOrientation
import com.renretix.baseui.dialogs.CustomDialogConfiguration
import com.renretix.baseui.dialogs.CustomDialogFragment
import com.renretix.orderstatus.view.dialogs.ErrorDialog
import com.renretix.activities.dialogs.WarningDialog
import com.renretix.activities.search.ValidationMapManager
import com.renretix.baseui.components.mvvm.ViewModelAccessor
import com.renretix.baseui.components.views.CustomPrimaryToolbar
import com.renretix.baseui.deprecated.view.BaseMVPFragment
import com.renretix.commons.util.functions.launchTask
import com.renretix.di.ext.getKoin
import com.renretix.extensions.ViewUtils
import com.renretix.listadapters.AddressAdapterRecyclerView
import com.renretix.listadapters.interfaces.AddressClicked
import com.renretix.location.LocationUtils
import com.renretix.location.locationsearch.LauncherLocationSearchViewModel
import com.renretix.location_core.commons.LocationMonolithFlows
import com.renretix.models.enums.MapTrackingOrigin
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.models.models.location.Address
import com.renretix.models.models.location.City
import com.renretix.models.models.location.Country
import com.renretix.presenters.useraddresses.LocationHeaderExpandedContract
import com.renretix.presenters.useraddresses.LocationHeaderExpandedPresenter
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

class LocationHeaderExpandedFragment : BaseMVPFragment(),
    LocationHeaderExpandedContract.View, AddressClicked, ViewModelAccessor {

    /**
     * Shared with the host activity, so a GPS request started here belongs to an activity-scoped
     * instance and outlives this fragment, which is popped right after the request.
     */
    private val locationSearchViewModel: LauncherLocationSearchViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getSharedViewModel<LauncherLocationSearchViewModel>()
    }

    private val validationMapManager: ValidationMapManager by lazy(LazyThreadSafetyMode.NONE) {
        // Resolved on first use from Koin's root scope, without locking; the three lookups below
        // work the same way.
        getKoin()._scopeRegistry.rootScope.get<ValidationMapManager>()
    }
    private val locationHeaderExpandedPresenter: LocationHeaderExpandedPresenter by lazy(LazyThreadSafetyMode.NONE) {
        getKoin()._scopeRegistry.rootScope.get<LocationHeaderExpandedPresenter>()
    }
    private val locationDataRepository: LocationDataRepository by lazy(LazyThreadSafetyMode.NONE) {
        getKoin()._scopeRegistry.rootScope.get<LocationDataRepository>()
    }
    private val locationFlows: LocationMonolithFlows by lazy(LazyThreadSafetyMode.NONE) {
        getKoin()._scopeRegistry.rootScope.get<LocationMonolithFlows>()
    }

    /**
     * Returns the fragment itself, not its view lifecycle, so anything bound through it lasts
     * until the fragment is destroyed rather than until its view is.
     */
    override val lifecycleOwner: LifecycleOwner
        get() = this

    /**
     * Left empty because every dependency comes from the Koin-backed lazy properties above.
     */
    override fun initializeInjector() {}

    override fun getPresenter(): LocationHeaderExpandedContract.Presenter<*> {
        return locationHeaderExpandedPresenter
    }

    /**
     * Stays null until the presenter calls setListAdapter.
     */
    private var adapterUserAddresses: AddressAdapterRecyclerView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val fragmentLocationHeaderExpanded: View =
            inflater.inflate(R.layout.fragment_location_header_expanded, container, false)
        // The presenter gets the view here, but init waits for onViewCreated, because the view
        // methods it triggers use requireView, which throws until this method has returned a view.
        locationHeaderExpandedPresenter.start(this)
        return fragmentLocationHeaderExpanded
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.addresses_recycler)
            .layoutManager = LinearLayoutManager(context)
        // Turned off so the RecyclerView does not take part in nested scrolling with a scrolling
        // parent.
        requireView().findViewById<RecyclerView>(R.id.addresses_recycler)
            .isNestedScrollingEnabled = false
        setUpCloseHeader()
        setOnSearchMyLocationClick(view)
        setOnSearchAddressClick(view)
        // Called last, so the list and every listener are in place before the presenter starts
        // pushing state into the view.
        getPresenter().init()
    }

    private fun finishFragment(){
        // Does nothing once the fragment is detached, because activity is then null.
        activity?.supportFragmentManager?.popBackStack()
    }

    /**
     * Builds a fresh list on each access, holding a single button that opens the device's location
     * settings.
     */
    private val buttons: List<CustomDialogButton>
        get() {
            val list = mutableListOf<CustomDialogButton>()
            list.add(
                CustomDialogButton(
                    getString(R.string.dialog_activar_gps_button),
                    object : CustomDialogButtonListener {
                        override fun onDialogButtonClick() {
                            LocationUtils.gotoSettingLocation(activity)
                        }
                    }
                )
            )
            return list
        }

    private fun setOnSearchAddressClick(view: View) {
        view.findViewById<LinearLayout>(R.id.buscard_direccion_header_location).setOnClickListener {
            getPresenter().onManualAddressOptionClick()
        }
    }

    private fun setOnSearchMyLocationClick(view: View) {
        view.findViewById<LinearLayout>(R.id.ubicacion_actual_header_location).setOnClickListener {
            // When the location provider is off, a dialog asks the user to turn it on, and the
            // presenter is not told about the click; only with the provider on does the presenter
            // receive the GPS option.
            if (LocationUtils.hasLocationProviderDisabled(context)) {
                CustomDialogFragment.newInstance(
                    CustomDialogConfiguration()
                        .setTitle(getString(R.string.dialog_activar_gps_title))
                        .setMessage(getString(R.string.dialog_activar_gps_message))
                        .setButtons(buttons)
                        .setOrientation(CustomDialogButtonOrientation.HORIZONTAL)
                        .setImageResource(R.drawable.ic_turn_location)
                        .setCancelButton(true)
                ).show(childFragmentManager, CustomDialogFragment::class.java.name)
            } else getPresenter().onGpsOptionClick()
        }
    }

    private fun setUpCloseHeader() {
        requireView().findViewById<CustomPrimaryToolbar>(R.id.custom_primary_toolbar)
            .setNavigationClickListener(object : CustomPrimaryToolbar.CustomPrimaryToolbarNavigationClick {

                override fun onNavigationIconClick() {
                    // The toolbar's navigation icon goes through the presenter, which can call
                    // back onCancelOptionClick to close the screen.
                    getPresenter().onCancelOptionClick()
                }
            })
    }

    override fun setListAdapter(session: Session) {
        ViewUtils.setVisible(requireView().findViewById<RecyclerView>(R.id.addresses_recycler))
        ViewUtils.setVisible(requireView().findViewById<TextView>(R.id.my_address_title))
        // The adapter lists the repository's saved locations and reports taps back through
        // addressClick on this fragment.
        adapterUserAddresses = AddressAdapterRecyclerView(locationDataRepository.getMyLocations(), this)
        requireView().findViewById<RecyclerView>(R.id.addresses_recycler).adapter = this.adapterUserAddresses
    }

    override fun loadSearchNewAddressText(text: String) {
        requireView().findViewById<TextView>(R.id.search_for_new_address_fragment_header_text).text = text
    }

    override fun addressClick(address: Address, position: Int) {
        // The tapped row's position is forwarded along with the address.
        getPresenter().onAddressClick(address, position)
    }

    override fun gotoMapConfirm(country: Country, city: City, address: Address) {
        // ValidationMapManager decides whether the confirmation map has to be shown; its onBack
        // callback closes this header.
        validationMapManager.mustShowMap(activity,
            object : ValidationMapManager.OnUpdateUserLocationSearched {
                override fun onBack() {
                    finishFragment()
                }
            },
            country,
            city,
            address,
            MapTrackingOrigin.ACCOUNT)
    }

    override fun onSearchByAreaClick(country: Country, city: City) {
        // Schedules the search-by-address flow through launchTask with EXECUTE_CUSTOM_TIME and
        // pops the fragment immediately without waiting for it; onSearchByAddressClick below
        // starts the same flow.
        launchTask(EXECUTE_CUSTOM_TIME) {
            locationFlows.gotoSearchByAddressFromHeaderLocation()
        }
        finishFragment()
    }

    override fun onSearchByAddressClick() {
        launchTask(EXECUTE_CUSTOM_TIME) {
            locationFlows.gotoSearchByAddressFromHeaderLocation()
        }
        finishFragment()
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, dataIntent: Intent?) {
        // Request code 31 with RESULT_OK reloads through onNewAddress; 103 with RESULT_OK (the
        // address confirmed on the validation map) becomes the searched location. Every other
        // result goes to the superclass.
        if (requestCode == 31 && resultCode == Activity.RESULT_OK) {
            getPresenter().onNewAddress()
        } else if (requestCode == 103 && resultCode == Activity.RESULT_OK && dataIntent != null) {
            // Uses the same onBack handling as gotoMapConfirm, so leaving the confirmed map also
            // closes this header.
            validationMapManager.onMapConfirmed(dataIntent, object : ValidationMapManager.OnUpdateUserLocationSearched {
                override fun onBack() {
                    finishFragment()
                }
            })
        } else {
            super.onActivityResult(requestCode, resultCode, dataIntent)
        }
    }

    override fun showDialogError() {
        val errorDialog: ErrorDialog = ErrorDialog.newInstance()
        // Shown on the child fragment manager, so the dialog is tied to this fragment's lifecycle.
        errorDialog.show(childFragmentManager, 59.toString())
    }

    override fun processUnavailableError() {
        (activity as? BaseActivity)?.goToUnavailableService()
    }

    override fun showAddressNotFoundDialog() {
        val warningNoAddress = WarningDialog.newInstance(getString(R.string.home_not_found_streets))
        warningNoAddress.show(childFragmentManager, 60.toString())
    }

    override fun hideAddressesList() {
        // Only the list is hidden; the title made visible in setListAdapter stays as it is.
        ViewUtils.setInvisible(requireView().findViewById<RecyclerView>(R.id.addresses_recycler))
    }

    override fun returnToHome() {
        finishFragment()
    }

    override fun onCancelOptionClick() {
        finishFragment()
    }

    override fun onGpsOptionClick() {
        // The request runs on the activity-shared view model, so it still runs after this fragment
        // is popped on the next line.
        locationSearchViewModel.executeGpsLocationRequest()
        finishFragment()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * Passed to launchTask by both search handlers.
         */
        private const val EXECUTE_CUSTOM_TIME = 250L

        fun newInstance(): LocationHeaderExpandedFragment {
            val fragment: LocationHeaderExpandedFragment = LocationHeaderExpandedFragment()
            // An empty Bundle is attached, so arguments is never null for instances made here.
            fragment.arguments = Bundle()
            return fragment
        }
    }
}
