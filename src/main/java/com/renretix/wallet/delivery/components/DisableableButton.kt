/*
 * Shows its state through isActivated and background alpha, leaving isEnabled alone, so the button
 * stays clickable. Alpha 102 out of 255 is 40% opacity.
 */
package com.renretix.wallet.delivery.components

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

internal class DisableableButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatButton(context, attrs, defStyleAttr) {

    fun disable() {
        isActivated = false
        background.alpha = ALPHA_DISABLED
    }

    fun enable() {
        isActivated = true
        background.alpha = ALPHA_ENABLED
    }

    companion object {
        const val ALPHA_DISABLED = 102
        const val ALPHA_ENABLED = 255
    }
}
