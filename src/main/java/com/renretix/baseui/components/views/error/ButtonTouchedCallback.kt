package com.renretix.baseui.components.views.error

/**
 * Told which of CustomErrorView's buttons the user touched.
 */
interface ButtonTouchedCallback {

    enum class ButtonType {
        PRIMARY,
        SECONDARY
    }

    fun onTouch(type: ButtonType)
}
