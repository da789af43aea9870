package com.renretix.useraccount.v2.domain.model

/**
 * How an e-mail's account can log in: with the social providers listed, with a password, or not at
 * all (no account yet).
 */
sealed class LoginMethods

data class SocialMethods(val types: List<SocialType>) : LoginMethods()

object PasswordMethod : LoginMethods()

object WithoutMethods : LoginMethods()
