package com.renretix.useraccount.v2.delivery.login.buttons

import com.renretix.useraccount.v2.domain.model.configurable.LoginButton

/**
 * A login button on screen: [order] places it among the others, and a tap reports its type.
 */
internal interface UiLoginButton {
    val order: Int

    fun setOnClickListener(action: (LoginButton.Type) -> Unit)
}
