/*
 * Links an email and password account using the current country and the stored validation token,
 * then updates the user session with the returned user on success.
 */
package com.renretix.useraccount.v2.domain.actions.linkaccount

import com.renretix.useraccount.v2.domain.exceptions.ValidationTokenNotFoundException
import com.renretix.useraccount.v2.domain.model.LoggedUser
import com.renretix.useraccount.v2.domain.model.PasswordCredentials
import com.renretix.useraccount.v2.domain.repository.ValidationTokenRepository
import com.renretix.useraccount.v2.domain.service.CountryProvider
import com.renretix.useraccount.v2.domain.service.LinkAccountService
import com.renretix.useraccount.v2.domain.service.UserSessionUpdater

import io.reactivex.Single

class LinkPasswordAccount(
        private val linkAccountService: LinkAccountService,
        private val validationTokenRepository: ValidationTokenRepository,
        private val countryProvider: CountryProvider,
        private val sessionUpdater: UserSessionUpdater
) {
    /**
     * A getter, so the country is read again on each access rather than fixed at construction.
     */
    private val countryId get() = countryProvider.countryId

    /**
     * Checked on every access; when the repository finds no token it throws
     * ValidationTokenNotFoundException.
     */
    private val validationToken
        @Throws(ValidationTokenNotFoundException::class)
        get() = validationTokenRepository.find() ?: throw ValidationTokenNotFoundException()

    fun invoke(email: String, pass: String): Single<LoggedUser> {
        // Both getters run while the call is built, so a missing token throws from invoke itself
        // rather than as an error in the Single; the session is updated only after the link
        // succeeds.
        return linkAccountService.linkPasswordAccount(PasswordCredentials(email, pass), countryId, validationToken)
                .doOnSuccess { sessionUpdater.update(it) }
    }
}
