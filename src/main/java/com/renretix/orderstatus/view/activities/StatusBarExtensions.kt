package com.renretix.orderstatus.view.activities

import android.app.Activity
import android.graphics.Color
import android.view.View

/**
 * Lets the screen draw under a see-through status bar, with no colour of its own over the content.
 */
fun Activity.translucentStatusBarNoTint() {
    window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    window.statusBarColor = Color.TRANSPARENT
}
