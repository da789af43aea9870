/*
 * Shows a two-button age question in a transparent AlertDialog, stores the answer in the session,
 * reports opening and closing events to ModalsGTMHandler, and notifies the injected listener and
 * an optional callback. A caller sets the callback and the repeat-order flag, then calls a
 * showModal overload; a button press runs validateDate, which closes the dialog. The
 * closingDialogInside flag is shared between validateDate and the dismiss listener, so only
 * dismissals not caused by a choice are tracked as outside closes.
 */
package com.renretix.agevalidation

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.StringRes

import com.renretix.R
import com.renretix.baseui.views.PeyaButton
import com.renretix.detail.entities.ui.AgeValidationListener
import com.renretix.handlers.gtmtracking.gtmhandlers.ModalsGTMHandler
import com.renretix.models.models.Session

import org.koin.core.KoinComponent
import org.koin.core.inject

class AgeValidationBinary(
    context: Context,
    val session: Session,
    val state: AgeValidationStateBinary) :
    FrameLayout(context),
    BasicAgeValidation,
    KoinComponent {

    private lateinit var view: View
    private lateinit var dialog: AlertDialog
    /**
     * Holds the last button choice and stays null until a button is pressed.
     */
    private var adultUser: Boolean? = null
    private var ageValidateCallback: AgeValidateCallback? = null
    /**
     * Set just before a choice closes the dialog and reset by the dismiss listener, so each
     * dismissal is classified once.
     */
    private var closingDialogInside = false
    /**
     * Only changes which event trackModalOpened sends; the shopId path ignores it.
     */
    private var repeatOrder = false

    private val ageValidationListener: AgeValidationListener by inject()

    init {
        view = inflate(context, R.layout.age_validation_layout_binary, this)
        findViewById<PeyaButton>(R.id.buttonAdult).setOnClickListener {
            validateDate(true)
        }
        findViewById<PeyaButton>(R.id.buttonNoAdult).setOnClickListener {
            validateDate(false)
        }
        dialog = AlertDialog.Builder(context)
            .setView(view)
            .create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setOnDismissListener {
            // Only track a close when the dialog was dismissed from outside, not after a choice
            if (!closingDialogInside) {
                trackModalClosed(
                    AgeValidationTrackingType.CLOSE.value,
                    AgeValidationTrackingType.OUTSIDE.value)
            }
            // Reset here so that an outside dismissal after a later showModal is tracked again.
            closingDialogInside = false
        }
    }

    private fun trackModalClosed(action: String, clickLocation: String){
        ModalsGTMHandler.getInstance().modalClosedEvent(AgeValidationTrackingType.AGE_VALIDATION.value, action, clickLocation)
    }

    private fun trackModalOpened(){
        if(repeatOrder) {
            ModalsGTMHandler.getInstance().modalLoadedEvent(AgeValidationTrackingType.REPEAT.value)
        } else {
            ModalsGTMHandler.getInstance().modalLoadedEvent(AgeValidationTrackingType.AGE_VALIDATION.value)
        }
    }

    private fun trackModalOpenedWithShopId(shopId: Long?) {
        ModalsGTMHandler.getInstance().modalLoadedEvent(AgeValidationTrackingType.AGE_VALIDATION.value, shopId)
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
        trackModalOpened()
    }

    /**
     * When shopId is null, nothing is shown and nothing is tracked.
     */
    override fun showModal(@StringRes subtitle: Int, shopId: Long?) {
        shopId?.let {
            showModal(context.getString(subtitle), shopId)
        }
    }

    override fun showModal(subtitle: String, shopId: Long) {
        (view.findViewById(R.id.textViewSubtitle) as TextView).text = subtitle
        dialog.show()
        trackModalOpenedWithShopId(shopId)
    }

    fun validateDate(isAdult: Boolean){
        adultUser = isAdult
        session.setUserAgeValidationBinary(adultUser)
        // The tracked outcome comes from state.isAdultUser(), read after the session was updated,
        // not from isAdult itself.
        if(state.isAdultUser()) {
            trackModalClosed(AgeValidationTrackingType.COMPLETED_ADULT.value, AgeValidationTrackingType.SUBMIT.value)
        } else {
            trackModalClosed(AgeValidationTrackingType.COMPLETED_UNDERAGE.value, AgeValidationTrackingType.SUBMIT.value)
        }
        ageValidationListener.updateAgeValidationValue(isAdult)
        // Must come before cancel, because cancelling runs the dismiss listener, which would
        // otherwise also record an outside close.
        closingDialogInside = true
        dialog.cancel()
        // The callback fires after the dialog is cancelled and receives the state's answer.
        ageValidateCallback?.onAcceptAgeDateClicked(state.isAdultUser())
    }
}
