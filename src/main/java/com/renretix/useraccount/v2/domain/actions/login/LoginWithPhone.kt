/*
 * Turns the saved phone validation token into a phone login for a country the caller passes in,
 * then opens the session on success. LoginWithEmail and SocialLogin instead read the country from
 * CountryProvider.
 */
package com.renretix.useraccount.v2.domain.actions.login

import com.renretix.useraccount.v2.domain.exceptions.ValidationTokenNotFoundException
import com.renretix.useraccount.v2.domain.model.CountryId
import com.renretix.useraccount.v2.domain.model.LoggedUser
import com.renretix.useraccount.v2.domain.model.PhoneCredentials
import com.renretix.useraccount.v2.domain.repository.ValidationTokenRepository
import com.renretix.useraccount.v2.domain.service.LoginService
import com.renretix.useraccount.v2.domain.service.UserSessionUpdater
import io.reactivex.Single

/**
 * Logs in with the token of the phone number validated last. With no token saved it throws before
 * any call is made.
 */
class LoginWithPhone(
    private val loginService: LoginService,
    private val validationTokenRepository: ValidationTokenRepository,
    private val sessionUpdater: UserSessionUpdater
) {
    /**
     * The missing-token error is thrown by invoke itself, not emitted through the Single, so a
     * subscriber's onError never sees it and callers must catch it around the call.
     */
    @Throws(ValidationTokenNotFoundException::class)
    fun invoke(countryId: Long): Single<LoggedUser> {
        val token = validationTokenRepository.find() ?: throw ValidationTokenNotFoundException()
        // The raw id is wrapped in CountryId here; on failure the session is left untouched.
        return loginService.loginWithPhone(PhoneCredentials(token, CountryId(countryId)))
            .doOnSuccess { sessionUpdater.update(it) }
    }
}
