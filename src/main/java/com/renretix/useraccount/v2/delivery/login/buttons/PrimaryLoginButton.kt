/*
 * Builds the plain primary login button from its own layout and puts the given label on it. A
 * click forwards the type the button was constructed with, so any login type can use this view. It
 * is created only in code, hence the lint suppression.
 */
package com.renretix.useraccount.v2.delivery.login.buttons

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.renretix.baseui.views.PeyaButton
import com.renretix.useraccount.R
import com.renretix.useraccount.extensions.setSingleClickListener
import com.renretix.useraccount.v2.domain.model.configurable.LoginButton

@SuppressLint("ViewConstructor")
internal class PrimaryLoginButton(
    context: Context,
    attrs: AttributeSet?,
    override val order: Int,
    text: String,
    private val type: LoginButton.Type
) : FrameLayout(context, attrs), UiLoginButton {
    init {
        inflate(context, R.layout.primary_login_button, this)
        // The label is applied only here, and the safe call tolerates the id being absent from the
        // layout.
        findViewById<PeyaButton>(R.id.uiPrimaryLoginButton)?.text = text
    }

    override fun setOnClickListener(action: (LoginButton.Type) -> Unit) {
        // The click passes the stored type to the action set through the UiLoginButton contract.
        findViewById<PeyaButton>(R.id.uiPrimaryLoginButton).setSingleClickListener {
            action(type)
        }
    }

    companion object {
        fun newInstance(
            context: Context,
            order: Int,
            label: String,
            type: LoginButton.Type
        ) = PrimaryLoginButton(context, null, order, label, type)
    }
}
