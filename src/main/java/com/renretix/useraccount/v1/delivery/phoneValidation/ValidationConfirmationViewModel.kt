/*
 * Forwards confirmation-dialog events (shown, accepted, cancelled) with their origin string to
 * PhoneValidationGTMHandler, so the dialog reports tracking through a view model.
 */
package com.renretix.useraccount.v1.delivery.phoneValidation

import com.renretix.baseui.viewmodel.BaseViewModel
import com.renretix.useraccount.v1.delivery.utils.tracking.PhoneValidationGTMHandler

class ValidationConfirmationViewModel(private val tracking: PhoneValidationGTMHandler) : BaseViewModel() {

    fun trackConfirmationDialogAccepted(origin: String) {
        tracking.trackModalAccepted(origin)
    }

    fun trackConfirmationDialogCancelled(origin: String) {
        tracking.trackModalCancelled(origin)
    }

    fun trackShowConfirmationDialog(origin: String) {
        tracking.trackModalLoaded(origin)
    }
}
