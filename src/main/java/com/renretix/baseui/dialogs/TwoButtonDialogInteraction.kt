package com.renretix.baseui.dialogs

/**
 * A screen told which button of its TwoButtonDialog the user pressed.
 */
interface TwoButtonDialogInteraction {
    fun onPositiveClick()

    fun onNegativeClick()
}
