/*
 * Maps a login button type to its visible label from string resources. PHONE and PASSWORD read
 * their localized texts through the context, and every other type gets an empty string.
 */
package com.renretix.useraccount.v2.delivery.login.buttons

import android.content.Context
import com.renretix.models.extensions.empty
import com.renretix.useraccount.R
import com.renretix.useraccount.v2.domain.model.configurable.LoginButton

internal class ResourceButtonLabelProvider(private val context: Context) : LoginButtonLabelProvider {
    private fun createText(resource: Int): String = context.getString(resource)
    override fun getLabel(type: LoginButton.Type): String = when (type) {
        LoginButton.Type.PHONE -> createText(R.string.irl_phone_login_text)
        LoginButton.Type.PASSWORD -> createText(R.string.login_email_continue_text)
        else -> String.empty()
    }
}
