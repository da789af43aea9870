/*
 * Drives the address form through two view models. The load one fetches components, checks the
 * fields, builds the address and reports the saved outcome; the save one checks the address's
 * point and saves it. Saving is a chain of three observed answers, with addressToSave carrying the
 * built address from the first answer to the second.
 */
package com.renretix.location_flows.view.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.renretix.baseui.components.views.CustomPrimaryToolbar
import com.renretix.location_core.businesslogic.actions.ValidatePointsResult
import com.renretix.location_flows.R
import com.renretix.location_flows.bus.LocationEvents
import com.renretix.location_flows.businesslogic.viewmodels.save_address.LoadAddressFormViewModel
import com.renretix.location_flows.businesslogic.viewmodels.save_address.SaveAddressViewModel
import com.renretix.location_flows.businesslogic.vo.AddressToSave
import com.renretix.location_flows.databinding.LocationFlowActivityUserAddressFormBinding
import com.renretix.location_flows.databinding.LocationFlowViewFormFieldsBinding
import com.renretix.location_flows.view.uimodels.UiState
import com.renretix.models.enums.MapTrackingOrigin
import com.renretix.models.enums.UserAddressState
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The address form: a new address (the point chosen in the search) or a saved one to edit. Its
 * fields are the components the service describes; saving checks them, then the address's point
 * for the state it is used in, then sends it. The screen closes with RESULT_OK once it is saved.
 */
class UserAddressFormActivity : AppCompatActivity() {

    private val loadAddressFormViewModel: LoadAddressFormViewModel by viewModel()
    private val saveAddressViewModel: SaveAddressViewModel by viewModel()
    private lateinit var binding: LocationFlowActivityUserAddressFormBinding
    /**
     * Set when the field check passes and read when the point check answers valid. If it is still
     * null at that point, nothing is saved.
     */
    private var addressToSave: AddressToSave? = null

    /**
     * Read from the intent on each access. A missing or non-UserAddressState extra falls back to
     * NONE, which is what createIntent leaves.
     */
    private val userAddressState: UserAddressState
        get() = intent.getSerializableExtra(EXTRA_USER_ADDRESS_STATE) as? UserAddressState ?: UserAddressState.NONE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LocationFlowActivityUserAddressFormBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpToolbar()
        observe()
        // A missing extra, or one of another type, leaves the origin null.
        loadAddressFormViewModel.origin = intent.getSerializableExtra(EXTRA_ORIGIN) as? MapTrackingOrigin
        // createIntent writes no id, so a new address loads with id 0; isFirstTime is true for
        // this first load.
        loadAddressFormViewModel.loadComponents(intent.getLongExtra(EXTRA_ADDRESS_ID, 0L), isFirstTime = true)
    }

    private fun setUpToolbar() = with(binding.customPrimaryToolbar) {
        title = getString(R.string.location_flow_address_form_title)
        setVisibilityCustomActionButton(true, getString(R.string.location_flow_address_form_save))
        setActionButtonClickListener(object : CustomPrimaryToolbar.CustomPrimaryToolbarActionButtonClick {
            // Save does not save directly. It only starts the field check, whose answer arrives on
            // validateData below.
            override fun onActionButtonClick() = loadAddressFormViewModel.validateData()
        })
        setNavigationClickListener(object : CustomPrimaryToolbar.CustomPrimaryToolbarNavigationClick {
            override fun onNavigationIconClick() {
                // The view model is told before the screen closes with no result set, so the
                // caller gets the default canceled result.
                loadAddressFormViewModel.cancel()
                finish()
            }
        })
    }

    private fun observe() {
        // Each new component list rebuilds the form: old views are removed, a fresh fields layout
        // is attached, and one view per component is added in list order.
        loadAddressFormViewModel.components.observe(this) { components ->
            binding.fragmentContainer.removeAllViews()
            val fields = LocationFlowViewFormFieldsBinding.inflate(layoutInflater, binding.fragmentContainer, true).fieldsContainer
            components.forEach { fields.addView(it.createView(fields)) }
        }
        loadAddressFormViewModel.uiState.observe(this) { state ->
            if (state is UiState.Error) showMessage(R.string.location_flow_address_form_error)
        }
        // Step one of saving. Only a true answer builds the address for the current state and
        // starts the point check; false does nothing here.
        loadAddressFormViewModel.validateData.observe(this) { valid ->
            if (valid) {
                val address = loadAddressFormViewModel.getAddressToSave(userAddressState)
                addressToSave = address
                saveAddressViewModel.validateAddress(address)
            }
        }
        // Step two. A valid point saves the address kept at step one. Out of delivery zone and
        // error both show the same save error.
        saveAddressViewModel.validationAddressPoint.observe(this) { result ->
            when (result) {
                is ValidatePointsResult.IsValid -> addressToSave?.let { saveAddressViewModel.saveAddress(it) }
                is ValidatePointsResult.OutOfDelivery -> showMessage(R.string.location_flow_address_save_error)
                is ValidatePointsResult.OnError -> showMessage(R.string.location_flow_address_save_error)
            }
        }
        // Step three. A saved address closes the screen with RESULT_OK; a failed save keeps it
        // open with a message.
        loadAddressFormViewModel.locationEvents.observe(this) { event ->
            when (event) {
                is LocationEvents.OnAddressSavedSuccess -> {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                is LocationEvents.OnAddressSavedFail -> showMessage(R.string.location_flow_address_save_error)
                else -> Unit
            }
        }
    }

    private fun showMessage(message: Int) = Toast.makeText(this, message, Toast.LENGTH_LONG).show()

    companion object {
        private const val EXTRA_ORIGIN = "origin"
        private const val EXTRA_USER_ADDRESS_STATE = "userAddressState"
        private const val EXTRA_ADDRESS_ID = "addressId"

        @JvmStatic
        fun createIntent(activity: Activity, origin: MapTrackingOrigin): Intent =
            Intent(activity, UserAddressFormActivity::class.java).putExtra(EXTRA_ORIGIN, origin)

        // Builds on createIntent, so the edit intent also carries the origin, plus the state and
        // the id the form loads.
        @JvmStatic
        fun createIntentForEdit(
            activity: Activity,
            userAddressState: UserAddressState,
            origin: MapTrackingOrigin,
            addressId: Long
        ): Intent = createIntent(activity, origin)
            .putExtra(EXTRA_USER_ADDRESS_STATE, userAddressState)
            .putExtra(EXTRA_ADDRESS_ID, addressId)
    }
}
