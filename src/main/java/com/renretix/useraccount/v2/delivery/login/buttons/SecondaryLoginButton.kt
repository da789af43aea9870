/*
 * Builds a secondary-style login button by inflating a layout into this frame, showing the given
 * text, and passing the stored button type to the click callback. Callers create it in code
 * through newInstance.
 */
package com.renretix.useraccount.v2.delivery.login.buttons

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import com.renretix.useraccount.R
import com.renretix.useraccount.extensions.setSingleClickListener
import com.renretix.useraccount.v2.domain.model.configurable.LoginButton

/**
 * Lint is silenced because the constructor takes extra arguments, so the view cannot be built from
 * XML and is made through newInstance instead.
 */
@SuppressLint("ViewConstructor")
internal class SecondaryLoginButton(
    context: Context,
    attrs: AttributeSet?,
    override val order: Int,
    text: String,
    private val type: LoginButton.Type
) : FrameLayout(context, attrs), UiLoginButton {

    init {
        inflate(context, R.layout.secondary_login_button, this)
        findViewById<Button>(R.id.uiSecondaryLoginButton)
            ?.text = text
    }

    /**
     * Clicks go through setSingleClickListener and hand back the type captured at construction.
     */
    override fun setOnClickListener(action: (type: LoginButton.Type) -> Unit) {
        findViewById<AppCompatButton>(R.id.uiSecondaryLoginButton)
            .setSingleClickListener { action(type) }
    }

    companion object {
        fun newInstance(context: Context, order: Int, text: String, type: LoginButton.Type): SecondaryLoginButton {
            return SecondaryLoginButton(context, null, order, text, type)
        }
    }
}
