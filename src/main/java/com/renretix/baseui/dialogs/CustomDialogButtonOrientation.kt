package com.renretix.baseui.dialogs

/**
 * How CustomDialogFragment lays out its buttons: side by side or stacked.
 */
enum class CustomDialogButtonOrientation {
    HORIZONTAL,
    VERTICAL
}
