/*
 * Keeps a yes/no "green" checkout option in step with the free-text order notes held in the
 * checkout state and on the cart. Notes come from the cart result captured at construction when
 * present, or else from the checkout state. The regex finds and replaces the asterisk-wrapped
 * option block in them. Updated notes go to the cart repository in a background task, and on
 * success they are written back to the checkout state. `loading` and `showError` report the
 * progress of `updateGreenNotes`, and `trackingViews` must run before either tracking field is
 * read.
 */
package com.renretix.checkout.businesslogic.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.renretix.baseui.arch.SingleLiveData
import com.renretix.baseui.utils.ui.ResourceHelper
import com.renretix.checkout.R
import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.commons.util.functions.launchTask
import com.renretix.models.cart.CartRepository
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.extensions.empty
import com.renretix.models.extensions.notNull
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.results.GetCartResult

class GreenWidgetViewModel(
    application: Application,
    val checkoutStateRepository: CheckoutStateRepository,
    val resourceHelper: ResourceHelper,
    val locationDataRepository: LocationDataRepository,
    val cartRepository: CartRepository,
) : AndroidViewModel(application) {
    /**
     * Read once at construction, so a cart result set in the repository later is not seen here,
     * unlike `status`, which is read on every access.
     */
    private val cartResult: GetCartResult? = checkoutStateRepository.cartResult
    /**
     * Reading this before `trackingViews` sets it throws `UninitializedPropertyAccessException`.
     */
    internal lateinit var trackingScreenName: String
    internal lateinit var trackingScreenType: String

    /**
     * Posted with `postValue`, so it is safe to set from the background task. It is true only
     * while `updateGreenNotes` has a request in flight.
     */
    var loading = MutableLiveData<Boolean>()
    /**
     * Only `updateGreenNotes` fires this; a failure in `sendNotesAndGreen` goes on silently to the
     * order call.
     */
    var showError = SingleLiveData<Void>()

    // Matches the text block wrapped in asterisks that holds the green option
    private val regex = "(\\*([^*]|\\*)*\\*)".toRegex()

    val status: Boolean
        get() = checkoutStateRepository.isDisposableOptionSelected

    fun isFwfEnabled() = checkoutStateRepository.isFwfGreenConfig

    /**
     * Cart notes win when a cart result exists, even if the checkout state also holds notes. The
     * result is null only when neither source has notes.
     */
    fun replaceNote(newString: String): String? {
        return if (cartResult.notNull()) {
            val notes = cartResult?.notes ?: String.empty()
            buildNotes(notes, newString)
        } else if (checkoutStateRepository.notes != null) {
            (checkoutStateRepository.notes ?: String.empty()).replace(regex, newString)
        } else {
            null
        }
    }

    fun sendNotesAndGreen(
        sendOrderCall: () -> Unit
    ) {
        // Built before launching, so the sent text is a snapshot of the state at call time.
        val notes = appendNotesAndGreenConfig()

        launchTask {
            // `sendOrderCall` runs on both success and error, so a failed notes update never
            // blocks the order. Only success stores the server's returned notes.
            cartRepository.updateCartNotes(
                notes = notes,
                success = { updatedCartNotes ->
                    checkoutStateRepository.setNotes(updatedCartNotes)
                    sendOrderCall()
                },
                error = {
                    sendOrderCall()
                }
            )
        }
    }

    /**
     * The replaced cart text survives only when the state notes are null, or are non-empty and
     * contained in the cart notes. For example, cart "a *x*" with state "b" returns "b", and state
     * "" returns "".
     */
    private fun buildNotes(cartNotes: String, newString: String): String {
        var notes = cartNotes.replace(regex, newString)
        val notesToAppend = checkoutStateRepository.notes ?: return notes
        if (notesToAppend.notNull()) {
            if (!cartNotes.contains(notesToAppend)) {
                notes = notesToAppend
            }
            if (notesToAppend.isEmpty()) {
                notes = String.empty()
            }
        }
        return notes
    }

    /**
     * When the option is off, this returns empty, so no option text is added to the sent notes.
     * The localized template is chosen by the location's country code.
     */
    private fun getNotesResource(isAEnable: Boolean): String {
        return if (isAEnable)
            java.lang.String.format(
                resourceHelper.getLocalizedString(
                    locationDataRepository.countryCode.toNotNullable(),
                    R.string.green_notes
                ),
                getOption(isAEnable)
            )
        else String.empty()
    }

    private fun getOption(yes: Boolean): String {
        return if (yes) "SI" else "NO"
    }

    private fun getSelectedOptionString(): String =
        getNotesResource(checkoutStateRepository.isDisposableOptionSelected)

    /**
     * For example, notes "ring bell" with the option off give "ring bell " trimmed to "ring bell",
     * and null notes with the option off give "".
     */
    private fun appendNotesAndGreenConfig(): String {
        val notesToAppend = checkoutStateRepository.notes ?: String.empty()
        return "$notesToAppend ${getSelectedOptionString()}".trim()
    }

    fun trackingViews(screenName: String, screenType: String) {
        this.trackingScreenName = screenName
        this.trackingScreenType = screenType
    }

    /**
     * A found block stores true in the state, but a missing one never stores false. The result is
     * also true when the state was already selected.
     */
    fun getConfigFromNotes(): Boolean {
        val isDPSelectedByUser = if (cartResult.notNull()) {
            cartResult?.notes?.contains(regex)
        } else {
            checkoutStateRepository.notes.orEmpty()
            checkoutStateRepository.notes?.contains(regex) ?: false
        } ?: false

        if (isDPSelectedByUser) updateGreenCheckOutState(isDPSelectedByUser)

        return isDPSelectedByUser || status
    }

    fun updateGreenCheckOutState(isChecked: Boolean) {
        checkoutStateRepository.setDisposableOptionSelected(isChecked)
    }

    /**
     * Null input does nothing, with no loading flag and no request. Success stores the text that
     * was sent, not a server response.
     */
    fun updateGreenNotes(notes: String?) {
        notes?.let {
            loading.postValue(true)
            launchTask {
                cartRepository.updateCartNotes(
                    notes = notes,
                    success = {
                        checkoutStateRepository.setNotes(notes)
                        loading.postValue(false)
                    },
                    error = {
                        loading.postValue(false)
                        showError.call()
                    }
                )
            }
        }
    }
}
