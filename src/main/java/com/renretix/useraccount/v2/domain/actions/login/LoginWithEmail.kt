package com.renretix.useraccount.v2.domain.actions.login

import com.renretix.useraccount.v2.domain.model.EmailCredentials
import com.renretix.useraccount.v2.domain.model.LoggedUser
import com.renretix.useraccount.v2.domain.service.CountryProvider
import com.renretix.useraccount.v2.domain.service.LoginService
import com.renretix.useraccount.v2.domain.service.UserSessionUpdater
import io.reactivex.Single

/**
 * Logs in with e-mail and password in the current country; the session is opened only when the
 * login succeeds.
 */
class LoginWithEmail(
    private val loginService: LoginService,
    private val countryProvider: CountryProvider,
    private val sessionUpdater: UserSessionUpdater
) {
    operator fun invoke(email: String, password: String): Single<LoggedUser> =
        loginService.loginWithEmail(EmailCredentials(email, password, countryProvider.countryId))
            .doOnSuccess { sessionUpdater.update(it) }
}
