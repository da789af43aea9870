package com.renretix.orderstatus.view.dialogs

/**
 * Told which button of the ErrorDialog was tapped.
 */
interface ErrorDialogCallback {
    fun onClickAcceptErrorButton()
    fun onClickRetryErrorButton()
}
