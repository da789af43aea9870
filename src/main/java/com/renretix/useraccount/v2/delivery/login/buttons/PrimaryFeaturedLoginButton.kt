/*
 * Builds a featured primary login button from its layout and shows the given text on it. When
 * clicked, it passes the type it was created with to the set action, so one class can serve any
 * login type. The lint suppression covers the lack of a standard view constructor, because it is
 * created in code.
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
internal class PrimaryFeaturedLoginButton(
    context: Context,
    attrs: AttributeSet?,
    override val order: Int,
    text: String,
    private val type: LoginButton.Type
) : FrameLayout(context, attrs), UiLoginButton {
    init {
        inflate(context, R.layout.primary_featured_login_button, this)
        // The text is set once, at construction. The safe call skips it if the layout has no view
        // with this id.
        findViewById<PeyaButton>(R.id.uiPrimaryLoginButton)?.text = text
    }

    override fun setOnClickListener(action: (LoginButton.Type) -> Unit) {
        // The action receives the captured type, not anything read from the label.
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
        ) = PrimaryFeaturedLoginButton(context, null, order, label, type)
    }
}
