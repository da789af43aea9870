package com.renretix.useraccount.v2.domain.model.configurable

/**
 * A login button of the configurable landing: which way of logging in it starts ([type]), how it
 * looks ([style]) and its place among the other buttons ([order]).
 */
data class LoginButton(
    val order: Int,
    val type: Type,
    val style: Style
) {
    enum class Type { FACEBOOK, GOOGLE, PHONE, PASSWORD }

    enum class Style { PRIMARY, SECONDARY }
}
