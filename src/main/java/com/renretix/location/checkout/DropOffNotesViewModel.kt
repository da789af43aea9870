/*
 * Backs a screen where the user edits the delivery notes of one address. start() must be called
 * first: it stores the address and seeds the notes, and until then accept and tracking do nothing.
 * The text watcher mirrors typed text into the notes LiveData and revalidates it. onAcceptClick
 * either exits without a service call or sends the notes through the profile repository. On
 * success, the new notes are copied into the cached addresses and the checkout selection before a
 * navigation code is emitted.
 */
package com.renretix.location.checkout

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.renretix.addresses.create.AddressContextWrapper
import com.renretix.baseui.deprecated.navigation.NavigationEvent
import com.renretix.baseui.viewmodel.BaseViewModel
import com.renretix.handlers.gtmtracking.gtmconstants.DeliveryNotesState
import com.renretix.location.LocationValidationsHelper
import com.renretix.logger.businesslogic.report.ReportHandlerInterface
import com.renretix.models.apidata.AddressDT
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.extensions.empty
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.location.Address
import com.renretix.models.models.shopping.Shop
import com.renretix.servicecore.repositories.ProfileRepository
import org.koin.core.inject

class DropOffNotesViewModel : BaseViewModel() {

    private val validationsHelper by inject<LocationValidationsHelper>()
    private val profileRepository by inject<ProfileRepository>()
    val checkoutStateRepository by inject<CheckoutStateRepository>()
    val contextWrapper by inject<AddressContextWrapper>()
    private val handlerInterface by inject<ReportHandlerInterface>()
    private val locationDataRepository by inject<LocationDataRepository>()

    private val _notes = MutableLiveData<String>()
    val notes: LiveData<String>
        get() = _notes

    private val _hasError = MutableLiveData<Boolean>()
    val hasError: LiveData<Boolean>
        get() = _hasError

    private val _notesErrorMessage = MutableLiveData<String>()
    val notesErrorMessage: LiveData<String>
        get() = _notesErrorMessage

    val required = true

    /**
     * postValue is asynchronous, so the afterTextChanged check validates the editor text directly
     * instead of reading _notes.value.
     */
    val changeWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // Do nothing
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            _notes.postValue(s.toString())
        }

        override fun afterTextChanged(s: Editable?) {
            checkRequiredFieldValue(s.toString())
        }
    }

    /**
     * The field is in error only when it is blank and the current city requires notes; for
     * example, "  " in such a city sets hasError to true, shows the required message and returns
     * false.
     */
    private fun checkRequiredFieldValue(filedValue: String?): Boolean {
        val emptyValue = if (filedValue.isNullOrBlank() && validationsHelper.currentCityHasMandatoryDropOffNotes()) required else false
        _hasError.postValue(emptyValue)
        errorMessageUpdate(emptyValue)
        return !emptyValue
    }

    private fun errorMessageUpdate(fieldEmpty: Boolean) {
        _notesErrorMessage.postValue(if (fieldEmpty) contextWrapper.emptyRequiredError else String.empty())
    }

    private var editingAddress: Address? = null

    // When it comes true the notes were not empty before entering this screen
    private var hasPreviousNotes = false

    /**
     * Set on failure and cleared only on a later success, so a close reported after a failed call
     * carries that failure.
     */
    private var didLastServiceCallFailed = false

    private fun exitWithoutChanges() {
        trackNotesClosed(false)
        navigation.value = NavigationEvent(NAVIGATION_ADDRESS_NOTES_NO_CHANES, null)
    }

    private fun onUpdateNotesError() {
        didLastServiceCallFailed = true
        navigation.value = NavigationEvent(NAVIGATION_ADDRESS_NOTES_UPDATE_FAILED, null)
    }

    private fun onUpdateNotesSuccess() {
        editingAddress?.also { address ->
            didLastServiceCallFailed = false

            // Mutates the Address object passed to start(), so the caller's instance sees the new
            // notes.
            address.notes = _notes.value
            // Cached copies are matched by id and updated in place, so other screens reading the
            // home address or saved locations stay in step without a reload.
            locationDataRepository.run {
                if (homeAddress?.id == address.id) {
                    homeAddress?.notes = address.notes
                }
                myLocations?.firstOrNull { it.id == address.id }?.notes = address.notes
            }
            checkoutStateRepository.setSelectedAddress(address)
            hideLoader()
            trackNotesClosed(false)
            navigation.value = NavigationEvent(NAVIGATION_ADDRESS_NOTES_UPDATE_SUCCESS, null)
        }
    }

    private fun trackNotesClosed(navigatedBack: Boolean) {
        // Does nothing if start() was never called.
        editingAddress?.also { address ->
            val areNotesFilled = !_notes.value.isNullOrBlank()
            // The state is MODIFY when the address came in with notes and ADD otherwise.
            contextWrapper.trackDeliveryNotesClosed(
                shop = checkoutStateRepository.getSelectedShop() ?: Shop(),
                address = address,
                country = locationDataRepository.getSelectedCountry(),
                state = if (hasPreviousNotes) DeliveryNotesState.MODIFY else DeliveryNotesState.ADD,
                fillNotes = areNotesFilled,
                navigatedBack = navigatedBack,
                didServiceFailed = didLastServiceCallFailed
            )
        }
    }

    fun onBackPressed() {
        // Only records the close; navigating back is left to the caller.
        trackNotesClosed(true)
    }

    private fun updateNotes(address: Address) {
        // Only the notes and the existing validation flag are sent.
        val addressDT = AddressDT(
            notes = _notes.value,
            isValidated = address.isValidated
        )
        profileRepository.updateAddress(
            addressId = address.id,
            addressDTO = addressDT,
            handleLoaderShowing = handleLoaderShowing,
            onSuccess = { onUpdateNotesSuccess() },
            onException = { error, _, _ ->
                handlerInterface.logThrowableHandler(error)
                onUpdateNotesError()
            }
        )
    }

    private fun validNotes(): Boolean {
        return checkRequiredFieldValue(_notes.value)
    }

    fun onAcceptClick() {
        editingAddress?.also { address ->
            if (validNotes()) {
                // A null-safe comparison: unchanged text, or null on both sides, exits without a
                // call, while erasing into "" when the stored value was null still counts as a
                // change.
                if (!_notes.value.equals(address.notes)) {
                    updateNotes(address)
                } else {
                    exitWithoutChanges()
                }
            }
        }
    }

    fun start(address: Address) {
        editingAddress = address
        // Null notes leave the LiveData unset and hasPreviousNotes false, but any non-null value,
        // even blank, counts as previous notes.
        address.notes?.let {
            _notes.postValue(it)
            hasPreviousNotes = true
        }
        contextWrapper.trackScreenOpened(session)
    }

    /**
     * Navigation codes sent with a null payload so the observer can tell success, failure and no
     * change apart.
     */
    companion object {
        const val NAVIGATION_ADDRESS_NOTES_UPDATE_SUCCESS = 1
        const val NAVIGATION_ADDRESS_NOTES_UPDATE_FAILED = 2
        const val NAVIGATION_ADDRESS_NOTES_NO_CHANES = 3
    }
}
