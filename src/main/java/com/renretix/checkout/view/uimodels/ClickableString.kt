package com.renretix.checkout.view.uimodels

import android.app.Activity
import androidx.annotation.StringRes

/**
 * A part of a text that acts when tapped (a link to the terms, for example).
 */
class ClickableString(
    @StringRes val clickableText: Int,
    val action: (Activity) -> Unit
)
