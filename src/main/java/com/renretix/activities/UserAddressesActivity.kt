/*
 * Lists the user's saved addresses for the current country and acts on taps. Repositories and
 * managers are resolved from Koin on first use. loadAddresses runs on every onResume, so coming
 * back from the create flow refreshes the list. A tap opens a two-item dialog: choosing updates
 * the searched location and finishes with RESULT_OK, while deleting asks for confirmation, deletes
 * and reloads. The launching intent's state and tracking-origin extras are passed on to the create
 * flow.
 */
package com.renretix.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renretix.R
import com.renretix.baseui.views.BaseInitializedActivity
import com.renretix.location_core.businesslogic.entities.locationsearch.LocationSearched
import com.renretix.location_core.businesslogic.managers.UpdateLocationManager
import com.renretix.location_core.commons.UserAddressFlows
import com.renretix.listadapters.AddressAdapterRecyclerView
import com.renretix.listadapters.interfaces.AddressClicked
import com.renretix.location_core.services.repositories.UserAddressRepository
import com.renretix.location_core.utils.wrappers.Result
import com.renretix.models.enums.MapTrackingOrigin
import com.renretix.models.enums.UserAddressState
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.location.Address
import kotlinx.coroutines.launch

/**
 * The user's saved addresses (NavigationUtils.gotoAddresses / gotoUserAddresses, request code 11):
 * a tap offers to use it (it becomes the address the shops are searched for, and the screen goes
 * back) or to delete it; the button adds a new one.
 */
class UserAddressesActivity : BaseInitializedActivity(), AddressClicked {

    /**
     * LazyThreadSafetyMode.NONE is used because these are only read from the main thread:
     * onCreate, dialog callbacks and lifecycleScope coroutines, which run on the main dispatcher.
     */
    private val userAddressRepository by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<UserAddressRepository>() }
    private val locationDataRepository by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<LocationDataRepository>() }
    private val updateLocationManager by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<UpdateLocationManager>() }
    private val userAddressFlows by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<UserAddressFlows>() }
    private lateinit var list: RecyclerView
    /**
     * Set in onCreate, which always runs before the first onResume calls loadAddresses.
     */
    private lateinit var emptyView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_addresses)
        emptyView = findViewById(R.id.user_addresses_empty)
        list = findViewById<RecyclerView>(R.id.user_addresses_list).apply { layoutManager = LinearLayoutManager(this@UserAddressesActivity) }
        findViewById<View>(R.id.user_addresses_add).setOnClickListener {
            // The typed null picks the Address overload and passes no existing address.
            userAddressFlows.goToCreateModifyAddress(this, null as Address?, userAddressState(), mapTrackingOrigin())
        }
    }

    override fun onResume() {
        super.onResume()
        loadAddresses()
    }

    /**
     * A missing extra falls back to NONE. The isFromCart intent carries none, so it gets NONE.
     */
    private fun userAddressState() = intent.getSerializableExtra(USER_ADDRESS_STATE) as UserAddressState? ?: UserAddressState.NONE

    /**
     * Stays null when the launching intent did not set an origin.
     */
    private fun mapTrackingOrigin() = intent.getSerializableExtra(MAP_TRACKING_ORIGIN) as MapTrackingOrigin?

    private fun loadAddresses() {
        lifecycleScope.launch {
            // Any result other than Result.Success gives an empty list, so the empty view shows
            // instead of an error. The adapter is replaced on each load.
            val addresses = (userAddressRepository.getUserAddresses(locationDataRepository.countryId) as? Result.Success)?.value.orEmpty()
            list.adapter = AddressAdapterRecyclerView(addresses, this@UserAddressesActivity)
            emptyView.visibility = if (addresses.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    override fun addressClick(address: Address, position: Int) {
        AlertDialog.Builder(this)
            .setTitle(address.toDoorNumberAddressString())
            .setItems(arrayOf(getString(R.string.user_addresses_choose), getString(R.string.user_addresses_delete))) { _, which ->
                if (which == 0) choose(address) else confirmDelete(address)
            }
            .show()
    }

    private fun choose(address: Address) {
        // Without a selected city, nothing happens and the screen stays open.
        val city = locationDataRepository.selectedCity ?: return
        updateLocationManager.updateUserLocationSearched(LocationSearched.AddressSearched(address, city, locationDataRepository.selectedCountry))
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun confirmDelete(address: Address) {
        // An address without an id cannot be deleted, so the confirmation dialog does not open.
        val id = address.id ?: return
        AlertDialog.Builder(this)
            .setMessage(R.string.user_addresses_delete_question)
            .setPositiveButton(R.string.dialog_accept) { _, _ ->
                lifecycleScope.launch {
                    // The delete result is not checked. The reload shows whatever the repository
                    // returns afterwards.
                    userAddressRepository.deleteUserAddresses(listOf(id))
                    loadAddresses()
                }
            }
            .setNegativeButton(R.string.dialog_cancel, null)
            .show()
    }

    companion object {
        const val IS_FROM_CART = "is_from_cart"
        const val USER_ADDRESS_STATE = "user_address_state"
        const val MAP_TRACKING_ORIGIN = "map_tracking_origin"

        @JvmStatic
        fun getIntent(activity: Activity, isFromCart: Boolean): Intent =
            Intent(activity, UserAddressesActivity::class.java).putExtra(IS_FROM_CART, isFromCart)

        /**
         * Either value may be null; userAddressState() and mapTrackingOrigin() deal with a missing
         * extra.
         */
        @JvmStatic
        fun getIntent(activity: Activity, userAddressState: UserAddressState?, origin: MapTrackingOrigin?): Intent =
            Intent(activity, UserAddressesActivity::class.java)
                .putExtra(USER_ADDRESS_STATE, userAddressState)
                .putExtra(MAP_TRACKING_ORIGIN, origin)
    }
}
