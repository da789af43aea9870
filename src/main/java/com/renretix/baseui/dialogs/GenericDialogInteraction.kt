package com.renretix.baseui.dialogs

/**
 * A screen told when the user presses the button of its GenericDialog.
 */
interface GenericDialogInteraction {
    fun onDialogAction()
}
