/*
 * Gives the text shown on a login button of the given type.
 */
package com.renretix.useraccount.v2.delivery.login.buttons

import com.renretix.useraccount.v2.domain.model.configurable.LoginButton

internal interface LoginButtonLabelProvider {
    fun getLabel(type: LoginButton.Type): String
}
