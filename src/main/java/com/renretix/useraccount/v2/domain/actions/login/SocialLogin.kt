/*
 * Builds one set of social credentials and sends them to the login call for the chosen provider.
 * The session is opened with the returned logged user only if that call succeeds.
 */
package com.renretix.useraccount.v2.domain.actions.login

import com.renretix.useraccount.v2.domain.model.LoggedUser
import com.renretix.useraccount.v2.domain.model.SocialCredentials
import com.renretix.useraccount.v2.domain.model.SocialType
import com.renretix.useraccount.v2.domain.service.CountryProvider
import com.renretix.useraccount.v2.domain.service.LoginService
import com.renretix.useraccount.v2.domain.service.UserSessionUpdater
import io.reactivex.Single

/**
 * Logs in with the access token a social provider gave, in the current country.
 */
class SocialLogin(
    private val loginService: LoginService,
    private val countryProvider: CountryProvider,
    private val sessionUpdater: UserSessionUpdater
) {
    operator fun invoke(token: String, socialType: SocialType): Single<LoggedUser> {
        // The country is read on each invoke, not when the object is constructed.
        val credentials = SocialCredentials(token, countryProvider.countryId)
        // The when is used as an expression, so adding a SocialType value fails to compile until a
        // branch is added here.
        val login = when (socialType) {
            SocialType.FACEBOOK -> loginService.loginWithFacebook(credentials)
            SocialType.GOOGLE -> loginService.loginWithGoogle(credentials)
        }
        return login.doOnSuccess { sessionUpdater.update(it) }
    }
}
