package com.renretix.baseui.dialogs

/**
 * Told when its CustomDialogButton is clicked; the dialog then closes.
 */
interface CustomDialogButtonListener {
    fun onDialogButtonClick()
}
