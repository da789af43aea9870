/*
 * Builds a featured secondary login button from its own layout and displays the given text. On
 * click, it hands the type it was created with to the set action. It is constructed only in code,
 * which is why the lint warning is suppressed.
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
internal class SecondaryFeaturedLoginButton(
    context: Context,
    attrs: AttributeSet?,
    override val order: Int,
    text: String,
    private val type: LoginButton.Type
) : FrameLayout(context, attrs), UiLoginButton {
    init {
        inflate(context, R.layout.secondary_featured_login_button, this)
        // This layout's button is looked up by the same id that the primary variants use. The safe
        // call skips the text if that id is missing.
        findViewById<PeyaButton>(R.id.uiPrimaryLoginButton)?.text = text
    }

    override fun setOnClickListener(action: (LoginButton.Type) -> Unit) {
        // The type fixed at construction is what reaches the action.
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
        ) = SecondaryFeaturedLoginButton(context, null, order, label, type)
    }
}
