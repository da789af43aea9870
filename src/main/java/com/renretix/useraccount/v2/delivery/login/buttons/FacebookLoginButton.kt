/*
 * Builds the Facebook login button by inflating its layout into this frame. A click on the inner
 * button is reported to the set action as the FACEBOOK type. The order value is only stored, for
 * the container to sort by.
 */
package com.renretix.useraccount.v2.delivery.login.buttons

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import com.renretix.useraccount.R
import com.renretix.useraccount.extensions.setSingleClickListener
import com.renretix.useraccount.v2.domain.model.configurable.LoginButton

internal class FacebookLoginButton(context: Context, attrs: AttributeSet?, override val order: Int) :
    FrameLayout(context, attrs), UiLoginButton {
    init {
        inflate(context, R.layout.facebook_login_button, this)
    }

    /**
     * Implements the UiLoginButton callback rather than the View listener, and the type passed on
     * is fixed at FACEBOOK.
     */
    override fun setOnClickListener(action: (LoginButton.Type) -> Unit) {
        findViewById<AppCompatButton>(R.id.uiFacebookLoginButton).setSingleClickListener {
            action(LoginButton.Type.FACEBOOK)
        }
    }

    companion object {
        /**
         * Creates the button in code with no XML attributes.
         */
        fun newInstance(context: Context, order: Int) = FacebookLoginButton(context, null, order)
    }
}
