/*
 * Asks for a birthday in a transparent AlertDialog, masks the typed text to DD/MM/YYYY, checks it
 * against the state's year range and today, and on success stores it in the session before
 * closing. The accept button stays disabled until onTextChanged sees a full ten-character entry;
 * pressing it runs validateDate, which calls validateString, tracks the outcome through
 * ModalsGTMHandler and notifies the injected listener and an optional callback. The
 * closingDialogInside flag, shared with the dismiss listener, keeps a submitted close from also
 * being tracked as an outside close, and the keyboard is closed on either path.
 */
package com.renretix.agevalidation

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.InputType
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.StringRes

import com.google.android.material.textfield.TextInputEditText
import com.renretix.R
import com.renretix.baseui.components.views.edittext.LabeledEditText
import com.renretix.baseui.components.views.edittext.mask_watcher.MaskCallback
import com.renretix.baseui.components.views.edittext.mask_watcher.MaskWatcher
import com.renretix.baseui.utils.KeyboardUtils
import com.renretix.baseui.views.PeyaButton
import com.renretix.detail.entities.ui.AgeValidationListener
import com.renretix.handlers.gtmtracking.gtmhandlers.ModalsGTMHandler
import com.renretix.models.models.Session
import com.renretix.utils.toDDMMYYYY

import java.text.ParseException
import java.util.Calendar
import java.util.Date

import org.koin.core.KoinComponent
import org.koin.core.inject

