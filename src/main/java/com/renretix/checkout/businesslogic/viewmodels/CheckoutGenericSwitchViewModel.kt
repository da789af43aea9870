package com.renretix.checkout.businesslogic.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.renretix.cart.service.CartManager
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.extensions.empty
import com.renretix.models.extensions.notNull
import kotlin.text.Regex

/**
 * Base for checkout switches whose on/off state is also written as text in the order notes.
 * Subclasses supply the regex and where the state is stored.
 */
abstract class CheckoutGenericSwitchViewModel(
    application: Application,
    val checkoutStateRepository: CheckoutStateRepository,
    private val cartManager: CartManager
) : AndroidViewModel(application) {

    abstract val regex: Regex

    /**
     * Checks whether the cart notes (or the local notes when there is no cart) contain the option text
     *
     * @return True if the notes contain the option or the option is already selected, otherwise false
     */
    val configFromNotes: Boolean
        get() {
            // Cart notes take precedence over local notes whenever a cart result exists.
            val activeOption = if (checkoutStateRepository.cartResult.notNull()) {
                checkoutStateRepository.cartResult?.notes?.contains(regex) ?: false
            } else {
                checkoutStateRepository.notes?.contains(regex) ?: false
            }
            // Reading this property has a side effect. A match in the notes marks the option
            // selected, but no match never clears it, so the result falls back to status.
            if (activeOption) updateCheckoutState(activeOption)
            return activeOption || status
        }

    abstract val status: Boolean

    abstract val isEnabled: Boolean

    abstract val screenName: String

    abstract val screenType: String

    abstract fun updateCheckoutState(hasString: Boolean)

    /**
     * Replace for the note selected
     *
     * @param newString text that replaces the option text in the notes
     * @return the note ready to sent to BE
     */
    fun replaceNote(newString: String): String? {
        return if (checkoutStateRepository.cartResult.notNull()) {
            val cartNotes = checkoutStateRepository.cartResult?.notes ?: String.empty()
            buildNotes(cartNotes, newString).trim()
        } else if (checkoutStateRepository.notes == null) {
            null
        } else {
            val newNotes = checkoutStateRepository.notes ?: String.empty()
            regex.replace(newNotes, newString).trim()
        }
    }

    /**
     * Sends the notes with the selected option text to the cart and then continues posting the order,
     * whether the update succeeded or failed
     *
     * @param sendOrderCall Sends order call back
     */
    fun sendNotesAndText(sendOrderCall: () -> Unit) {
        val notes = appendNotesAndTextConfig()

        // Both callbacks call sendOrderCall, so the order is posted whether or not the notes
        // update succeeds. Only on success are the returned notes stored locally.
        cartManager.updateCartOrderNotes(
            notes,
            {
                checkoutStateRepository.notes = it
                sendOrderCall()
            },
            {
                sendOrderCall()
            }
        )
    }

    private fun appendNotesAndTextConfig(): String {
        val cartNotes = checkoutStateRepository.notes ?: String.empty()
        // Option text goes first. Trim drops the extra space when either side is empty, e.g. "" +
        // " " + "ring bell" gives "ring bell".
        return (selectedOptionString + " " + cartNotes).trim()
    }

    private fun buildNotes(cartNotes: String, note: String): String {
        var finalNote = cartNotes.replace(regex, note)
        var updatedNotes: String? = checkoutStateRepository.notes

        if (updatedNotes.notNull()) {
            updatedNotes?.let {
                // Local notes replace the result unless the cart notes already contain them. Empty
                // local notes always end in an empty result, since every string contains "".
                if (!cartNotes.contains(it)) {
                    finalNote = it
                }
                if (it.isEmpty()) {
                    finalNote = String.empty()
                }
            }
        }
        return finalNote
    }

    private fun getNotesResource(isOptionSelected: Boolean): String {
        // The pattern text itself is what gets written into the notes, so it must also match
        // itself for configFromNotes to detect it.
        return if (isOptionSelected) String.format(regex.toString()) else String.empty()
    }

    private val selectedOptionString: String
        get() = getNotesResource(status)
}
