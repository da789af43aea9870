package com.renretix.activities.dialogs

/**
 * Told when the user accepts the error of a RetriableErrorDialog.
 */
interface RetriableErrorDialogListener {
    fun onClickAcceptButton()
}