class AgeValidationBirthday(
    context: Context,
    var session: Session,
    val state: AgeValidationStateBirthday) :
    FrameLayout(context),
    MaskCallback,
    BasicAgeValidation,
    KoinComponent {

    private lateinit var view: View
    private lateinit var dialog: AlertDialog
    private var ageValidateCallback: AgeValidateCallback? = null
    /**
     * True only between a successful submit and the dismiss callback it causes.
     */
    private var closingDialogInside = false
    private var repeatOrder = false

    private val ageValidationListener: AgeValidationListener by inject()

    init {
        // The layout has to be inflated before any of its views are looked up
        view = inflate(context, R.layout.age_validation_layout, this)
        findViewById<LabeledEditText>(R.id.edittext).setInputType(InputType.TYPE_CLASS_DATETIME)
        findViewById<LabeledEditText>(R.id.edittext).addTextChangedListener(MaskWatcher(DATE_MASK,this))
        findViewById<PeyaButton>(R.id.buttonAccept).setOnClickListener { validateDate() }
        dialog = AlertDialog.Builder(context)
            .setView(view)
            .create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setOnDismissListener {
            if (!closingDialogInside) {
                trackModalClosed(AgeValidationTrackingType.CLOSE.value, AgeValidationTrackingType.OUTSIDE.value)
                // Submit closes the keyboard itself, so only the outside-dismiss path does it
                // here.
                closeKeyboard(findViewById<LabeledEditText>(R.id.edittext).editText)
            }
            closingDialogInside = false
        }
        // Starts disabled; onTextChanged enables it once the masked text reaches ten characters.
        findViewById<PeyaButton>(R.id.buttonAccept).isEnabled = false;
    }

    private fun closeKeyboard(editText: TextInputEditText) {
        KeyboardUtils.closeKeyboardSpecificEditText(editText)
    }

    private fun showKeyboard() {
        KeyboardUtils.openKeyboard(context)
    }

    private fun trackModalClosed(action: String, clickLocation: String){
        ModalsGTMHandler.getInstance().modalClosedEvent(AgeValidationTrackingType.AGE_VALIDATION.value, action, clickLocation)
    }

    private fun trackModalOpened(){
        // repeatOrder only selects the event name here; the shopId overload always sends the age
        // validation event.
        if(repeatOrder) {
            ModalsGTMHandler.getInstance().modalLoadedEvent(AgeValidationTrackingType.REPEAT.value)
        } else {
            ModalsGTMHandler.getInstance().modalLoadedEvent(AgeValidationTrackingType.AGE_VALIDATION.value)
        }
    }

    private fun trackModalOpenedWithShopId(shopId: Long?) {
        ModalsGTMHandler.getInstance().modalLoadedEvent(AgeValidationTrackingType.AGE_VALIDATION.value, shopId)
    }

    private fun validateDate(){
        val birthday = findViewById<LabeledEditText>(R.id.edittext).text.toString()
        // An empty field gets its own message, distinct from the invalid-date message below.
        if (birthday.isEmpty()) {
            findViewById<LabeledEditText>(R.id.edittext).setErrorMessage(context.resources.getString(R.string.birthday_empty))
        } else {
            // Any exception from parsing or storing the date is shown as the invalid-date error
            // rather than propagated.
            try {
                if (validateString(birthday)) {
                    // The text is parsed a second time here, since validateString only returns a
                    // Boolean.
                    val date = birthday.toDDMMYYYY()
                    session.setUserBirthday(date)
                    if(state.isAdultUser()) {
                        trackModalClosed(AgeValidationTrackingType.COMPLETED_ADULT.value, AgeValidationTrackingType.SUBMIT.value)
                    } else {
                        trackModalClosed(AgeValidationTrackingType.COMPLETED_UNDERAGE.value, AgeValidationTrackingType.SUBMIT.value)
                    }
                    // Set before cancel so the dismiss listener, which cancel runs, skips the
                    // outside-close event.
                    closingDialogInside = true
                    closeKeyboard(findViewById<LabeledEditText>(R.id.edittext).editText)
                    ageValidationListener.updateAgeValidationValue(state.isAdultUser())
                    dialog.cancel()
                    ageValidateCallback?.onAcceptAgeDateClicked(state.isAdultUser())

                } else {
                    findViewById<LabeledEditText>(R.id.edittext).setErrorMessage(context.resources.getString(R.string.birthday_error))
                }
            } catch (e: Exception) {
                findViewById<LabeledEditText>(R.id.edittext).setErrorMessage(context.resources.getString(R.string.birthday_error))
            }
        }
    }

    private fun validateString(dateStr: String): Boolean {
        return try {
            val calendar = Calendar.getInstance()
            val date = dateStr.toDDMMYYYY()
            // A null result from toDDMMYYYY yields false through the elvis operator, as does a
            // ParseException; any other exception reaches the catch in validateDate.
            date?.let {
                calendar.time = date
                // Accepts a date whose year lies within minimumYear..currentYear inclusive and
                // that is not later than now; a day later in the current year passes the year
                // check but fails the time comparison.
                val year = calendar[Calendar.YEAR]
                (year >= state.minimumYear && year <= state.currentYear) && (date.time <= Date().time)
            } ?: false
        } catch (ignored: ParseException) {
            false
        }
    }

    override fun onTextChanged() {
        findViewById<LabeledEditText>(R.id.edittext).setNeutralMessage(null)
        // Clears any shown error and enables accept only at the full mask length: the eight digits
        // plus the two slashes of DATE_MASK make ten characters.
        findViewById<PeyaButton>(R.id.buttonAccept).isEnabled = findViewById<LabeledEditText>(R.id.edittext).text.length == 10

    }

    override fun setCallback(callback: AgeValidateCallback) {
        ageValidateCallback = callback
    }

    @Override
    override fun setFromRepeatOrder(fromRepeatOrder:Boolean) {
        repeatOrder = fromRepeatOrder
    }

    override fun showModal(@StringRes subtitle: Int) {
        view.findViewById<TextView>(R.id.textViewSubtitle).setText(subtitle)
        dialog.show()
        // Focus is requested after show so that the opened keyboard types into the birthday field.
        findViewById<LabeledEditText>(R.id.edittext).requestFocus()
        showKeyboard()
        trackModalOpened()
    }

    override fun showModal(@StringRes subtitle: Int, shopId: Long?) {
        shopId?.let {
            // When shopId is null, the dialog is neither shown nor tracked.
            showModal(context.getString(subtitle), shopId)
        }
    }

    override fun showModal(subtitle: String, shopId: Long) {
        (view.findViewById(R.id.textViewSubtitle) as TextView).text = subtitle
        dialog.show()
        findViewById<LabeledEditText>(R.id.edittext).requestFocus()
        showKeyboard()
        trackModalOpenedWithShopId(shopId)
    }

    companion object {
        const val DATE_MASK = "##/##/####"
    }

}
